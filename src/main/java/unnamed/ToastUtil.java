package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts. BaseActivity / BaseFragment hand it the application context when created.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    private Context context;

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
