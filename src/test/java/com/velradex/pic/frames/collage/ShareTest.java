/*
 * Checks the share screen that opens for a saved collage, driven by an intent that carries a Media
 * parcel. open seeds one image in the app's album through TestMedia and keeps its Uri in saved,
 * which the assertions compare with the EXTRA_STREAM of started intents and with content resolver
 * row counts. Share buttons are checked through the started intent, unwrapped from a chooser when
 * there is one. Home, delete and creation mode check flags, static editor state, files on disk and
 * the result intent. Creation mode runs on two share activity classes in different packages, with
 * different dialog ids, through one shared helper.
 */
package com.velradex.pic.frames.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import app.collage2.AppConstants;
import app.collage2.LayoutIds;
import com.velradex.pic.frames.collage.activities.LauncherActivity;
import com.velradex.pic.frames.collage.activities.ShareActivity;
import com.velradex.pic.frames.collage.media.Media;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share screen the editor opens after saving a collage. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Content Uri of the image that open seeded; null until open runs.
     */
    private Uri saved;

    /** Saves one collage into the app's album and opens the share screen as the editor does. */
    private ShareActivity open() throws Exception {
        // Only one image is added, so get(0) is that image.
        saved = TestMedia.add(AppConstants.folderName, 1).get(0);
        Media media = new Media();
        media.setUri(saved.toString());
        media.setFileName("1.jpg");
        Bundle bundle = new Bundle();
        // The screen reads its Media from the media_object parcelable extra.
        bundle.putParcelable("media_object", media);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * Registers a package with the shadow package manager so the screen treats that share target
     * as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The intent a share button started, unwrapped from the chooser when there is one. */
    private static Intent sent(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A chooser wraps the real ACTION_SEND in EXTRA_INTENT, while a direct launch is returned
        // as it is.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    @Test
    public void installedTargetsGetTheSavedImage() throws Exception {
        // The two arrays are parallel: button i must send to package i.
        String[] packages = {"com.facebook.katana", "com.whatsapp", "com.twitter.android", "com.instagram.android"};
        int[] buttons = {LayoutIds.facebook_button, LayoutIds.whatsapp_button, LayoutIds.twitter_button, LayoutIds.instagram_button};
        // Installed before the screen is built, so each button finds its target.
        for (String packageName : packages) {
            install(packageName);
        }
        ShareActivity activity = open();
        for (int i = 0; i < packages.length; i++) {
            // getNextStartedActivity consumes the intent it returns, so each iteration sees only
            // its own button's intent.
            activity.findViewById(buttons[i]).performClick();
            Intent intent = sent(activity);
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals("image/*", intent.getType());
            assertEquals(packages[i], intent.getPackage());
            assertEquals(saved, intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void missingTargetShowsToast() throws Exception {
        // Nothing is installed in this test, so the button starts nothing and shows a toast
        // instead.
        ShareActivity activity = open();
        activity.findViewById(LayoutIds.instagram_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Instagram is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareButtonOpensChooser() throws Exception {
        ShareActivity activity = open();
        activity.findViewById(LayoutIds.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The general share button leaves the package unset so any receiving app can take it.
        assertNull(send.getPackage());
    }

    @Test
    public void homeReturnsToLauncherWithEditorReset() throws Exception {
        ShareActivity activity = open();
        // Set to non-default values so that the reset done by home can be seen.
        AppConstants.photoCount = 4;
        AppConstants.selectedPosition = 2;
        activity.findViewById(LayoutIds.home_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP must be set so that returning to the launcher drops the screens above it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(0, AppConstants.photoCount);
        assertEquals(-1, AppConstants.selectedPosition);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesOnlyTheShownImage() throws Exception {
        // Two other images in the same album, which must survive the delete.
        List<Uri> others = TestMedia.add(AppConstants.folderName, 2);
        ShareActivity activity = open();
        activity.findViewById(LayoutIds.more_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(LayoutIds.delete_button).performClick();
        // Lets the main looper run the work the delete posts, up to 200 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(0, count(saved));
        assertEquals(1, count(others.get(0)));
        assertEquals(1, count(others.get(1)));
        assertTrue(activity.isFinishing());
        // The result carries last_child true, while only the shown image was deleted.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("last_child", false));
    }

    /**
     * Creation mode on both versions of the screen: a double tap on the dialog's delete removes one
     * image, and deleting the last one removes only its own file from the app folder.
     */
    private static void deleteTwiceThenLast(Activity activity, int openId, int deleteId, ArrayList<File> files, File other) {
        activity.findViewById(openId).performClick();
        View delete = ShadowDialog.getLatestDialog().findViewById(deleteId);
        // Two clicks on one dialog's delete view still remove only the first file; the second file
        // survives and the screen stays open.
        delete.performClick();
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(files.get(0).exists());
        assertTrue(files.get(1).exists());
        assertFalse(activity.isFinishing());

        // A fresh dialog is opened to delete the last remaining file.
        activity.findViewById(openId).performClick();
        ShadowDialog.getLatestDialog().findViewById(deleteId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(files.get(1).exists());
        // other.jpg is not in share_path_list and must survive.
        assertTrue(other.exists());
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("last_child", false));
    }

    @Test
    public void creationModeDeletesOnlyTheShownImagesOnBothScreens() throws Exception {
        // Creation mode works on real files in the app folder on external storage, not on
        // MediaStore rows.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        folder.mkdirs();
        File other = new File(folder, "other.jpg");
        assertTrue(other.createNewFile());
        for (int screen = 0; screen < 2; screen++) {
            ArrayList<File> files = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                // The screen index in each name keeps the second pass from reusing the files the
                // first pass deleted.
                files.add(new File(folder, screen + "creation" + i + ".jpg"));
                assertTrue(files.get(i).createNewFile());
            }
            Media media = new Media();
            media.setUri(Uri.fromFile(files.get(0)).toString());
            // share_path, position 0 and the Media Uri all point at the first file, so the screen
            // shows files.get(0) first.
            Intent intent = new Intent().putExtra("isCreation", true).putExtra("position", 0)
                    .putExtra("share_path", files.get(0).getAbsolutePath())
                    .putExtra("share_path_list", new ArrayList<>(files)).putExtra("media_object", media);
            if (screen == 0) {
                deleteTwiceThenLast(Robolectric.buildActivity(ShareActivity.class, intent).setup().get(),
                        LayoutIds.more_button, LayoutIds.delete_button, files, other);
            } else {
                // The second screen is a different ShareActivity class with its own layout, so its
                // open and delete ids come from R.id.
                deleteTwiceThenLast(Robolectric.buildActivity(com.velradex.pic.frames.collage.activity.ShareActivity.class,
                        intent).setup().get(), R.id.delete_layout, R.id.yes_text, files, other);
            }
        }
    }

    private static int count(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[] {MediaStore.Images.Media._ID}, null, null, null)) {
            // Zero rows means the MediaStore entry is gone; the try block closes the cursor.
            return cursor.getCount();
        }
    }
}
