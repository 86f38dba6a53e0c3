package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallUtils {

    /**
     * Starts the phone app with the number; action is Intent.ACTION_CALL or Intent.ACTION_DIAL.
     */
    public static void callPhone(Activity activity, String action, String phone) {
        activity.startActivity(new Intent(action, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens the messaging app with the number and the text filled in.
     */
    public static void sendSms(Activity activity, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        activity.startActivity(intent);
    }
}
