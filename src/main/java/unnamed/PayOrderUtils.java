/*
 * Builds Alipay order parameters. Each field is written as key="value", and the fields are joined
 * with &. Fixed merchant settings are mixed with the caller's subject, body and amount and with
 * the server order's number and callback URL.
 */
package unnamed;

import in.mc.recruit.main.business.setmeal.AliPayResultModel;

/**
 * 支付宝订单参数
 */
public class PayOrderUtils {

    public static String buildOrderInfo(String subject, String body, String total, AliPayResultModel payResult) {
        String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        orderInfo += "&seller_id=" + "\"" + "seller@merchant.example" + "\"";
        // The order number and notify URL come from the server's pay result, so the payment answer
        // is tied to that order.
        orderInfo += "&out_trade_no=" + "\"" + payResult.getOrderno() + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        // total is inserted as given, so the caller must format the amount.
        orderInfo += "&total_fee=" + "\"" + total + "\"";
        orderInfo += "&notify_url=" + "\"" + payResult.getCallbackurl() + "\"";
        orderInfo += "&service=" + "\"" + "mobile.securitypay.pay" + "\"";
        orderInfo += "&payment_type=" + "\"" + "1" + "\"";
        orderInfo += "&_input_charset=" + "\"" + "utf-8" + "\"";
        orderInfo += "&it_b_pay=" + "\"" + "30m" + "\"";
        orderInfo += "&show_url=" + "\"" + "m.alipay.com" + "\"";
        return orderInfo;
    }

    public static String getSignType() {
        // Returns only the sign_type pair, in the same quoted format, for the caller to join with
        // the order string.
        return "sign_type=" + "\"" + "RSA" + "\"";
    }
}
