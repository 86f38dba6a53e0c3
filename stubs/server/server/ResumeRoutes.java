// Stand-in for the app's backend (test sources only): the resume detail a company sees — resumes by companycvid /
// daily recommendation / job view / resume id, collect, download (with its gates), marks, chat checks, the company's
// online jobs and invite delivery. Seeded from resume.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A resume (seeker data) is seen by a company through its companycv record (display 1 not downloaded / 2 downloaded,
 * status2 1 interview sent / 2 not yet, signstr, shareYN 1 locked until shared, jobid, interviewjobid). Collections,
 * chats and invites are kept per company as "companyid:uid".
 */
public class ResumeRoutes {

    private static class State {
        final List<JsonObject> resumes = new ArrayList<>();
        final List<JsonObject> jobs = new ArrayList<>();
        final List<JsonObject> companycvs = new ArrayList<>();
        final List<JsonObject> daily = new ArrayList<>();
        final List<JsonObject> jobviews = new ArrayList<>();
        final Set<String> collections = new HashSet<>();
        final Set<String> chats = new HashSet<>();
        final Set<String> invited = new HashSet<>();
    }

    private static final Map<Backend, State> STATES = new WeakHashMap<>();

    static void register(Backend b) {
        JsonObject seed = b.seed("resume");
        State s = new State();
        fill(s.resumes, seed.getAsJsonArray("resumes"));
        fill(s.jobs, seed.getAsJsonArray("jobs"));
        fill(s.companycvs, seed.getAsJsonArray("companycvs"));
        fill(s.daily, seed.getAsJsonArray("daily"));
        fill(s.jobviews, seed.getAsJsonArray("jobviews"));
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            s.collections.add(key(e.getAsJsonObject().get("companyid").getAsInt(), e.getAsJsonObject().get("uid").getAsInt()));
        }
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            s.chats.add(key(e.getAsJsonObject().get("companyid").getAsInt(), e.getAsJsonObject().get("uid").getAsInt()));
        }
        STATES.put(b, s);

        // 简历详情：按 companycvid
        b.route("/newapi/companycv/resumenew", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject cv = find(s.companycvs, "companycvid", Integer.parseInt(p.get("dktypes")));
            if (cv == null || cv.get("companyid").getAsInt() != companyId(user)) {
                throw new ApiError(1, "简历不存在");
            }
            return answer(be, s, user, find(s.resumes, "id", cv.get("resumeid").getAsInt()), cv);
        });
        // 每日推荐的简历
        b.route("/newapi/resume/userdetailtob", (p, be) -> byLink(be, s, p, s.daily));
        // 看过我职位的人的简历
        b.route("/newapi/viewmyjob/userdetailtob", (p, be) -> byLink(be, s, p, s.jobviews));
        // 按简历 id
        b.route("/newapi/resume/getresumebyid", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject resume = find(s.resumes, "id", Integer.parseInt(p.get("id")));
            if (resume == null) {
                throw new ApiError(1, "简历不存在");
            }
            return answer(be, s, user, resume, cvOf(s, companyId(user), resume.get("id").getAsInt()));
        });

        // 收藏（type 1）/ 取消收藏（type 2）求职者 jid = uid
        b.route("/newapi/user/collectionjob", (p, be) -> {
            String key = key(companyId(be.user(p)), Integer.parseInt(p.get("jid")));
            if ("1".equals(p.get("type"))) {
                s.collections.add(key);
            } else {
                s.collections.remove(key);
            }
            return null;
        });

        // 标记：cbuid = companycvid，jid = 2 待沟通 / 3 待面试 / 4 不合适
        b.route("/newapi/companycv/signstatus", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject cv = find(s.companycvs, "companycvid", Integer.parseInt(p.get("cbuid")));
            if (cv == null || cv.get("companyid").getAsInt() != companyId(user)) {
                throw new ApiError(1, "简历不存在");
            }
            String label = new String[]{"待沟通", "待面试", "不合适"}[Integer.parseInt(p.get("jid")) - 2];
            cv.addProperty("signstr", label);
            return label;
        });

        // 下载前：101 企业未认证，102 简历点不足；否则 "提示,标题"
        b.route("/newapi/companycv/downpre", (p, be) -> {
            JsonObject user = be.user(p);
            return "下载该简历将扣除1个简历点，当前剩余" + points(gate(user)) + "个,确认下载";
        });
        // 下载：id = 简历 id；扣 1 个简历点（已下载过的不再扣），答 companycvid
        b.route("/newapi/companycv/downnew", (p, be) -> {
            JsonObject user = be.user(p);
            int resumeId = Integer.parseInt(p.get("id"));
            JsonObject cv = cvOf(s, companyId(user), resumeId);
            if (cv != null && cv.get("display").getAsInt() == 2) {
                return cv.get("companycvid").getAsInt();
            }
            gate(user);
            if (find(s.resumes, "id", resumeId) == null) {
                throw new ApiError(1, "简历不存在");
            }
            if (cv == null) {
                cv = new JsonObject();
                cv.addProperty("companycvid", 400 + s.companycvs.size() + 1);
                cv.addProperty("companyid", companyId(user));
                cv.addProperty("resumeid", resumeId);
                cv.addProperty("jobid", 0);
                cv.addProperty("interviewjobid", 0);
                cv.addProperty("status2", 2);
                cv.addProperty("signstr", "标记");
                cv.addProperty("shareYN", 0);
                s.companycvs.add(cv);
            }
            cv.addProperty("display", 2);
            user.addProperty("resumepoint", points(user) - 1);
            return cv.get("companycvid").getAsInt();
        });

        // 沟通前检查：0 已有会话，1 尚未沟通
        b.route("/newapi/usercommunity/b2cchatrecordchack", (p, be) ->
                s.chats.contains(key(companyId(be.user(p)), Integer.parseInt(p.get("questionid")))) ? 0 : 1);
        b.route("/newapi/usercommunity/addchatrecordc2c", (p, be) -> {
            s.chats.add(key(companyId(be.user(p)), Integer.parseInt(p.get("uidto"))));
            return null;
        });
        // 带职位发起沟通：webviewnew = 职位 id
        b.route("/newapi/usercommunity/usertologinim", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject job = jobById(be, Integer.parseInt(p.get("webviewnew")));
            if (job == null || job.get("companyid").getAsInt() != companyId(user) || !job.get("online").getAsBoolean()) {
                throw new ApiError(1, "职位不存在或已下线");
            }
            s.chats.add(key(companyId(user), Integer.parseInt(p.get("uidto"))));
            return null;
        });
        b.route("/newapi/job/getmyjobonline", (p, be) -> onlineJobs(s, companyId(be.user(p))));

        // 邀请投递：可选职位与发送邀请（uidcb = 求职者 uid）
        b.route("/newapi/job/initjob", (p, be) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject job : onlineJobs(s, companyId(be.user(p)))) {
                JsonObject item = new JsonObject();
                item.add("jobid", job.get("jobid"));
                item.addProperty("info", job.get("titile").getAsString() + " " + job.get("salaryinfo").getAsString());
                list.add(item);
            }
            return list;
        });
        b.route("/newapi/job/addinvitation", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject job = jobById(be, Integer.parseInt(p.get("jid")));
            if (job == null || job.get("companyid").getAsInt() != companyId(user) || !job.get("online").getAsBoolean()) {
                throw new ApiError(1, "职位不存在或已下线");
            }
            s.invited.add(key(companyId(user), Integer.parseInt(p.get("uidcb"))));
            return "0";
        });
    }

    /** The companycv record (mutable) with that id, or null. */
    static JsonObject resumeByCompanyCvId(Backend b, int companyCvId) {
        return find(STATES.get(b).companycvs, "companycvid", companyCvId);
    }

    /** The job (MyJobOnLineModel fields, plus companyid and online) with that id, or null. */
    static JsonObject jobById(Backend b, int jobId) {
        return find(STATES.get(b).jobs, "jobid", jobId);
    }

    /** Unlocks the share lock of the company's resumes tied to that job (forceShare sends the job id). */
    static void unlockShare(Backend b, JsonObject user, int jobId) {
        for (JsonObject cv : STATES.get(b).companycvs) {
            if (cv.get("companyid").getAsInt() == companyId(user) && cv.get("jobid").getAsInt() == jobId) {
                cv.addProperty("shareYN", 0);
            }
        }
    }

    private static Object byLink(Backend be, State s, Map<String, String> p, List<JsonObject> links) throws ApiError {
        JsonObject user = be.user(p);
        JsonObject link = find(links, "id", Integer.parseInt(p.get("uid")));
        if (link == null) {
            throw new ApiError(1, "简历不存在");
        }
        int resumeId = link.get("resumeid").getAsInt();
        return answer(be, s, user, find(s.resumes, "id", resumeId), cvOf(s, companyId(user), resumeId));
    }

    // 简历 + 该公司的 companycv 记录 + 收藏/沟通/邀请状态；未下载时手机号打码
    private static JsonObject answer(Backend be, State s, JsonObject user, JsonObject resume, JsonObject cv) {
        JsonObject a = resume.deepCopy();
        int uid = resume.get("uid").getAsInt();
        String key = key(companyId(user), uid);
        JsonArray photos = new JsonArray();
        for (JsonElement e : resume.getAsJsonArray("userphotosarr")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("fileurl", be.baseUrl() + "/files/" + e.getAsJsonObject().get("fileurl").getAsString());
            photos.add(photo);
        }
        a.add("userphotosarr", photos);
        a.addProperty("display", 1);
        a.addProperty("status2", 2);
        a.addProperty("signstr", "标记");
        a.addProperty("shareYN", 0);
        if (cv != null) {
            for (String field : new String[]{"display", "status2", "signstr", "shareYN", "jobid", "interviewaddr", "interviewdate",
                    "contactname", "contactmobile"}) {
                if (cv.has(field)) {
                    a.add(field, cv.get(field));
                }
            }
            a.addProperty("jobposition", title(be, cv.get("jobid").getAsInt()));
            a.addProperty("interviewposition", title(be, cv.get("interviewjobid").getAsInt()));
            JsonObject item = new JsonObject();
            item.add("companycvid", cv.get("companycvid"));
            item.add("cvid", resume.get("id"));
            item.add("nickname", resume.get("nickname"));
            item.add("sex", resume.get("sex"));
            item.add("avatar", resume.get("avatar"));
            item.add("signstr", cv.get("signstr"));
            item.addProperty("statusstr", cv.get("display").getAsInt() == 2 ? "已下载" : "未下载");
            item.add("type", resume.get("type"));
            item.add("jobid", cv.get("jobid"));
            item.add("interviewjobid", cv.get("interviewjobid"));
            a.add("listitem", item);
        }
        if (a.get("display").getAsInt() != 2) {
            String mobile = resume.get("mobile").getAsString();
            a.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        }
        a.addProperty("collectionYN", s.collections.contains(key) ? 1 : 0);
        if (resume.get("chatstatus").getAsInt() != 0) {
            a.addProperty("chatstatus", s.chats.contains(key) ? 2 : 1);
        }
        a.addProperty("invitation", s.invited.contains(key) ? 0 : 1);
        return a;
    }

    private static JsonObject gate(JsonObject user) throws ApiError {
        if (user.get("verifystatus").getAsInt() != 1) {
            throw new ApiError(101, "企业未认证");
        }
        if (points(user) <= 0) {
            throw new ApiError(102, "简历点不足");
        }
        return user;
    }

    private static int points(JsonObject user) {
        return user.has("resumepoint") ? user.get("resumepoint").getAsInt() : 0;
    }

    private static String title(Backend b, int jobId) {
        JsonObject job = jobById(b, jobId);
        return job == null ? "" : job.get("titile").getAsString();
    }

    private static List<JsonObject> onlineJobs(State s, int companyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject job : s.jobs) {
            if (job.get("companyid").getAsInt() == companyId && job.get("online").getAsBoolean()) {
                list.add(job);
            }
        }
        return list;
    }

    private static JsonObject cvOf(State s, int companyId, int resumeId) {
        for (JsonObject cv : s.companycvs) {
            if (cv.get("companyid").getAsInt() == companyId && cv.get("resumeid").getAsInt() == resumeId) {
                return cv;
            }
        }
        return null;
    }

    private static int companyId(JsonObject user) {
        return user.get("companyid").getAsInt();
    }

    private static String key(int companyId, int uid) {
        return companyId + ":" + uid;
    }

    private static JsonObject find(List<JsonObject> list, String field, int id) {
        for (JsonObject o : list) {
            if (o.get(field).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private static void fill(List<JsonObject> list, JsonArray array) {
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
    }
}
