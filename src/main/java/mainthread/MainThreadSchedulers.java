package mainthread;

import io.reactivex.Scheduler;

import uischedulers.MainSchedulers;

/** MainSchedulers.mainThread() under the name the photo gallery uses. */
public class MainThreadSchedulers {

    public static Scheduler mainThread() {
        return MainSchedulers.mainThread();
    }
}
