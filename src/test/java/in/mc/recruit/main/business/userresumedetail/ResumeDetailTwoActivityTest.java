/*
 * Drives ResumeDetailTwoActivity, the resume opened as a standalone screen, against a local
 * backend while signed in as a verified company. Each case opens the screen through the helper
 * start2, which fires the real start2 intent from a bare activity, builds the screen from that
 * intent and waits until the bottom bar shows the resume as loaded. The cases check three things:
 * which of the four ids decides the shown resume, the invite-to-apply flow through a job picker,
 * and reporting and status marking, whose results persist on the backend when the resume is opened
 * again.
 */
package in.mc.recruit.main.business.userresumedetail;

import static in.mc.recruit.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import in.mc.recruit.R;
import in.mc.recruit.main.customer.report.ReportActivity;
import in.mc.recruit.splash.UserInfoModel;
import server.Backend;
import unnamed.AppConfig2;
import unnamed.SpUtils;

/** The resume as its own screen (ResumeDetailTwoActivity, opened by start2): the paths the pager page lacks. */
@RunWith(RobolectricTestRunner.class)
public class ResumeDetailTwoActivityTest {

    private Backend backend;

    /**
     * Parses the backend's company user, with verifystatus forced to 1, into AppConfig2.userInfo.
     * The token is stored both in AppConfig2 and in SpUtils so that in-memory and stored lookups
     * agree.
     */
    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        JsonObject company = backend.users.get("company-token");
        company.addProperty("verifystatus", 1);
        AppConfig2.userInfo = new Gson().fromJson(company, UserInfoModel.class);
        AppConfig2.token = "company-token";
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "company-token");
    }

    /**
     * Drains the main looper before the backend stops, so queued callbacks still reach a live
     * server instead of failing during teardown.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Only the last id is given in most calls, so each added argument shows which id wins. The
     * bottom layout becoming visible is the sign that the resume arrived.
     */
    private static ResumeDetailTwoActivity start2(int companyCvId, int dailyId, int jobViewId, int resumeId) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ResumeDetailTwoActivity.start2(list, companyCvId, dailyId, jobViewId, resumeId);
        ResumeDetailTwoActivity page = Robolectric.buildActivity(ResumeDetailTwoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor("the resume", () -> page.findViewById(R.id.base_bottom_layout).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Moves the clock a second ahead before each click so consecutive taps are not seen as the
     * same instant, then idles the main looper so posted work runs before the test reads the
     * views.
     */
    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void resumeIdLoadsLastInPriorityAndTheCompanyInvitesToApplyForThePickedJob() {
        // Opening by resumeId alone, then adding jobViewId, dailyId and companyCvId in turn,
        // changes the shown nickname each time. That order means companyCvId outranks dailyId,
        // which outranks jobViewId, which outranks resumeId.
        ResumeDetailTwoActivity page = start2(0, 0, 0, 301);
        assertEquals("王小明", text(page.nickName));
        assertEquals("陈静", text(start2(0, 0, 901, 301).nickName));
        assertEquals("刘洋", text(start2(0, 801, 901, 301).nickName));
        assertEquals("李芳", text(start2(402, 801, 901, 301).nickName));

        // The right title button starts on the invite label for this resume; tapping it fetches
        // the company's jobs and shows a single-choice AlertDialog.
        assertEquals("邀请投递", text(page.getRightView()));
        tap(page.getRightView());
        waitFor("the job picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("行政专员 6000-8000元", picker.getListView().getItemAtPosition(1));
        // Checks the item at position 1, then confirms with the positive button; the invite
        // request goes out only after confirmation.
        picker.getListView().setItemChecked(1, true);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the invite", () -> "已邀请".equals(text(page.getRightView())));
        assertEquals("已向该求职者发送邀请，请静候佳音。", ShadowToast.getTextOfLatestToast());
        // A fresh screen for the same resume shows the invited label from the start, so the invite
        // is stored on the backend, not only in the first screen.
        assertEquals("已邀请", text(start2(0, 0, 0, 301).getRightView()));
    }

    @Test
    public void resumeWithoutSignOrListRowOpensItsAppliedJobAndIsMarked() {
        // Replaces the resume answer with the second seeded resume carrying jobid 702, so the
        // applied-job row has a job to open.
        backend.route("/newapi/companycv/resumenew", (p, b) -> {
            JsonObject resume = b.seed("resume").getAsJsonArray("resumes").get(1).getAsJsonObject();
            resume.addProperty("jobid", 702);
            resume.addProperty("jobposition", "行政专员");
            return resume;
        });
        ResumeDetailTwoActivity page = start2(402, 0, 0, 0);
        // The applied-job row starts the job screen with the resume's jobid as the "jobid" extra.
        tap(page.applyLayout);
        assertEquals(702, shadowOf(page).getNextStartedActivity().getIntExtra("jobid", 0));

        // The status dialog's first option sends a mark, and the label under the sign button
        // updates once the backend answers.
        tap(page.signState);
        ShadowDialog.getLatestDialog().findViewById(R.id.status1).performClick();
        waitFor("marked", () -> "待沟通".equals(text(page.signstr)));
    }

    @Test
    public void downloadedResumeIsReportedAndMarkedOnce() {
        // A resume reached through companyCvId 402 turns the right button into a report button
        // that passes the loaded resume's own id, 302, as "resumeid".
        ResumeDetailTwoActivity page = start2(402, 0, 0, 0);
        assertEquals("举报", text(page.getRightView()));
        tap(page.getRightView());
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(302, intent.getIntExtra("resumeid", 0));
        // ReportActivity is built from the captured intent, given a reason and submitted; it
        // finishes after the backend accepts the report.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ((EditText) report.findViewById(R.id.reportReason)).setText("联系方式无效");
        report.findViewById(R.id.submitReport).performClick();
        waitFor("the report", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        tap(page.signState);
        // Choosing the status the resume already has is refused locally with a toast. A different
        // status is sent, and a reopened screen shows it, so the mark is kept on the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.status2).performClick();
        assertEquals("相同状态不可重复标记", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.status3).performClick();
        waitFor("marked", () -> "不合适".equals(text(page.signstr)));
        assertEquals("不合适", text(start2(402, 0, 0, 0).signstr));
    }
}
