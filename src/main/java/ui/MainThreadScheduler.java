package ui;

import io.reactivex.Scheduler;

import uischedulers.MainSchedulers;

/** MainSchedulers.mainThread() under the name the editor uses. */
public class MainThreadScheduler {

    public static Scheduler get() {
        return MainSchedulers.mainThread();
    }
}
