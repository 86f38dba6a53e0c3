// Stand-in for the app's backend: company verification (verify info, apply, the RZ001 fee).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A company's verification lives on its users (verifystatus, verifystatusstr, verrifyimgurl);
 * certifstatus is 1 once a user of the company has paid the RZ001 fee, else 0.
 */
public class VerifyRoutes {

    static void register(Backend b) {
        JsonObject fee = new JsonObject();
        fee.addProperty("code", "RZ001");
        fee.addProperty("name", "企业认证");
        fee.addProperty("price", "99.00");
        fee.addProperty("kind", "verify");
        b.services.put("RZ001", fee);

        b.route("/newapi/company/getverifyinfo", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject info = new JsonObject();
            info.addProperty("status", user.get("verifystatus").getAsInt());
            info.add("statusstr", user.get("verifystatusstr"));
            info.add("verrifyimgurl", user.get("verrifyimgurl"));
            info.addProperty("certifstatus", feePaid(be, user) ? 1 : 0);
            return info;
        });

        b.route("/newapi/company/applyverify", (p, be) -> {
            JsonObject user = be.user(p);
            String url = JsonParser.parseString(p.get("jsonstr")).getAsJsonObject().get("verrifyimgurl").getAsString();
            for (JsonObject u : PayRoutes.companyUsers(be, user)) {
                u.addProperty("verifystatus", 9);
                u.addProperty("verifystatusstr", "审核中");
                u.addProperty("verrifyimgurl", url);
            }
            return null;
        });
    }

    private static boolean feePaid(Backend b, JsonObject user) {
        List<Integer> uids = new ArrayList<>();
        for (JsonObject u : PayRoutes.companyUsers(b, user)) {
            uids.add(u.get("uid").getAsInt());
        }
        for (JsonObject order : b.orders) {
            if ("RZ001".equals(order.get("code").getAsString()) && order.get("paystatus").getAsInt() == 1
                    && uids.contains(order.get("uid").getAsInt())) {
                return true;
            }
        }
        return false;
    }
}
