/*
 * Tests ResumeDetailFragment pages inside ResumeDetailLookViewPagerActivity, used by the
 * "company-token" company. open() builds the host from id arrays and a position and, while a
 * backend is running, waits until that page holds a resume model. page() finds a fragment by its
 * "posi" argument. verify() sets the status on the backend user and re-parses it into
 * AppConfig2.userInfo. tap() advances the clock, clicks and idles. next() consumes started
 * activities in order. Tests cover display, id precedence, error retry, download and points, chat,
 * locked pages, marking and interview invites.
 */
package in.mc.recruit.main.business.userresumedetail;

import static in.mc.recruit.ScreenSupport.stepUntil;
import static in.mc.recruit.ScreenSupport.texts;
import static in.mc.recruit.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import in.mc.recruit.R;
import in.mc.recruit.main.business.InvitationFace.InvitationFaceActivity;
import in.mc.recruit.main.business.joblook.ResumeDetailLookViewPagerActivity;
import in.mc.recruit.main.business.renzheng.CompanyAuthenActivity;
import in.mc.recruit.main.customer.immessage.ChatActivity;
import in.mc.recruit.main.customer.jobdetail.JobDetailActivity;
import in.mc.recruit.photo.PhotoActivity;
import in.mc.recruit.splash.UserInfoModel;
import server.Backend;
import unnamed.AppConfig2;
import unnamed.SpUtils;

/** The resume page (ResumeDetailFragment) in its pager host, as the company (company-token) uses it. */
@RunWith(RobolectricTestRunner.class)
public class ResumeDetailFragmentTest {

    private Backend backend;
    private JsonObject company;
    /**
     * The controller is kept so a test can pause, stop and destroy the host while a payment answer
     * is still pending.
     */
    private ActivityController<ResumeDetailLookViewPagerActivity> hostController;
    private ResumeDetailLookViewPagerActivity host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        company = backend.users.get("company-token");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "company-token");
        AppConfig2.token = "company-token";
        // Every test starts unverified. Tests that need a verified company call verify(1) before
        // opening a page.
        verify(0);
    }

    @After
    public void tearDown() {
        idle();
        backend.stop();
    }

    /** The company's verify status, on the backend and in the app's signed-in user. */
    private void verify(int status) {
        // The status is changed on the backend's live user and then copied into the app. Both
        // sides agree until a test edits company alone, as with resumepoint later.
        company.addProperty("verifystatus", status);
        AppConfig2.userInfo = new Gson().fromJson(company, UserInfoModel.class);
    }

    private ResumeDetailFragment open(int companyCvId) {
        // Opens a single page, keyed only by a company cv id, at position 0.
        return open(new Intent().putExtra("companycvids", new int[]{companyCvId}), 0);
    }

    private ResumeDetailFragment open(Intent ids, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeDetailLookViewPagerActivity.class)
                .putExtras(ids).putExtra("position", position);
        hostController = Robolectric.buildActivity(ResumeDetailLookViewPagerActivity.class, intent).setup();
        host = hostController.get();
        // backend is null when a test has stopped it to force a load failure. In that case nothing
        // is awaited and the page is returned before any load.
        if (backend != null) {
            waitFor("page " + position, () -> loaded(position));
        }
        return page(position);
    }

    private boolean loaded(int position) {
        // A page counts as loaded once its fragment exists and getResumeModel() is non-null.
        return page(position) != null && page(position).getResumeModel() != null;
    }

    private ResumeDetailFragment page(int position) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // The pager holds fragments for several positions, and each fragment's "posi" argument
            // ties it to one of them. Opening at 1 also creates pages 0 and 2, which is why the
            // id-precedence test can wait on all three.
            if (f instanceof ResumeDetailFragment && f.getArguments().getInt("posi") == position) {
                return (ResumeDetailFragment) f;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // Each click is placed one second later on the virtual clock than the last. Idling
        // afterwards runs whatever the click posted to the main looper.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    private Intent next() {
        // Waits for a started activity and then removes it from the queue, so successive calls
        // return started activities in order.
        waitFor("the next screen", () -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private Intent next(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void pageShowsTheResumeAndTheHostHeaderLinksToPhotosAndTheJobAndCollects() {
        ResumeDetailFragment page = open(401);
        assertTrue(texts(page.getView()).containsAll(List.of("王小明", "男", "26岁", "本科", "3年经验", "138****5678", "杭州", "金华",
                "在职-考虑机会", "电商运营", "8000-10000元", "杭州,上海", "三年电商运营经验，熟悉活动策划。", "数据分析", "运营专员",
                "电商运营专员", "在线直聊", "下载简历")));
        assertEquals(View.VISIBLE, host.findViewById(R.id.resumeHeaderLayout).getVisibility());
        assertEquals("王小明 · 可邀请投递", text(host.findViewById(R.id.resumeHeaderState)));

        // Tapping the second photo must open PhotoActivity at position 1, with both photo URLs in
        // "data".
        tap(page.photoRv.getChildAt(1));
        Intent photos = next(PhotoActivity.class);
        assertEquals(1, photos.getIntExtra("position", 0));
        assertEquals(2, photos.getStringArrayListExtra("data").size());
        tap(page.applyLayout);
        assertEquals(701, next(JobDetailActivity.class).getIntExtra("jobid", 0));

        // Collect is tapped on one layout and read on the other, so both show the same state.
        // Reopening the page proves the backend kept it, and the second tap undoes it the same
        // way.
        tap(page.collectLayoutOne);
        waitFor("collected", () -> "已收藏".equals(text(page.tvCollectTwo)));
        ResumeDetailFragment again = open(401);
        assertEquals("已收藏", text(again.tvCollectOne));
        tap(again.collectLayoutTwo);
        waitFor("uncollected", () -> "收藏".equals(text(again.tvCollectOne)));
        assertEquals("收藏", text(open(401).tvCollectOne));
    }

    @Test
    public void eachPageLoadsByCompanyCvIdThenDailyIdThenJobViewId() {
        // Page 0 has a company cv id, page 1 only a daily id (its company id is 0), and page 2
        // only a job view id. The three names show each page used the first nonzero id in the
        // order companycvids, dailyids, jobviewids.
        Intent ids = new Intent().putExtra("companycvids", new int[]{401, 0, 0})
                .putExtra("dailyids", new int[]{801, 801, 0}).putExtra("jobviewids", new int[]{901, 901, 901});
        open(ids, 1);
        waitFor("the pages beside", () -> loaded(0) && loaded(2));
        assertEquals("王小明 刘洋 陈静", text(page(0).nickName) + " " + text(page(1).nickName) + " " + text(page(2).nickName));
        // The host header follows the current page. After setCurrentItem(2) and an idle, it shows
        // page 2's name and state.
        assertEquals("刘洋 · 已下载", text(host.findViewById(R.id.resumeHeaderState)));
        ((ViewPager) host.findViewById(R.id.resumeViewPager)).setCurrentItem(2);
        idle();
        assertEquals("陈静 · 可邀请投递", text(host.findViewById(R.id.resumeHeaderState)));
    }

    @Test
    public void failedLoadShowsTheErrorOverlayWhoseRetryLoadsThePage() throws Exception {
        // Stopping the backend and nulling it makes open() skip its wait, so the page's load
        // fails.
        backend.stop();
        backend = null;
        ResumeDetailFragment page = open(new Intent().putExtra("jobviewids", new int[]{901}), 0);
        waitFor("the error", () -> page.getView().findViewById(R.id.btnReLoading) != null
                && page.getView().findViewById(R.id.btnReLoading).getVisibility() == View.VISIBLE);
        assertEquals("加载数据出错", text(page.getView().findViewById(R.id.tvLoadingDescribe)));

        backend = Backend.start();
        tap(page.getView().findViewById(R.id.btnReLoading));
        waitFor("the page", () -> loaded(0));
        assertEquals("陈静", text(page.nickName));
        // After a successful retry, the loading overlay is no longer found in the page's view tree
        // at all.
        assertEquals(null, page.getView().findViewById(R.id.loadingPreLayout));
    }

    @Test
    public void downloadConfirmsThenShowsTheNumberToCallAndText() {
        verify(1);
        ResumeDetailFragment page = open(401);
        tap(page.downLoadResume);
        waitFor("the confirm", () -> dialog() instanceof AlertDialog);
        // The confirm text states the cost of one point and the three remaining. After confirming,
        // the backend's resumepoint drops from 3 to 2.
        assertEquals(List.of("确认下载", "下载该简历将扣除1个简历点，当前剩余3个"), texts(dialog().getWindow().getDecorView()).subList(0, 2));
        press(Dialog.BUTTON_POSITIVE);
        waitFor("the number", () -> "13812345678".equals(text(page.mobile)));
        assertEquals("王小明 · 已下载", text(host.findViewById(R.id.resumeHeaderState)));
        assertEquals(View.VISIBLE, page.inviteLayout.getVisibility());
        assertEquals(2, company.get("resumepoint").getAsInt());

        tap(page.oneKeyPhone);
        assertEquals("13812345678", texts(dialog().getWindow().getDecorView()).get(0));
        press(Dialog.BUTTON_POSITIVE);
        Intent call = next();
        // Action and data are compared as one string, so both the call action and the tel: Uri are
        // checked together.
        assertEquals(Intent.ACTION_CALL + " tel:13812345678", call.getAction() + " " + call.getData());
        tap(page.sendSMS);
        Intent sms = next();
        assertEquals(Intent.ACTION_SENDTO + " smsto:13812345678 您好，我们对您的简历很感兴趣，方便时请回电。",
                sms.getAction() + " " + sms.getData() + " " + sms.getStringExtra("sms_body"));
    }

    @Test
    public void downloadAndChatNeedAVerifiedCompanyAndDownloadNeedsResumePoints() {
        // The company is still unverified from setUp. Download and chat each prompt, and
        // confirming opens CompanyAuthenActivity with type 1.
        ResumeDetailFragment page = open(401);
        tap(page.downLoadResume);
        waitFor("the 101 prompt", () -> dialog() instanceof AlertDialog);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("只有认证的企业才能下载简历哦 快去认证吧。"));
        press(Dialog.BUTTON_POSITIVE);
        assertEquals(1, next(CompanyAuthenActivity.class).getIntExtra("type", 0));
        tap(page.sendIM);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("只有认证的企业才能够发起聊天哦～"));
        press(Dialog.BUTTON_POSITIVE);
        assertEquals(1, next(CompanyAuthenActivity.class).getIntExtra("type", 0));

        // verified, but no points left: 102 → the set meals to buy → the pay dialog
        verify(1);
        // Points are zeroed on the backend only, so the refusal comes from the server. Download
        // then offers the set meals, and the first row's price appears in the pay dialog.
        company.addProperty("resumepoint", 0);
        tap(page.downLoadResume);
        waitFor("the set meals", () -> dialog().findViewById(R.id.setmealRv) != null);
        Dialog setMeals = dialog();
        assertTrue(texts(setMeals.getWindow().getDecorView()).containsAll(List.of("招聘宝月卡", "招聘宝季卡", "招聘宝年卡")));
        RecyclerView list = setMeals.findViewById(R.id.setmealRv);
        list.getChildAt(0).performClick();
        setMeals.findViewById(R.id.buySetMeal).performClick();
        waitFor("the pay dialog", () -> dialog().findViewById(R.id.mMoney) != null);
        assertEquals("¥199.00元", text(dialog().findViewById(R.id.mMoney)));

        // Alipay answers after the page is gone: the answer is still shown
        Dialog pay = dialog();
        pay.findViewById(R.id.aliPayLayout).performClick();
        pay.findViewById(R.id.pay).performClick();
        stepUntil("the Alipay order", () -> !pay.isShowing());
        hostController.pause().stop().destroy();
        waitFor("the pay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resumeWithoutNicknameOrListRowOpensItsAppliedJobAndAPickedJobLeavesNoLoadingBehind() {
        verify(1);
        // This route replaces the resume answer with the second seeded resume, with an empty
        // nickname and job 702. The apply layout must then open job 702.
        backend.route("/newapi/companycv/resumenew", (p, b) -> {
            JsonObject resume = b.seed("resume").getAsJsonArray("resumes").get(1).getAsJsonObject();
            resume.addProperty("nickname", "");
            resume.addProperty("jobid", 702);
            resume.addProperty("jobposition", "行政专员");
            return resume;
        });
        ResumeDetailFragment page = open(402);
        tap(page.applyLayout);
        assertEquals(702, next(JobDetailActivity.class).getIntExtra("jobid", 0));

        tap(page.sendIMTwo);
        waitFor("the job picker", () -> dialog() instanceof AlertDialog && ((AlertDialog) dialog()).getListView() != null);
        AlertDialog picker = (AlertDialog) dialog();
        // Picking the first job and confirming must leave no dialog showing, loading dialogs
        // included.
        picker.getListView().setItemChecked(0, true);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void chatOpensTheConversationOrFirstSendsThePickedJobCard() {
        verify(1);
        ResumeDetailFragment page = open(401);
        tap(page.sendIM);
        assertEquals("2001", next(ChatActivity.class).getStringExtra("uid"));
        assertEquals("继续沟通", text(page.tvSendImOne));

        // a resume of type 1: pick one of the company's online jobs first
        ResumeDetailFragment typed = open(402);
        tap(typed.sendIMTwo);
        waitFor("the job picker", () -> dialog() instanceof AlertDialog && ((AlertDialog) dialog()).getListView() != null);
        AlertDialog picker = (AlertDialog) dialog();
        // The picker lists the company's two online jobs. Choosing the second opens the chat with
        // uid 2002, and the chat shows that job as a card.
        assertEquals(2, picker.getListView().getCount());
        assertEquals("行政专员", picker.getListView().getItemAtPosition(1));
        picker.getListView().setItemChecked(1, true);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent chat = next(ChatActivity.class);
        assertEquals("2002", chat.getStringExtra("uid"));
        ChatActivity conversation = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertTrue(texts(conversation.getWindow().getDecorView()).contains("[职位] 行政专员 6000-8000元\n示例招聘 上海·浦东新区"));
    }

    @Test
    public void frozenAndShareLockedPagesBlockTheActionsAndSharingUnlocks() {
        verify(1);
        ResumeDetailFragment frozen = open(403);
        assertEquals(View.VISIBLE, frozen.frozenLayout.getVisibility());
        // On both a frozen page and a share-locked page, download, chat and marking are disabled.
        assertFalse(frozen.downLoadResume.isEnabled() || frozen.sendIM.isEnabled() || frozen.signState.isEnabled());

        ResumeDetailFragment locked = open(404);
        assertEquals(View.VISIBLE, locked.forceLayout.getVisibility());
        assertFalse(locked.downLoadResume.isEnabled() || locked.sendIM.isEnabled() || locked.signState.isEnabled());
        CompanyCvResumeModel before = locked.getResumeModel();
        tap(locked.forceShare);
        // The models are compared by identity, so a new object means the page reloaded after
        // sharing. The reloaded model must have shareYN 0, and the lock must be lifted.
        waitFor("the reload", () -> locked.getResumeModel() != before);
        assertEquals(0, locked.getResumeModel().getShareYN());
        assertEquals(View.GONE, locked.forceLayout.getVisibility());
        assertTrue(locked.downLoadResume.isEnabled() && locked.signState.isEnabled());
        tap(locked.sendIM); // the chat with 陈静 exists: it opens at once
        assertEquals("2004", next(ChatActivity.class).getStringExtra("uid"));
    }

    @Test
    public void downloadedResumeIsMarkedOnceAndInvitedToAnInterview() {
        ResumeDetailFragment page = open(405);
        // Marking the same status twice is refused by a toast. Reopening shows the backend kept
        // the first mark.
        tap(page.signState);
        dialog().findViewById(R.id.status1).performClick();
        waitFor("marked", () -> "待沟通".equals(text(page.signstr)));
        tap(page.signState);
        dialog().findViewById(R.id.status1).performClick();
        assertEquals("相同状态不可重复标记", ShadowToast.getTextOfLatestToast());
        assertEquals("待沟通", text(open(405).signstr));

        // open(405) above replaced host, so page(0) is the fragment in the newest host, not the
        // earlier page.
        ResumeDetailFragment shown = page(0);
        tap(shown.InvitationFace);
        Intent invite = next(InvitationFaceActivity.class);
        assertEquals(405, invite.getIntExtra("companycvid", 0));
        InvitationFaceActivity form = Robolectric.buildActivity(InvitationFaceActivity.class, invite).setup().get();
        ((EditText) form.findViewById(R.id.interviewTime)).setText("2024-06-01 10:00");
        ((EditText) form.findViewById(R.id.interviewAddress)).setText("上海市浦东新区世纪大道100号");
        form.findViewById(R.id.sendInterview).performClick();
        // Sending the invite form reloads the shown page. It must show the sent status, disable
        // the invite button and list the job, address, time and contact.
        waitFor("the reload", () -> "已发送".equals(text(shown.faceStatus)));
        assertFalse(shown.InvitationFace.isEnabled());
        assertEquals(List.of("行政专员", "上海市浦东新区世纪大道100号", "2024-06-01 10:00", "示例招聘 "),
                List.of(text(shown.facePost), text(shown.faceAddress), text(shown.faceTime), text(shown.contact)));
        tap(shown.faceInfo);
        assertEquals(702, next(JobDetailActivity.class).getIntExtra("jobid", 0));
    }
}
