/*
 * Static helper built on an RxJava io scheduler and a main-thread Handler; Task is the base whose
 * callbacks subclasses override.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs a Task the way AsyncTask did: onPreExecute on the caller's thread, doInBackground on a
 * worker thread, then onPostExecute on the main thread unless the task was cancelled.
 */
public class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Task task) {
        task.onPreExecute();
        // doInBackground runs on RxJava's io pool; if it throws, the post below is never made and
        // onPostExecute is skipped.
        Schedulers.io().scheduleDirect(() -> {
            Object result = task.doInBackground();
            MAIN.post(() -> {
                // Cancellation is checked only here, so doInBackground runs to the end even after
                // cancel.
                if (!task.cancelled) {
                    task.onPostExecute(result);
                }
            });
        });
    }

    public abstract static class Task {
        /**
         * Volatile because cancel may be called on one thread while this flag is read after the
         * post.
         */
        private volatile boolean cancelled;

        public void onPreExecute() {
        }

        public abstract Object doInBackground();

        public void onPostExecute(Object result) {
        }

        public void cancel() {
            cancelled = true;
        }
    }
}
