package in.mc.recruit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.mc.recruit.main.MainActivity;
import server.Backend;
import unnamed.SpUtils;

/**
 * The README's start command: the backend stand-in, then the launcher under Robolectric, signed in as the
 * stand-in's company user; prints what the screen shows. Not part of `mvn test` (its name ends in no "Test").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "company-token");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ScreenSupport.waitFor("the main screen", () -> ScreenSupport.texts(activity.getWindow().getDecorView()).size() > 3);
            System.out.println("MainActivity shows: " + ScreenSupport.texts(activity.getWindow().getDecorView()));
        } finally {
            backend.stop();
        }
    }
}
