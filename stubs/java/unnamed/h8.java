// Stand-in for the options picker library (not served): the picker's listener.
package unnamed;

import android.view.View;

/**
 * Listener of the options picker (o8): the chosen index of the list in options1; options2 and
 * options3 are 0 (one list only); v is the submit button.
 */
public interface h8 {

    void a(int options1, int options2, int options3, View v);
}
