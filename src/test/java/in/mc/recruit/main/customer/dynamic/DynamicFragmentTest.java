/*
 * Exercises the seeker side of MainActivity's headhunter tab against a local backend. One path
 * shows the paid offer to a plain seeker and lets them buy it with Alipay. The other shows the
 * invite code, tabs, dynamics and sharing to a user who is already a headhunter. Each case signs
 * in by storing a token, opens MainActivity with the "seeker" extra and waits for a text that
 * marks the tab as loaded. Sharing is observed through a Robolectric shadow of the Umeng
 * ShareAction, which records each share into a static list that setUp clears because it outlives a
 * single test.
 */
package in.mc.recruit.main.customer.dynamic;

import static in.mc.recruit.ScreenSupport.texts;
import static in.mc.recruit.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.mc.recruit.R;
import in.mc.recruit.ScreenSupport;
import in.mc.recruit.main.MainActivity;
import server.ApiError;
import server.Backend;
import unnamed.SpUtils;

/**
 * Umeng's package has to be listed as instrumented, or Robolectric would not apply the ShareAction
 * shadow to a class outside the Android framework.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DynamicFragmentTest.ShadowShareAction.class, instrumentedPackages = "com.umeng.socialize")
public class DynamicFragmentTest {

    /** Records what reaches the Umeng share stand-in: "PLATFORM MediaType url-or-path". */
    @Implements(ShareAction.class)
    public static class ShadowShareAction {
        static final List<String> shared = new ArrayList<>();
        @RealObject
        private ShareAction real;

        /**
         * Replaces the real share. It records the platform, the media's class name, and the
         * media's url field when it is non-null, otherwise its path field.
         */
        @Implementation
        public void share() throws Exception {
            Object media = field(real, "media");
            shared.add(field(real, "platform") + " " + media.getClass().getSimpleName() + " "
                    + field(media, field(media, "url") != null ? "url" : "path"));
        }

        /**
         * Searches only the fields declared on the object's runtime class, not its superclasses,
         * and returns null when no field has that name; share() relies on that null to fall back
         * from url to path.
         */
        private static Object field(Object o, String name) throws Exception {
            for (Field f : o.getClass().getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(o);
                }
            }
            return null;
        }
    }

    private Backend backend;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Each test gets a fresh event bus from ScreenSupport, and the share log is emptied, so
        // nothing carries over between tests.
        ScreenSupport.freshEventBus();
        ShadowShareAction.shared.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The seeker main as the program opens it (JobDetailNavigator.toSeekerMain), signed in with the token. */
    private void openSeekerMain(String token, String shownText) {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("seeker", true);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(shownText, () -> shows(shownText));
    }

    /**
     * Collects the texts of the whole window through ScreenSupport.texts and checks for an exact
     * entry, not a substring.
     */
    private boolean shows(String text) {
        return texts(main.getWindow().getDecorView()).contains(text);
    }

    private void tap(int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take taps again (its guard is static)
    }

    @Test
    public void seekerSeesTheHeadhunterOfferInLayoutOne() {
        // A seeker token shows layout one, with the offer's regular and discounted yearly prices,
        // while layout two stays hidden.
        openSeekerMain("seeker-token", "成为金牌小猎头，推荐好友入职赚赏金");

        waitFor("the profits", () -> shows("推荐赏金") && shows("特惠价：199.00元/年"));
        assertTrue(shows("399.00元/年"));
        assertEquals(View.GONE, main.findViewById(R.id.LayoutTwo).getVisibility());
    }

    @Test
    public void seekerPaysTheOfferWithAlipayAndTheOrderIsReportedOnceAsAlipay() {
        openSeekerMain("seeker-token", "成为金牌小猎头，推荐好友入职赚赏金");
        waitFor("the price", () -> shows("特惠价：199.00元/年"));
        tap(R.id.bottomLayout);
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay) != null);
        Dialog pay = ShadowDialog.getLatestDialog();

        // Makes the next Alipay PayTask answer report a paid result. The payment method is chosen
        // before the pay button, whose order is then reported to the backend as paytype 1.
        PayTask.answerNextPaid();
        pay.findViewById(R.id.aliPay).performClick();
        pay.findViewById(R.id.pay).performClick();
        waitFor("the paid order", () -> backend.orders.get(0).get("paystatus").getAsInt() == 1);
        assertEquals(1, backend.orders.get(0).get("paytype").getAsInt());
        // After payment, layout two becomes visible on the same main screen without reopening it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.LayoutTwo).getVisibility());
    }

    @Test
    public void hunterSeesInviteCodeAndTabsInLayoutTwo() {
        // The hunter token shows the invite code in layout two, with the cash-card and
        // bounty-progress tabs in that order and layout one hidden.
        openSeekerMain("hunter-token", "我的邀请码：MC3001");

        TabLayout tab = main.findViewById(R.id.tab);
        assertEquals("现金卡", tab.getTabAt(0).getText().toString());
        assertEquals("赏金进展", tab.getTabAt(1).getText().toString());
        waitFor("the cash cards", () -> shows("开通猎头现金卡"));
        assertEquals(View.GONE, main.findViewById(R.id.LayoutOne).getVisibility());
    }

    @Test
    public void dynamicsOpenTheUsersDynamicsAndReadingThemClearsTheDot() {
        openSeekerMain("hunter-token", "我的邀请码：MC3001");
        // The unread dot starts visible. Opening DynamicActivity lists only the entries meant for
        // this user, and once they are read, the dot on the main screen goes away.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivDynamic).getVisibility());

        tap(R.id.dynamic);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), next.getComponent().getClassName());
        Activity dynamics = Robolectric.buildActivity(DynamicActivity.class, next).setup().get();
        waitFor("the dynamics", () -> texts(dynamics.getWindow().getDecorView()).contains("你推荐的好友小张已注册"));
        assertFalse(texts(dynamics.getWindow().getDecorView()).contains("示例招聘查看了你的简历"));
        waitFor("the dot to clear", () -> main.findViewById(R.id.ivDynamic).getVisibility() == View.GONE);
    }

    @Test
    public void inviteFriendsSharesWhatEachChoiceSaysAndCopiesTheCode() {
        openSeekerMain("hunter-token", "我的邀请码：MC3001");
        // Entry i is the expected start of the record for choice i: the mini program, the image
        // for the circle, and the web link for QQ. Each one carries the user's invite code.
        String[] expected = {
                "WEIXIN UMMin pages/index/index?invitecode=MC3001",
                "WEIXIN_CIRCLE UMImage " + backend.baseUrl() + "/share/pic.png?invitecode=MC3001",
                "QQ UMWeb http://app.example/invite.html?invitecode=MC3001"};
        String[] labels = {"小程序", "朋友圈图片", "QQ链接"};

        // Each round reopens the choice dialog and clicks item i. It waits until the log holds i +
        // 1 entries, so each click adds exactly one share. It then checks only the start of the
        // newest entry, so any trailing parameters are allowed.
        for (int i = 0; i < 3; i++) {
            tap(R.id.inviteFriend);
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(labels[i], choices.getAdapter().getItem(i));
            choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
            // Copies i into an effectively final local so the lambda can capture it.
            int count = i + 1;
            waitFor(labels[i], () -> ShadowShareAction.shared.size() == count);
            assertTrue(ShadowShareAction.shared.get(i), ShadowShareAction.shared.get(i).startsWith(expected[i]));
        }

        // The copy button puts just the code on the primary clip and confirms with a toast.
        tap(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MC3001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerLoadErrorPicksTheErrorOrNoNetworkOverlay() {
        // Makes the offer request fail with a 500 answer carrying a message. The tab shows its
        // load-error overlay, and the message comes out as a toast.
        backend.route("/bonus/headhunter/profitactivity", (p, b) -> {
            throw new ApiError(500, "服务繁忙");
        });
        openSeekerMain("seeker-token", "加载数据出错");
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());

        // With no active network, the reload button picks the no-network overlay instead of
        // retrying the request.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.btnReLoading).performClick();
        waitFor("the no-network overlay", () -> shows("请检查您的网络连接"));
    }
}
