package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class BackgroundSchedulers {

    /** RxJava's io scheduler: worker threads for blocking work. */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
