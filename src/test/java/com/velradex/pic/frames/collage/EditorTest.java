/*
 * Tests the collage editor with real pixel rendering, so tests can check the colours actually
 * drawn and saved. start launches MainActivity with generated photos and blocks until the named
 * frame fragment appears. The tests then click tabs and tool-list rows and check the results in
 * static AppConstants fields, view state or pixels. Helpers click the first view with a listener
 * in a bound row, wait on conditions while running both the main looper and real time, and count
 * matching pixels by sampling every second row and column. Several tests call start more than
 * once; each call replaces activity with a fresh MainActivity.
 */
package com.velradex.pic.frames.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.pic.frames.collage.activities.MainActivity;
import com.velradex.pic.frames.collage.activities.ShareActivity;
import com.velradex.pic.frames.collage.media.Media;
import com.velradex.pic.frames.collage.seekBar.DiscreteSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.collage.base.CollageFragment;
import app.collage2.AppConstants;
import app.collage2.AppConstants.CollageLayout;
import app.collage2.ColorIds;
import app.collage2.DrawableIds;
import app.collage2.LayoutIds;
import app.collage2.StickerView;
import app.collage2.ViewIds;

/** The editor: opening a frame with photos, each tool, save, and leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The editor under test, replaced by every call to start; all view lookups go through it.
     */
    private MainActivity activity;

    /** Starts the editor as the photo screen does, with generated photos, and waits for the frame. */
    private void start(CollageLayout layout, String type, int pos, int photos, String tag) throws Exception {
        // Photos are added to a "Holiday" album, and their uris are passed as strings, the way the
        // photo screen sends them.
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : TestMedia.add("Holiday", photos)) {
            paths.add(uri.toString());
        }
        // Granting the read permission lets the editor open the generated photos instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("selected_photos_list", paths).putExtra("pos", pos).putExtra("key_frame_type", layout)
                .putExtra("clicked_collage_position", pos).putExtra("Fragment_Type", type);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The frame fragment is added after the photos load, so setup alone does not make it
        // present.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
    }

    /**
     * A two-photo DOUBLE layout of type "classic" at position 20, used by most tests as the
     * starting frame.
     */
    private void classic() throws Exception {
        start(CollageLayout.DOUBLE, "classic", 20, 2, "2f21");
    }

    /**
     * Up to 300 rounds, each advancing the main looper 20 ms and sleeping 20 ms of real time. The
     * real sleep gives work on other threads time to post back. The final assertion fails the test
     * if the condition never became true.
     */
    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private ViewFlipper flipper() {
        return view(ViewIds.pageFlipper);
    }

    /** Clicks row position of a tool list, as a finger on its thumbnail. */
    private void clickRow(int listId, int position) {
        RecyclerView list = view(listId);
        // The row must exist in the adapter before it can be bound and clicked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A 1080 by 300 strip is laid out, scrolled to the row and laid out again, so the holder
        // for that position is bound and findViewHolderForAdapterPosition finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 300);
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, checking v before its children. It returns the first view that has a click
     * listener, which may be the row itself or a view inside it, or null if none has one.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tab(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CollageFragment fragment() {
        // The editor uses the framework fragment manager, so the current frame is the fragment in
        // fr_layout.
        return (CollageFragment) activity.getFragmentManager().findFragmentById(LayoutIds.fr_layout);
    }

    @Test
    public void opensEachFrameKindWithThePhotosInItsSlots() throws Exception {
        classic();
        // Two photos fill two static bitmaps; waiting for the second means both slots were loaded.
        waitFor(() -> AppConstants.overlayBitmap2 != null);
        assertNotNull(AppConstants.overlayBitmap1);
        start(CollageLayout.MASK2FRAMES, "cross", 113, 2, "22f114");
        // A shape frame with one photo still fills overlayBitmap1.
        start(CollageLayout.SHAPES, "shapes", 161, 1, "11f162");
        assertNotNull(AppConstants.overlayBitmap1);
    }

    @Test
    public void layoutStripShowsAnotherLayoutOfTheSameType() throws Exception {
        classic();
        tab(ViewIds.textTab);
        assertEquals(View.VISIBLE, flipper().getVisibility());
        // The text tab shows flipper page 14, and row 3 there swaps in a different frame fragment.
        assertEquals(14, flipper().getDisplayedChild());
        clickRow(ViewIds.fontRecycler2, 3);
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("2f20") != null);
    }

    /** A finger down on the first slot's photo, as the slot's touch listener sees it. */
    private void tapSlot() {
        // A single ACTION_DOWN at (5, 5) is enough for the slot's listener to select it.
        fragment().slotView1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingASlotSelectsIt() throws Exception {
        classic();
        tab(ViewIds.textTab);
        assertNull(fragment().previewView1.getBackground());
        tapSlot();
        assertNotNull(fragment().previewView1.getBackground());
        // Selecting the first slot sets the shared index to 1, and its preview gets a background
        // as the selection mark.
        assertEquals(1, AppConstants.selectedFrameIndex);
    }

    @Test
    public void effectFiltersTheSelectedSlot() throws Exception {
        classic();
        tapSlot();
        // Clearing the field first means the wait below can only pass on a bitmap produced by this
        // filter click.
        AppConstants.overlayBitmap9 = null;
        tab(ViewIds.filterTab);
        assertEquals(3, flipper().getDisplayedChild());
        clickRow(ViewIds.effectRecycler, 2);
        waitFor(() -> AppConstants.overlayBitmap9 != null);
        // The filtered result must differ from the slot's unfiltered photo.
        assertFalse(AppConstants.overlayBitmap9.sameAs(AppConstants.overlayBitmap1));
    }

    @Test
    public void slidersSetBorderSpacingAndMaskZoom() throws Exception {
        classic();
        tab(ViewIds.overlayTab);
        ((DiscreteSeekBar) view(ViewIds.borderSeekBar)).setProgress(20);
        // A border progress of 20 gives each slot a margin of 10 px.
        assertEquals(10, ((ViewGroup.MarginLayoutParams) fragment().slotView1.getLayoutParams()).topMargin);
        ((DiscreteSeekBar) view(ViewIds.frameOpacitySeekBar)).setProgress(30);
        assertEquals(30f, ZoomableRelativeLayout.spacingProgress, 0f);
        start(CollageLayout.MASK2FRAMES, "cross", 112, 2, "22f113");
        // The masked frame hides the border controls, and the same seek bar drives the mask zoom
        // instead: 40 gives a scale of 0.8.
        assertEquals(View.GONE, view(ViewIds.borderControls).getVisibility());
        ((DiscreteSeekBar) view(ViewIds.frameOpacitySeekBar)).setProgress(40);
        assertEquals(0.8f, view(ViewIds.maskFrame).getScaleX(), 0.001f);
        assertEquals(40f, ZoomableRelativeLayout.zoomLevel, 0f);
    }

    /** Pixels within 8 per channel of colour, in every second row and column. */
    private static int pixelsOf(Bitmap bitmap, int colour) {
        // On a 100 by 100 bitmap, this samples 50 × 50 = 2500 pixels.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                count += near(bitmap.getPixel(x, y), colour) ? 1 : 0;
            }
        }
        return count;
    }

    private static boolean near(int p, int colour) {
        // Alpha is ignored. The tolerance of 8 on each channel absorbs rounding from scaling and
        // JPEG compression.
        return Math.abs(Color.red(p) - Color.red(colour)) <= 8 && Math.abs(Color.green(p) - Color.green(colour)) <= 8
                && Math.abs(Color.blue(p) - Color.blue(colour)) <= 8;
    }

    /** The canvas as the Save tab captures it. */
    private Bitmap canvas() {
        return render(view(ViewIds.canvasLayout));
    }

    @Test
    public void backgroundColourOrPatternShowsBehindThePhotosAndIsSaved() throws Exception {
        classic();
        tab(ViewIds.backgroundTab);
        clickRow(ViewIds.colorRecycler, 2);
        int colour = ContextCompat.getColor(activity, ColorIds.text_color_3);
        // Colour row 2 paints text_color_3 behind the photos, so samples of that colour appear on
        // the canvas.
        assertTrue(pixelsOf(canvas(), colour) > 0);
        clickRow(ViewIds.toolRecycler, 1);
        assertEquals(1, AppConstants.pageIndex);
        // The pattern's top-left pixel is used as its sample colour, and choosing the pattern
        // leaves none of the earlier colour.
        int pattern = AppConstants.backgroundDrawable.getBitmap().getPixel(0, 0);
        assertEquals(0, pixelsOf(canvas(), colour));
        assertTrue(pixelsOf(canvas(), pattern) > 0);

        // a new layout restores the pattern, and the saved JPEG has it
        tab(ViewIds.textTab);
        clickRow(ViewIds.fontRecycler2, 3);
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("2f20") != null);
        // The newly loaded layout keeps the pattern, because it is held in
        // AppConstants.backgroundDrawable rather than by the fragment.
        assertTrue(pixelsOf(canvas(), pattern) > 0);
        tab(ViewIds.doneTab);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Media media = shadowOf(activity).getNextStartedActivity().getExtras().getParcelable("media_object");
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(media.getUri()))) {
            // The saved file is a JPEG, so the colour tolerance in near is what lets the pattern
            // match after decoding.
            assertTrue(pixelsOf(BitmapFactory.decodeStream(in), pattern) > 0);
        }

        start(CollageLayout.MASK2FRAMES, "cross", 113, 2, "22f114");
        // Even a new MainActivity with a masked frame starts with the pattern, because the pattern
        // is kept in a static field.
        assertTrue(pixelsOf(canvas(), pattern) > 0);
        tab(ViewIds.backgroundTab);
        clickRow(ViewIds.colorRecycler, 2);
        assertTrue(pixelsOf(canvas(), colour) > 0);
    }

    @Test
    public void frameOverlayCoversTheCollage() throws Exception {
        classic();
        tab(ViewIds.frameTab);
        clickRow(ViewIds.frameRecycler, 2);
        // Frame row 2 stores the frame_2 drawable id in photoCount, and row 0 sets it back to 0.
        assertEquals(DrawableIds.frame_2, AppConstants.photoCount);
        assertNotNull(((ImageView) view(ViewIds.previewImage)).getDrawable());
        clickRow(ViewIds.frameRecycler, 0);
        assertEquals(0, AppConstants.photoCount);
    }

    @Test
    public void stickerCategoryOpensItsPageAndAStickerIsAdded() throws Exception {
        classic();
        tab(ViewIds.spacingTab);
        clickRow(ViewIds.mainRecycler, 1);
        // Opening a sticker category shows flipper page 7, and back returns to page 5.
        assertEquals(8, ((RecyclerView) view(ViewIds.mainRecycler)).getAdapter().getItemCount());
        assertEquals(7, flipper().getDisplayedChild());
        ViewGroup container = view(ViewIds.collageContainer);
        int before = container.getChildCount();
        clickRow(ViewIds.patternRecycler, 0);
        assertEquals(before + 1, container.getChildCount());
        StickerView sticker = (StickerView) container.getChildAt(before);
        activity.onBackPressed();
        assertEquals(5, flipper().getDisplayedChild());

        // the 400 px art shows 120 px wide, centred on (c, c); its body moves with a drag
        int c = activity.getResources().getDisplayMetrics().widthPixels / 2;
        Bitmap art = sticker.image;
        int colour = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        // Dragging by 50 px moves the 120 px body from c-60..c+60 to c-10..c+110.
        stickerTouch(sticker, MotionEvent.ACTION_DOWN, c, c);
        stickerTouch(sticker, MotionEvent.ACTION_MOVE, c + 50, c);
        stickerTouch(sticker, MotionEvent.ACTION_UP, c + 50, c);
        // The 5 by 5 crop at c-42 is now outside the body, so it has no matches. The crop at c+88
        // is inside it, so all 9 sampled points (x and y at 0, 2 and 4) match the art's centre
        // colour.
        assertEquals(0, pixelsOf(Bitmap.createBitmap(render(sticker), c - 42, c - 2, 5, 5), colour));
        assertEquals(9, pixelsOf(Bitmap.createBitmap(render(sticker), c + 88, c - 2, 5, 5), colour));
        // the flip handle, bottom-left, mirrors the image
        stickerTouch(sticker, MotionEvent.ACTION_DOWN, c + 50 - 60, c + 60);
        boolean changed = false;
        // art still holds the old bitmap while sticker.image is replaced. Each new pixel must
        // equal the old one mirrored in x, checking every tenth row. changed rules out an image
        // that looks the same mirrored.
        for (int x = 0; x < art.getWidth(); x++) {
            for (int y = 0; y < art.getHeight(); y += 10) {
                assertTrue(near(art.getPixel(art.getWidth() - 1 - x, y), sticker.image.getPixel(x, y)));
                changed |= art.getPixel(x, y) != sticker.image.getPixel(x, y);
            }
        }
        assertTrue(changed);
        // the delete handle, top-right
        stickerTouch(sticker, MotionEvent.ACTION_DOWN, c + 50 + 60, c - 60);
        assertEquals(before, container.getChildCount());
    }

    private static void stickerTouch(View sticker, int action, int x, int y) {
        // Coordinates are in the sticker view's own space, which is where the c-based positions
        // above are measured.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Bitmap render(View v) {
        // The view must already have a size; a 0 width or height makes Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void textDialogAddsATextStickerOrCancels() throws Exception {
        classic();
        View collage = ((ViewGroup) view(ViewIds.collageContainer)).getChildAt(0);
        tab(ViewIds.overlayButton);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text dialog lists 20 fonts.
        assertEquals(20, ((RecyclerView) dialog.findViewById(com.velradex.pic.frames.collage.R.id.font_list))
                .getAdapter().getItemCount());
        dialog.findViewById(com.velradex.pic.frames.collage.R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
        // The pixel count with no text is the baseline the added text must exceed.
        int empty = paintedPixels(collage);
        tab(ViewIds.overlayButton);
        ViewGroup box = dialog.findViewById(com.velradex.pic.frames.collage.R.id.text_container);
        ((EditText) box.getChildAt(box.getChildCount() - 1)).setText("Hello");
        dialog.findViewById(com.velradex.pic.frames.collage.R.id.done_button).performClick();
        // The dialog closes and the text is drawn after posted work, hence the 300 ms advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(dialog.isShowing());
        assertTrue(paintedPixels(collage) > empty);
    }

    private static int paintedPixels(View v) {
        // Math.max(1, ...) keeps createBitmap from failing on a view that has not been laid out
        // yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                // Counts samples that are not fully transparent black, which is every pixel
                // something was drawn on.
                count += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void doneSavesTheCollageAndOpensTheShareScreen() throws Exception {
        classic();
        tab(ViewIds.doneTab);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Media media = next.getExtras().getParcelable("media_object");
        Uri saved = Uri.parse(media.getUri());
        try (Cursor row = activity.getContentResolver().query(saved, new String[]{MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The saved image gets a name of digits followed by .jpg, stored in the app's album
            // folder.
            assertTrue(row.getString(0).matches("\\d+\\.jpg"));
            assertEquals(AppConstants.folderName, row.getString(1));
        }
    }

    @Test
    public void backClosesThePanelThenTwicePressedLeavesAsTheExitTabDoes() throws Exception {
        classic();
        tab(ViewIds.frameTab);
        activity.onBackPressed();
        // The second of idling lets the panel's hide finish; afterwards the flipper is invisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, flipper().getVisibility());
        // With the panel closed, the first back press only arms the exit and does not finish the
        // editor.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Waiting 2100 ms lets the first press lapse, so the next press arms the exit again and
        // only the press after it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving clears the static photo bitmaps.
        assertNull(AppConstants.overlayBitmap1);
        classic();
        // The exit tab finishes the editor with one click, without the double press.
        tab(ViewIds.exitTab);
        assertTrue(activity.isFinishing());
    }
}
