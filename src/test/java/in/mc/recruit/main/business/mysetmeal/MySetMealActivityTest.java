/*
 * Exercises MySetMealActivity and the SetMealRecordActivity it opens, against a Backend whose
 * "company-token" user is first marked verified and parsed into AppConfig2.userInfo. open()
 * launches the screen and waits until the set-meal list shows a set meal. row() and checked() read
 * single rows of setmealRv, so tests can check that selection is single-choice and that the
 * checked row's code lands in backend.orders. Other tests follow the right title view to the
 * records list, and check the toast for a rejected token.
 */
package in.mc.recruit.main.business.mysetmeal;

import static in.mc.recruit.ScreenSupport.texts;
import static in.mc.recruit.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.mc.recruit.R;
import in.mc.recruit.splash.UserInfoModel;
import server.Backend;
import unnamed.AppConfig2;
import unnamed.SpUtils;

/** My set meals and the purchase records that its "明细" opens. */
@RunWith(RobolectricTestRunner.class)
public class MySetMealActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The status is written onto the backend's JSON before it is parsed. That way the server
        // copy and AppConfig2.userInfo agree on a verified company.
        backend.users.get("company-token").addProperty("verifystatusstr", "已认证");
        AppConfig2.userInfo = new Gson().fromJson(backend.users.get("company-token"), UserInfoModel.class);
        useToken("company-token");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Writes the token to both stored preferences and the static AppConfig2.token, so either
     * source gives the same value. loadErrorShowsItsMessage uses this to swap in "expired-token"
     * before launching.
     */
    private static void useToken(String token) {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        AppConfig2.token = token;
    }

    private static MySetMealActivity open() {
        MySetMealActivity activity = Robolectric.buildActivity(MySetMealActivity.class).setup().get();
        waitFor("the set meals", () -> texts(activity.setmealRv).contains("招聘宝年卡"));
        return activity;
    }

    /** The view of set meal i (below the header). */
    private static View row(MySetMealActivity activity, int i) {
        // Adapter position 0 is the header, so set meal i is at position 1 + i; for example,
        // row(activity, 1) reads the holder at position 2. Only rows that have been laid out have
        // a view holder.
        return activity.setmealRv.findViewHolderForAdapterPosition(1 + i).itemView;
    }

    private static boolean checked(MySetMealActivity activity, int i) {
        ImageView check = row(activity, i).findViewById(R.id.setmealCheck);
        // A row counts as checked when its image was created from the checked mipmap. This is
        // compared by the resource id Robolectric recorded for the drawable.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.icon_setmeal_check;
    }

    @Test
    public void showsSetMealsAndResumePointsAndDetailOpensThePurchaseRecords() {
        MySetMealActivity activity = open();

        // The resume points are waited for separately from the set meals awaited in open(). The
        // expected value is "3" among the list's texts.
        waitFor("the resume points", () -> texts(activity.setmealRv).contains("3"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("我的套餐"));
        activity.getRightView().performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetMealRecordActivity.class.getName(), records.getComponent().getClassName());
    }

    @Test
    public void purchaseRecordsListTheCompanysPurchases() {
        MySetMealActivity activity = open();
        activity.getRightView().performClick();

        SetMealRecordActivity records = Robolectric.buildActivity(SetMealRecordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor("the purchases", () -> texts(records.findViewById(R.id.recordRv)).contains("简历点10个"));
        // The whole record list is compared as one string. This pins exactly one purchase row,
        // with its name, amount and time in that order.
        assertEquals("[简历点10个, ¥50.00元, 2019-05-20 10:30]", texts(records.findViewById(R.id.recordRv)).toString());
    }

    @Test
    public void choosingASetMealUnchecksTheOtherAndBuysIt() {
        MySetMealActivity activity = open();

        row(activity, 0).performClick();
        waitFor("the first checked", () -> checked(activity, 0));
        row(activity, 1).performClick();
        // Clicking the second row must also clear the first, so at most one set meal is checked at
        // a time.
        waitFor("only the second checked", () -> checked(activity, 1) && !checked(activity, 0));

        activity.findViewById(R.id.buySetMeal).performClick();
        waitFor("the order", () -> !backend.orders.isEmpty());
        // The order's code must belong to the row checked last (row 1). This shows that the buy
        // button sends the current selection, not the first one clicked.
        assertEquals("TC010", backend.orders.get(0).get("code").getAsString());
    }

    @Test
    public void loadErrorShowsItsMessage() {
        // The token is swapped before the activity is built, so its first load already uses the
        // expired token and must surface the server's message as a toast.
        useToken("expired-token");
        Robolectric.buildActivity(MySetMealActivity.class).setup();

        waitFor("the error toast", () -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
