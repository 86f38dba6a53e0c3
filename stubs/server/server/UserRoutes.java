// Stand-in for the app's backend (test sources only): the signed-in user and the role switch.
package server;

import com.google.gson.JsonObject;

public class UserRoutes {

    static void register(Backend b) {
        // ApiService.getUserInfo()
        b.route("/newapi/user/info", (p, x) -> x.user(p));
        // ApiService.changeType(int)：切换招聘者(1)/求职者(2)身份
        b.route("/newapi/sys/changetype", (p, x) -> {
            JsonObject user = x.user(p);
            user.addProperty("type", Integer.parseInt(p.get("changetype")));
            JsonObject answer = new JsonObject();
            answer.addProperty("isperfectcuser", user.get("isperfectcuser").getAsInt());
            return answer;
        });
    }
}
