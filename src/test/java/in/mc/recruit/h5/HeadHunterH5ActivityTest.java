/*
 * Robolectric tests of the web page screen's buy bar. Each test starts the local backend and signs
 * in as its seeker user by setting the AppConfig2 token and user info, then opens the activity
 * with a URL and a type. The bar shows only for type 0, for the page titled as the headhunter
 * page, and for a user not marked as headhunter 2. The price arrives asynchronously, so the test
 * waits for it.
 */
package in.mc.recruit.h5;

import static in.mc.recruit.ScreenSupport.texts;
import static in.mc.recruit.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.mc.recruit.R;
import in.mc.recruit.splash.UserInfoModel;
import server.Backend;
import unnamed.AppConfig2;

@RunWith(RobolectricTestRunner.class)
public class HeadHunterH5ActivityTest {

    private static final String URL = "http://app.example/headhunter.html";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        AppConfig2.token = "seeker-token";
        // setUp replaces the static user info on every run, so setHeadhunter in one test does not
        // carry into the next.
        AppConfig2.userInfo = new Gson().fromJson(backend.users.get("seeker-token"), UserInfoModel.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private HeadHunterH5Activity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadHunterH5Activity.class)
                .putExtra("url", URL).putExtra("type", type);
        return Robolectric.buildActivity(HeadHunterH5Activity.class, intent).setup().get();
    }

    /** The page's title arrives, as the WebView reports it. */
    private static void pageTitled(HeadHunterH5Activity activity, String title) {
        WebView webView = activity.findViewById(R.id.webView);
        // Calls the activity's chrome client directly, as the shadow WebView loads no real page
        // and reports no title itself.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
    }

    private static int buyBar(HeadHunterH5Activity activity) {
        return activity.findViewById(R.id.bottomLayout).getVisibility();
    }

    @Test
    public void headhunterPageShowsTheBuyBarWithThePrice() {
        HeadHunterH5Activity activity = open(0);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        pageTitled(activity, "金牌小猎头");
        // waitFor runs the main looper until the backend's answer has been put into the bar.
        waitFor("the price", () -> texts(activity.findViewById(R.id.bottomLayout)).contains("特惠价：199.00元/年"));
        assertEquals(View.VISIBLE, buyBar(activity));
    }

    @Test
    public void buyBarHiddenForTypeOneOtherPagesAndHeadhunters() {
        // With type 1 the bar is hidden from the start, before any title arrives.
        assertEquals(View.GONE, buyBar(open(1)));

        HeadHunterH5Activity rules = open(0);
        pageTitled(rules, "赏金规则");
        // A different page title keeps the bar hidden.
        assertEquals(View.GONE, buyBar(rules));

        // Changes the shared user info so that activities opened after this line see headhunter
        // set to 2.
        AppConfig2.userInfo.setHeadhunter(2);
        HeadHunterH5Activity paid = open(0);
        assertEquals(View.GONE, buyBar(paid));
        pageTitled(paid, "金牌小猎头");
        // Even the headhunter page title leaves the bar hidden for this user.
        assertEquals(View.GONE, buyBar(paid));
    }
}
