// Stand-in for the app's backend: the job-seeker side (headhunter offer and service, share data, dynamics,
// cash cards, bounty progress).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Seeded from seeker.json. The headhunter service (kind "headhunter") sits in the shared services registry, so
 * paying for it through PayRoutes makes the buyer a headhunter. Reading one's dynamics clears userdynamicunread.
 */
public class SeekerRoutes {

    static void register(Backend b) {
        JsonObject seed = b.seed("seeker");
        JsonObject offer = seed.getAsJsonObject("headhunter");
        JsonObject service = offer.getAsJsonObject("service");
        JsonObject registered = new JsonObject();
        registered.add("code", service.get("code"));
        registered.add("name", service.get("name"));
        registered.add("price", service.get("price"));
        registered.addProperty("kind", "headhunter");
        b.services.put(service.get("code").getAsString(), registered);

        b.route("/bonus/headhunter/profitactivity", (p, be) -> {
            be.user(p);
            JsonObject sold = be.services.get(service.get("code").getAsString());
            JsonObject item = new JsonObject();
            item.add("code", sold.get("code"));
            item.add("price", sold.get("price"));
            item.add("originalprice", service.get("originalprice"));
            JsonArray services = new JsonArray();
            services.add(item);
            JsonObject model = new JsonObject();
            model.add("toptitle", offer.get("toptitle"));
            model.add("headhunterlist", offer.get("headhunterlist"));
            model.add("mcservicelist", services);
            return model;
        });

        JsonObject share = seed.getAsJsonObject("share");
        // 朋友圈分享图：按邀请码与请求的页面、场景生成的图片地址
        b.route("/bonus/share/getpic2", (p, be) -> {
            JsonObject user = be.user(p);
            // 分享解锁简历：encode 3 时 scene 为职位 id
            if ("3".equals(p.get("encode"))) {
                ResumeRoutes.unlockShare(be, user, Integer.parseInt(p.get("scene")));
            }
            return be.baseUrl() + "/share/pic.png?invitecode=" + user.get("invitecode").getAsString()
                    + "&page=" + encode(p.get("page")) + "&scene=" + p.get("scene") + "&title=" + encode(p.get("title"));
        });
        // 小程序分享数据，路径带上邀请码
        b.route("/bonus/share/xcx", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject xcx = share.getAsJsonObject("xcx").deepCopy();
            xcx.addProperty("path", xcx.get("path").getAsString() + "?invitecode=" + user.get("invitecode").getAsString());
            return xcx;
        });
        // QQ 分享链接，链接带上邀请码
        b.route("/newapi/complaint/shareapp", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject app = share.getAsJsonObject("app").deepCopy();
            app.addProperty("url", app.get("url").getAsString() + "?invitecode=" + user.get("invitecode").getAsString());
            return app;
        });

        b.route("/newapi/user/getuserdynamicsbyonenew", (p, be) -> {
            JsonObject user = be.user(p);
            user.addProperty("userdynamicunread", false);
            return ofUser(seed.getAsJsonArray("dynamics"), user);
        });
        b.route("/bonus/salarycardactivityrecord/list", (p, be) -> ofUser(seed.getAsJsonArray("cashcards"), be.user(p)));
        b.route("/bonus/user/getbonusrecords", (p, be) -> ofUser(seed.getAsJsonArray("bounties"), be.user(p)));
    }

    private static List<JsonElement> ofUser(JsonArray records, JsonObject user) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get("uid").equals(user.get("uid"))) {
                list.add(e);
            }
        }
        return list;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
