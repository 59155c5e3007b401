/*
 * Drives the photo picker under Robolectric against a media library seeded before each test, with
 * a Camera album of one photo and a Holiday album of two. Each test starts the picker through
 * start, which can grant READ_MEDIA_IMAGES, builds the activity with frame extras, and polls with
 * waitFor until the photo grid has items, because loading runs off the main thread. item forces a
 * full measure and layout of the window so the RecyclerViews bind view holders before a position
 * is looked up, and tapPhoto and the strip checks depend on that. The assertions read toasts, the
 * selection text, started intents, result codes and the static overlay bitmap in AppConstants.
 */
package com.velradex.pic.frames.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.pic.frames.collage.activities.MainActivity;
import com.velradex.pic.frames.collage.gallery.PhotoSelectionActivity;
import com.velradex.pic.frames.collage.media.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.collage2.AppConstants;
import app.collage2.AppConstants.CollageLayout;
import app.collage2.LayoutIds;
import app.collage2.ViewIds;

/** Photo selection: albums, grid, selection strip, Done, replace mode and permission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectionTest {
    /**
     * Set by start, and every view helper reads from it, so start must run before any of them.
     */
    private PhotoSelectionActivity activity;

    /**
     * Uris that TestMedia.add returned for the Holiday album, in its order; the single-frame test
     * expects grid position 1 to hold the first of these.
     */
    private List<Uri> holiday;

    @Before
    public void makeLibrary() throws Exception {
        // Newest first: Holiday is the first album, its second photo the first in the grid.
        TestMedia.add("Camera", 1);
        holiday = TestMedia.add("Holiday", 2);
    }

    /** The extras FramesActivity sends for a frame. */
    private static Intent frame(CollageLayout layout) {
        // The Done test checks that these pos and clicked_collage_position values, the layout and
        // the fragment type all reach MainActivity unchanged.
        return new Intent().putExtra("key_frame_type", layout).putExtra("Fragment_Type", "classic")
                .putExtra("pos", 20).putExtra("clicked_collage_position", 4).putExtra("collage", true);
    }

    /**
     * When granted is false nothing is granted, which the permission-panel test needs; in both
     * cases start still waits for a non-empty photo grid.
     */
    private void start(Intent extras, boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication())
                    .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectionActivity.class)
                .putExtras(extras);
        // setup() runs create, start, resume and makes the window visible, so the views exist
        // before the grid is polled.
        activity = Robolectric.buildActivity(PhotoSelectionActivity.class, intent).setup().get();
        // Both checks are needed: the adapter is attached only after loading, and getItemCount on
        // a null adapter would throw.
        waitFor(() -> photos().getAdapter() != null && photos().getAdapter().getItemCount() > 0);
    }

    private void start(CollageLayout layout) {
        start(frame(layout), true);
    }

    /** The albums and photos load on a worker thread, then build their views on the main thread. */
    private void waitFor(BooleanSupplier condition) {
        // Gives up after 250 rounds, about 5 seconds of real sleep plus 15 seconds of looper time,
        // and the final assertTrue then fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                // The real sleep lets the worker thread progress, and idling the paused main
                // looper then runs whatever it posted.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Advancing 60 ms of looper time also fires delayed posts, not only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        assertTrue(condition.getAsBoolean());
    }

    private RecyclerView photos() {
        return activity.findViewById(ViewIds.photo_recycler);
    }

    private RecyclerView albums() {
        return activity.findViewById(ViewIds.bucket_recycler);
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions not laid out yet, so the decor
     * view is first measured and laid out at a fixed 1080 by 1920; a position that does not fit
     * would still give null and a NullPointerException here.
     */
    private View item(RecyclerView list, int position, int id) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void tapPhoto(int position) {
        item(photos(), position, ViewIds.photo_container).performClick();
    }

    private String selectionText() {
        return ((TextView) activity.findViewById(LayoutIds.selectionText)).getText().toString();
    }

    @Test
    public void doneChecksTheCountThenOpensTheEditorWithTheFrameExtras() {
        start(CollageLayout.DOUBLE);
        // Two albums, Camera and Holiday, as seeded in makeLibrary.
        assertEquals(2, albums().getAdapter().getItemCount());
        tapPhoto(0);
        assertEquals("1 Photo is selected.", selectionText());
        // With one photo selected for a DOUBLE frame, Done shows only a toast and starts nothing.
        activity.findViewById(ViewIds.done_image).performClick();
        assertEquals("please select 2 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Tapping position 0 again adds the same photo a second time, and the count reaches two,
        // so duplicates count toward the frame's total.
        tapPhoto(0);
        assertEquals("2 Photos are selected.", selectionText());
        activity.findViewById(ViewIds.done_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The selection arrives as a Serializable ArrayList with one entry per selected photo.
        assertEquals(2, ((ArrayList<?>) intent.getSerializableExtra("selected_photos_list")).size());
        assertEquals(20, intent.getIntExtra("pos", -1));
        assertEquals(4, intent.getIntExtra("clicked_collage_position", -1));
        assertEquals(CollageLayout.DOUBLE, intent.getSerializableExtra("key_frame_type"));
        assertEquals("classic", intent.getStringExtra("Fragment_Type"));
    }

    @Test
    public void albumTapShowsItsPhotos() {
        start(CollageLayout.FOUR);
        int first = photos().getAdapter().getItemCount();
        item(albums(), 1, ViewIds.bucket_card).performClick();
        // Waits for the count to change, since the chosen album's photos reload off the main
        // thread.
        waitFor(() -> photos().getAdapter().getItemCount() != first);
        // Holiday shows 2 photos at start and Camera shows 1 after the tap, so the two counts sum
        // to 3.
        assertEquals(3, first + photos().getAdapter().getItemCount());
    }

    @Test
    public void removeTakesAPhotoOutOfTheStrip() {
        start(CollageLayout.TRIPLE);
        tapPhoto(0);
        tapPhoto(0);
        RecyclerView strip = activity.findViewById(LayoutIds.photoList);
        // Clicking the overlay on the strip's first entry removes it, so two entries drop to one
        // and the text turns singular.
        item(strip, 0, ViewIds.remove_overlay).performClick();
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals("1 Photo is selected.", selectionText());
    }

    @Test
    public void singleFrameOpensTheEditorWithExactlyTheTappedPhoto() {
        start(CollageLayout.SINGLE);
        // A SINGLE frame hides the selection area, and a tap goes straight to the editor.
        assertEquals(View.GONE, activity.findViewById(LayoutIds.selectionLayout).getVisibility());
        tapPhoto(1);
        ArrayList<?> paths = (ArrayList<?>) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("selected_photos_list");
        assertEquals(1, paths.size());
        // Grid position 1 holds the Holiday photo that TestMedia.add returned first, and its Uri
        // string is the only path sent.
        assertEquals(holiday.get(0).toString(), paths.get(0));
    }

    @Test
    public void stripStopsAtTheFrameCount() {
        start(CollageLayout.MASK2FRAMES);
        tapPhoto(0);
        tapPhoto(0);
        // This third tap, on a different photo, would exceed the two slots of MASK2FRAMES, so only
        // the toast appears and the strip stays at two.
        tapPhoto(1);
        assertEquals("Maximum 2 photos can be selected.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) activity.findViewById(LayoutIds.photoList)).getAdapter().getItemCount());
    }

    @Test
    public void onlyTheBackKeyClosesThePicker() {
        start(CollageLayout.DOUBLE);
        // A volume key leaves the picker open, and only KEYCODE_BACK finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replaceModeDecodesThePhotoIntoTheSlotAndReturnsOk() {
        // Cleared first because the field is static and could otherwise still hold a bitmap from
        // an earlier test.
        AppConstants.overlayBitmap2 = null;
        // The editor's slot dialog sends only these two.
        start(new Intent().putExtra("replace", true).putExtra("from", 1), true);
        tapPhoto(0);
        assertNotNull(AppConstants.overlayBitmap2);
        // The width check pins the size the replace path decodes the seeded photo to.
        assertEquals(240, AppConstants.overlayBitmap2.getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionPanelAsksForMediaAccessAndOpensAppSettings() {
        // Started without the media permission, so the panel must be visible.
        start(frame(CollageLayout.DOUBLE), false);
        View panel = activity.findViewById(LayoutIds.permissionLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        activity.findViewById(LayoutIds.permissionButton).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The request holds at least two permissions, with READ_MEDIA_IMAGES second.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[1]);
        // Only the second result is granted, and that is enough for the panel to hide; 33 is
        // passed as the request code.
        activity.onRequestPermissionsResult(33, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, panel.getVisibility());

        activity.findViewById(LayoutIds.appSettingsButton).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's details page through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void mediaParcelKeepsANullDate() {
        // The id is left unset, so the parcel must record its absence and still read back exactly
        // as many fields as were written.
        Media media = new Media();
        media.setUri("content://media/external/images/media/7");
        media.setFileName("collage.png");
        Parcel parcel = Parcel.obtain();
        media.writeToParcel(parcel, 0);
        // A trailing string after the Media shows whether createFromParcel consumes exactly what
        // writeToParcel wrote; reading next back proves no field is skipped or over-read.
        parcel.writeString("next");
        parcel.setDataPosition(0);
        Media copy = Media.CREATOR.createFromParcel(parcel);
        assertEquals("content://media/external/images/media/7", copy.getUri());
        assertNull(copy.getId());
        assertEquals("next", parcel.readString());

        // A set id must survive the round trip as a Long.
        media.setId(42L);
        parcel = Parcel.obtain();
        media.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(Long.valueOf(42L), Media.CREATOR.createFromParcel(parcel).getId());
    }
}
