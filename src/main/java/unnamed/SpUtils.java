/*
 * Reads and writes string settings in one private preferences file, where a missing key reads as
 * null.
 */
package unnamed;

import android.content.Context;

/**
 * Settings kept in the SharedPreferences file "config".
 */
public class SpUtils {

    private static final String NAME = "config";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, while the new value is visible to the next
        // getString at once.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
