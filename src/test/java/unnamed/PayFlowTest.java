/*
 * Runs the order-and-pay path end to end against a local backend. A seeker buys the headhunter
 * service on HeadhunterActivity, and a company buys a set meal on MySetMealActivity. Helpers sign
 * in by copying a backend user into AppConfig2 and SpUtils. Other helpers open either screen to
 * its pay dialog, choose Alipay or WeChat and press pay. The cases then check three things: the
 * single order the backend records, its paystatus and paytype, and what the screen shows. The
 * Alipay answer is paid only after PayTask.answerNextPaid. WeChat answers are fed in through
 * WXPayEntryActivity.onResp. Other cases cover the checks made before any order exists and an
 * answer that arrives after the screen is destroyed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.mc.recruit.R;
import in.mc.recruit.ScreenSupport;
import in.mc.recruit.main.business.mysetmeal.MySetMealActivity;
import in.mc.recruit.main.business.renzheng.CompanyAuthenActivity;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.customer.dynamic.HeadhunterActivity;
import in.mc.recruit.splash.UserInfoModel;
import in.mc.recruit.wxapi.WXPayEntryActivity;
import server.Backend;

/**
 * Order and pay, driven through HeadhunterActivity (a seeker buys the headhunter service) and MySetMealActivity
 * (a company buys a set meal), against the backend stand-in and the Alipay stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

    private Backend backend;
    /**
     * Kept so a case can take MySetMealActivity through pause, stop and destroy while its payment
     * is still outstanding.
     */
    private ActivityController<MySetMealActivity> mySetMealController;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ScreenSupport.freshEventBus();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * userInfo is parsed from the backend's user object at the moment of the call, so changes to
     * that object must be made before logIn to show up in the app.
     */
    private void logIn(String token) {
        AppConfig2.token = token;
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        AppConfig2.userInfo = new Gson().fromJson(backend.users.get(token), UserInfoModel.class);
    }

    /** The shown pay dialog, or null. */
    private static Dialog payDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.pay) != null ? d : null;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private HeadhunterActivity headhunterPayDialog() {
        logIn("seeker-token");
        HeadhunterActivity activity = Robolectric.buildActivity(HeadhunterActivity.class).setup().get();
        // The price text contains 199.00 only after the offer loads, and the buy button needs that
        // offer to place an order.
        ScreenSupport.waitFor("the offer", () -> activity.price.getText().toString().contains("199.00"));
        activity.findViewById(R.id.into).performClick();
        ScreenSupport.waitFor("the pay dialog", () -> payDialog() != null);
        return activity;
    }

    /** MySetMealActivity with its set meals shown; all rows laid out so the footer's buy button is reachable. */
    private MySetMealActivity mySetMeals() {
        // On each poll, the list is measured and laid out at a fixed 1080 by 20000 size, so all
        // rows, including the footer that holds the buy button, exist as children before the test
        // looks for them.
        mySetMealController = Robolectric.buildActivity(MySetMealActivity.class).setup();
        MySetMealActivity activity = mySetMealController.get();
        ScreenSupport.waitFor("the set meals", () -> {
            RecyclerView rv = activity.setmealRv;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            return ScreenSupport.texts(rv).contains("招聘宝月卡") && activity.findViewById(R.id.buySetMeal) != null;
        });
        return activity;
    }

    /**
     * Clicks every laid-out row whose texts contain the name. Rows that are not laid out are not
     * children and cannot be chosen.
     */
    private static void chooseSetMeal(MySetMealActivity activity, String name) {
        RecyclerView rv = activity.setmealRv;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (ScreenSupport.texts(rv.getChildAt(i)).contains(name)) {
                rv.getChildAt(i).performClick();
            }
        }
    }

    /** A verified company's MySetMealActivity with the month card's pay dialog shown. */
    private MySetMealActivity verifiedCompanyBuysTheMonthCard() {
        // Marking the backend user as verified before logging in makes the buy skip the
        // verification prompt.
        backend.users.get("company-token").addProperty("verifystatusstr", "已认证");
        logIn("company-token");
        MySetMealActivity activity = mySetMeals();
        chooseSetMeal(activity, "招聘宝月卡");
        activity.findViewById(R.id.buySetMeal).performClick();
        ScreenSupport.waitFor("the pay dialog", () -> payDialog() != null);
        return activity;
    }

    private static void waitForPoints(MySetMealActivity activity, String points) {
        ScreenSupport.waitFor("the reloaded points", () ->
                points.equals(((TextView) activity.findViewById(R.id.resumePoint)).getText().toString()));
    }

    /**
     * Asserts that exactly one order exists, so a second order placed by a repeated report fails
     * every check that reads it.
     */
    private JsonObject onlyOrder() {
        assertEquals(1, backend.orders.size());
        return backend.orders.get(0);
    }

    @Test
    public void headhunterBuyOrdersThenAlipayUnpaidSaysPayFailed() {
        HeadhunterActivity activity = headhunterPayDialog();
        Dialog dialog = payDialog();
        assertEquals("金牌小猎头", ((TextView) dialog.findViewById(R.id.productName)).getText().toString());
        assertEquals("¥199.00元", ((TextView) dialog.findViewById(R.id.mMoney)).getText().toString());

        // Without answerNextPaid, the Alipay answer is unpaid. The order for code LT001 stays at
        // paystatus 0, the seeker does not become a headhunter, and the page stays open.
        tap(dialog, R.id.aliPay);
        tap(dialog, R.id.pay);
        ScreenSupport.waitFor("the pay answer", () -> "支付失败".equals(toast()));
        assertEquals("LT001", onlyOrder().get("code").getAsString());
        assertEquals(0, onlyOrder().get("paystatus").getAsInt());
        assertEquals(0, backend.users.get("seeker-token").get("headhunter").getAsInt());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidAlipayAnswerReportsTypeOneAndReloadsThePoints() {
        MySetMealActivity activity = verifiedCompanyBuysTheMonthCard();

        PayTask.answerNextPaid();
        tap(payDialog(), R.id.aliPay);
        tap(payDialog(), R.id.pay);
        // 3 points before, the month card adds 30
        waitForPoints(activity, "33");
        assertEquals("TC009", onlyOrder().get("code").getAsString());
        assertEquals(1, onlyOrder().get("paystatus").getAsInt());
        assertEquals(1, onlyOrder().get("paytype").getAsInt());
    }

    @Test
    public void paidAlipayAnswerAfterTheScreenIsGoneIsReportedAndShowsNoDialog() {
        verifiedCompanyBuysTheMonthCard();
        Dialog dialog = payDialog();

        PayTask.answerNextPaid();
        tap(dialog, R.id.aliPay);
        tap(dialog, R.id.pay);
        // Steps only until the pay dialog closes, then destroys the screen. The paid answer
        // therefore lands after the activity is gone, yet the order is still reported as paid with
        // type 1, and no new dialog is shown.
        ScreenSupport.stepUntil("the Alipay order", () -> !dialog.isShowing());
        mySetMealController.pause().stop().destroy();
        ScreenSupport.waitFor("the paid order", () -> onlyOrder().get("paystatus").getAsInt() == 1);
        assertEquals(1, onlyOrder().get("paytype").getAsInt());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buyGatesSetMealChoiceVerificationAndUser() {
        logIn("company-token");
        MySetMealActivity activity = mySetMeals();
        View buy = activity.findViewById(R.id.buySetMeal);

        // The first gate needs a chosen set meal. With a choice but an unverified company, an
        // AlertDialog offers verification, and its positive button starts CompanyAuthenActivity
        // with type 1. A null userInfo blocks the buy with a toast, and none of the three attempts
        // creates an order.
        buy.performClick();
        assertEquals("请选择套餐", toast());

        chooseSetMeal(activity, "招聘宝季卡");
        buy.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ScreenSupport.waitFor("the verification screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyAuthenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));

        AppConfig2.userInfo = null;
        buy.performClick();
        assertEquals("公司信息获取失败请重新登录", toast());
        assertTrue(backend.orders.isEmpty());
    }

    @Test
    public void orderLackingNameTotalOrIdOpensNoPayDialogAndTheDialogAsksForAPayType() {
        logIn("seeker-token");
        HeadhunterActivity activity = Robolectric.buildActivity(HeadhunterActivity.class).setup().get();
        Gson gson = new Gson();
        // Each answer lacks one of servicename, ototal and orderid, and any one missing field
        // keeps the pay dialog from opening. Gson's fromJson accepts these unquoted and
        // single-quoted forms.
        for (String answer : new String[]{"{ototal:'199.00',orderid:1}", "{servicename:'金牌小猎头',orderid:1}",
                "{servicename:'金牌小猎头',ototal:'199.00'}"}) {
            activity.onBuySetmealSuccess(gson.fromJson(answer, McserviceBuysetmealModel.class));
            assertNull(answer, payDialog());
        }

        activity.onBuySetmealSuccess(gson.fromJson("{servicename:'金牌小猎头',ototal:'199.00',orderid:1}", McserviceBuysetmealModel.class));
        // Pressing pay before choosing a method is refused with a toast, and the dialog stays
        // open.
        tap(payDialog(), R.id.pay);
        assertEquals("请选择支付方式", toast());
        assertTrue(payDialog().isShowing());
    }

    @Test
    public void weChatRequestsItsOrderAndLeavesItUnpaid() {
        headhunterPayDialog();
        Dialog dialog = payDialog();
        // The WeChat path asks the backend for a prepay order and closes the dialog without a
        // toast. With no WeChat answer delivered, the order stays unpaid.
        tap(dialog, R.id.wechatPay);
        tap(dialog, R.id.pay);
        ScreenSupport.waitFor("the WeChat order answer", () -> !dialog.isShowing());
        assertNull(toast());
        assertEquals(0, onlyOrder().get("paystatus").getAsInt());
    }

    @Test
    public void weChatAnswerThroughTheEntryActivityPaysWithTypeTwoOrSaysPayFailed() {
        MySetMealActivity activity = verifiedCompanyBuysTheMonthCard();
        Dialog dialog = payDialog();
        tap(dialog, R.id.wechatPay);
        tap(dialog, R.id.pay);
        ScreenSupport.waitFor("the WeChat order answer", () -> !dialog.isShowing());

        // A user-cancel answer through a new WXPayEntryActivity shows pay failed, finishes the
        // entry screen and leaves the order unpaid.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(cancelled);
        assertEquals("支付失败", toast());
        assertTrue(entry.isFinishing());
        assertEquals(0, onlyOrder().get("paystatus").getAsInt());

        // A default PayResp has errCode 0, which WeChat treats as success. It marks the order paid
        // with type 2 and reloads the points from 3 to 33.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
        waitForPoints(activity, "33");
        assertEquals(1, onlyOrder().get("paystatus").getAsInt());
        assertEquals(2, onlyOrder().get("paytype").getAsInt());
    }
}
