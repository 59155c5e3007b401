/*
 * Tests, under Robolectric, the screen that lists saved creations and the viewer that pages
 * through them, sharing and deleting. Each test first adds rows to a test media store with
 * TestMedia.add, then drives the activity through clicks, activity results and looper idling. It
 * checks what the store still holds with count and what the screen shows with items. Grid tests
 * open the list with openGrid. Viewer tests build the media list themselves in openViewer, so the
 * viewer's starting position and contents are set without going through the grid.
 */
package com.velradex.pic.frames.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.squareup.picasso.PicassoProvider;
import app.collage2.AppConstants;
import app.collage2.LayoutIds;
import com.velradex.pic.frames.collage.activities.CreationShareActivity;
import com.velradex.pic.frames.collage.activities.LauncherActivity;
import com.velradex.pic.frames.collage.activities.ShowCreationsActivity;
import com.velradex.pic.frames.collage.media.Media;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The creations grid, opening a creation, multi-select delete and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /**
     * The creations list, set by openGrid and read by items; it is laid out by hand so that
     * getChildAt returns item views.
     */
    private RecyclerView grid;

    /**
     * Running queued AsyncTask work on the calling thread lets the media query finish inside
     * setup, so idle(0) only has to run what the query posted. Removing the item animator makes
     * removals take effect at once, so the child positions the tests use match the adapter right
     * away.
     */
    private ShowCreationsActivity openGrid() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShowCreationsActivity activity = Robolectric.buildActivity(ShowCreationsActivity.class).setup().get();
        idle(0);
        grid = activity.findViewById(R.id.recycler_view);
        grid.setItemAnimator(null);
        layoutGrid();
        return activity;
    }

    /**
     * A 1080 by 1920 exact measure and layout makes the RecyclerView create and bind item views.
     * Call it again after items are removed, or the children still hold the old rows.
     */
    private void layoutGrid() {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then; 0 runs
     * only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A null adapter means nothing was loaded, and it counts as an empty list.
     */
    private int items() {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    @Test
    public void gridListsBothAlbumsOnly() throws Exception {
        // Only the app's folder and the folder with " NL" appended are listed: 2 + 1 = 3 items,
        // and the Camera row is left out.
        TestMedia.add(AppConstants.folderName, 2);
        TestMedia.add("Camera", 1);
        TestMedia.add(AppConstants.folderName + " NL", 1);
        ShowCreationsActivity activity = openGrid();
        assertEquals(3, items());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void emptyAlbumShowsEmptyViewAndBackLeaves() throws Exception {
        TestMedia.add("Camera", 1);
        ShowCreationsActivity activity = openGrid();
        assertEquals(0, items());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        activity.findViewById(R.id.back_layout).performClick();
        idle(150);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOpensCreationAndDeletedOnesLeaveGrid() throws Exception {
        List<Uri> saved = TestMedia.add(AppConstants.folderName, 3);
        ShowCreationsActivity activity = openGrid();
        // Child 1 is the second creation, because the list keeps the saved order checked below.
        grid.getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CreationShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("imagePosition", -1));
        ArrayList<Media> list = intent.getParcelableArrayListExtra("media_list");
        assertEquals(3, list.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(saved.get(i).toString(), list.get(i).getUri());
        }

        ArrayList<Media> deleted = new ArrayList<>();
        deleted.add(list.get(1));
        // Returning one deleted item removes it from the grid after the posted update runs: 3
        // items become 2.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("deleted_list", deleted));
        idle(300);
        assertEquals(2, items());
    }

    @Test
    public void selectionTogglesCountsAndCancels() throws Exception {
        TestMedia.add(AppConstants.folderName, 3);
        ShowCreationsActivity activity = openGrid();
        // A long press starts selection with this item selected, so the next tap brings the count
        // to "2" and a second tap on the same item brings it back to "1".
        grid.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title_text).getVisibility());
        grid.getChildAt(2).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());
        grid.getChildAt(2).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());

        // Cancel clears the selection: the toolbar goes back to the title, and no item shows its
        // check mark.
        activity.findViewById(R.id.cancel_icon).performClick();
        idle(300);
        assertEquals(View.GONE, activity.findViewById(R.id.delete_icon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_text).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.check_icon).getVisibility());
    }

    @Test
    public void deleteOneAtOnceThenSeveralWithOneConsent() throws Exception {
        List<Uri> saved = TestMedia.add(AppConstants.folderName, 3);
        ShowCreationsActivity activity = openGrid();
        grid.getChildAt(0).performLongClick();
        // One selected creation is deleted at once, without a consent request, and a toast
        // confirms it.
        confirmDelete(activity);
        assertEquals(0, count(saved.get(0)));
        assertEquals(1, count(saved.get(1)));
        assertEquals(2, items());
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());

        // After the removal the old child views are out of date, so the grid is laid out again
        // before the next long press.
        layoutGrid();
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(1).performClick();
        confirmDelete(activity);
        // With two items selected, confirming starts an intent sender request with this code
        // rather than deleting directly.
        assertEquals(10055, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Declined: the selection stays, and a tap still toggles an item.
        shadowOf(activity).callOnActivityResult(10055, Activity.RESULT_CANCELED, null);
        grid.getChildAt(1).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());
        grid.getChildAt(1).performClick();
        // The second tap re-selects child 1, so both remaining items are selected again when the
        // delete is confirmed.
        confirmDelete(activity);
        shadowOf(activity).callOnActivityResult(10055, Activity.RESULT_OK, null);
        // Accepting the consent removes both rows from the grid, which leaves it empty and shows
        // the empty view.
        assertEquals(0, items());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    private static void confirmDelete(Activity activity) {
        // The delete icon opens a confirmation dialog. Nothing is deleted until its delete button
        // is clicked.
        activity.findViewById(R.id.delete_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
    }

    private static CreationShareActivity openViewer(List<Uri> uris, int position) {
        // Robolectric does not create the manifest's providers; Picasso takes its context from this one.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velradex.pic.frames.collage.com.squareup.picasso");
        ArrayList<Media> list = new ArrayList<>();
        for (Uri uri : uris) {
            Media media = new Media();
            media.setUri(uri.toString());
            // ContentUris.parseId reads the numeric last path segment of the uri, so each Media
            // carries the same id as its store row.
            media.setId(ContentUris.parseId(uri));
            list.add(media);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("media_list", list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationShareActivity.class)
                .putExtras(bundle).putExtra("imagePosition", position);
        CreationShareActivity activity = Robolectric.buildActivity(CreationShareActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    /**
     * The looping pager's index is one more than the list position: opening at position 1 shows
     * item 2.
     */
    private static int pagerItem(Activity activity) {
        return ((LoopingViewPager) activity.findViewById(LayoutIds.viewPager)).getCurrentItem();
    }

    /**
     * The share-all tile starts a chooser, so the shared uri is read from the intent wrapped in
     * EXTRA_INTENT.
     */
    private static Uri shareAll(Activity activity) {
        activity.findViewById(LayoutIds.shareAllTile).performClick();
        idle(150);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void viewerSharesShownCreationAndGoesHome() throws Exception {
        List<Uri> saved = TestMedia.add(AppConstants.folderName, 3);
        // Registering this package with the shadow package manager makes the matching share tile
        // find it installed. The next tile's package is never installed, so that tile shows a
        // toast instead.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        CreationShareActivity activity = openViewer(saved, 1);
        assertEquals(2, pagerItem(activity));

        activity.findViewById(LayoutIds.whatsAppTile).performClick();
        idle(150);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The share intent is sent straight to that package, carrying the uri of the creation at
        // list position 1.
        assertEquals(saved.get(1), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(LayoutIds.twitterTile).performClick();
        idle(150);
        assertEquals("Twitter is not currently installed on your phone", ShadowToast.getTextOfLatestToast());

        // Home starts the launcher activity and finishes the viewer.
        activity.findViewById(LayoutIds.homeTile).performClick();
        idle(150);
        assertEquals(LauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewerDeleteShowsNextAndReturnsDeletedList() throws Exception {
        List<Uri> saved = TestMedia.add(AppConstants.folderName, 2);
        CreationShareActivity activity = openViewer(saved, 0);
        deleteShown(activity);
        assertEquals(0, count(saved.get(0)));
        // After the first creation is deleted, the pager shows item 1, which is the remaining
        // creation, as the share below confirms.
        assertEquals(1, pagerItem(activity));
        assertEquals(saved.get(1), shareAll(activity));

        deleteShown(activity);
        assertEquals(0, count(saved.get(1)));
        assertTrue(activity.isFinishing());
        // Deleting the last creation ends the viewer with RESULT_OK, and the deleted list holds
        // both items in the order they were deleted.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Media> deleted = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("deleted_list");
        assertEquals(2, deleted.size());
        assertEquals(saved.get(0).toString(), deleted.get(0).getUri());
    }

    /** The device's MediaStore where these rows are no longer the app's own: deleting one needs consent. */
    public static class NotOwned extends TestMedia.Provider {
        /**
         * Static, so it is shared by every test in the process; the test that uses it clears it
         * before filling it.
         */
        static final Set<Uri> rows = new HashSet<>();

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A SecurityException for a listed row makes the app ask for consent instead of
            // deleting.
            if (rows.contains(uri)) {
                throw new SecurityException(uri + " is not owned by the app");
            }
            return super.delete(uri, selection, args);
        }
    }

    @Test
    public void viewerDeletesAfterConsentOnly() throws Exception {
        List<Uri> saved = TestMedia.add(AppConstants.folderName, 2);
        // Registering under the "media" authority replaces TestMedia's provider for MediaStore
        // uris during this test.
        Robolectric.setupContentProvider(NotOwned.class, "media");
        NotOwned.rows.clear();
        NotOwned.rows.addAll(saved);
        CreationShareActivity activity = openViewer(saved, 1);
        deleteShown(activity);
        assertEquals(10063, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // The declined request deletes nothing, and the earlier attempt is not counted in the
        // deleted list returned below.
        shadowOf(activity).callOnActivityResult(10063, Activity.RESULT_CANCELED, null);

        deleteShown(activity);
        NotOwned.rows.remove(saved.get(1)); // the user agrees and the system deletes the row
        // Stands in for the system deleting the row once consent is given; the app only receives
        // RESULT_OK.
        RuntimeEnvironment.getApplication().getContentResolver().delete(saved.get(1), null, null);
        shadowOf(activity).callOnActivityResult(10063, Activity.RESULT_OK, null);
        // The wait covers the delayed updates that follow the result, after which the viewer shows
        // saved.get(0).
        idle(600);
        assertEquals(saved.get(0), shareAll(activity));
        activity.onBackPressed();
        ArrayList<Media> deleted = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("deleted_list");
        assertEquals(1, deleted.size());
        assertEquals(saved.get(1).toString(), deleted.get(0).getUri());
    }

    private static void deleteShown(Activity activity) {
        // The more-options tile opens a dialog after a posted delay, so the looper is advanced
        // before the dialog is read.
        activity.findViewById(LayoutIds.moreOptionsTile).performClick();
        idle(150);
        ShadowDialog.getLatestDialog().findViewById(LayoutIds.dialogDelete).performClick();
        idle(0);
    }

    /**
     * Queries the single row by its uri: 1 while it exists, 0 after it is deleted.
     */
    private static int count(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[] {MediaStore.Images.Media._ID}, null, null, null)) {
            return cursor.getCount();
        }
    }
}
