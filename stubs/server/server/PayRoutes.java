// Backend stand-in (test only): the order and pay paths of ApiService (buysetmeal, executealipay,
// executemeichaiwechatpaydzzp, changeorderstatus). Services are sold by code from b.services (filled by
// SetMealRoutes, SeekerRoutes, VerifyRoutes); orders are kept in b.orders.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PayRoutes {

    static void register(Backend b) {
        b.route("/newapi/mcservice/buysetmeal", (p, be) -> {
            JsonObject user = be.user(p);
            String code = JsonParser.parseString(p.get("jsonstr")).getAsJsonObject().get("code").getAsString();
            JsonObject service = be.services.get(code);
            if (service == null) {
                throw new ApiError(1, "套餐不存在");
            }
            JsonObject order = new JsonObject();
            long orderId = be.orders.size() + 1;
            order.addProperty("orderid", orderId);
            order.addProperty("orderno", String.format("MC%010d", orderId));
            order.addProperty("code", code);
            order.addProperty("servicename", service.get("name").getAsString());
            order.addProperty("ototal", service.get("price").getAsString());
            order.addProperty("uid", user.get("uid").getAsInt());
            order.addProperty("paystatus", 0);
            order.addProperty("paytype", 0);
            order.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            be.orders.add(order);
            JsonObject answer = new JsonObject();
            answer.addProperty("servicename", order.get("servicename").getAsString());
            answer.addProperty("ototal", order.get("ototal").getAsString());
            answer.addProperty("orderid", orderId);
            return answer;
        });
        b.route("/newapi/mcservice/executealipay", (p, be) -> {
            JsonObject order = order(p.get("orderid"), p, be);
            String orderNo = order.get("orderno").getAsString();
            String name = order.get("servicename").getAsString();
            String total = order.get("ototal").getAsString();
            String callbackUrl = be.baseUrl() + "/newapi/mcservice/alipaynotify";
            String orderString = "out_trade_no=\"" + orderNo + "\"&subject=\"" + name + "\"&body=\"" + name
                    + "\"&total_fee=\"" + total + "\"&notify_url=\"" + callbackUrl + "\"";
            JsonObject answer = new JsonObject();
            answer.addProperty("subject", name);
            answer.addProperty("body", name);
            answer.addProperty("ototal", total);
            answer.addProperty("orderno", orderNo);
            answer.addProperty("callbackurl", callbackUrl);
            answer.addProperty("encryptStr", Base64.getEncoder().encodeToString(digest("SHA-256", orderString)));
            return answer;
        });
        b.route("/newapi/mcservice/executemeichaiwechatpaydzzp", (p, be) -> {
            JsonObject order = order(p.get("orderid"), p, be);
            String prepayId = "wx" + order.get("orderno").getAsString();
            String nonceStr = UUID.randomUUID().toString().replace("-", "");
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String signString = "appid=" + p.get("openid") + "&noncestr=" + nonceStr + "&package=Sign=WXPay&prepayid="
                    + prepayId + "&timestamp=" + timeStamp;
            StringBuilder sign = new StringBuilder();
            for (byte x : digest("MD5", signString)) {
                sign.append(String.format("%02X", x));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("prepayid", prepayId);
            answer.addProperty("noncestr", nonceStr);
            answer.addProperty("timestamp", timeStamp);
            answer.addProperty("sign", sign.toString());
            return answer;
        });
        b.route("/newapi/mcservice/changeorderstatus", (p, be) -> {
            JsonObject order = order(p.get("orderno"), p, be);
            if (order.get("paystatus").getAsInt() == 0) {
                order.addProperty("paystatus", 1);
                order.addProperty("paytype", Integer.parseInt(p.get("oldstatus")));
                JsonObject user = be.user(p);
                JsonObject service = be.services.get(order.get("code").getAsString());
                switch (service.get("kind").getAsString()) {
                    case "setmeal":
                        for (JsonObject u : companyUsers(be, user)) {
                            int points = u.has("resumepoint") ? u.get("resumepoint").getAsInt() : 0;
                            u.addProperty("resumepoint", points + service.get("points").getAsInt());
                        }
                        break;
                    case "headhunter":
                        user.addProperty("headhunter", 2);
                        break;
                    case "verify":
                        for (JsonObject u : companyUsers(be, user)) {
                            u.addProperty("verifystatus", 9);
                            u.addProperty("verifystatusstr", "审核中");
                        }
                        break;
                }
            }
            return order;
        });
    }

    /** The order with this id that belongs to the requesting user. */
    private static JsonObject order(String orderId, Map<String, String> p, Backend b) throws ApiError {
        int uid = b.user(p).get("uid").getAsInt();
        for (JsonObject order : b.orders) {
            if (String.valueOf(order.get("orderid").getAsLong()).equals(orderId) && order.get("uid").getAsInt() == uid) {
                return order;
            }
        }
        throw new ApiError(1, "订单不存在");
    }

    /** The users of the user's company (they share the company's points and verification). */
    static List<JsonObject> companyUsers(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : b.users.values()) {
            if (user.get("companyid").equals(u.get("companyid"))) {
                list.add(u);
            }
        }
        return list;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
