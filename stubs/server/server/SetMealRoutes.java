// Stand-in for the app's backend: the set-meal shop (set meals, month broadcasts, activity banners,
// the company's resume points, purchase records). Set meals are sold through PayRoutes (b.services, kind "setmeal").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SetMealRoutes {

    static void register(Backend b) {
        JsonObject seed = b.seed("setmeal");
        List<JsonObject> setmeals = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("setmeals")) {
            JsonObject setmeal = e.getAsJsonObject();
            setmeals.add(setmeal);
            JsonObject service = new JsonObject();
            service.add("code", setmeal.get("code"));
            service.add("name", setmeal.get("name"));
            service.add("price", setmeal.get("price"));
            service.addProperty("kind", "setmeal");
            service.add("points", setmeal.get("points"));
            b.services.put(setmeal.get("code").getAsString(), service);
        }
        JsonObject resumePoints = seed.getAsJsonObject("resumepoints");
        for (JsonObject u : b.users.values()) {
            String companyId = u.get("companyid").getAsString();
            if (resumePoints.has(companyId) && !u.has("resumepoint")) {
                u.add("resumepoint", resumePoints.get(companyId));
            }
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("records")) {
            records.add(e.getAsJsonObject());
        }

        // 企业端套餐页：某一类的套餐
        b.route("/newapi/mcservice/getlistnew", (p, be) -> {
            be.user(p);
            int crusetype = Integer.parseInt(p.get("crusetype"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject setmeal : setmeals) {
                if (setmeal.get("crusetype").getAsInt() == crusetype) {
                    list.add(setmeal);
                }
            }
            return setmealList(list);
        });

        // 我的套餐：全部套餐
        b.route("/newapi/mcservice/getlist", (p, be) -> {
            be.user(p);
            return setmealList(setmeals);
        });

        // 公司账户：剩余简历点
        b.route("/newapi/companyaccount/getaccountinfo", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject account = new JsonObject();
            account.addProperty("resumepoint", user.has("resumepoint") ? user.get("resumepoint").getAsInt() : 0);
            return account;
        });

        // 月播报，每页 10 条
        b.route("/bonus/ysaccount/monthbroadcast", (p, be) -> {
            int type = Integer.parseInt(p.get("type"));
            int pageIndex = Integer.parseInt(p.get("pageindex"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("broadcasts")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) {
                    list.add(e.getAsJsonObject());
                }
            }
            int from = Math.min((pageIndex - 1) * 10, list.size());
            return new ArrayList<>(list.subList(from, Math.min(from + 10, list.size())));
        });

        // 活动图片，图片地址在本后台之下
        b.route("/bonus/activity/imgsnew", (p, be) -> {
            int type = Integer.parseInt(p.get("type"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                JsonObject banner = e.getAsJsonObject();
                if (banner.get("type").getAsInt() == type) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("img", be.baseUrl() + "/files/" + banner.get("img").getAsString());
                    answer.add("url", banner.get("url"));
                    list.add(answer);
                }
            }
            return list;
        });

        // 购买记录：种子中的记录与已支付的订单（type 1 只含套餐）
        b.route("/newapi/companyaccount/buysetmealrecords", (p, be) -> {
            int uid = be.user(p).get("uid").getAsInt();
            int type = Integer.parseInt(p.get("type"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject record : records) {
                if (record.get("uid").getAsInt() == uid) {
                    list.add(record);
                }
            }
            for (JsonObject order : be.orders) {
                JsonObject service = be.services.get(order.get("code").getAsString());
                if (order.get("uid").getAsInt() == uid && order.get("paystatus").getAsInt() == 1
                        && (type != 1 || "setmeal".equals(service.get("kind").getAsString()))) {
                    JsonObject record = new JsonObject();
                    record.add("servicename", order.get("servicename"));
                    record.add("ototal", order.get("ototal"));
                    record.add("createdate", order.get("createdate"));
                    list.add(record);
                }
            }
            return list;
        });
    }

    private static JsonObject setmealList(List<JsonObject> setmeals) {
        JsonObject answer = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject setmeal : setmeals) {
            array.add(setmeal);
        }
        answer.add("setmeals", array);
        return answer;
    }
}
