package uischedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class MainSchedulers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    /** Runs work on the main thread, posted to its Looper. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
