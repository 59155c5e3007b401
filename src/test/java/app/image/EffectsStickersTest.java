/*
 * Checks, pixel by pixel, what BitmapFilters.applyFilter returns for each effect type on a small
 * two-colour bitmap. It then drives StickerView, CollageView with a TextStickerView, and
 * ColorPickerSeekBar with synthetic touches and progress values. For point effects, each output
 * pixel is compared with a formula of its own source pixel. Neighbourhood effects are sampled in
 * the flat halves, on both sides of the colour step, and around a white speck. The sticker tests
 * draw the view into a 500 x 600 bitmap and measure the box of pure red pixels to see where the
 * sticker went.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import app.collage.CollageCanvasTest;
import app.collage2.DrawableIds;
import app.collage2.StickerView;
import com.velradex.pic.frames.collage.R;
import com.velradex.pic.frames.collage.seekBar.ColorPickerSeekBar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import sticker.CollageView;
import sticker.Sticker;
import sticker.TextStickerView;

/** The 21 effects, the image sticker and the text sticker layer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsStickersTest {
    /**
     * LEFT and RIGHT differ in every channel and in brightness: LEFT's grey is 124, below 128, and
     * RIGHT's is 157, above it, so the threshold effect splits the halves.
     */
    private static final int LEFT = Color.rgb(200, 100, 50);
    private static final int RIGHT = Color.rgb(40, 200, 250);

    /** 16 x 16: left half LEFT, right half RIGHT, one white speck at (3, 3). */
    private static Bitmap source() {
        Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) b.setPixel(x, y, x < 8 ? LEFT : RIGHT);
        b.setPixel(3, 3, Color.WHITE);
        return b;
    }

    private static int gray(int c) {
        // Truncated weighted grey: LEFT gives 60 + 59 + 5.5 = 124.5, so 124.
        return (int) (0.3 * Color.red(c) + 0.59 * Color.green(c) + 0.11 * Color.blue(c));
    }

    private static void near(String what, int expected, int actual) {
        // Allows 2 levels either way for rounding inside the filter.
        assertTrue(what + ": expected " + expected + " got " + actual, Math.abs(expected - actual) <= 2);
    }

    /** Point effects: every pixel follows from its own source pixel. */
    @Test
    public void colourEffectsChangeEachPixelAsTheirFilterSays() {
        Bitmap src = source();
        for (int type : new int[] {1, 2, 3, 4, 7, 8, 9, 10, 11, 12, 14, 20}) {
            Bitmap out = BitmapFilters.applyFilter(type, src);
            // Each effect returns a new bitmap and leaves the source as it was.
            assertNotSame(src, out);
            for (int y = 0; y < 16; y++)
                for (int x = 0; x < 16; x++) {
                    int s = src.getPixel(x, y), p = out.getPixel(x, y), g = gray(s);
                    int r = Color.red(p), gr = Color.green(p), b = Color.blue(p);
                    String t = "type " + type + " at " + x + "," + y;
                    // Every point effect keeps full opacity.
                    assertEquals(t, 255, Color.alpha(p));
                    switch (type) {
                        case 1: assertEquals(t, s, p); break;
                        case 2: assertTrue(t, r >= gr && gr >= b && r > b); break; // warm sepia
                        // Red only, scaled by 127/255 with integer division, so LEFT's red of 200
                        // gives 99.
                        case 3: assertTrue(t, gr == 0 && b == 0 && r == Color.red(s) * 127 / 255); break;
                        case 4: assertTrue(t, r == 0 && b == 0 && gr == Color.green(s) * 127 / 255); break;
                        // Grey in red, grey plus 110 in green and blue, clamped; LEFT becomes
                        // (124, 234, 234).
                        case 7: assertTrue(t, r == g && gr == Math.min(255, g + 110) && b == gr); break;
                        case 8: assertTrue(t, gr == g && r == Math.min(255, g + 110) && b == r); break;
                        case 9: assertTrue(t, r == g && b == g && gr == Math.min(255, g + 50)); break;
                        // Each channel is inverted, so LEFT becomes (55, 155, 205).
                        case 10: assertEquals(t, Color.rgb(255 - Color.red(s), 255 - Color.green(s), 255 - Color.blue(s)), p); break;
                        case 11: near(t, g, r); near(t, g, gr); near(t, g * 4 / 5, b); break;
                        // Threshold at grey 128: LEFT turns black, while RIGHT and the white speck
                        // turn white.
                        case 12: assertTrue(t, r == gr && gr == b && r == (g >= 128 ? 255 : 0)); break;
                        // For red 200, 255 × (200/255)^(5/3) ≈ 170.
                        case 14: assertTrue(t, r <= Color.red(s) && b <= Color.blue(s) && (Color.red(s) != 200 || r == 170)); break; // gamma 5/3
                        // Doubled and clamped, so LEFT becomes (255, 200, 100).
                        case 20: assertEquals(t, Color.rgb(Math.min(255, 2 * Color.red(s)), Math.min(255, 2 * Color.green(s)), Math.min(255, 2 * Color.blue(s))), p); break;
                    }
                }
        }
        assertEquals(Color.WHITE, BitmapFilters.applyFilter(12, src).getPixel(12, 8)); // RIGHT is light
    }

    /** Neighbourhood effects: flat areas, the step between the halves, and the white speck. */
    @Test
    public void neighbourhoodEffectsActOnEdgesAndSpecks() {
        Bitmap src = source();
        int flatL = LEFT, flatR = RIGHT;
        for (int type : new int[] {5, 6, 13, 15, 16, 17, 18, 19, 21}) {
            Bitmap out = BitmapFilters.applyFilter(type, src);
            // Row 12 is far from the speck; x 1 and 14 lie deep inside each half, and x 7 and 8
            // are the last LEFT and first RIGHT pixels of the step.
            int fl = out.getPixel(1, 12), fr = out.getPixel(14, 12), el = out.getPixel(7, 12), er = out.getPixel(8, 12);
            String t = "type " + type;
            switch (type) {
                case 5: // blur: flat kept, the step softened from both sides
                    assertEquals(t, flatL, fl);
                    assertTrue(t, Color.red(el) < 200 && Color.red(el) > Color.red(er) && Color.red(er) > 40);
                    assertTrue(t, Color.red(out.getPixel(3, 3)) < 255);
                    break;
                case 6: // emboss: grey relief, flat mid grey
                    assertEquals(t, Color.rgb(128, 128, 128), fl);
                    assertEquals(t, Color.rgb(128, 128, 128), fr);
                    // (2, 2) and (4, 4) sit just before and just after the speck on the diagonal,
                    // so the relief lifts one and darkens the other.
                    assertTrue(t, Color.red(out.getPixel(2, 2)) > 128 && Color.red(out.getPixel(4, 4)) < 128);
                    break;
                case 13: { // sepia then unsharp: flat as sepia, the step steeper than sepia's
                    Bitmap sepia = BitmapFilters.applyFilter(2, src);
                    near(t, Color.red(sepia.getPixel(1, 12)), Color.red(fl));
                    assertTrue(t, Math.abs(Color.red(el) - Color.red(er)) > Math.abs(Color.red(sepia.getPixel(7, 12)) - Color.red(sepia.getPixel(8, 12))));
                    break;
                }
                case 15: // 2 * pixel - 2 * upper-left neighbour + 95
                    assertEquals(t, Color.rgb(95, 95, 95), fl);
                    // At (8, 12) the upper-left neighbour is LEFT. Red is 2 × 40 − 2 × 200 + 95 =
                    // −225, clamped to 0. Green is 2 × 200 − 2 × 100 + 95 = 295 and blue is 495,
                    // both clamped to 255.
                    assertEquals(t, Color.rgb(0, 255, 255), er);
                    break;
                case 16: // smooth 0.2: a fifth of the way to the 3x3 mean
                    assertEquals(t, flatL, fl);
                    // At (7, 12) the 3 x 3 mean red is (6 × 200 + 3 × 40) / 9 ≈ 147, and a fifth
                    // of the way there from 200 gives about 189.
                    assertTrue(t, Color.red(el) < 200 && Color.red(el) > 180);
                    break;
                case 17: // median: the speck is gone, the step stays sharp
                    // The speck is 1 of 9 values, and each step pixel has 6 of its 9 neighbours on
                    // its own side, so the median keeps them.
                    assertEquals(t, LEFT, out.getPixel(3, 3));
                    assertEquals(t, LEFT, el);
                    assertEquals(t, RIGHT, er);
                    break;
                case 18: { // noise: grain of at most 0.2 * 255 * 1.5 around the source
                    int changed = 0;
                    for (int x = 0; x < 8; x++) {
                        int d = Color.red(out.getPixel(x, 12)) - 200;
                        // 0.2 × 255 × 1.5 = 76.5, which gives the bound of 77; requiring more than
                        // 3 of the 8 pixels to change shows the grain is really applied.
                        assertTrue(t, Math.abs(d) <= 77);
                        if (d != 0) changed++;
                    }
                    assertTrue(t, changed > 3);
                    break;
                }
                case 19: // edges: flat black, the step and the speck light
                    assertEquals(t, Color.BLACK, fl);
                    // (3, 2) is just above the speck.
                    assertTrue(t, Color.red(el) > 100 && Color.blue(er) > 100 && Color.green(out.getPixel(3, 2)) > 100);
                    break;
                case 21: // mosaic: 8 x 8 blocks of their mean colour
                    assertEquals(t, flatL, out.getPixel(0, 8));
                    assertEquals(t, flatR, out.getPixel(15, 15));
                    int block = out.getPixel(0, 0);
                    assertEquals(t, block, out.getPixel(7, 7));
                    // The top-left block holds 63 LEFT pixels and the white speck: green is (63 ×
                    // 100 + 255) / 64 ≈ 102 and blue is about 53, both above LEFT's own.
                    assertTrue(t, Color.green(block) > 100 && Color.blue(block) > 50); // the speck lightens its block
                    break;
            }
        }
    }

    // ---- image sticker ----

    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the bitmap passed to onFlip. Like calls, it belongs to the test instance, and JUnit
     * makes a new instance for each test.
     */
    private Bitmap flipped;

    private StickerView sticker(Context context) {
        RelativeLayout parent = new RelativeLayout(context);
        StickerView view = new StickerView(context);
        // -1 is MATCH_PARENT, so the sticker fills the 500 x 600 parent laid out below.
        parent.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        view.setImageBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // The image is filled with red after it is set, the colour render() looks for.
        view.image.eraseColor(Color.RED);
        view.setOperationListener(new StickerView.OperationListener() {
            @Override public void onChanged(StickerView s) { calls.add("changed"); }
            @Override public void onDelete() { calls.add("delete"); }
            @Override public void onFlip(Bitmap b) { calls.add("flip"); flipped = b; }
            @Override public void onSelected(StickerView s) { calls.add("selected"); }
        });
        parent.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 500, 600);
        render(view);
        return view;
    }

    private Bitmap screen;

    /** Draws the view; returns the red area's box {left, top, right, bottom, count}. */
    private int[] render(View view) {
        screen = Bitmap.createBitmap(500, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // Sentinels that any red pixel replaces; with no red pixels, the count stays 0.
        int[] box = {9999, 9999, -1, -1, 0};
        for (int y = 0; y < 600; y++)
            for (int x = 0; x < 500; x++)
                if (screen.getPixel(x, y) == Color.RED) {
                    box[0] = Math.min(box[0], x); box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x); box[3] = Math.max(box[3], y); box[4]++;
                }
        return box;
    }

    private static boolean touch(View v, int action, float... xy) {
        // Calls onTouchEvent directly, skipping dispatch, and returns what the view answered.
        return v.onTouchEvent(CollageCanvasTest.event(SystemClock.uptimeMillis(), action, xy));
    }

    @Test
    public void imageStickerDragsPinchesAndTurnsByItsHandle() {
        Context context = RuntimeEnvironment.getApplication();
        StickerView added = new StickerView(context);
        added.setImageResource(DrawableIds.animal_sticker_1);
        // A resource loads at its own width, 400 here.
        assertEquals(400, added.image.getWidth());

        StickerView view = sticker(context);
        int c = context.getResources().getDisplayMetrics().widthPixels / 2;
        // 300 × 0.8 = 240, so the red box runs from c − 120 to c + 120.
        int[] box = render(view); // the 300 px bitmap at 0.8, centred on (c, c)
        assertEquals(c - 120, box[0], 2);
        assertEquals(c + 120, box[2], 2);

        assertTrue(touch(view, MotionEvent.ACTION_DOWN, c, c));
        touch(view, MotionEvent.ACTION_MOVE, c + 30, c + 20);
        touch(view, MotionEvent.ACTION_UP, c + 30, c + 20);
        int[] moved = render(view);
        // The 30, 20 drag moves the box's top-left corner by the same amount.
        assertEquals(box[0] + 30, moved[0], 1);
        assertEquals(box[1] + 20, moved[1], 1);
        assertTrue(calls.contains("changed"));

        touch(view, MotionEvent.ACTION_DOWN, c + 30, c + 20);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, c + 30, c + 20, c + 130, c + 20);
        // The span grows from 100 to 150, so the sticker has to get wider.
        touch(view, MotionEvent.ACTION_MOVE, c + 30, c + 20, c + 180, c + 20);
        touch(view, MotionEvent.ACTION_UP, c + 30, c + 20);
        int[] pinched = render(view);
        assertTrue(pinched[2] - pinched[0] > moved[2] - moved[0] + 5);

        // the bottom-right handle: dragging it away turns and grows the sticker
        int hx = pinched[2], hy = pinched[3];
        // hx, hy is the red box's bottom-right pixel, where the turning handle sits.
        touch(view, MotionEvent.ACTION_DOWN, hx, hy);
        touch(view, MotionEvent.ACTION_MOVE, hx - 20, hy + 40);
        touch(view, MotionEvent.ACTION_UP, hx - 20, hy + 40);
        int[] turned = render(view);
        int w = turned[2] - turned[0], h = turned[3] - turned[1];
        // A turned square fills less of its axis-aligned box, so fewer than 90 % of the box's
        // pixels stay red.
        assertTrue("rotated", turned[4] < 0.9 * w * h);
        assertTrue("scaled", turned[4] > pinched[4]);
    }

    @Test
    public void imageStickerCornersFlipAndDelete() {
        Context context = RuntimeEnvironment.getApplication();
        StickerView view = sticker(context);
        int c = context.getResources().getDisplayMetrics().widthPixels / 2;
        // Each corner of the 240 px box centred on (c, c) carries a handle; the expected list
        // shows each handle's action reported before the change.
        touch(view, MotionEvent.ACTION_DOWN, c - 120, c + 120); // bottom-left: flip
        assertEquals(List.of("flip", "changed"), calls);
        assertSame(view.image, flipped);
        calls.clear();
        touch(view, MotionEvent.ACTION_DOWN, c + 120, c - 120); // top-right: delete
        assertEquals(List.of("delete", "changed"), calls);
        calls.clear();
        touch(view, MotionEvent.ACTION_DOWN, c - 120, c - 120); // top-left: select
        assertEquals(List.of("selected"), calls);
        calls.clear();
        // Outside the sticker the view returns false, so the touch is not taken and no callback
        // runs.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, c + 200, c + 200)); // outside: not taken
        assertTrue(calls.isEmpty());
        render(view);
        // The point 20 px right of the top-right corner is covered by the delete icon while the
        // sticker is in edit.
        assertTrue(screen.getPixel(c + 120 + 20, c - 120) != Color.TRANSPARENT); // the delete icon
        view.setInEdit(false); // the handles hide, the sticker stays
        int[] box = render(view);
        // With edit off, that point is empty and the red box is still 240 wide.
        assertEquals(Color.TRANSPARENT, screen.getPixel(c + 120 + 20, c - 120));
        assertEquals(240, box[2] - box[0], 3);
    }

    // ---- text sticker layer ----

    @Test
    public void textStickerIsAddedDraggedTurnedAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        CollageView layer = new CollageView(context);
        layer.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 400, 400);
        List<String> events = new ArrayList<>();
        layer.setEditStateListener(new CollageView.OnItemActionListener() {
            @Override public void onItemAdded(Sticker s) { events.add("added"); }
            @Override public void onItemSelected(Sticker s) { events.add("selected"); }
            @Override public void onItemRemoved(Sticker s) { events.add("removed"); }
            @Override public void onItemReleased(Sticker s) { events.add("released"); }
            @Override public void onItemTouched(Sticker s) { }
            @Override public void onItemScaled(Sticker s) { events.add("scaled"); }
            @Override public void onItemFlipped(Sticker s) { }
            @Override public void onItemDoubleTapped(Sticker s) { }
        });
        TextStickerView text = new TextStickerView(context, 200, 100, 30);
        text.setText("Hello");
        text.setTextColor(Color.RED);
        // setText alone doesn't lay the text out again; refresh() sizes the 200 x 100 box before
        // the sticker is added.
        text.refresh();
        layer.addSticker(text);
        float[] corners = text.getCorners();
        assertEquals(100, corners[0], 0.5); // centred: (400 - 200) / 2
        assertEquals(150, corners[1], 0.5);
        // Keeps the outline and the delete icon out of the rendered bitmap.
        layer.setEditable(false);
        int[] box = render(layer);
        assertTrue(box[4] > 0 && box[0] > 100 && box[2] < 300); // red text inside its box

        // (20, 20) lies outside the sticker's box, which spans 100 to 300 across and 150 to 250
        // down.
        assertFalse(touch(layer, MotionEvent.ACTION_DOWN, 20, 20)); // no sticker: falls through
        assertTrue(touch(layer, MotionEvent.ACTION_DOWN, 200, 200));
        touch(layer, MotionEvent.ACTION_MOVE, 240, 210);
        touch(layer, MotionEvent.ACTION_UP, 240, 210);
        // The 40, 10 drag moves the top-left corner from (100, 150) to (140, 160).
        assertEquals(140, text.getCorners()[0], 0.5);
        assertEquals(160, text.getCorners()[1], 0.5);
        touch(layer, MotionEvent.ACTION_DOWN, 240, 210);
        touch(layer, MotionEvent.ACTION_POINTER_DOWN, 240, 210, 290, 210);
        // At pointer-down the fingers are 50 apart at 0°, with midpoint (265, 210); the move puts
        // pointer 1 straight below pointer 0, at +90°.
        touch(layer, MotionEvent.ACTION_MOVE, 240, 210, 240, 310); // twice as far apart, a quarter turn
        touch(layer, MotionEvent.ACTION_POINTER_UP, 240, 210, 240, 310);
        touch(layer, MotionEvent.ACTION_UP, 240, 210);
        float[] p = text.getCorners(); // scaled 2x and turned 90 degrees about the first midpoint
        // (140, 160) scaled about (265, 210) goes to (15, 110); turning its offset (−250, −100) by
        // 90° gives (100, −250), so the corner ends at (365, −40). The top-right corner (340, 160)
        // reaches (365, 360) the same way.
        assertEquals(365, p[0], 0.5);
        assertEquals(-40, p[1], 0.5);
        assertEquals(365, p[2], 0.5);
        assertEquals(360, p[3], 0.5);
        // onItemTouched adds nothing, so each press shows as one "selected"; "scaled" comes from
        // the pointer-up, before the final release.
        assertEquals(List.of("added", "selected", "released", "selected", "scaled", "released"), events);

        touch(layer, MotionEvent.ACTION_DOWN, p[0], p[1]); // delete handle on the top-left corner
        assertTrue(events.contains("removed"));
        // The layer is empty now, so a press at the sticker's old place isn't taken.
        assertFalse(touch(layer, MotionEvent.ACTION_DOWN, 240, 210));
    }

    @Test
    public void colourSliderGivesPureColoursAtSegmentStarts() {
        // Wrapped in the app theme so the seek bar's themed attributes resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ColorPickerSeekBar bar = new ColorPickerSeekBar(context, Robolectric.buildAttributeSet().build());
        int[] color = new int[1];
        bar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.ColorChangeListener() {
            @Override public void onColorChanged(SeekBar s, int c, boolean fromUser) { color[0] = c; }
            @Override public void onStartTrackingTouch(SeekBar s) { }
            @Override public void onStopTrackingTouch(SeekBar s) { }
        });
        // Progress values 256 apart mark the segment starts; 1791 is the last position.
        int[][] expect = {{0, Color.BLACK}, {256, Color.BLUE}, {512, Color.GREEN}, {768, Color.CYAN},
                {1024, Color.RED}, {1280, Color.MAGENTA}, {1536, Color.YELLOW}, {1791, Color.WHITE}};
        for (int[] e : expect) {
            // Progress set from code still reaches the listener, with fromUser false.
            bar.setProgress(e[0]);
            assertEquals("progress " + e[0], e[1], color[0]);
        }
    }
}
