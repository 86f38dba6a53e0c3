/*
 * Adjusts an Activity's status bar. One method sets a darkened background colour. The other
 * switches between dark and light icons by toggling one system UI flag while keeping the other
 * flags.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Colours the status bar; alpha (0..1) darkens the colour by that much.
     */
    public static void setStatusBarColor(Activity activity, int color, float alpha) {
        // keep is the share of each channel that remains; alpha 0.2 keeps 80%, so a red of 200
        // becomes 160.
        float keep = 1 - alpha;
        Window window = activity.getWindow();
        // The translucent flag is cleared and the system-bar background flag is set, because
        // setStatusBarColor takes effect only with that combination.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Color.rgb builds a fully opaque colour, so any alpha in the input colour is dropped.
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep)));
    }

    /**
     * light true: dark icons and text on a light status bar.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags first so that the change leaves the other visibility flags as
        // they were.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
