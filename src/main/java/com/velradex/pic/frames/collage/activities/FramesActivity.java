/*
 * Shows a four-column grid of collage frame thumbnails, lets the user narrow it by category from a
 * slide-in list, and hands the chosen frame to PhotoSelectionActivity through one reused Intent. A
 * LoadFramesTask fills the shared frameItems list in the background from the AppConstants id
 * arrays. Each entry is marked as a favourite when FavouritesStore holds the same drawable id, and
 * FrameAdapter is then attached over that same list. A category click clears and refills
 * frameItems on the UI thread and notifies the adapter. A frame click runs through onFrameClicked,
 * computeSelectedPosition and an interstitial callback, and then startPhotoActivity writes the
 * extras and starts the next screen; the group offsets and resultIntent set up in onCreate must
 * exist before any frame click.
 */
package com.velradex.pic.frames.collage.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.gallery.PhotoSelectionActivity;

import app.collage2.AnimRes;
import app.collage2.AppConstants;
import app.collage2.AppConstants.CollageLayout;
import app.collage2.DrawableIds;
import app.collage2.FavouriteFrame;
import app.collage2.FavouritesStore;
import app.collage2.FrameItem;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage2.ThemeRes;

import app.ui.adapter.FrameAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FrameAdapter.FrameClickListener, so the grid reports each tapped item's position and
 * CollageLayout to onFrameClicked; onPostExecute also hands the adapter this activity through
 * setActivity.
 */
public class FramesActivity extends AppCompatActivity implements FrameAdapter.FrameClickListener {
    /**
     * Stays null until LoadFramesTask.onPostExecute runs; onCategoryClick calls
     * notifyDataSetChanged on it to redraw the grid after refilling frameItems.
     */
    private FrameAdapter gridAdapter;
    /**
     * Kept after execute so onCategoryClick can block on get() until the first background fill of
     * frameItems has finished.
     */
    private LoadFramesTask loadTask;
    /**
     * Created in onPreExecute on the UI thread, then read by populateAllFrames on the worker
     * thread and again by every category click to mark favourites.
     */
    private FavouritesStore frameDataSource;
    /**
     * Raw list of FrameItem that the grid adapter is built over. It is cleared and refilled in
     * place and never replaced, so the adapter always reads the current contents once it is
     * notified.
     */
    private ArrayList frameItems;
    private Intent resultIntent;
    private ListView categoryList;
    private ProgressBar loadingBar;
    private TextView loadingText;
    private Animation showAnimation;
    private Animation hideAnimation;
    public RecyclerView frameRecycler;
    /**
     * Raw list of CategoryItem built by buildCategories and handed to CategoryAdapter; its index
     * is the category position used everywhere else.
     */
    private ArrayList categories;
    private FrameLayout headerLayout;
    /**
     * True after any category other than ALL FRAMES is picked. startPhotoActivity then turns the
     * index within that category into a "pos" extra by adding a per-layout offset; it is false
     * again after picking position 0.
     */
    private boolean categoryFiltered;

    /**
     * Index where each layout group begins in the unfiltered list, computed in onCreate in the
     * same order that populateAllFrames appends the groups. computeSelectedPosition subtracts one
     * of these from a grid position.
     */
    private int singleStart, doubleStart, tripleStart, fourStart, fiveStart, sixStart, sevenStart,
            mask2Start, mask3Start, mask4Start, mask5Start, mask6Start, mask7Start, shapesStart;

    /**
     * Static, so it is shared by every instance of this activity; onCreate resets it to 0 and
     * onCategoryClick sets it to the same value as currentCategory.
     */
    public static int selectedCategory;

    /**
     * Order here must match the labels array in buildCategories and the position branches in
     * onCategoryClick and computeSelectedPosition. Its length decides how many category rows are
     * built.
     */
    private int[] categoryIcons = {DrawableIds.allFramesIcon, DrawableIds.favouritesIcon,
            DrawableIds.singleFramesIcon, DrawableIds.doubleFramesIcon,
            DrawableIds.tripleFramesIcon,
            DrawableIds.fourFramesIcon, DrawableIds.fiveFramesIcon, DrawableIds.sixFramesIcon,
            DrawableIds.sevenFramesIcon, DrawableIds.shapesIcon};
    /**
     * Category whose row CategoryAdapter highlights, and the case that computeSelectedPosition
     * switches on to turn a grid position into clickedPosition.
     */
    int currentCategory = 0;

    /**
     * Raw grid position of the last tapped frame, set in onFrameClicked and used by
     * startPhotoActivity to build the "pos" extra.
     */
    int selectedFrameIndex = 0;
    /**
     * Layout of the last tapped frame; sent as the key_frame_type extra and used to pick the "pos"
     * offset.
     */
    AppConstants.CollageLayout frameType = AppConstants.CollageLayout.SINGLE;
    /**
     * Sent as the clicked_collage_position extra; filled by computeSelectedPosition.
     */
    public int clickedPosition;
    /**
     * Group start chosen from the clicked layout in computeSelectedPosition; only subtracted when
     * the current category is 0 or 1.
     */
    public int selectedOffset;

    /**
     * The list exists from construction, so it is ready before LoadFramesTask's worker starts
     * adding to it.
     */
    public FramesActivity() {
        frameItems = new ArrayList();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Opened by a tap on the header layout. It builds a title-less dialog from infoDialogLayout
     * that closes from its close button, the back key or a touch outside, and widens the window to
     * full width. Any exception while building it is printed and no dialog is shown.
     */
    private void showInfoDialog(View view) {
        try {
            Dialog dialog = new Dialog(this, ThemeRes.dialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogView = ((LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    LayoutIds2.infoDialogLayout,
                    null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                // The transparent background lets the inflated layout's own background show.
                dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
            ((Button) dialogView.findViewById(LayoutIds.closeButton)).setOnClickListener(
                    view1 -> dismissDialog(dialog, view1));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler of the toggle button; opens the category list when it is hidden and closes it
     * when visible, with the slide animation for that direction.
     */
    private void toggleCategoryList(View view) {
        try {
            // The animation starts before the visibility change in both directions.
            if (categoryList.getVisibility() != View.VISIBLE) {
                categoryList.startAnimation(showAnimation);
                categoryList.setVisibility(View.VISIBLE);
            } else {
                categoryList.startAnimation(hideAnimation);
                categoryList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback handed to the ads manager in onFrameClicked; it only forwards to
     * launchPhotoSelection, so the next screen starts after the interstitial step calls back.
     */
    private void startPhotoSelection() {
        launchPhotoSelection();
    }
    /**
     * Pairs each label with the icon at the same index. The loop runs over categoryIcons, so the
     * labels array must be at least as long; a shorter one throws inside the loop and only the
     * rows built before it remain. Index 0 is ALL FRAMES and index 1 FAVOURITES, matching the
     * branches in onCategoryClick.
     */
    private void buildCategories() {
        try {
            categories = new ArrayList();
            String[] labels = new String[]{"ALL FRAMES", "FAVOURITES", "SINGLE FRAMES", "DOUBLE " +
                    "FRAMES",
                    "TRIPLE FRAMES", "FOUR FRAMES", "FIVE FRAMES", "SIX FRAMES",
                    "SEVEN FRAMES", "SHAPES"};
            for (int i = 0; i < categoryIcons.length; ++i) {
                CategoryItem item = new CategoryItem(labels[i], categoryIcons[i]);
                categories.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row of the category list: the label text and the drawable id shown beside it.
     */
    class CategoryItem {
        private String label;
        private int iconRes;

        CategoryItem(String str,  int i) {
            label = str;
            iconRes = i;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Backs the category ListView; each row shows the label and icon of a CategoryItem, and the
     * row for currentCategory gets a highlight colour.
     */
    public class CategoryAdapter extends BaseAdapter {

        private final Context context;
        private final ArrayList categories;

        CategoryAdapter(Context context, ArrayList arrayList) {
            this.context = context;
            categories = arrayList;
        }

        @Override
        public CategoryItem getItem(int i) {
            return (CategoryItem) categories.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the recycled view is ignored. A
            // highlighted row therefore never carries its colour over to another position, and
            // categoryAdapter.notifyDataSetChanged in onCategoryClick is enough to move the
            // highlight.
            view = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutIds2.categoryItemLayout, viewGroup, false);
            // Only the selected row gets a background set; the others keep whatever the inflated
            // layout defines.
            if (currentCategory == i) {
                view.setBackgroundColor(Color.parseColor("#FFC31C"));
            }
            TextView textView = view.findViewById(LayoutIds.itemLabel);
            AppCompatImageView imageView = view.findViewById(LayoutIds.itemIcon);
            CategoryItem item = (CategoryItem) categories.get(i);
            textView.setText(item.getLabel());
            imageView.setImageResource(item.getIconRes());
            return view;
        }
    }

    /**
     * Runs the initial fill once per onCreate. onPreExecute runs on the UI thread, doInBackground
     * on a worker that appends every frame to frameItems, and onPostExecute back on the UI thread
     * attaches the adapter.
     */
    private class LoadFramesTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The store is opened here, before the worker starts, because populateAllFrames
                // reads favourites through it on the worker thread.
                frameDataSource = new FavouritesStore(getApplicationContext());
                loadingBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only reveals the loading text; the progress bar is left as it is.
         */
        private void showLoading() {
            loadingText.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... strings) {
            try {
                populateAllFrames();
            } catch (Exception e) {
                e.printStackTrace();
                // Posted to the UI thread because doInBackground runs on a worker, where views
                // must not be touched.
                runOnUiThread(() -> showLoading());
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                loadingBar.setVisibility(View.GONE);
                // Built over the same frameItems instance the worker filled, so later in-place
                // refills by onCategoryClick show up after notifyDataSetChanged.
                gridAdapter = new FrameAdapter(FramesActivity.this, frameItems);
                gridAdapter.setActivity(FramesActivity.this);
                frameRecycler.setAdapter(gridAdapter);

                // Added once, because the task runs once for each onCreate; adding it on every
                // refill would stack listeners.
                frameRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                        super.onScrollStateChanged(recyclerView, i);
                    }

                    // Scrolling the grid closes the category list
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                        super.onScrolled(recyclerView, i, i2);
                        if (categoryList.getVisibility() == View.VISIBLE) {
                            categoryList.setVisibility(View.GONE);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds frameItems for the tapped category and refreshes both lists. Position 0 reruns the
     * full fill, position 1 rebuilds from the stored favourites, and positions 2 to 9 add one
     * layout group, or a classic group followed by its mask group. Positions restart at 0 in each
     * added group. Every item is marked favourite when some stored favourite has the same drawable
     * id. Any exception is printed and the list keeps whatever was added before it.
     */
    private void onCategoryClick(
            CategoryAdapter categoryAdapter, AdapterView adapterView, View view, int position,
            long j) {
        try {
            // Waits for the first load to finish, so its worker never adds to frameItems while
            // the list is cleared and refilled below.
            loadTask.get();
            // Set before the refill so the category highlight and computeSelectedPosition both
            // follow the new category.
            currentCategory = position;
            categoryList.startAnimation(hideAnimation);
            categoryList.setVisibility(View.GONE);
            // Set for every category, then cleared again just below when position 0 (ALL FRAMES)
            // is chosen.
            categoryFiltered = true;
            frameItems.clear();
            selectedCategory = position;
            // Fetched once here for the favourite checks in positions 2 to 9; the favourites
            // branch reads the store again on its own.
            List<FavouriteFrame> favourites = frameDataSource.getFavourites();
            // Runs the same fill as the background task, this time on the UI thread, so group
            // titles are set and positions follow the full-list order.
            if (position == 0) {
                categoryFiltered = false;
                populateAllFrames();
            } else if (position == 1) {
                // The list is built in the order the store returns it, copying drawable id, layout
                // name, position and favourite flag from each stored record.
                List<FavouriteFrame> favouriteFrames = frameDataSource.getFavourites();
                // With no favourites stored, a toast is shown and the loop below adds nothing, so
                // the grid ends up empty.
                if (favouriteFrames.size() <=0) {
                    Toast.makeText(getApplicationContext(), "There Are No Images To Show", Toast.LENGTH_SHORT).show();
                }
                for (int i = 0; i < favouriteFrames.size(); i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(favouriteFrames.get(i).getDrawableId());
                    // valueOf throws IllegalArgumentException when a stored layout name matches no
                    // CollageLayout constant. The first catch takes it, and only the favourites
                    // added before that record stay in the list.
                    frameItem.setLayout(CollageLayout.valueOf(favouriteFrames.get(i).getLayoutName()));
                    frameItem.setPosition(favouriteFrames.get(i).getPosition());
                    frameItem.setFavourite(favouriteFrames.get(i).getFavourite());
                    frameItems.add(frameItem);
                }
            } else if (position == 2) {
                // SINGLE has no mask group, so this category holds only the thumbnailIds1 frames,
                // with positions 0 to length minus 1.
                for (int i = 0; i < AppConstants.thumbnailIds1.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds1[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.SINGLE);
                    frameItems.add(frameItem);
                }

            }
            else if (position == 3) {
                // The classic DOUBLE frames come first, then the MASK2FRAMES items below;
                // startPhotoActivity subtracts thumbnailIds2.length from a mask item's grid
                // position for that reason.
                for (int i = 0; i < AppConstants.thumbnailIds2.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds2[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.DOUBLE);
                    frameItems.add(frameItem);
                }
                // Each mask item's position restarts at 0, while its grid position continues after
                // the classic group.
                for (int i = 0; i < AppConstants.stickerIds1.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds1[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.MASK2FRAMES);
                    frameItems.add(frameItem);
                }
            }
            else if (position == 4) {
                // Same shape as position 3: the classic TRIPLE group, then the MASK3FRAMES group
                // built from stickerIds2.
                for (int i = 0; i < AppConstants.thumbnailIds3.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds3[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.TRIPLE);
                    frameItems.add(frameItem);
                }
                for (int i = 0; i < AppConstants.stickerIds2.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds2[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.MASK3FRAMES);
                    frameItems.add(frameItem);
                }
            }
            else if (position == 5) {
                for (int i = 0; i < AppConstants.thumbnailIds4.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds4[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.FOUR);
                    frameItems.add(frameItem);
                }
                for (int i = 0; i < AppConstants.stickerIds3.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds3[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.MASK4FRAMES);
                    frameItems.add(frameItem);
                }
            }
            else if (position == 6) {
                for (int i = 0; i < AppConstants.thumbnailIds5.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds5[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.FIVE);
                    frameItems.add(frameItem);
                }
                for (int i = 0; i < AppConstants.stickerIds4.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds4[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.MASK5FRAMES);
                    frameItems.add(frameItem);
                }
            }
            else if (position == 7) {
                for (int i = 0; i < AppConstants.thumbnailIds6.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds6[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.SIX);
                    frameItems.add(frameItem);
                }
                for (int i = 0; i < AppConstants.stickerIds5.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds5[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.MASK6FRAMES);
                    frameItems.add(frameItem);
                }
            }
            else if (position == 8) {
                for (int i = 0; i < AppConstants.thumbnailIds7.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds7[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.SEVEN);
                    frameItems.add(frameItem);
                }
                for (int i = 0; i < AppConstants.stickerIds6.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds6[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.MASK7FRAMES);
                    frameItems.add(frameItem);
                }
            }
            else if (position == 9) {
                // Shapes alone: every id in allStickerIds with layout SHAPES and positions from 0.
                for (int i = 0; i < AppConstants.allStickerIds.length; i++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.allStickerIds[i]);
                    frameItem.setPosition(i);
                    int isFav = 0;
                    for (FavouriteFrame frame : favourites) {
                        if (frame.getDrawableId() == frameItem.getDrawableId()) {
                            isFav = 1;
                            break;
                        }
                    }
                    frameItem.setFavourite(isFav);
                    frameItem.setLayout(AppConstants.CollageLayout.SHAPES);
                    frameItems.add(frameItem);
                }
            }
            // Until onPostExecute has run, gridAdapter is still null. The call throws into the
            // catch after frameItems has already been refilled.
            gridAdapter.notifyDataSetChanged();
            // Redraws the category rows so the highlight moves to the newly picked category.
            categoryAdapter.notifyDataSetChanged();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Appends every group in a fixed order: SINGLE to SEVEN from thumbnailIds1 to thumbnailIds7,
     * then MASK2FRAMES to MASK7FRAMES from stickerIds1 to stickerIds6, then SHAPES from
     * allStickerIds. The start offsets in onCreate add up these same lengths in the same order.
     * The method appends and never clears, so callers must clear frameItems first when refilling.
     */
    private void populateAllFrames() {
        try {
            // Favourites are read once. Each frame is then checked by a linear scan and flagged 1
            // when any stored favourite has the same drawable id, otherwise 0.
            List<FavouriteFrame> favourites = frameDataSource.getFavourites();
            for (int i = 0; i < AppConstants.thumbnailIds1.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.thumbnailIds1[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                // Titles are group name plus index within the group, e.g. "SINGLE0" and "SINGLE1";
                // only this full fill sets titles.
                frameItem.setTitle("SINGLE"+i);
                frameItem.setLayout(AppConstants.CollageLayout.SINGLE);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.thumbnailIds2.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.thumbnailIds2[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("DOUBLE"+i);
                frameItem.setLayout(AppConstants.CollageLayout.DOUBLE);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.thumbnailIds3.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.thumbnailIds3[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("TRIPLE"+i);
                frameItem.setLayout(AppConstants.CollageLayout.TRIPLE);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.thumbnailIds4.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.thumbnailIds4[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("FOUR"+i);
                frameItem.setLayout(AppConstants.CollageLayout.FOUR);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.thumbnailIds5.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.thumbnailIds5[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("FIVE"+i);
                frameItem.setLayout(AppConstants.CollageLayout.FIVE);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.thumbnailIds6.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.thumbnailIds6[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("SIX"+i);
                frameItem.setLayout(AppConstants.CollageLayout.SIX);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.thumbnailIds7.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.thumbnailIds7[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("SEVEN"+i);
                frameItem.setLayout(AppConstants.CollageLayout.SEVEN);
                frameItems.add(frameItem);
            }
            // From here on, the sticker arrays give the mask groups, each with positions starting
            // again at 0.
            for (int i = 0; i < AppConstants.stickerIds1.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.stickerIds1[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("MASK2FRAMES"+i);
                frameItem.setLayout(AppConstants.CollageLayout.MASK2FRAMES);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.stickerIds2.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.stickerIds2[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("MASK3FRAMES"+i);
                frameItem.setLayout(AppConstants.CollageLayout.MASK3FRAMES);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.stickerIds3.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.stickerIds3[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("MASK4FRAMES"+i);
                frameItem.setLayout(AppConstants.CollageLayout.MASK4FRAMES);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.stickerIds4.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.stickerIds4[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("MASK5FRAMES"+i);
                frameItem.setLayout(AppConstants.CollageLayout.MASK5FRAMES);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.stickerIds5.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.stickerIds5[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("MASK6FRAMES"+i);
                frameItem.setLayout(AppConstants.CollageLayout.MASK6FRAMES);
                frameItems.add(frameItem);
            }
            for (int i = 0; i < AppConstants.stickerIds6.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.stickerIds6[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("MASK7FRAMES"+i);
                frameItem.setLayout(AppConstants.CollageLayout.MASK7FRAMES);
                frameItems.add(frameItem);
            }
            // Shapes come last, so shapesStart is the sum of all thirteen earlier group lengths.
            for (int i = 0; i < AppConstants.allStickerIds.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.allStickerIds[i]);
                frameItem.setPosition(i);
                int isFav = 0;
                for (FavouriteFrame frame : favourites) {
                    if (frame.getDrawableId() == frameItem.getDrawableId()) {
                        isFav = 1;
                        break;
                    }
                }
                frameItem.setFavourite(isFav);
                frameItem.setTitle("SHAPES"+i);
                frameItem.setLayout(AppConstants.CollageLayout.SHAPES);
                frameItems.add(frameItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets selectedOffset and the Fragment_Type extra from the clicked layout, then derives
     * clickedPosition from the grid position according to currentCategory. A null layout throws in
     * the switch, which is caught and printed, so clickedPosition keeps its earlier value.
     */
    private void computeSelectedPosition(int position, CollageLayout layout) {
        try {
            // SINGLE to SEVEN send "classic", MASK2FRAMES to MASK7FRAMES send "cross" and SHAPES
            // sends "shapes". The extra stays on the shared resultIntent until the next click
            // overwrites it.
            switch (layout) {
                case SINGLE:
                    selectedOffset = singleStart;
                    resultIntent.putExtra("Fragment_Type", "classic");
                    break;
                case TRIPLE:
                    selectedOffset = tripleStart;
                    resultIntent.putExtra("Fragment_Type", "classic");
                    break;
                case DOUBLE:
                    selectedOffset = doubleStart;
                    resultIntent.putExtra("Fragment_Type", "classic");
                    break;
                case FIVE:
                    selectedOffset = fiveStart;
                    resultIntent.putExtra("Fragment_Type", "classic");
                    break;
                case FOUR:
                    selectedOffset = fourStart;
                    resultIntent.putExtra("Fragment_Type", "classic");
                    break;
                case SIX:
                    selectedOffset = sixStart;
                    resultIntent.putExtra("Fragment_Type", "classic");
                    break;
                case SEVEN:
                    selectedOffset = sevenStart;
                    resultIntent.putExtra("Fragment_Type", "classic");
                    break;
                case MASK2FRAMES:
                    selectedOffset = mask2Start;
                    resultIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK3FRAMES:
                    selectedOffset = mask3Start;
                    resultIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK4FRAMES:
                    selectedOffset = mask4Start;
                    resultIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK5FRAMES:
                    selectedOffset = mask5Start;
                    resultIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK6FRAMES:
                    selectedOffset = mask6Start;
                    resultIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK7FRAMES:
                    selectedOffset = mask7Start;
                    resultIntent.putExtra("Fragment_Type", "cross");
                    break;
                case SHAPES:
                    selectedOffset = shapesStart;
                    resultIntent.putExtra("Fragment_Type", "shapes");
                    break;
            }
            // In categories 0 and 1 the position is reduced by the group start; in 2 and 9 it is
            // used as is; in 3 to 8 a fixed 16 is subtracted from positions of 16 and up.
            switch (currentCategory) {
                case 0:
                    // In the full list the grid position minus the group start is the index within
                    // that group. For example, if doubleStart were 5, a tap on a DOUBLE item at
                    // grid position 7 gives clickedPosition 2.
                    clickedPosition = position - selectedOffset;
                    break;
                case 1:
                    // The same subtraction is applied to the item's index in the favourites list,
                    // which is built in the store's order.
                    clickedPosition = position - selectedOffset;
                    break;
                case 2:
                    clickedPosition = position;
                    break;
                case 3:
                    // A position below 16 is kept and anything else has 16 subtracted, e.g. grid
                    // position 20 gives clickedPosition 4 and position 9 stays 9.
                    if (position < 16) {
                        clickedPosition = position;
                    } else {
                        clickedPosition = position - 16;
                    }
                    break;
                case 4:
                    if (position < 16) {
                        clickedPosition = position;
                    } else {
                        clickedPosition = position - 16;
                    }
                    break;
                case 5:
                    if (position < 16) {
                        clickedPosition = position;
                    } else {
                        clickedPosition = position - 16;
                    }
                    break;
                case 6:
                    if (position < 16) {
                        clickedPosition = position;
                    } else {
                        clickedPosition = position - 16;
                    }
                    break;
                case 7:
                    if (position < 16) {
                        clickedPosition = position;
                    } else {
                        clickedPosition = position - 16;
                    }
                    break;
                case 8:
                    if (position < 16) {
                        clickedPosition = position;
                    } else {
                        clickedPosition = position - 16;
                    }
                    break;
                case 9:
                    // Shapes is a single group starting at grid position 0, so no subtraction is
                    // needed.
                    clickedPosition = position;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * startPhotoActivity runs on a new plain thread, while hiding the category list is posted to
     * the UI thread, since views may only be changed there.
     */
    private void launchPhotoSelection() {
        (new Thread(() -> startPhotoActivity())).start();
        runOnUiThread(() -> hideCategoryList());
    }

    /**
     * Writes the remaining extras onto the shared resultIntent and starts PhotoSelectionActivity
     * from the worker thread started in launchPhotoSelection. Every key written here is written on
     * every call, so no stale value from an earlier click survives for these keys.
     */
    private void startPhotoActivity() {
        try {
            resultIntent.putExtra("key_frame_type", frameType);
            resultIntent.putExtra("clicked_collage_position", clickedPosition);
            // ALL FRAMES and FAVOURITES send the raw grid position; every other category turns the
            // position within the category into an index with a fixed per-layout offset.
            if (categoryFiltered && selectedCategory != 1) {
                switch (frameType) {
                    case SINGLE:
                        resultIntent.putExtra("pos", selectedFrameIndex);
                        break;
                    case DOUBLE:
                        // The classic groups add a multiple of 16 to the position, e.g.
                        // selectedFrameIndex 3 on a DOUBLE item gives pos 19.
                        resultIntent.putExtra("pos", selectedFrameIndex + 16);
                        break;
                    case TRIPLE:
                        resultIntent.putExtra("pos", selectedFrameIndex + 32);
                        break;
                    case FOUR:
                        resultIntent.putExtra("pos", selectedFrameIndex + 48);
                        break;
                    case FIVE:
                        resultIntent.putExtra("pos", selectedFrameIndex + 64);
                        break;
                    case SIX:
                        resultIntent.putExtra("pos", selectedFrameIndex + 80);
                        break;
                    case SEVEN:
                        resultIntent.putExtra("pos", selectedFrameIndex + 96);
                        break;
                    case MASK2FRAMES:
                        // In category 3 the mask items follow the thumbnailIds2 entries, so the
                        // classic count is removed first. If thumbnailIds2 held 6 ids, grid
                        // position 8 would give 8 - 6 + 112 = 114.
                        resultIntent.putExtra("pos", selectedFrameIndex - AppConstants.thumbnailIds2.length + 112);
                        break;
                    case MASK3FRAMES:
                        resultIntent.putExtra("pos", selectedFrameIndex - AppConstants.thumbnailIds3.length + 120);
                        break;
                    case MASK4FRAMES:
                        resultIntent.putExtra("pos", selectedFrameIndex - AppConstants.thumbnailIds4.length + 128);
                        break;
                    case MASK5FRAMES:
                        resultIntent.putExtra("pos", selectedFrameIndex - AppConstants.thumbnailIds5.length + 136);
                        break;
                    case MASK6FRAMES:
                        resultIntent.putExtra("pos", selectedFrameIndex - AppConstants.thumbnailIds6.length + 144);
                        break;
                    case MASK7FRAMES:
                        resultIntent.putExtra("pos", selectedFrameIndex - AppConstants.thumbnailIds7.length + 152);
                        break;
                    case SHAPES:
                        // Shapes fill their category alone, so the position is offset directly
                        // with no subtraction.
                        resultIntent.putExtra("pos", selectedFrameIndex + 160);
                        break;
                }
            } else {
                resultIntent.putExtra("pos", selectedFrameIndex);
            }
            // Sets the collage flag on every launch, then starts the activity; failures are
            // printed and nothing is started.
            resultIntent.putExtra("collage", true);
            startActivity(resultIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted from launchPhotoSelection so the list is closed when the user comes back to this
     * screen; unlike the other close paths it does not animate.
     */
    private void hideCategoryList() {
        categoryList.setVisibility(View.GONE);
    }

    /**
     * Records the tapped grid position and layout, derives clickedPosition and the Fragment_Type
     * extra, then asks the application's ads manager to show an interstitial, passing
     * startPhotoSelection as the callback that continues the flow.
     */
    @Override
    public void onFrameClicked(int position, CollageLayout layout) {
        try {
            selectedFrameIndex = position;
            frameType = layout;
            computeSelectedPosition(position, layout);
            // The next screen starts only through this callback, so any state it needs has to be
            // set before this call.
            PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(() -> startPhotoSelection(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An open category list is closed with the slide-out animation first; only when it is already
     * hidden does back leave the activity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (categoryList.getVisibility() == View.VISIBLE) {
                categoryList.startAnimation(hideAnimation);
                categoryList.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, starts the background fill, computes the group offsets, creates the reused
     * result Intent and wires the category list, header and toggle button. All of this sits in one
     * try, so an exception part way through leaves the later steps undone.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set outside the try, so an inflation failure is not swallowed there.
        setContentView(LayoutIds2.framesLayout);
        try {
            headerLayout = (FrameLayout) findViewById(LayoutIds.headerLayout);
            categoryList = (ListView) findViewById(LayoutIds.categoryList);
            showAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    AnimRes.slideIn);
            hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    AnimRes.slideOut);
            loadingBar = (ProgressBar) findViewById(LayoutIds.loadingBar);
            loadingText = (TextView) findViewById(LayoutIds.loadingText);
            // Reset here because the field is static and may still hold a value from an earlier
            // instance.
            selectedCategory = 0;
            frameRecycler = findViewById(LayoutIds.frameRecycler);
            frameRecycler.setItemAnimator(new DefaultItemAnimator());
            // Four columns; the task is started right after, before the offsets and resultIntent
            // below exist, which is acceptable because those are only read once a frame is tapped.
            frameRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            (loadTask = new LoadFramesTask()).execute(new String[0]);
            // Start index of each frame group in the full list
            singleStart = 0;
            // Each start is the previous start plus the previous group's length. If thumbnailIds1
            // held 5 ids and thumbnailIds2 held 4, doubleStart would be 5 and tripleStart 9.
            doubleStart = singleStart + AppConstants.thumbnailIds1.length;
            tripleStart = doubleStart + AppConstants.thumbnailIds2.length;
            fourStart = tripleStart + AppConstants.thumbnailIds3.length;
            fiveStart = fourStart + AppConstants.thumbnailIds4.length;
            sixStart = fiveStart + AppConstants.thumbnailIds5.length;
            sevenStart = sixStart + AppConstants.thumbnailIds6.length;
            // The mask groups begin after all seven classic groups, matching the order in
            // populateAllFrames.
            mask2Start = sevenStart + AppConstants.thumbnailIds7.length;
            mask3Start = mask2Start + AppConstants.stickerIds1.length;
            mask4Start = mask3Start + AppConstants.stickerIds2.length;
            mask5Start = mask4Start + AppConstants.stickerIds3.length;
            mask6Start = mask5Start + AppConstants.stickerIds4.length;
            mask7Start = mask6Start + AppConstants.stickerIds5.length;
            shapesStart = mask7Start + AppConstants.stickerIds6.length;
            // One Intent is reused for every frame click, with extras overwritten on each launch.
            resultIntent = new Intent(this, PhotoSelectionActivity.class);
            buildCategories();
            CategoryAdapter categoryAdapter = new CategoryAdapter(getApplicationContext(),
                    categories);
            categoryList.setAdapter(categoryAdapter);
            // The adapter is passed along so the click handler can redraw the rows and move the
            // highlight.
            categoryList.setOnItemClickListener((adapterView, view, i, j) -> onCategoryClick(
                    categoryAdapter, adapterView, view, i, j));
            headerLayout.setOnClickListener(this::showInfoDialog);
            AppCompatButton toggleButton = findViewById(LayoutIds.toggleButton);
            // On API levels above 23 the framework loads the icon with the theme; on older ones
            // VectorDrawableCompat builds it, so the vector resource also works there.
            toggleButton.setCompoundDrawablesWithIntrinsicBounds(
                    Build.VERSION.SDK_INT > 23 ? getResources().getDrawable(
                            DrawableIds.toggleIcon,
                            getTheme()) : VectorDrawableCompat.create(getResources(), DrawableIds.toggleIcon,
                            getTheme()), null,
                    null, null);
            toggleButton.setOnClickListener(this::toggleCategoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
