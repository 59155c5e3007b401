package com.velradex.pic.frames.collage.activities;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.pic.frames.collage.ZoomableRelativeLayout;
import com.velradex.pic.frames.collage.seekBar.ColorPickerSeekBar;
import com.velradex.pic.frames.collage.seekBar.DiscreteSeekBar;

import app.ui.adapter.StickerAdapter;
import app.collage2.ActionListener;
import app.collage2.AnimRes;
import app.collage2.AppConstants;
import app.collage2.AssetLoader;
import app.collage2.DrawableIds;
import collage.FrameHelper;
import app.collage2.LayoutIds;
import app.collage2.SlotFlags;
import app.collage2.ViewIds;
import crop.CropHelper;
import imaging.ImageSizer;
import views.CollageView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, StickerAdapter.BackgroundCallback, StickerAdapter.OverlayCallback, StickerAdapter.FrameCallback, StickerAdapter.EffectCallback, StickerAdapter.AnimalStickerCallback, StickerAdapter.BirthdayStickerCallback, StickerAdapter.CharacterStickerCallback, StickerAdapter.BirdStickerCallback, StickerAdapter.LoveStickerCallback, StickerAdapter.TattooStickerCallback, StickerAdapter.SmileyStickerCallback, StickerAdapter.SpectsStickerCallback, StickerAdapter.ColorCallback, StickerAdapter.StickerCallback, ActionListener {
    /**
     * Static, so the value is shared by every instance and survives recreation of this activity;
     * onCreate sets it to 1.
     */
    public static int menuSelection;
    public static boolean isBusy;
    private ImageView previewImage;
    private AppCompatImageView borderIcon;
    private AppCompatImageView filterIcon;
    private FrameHelper frameHelper;
    private AppCompatImageView shareButton;
    private AppCompatImageView colorIcon;
    private AppCompatImageView effectIcon;
    private AppCompatImageView backgroundIcon;
    private AppCompatImageView flipButton;
    private RelativeLayout canvasLayout;
    private AppCompatImageView deleteButton;
    private TextView filterLabel;
    private TextView labelOne;
    private AppConstants.CollageLayout collageMode;
    private TextView borderLabel;
    private TextView labelFour;
    private TextView colorLabel;
    private int selectedTabIndex;
    private TextView effectLabel;
    private TextView labelSix;
    private DiscreteSeekBar borderSeekBar;
    private long lastTimestamp;
    private TextView backgroundLabel;
    private DiscreteSeekBar frameOpacitySeekBar;
    private RecyclerView frameRecycler;
    private RecyclerView fontRecycler2;
    private RecyclerView colorRecycler2;
    private RecyclerView bgColorRecycler;
    private RecyclerView bgRecycler;
    private RecyclerView backgroundRecycler2;
    private RecyclerView patternRecycler2;
    private StickerAdapter bgAdapter;
    private RecyclerView emojiRecycler;
    private RecyclerView patternRecycler;
    private StickerAdapter frameAdapter;
    private RecyclerView colorRecycler;
    private StickerAdapter shapeAdapter;
    private RecyclerView fontRecycler;
    private StickerAdapter effectAdapter;
    private RecyclerView effectRecycler;
    private Bitmap backgroundBitmap;
    private Bitmap previewBitmap;
    private AssetLoader assetLoader;
    private ArrayList colorList;
    private Animation fadeAnimation;
    private int clickedCollagePosition;
    private RecyclerView mainRecycler;
    private ImageView clickedIcon;
    private LinearLayout colorPanel;
    private LinearLayout bottomPanel;
    private RelativeLayout editPanel;
    private String fontName;
    private ViewFlipper pageFlipper;
    private ArrayList selectedItems;
    private ImageView selectedImage;
    private RelativeLayout contentLayout;
    private RelativeLayout collageContainer;
    private CollageView collageView;
    private AppCompatImageView doneButton;
    private AppCompatImageView colorIcon2;
    private ColorPickerSeekBar colorPickerSeekBar;
    private RecyclerView toolRecycler;
    private int[] stickerIds;
    private int[] colorPalette;
    private int[] frameIds;
    private int[] textureIds;
    private int[] gradientColors;
    private ImageView currentView;
    private boolean backPressedOnce;
    private int columnCount;
    private int defaultTextSize;
    private int currentFontIndex2;
    private int gridSpan;
    private int defaultBorderColor;
    private CropHelper cropHelper;


    /**
     * Loads the effect preview bitmaps off the UI thread and then fills the effect list.
     */
    private class LoadEffectsTask extends AsyncTask<Void, Integer, String> {
        private LoadEffectsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voidArr) {
            try {
                MainActivity activity = MainActivity.this;
                // The full bitmap must be stored before the next line scales it to a 50x50
                // preview. buildFrames then reads its source after both are set.
                setBackgroundBitmap(activity, BitmapFactory.decodeResource(activity.getResources(), DrawableIds.effectPreviewSource));
                setPreviewBitmap(activity, Bitmap.createScaledBitmap(getBackgroundBitmap(activity), 50, 50, true));
                buildFrames(activity, getSourceBitmap(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "You are at PostExecute";
        }

        /**
         * This runs on the UI thread, so the effects adapter is attached here and not in
         * doInBackground. Background failures are only logged, so this step still runs after one.
         */
        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                MainActivity activity = MainActivity.this;
                setFrameAdapter(activity, new StickerAdapter(activity, getStickerViews(activity), AppConstants.ItemCategory.EFFECTS));
                getEffectRecycler(activity).setAdapter(getFrameAdapter(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the keyboard when the text field reports Done.
     */
    private class EditorActionHandler implements TextView.OnEditorActionListener {
        private void restoreViews() {
            try {
                getTextOptionGroup(MainActivity.this).setVisibility(View.VISIBLE);
                getColorOptionGroup(MainActivity.this).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Only IME_ACTION_DONE is consumed here. Any other action returns false, so the
            // default handling still applies.
            if (i == EditorInfo.IME_ACTION_DONE) {
                try {
                    ((InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    getTextInput(MainActivity.this).setCursorVisible(false);
                    clearBottomIconFilters();
                    // The text and color option groups come back 100 ms after the hide request
                    // instead of immediately. The Handler posts to the looper of this callback's
                    // thread.
                    new Handler().postDelayed(EditorActionHandler.this::restoreViews, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activityMain);
        try {
            // These values are static and outlive a single activity instance, so each launch
            // resets them before reading its extras.
            menuSelection = 1;
            SlotFlags.reset();
            // If the intent has no extras, getExtras() returns null. The next call then throws,
            // and the outer catch ends the rest of setup with only a logged trace.
            selectedTabIndex = getIntent().getExtras().getInt("pos", 0);
            collageMode = (AppConstants.CollageLayout) getIntent().getExtras().getSerializable("key_frame_type");

            clickedCollagePosition = getIntent().getExtras().getInt("clicked_collage_position");
            fontName = getIntent().getExtras().getString("Fragment_Type");
            selectedItems = (ArrayList) getIntent().getSerializableExtra("selected_photos_list");

            // The loader stays up until LoadFramesTask finishes and dismisses it in onPostExecute.
            assetLoader = new AssetLoader(this);
            assetLoader.show();

            showEditDialog();

            // AsyncTask.execute runs tasks one after another on a single background executor.
            // Frames load first, then effects, then the stickers task started further down.
            new LoadFramesTask().execute();
            new LoadEffectsTask().execute();
            ((TextView) this.findViewById(ViewIds.titleText)).setText("Pic Frames Collage");
            View view2 = findViewById(ViewIds.editorRoot);
            collageContainer = findViewById(ViewIds.collageContainer);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int i2 = displayMetrics.heightPixels;
            int i3 = displayMetrics.widthPixels;
            View view3 = findViewById(ViewIds.borderControls);
            LinearLayout linearLayout = findViewById(ViewIds.toolsLayout);
            borderIcon = findViewById(ViewIds.borderIcon);
            collageView = new CollageView(this);
            collageView.setContext(this);
            collageView.setEditable(true);
            // -1 is MATCH_PARENT, so the collage view fills its container in both directions.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            collageContainer.addView(collageView, layoutParams);
            collageContainer.invalidate();
            collageView.invalidate();
            filterIcon = findViewById(ViewIds.filterIcon);
            FrameLayout frameLayout10 = findViewById(ViewIds.frameTab);
            FrameLayout frameLayout2 = findViewById(ViewIds.backgroundTab);
            FrameLayout frameLayout1 = findViewById(ViewIds.overlayTab);
            FrameLayout frameLayout5 = findViewById(ViewIds.filterTab);
            FrameLayout frameLayout3 = findViewById(ViewIds.effectTab);
            FrameLayout frameLayout6 = findViewById(ViewIds.spacingTab);
            FrameLayout frameLayout7 = findViewById(ViewIds.overlayButton);
            FrameLayout frameLayout9 = findViewById(ViewIds.textTab);
            FrameLayout frameLayout4 = findViewById(ViewIds.doneTab);
            FrameLayout frameLayout8 = findViewById(ViewIds.exitTab);
            shareButton = findViewById(ViewIds.shareButton);
            colorIcon = findViewById(ViewIds.colorIcon);
            effectIcon = findViewById(ViewIds.effectIcon);
            deleteButton = findViewById(ViewIds.deleteButton);
            backgroundIcon = findViewById(ViewIds.backgroundIcon);
            flipButton = findViewById(ViewIds.flipButton);
            RelativeLayout toolbarContainer = findViewById(ViewIds.toolbarContainer);
            pageFlipper = findViewById(ViewIds.pageFlipper);
            filterLabel = (TextView) findViewById(ViewIds.filterLabel);
            labelOne = (TextView) findViewById(ViewIds.labelOne);
            borderLabel = (TextView) findViewById(ViewIds.borderLabel);
            labelFour = (TextView) findViewById(ViewIds.labelFour);
            colorLabel = (TextView) findViewById(ViewIds.colorLabel);
            effectLabel = (TextView) findViewById(ViewIds.effectLabel);
            labelSix = (TextView) findViewById(ViewIds.labelSix);
            backgroundLabel = (TextView) findViewById(ViewIds.backgroundLabel);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) frameLayout10.getLayoutParams();
            // Each tab gets a width of 1/5.4 of the screen width, so 1080 px gives 200 px.
            int height = (int) (((float) i3) / 5.4f);
            layoutParams2.width = height;
            // All eight tabs share this one LayoutParams object, so a later change to it applies
            // to all of them. The done and exit tabs keep their own params.
            frameLayout10.setLayoutParams(layoutParams2);
            frameLayout2.setLayoutParams(layoutParams2);
            frameLayout1.setLayoutParams(layoutParams2);
            frameLayout5.setLayoutParams(layoutParams2);
            frameLayout3.setLayoutParams(layoutParams2);
            frameLayout6.setLayoutParams(layoutParams2);
            frameLayout7.setLayoutParams(layoutParams2);
            frameLayout9.setLayoutParams(layoutParams2);
            colorList = new ArrayList<>();

            effectRecycler = (RecyclerView) this.findViewById(ViewIds.effectRecycler);
            effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            Animation inAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.slideIn);
            Animation outAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.slideOut);
            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.fade);
            canvasLayout = findViewById(ViewIds.canvasLayout);
            // The toolbar's measured height is only known after a layout pass, so the square
            // editor is sized in this callback rather than directly in onCreate.
            view2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        getEditorLayout(MainActivity.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        DisplayMetrics displayMetrics = MainActivity.this.getResources().getDisplayMetrics();
                        int height = toolbarContainer.getMeasuredHeight();
                        // square editor sized to fit the space above the toolbar
                        int overlaySize = MainActivity.this.minOf(displayMetrics.widthPixels, displayMetrics.heightPixels - height);
                        // For example, a 1080x1920 screen with a 240 px toolbar gives min(1080,
                        // 1680) = 1080 px per side.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(overlaySize, overlaySize);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        getEditorLayout(MainActivity.this).setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            previewImage = findViewById(ViewIds.previewImage);

            frameLayout4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onEditFinished(view);
                }
            });
            frameLayout8.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onExitClicked(view);
                }
            });
            fontRecycler = (RecyclerView) this.findViewById(ViewIds.fontRecycler);
            fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Item size is 1/6.5 of each screen dimension, with side margins of 1/43 of the width.
            // A 1080x1920 screen gives 166x295 px with 25 px margins.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (((float) i3) / 6.5f), (int) (((float) i2) / 6.5f));
            layoutParams3.leftMargin = i3 / 43;
            layoutParams3.rightMargin = i3 / 43;
            layoutParams3.topMargin = 5;
            layoutParams3.bottomMargin = 2;
            frameRecycler = (RecyclerView) this.findViewById(ViewIds.frameRecycler);
            frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            toolRecycler = (RecyclerView) this.findViewById(ViewIds.toolRecycler);
            toolRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            this.patternRecycler = (RecyclerView) this.findViewById(ViewIds.patternRecycler);
            this.patternRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            colorRecycler = (RecyclerView) this.findViewById(ViewIds.colorRecycler);
            colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            fontRecycler2 = (RecyclerView) this.findViewById(ViewIds.fontRecycler2);
            fontRecycler2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            bgRecycler = (RecyclerView) this.findViewById(ViewIds.bgRecycler);
            bgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            backgroundRecycler2 = (RecyclerView) this.findViewById(ViewIds.backgroundRecycler2);
            backgroundRecycler2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            colorRecycler2 = (RecyclerView) this.findViewById(ViewIds.colorRecycler2);
            colorRecycler2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            patternRecycler2 = (RecyclerView) this.findViewById(ViewIds.patternRecycler2);
            patternRecycler2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            emojiRecycler = (RecyclerView) this.findViewById(ViewIds.emojiRecycler);
            emojiRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mainRecycler = (RecyclerView) this.findViewById(ViewIds.mainRecycler);
            mainRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            bgColorRecycler = (RecyclerView) this.findViewById(ViewIds.bgColorRecycler);
            bgColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // colorList holds the ids from frameIds as boxed Integers, in the same order.
            int[] iArr = frameIds;
            for (int i : iArr) {
                colorList.add(Integer.valueOf(i));
            }
            new LoadStickersTask().execute();

            pageFlipper.setFocusableInTouchMode(false);
            pageFlipper.setInAnimation(inAnimation);
            frameLayout10.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openFrameTool(view);
                }
            });
            frameLayout2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openBackgroundTool(view);
                }
            });
            frameLayout1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openOverlayTool(view);
                }
            });
            frameLayout5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openFilterTool(view);
                }
            });
            frameLayout3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openEffectTool(view);
                }
            });
            frameLayout6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openSpacingTool(view);
                }
            });
            frameLayout7.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onOverlayClick(view);
                }
            });
            canvasLayout.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return onCollageTouch(view, motionEvent);
                }
            });
            frameLayout9.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openTextTool(view);
                }
            });
            borderSeekBar = (DiscreteSeekBar) findViewById(ViewIds.borderSeekBar);
            borderSeekBar.setMax(100);
            frameOpacitySeekBar = (DiscreteSeekBar) findViewById(ViewIds.frameOpacitySeekBar);
            frameOpacitySeekBar.setMax(100);
            AppConstants.CollageLayout collageLayout = collageMode;
            // Shape and mask layouts have no border, so the border controls are hidden. The second
            // seek bar then shows the mask scale instead of the spacing.
            if (collageLayout == AppConstants.CollageLayout.SHAPES || collageLayout == AppConstants.CollageLayout.MASK2FRAMES || collageLayout == AppConstants.CollageLayout.MASK3FRAMES || collageLayout == AppConstants.CollageLayout.MASK4FRAMES || collageLayout == AppConstants.CollageLayout.MASK5FRAMES || collageLayout == AppConstants.CollageLayout.MASK6FRAMES || collageLayout == AppConstants.CollageLayout.MASK7FRAMES) {
                view3.setVisibility(View.GONE);
                frameOpacitySeekBar.setProgress((int) ZoomableRelativeLayout.maskScaleProgress);
            } else {
                // This is the inverse of the seek bar listener's progress / 2, so a stored width
                // of 5 shows as progress 10.
                borderSeekBar.setProgress((int) (AppConstants.borderWidth * 2.0f));
                frameOpacitySeekBar.setProgress((int) ZoomableRelativeLayout.spacingProgress);
            }
            frameOpacitySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStartTracking(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onStopTracking(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean z) {
                    try {
                        AppConstants.CollageLayout mode = getCollageMode(MainActivity.this);
                        if (mode == AppConstants.CollageLayout.SHAPES || mode == AppConstants.CollageLayout.MASK2FRAMES || mode == AppConstants.CollageLayout.MASK3FRAMES || mode == AppConstants.CollageLayout.MASK4FRAMES || mode == AppConstants.CollageLayout.MASK5FRAMES || mode == AppConstants.CollageLayout.MASK6FRAMES || mode == AppConstants.CollageLayout.MASK7FRAMES) {
                            // mask layouts shrink the frame view instead of changing the spacing
                            float f = ((float) i) / 200.0f;
                            MainActivity.this.findViewById(ViewIds.maskFrame).setScaleX(1.0f - f);
                            MainActivity.this.findViewById(ViewIds.maskFrame).setScaleY(1.0f - f);
                            // Kept in a static field so the next setup can restore the seek bar
                            // from it, as onCreate does.
                            ZoomableRelativeLayout.maskScaleProgress = (float) i;
                            return;
                        }
                        // Non-mask layouts store the raw progress as spacing; onCreate reads it
                        // back to restore the bar.
                        ZoomableRelativeLayout.spacingProgress = i;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            borderSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStartTracking(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onStopTracking(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean z) {
                    try {
                        // Progress 0..100 maps to a border width of 0..50. Widths under 2
                        // (progress 0..3) snap to 0, so progress 3 gives 1.5 and then 0.
                        AppConstants.borderWidth = ((float) discreteSeekBar.getProgress()) / 2.0f;
                        if (AppConstants.borderWidth < 2.0f) {
                            AppConstants.borderWidth = 0.0f;
                        }
                        // Margins are applied again right away so the collage reflects the new
                        // border width while dragging.
                        getThumbnailAdapter(MainActivity.this).applyLayoutMargins(getCollageMode(MainActivity.this), getCurrentColorIndex(MainActivity.this), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The value is passed as a drawable resource id. 0 is skipped so the preview keeps
            // whatever image it already has.
            int i4 = AppConstants.photoCount;
            if (i4 != 0) {
                previewImage.setImageResource(i4);
            }

            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

                // The tool flipper is set to GONE after the slide-out, so it stops taking layout
                // space as well as being hidden.
                public void onAnimationEnd(Animation animation) {
                    getToolFlipper(MainActivity.this).setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the picked photos into the collage slots, then sets the selection position and
     * overlay list for the current layout type.
     */
    private class LoadFramesTask extends AsyncTask<Void, Integer, String> {
        private LoadFramesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread before any decoding. maxSize is static, so it also caps
            // every later decode. More than 4 photos, or a low-memory device, caps images at 256;
            // otherwise the cap is 512.
            if (getPhotoPaths(MainActivity.this).size() > 4 || ImageSizer.isLowMemoryDevice(MainActivity.this)) {
                ImageSizer.maxSize = 256;
            } else {
                ImageSizer.maxSize = 512;
            }
        }

        @Override
        protected String doInBackground(Void... voidArr) {
            // Each photo is decoded into slot i on its own. A failure on one path is logged and
            // the loop goes on to the next photo.
            for (int i = 0; i < getPhotoPaths(MainActivity.this).size(); i++) {
                try {
                    MainActivity activity = MainActivity.this;
                    applyPickedImage(activity, i, Uri.parse((String) getPhotoPaths(activity).get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "You are at PostExecute";
        }

        @Override
        protected void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                MainActivity activity = MainActivity.this;
                // Each layout type owns a block of indices within the shared index, so its own
                // offset is subtracted to get a position within that block. SINGLE through SEVEN
                // start 16 apart (0, 16, ... 96). The mask layouts start 8 apart from 112 to 152,
                // and SHAPES starts at 160. For example, DOUBLE with index 20 gives position 4.
                switch (getCollageMode(activity)) {
                    case SINGLE:
                        setLastPosition(activity, getCurrentFontIndex(activity));
                        break;
                    case DOUBLE:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 16);
                        break;
                    case TRIPLE:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 32);
                        break;
                    case FOUR:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 48);
                        break;
                    case FIVE:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 64);
                        break;
                    case SIX:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 80);
                        break;
                    case SEVEN:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 96);
                        break;
                    case SHAPES:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 160);
                        break;
                    case MASK2FRAMES:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 112);
                        break;
                    case MASK3FRAMES:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 120);
                        break;
                    case MASK4FRAMES:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 128);
                        break;
                    case MASK5FRAMES:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 136);
                        break;
                    case MASK6FRAMES:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 144);
                        break;
                    case MASK7FRAMES:
                        setLastPosition(activity, getCurrentFontIndex(activity) - 152);
                        break;
                    default:
                        break;
                }
                applyFlag(activity, false);
                setBgAdapter(activity, new StickerAdapter(activity, getColorValues(activity), AppConstants.ItemCategory.OVERLAYS, getTextColorIndex(activity)));
                getFontRecycler2(activity).setAdapter(getBgAdapter(activity));
                // The loader is dismissed only after the overlay adapter is in place. The
                // isShowing check keeps a loader that is already closed from being dismissed
                // again.
                if (getAssetLoader(activity) != null && getAssetLoader(activity).isShowing()) {
                    getAssetLoader(activity).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
