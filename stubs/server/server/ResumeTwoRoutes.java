// Stand-in for the app's backend (test sources only): interview invites, job detail and reports, the paths of the
// screens that the resume detail opens. Resumes and jobs are ResumeRoutes' state.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ResumeTwoRoutes {

    // 举报，按 Backend 实例
    private static final Map<Backend, List<JsonObject>> COMPLAINTS = new WeakHashMap<>();

    static void register(Backend b) {
        COMPLAINTS.put(b, new ArrayList<>());

        // 面试邀请：uid 为 InvitationFaceActivity 收到的 companycvid
        b.route("/newapi/interview/add", (p, be) -> {
            JsonObject user = be.user(p);
            JsonObject cv = ResumeRoutes.resumeByCompanyCvId(be, Integer.parseInt(p.get("uid")));
            if (cv == null || !cv.get("companyid").equals(user.get("companyid"))) {
                throw new ApiError(1, "简历不存在");
            }
            String time = p.get("interviewtime");
            String address = p.get("interviewaddr");
            if (time == null || time.isEmpty() || address == null || address.isEmpty()) {
                throw new ApiError(1, "请填写面试时间和地址");
            }
            // 面试职位为该简历应聘的职位，联系人为发出邀请的用户
            cv.addProperty("status2", 1);
            cv.add("interviewjobid", cv.get("jobid"));
            cv.addProperty("interviewdate", time);
            cv.addProperty("interviewaddr", address);
            cv.add("contactname", user.get("nickname"));
            return null;
        });

        b.route("/newapi/job/getdetail", (p, be) -> {
            JsonObject job = ResumeRoutes.jobById(be, Integer.parseInt(p.get("id")));
            if (job == null) {
                throw new ApiError(1, "职位不存在");
            }
            return job;
        });

        b.route("/newapi/complaint/add", (p, be) -> {
            JsonObject user = be.user(p);
            String remark = p.get("remark");
            if (remark == null || remark.trim().isEmpty()) {
                throw new ApiError(1, "请填写举报原因");
            }
            JsonObject complaint = new JsonObject();
            complaint.add("uid", user.get("uid"));
            complaint.addProperty("jid", Integer.parseInt(p.get("jid")));
            complaint.addProperty("isjob", Integer.parseInt(p.get("isjob")));
            complaint.addProperty("subtype", Integer.parseInt(p.get("subtype")));
            complaint.addProperty("edid", Integer.parseInt(p.get("edid")));
            complaint.addProperty("remark", remark);
            complaints(be).add(complaint);
            return null;
        });
    }

    /** The reports received by b, oldest first. */
    static List<JsonObject> complaints(Backend b) {
        return COMPLAINTS.get(b);
    }
}
