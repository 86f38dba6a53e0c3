/*
 * Tests SetMealFragment, the set-meal shop MainActivity puts in mainContainer, against a fresh
 * Backend per test with no cached user. openShop stores a token, launches MainActivity and waits
 * for the fragment. For "company-token" only, it also waits until radioGroup holds three buttons,
 * one per set meal. Tests read tabs, profit rows, prices, broadcasts and banner, tap tabs and buy,
 * and check the shop after a delayed first layout or a recreated view. tearDown idles the main
 * looper before stopping the backend.
 */
package in.mc.recruit.main.business.setmeal;

import static in.mc.recruit.ScreenSupport.texts;
import static in.mc.recruit.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.mc.recruit.R;
import in.mc.recruit.h5.WebH5Activity;
import in.mc.recruit.main.MainActivity;
import in.mc.recruit.main.business.mysetmeal.MySetMealActivity;
import server.Backend;
import unnamed.AppConfig2;
import unnamed.SpUtils;

/** The company's set-meal shop, shown by the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SetMealFragmentTest {

    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        AppConfig2.userInfo = null;
    }

    @After
    public void tearDown() {
        // ButterKnife's clicks stay off until the main looper runs after a click (a static of the test sandbox)
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Launches the app as the given user and waits until the shop shows its set meals. */
    private SetMealFragment openShop(String token) {
        // Only the stored token is set; AppConfig2.userInfo stays null, so the launch must load
        // the user.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the shop", () -> activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer) != null);
        SetMealFragment shop = (SetMealFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        // Another token may not load set meals at all, as with "expired-token", which ends in an
        // error toast. The three-tab wait is therefore limited to the company token.
        if (token.equals("company-token")) {
            waitFor("the set meals", () -> shop.radioGroup.getChildCount() == 3);
        }
        return shop;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void shopShowsSetMealsAsTabsWithProfitsPricesAndBroadcasts() {
        SetMealFragment shop = openShop("company-token");

        assertEquals(Arrays.asList("招聘宝月卡", "招聘宝季卡", "招聘宝年卡"), texts(shop.radioGroup));
        // Profit rows are read as name/value pairs in list order. The first tab is selected by
        // default and gives three pairs.
        waitFor("the profits", () -> texts(shop.mRecyclerView).equals(Arrays.asList("简历下载", "30份", "职位刷新", "每天1次", "在线职位", "5个")));
        assertEquals("特惠价：199.00元/月", text(shop.price));
        assertEquals("299.00元/月", text(shop.originalprice));
        // The width > 0 guard keeps two zero widths from passing before layout. After that, the
        // strike line must be exactly as wide as the original price.
        waitFor("the strike line", () -> shop.originalprice.getWidth() > 0 && shop.lineView.getWidth() == shop.originalprice.getWidth());
        waitFor("the broadcasts", () -> texts(shop.verticalBanner).contains("杭州某科技公司购买了招聘宝年卡"));
    }

    @Test
    public void setMealsArrivingBeforeTheFirstLayoutStillGiveEveryTabAWidth() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "company-token");
        // Only create and start run before the wait, so the set meals arrive while the views have
        // never been measured. Resume and visible follow, and idling the looper runs any layout
        // still pending.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        waitFor("the set meals", () -> {
            SetMealFragment shop = (SetMealFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.mainContainer);
            return shop != null && shop.radioGroup.getChildCount() == 3;
        });
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        SetMealFragment shop = (SetMealFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        for (int i = 0; i < 3; i++) {
            // Each radio button must end up with a positive width. The tab's own text is the
            // failure message.
            assertTrue(texts(shop.radioGroup).get(i), shop.radioGroup.getChildAt(i).getWidth() > 0);
        }
    }

    @Test
    public void shopWhoseViewIsRecreatedShowsItsSetMealsAgain() {
        SetMealFragment shop = openShop("company-token");

        // Detach then attach tears down and rebuilds the fragment's view on the same instance. The
        // wait reads shop.radioGroup after the rebuild, so the new view must be filled again.
        activity.getSupportFragmentManager().beginTransaction().detach(shop).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(shop).commitNow();
        waitFor("the set meals again", () -> shop.radioGroup.getChildCount() == 3);
    }

    @Test
    public void bannerOpensTheActivityPageAndMySetMealOpensMySetMeals() {
        SetMealFragment shop = openShop("company-token");

        // The click sits inside the condition, so the tap is repeated on every poll until some
        // activity has been started.
        waitFor("the banner's page", () -> {
            shop.banner.performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), page.getComponent().getClassName());
        // The expected URL carries the company token and a code as query parameters.
        assertEquals("https://m.mc.example/activity/invite?t=company-token&code=MC1001", page.getStringExtra("url"));

        shop.mySetMeal.performClick();
        assertEquals(MySetMealActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingATabSwitchesProfitsPricesPeriodAndTheCodeBought() {
        // The company is marked verified on the backend first. Buying then creates an order
        // instead of the verification prompt that CompanyAuthenActivityTest gets.
        backend.users.get("company-token").addProperty("verifystatus", 1);
        backend.users.get("company-token").addProperty("verifystatusstr", "已认证");
        SetMealFragment shop = openShop("company-token");

        // Index 2 is the third tab. Its profits include a row the first tab lacks, its price and
        // period switch to yearly texts, and the order must carry its code.
        shop.radioGroup.getChildAt(2).performClick();
        waitFor("the year card's profits", () -> texts(shop.mRecyclerView).contains("职位置顶"));
        assertEquals("特惠价：1599.00元/年", text(shop.price));
        assertEquals("招聘宝有效期为1年，上述权益在有效期内有效", text(shop.period));

        shop.bottomLayout.performClick();
        waitFor("the order", () -> !backend.orders.isEmpty());
        assertEquals("TC011", backend.orders.get(0).get("code").getAsString());
    }

    @Test
    public void setMealLoadErrorShowsItsMessage() {
        openShop("expired-token");

        waitFor("the error toast", () -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
