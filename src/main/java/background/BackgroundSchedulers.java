package background;

import io.reactivex.Scheduler;

/** schedulers.BackgroundSchedulers.io() under the name the photo gallery uses. */
public class BackgroundSchedulers {

    public static Scheduler worker() {
        return schedulers.BackgroundSchedulers.io();
    }
}
