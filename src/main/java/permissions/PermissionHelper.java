/*
 * Decides which storage permissions the running Android version needs, asks for them, and routes
 * the answer back. The static pendingCallback links the two halves: runWithPermission stores it
 * before asking, and the activity must pass its onRequestPermissionsResult arguments to
 * handlePermissionsResult, which takes and clears it and runs it only when everything was granted.
 * The rationale text is also static, shared by every activity that uses the helper.
 */
package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import platform.VersionUtils;
import storage.StorageCompat;

/**
 * Storage permission for the home screen's actions. It asks only for what the manifest declares
 * for the running SDK level: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE (maxSdk 32)
 * from 29, and also WRITE_EXTERNAL_STORAGE (maxSdk 28) before that. An action waiting for the
 * permission runs once it is granted.
 */
public class PermissionHelper {
    /**
     * Marks results as this helper's own; handlePermissionsResult ignores any other code.
     */
    public static final int REQUEST_CODE = 1001;

    private static String rationale;
    /**
     * Holds at most one waiting action: a second request before the answer replaces the first.
     */
    private static Callback pendingCallback;

    public interface Callback {
        void onReady();
    }

    public interface ResultListener {
        void onPartialResult(Result result);

        void onAllGranted();

        void onDenied();

        void onPermanentlyDenied();

        void onCancelled();
    }

    /** The permissions of one request, split by the user's answer. */
    public static class Result {
        public final List<String> granted = new ArrayList<>();
        public final List<String> denied = new ArrayList<>();

        Result(String[] permissions, int[] grantResults) {
            // Pairs by index up to the shorter array, so a surplus entry in either is ignored.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
        }
    }

    public static String[] requiredPermissions() {
        // Checked newest first, so each device takes exactly one branch.
        if (VersionUtils.isTiramisuOrLater()) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (StorageCompat.isScopedStorage()) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** The text shown before asking again, once the user has denied the permission. */
    public static void setRationale(Activity activity, String text) {
        rationale = text;
    }

    public static boolean hasPermissions(Activity activity) {
        for (String permission : requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions that are not held yet; true when it asked. */
    public static boolean requestPermissionsIfNeeded(Activity activity) {
        if (hasPermissions(activity)) {
            return false;
        }
        // Sets no pending action, so its answer only reaches the listener.
        ActivityCompat.requestPermissions(activity, requiredPermissions(), REQUEST_CODE);
        return true;
    }

    /** Runs the action now if the permission is held; else asks, and runs it once granted. */
    public static void runWithPermission(Activity activity, Callback callback) {
        if (hasPermissions(activity)) {
            callback.onReady();
            return;
        }
        pendingCallback = callback;
        String[] permissions = requiredPermissions();
        for (String permission : permissions) {
            // The toast appears at most once per request, for the first permission the system says
            // deserves a rationale; without setRationale no toast is shown.
            if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults, ResultListener listener) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Callback callback = pendingCallback;
        // Cleared before any outcome, so a denied, partial or cancelled answer drops the action,
        // and the caller must call runWithPermission again.
        pendingCallback = null;
        // An empty result means the request was interrupted, not answered.
        if (grantResults.length == 0) {
            listener.onCancelled();
            return;
        }
        Result result = new Result(permissions, grantResults);
        if (result.denied.isEmpty()) {
            listener.onAllGranted();
            if (callback != null) {
                callback.onReady();
            }
        } else if (!result.granted.isEmpty()) {
            // A partial grant reaches only the listener; the waiting action is not run.
            listener.onPartialResult(result);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, result.denied.get(0))) {
            listener.onDenied();
        } else {
            listener.onPermanentlyDenied();
        }
    }
}
