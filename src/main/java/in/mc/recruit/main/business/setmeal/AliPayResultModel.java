/*
 * Order details the backend returns for an Alipay payment: subject, body, amount, an encrypted
 * string, order number and callback address, all read-only strings.
 */
package in.mc.recruit.main.business.setmeal;

/**
 * 支付宝支付订单信息
 */
public class AliPayResultModel {

    private String subject;
    private String body;
    private String ototal;
    private String encryptStr;
    private String orderno;
    private String callbackurl;

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getOtotal() {
        return ototal;
    }

    public String getEncryptStr() {
        return encryptStr;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getCallbackurl() {
        return callbackurl;
    }
}
