package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler that answers are handed back on: the main thread.
 */
public class uk0 {

    public static Scheduler b() {
        return AndroidSchedulers.mainThread();
    }
}
