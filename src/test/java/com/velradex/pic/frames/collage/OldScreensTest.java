/*
 * Exercises the older screens: home, frame browser, photo picker, editor, creations grid and share
 * screen. Each activity is built directly with the intent extras the previous screen would send.
 * setUp runs AsyncTask work inline and grants the storage and media permissions so the screens
 * load without prompts. layout and item give the decor a fixed 1080 by 1920 size so RecyclerView
 * holders are bound before a test clicks them. creations writes real JPEG files into the app's
 * folder on external storage for the creations and share tests. Most checks read the intents each
 * screen starts through the Robolectric shadows rather than following them.
 */
package com.velradex.pic.frames.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.pic.frames.collage.activity.CreationDisplayActivity;
import com.velradex.pic.frames.collage.activity.FramesActivity;
import com.velradex.pic.frames.collage.activity.LauncherActivity;
import com.velradex.pic.frames.collage.activity.ShareActivity;
import com.velradex.pic.frames.collage.activities.MainActivity;
import com.velradex.pic.frames.collage.exitpage_new.ExitActivity;
import com.velradex.pic.frames.collage.multi_imagepicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.collage2.AppConstants;
import app.collage2.AppConstants.CollageLayout;
import app.collage2.LayoutIds;
import scripts.ScriptParser;

/** The older-version screens in activity/ and multi_imagepicker/, each started directly. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Before
    public void setUp() {
        // AsyncTask background work runs on the calling thread, so only the posted results wait
        // for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granting all three image permissions lets the screens skip their permission requests
        // whatever API level Robolectric simulates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle(long ms) {
        // idle(0) runs only what is already due; larger values advance the device clock so delayed
        // clicks and posted updates fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Without an explicit measure and layout the decor has no size and RecyclerViews bind no
        // holders.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View item(Activity activity, int recyclerId, int position) {
        layout(activity);
        RecyclerView list = activity.findViewById(recyclerId);
        // Null for positions outside the 1920-pixel layout, so callers ask only for early
        // positions.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ArrayList<File> creations(int count) throws Exception {
        // The files go into the app's own folder on external storage, where the creations screen
        // looks for them.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        folder.mkdirs();
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(folder, "creation" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a real 40 by 30 JPEG, so decoding it on the screens succeeds.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Returned in creation order, creation0 first, so tests can tell which file a screen
            // showed.
            files.add(file);
        }
        return files;
    }

    @Test
    public void oldHomeScreenOpensFramesCreationsStorePagesAndExitPage() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(0);
        activity.findViewById(R.id.collage_templates).performClick();
        // Idling 250 ms lets any delayed click handling run before the started intent is read.
        idle(250);
        assertEquals(FramesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.creations).performClick();
        idle(250);
        assertEquals(CreationDisplayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rate_us).performClick();
        idle(250);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate us opens the app_url string as a VIEW intent.
        assertEquals(activity.getString(R.string.app_url), rate.getDataString());
        // Without a promo script the tiles fall back to the built-in entries 6 to 8.
        activity.findViewById(R.id.app_image_5).performClick();
        assertEquals(ScriptParser.PLAY_STORE_LINKS[7], shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();
        // Back does not finish the home screen; it starts ExitActivity for a result.
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void oldFrameBrowserFiltersByCategoryAndOpensPickerWithFrameExtras() throws Exception {
        FramesActivity activity = Robolectric.buildActivity(FramesActivity.class).setup().get();
        idle(0);
        // The help dialog opens and closes synchronously, so no idling surrounds it.
        activity.findViewById(R.id.help_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.helpok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.done).performClick();
        ListView groups = activity.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, groups.getVisibility());
        groups.performItemClick(null, 3, 3); // DOUBLE FRAMES: the double frames, then the two-photo masks
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // DOUBLE lists every double frame followed by every two-photo mask, so the count is the
        // sum of both arrays.
        assertEquals(AppConstants.thumbnailIds2.length + AppConstants.stickerIds1.length, grid.getAdapter().getItemCount());

        item(activity, R.id.recycler_view, 1).findViewById(LayoutIds.T).performClick();
        idle(250);
        Intent picker = null;
        for (int i = 0; i < 100 && picker == null; i++) { // the picker is started from a worker thread
            picker = shadowOf(activity).getNextStartedActivity();
            // Plain sleeps without looper idling are enough here, since the worker thread starts
            // the picker itself; the wait lasts at most about two seconds.
            if (picker == null) Thread.sleep(20);
        }
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(CollageLayout.DOUBLE, picker.getSerializableExtra("key_frame_type"));
        // pos 17 is the global position: 16 frames before DOUBLE plus its index 1.
        assertEquals(17, picker.getIntExtra("pos", -1));
        assertEquals(1, picker.getIntExtra("clicked_collage_position", -1));
        assertEquals("classic", picker.getStringExtra("Fragment_Type"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oldPickerSelectsUpToTheFrameCountAndOpensEditorWithThePaths() throws Exception {
        // The single Home photo is kept as the camera shot used later; TestMedia.add returns the
        // new photos' URIs.
        Uri shot = TestMedia.add("Home", 1).get(0);
        TestMedia.add("Trip", 4); // the newest photos, so "Trip" comes right after "All Photos"
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra("key_frame_type", CollageLayout.DOUBLE).putExtra("pos", 17)
                .putExtra("clicked_collage_position", 1).putExtra("Fragment_Type", "classic");
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, start).setup().get();
        idle(0);
        // Three folders: All Photos, then Trip, then Home.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.gallery_folders_recycler_view)).getAdapter().getItemCount());
        int grid = R.id.photoPickerFragment; // the fragment's grid takes the id of its <fragment> tag
        // All Photos starts with all five photos.
        assertEquals(5, ((RecyclerView) activity.findViewById(grid)).getAdapter().getItemCount());
        item(activity, R.id.gallery_folders_recycler_view, 1).performClick(); // the "Trip" folder
        // Picking the Trip folder narrows the grid to its four photos.
        assertEquals(4, ((RecyclerView) activity.findViewById(grid)).getAdapter().getItemCount());

        item(activity, grid, 0).performClick();
        activity.findViewById(R.id.done_layout).performClick();
        // Done with fewer photos than a DOUBLE frame holds only shows a toast naming the count.
        assertEquals("please select 2 images", ShadowToast.getTextOfLatestToast());
        Bundle camera = new Bundle(); // the second photo comes from the camera: its path is kept, then the shot returns
        camera.putString("camera_photo_path", shot.toString());
        // Restoring the state hands the picker a camera path, and the RESULT_OK for request 1 then
        // adds that photo as the second selection.
        activity.onRestoreInstanceState(camera);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        item(activity, grid, 2).performClick();
        // Once the frame's count of two is reached, a further selection is refused with a toast.
        assertEquals("Maximum 2 images only", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.done_layout).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // Index 1 is the camera photo, after the gallery pick at index 0.
        assertEquals(shot.toString(), editor.getStringArrayListExtra("selected_photos_list").get(1));
        assertEquals(CollageLayout.DOUBLE, editor.getSerializableExtra("key_frame_type"));
        assertEquals(17, editor.getIntExtra("pos", -1));

        // the editor decodes both picked photos: each starts with its saturated gradient colour
        AppConstants.overlayBitmap1 = null;
        // Clearing both static bitmaps makes the loop below wait for this editor's own decodes.
        AppConstants.overlayBitmap2 = null;
        Robolectric.buildActivity(MainActivity.class, editor).setup();
        // Waits up to 300 rounds of 20 ms device time plus 20 ms real sleep for the second bitmap.
        for (int i = 0; i < 300 && AppConstants.overlayBitmap2 == null; i++) {
            idle(20);
            Thread.sleep(20);
        }
        for (Bitmap photo : new Bitmap[]{AppConstants.overlayBitmap1, AppConstants.overlayBitmap2}) {
            float[] hsv = new float[3];
            Color.colorToHSV(photo.getPixel(2, 2), hsv);
            // hsv[1] is the saturation; above 0.5 shows that real photo pixels were decoded rather
            // than a grey or empty bitmap.
            assertTrue(hsv[1] > 0.5f);
        }
    }

    @Test
    public void oldCreationsGridOpensShareScreenInCreationModeAndDropsDeletedFiles() throws Exception {
        ArrayList<File> files = creations(2);
        CreationDisplayActivity activity = Robolectric.buildActivity(CreationDisplayActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.creation_recycle);
        // The grid lists the files present in the folder when the activity is built.
        assertEquals(2, grid.getAdapter().getItemCount());
        item(activity, R.id.creation_recycle, 0).findViewById(R.id.creation_card_view).performClick();
        idle(250);
        // The share screen is started for a result so it can report deletions back.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isCreation", false));
        ArrayList<File> shown = (ArrayList<File>) share.getSerializableExtra("share_path_list");
        // share_path is the tapped file, and share_path_list holds the full set the share screen
        // can swipe through.
        assertEquals(shown.get(0).getAbsolutePath(), share.getStringExtra("share_path"));
        assertTrue(files.contains(shown.get(0)));

        ArrayList<String> deleted = new ArrayList<>();
        deleted.add(shown.get(0).getAbsolutePath());
        // Simulates the share screen returning with the first shown file deleted.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK,
                new Intent().putExtra("deleted_paths_list", deleted).putExtra("last_child", false));
        idle(300);
        // After the result and a 300 ms idle, the grid holds only the file that was not deleted.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void oldShareScreenSharesToAppDeletesShownImageAndGoesHome() throws Exception {
        ArrayList<File> files = creations(2);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // A package named com.whatsapp is installed so its share button finds a target; the
        // facebook_layout button below finds none and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("isCreation", true).putExtra("position", 1)
                .putExtra("share_path", files.get(1).getAbsolutePath()).putExtra("share_path_list", new ArrayList<>(files));
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();

        activity.findViewById(R.id.whatsapp_layout).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("creation1.jpg", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        activity.findViewById(R.id.facebook_layout).performClick();
        assertEquals("Facebook is not currently installed on your phone", ShadowToast.getTextOfLatestToast());

        long t = SystemClock.uptimeMillis(); // a left-to-right swipe shows the previous image, which is then shared
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 450, 500, 0));
        // The finger moves 700 pixels to the right within 40 ms.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 800, 500, 0));
        activity.findViewById(R.id.whatsapp_layout).performClick();
        assertEquals("creation0.jpg", ((Uri) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        activity.findViewById(R.id.delete_layout).performClick();
        // Confirming with yes deletes the image on screen, which after the swipe is creation0.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_text).performClick();
        idle(200);
        assertFalse(files.get(0).exists());
        assertTrue(files.get(1).exists());
        // The result carries the deleted path, the same extra the creations grid consumes in the
        // previous test.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(files.get(0).getAbsolutePath(),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("deleted_paths_list").get(0));
        // The deleted image's view leaves the flipper, so one child remains.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.viewFlipper)).getChildCount());
        activity.findViewById(R.id.whatsapp_layout).performClick(); // shares the image left, not the deleted one
        assertEquals("creation1.jpg", ((Uri) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        activity.findViewById(R.id.home_layout).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        // Home starts the old launcher and finishes the share screen.
        assertEquals(LauncherActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
