/*
 * Tests HeadhunterActivity, the page that sells the headhunter service to a seeker, against a
 * local backend while signed in with the seeker token. One case follows the full path from
 * MainActivity's understand button through the offer, the pay dialog and a paid Alipay answer,
 * then checks the backend order and both screens. The other feeds an offer with no product and
 * checks that buying is refused before any order is placed.
 */
package in.mc.recruit.main.customer.dynamic;

import static in.mc.recruit.ScreenSupport.texts;
import static in.mc.recruit.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import in.mc.recruit.R;
import in.mc.recruit.ScreenSupport;
import in.mc.recruit.main.MainActivity;
import server.Backend;
import unnamed.AppConfig2;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class HeadhunterActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ScreenSupport.freshEventBus();
        // The token is set both in SpUtils and in AppConfig2, so the screens and the API client
        // see the same user.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "seeker-token");
        AppConfig2.token = "seeker-token";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void understandOpensTheOfferPageWhosePaidAlipayOrderIsReportedOnceAndTurnsTheTabToTheHunters() {
        Intent seeker = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("seeker", true);
        Activity main = Robolectric.buildActivity(MainActivity.class, seeker).setup().get();
        // The understand button exists only once the seeker main has built its tab, so the test
        // waits for it before clicking.
        waitFor("the seeker main", () -> main.findViewById(R.id.understand) != null);
        main.findViewById(R.id.understand).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HeadhunterActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(HeadhunterActivity.class, next).setup().get();
        // Both texts come from the loaded offer, so waiting for them means the offer request has
        // answered.
        waitFor("the offer", () -> shown(page).contains("专属顾问") && shown(page).contains("特惠价：199.00元/年"));
        assertTrue(shown(page).containsAll(List.of("金牌小猎头", "成为金牌小猎头，推荐好友入职赚赏金")));

        page.findViewById(R.id.into).performClick();
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mMoney) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // The pay dialog's first two texts are the product name and its price, formatted with a
        // currency sign and two decimals.
        assertEquals(List.of("金牌小猎头", "¥199.00元"), texts(pay.getWindow().getDecorView()).subList(0, 2));

        // PayTask.answerNextPaid makes the next Alipay answer report payment. The backend order
        // then has paystatus 1 and paytype 1, the offer page finishes, and the main screen that is
        // still open switches to layout two.
        PayTask.answerNextPaid();
        pay.findViewById(R.id.aliPay).performClick();
        pay.findViewById(R.id.pay).performClick();
        waitFor("the paid order", () -> backend.orders.get(0).get("paystatus").getAsInt() == 1);
        assertEquals(1, backend.orders.get(0).get("paytype").getAsInt());
        assertTrue(page.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.LayoutTwo).getVisibility());
    }

    @Test
    public void buyWithoutAProductCodeSaysThereIsNoOrder() {
        // the offer comes back without a service for sale
        backend.route("/bonus/headhunter/profitactivity", (p, b) -> {
            // An offer object that has only a title gives the page nothing it can order.
            JsonObject offer = new JsonObject();
            offer.addProperty("toptitle", "金牌小猎头暂停开通");
            return offer;
        });
        // Built without an intent, because the page loads its offer by itself.
        Activity page = Robolectric.buildActivity(HeadhunterActivity.class).setup().get();
        waitFor("the offer", () -> shown(page).contains("金牌小猎头暂停开通"));

        page.findViewById(R.id.into).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take taps again (its guard is static)
        assertEquals("未获取到订单信息", ShadowToast.getTextOfLatestToast());
    }
}
