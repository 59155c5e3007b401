package schedulers;

import io.reactivex.Scheduler;

/** BackgroundSchedulers.io() under the name the editor uses. */
public class IoScheduler {

    public static Scheduler get() {
        return BackgroundSchedulers.io();
    }
}
