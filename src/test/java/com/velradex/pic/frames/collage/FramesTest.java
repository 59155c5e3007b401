/*
 * Drives the frame browser under Robolectric and checks its grid, category filter, info dialog,
 * favourites and the intent sent when a frame is picked. startFrames runs the frame-loading task
 * inline and drains the main looper, so every test starts with the full grid loaded. tile lays the
 * grid out tall enough to bind a holder at any position. showCategory, longPress and tapAndWait
 * each push pending main-looper work through before the test reads state. Favourites persist
 * through FavouritesStore, so tests read the store directly, and tapAndWait polls because the next
 * activity is started off the main thread.
 */
package com.velradex.pic.frames.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.pic.frames.collage.activities.FramesActivity;
import com.velradex.pic.frames.collage.gallery.PhotoSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.collage2.AppConstants;
import app.collage2.AppConstants.CollageLayout;
import app.collage2.FavouriteFrame;
import app.collage2.FavouritesStore;
import app.collage2.LayoutIds;

/** Frame browser: grid, categories, info dialog, favourites and picking a frame. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    private FramesActivity activity;
    private RecyclerView grid;

    @Before
    public void startFrames() {
        // LoadFramesTask runs its background work at once; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start and resume, which also starts its
        // frame-loading task.
        activity = Robolectric.buildActivity(FramesActivity.class).setup().get();
        // Drains the posted task result; without it the adapter would still be empty when tests
        // count items.
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(LayoutIds.frameRecycler);
    }

    private View tile(int position) {
        // A 60000-pixel-tall exact spec makes the RecyclerView lay out far more rows than a screen
        // would, so holders for high positions such as 199 get bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 60000);
        // Scrolling only records the target; the second layout pass is what binds the holder at
        // that position.
        grid.scrollToPosition(position);
        grid.layout(0, 0, 1080, 60000);
        // If the position is still not laid out, the holder is null and this throws, failing the
        // test.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(LayoutIds.T);
    }

    private void showCategory(int row) {
        ListView list = activity.findViewById(LayoutIds.categoryList);
        // The row index doubles as the item id; the row picks the category whose frames refill the
        // grid.
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press; the adapter consumes it, so the finger's lift delivers no click. */
    private void longPress(View tile) {
        // performLongClick returns true only when a listener consumed the press, so this fails if
        // the tile has no long-press handler.
        assertTrue(tile.performLongClick());
        // Lets the toast and the favourites update posted within the next 250 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** The frame tap reaches PhotoSelectionActivity through a delayed click and a worker thread. */
    private Intent tapAndWait(int position) throws InterruptedException {
        tile(position).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Polls up to 100 times at 20 ms, about two seconds, for the worker to start the next
        // activity.
        for (int i = 0; i < 100; i++) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
            // Drains anything the worker posted back to the main looper before looking again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout the callers dereference null and fail.
        return null;
    }

    @Test
    public void gridShowsAllTwoHundredFrames() {
        assertEquals(200, grid.getAdapter().getItemCount());
        // The last position, reachable only because tile lays the grid out 60000 pixels tall.
        assertNotNull(tile(199));
    }

    @Test
    public void toggleShowsCategoriesAndARowRefillsTheGrid() {
        ListView list = activity.findViewById(LayoutIds.categoryList);
        activity.findViewById(LayoutIds.toggleButton).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Ten category rows; rows 1, 3 and 9 are picked by index in the tests below.
        assertEquals(10, list.getAdapter().getCount());

        showCategory(3);
        assertEquals(View.GONE, list.getVisibility());
        // DOUBLE's 16 classic frames, then MASK2's 8.
        assertEquals(24, grid.getAdapter().getItemCount());
        showCategory(9);
        assertEquals(40, grid.getAdapter().getItemCount());
    }

    @Test
    public void backHidesTheCategoryListBeforeLeaving() {
        ListView list = activity.findViewById(LayoutIds.categoryList);
        activity.findViewById(LayoutIds.toggleButton).performClick();
        // The first back press is used up hiding the open category list, so the activity keeps
        // running.
        activity.onBackPressed();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(activity.isFinishing());
        // With the list hidden, back falls through and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerOpensTheInfoDialogAndCloseDismissesIt() {
        activity.findViewById(LayoutIds.headerLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(LayoutIds.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void longPressSavesAFavouriteListedUnderFavouritesWhereLongPressDeletes()
            throws InterruptedException {
        // Tile 20 in the full grid is DOUBLE's fifth frame, drawable thumbnailIds2[4], so 16
        // frames come before DOUBLE's first.
        longPress(tile(20));
        assertEquals("Frame saved to favourites",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A new store instance reads back what the long press persisted.
        List<FavouriteFrame> stored = new FavouritesStore(activity).getFavourites();
        assertEquals(1, stored.size());
        assertEquals(AppConstants.thumbnailIds2[4], stored.get(0).getDrawableId());
        // The stored position is the global grid position, which a later tap on the favourite
        // sends as pos.
        assertEquals(20, stored.get(0).getPosition());
        assertEquals("DOUBLE", stored.get(0).getLayoutName());
        // The next tap picks the frame.
        assertEquals(20, tapAndWait(20).getIntExtra("pos", -1));

        longPress(tile(21));
        // Row 1 lists the favourites, here the two saved frames.
        showCategory(1);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Inside the favourites list a long press deletes the entry instead of toggling it.
        longPress(tile(0));
        assertEquals("deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, new FavouritesStore(activity).getFavourites().size());
        // The next tap picks the favourite that is left, at its stored position.
        assertEquals(21, tapAndWait(0).getIntExtra("pos", -1));
    }

    @Test
    public void secondLongPressRemovesTheFavourite() {
        longPress(tile(3));
        // A second long press on a tile that is already a favourite removes it rather than saving
        // it twice.
        longPress(tile(3));
        assertEquals("Frame removed from favourites",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(new FavouritesStore(activity).getFavourites().isEmpty());
    }

    @Test
    public void tapOpensPhotoSelectionWithTheFrameExtras() throws InterruptedException {
        Intent intent = tapAndWait(20);
        assertEquals(PhotoSelectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("classic", intent.getStringExtra("Fragment_Type"));
        assertEquals(CollageLayout.DOUBLE, intent.getSerializableExtra("key_frame_type"));
        // clicked_collage_position is the index within the frame's own layout, while pos is the
        // index across all 200 frames.
        assertEquals(4, intent.getIntExtra("clicked_collage_position", -1));
        assertEquals(20, intent.getIntExtra("pos", -1));
        assertTrue(intent.getBooleanExtra("collage", false));
    }

    @Test
    public void maskFrameInAFilteredCategoryGetsItsGlobalPosition() throws InterruptedException {
        showCategory(3);
        // After showCategory(3), position 18 lies past DOUBLE's 16 classic frames, so it is MASK2
        // entry 2 (18 minus 16).
        Intent intent = tapAndWait(18);
        assertEquals("cross", intent.getStringExtra("Fragment_Type"));
        assertEquals(CollageLayout.MASK2FRAMES, intent.getSerializableExtra("key_frame_type"));
        assertEquals(2, intent.getIntExtra("clicked_collage_position", -1));
        // The filtered position is mapped back to the full grid, where this mask frame sits at
        // 114.
        assertEquals(114, intent.getIntExtra("pos", -1));
    }

    @Test
    public void favouriteShapeTapSendsItsStoredPosition() throws InterruptedException {
        showCategory(9);
        longPress(tile(5));
        showCategory(1);
        Intent intent = tapAndWait(0);
        assertEquals("shapes", intent.getStringExtra("Fragment_Type"));
        assertEquals(CollageLayout.SHAPES, intent.getSerializableExtra("key_frame_type"));
        assertEquals(5, intent.getIntExtra("clicked_collage_position", -1));
        // 165 minus the shape's own index 5 leaves 160 frames before the first shape, the same 160
        // the store test uses for SHAPES.
        assertEquals(165, intent.getIntExtra("pos", -1));
    }

    @Test
    public void storeKeepsFavouritesAcrossInstancesAndDeletesByDrawable() {
        FavouritesStore store = new FavouritesStore(RuntimeEnvironment.getApplication());
        store.addFavourite(new FavouriteFrame(11, "SIX", "SIX1", 81, 1));
        store.addFavourite(new FavouriteFrame(12, "SHAPES", null, 160, 1));
        store.deleteFavourite(11);
        // A second store instance sees the deletion of drawable 11, so favourites outlive the
        // instance that wrote them.
        List<FavouriteFrame> left = new FavouritesStore(RuntimeEnvironment.getApplication()).getFavourites();
        assertEquals(1, left.size());
        assertEquals(12, left.get(0).getDrawableId());
        assertEquals("SHAPES", left.get(0).getLayoutName());
        assertEquals(160, left.get(0).getPosition());
        assertEquals(1, left.get(0).getFavourite());
    }
}
