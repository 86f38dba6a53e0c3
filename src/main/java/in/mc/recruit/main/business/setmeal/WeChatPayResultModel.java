/*
 * Carries the prepay fields of a WeChat Pay order: prepay id, nonce string, timestamp and
 * signature. They are exposed only through getters, and nothing in this class sets or checks them.
 */
package in.mc.recruit.main.business.setmeal;

/**
 * 微信支付预支付信息
 */
public class WeChatPayResultModel {

    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
