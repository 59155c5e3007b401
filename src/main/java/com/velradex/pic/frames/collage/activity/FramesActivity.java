/*
 * Shows collage frames as thumbnails in a four-column grid, with a slide-up list of ten groups
 * that filters which frames the grid shows. On create, LoadFramesTask opens the favourites store
 * on the UI thread, fills frameItems with every frame on a worker thread, and then binds a
 * FrameAdapter to that same list. Picking a group clears and refills frameItems in place and
 * notifies the adapters. Clicking a frame stores its position and layout, works out the picker
 * extras, shows an interstitial ad, and only when the ad is closed starts PhotoPickerActivity with
 * the reused pickerIntent.
 */
package com.velradex.pic.frames.collage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import app.collage2.AppConstants;
import app.collage2.FavouritesStore;
import app.collage2.FrameItem;
import app.collage2.FavouriteFrame;
import com.velradex.pic.frames.collage.R;
import app.ui.adapter.FrameAdapter;
import com.velradex.pic.frames.collage.ads.AdsManager;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.multi_imagepicker.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives frame clicks from FrameAdapter through onFrameClicked, and owns the group list, the
 * frame grid and the picker intent they feed.
 */
public class FramesActivity extends AppCompatActivity implements FrameAdapter.FrameClickListener {
    /**
     * Index of the chosen group, kept static and also copied into selectedCategory of the
     * FramesActivity class in the activities package. startPickerActivity reads it to tell the
     * favourites group (1) apart from the other groups.
     */
    public static int selectedTab;
    public RecyclerView recyclerView;
    /**
     * Index sent to the picker as "clicked_collage_position". It is set only by
     * computeClickedPosition.
     */
    public int clickedPosition;
    private Intent pickerIntent;
    private FrameAdapter collageAdapter;
    private LoadFramesTask loadTask;
    /**
     * The one list both adapters' data comes from: FrameAdapter holds this same instance, so
     * selectGroup refills it in place instead of replacing it.
     */
    private ArrayList<FrameItem> frameItems = new ArrayList<FrameItem>();

    private ArrayList<GroupItem> groupItems;

    private Animation slideUpAnimation;
    private Animation slideDownAnimation;

    /**
     * Starting index of each layout's block in the list loadAllFrames builds. Each is the previous
     * offset plus the previous block's array length, in the same order loadAllFrames appends the
     * blocks.
     */
    private int singleOffset;
    private int doubleOffset;
    private int tripleOffset;
    private int fourOffset;
    private int fiveOffset;
    private int sixOffset;
    private int sevenOffset;
    private int mask2Offset;
    private int mask3Offset;
    private int mask4Offset;
    private int mask5Offset;
    private int mask6Offset;
    private int mask7Offset;
    private int shapesOffset;
    public int groupOffset;

    /**
     * False for the all-frames group, true for every other group picked in selectGroup, the
     * favourites group included. It decides whether startPickerActivity adds a layout offset to
     * "pos".
     */
    private boolean isCategoryMode;

    private FrameLayout helpLayout;
    private ListView listView;
    private ProgressBar progressBar;
    private TextView errorInfoText;
    private FavouritesStore frameRepository;
    /**
     * One icon per group, in the same order as the titles in initGroups. Its length (10) sets how
     * many groups are built.
     */
    private int[] groupIcons = new int[]{
            R.drawable.ic_all,
            R.drawable.ic_fav,
            R.drawable.ic_one,
            R.drawable.ic_two,
            R.drawable.ic_three,
            R.drawable.ic_four,
            R.drawable.ic_five,
            R.drawable.ic_six,
            R.drawable.ic_seven,
            R.drawable.ic_shape
    };
    /**
     * Group last picked in the list. GroupAdapter highlights this row, and computeClickedPosition
     * chooses its formula from it.
     */
    int tabPosition = 0;

    /**
     * The last clicked frame's position and layout, kept from onFrameClicked until the picker is
     * started after the ad closes.
     */
    int framePosition = 0;
    AppConstants.CollageLayout frameType = AppConstants.CollageLayout.SINGLE;

    /**
     * Binds the views and starts the frame load before the offsets and the picker intent are set
     * up. This is fine because they are read only on a frame click. Any exception skips the rest
     * of the setup and is only printed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.frames_activity);
        try {
            this.helpLayout = (FrameLayout) findViewById(R.id.help_layout);
            this.listView = (ListView) findViewById(R.id.list_view);
            this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
            this.slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_down);
            this.progressBar = (ProgressBar) findViewById(R.id.loading_progress_bar);
            this.errorInfoText = (TextView) findViewById(R.id.error_info_text_view);
            // The chained assignment resets both the local static and the other class's
            // selectedCategory to 0, the all-frames group.
            selectedTab = com.velradex.pic.frames.collage.activities.FramesActivity.selectedCategory = 0;
            this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The background load starts here. Its onPreExecute runs at once on this thread and
            // creates frameRepository before the worker reads it.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            (loadTask = new LoadFramesTask()).execute(new String[0]);

            // Worked example: if thumbnailIds1 has 16 entries and thumbnailIds2 has 16, then
            // doubleOffset is 16 and tripleOffset is 32. The mask offsets continue after the
            // seventh thumbnail block, and shapesOffset starts after stickerIds6.
            this.singleOffset = 0;
            this.doubleOffset = this.singleOffset + AppConstants.thumbnailIds1.length;
            this.tripleOffset = this.doubleOffset + AppConstants.thumbnailIds2.length;
            this.fourOffset = this.tripleOffset + AppConstants.thumbnailIds3.length;
            this.fiveOffset = this.fourOffset + AppConstants.thumbnailIds4.length;
            this.sixOffset = this.fiveOffset + AppConstants.thumbnailIds5.length;
            this.sevenOffset = this.sixOffset + AppConstants.thumbnailIds6.length;

            this.mask2Offset = this.sevenOffset + AppConstants.thumbnailIds7.length;
            this.mask3Offset = this.mask2Offset + AppConstants.stickerIds1.length;
            this.mask4Offset = this.mask3Offset + AppConstants.stickerIds2.length;
            this.mask5Offset = this.mask4Offset + AppConstants.stickerIds3.length;
            this.mask6Offset = this.mask5Offset + AppConstants.stickerIds4.length;
            this.mask7Offset = this.mask6Offset + AppConstants.stickerIds5.length;

            this.shapesOffset = this.mask7Offset + AppConstants.stickerIds6.length;
            // Created once and reused for every click, so an extra that a later click does not
            // overwrite keeps its earlier value.
            this.pickerIntent = new Intent(this, PhotoPickerActivity.class);
            initGroups();

            // List position p maps to groupItems[p], and selectGroup branches on the same p: 0
            // all, 1 favourites, 2 to 8 frame counts, 9 shapes.
            GroupAdapter groupAdapter = new GroupAdapter(getApplicationContext(), groupItems);
            this.listView.setAdapter(groupAdapter);
            this.listView.setOnItemClickListener(((parent, view, position, id) -> {
                selectGroup(groupAdapter, parent, view, position, id);

            }));

            this.helpLayout.setOnClickListener(this::showHelpDialog);

            AppCompatButton done = findViewById(R.id.done);

            // below API 24 the icon is loaded through the compat drawable loader
            Drawable top;
            if (Build.VERSION.SDK_INT > 23) {
                top = this.getResources().getDrawable(R.drawable.ic_down, this.getTheme());
            } else {
                top = VectorDrawableCompat.create(this.getResources(), R.drawable.ic_down, this.getTheme());
            }
            done.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
            // The done button opens or closes the group list. The same list is also hidden by
            // back, by a group pick, by grid scrolling and by a frame click.
            done.setOnClickListener(this::toggleGroupList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds frameItems for the picked list row. Row 0 reloads every frame and row 1 copies the
     * saved favourites. Rows 3 to 8 add a thumbnail block followed by a sticker block, and rows 2
     * and 9 add a single block. Positions restart at 0 for each block. Any other row value leaves
     * the grid empty.
     */
    private void selectGroup(GroupAdapter adapter,AdapterView parent, View view, int position, long id) {
        try {
            // Waits for the first load to finish, so its worker never adds to frameItems while
            // the list is cleared and refilled below.
            loadTask.get();
            // Stored before the list is refilled, so both the group highlight and the later click
            // formulas follow the new row.
            tabPosition = position;
            this.listView.startAnimation(this.slideDownAnimation);
            this.listView.setVisibility(View.GONE);
            // Set true first, then reset to false only in the all-frames branch.
            this.isCategoryMode = true;
            this.frameItems.clear();
            selectedTab = com.velradex.pic.frames.collage.activities.FramesActivity.selectedCategory = position;
            // Favourites are read once and used to set the flag on every frame built below through
            // favouriteFlag.
            List<FavouriteFrame> records = frameRepository.getFavourites();
            int i = 0;
            // loadAllFrames reads the favourites again itself, so this branch does not use
            // records.
            if (position == 0) {
                this.isCategoryMode = false;
                loadAllFrames();
            } else if (position == 1) {
                FavouriteFrame record;
                FrameItem frameItem;
                List<FavouriteFrame> favorites = this.frameRepository.getFavourites();
                // An empty favourites list shows a toast, but the grid is still cleared and
                // refreshed, so it ends up empty.
                if (favorites.size() <= 0) {
                    Toast.makeText(getApplicationContext(), "There Are No Images To Show", Toast.LENGTH_SHORT).show();
                }
                while (i < favorites.size()) {
                    record = favorites.get(i);
                    frameItem = new FrameItem();
                    frameItem.setDrawableId(record.getDrawableId());
                    // valueOf throws IllegalArgumentException when a stored layout name matches no
                    // constant. The catch below then keeps the items already added but skips both
                    // notify calls.
                    frameItem.setLayout(AppConstants.CollageLayout.valueOf(record.getLayoutName()));
                    frameItem.setPosition(record.getPosition());
                    frameItem.setFavourite(record.getFavourite());

                    this.frameItems.add(frameItem);
                    i++;
                }
            } else if (position == 2) {
                i = 0;
                while (i < AppConstants.thumbnailIds1.length) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds1[i]);
                    frameItem.setPosition(i);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.SINGLE);
                    this.frameItems.add(frameItem);
                    i++;
                }
            } else if (position == 3) {
                // For the double group, the list holds the thumbnailIds2 block first and then the
                // MASK2FRAMES block. Both blocks number their items from 0. Rows 4 to 8 follow the
                // same pattern with the next array pair.
                for (int i2 = 0; i2 < AppConstants.thumbnailIds2.length; i2++) {
                    FrameItem frameItem2 = new FrameItem();
                    frameItem2.setDrawableId(AppConstants.thumbnailIds2[i2]);
                    frameItem2.setPosition(i2);
                    frameItem2.setFavourite(favouriteFlag(records, frameItem2.getDrawableId()));
                    frameItem2.setLayout(AppConstants.CollageLayout.DOUBLE);
                    this.frameItems.add(frameItem2);
                }
                for (int i3 = 0; i3 < AppConstants.stickerIds1.length; i3++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds1[i3]);
                    frameItem.setPosition(i3);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.MASK2FRAMES);
                    this.frameItems.add(frameItem);
                }
            } else if (position == 4) {
                for (int i4 = 0; i4 < AppConstants.thumbnailIds3.length; i4++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds3[i4]);
                    frameItem.setPosition(i4);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.TRIPLE);
                    this.frameItems.add(frameItem);
                }
                for (int i5 = 0; i5 < AppConstants.stickerIds2.length; i5++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds2[i5]);
                    frameItem.setPosition(i5);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.MASK3FRAMES);
                    this.frameItems.add(frameItem);
                }
            } else if (position == 5) {
                for (int i6 = 0; i6 < AppConstants.thumbnailIds4.length; i6++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds4[i6]);
                    frameItem.setPosition(i6);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.FOUR);
                    this.frameItems.add(frameItem);
                }
                for (int i7 = 0; i7 < AppConstants.stickerIds3.length; i7++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds3[i7]);
                    frameItem.setPosition(i7);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.MASK4FRAMES);
                    this.frameItems.add(frameItem);
                }
            } else if (position == 6) {
                for (int i8 = 0; i8 < AppConstants.thumbnailIds5.length; i8++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds5[i8]);
                    frameItem.setPosition(i8);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.FIVE);
                    this.frameItems.add(frameItem);
                }
                for (int i9 = 0; i9 < AppConstants.stickerIds4.length; i9++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds4[i9]);
                    frameItem.setPosition(i9);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.MASK5FRAMES);
                    this.frameItems.add(frameItem);
                }
            } else if (position == 7) {
                for (int i10 = 0; i10 < AppConstants.thumbnailIds6.length; i10++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds6[i10]);
                    frameItem.setPosition(i10);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.SIX);
                    this.frameItems.add(frameItem);
                }
                for (int i11 = 0; i11 < AppConstants.stickerIds5.length; i11++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds5[i11]);
                    frameItem.setPosition(i11);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.MASK6FRAMES);
                    this.frameItems.add(frameItem);
                }
            } else if (position == 8) {
                for (int i12 = 0; i12 < AppConstants.thumbnailIds7.length; i12++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.thumbnailIds7[i12]);
                    frameItem.setPosition(i12);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.SEVEN);
                    this.frameItems.add(frameItem);
                }
                for (int i13 = 0; i13 < AppConstants.stickerIds6.length; i13++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.stickerIds6[i13]);
                    frameItem.setPosition(i13);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.MASK7FRAMES);
                    this.frameItems.add(frameItem);
                }
            } else if (position == 9) {
                // The shapes row lists allStickerIds, which is the same array loadAllFrames uses
                // for its final SHAPES block.
                for (int i14 = 0; i14 < AppConstants.allStickerIds.length; i14++) {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setDrawableId(AppConstants.allStickerIds[i14]);
                    frameItem.setPosition(i14);
                    frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                    frameItem.setLayout(AppConstants.CollageLayout.SHAPES);
                    this.frameItems.add(frameItem);
                }
            }
            // Refreshes the grid from the refilled shared list.
            this.collageAdapter.notifyDataSetChanged();
            // Redraws the group rows so the highlight moves to the new tabPosition.
            adapter.notifyDataSetChanged();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on each tap, with no title, full width, a transparent background,
     * centred, and closing on back, an outside touch or the OK button.
     */
    private void showHelpDialog(View v) {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
            // It has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.help, null);

            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                // The dialog spans the screen width.
                dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
            }

            ((Button) view.findViewById(R.id.helpok)).setOnClickListener(view2 -> dismissDialog(dialog, view2));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view argument is only there to fit the click lambda and is not used.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void toggleGroupList(View view) {
        try {
            // An invisible list counts as hidden and is shown.
            if (this.listView.getVisibility() != View.VISIBLE) {
                this.listView.startAnimation(this.slideUpAnimation);
                this.listView.setVisibility(View.VISIBLE);
            } else {
                this.listView.startAnimation(this.slideDownAnimation);
                this.listView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends every frame to frameItems without clearing it, in a fixed order: thumbnailIds1 to
     * thumbnailIds7, then stickerIds1 to stickerIds6, then allStickerIds. The offsets in onCreate
     * depend on this order. Callers must clear the list first, as selectGroup does, to avoid
     * duplicates.
     */
    private void loadAllFrames() {
        try {
            // Read once per load, on whatever thread calls this method; the first time it is the
            // task's worker thread.
            List<FavouriteFrame> records = this.frameRepository.getFavourites();
            for (int i = 0; i < AppConstants.thumbnailIds1.length; i++) {
                FrameItem frameItem = new FrameItem();
                frameItem.setDrawableId(AppConstants.thumbnailIds1[i]);
                frameItem.setPosition(i);
                frameItem.setFavourite(favouriteFlag(records, frameItem.getDrawableId()));
                // Only this full load sets titles, made from the layout name and the index inside
                // its block, for example "DOUBLE3". Category and favourite items get no title.
                frameItem.setTitle("SINGLE" + i);
                frameItem.setLayout(AppConstants.CollageLayout.SINGLE);

                this.frameItems.add(frameItem);
            }
            for (int i2 = 0; i2 < AppConstants.thumbnailIds2.length; i2++) {
                FrameItem frameItem2 = new FrameItem();
                frameItem2.setDrawableId(AppConstants.thumbnailIds2[i2]);
                frameItem2.setPosition(i2);
                frameItem2.setFavourite(favouriteFlag(records, frameItem2.getDrawableId()));
                frameItem2.setTitle("DOUBLE" + i2);
                frameItem2.setLayout(AppConstants.CollageLayout.DOUBLE);
                this.frameItems.add(frameItem2);
            }
            for (int i3 = 0; i3 < AppConstants.thumbnailIds3.length; i3++) {
                FrameItem frameItem3 = new FrameItem();
                frameItem3.setDrawableId(AppConstants.thumbnailIds3[i3]);
                frameItem3.setPosition(i3);
                frameItem3.setFavourite(favouriteFlag(records, frameItem3.getDrawableId()));
                frameItem3.setTitle("TRIPLE" + i3);
                frameItem3.setLayout(AppConstants.CollageLayout.TRIPLE);

                this.frameItems.add(frameItem3);
            }
            for (int i4 = 0; i4 < AppConstants.thumbnailIds4.length; i4++) {
                FrameItem frameItem4 = new FrameItem();
                frameItem4.setDrawableId(AppConstants.thumbnailIds4[i4]);
                frameItem4.setPosition(i4);
                frameItem4.setFavourite(favouriteFlag(records, frameItem4.getDrawableId()));
                frameItem4.setTitle("FOUR" + i4);
                frameItem4.setLayout(AppConstants.CollageLayout.FOUR);
                this.frameItems.add(frameItem4);
            }
            for (int i5 = 0; i5 < AppConstants.thumbnailIds5.length; i5++) {
                FrameItem frameItem5 = new FrameItem();
                frameItem5.setDrawableId(AppConstants.thumbnailIds5[i5]);
                frameItem5.setPosition(i5);
                frameItem5.setFavourite(favouriteFlag(records, frameItem5.getDrawableId()));
                frameItem5.setTitle("FIVE" + i5);
                frameItem5.setLayout(AppConstants.CollageLayout.FIVE);
                this.frameItems.add(frameItem5);
            }
            for (int i6 = 0; i6 < AppConstants.thumbnailIds6.length; i6++) {
                FrameItem frameItem6 = new FrameItem();
                frameItem6.setDrawableId(AppConstants.thumbnailIds6[i6]);
                frameItem6.setPosition(i6);
                frameItem6.setFavourite(favouriteFlag(records, frameItem6.getDrawableId()));
                frameItem6.setTitle("SIX" + i6);
                frameItem6.setLayout(AppConstants.CollageLayout.SIX);
                this.frameItems.add(frameItem6);
            }
            for (int i7 = 0; i7 < AppConstants.thumbnailIds7.length; i7++) {
                FrameItem frameItem7 = new FrameItem();
                frameItem7.setDrawableId(AppConstants.thumbnailIds7[i7]);
                frameItem7.setPosition(i7);
                frameItem7.setFavourite(favouriteFlag(records, frameItem7.getDrawableId()));
                frameItem7.setTitle("SEVEN" + i7);
                frameItem7.setLayout(AppConstants.CollageLayout.SEVEN);
                this.frameItems.add(frameItem7);
            }
            // The mask blocks come after all seven thumbnail blocks. This is why mask2Offset is
            // computed from the end of thumbnailIds7.
            for (int i8 = 0; i8 < AppConstants.stickerIds1.length; i8++) {
                FrameItem frameItem8 = new FrameItem();
                frameItem8.setDrawableId(AppConstants.stickerIds1[i8]);
                frameItem8.setPosition(i8);
                frameItem8.setFavourite(favouriteFlag(records, frameItem8.getDrawableId()));
                frameItem8.setTitle("MASK2FRAMES" + i8);
                frameItem8.setLayout(AppConstants.CollageLayout.MASK2FRAMES);
                this.frameItems.add(frameItem8);
            }

            for (int i9 = 0; i9 < AppConstants.stickerIds2.length; i9++) {
                FrameItem frameItem9 = new FrameItem();
                frameItem9.setDrawableId(AppConstants.stickerIds2[i9]);
                frameItem9.setPosition(i9);
                frameItem9.setFavourite(favouriteFlag(records, frameItem9.getDrawableId()));
                frameItem9.setTitle("MASK3FRAMES" + i9);
                frameItem9.setLayout(AppConstants.CollageLayout.MASK3FRAMES);
                this.frameItems.add(frameItem9);
            }
            for (int i10 = 0; i10 < AppConstants.stickerIds3.length; i10++) {
                FrameItem frameItem10 = new FrameItem();
                frameItem10.setDrawableId(AppConstants.stickerIds3[i10]);
                frameItem10.setPosition(i10);
                frameItem10.setFavourite(favouriteFlag(records, frameItem10.getDrawableId()));
                frameItem10.setTitle("MASK4FRAMES" + i10);
                frameItem10.setLayout(AppConstants.CollageLayout.MASK4FRAMES);
                this.frameItems.add(frameItem10);
            }
            for (int i11 = 0; i11 < AppConstants.stickerIds4.length; i11++) {
                FrameItem frameItem11 = new FrameItem();
                frameItem11.setDrawableId(AppConstants.stickerIds4[i11]);
                frameItem11.setPosition(i11);
                frameItem11.setFavourite(favouriteFlag(records, frameItem11.getDrawableId()));
                frameItem11.setTitle("MASK5FRAMES" + i11);
                frameItem11.setLayout(AppConstants.CollageLayout.MASK5FRAMES);
                this.frameItems.add(frameItem11);
            }
            for (int i12 = 0; i12 < AppConstants.stickerIds5.length; i12++) {
                FrameItem frameItem12 = new FrameItem();
                frameItem12.setDrawableId(AppConstants.stickerIds5[i12]);
                frameItem12.setPosition(i12);
                frameItem12.setFavourite(favouriteFlag(records, frameItem12.getDrawableId()));
                frameItem12.setTitle("MASK6FRAMES" + i12);
                frameItem12.setLayout(AppConstants.CollageLayout.MASK6FRAMES);
                this.frameItems.add(frameItem12);
            }
            for (int i13 = 0; i13 < AppConstants.stickerIds6.length; i13++) {
                FrameItem frameItem13 = new FrameItem();
                frameItem13.setDrawableId(AppConstants.stickerIds6[i13]);
                frameItem13.setPosition(i13);
                frameItem13.setFavourite(favouriteFlag(records, frameItem13.getDrawableId()));
                frameItem13.setTitle("MASK7FRAMES" + i13);
                frameItem13.setLayout(AppConstants.CollageLayout.MASK7FRAMES);
                this.frameItems.add(frameItem13);
            }
            // The last block, which starts at shapesOffset.
            for (int i14 = 0; i14 < AppConstants.allStickerIds.length; i14++) {
                FrameItem frameItem14 = new FrameItem();
                frameItem14.setDrawableId(AppConstants.allStickerIds[i14]);
                frameItem14.setPosition(i14);
                frameItem14.setFavourite(favouriteFlag(records, frameItem14.getDrawableId()));
                frameItem14.setTitle("SHAPES" + i14);
                frameItem14.setLayout(AppConstants.CollageLayout.SHAPES);
                this.frameItems.add(frameItem14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 1 when a saved record has the given frame id, otherwise 0
    private static int favouriteFlag(List<FavouriteFrame> records, int frameId) {
        // A linear scan per frame that matches on drawable id only, so every layout entry sharing
        // an id gets flagged. An empty list yields 0.
        for (FavouriteFrame record : records) {
            if (record.getDrawableId() == frameId) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The picker is started from a new thread while the group list is hidden through the UI
     * thread. Neither step waits for the other.
     */
    private void launchPicker() {
        new Thread(() -> {
            startPickerActivity();
        }).start();
        runOnUiThread(() -> {
            hideGroupList();
        });
    }

    /**
     * Writes the layout, clicked index and "pos" into the reused intent and starts the picker. In
     * category mode other than favourites, "pos" is framePosition plus a fixed amount per layout.
     * For the mask layouts, the length of the matching thumbnail array is also subtracted. In the
     * all-frames and favourites groups, "pos" is framePosition unchanged.
     */
    private void startPickerActivity() {
        try {
            this.pickerIntent.putExtra("key_frame_type", this.frameType);
            this.pickerIntent.putExtra("clicked_collage_position", this.clickedPosition);
            // selectedTab matches tabPosition here, since selectGroup sets both to the same row.
            if (this.isCategoryMode && selectedTab != 1) {
                switch (this.frameType) {
                    case SINGLE:
                        this.pickerIntent.putExtra("pos", this.framePosition);
                        break;
                    case DOUBLE:
                        // Example: a DOUBLE frame at framePosition 3 sends pos 19.
                        this.pickerIntent.putExtra("pos", this.framePosition + 16);
                        break;
                    case TRIPLE:
                        this.pickerIntent.putExtra("pos", this.framePosition + 32);
                        break;
                    case FOUR:
                        this.pickerIntent.putExtra("pos", this.framePosition + 48);
                        break;
                    case FIVE:
                        this.pickerIntent.putExtra("pos", this.framePosition + 64);
                        break;
                    case SIX:
                        this.pickerIntent.putExtra("pos", this.framePosition + 80);
                        break;
                    case SEVEN:
                        this.pickerIntent.putExtra("pos", this.framePosition + 96);
                        break;
                    case MASK2FRAMES:
                        // Example: if thumbnailIds2 has 16 entries and framePosition is 18, pos is
                        // 18 - 16 + 112 = 114.
                        this.pickerIntent.putExtra("pos", this.framePosition - AppConstants.thumbnailIds2.length + 112);
                        break;
                    case MASK3FRAMES:
                        this.pickerIntent.putExtra("pos", this.framePosition - AppConstants.thumbnailIds3.length + 120);
                        break;
                    case MASK4FRAMES:
                        this.pickerIntent.putExtra("pos", this.framePosition - AppConstants.thumbnailIds4.length + 128);
                        break;
                    case MASK5FRAMES:
                        this.pickerIntent.putExtra("pos", this.framePosition - AppConstants.thumbnailIds5.length + 136);
                        break;

                    case MASK6FRAMES:
                        this.pickerIntent.putExtra("pos", this.framePosition - AppConstants.thumbnailIds6.length + 144);
                        break;
                    case MASK7FRAMES:
                        this.pickerIntent.putExtra("pos", this.framePosition - AppConstants.thumbnailIds7.length + 152);
                        break;
                    case SHAPES:
                        // SHAPES adds 160 with no subtraction, because the shapes row holds a
                        // single block.
                        this.pickerIntent.putExtra("pos", this.framePosition + 160);
                        break;
                }
            } else {
                // Also covers a category layout missing from the switch above? No: a layout the
                // switch does not list writes no "pos" at all, so the previous click's value in
                // the reused intent is sent.
                this.pickerIntent.putExtra("pos", this.framePosition);
            }
            // "Fragment_Type" was already put into this intent by computeClickedPosition during
            // the click.
            startActivity(this.pickerIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the list with no animation, unlike the done button and back.
     */
    private void hideGroupList() {
        this.listView.setVisibility(View.GONE);
    }

    /**
     * Called by FrameAdapter with the clicked frame's position and layout. The picker opens only
     * from the ad's close callback, so these fields must be stored first.
     */
    @Override
    public void onFrameClicked(int position, AppConstants.CollageLayout frameType) {
        try {
            this.framePosition = position;
            this.frameType = frameType;
            // Runs before the ad, so "Fragment_Type", groupOffset and clickedPosition are ready
            // when launchPicker builds the intent.
            computeClickedPosition(position, frameType);
            PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(new AdsManager.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    launchPicker();
                }
            }, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs each title with the icon at the same index. Titles and icons both hold 10 entries, so
     * the loop covers every title.
     */
    private void initGroups() {
        try {
            this.groupItems = new ArrayList<GroupItem>();
            String[] strArr = new String[]{"ALL FRAMES", "FAVOURITES", "SINGLE FRAMES", "DOUBLE FRAMES", "TRIPLE FRAMES",
                    "FOUR FRAMES", "FIVE FRAMES", "SIX FRAMES", "SEVEN FRAMES", "SHAPES"};
            for (int i = 0; i < this.groupIcons.length; i++) {
                this.groupItems.add(new GroupItem(strArr[i], this.groupIcons[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first closes an open group list. The activity finishes only when the list is already
     * gone.
     */
    @Override
    public void onBackPressed() {
        try {
            if (this.listView.getVisibility() == View.VISIBLE) {
                this.listView.startAnimation(this.slideDownAnimation);
                this.listView.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets groupOffset to the start of the layout's block and puts "Fragment_Type" into the
     * intent: "classic" for the seven counts, "cross" for the mask layouts, "shapes" for shapes.
     * It then derives clickedPosition from tabPosition. A tabPosition outside 0 to 9 leaves
     * clickedPosition as it was.
     */
    private void computeClickedPosition(int framePosition, AppConstants.CollageLayout frameType) {
        try {
            switch (frameType) {
                case SINGLE:
                    this.groupOffset = this.singleOffset;
                    this.pickerIntent.putExtra("Fragment_Type", "classic");
                    break;
                case DOUBLE:
                    this.groupOffset = this.doubleOffset;
                    this.pickerIntent.putExtra("Fragment_Type", "classic");
                    break;
                case TRIPLE:
                    this.groupOffset = this.tripleOffset;
                    this.pickerIntent.putExtra("Fragment_Type", "classic");
                    break;
                case FOUR:
                    this.groupOffset = this.fourOffset;
                    this.pickerIntent.putExtra("Fragment_Type", "classic");
                    break;
                case FIVE:
                    this.groupOffset = this.fiveOffset;
                    this.pickerIntent.putExtra("Fragment_Type", "classic");
                    break;
                case SIX:
                    this.groupOffset = this.sixOffset;
                    this.pickerIntent.putExtra("Fragment_Type", "classic");
                    break;
                case SEVEN:
                    this.groupOffset = this.sevenOffset;
                    this.pickerIntent.putExtra("Fragment_Type", "classic");
                    break;
                case MASK2FRAMES:
                    this.groupOffset = this.mask2Offset;
                    this.pickerIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK3FRAMES:
                    this.groupOffset = this.mask3Offset;
                    this.pickerIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK4FRAMES:
                    this.groupOffset = this.mask4Offset;
                    this.pickerIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK5FRAMES:
                    this.groupOffset = this.mask5Offset;
                    this.pickerIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK6FRAMES:
                    this.groupOffset = this.mask6Offset;
                    this.pickerIntent.putExtra("Fragment_Type", "cross");
                    break;
                case MASK7FRAMES:
                    this.groupOffset = this.mask7Offset;
                    this.pickerIntent.putExtra("Fragment_Type", "cross");
                    break;
                case SHAPES:
                    this.groupOffset = this.shapesOffset;
                    this.pickerIntent.putExtra("Fragment_Type", "shapes");
                    break;
            }
            // All-frames group: the index inside the layout's block. Example: with 16 single
            // frames, a DOUBLE click at framePosition 18 gives groupOffset 16 and clickedPosition
            // 2.
            if (this.tabPosition == 0) {
                this.clickedPosition = framePosition - this.groupOffset;
                return;
            }
            // Favourites use the same subtraction as the all-frames group.
            switch (this.tabPosition) {
                case 1:
                    this.clickedPosition = framePosition - this.groupOffset;
                    return;
                // Single and shapes groups hold a single block, so the position is used as is.
                case 2:
                case 9:
                    this.clickedPosition = framePosition;
                    return;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    // Rows 3 to 8 subtract 16 from positions of 16 or more. Example: framePosition
                    // 20 gives 4, and framePosition 7 gives 7.
                    if (framePosition < 16) {
                        this.clickedPosition = framePosition;
                        return;
                    } else {
                        this.clickedPosition = framePosition - 16;
                        return;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A title and an icon resource for one row of the group list.
     */
    class GroupItem {
        private int iconRes;
        private String title;

        GroupItem(String str, int i) {
            this.title = str;
            this.iconRes = i;
        }

        public String getTitle() {
            return this.title;
        }

        public int getIconRes() {
            return this.iconRes;
        }
    }

    /**
     * Feeds the group list from groupItems, highlighting the row equal to the activity's
     * tabPosition.
     */
    public class GroupAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<GroupItem> items;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        GroupAdapter(Context context, ArrayList<GroupItem> list) {
            this.context = context;
            this.items = list;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        public GroupItem getItemAt(int index) {
            return this.items.get(index);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call without reusing the recycled view, so no colour
            // from another row can carry over. Only the selected row gets a background set.
            View inflate = ((LayoutInflater) this.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_group, viewGroup, false);
            if (tabPosition == i) {
                inflate.setBackgroundColor(Color.parseColor("#FFC31C"));
            }
            TextView textView = (TextView) inflate.findViewById(R.id.lblListHeader);
            AppCompatImageView imageView = (AppCompatImageView) inflate.findViewById(R.id.lblListImage);
            GroupItem groupItem = (GroupItem) this.items.get(i);
            textView.setText(groupItem.getTitle());
            imageView.setImageResource(groupItem.getIconRes());
            return inflate;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Loads the full frame list off the UI thread and then binds the grid. selectGroup calls get()
     * on it, so a group pick waits until the worker has finished.
     */
    private class LoadFramesTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                FramesActivity.this.frameRepository = new FavouritesStore(FramesActivity.this.getApplicationContext());
                FramesActivity.this.progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * On failure, the error text is shown through the UI thread, because this runs on the
         * worker. It always returns null.
         */
        protected String loadFrames(String... strArr) {
            try {
                FramesActivity.this.loadAllFrames();
            } catch (Exception e) {
                e.printStackTrace();
                FramesActivity.this.runOnUiThread(() -> {
                    showError();
                });
            }
            return null;
        }

        private void showError() {
            FramesActivity.this.errorInfoText.setVisibility(View.VISIBLE);
        }

        protected void showResults(String str) {
            super.onPostExecute(str);
            try {
                FramesActivity.this.progressBar.setVisibility(View.GONE);
                // The adapter wraps the same frameItems list the worker filled, so later in-place
                // refills need only notifyDataSetChanged.
                FramesActivity.this.collageAdapter = new FrameAdapter(FramesActivity.this, FramesActivity.this.frameItems);
                FramesActivity.this.collageAdapter.setActivity(FramesActivity.this);
                FramesActivity.this.recyclerView.setAdapter(FramesActivity.this.collageAdapter);
                // Any scroll of the grid hides an open group list at once, with no animation.
                FramesActivity.this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                        super.onScrollStateChanged(recyclerView, i);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                        super.onScrolled(recyclerView, i, i2);
                        if (FramesActivity.this.listView.getVisibility() == View.VISIBLE) {
                            FramesActivity.this.listView.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * execute(new String[0]) passes a String array as the varargs array, so this cast
         * succeeds.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            return loadFrames((String[]) objects);
        }

        /**
         * Receives the null from loadFrames. Casting null to String is allowed, so showResults
         * always runs.
         */
        @Override
        protected void onPostExecute(Object o) {
            showResults((String) o);
        }
    }
}
