/*
 * Narrows every tab of a TabLayout by giving it equal weight and the requested side margins,
 * converted from dp to pixels.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

public class TabLayoutUtils {

    /**
     * Narrows the tabs (and so their indicator) by left / right margins in dp.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Treats the TabLayout's first child as the LinearLayout that holds the tab views.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int left = DensityUtils.dp2px(tabs.getContext(), leftDip);
        int right = DensityUtils.dp2px(tabs.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            // Zero width with weight 1 splits the strip evenly, and the margins then shrink each
            // tab; at density 2, margins of 10dp on each side narrow a tab by 40px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
