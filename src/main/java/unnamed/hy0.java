package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that requests run on.
 */
public class hy0 {

    public static Scheduler c() {
        return Schedulers.io();
    }
}
