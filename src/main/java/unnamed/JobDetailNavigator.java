package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import in.mc.recruit.main.MainActivity;
import in.mc.recruit.main.business.completeinfo.CompleteInfoActivity;
import in.mc.recruit.main.business.mysetmeal.SetMealRecordActivity;
import in.mc.recruit.main.customer.jobdetail.JobDetailActivity;
import in.mc.recruit.main.customer.report.ReportActivity;

/**
 * Opens the screens that several screens lead to.
 */
public class JobDetailNavigator {

    /** The job detail of jobid (extra "jobid"). */
    public static void toJobDetail(Context context, int jobid) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("jobid", jobid);
        context.startActivity(intent);
    }

    /**
     * The report screen. Each int goes into the extra of its name: "type", "subtype", "jobid",
     * "companyid", "resumeid", "questionid", "answerid", "userid" (0 = not given).
     */
    public static void toReport(Activity activity, int type, int subtype, int jobid, int companyid, int resumeid,
                                int questionid, int answerid, int userid) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subtype", subtype);
        intent.putExtra("jobid", jobid);
        intent.putExtra("companyid", companyid);
        intent.putExtra("resumeid", resumeid);
        intent.putExtra("questionid", questionid);
        intent.putExtra("answerid", answerid);
        intent.putExtra("userid", userid);
        activity.startActivity(intent);
    }

    public static void toCompleteInfo(Activity activity) {
        activity.startActivity(new Intent(activity, CompleteInfoActivity.class));
    }

    /** The main screen on the job seeker's side (extra "seeker" true). */
    public static void toSeekerMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("seeker", true);
        activity.startActivity(intent);
    }

    /** The company's set-meal purchase records. */
    public static void openSetMealDetail(Activity activity) {
        activity.startActivity(new Intent(activity, SetMealRecordActivity.class));
    }
}
