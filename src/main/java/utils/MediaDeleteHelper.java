/*
 * Removes the app's saved images through the content resolver, and turns a permission refusal into
 * a system consent prompt where the platform has one. deleteMedia tries a direct delete first.
 * createDeleteRequest goes straight to a single prompt for many items. Either returned
 * IntentSender is for the calling activity to start for a result.
 */
package utils;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.velradex.pic.frames.collage.media.Media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Deletes saved creations from the MediaStore. A Media holds its content URI in its display name.
 */
public class MediaDeleteHelper {

    /**
     * Deletes the item's row and returns null, also when it is already gone. When the app may not
     * delete it (an item it no longer owns), returns the system's consent request instead; the
     * caller starts it and calls this again after the user agreed.
     */
    public static IntentSender deleteMedia(Activity activity, Media media) {
        Uri uri = Uri.parse(media.getUri());
        ContentResolver resolver = activity.getContentResolver();
        try {
            // The count of deleted rows isn't checked, so a URI that matches nothing also returns
            // null.
            resolver.delete(uri, null, null);
            return null;
        } catch (SecurityException e) {
            // From Android 11, any SecurityException becomes a delete request for this one URI,
            // and the system deletes the item itself once the user agrees.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return MediaStore.createDeleteRequest(resolver, Collections.singletonList(uri)).getIntentSender();
            }
            // On Android 10, only a RecoverableSecurityException carries a prompt; it grants
            // access, and the item still has to be deleted by a second call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                return ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
            }
            // Any other refusal, and every refusal before Android 10, goes on to the caller.
            throw e;
        }
    }

    /**
     * One consent request for all the items; the system deletes them when the user agrees.
     * Android 11 and later (DeleteCompat.supportsDeleteRequest).
     */
    public static IntentSender createDeleteRequest(Activity activity, List<Media> mediaList) {
        List<Uri> uris = new ArrayList<>();
        for (Media media : mediaList) {
            uris.add(Uri.parse(media.getUri()));
        }
        // No delete is tried here; when the user agrees, the system removes all the listed items
        // together.
        return MediaStore.createDeleteRequest(activity.getContentResolver(), uris).getIntentSender();
    }
}
