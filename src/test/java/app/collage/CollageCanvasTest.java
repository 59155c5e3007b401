/*
 * Robolectric tests with native graphics that host collage fragments in a bare activity at a fixed
 * 600 x 600 size. They check what each slot shows and how it answers touches, drags, drops and
 * double-taps. Slot photos and flags live in static fields, which photos() resets before every
 * test. Each test hosts a layout, sends MotionEvents or DragEvents built by the helpers, and reads
 * back drawables, image matrices, static flags and started intents.
 */
package app.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import app.collage.base.CollageFragment;
import app.collage2.AppConstants;
import app.collage2.AppConstants.CollageLayout;
import app.collage2.FrameIds;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage2.SlotFlags;
import app.collage2.ViewIds;
import app.collage3.CollageDragListener;
import com.velradex.pic.frames.collage.activities.MainActivity;
import com.velradex.pic.frames.collage.gallery.PhotoSelectionActivity;
import common.ThumbnailIds;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import panels.ClassicPanel;
import shapes.ShapeFragment;

/** The collage fragments the editor shows, hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageCanvasTest {

    /**
     * The activity of the most recent host() call; doubleTapReplacesTheSlotPhoto reads the picker
     * intent from it.
     */
    private AppCompatActivity activity;

    @Before
    public void photos() {
        // These statics persist from one test to the next, so each test starts from known flags,
        // the first page, and two fresh 300 x 300 photos: red for slot 1 and blue for slot 2.
        SlotFlags.reset();
        AppConstants.pageIndex = 0;
        AppConstants.overlayBitmap1 = solid(Color.RED);
        AppConstants.overlayBitmap2 = solid(Color.BLUE);
    }

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Adds the fragment as MainActivity.showFragment does and lays it out on a 600x600 canvas. */
    private <T extends CollageFragment> T host(T fragment, CollageLayout mode, Bundle args) {
        // setup() takes the activity through to resumed, so the fragment is added to a live host.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment.setArguments(args);
        fragment.layoutMode = mode;
        // commitNow runs the transaction at once, so getView() below already returns the created
        // view.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // Measuring and laying out by hand fixes the canvas at 600 x 600, so the pixel positions
        // in the tests don't depend on the default display.
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 600, 600);
        return fragment;
    }

    private TwoFrameFragment twoMasks() {
        Bundle args = new Bundle();
        args.putInt("layout", LayoutIds2.mask2Layout1);
        args.putInt("frame1", FrameIds.mask2Set1Frame1);
        args.putInt("frame2", FrameIds.mask2Set1Frame2);
        // The mask test shows this set splits the square into a left strip for slot 1 and a right
        // strip for slot 2.
        return host(new TwoFrameFragment(), CollageLayout.MASK2FRAMES, args);
    }

    private static int pixel(ImageView view, int x, int y) {
        // Reads the drawable's own bitmap; the mask tests read it at canvas positions.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    /** A touch event with one pointer per (x, y) pair; also used by the sticker tests. */
    public static MotionEvent event(long time, int action, float... xy) {
        // An odd-length xy drops its last value.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal indices 0..n-1. For ACTION_POINTER_DOWN and ACTION_POINTER_UP,
            // callers OR in (1 << 8), which names pointer index 1 as the one that changed.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time 0; no meta or button state; precision 1; device, edge flags, source and flags
        // all 0.
        return MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two taps 150 ms apart, starting at time. */
    private static void doubleTap(View touch, long time, float x, float y) {
        // Runs for t = time and t = time + 150; each press lifts after 50 ms, so the second press
        // comes 100 ms after the first release.
        for (long t = time; t <= time + 150; t += 150) {
            touch.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, x, y));
            touch.dispatchTouchEvent(event(t + 50, MotionEvent.ACTION_UP, x, y));
        }
    }

    private static float[] values(Matrix m) {
        float[] v = new float[9];
        // getValues fills the 3 x 3 matrix row by row, which the tests read through indices such
        // as Matrix.MSCALE_X and MTRANS_X.
        m.getValues(v);
        return v;
    }

    @Test
    public void classicLayoutShowsPhotosWithBorderAndFrame() {
        // With a border of 10, the inner margin checked below is 5, half the border.
        AppConstants.borderWidth = 10;
        ClassicPanel panel = new ClassicPanel();
        panel.setup(CollageLayout.DOUBLE, 0, true);
        Bundle args = new Bundle();
        args.putInt("layout", ThumbnailIds.layout_thumb_17);
        host(panel, CollageLayout.DOUBLE, args);

        assertSame(AppConstants.overlayBitmap1, ((BitmapDrawable) panel.slotView1.getDrawable()).getBitmap());
        assertSame(AppConstants.overlayBitmap2, ((BitmapDrawable) panel.slotView2.getDrawable()).getBitmap());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) panel.slotView1.getLayoutParams();
        assertEquals(5, lp.rightMargin);
        AppConstants.borderWidth = 20;
        // lp was fetched before this call, so the checks rely on setup changing the slot's
        // existing layout params in place; a border of 20 gives a left margin of 20 and an inner
        // margin of 10.
        panel.setup(CollageLayout.DOUBLE, 0, false);
        assertEquals(20, lp.leftMargin);
        assertEquals(10, lp.rightMargin);

        // a pinch doubles the photo about the fingers' midpoint (150, 100)
        Matrix expected = new Matrix(panel.slotView1.getImageMatrix());
        expected.postScale(2, 2, 150, 100);
        panel.slotView1.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 100, 100));
        panel.slotView1.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 200, 100));
        // Each finger moves 50 px outward, so the span goes from 100 to 200 and the midpoint stays
        // put.
        panel.slotView1.dispatchTouchEvent(event(20, MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        assertArrayEquals(values(expected), values(panel.slotView1.getImageMatrix()), 1e-3f);

        panel.selectFrame(LayoutIds.layoutId9);
        assertEquals(2, AppConstants.selectedFrameIndex);
    }

    @Test
    public void maskLayoutCutsEachPhotoToItsSvg() {
        TwoFrameFragment f = twoMasks();
        // set 1 splits the square into a left and a right strip
        assertEquals(Color.RED, pixel(f.slotView1, 150, 300));
        // Slot 1's bitmap is transparent in the right strip, so only slot 2 shows there.
        assertEquals(0, Color.alpha(pixel(f.slotView1, 450, 300)));
        assertEquals(Color.BLUE, pixel(f.slotView2, 450, 300));
        assertEquals(0, Color.alpha(pixel(f.slotView2, 150, 300)));

        Bundle args = new Bundle();
        args.putInt("hai", 0);
        // The shape keeps the red photo at the centre and cuts away the corner at (5, 5).
        CollageFragment shape = host(new ShapeFragment(), CollageLayout.SHAPES, args);
        assertEquals(Color.RED, pixel(shape.slotView1, 300, 300));
        assertEquals(0, Color.alpha(pixel(shape.slotView1, 5, 5)));
    }

    @Test
    public void dragAndPinchMoveTheSlotPhoto() {
        TwoFrameFragment f = twoMasks();
        View touch = f.getView().findViewById(LayoutIds.cellImage1);
        touch.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 100, 100));
        touch.dispatchTouchEvent(event(10, MotionEvent.ACTION_MOVE, 150, 120));
        float[] v = values(f.slotHelper1.getMatrix());
        // The 300 px photo starts at scale 2 to cover the 600 px slot, and the 50, 20 drag becomes
        // its translation.
        assertEquals(2f, v[Matrix.MSCALE_X], 1e-4f);
        assertEquals(50f, v[Matrix.MTRANS_X], 1e-4f);
        // The photo now spans x 50 to 650, so x 25 in the left strip is uncovered.
        assertEquals(0, Color.alpha(pixel(f.slotView1, 25, 300)));

        // a second finger lands without the first lifting, then the span doubles
        touch.dispatchTouchEvent(event(20, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 150, 120, 250, 120));
        touch.dispatchTouchEvent(event(30, MotionEvent.ACTION_MOVE, 100, 120, 300, 120));
        v = values(f.slotHelper1.getMatrix());
        // twice the scale about the fingers' midpoint (200, 120), on top of the drag
        assertEquals(4f, v[Matrix.MSCALE_X], 1e-4f);
        // Scaling by 2 about (200, 120) maps the translation (50, 20) to 200 + 2 × (50 − 200) =
        // −100 and 120 + 2 × (20 − 120) = −80.
        assertEquals(-100f, v[Matrix.MTRANS_X], 1e-3f);
        assertEquals(-80f, v[Matrix.MTRANS_Y], 1e-3f);

        // both fingers lift; the slot still answers a double-tap, and a second pinch zooms again
        touch.dispatchTouchEvent(event(40, MotionEvent.ACTION_POINTER_UP | (1 << 8), 100, 120, 300, 120));
        touch.dispatchTouchEvent(event(50, MotionEvent.ACTION_UP, 100, 120));
        // Starts at 1000 ms, far from the earlier presses, so only this pair counts as a
        // double-tap.
        doubleTap(touch, 1000, 100, 120);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog leaves the matrix alone: the same finger positions as before double the scale
        // again, from 4 to 8.
        touch.dispatchTouchEvent(event(2000, MotionEvent.ACTION_DOWN, 150, 120));
        touch.dispatchTouchEvent(event(2010, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 150, 120, 250, 120));
        touch.dispatchTouchEvent(event(2020, MotionEvent.ACTION_MOVE, 100, 120, 300, 120));
        assertEquals(8f, values(f.slotHelper1.getMatrix())[Matrix.MSCALE_X], 1e-4f);
    }

    /** One drag as the system sends it to the drop slot's listener: start, enter, drop, end. */
    private static void dragOnto(CollageDragListener listener, ImageView target, ImageView dragged) {
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED,
                DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            // The dragged view goes in as the event's local state.
            listener.onDrag(target, DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged).build());
        }
    }

    @Test
    public void droppingASlotOnAnotherSwapsPhotosAndFilteredCopies() {
        // The activity is only constructed, never created, and serves as the listener's context.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ImageView slot1 = new ImageView(main), slot2 = new ImageView(main);
        slot1.setId(ViewIds.collageImage1);
        slot2.setId(ViewIds.collageImage2);
        Bitmap red = AppConstants.overlayBitmap1, blue = AppConstants.overlayBitmap2, green = solid(Color.GREEN);
        // slot 1 shows a filtered copy of its photo, slot 2 its plain photo
        AppConstants.overlayBitmap9 = green;
        AppConstants.overlayBitmap10 = null;
        SlotFlags.slot1Filled = true;
        slot1.setImageBitmap(green);
        slot2.setImageBitmap(blue);
        CollageDragListener listener = new CollageDragListener(slot1, main);
        // Both drags below use slot 2 as the dragged slot and slot 1 as the target.
        listener.setFromSlot(ViewIds.collageImage2);

        dragOnto(listener, slot1, slot2);
        // After the drop, the filtered copy, its flag and the two original photos have all changed
        // sides.
        assertSame(green, AppConstants.overlayBitmap10);
        assertNull(AppConstants.overlayBitmap9);
        assertTrue(SlotFlags.slot2Filled);
        assertFalse(SlotFlags.slot1Filled);
        assertSame(red, AppConstants.overlayBitmap2);
        assertSame(blue, AppConstants.overlayBitmap1);
        assertNull(slot1.getBackground()); // the drop slot's highlight is gone

        // dragging slot 2 back onto slot 1 puts everything where it was
        dragOnto(listener, slot1, slot2);
        assertSame(green, AppConstants.overlayBitmap9);
        assertNull(AppConstants.overlayBitmap10);
        assertTrue(SlotFlags.slot1Filled);
        assertFalse(SlotFlags.slot2Filled);
        // Both views show their starting bitmaps again.
        assertSame(green, ((BitmapDrawable) slot1.getDrawable()).getBitmap());
        assertSame(blue, ((BitmapDrawable) slot2.getDrawable()).getBitmap());
    }

    @Test
    public void touchOnTransparentPixelFallsThroughToTheSlotBelow() {
        TwoFrameFragment f = twoMasks();
        // At (150, 300) only slot 1's mask is opaque; at (450, 300), inside slot 2's strip,
        // menuSelection is read as 2.
        f.getView().dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 150, 300));
        assertEquals(1, MainActivity.menuSelection);
        // The lift ends the first gesture, and the next press comes 990 ms later, so the two
        // aren't taken for a double-tap.
        f.getView().dispatchTouchEvent(event(10, MotionEvent.ACTION_UP, 150, 300));
        f.getView().dispatchTouchEvent(event(1000, MotionEvent.ACTION_DOWN, 450, 300));
        assertEquals(2, MainActivity.menuSelection);
    }

    @Test
    public void doubleTapReplacesTheSlotPhoto() {
        TwoFrameFragment f = twoMasks();
        View touch = f.getView().findViewById(LayoutIds.cellImage2);
        // (450, 300) lies in slot 2's strip.
        doubleTap(touch, 0, 450, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(ViewIds.PICK_PHOTO_BUTTON).performClick();
        // Lets main-looper tasks due within the next 200 ms run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), started.intent.getComponent().getClassName());
        // from is 1 for slot 2, matching the test's note that the picker writes overlayBitmap(from
        // + 1).
        assertEquals(1, started.intent.getIntExtra("from", -1));
        assertTrue(started.intent.getBooleanExtra("replace", false));
        assertFalse(dialog.isShowing());

        // the picker decodes the new photo into overlayBitmap(from + 1), then answers RESULT_OK
        AppConstants.overlayBitmap2 = solid(Color.GREEN);
        // The result reaches the host activity with no data, and slot 2 is redrawn from
        // overlayBitmap2.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Color.GREEN, pixel(f.slotView2, 450, 300));
        // the redraw keeps the slot's cover scale instead of applying it again
        assertEquals(2f, values(f.slotHelper2.getMatrix())[Matrix.MSCALE_X], 1e-4f);
    }
}
