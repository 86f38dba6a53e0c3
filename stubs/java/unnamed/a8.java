// Stand-in for the options picker library (not served): the builder of its picker o8.
package unnamed;

import android.content.Context;

/**
 * Builder of the options picker o8 (one list in a dialog with a title, a submit and a cancel
 * button).
 */
public class a8 {

    final Context context;
    final h8 listener;
    String submitText;
    String cancelText;
    String title;
    int buttonTextSize;
    int titleTextSize;
    int titleColor;
    int submitColor;
    int cancelColor;
    int contentTextSize;
    boolean cancelOutside;

    public a8(Context context, h8 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Submit button text. */
    public a8 x(String text) {
        submitText = text;
        return this;
    }

    /** Cancel button text. */
    public a8 h(String text) {
        cancelText = text;
        return this;
    }

    /** Title. */
    public a8 E(String text) {
        title = text;
        return this;
    }

    /** Text size (sp) of the submit and cancel buttons. */
    public a8 v(int size) {
        buttonTextSize = size;
        return this;
    }

    /** Title text size (sp). */
    public a8 D(int size) {
        titleTextSize = size;
        return this;
    }

    /** Title colour. */
    public a8 C(int color) {
        titleColor = color;
        return this;
    }

    /** Submit button colour. */
    public a8 w(int color) {
        submitColor = color;
        return this;
    }

    /** Cancel button colour. */
    public a8 g(int color) {
        cancelColor = color;
        return this;
    }

    /** Text size (sp) of the list items. */
    public a8 i(int size) {
        contentTextSize = size;
        return this;
    }

    /** Whether a tap outside the dialog cancels it. */
    public a8 r(boolean cancel) {
        cancelOutside = cancel;
        return this;
    }

    public o8 a() {
        return new o8(this);
    }
}
