/*
 * Launches MainActivity under Robolectric against a fresh Backend and checks which fragment ends
 * up in R.id.mainContainer. setUp clears the static AppConfig2.userInfo and stores "company-token"
 * in SpUtils, so each launch has to fetch the user itself. The plain launch must fill userInfo and
 * show SetMealFragment. A launch with the "seeker" boolean extra must show DynamicFragment.
 */
package in.mc.recruit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.mc.recruit.R;
import in.mc.recruit.ScreenSupport;
import in.mc.recruit.main.business.setmeal.SetMealFragment;
import in.mc.recruit.main.customer.dynamic.DynamicFragment;
import server.Backend;
import unnamed.AppConfig2;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Without this reset, a user left by an earlier test would remain, and the verify-status
        // assertion below would not show that the launch loaded the user.
        AppConfig2.userInfo = null;
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "company-token");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launcherLoadsTheUserAndShowsTheSetMealShop() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The wait is on a set-meal name appearing anywhere in the window. After it, both the user
        // load and the set-meal load have finished, so the static user and the fragment can be
        // checked directly.
        ScreenSupport.waitFor("the set meals", () -> ScreenSupport.texts(activity.getWindow().getDecorView()).contains("招聘宝月卡"));
        assertEquals("未认证", AppConfig2.userInfo.getVerifystatusstr());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        assertTrue(shown instanceof SetMealFragment);
    }

    @Test
    public void seekerMainShowsTheDynamicTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("seeker", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Only the fragment type is awaited here; no backend data is asserted for the seeker path.
        ScreenSupport.waitFor("the dynamic tab", () ->
                activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof DynamicFragment);
    }
}
