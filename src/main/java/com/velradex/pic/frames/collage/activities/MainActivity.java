package com.velradex.pic.frames.collage.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.adapter.StickerAdapter;
import app.collage2.ActionListener;
import app.collage2.AppConstants;
import app.collage2.ColorIds;
import app.collage2.DrawableIds;
import com.velradex.pic.frames.collage.activities.FontAdapter;
import app.collage2.StickerEditText;
import common.StickerView;
import common.TextItem;
import common.ThumbnailIds;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.media.Media;
import com.velradex.pic.frames.collage.seekBar.ColorPickerSeekBar;
import com.velradex.pic.frames.collage.seekBar.DiscreteSeekBar;

import disposables.Disposable;
import disposables.DisposableGroup;
import editor.CollageView;
import editor.TextStickerView;
import gallery.GalleryItem;
import app.image.BitmapFilters;
import imaging.ImageSaver;
import observers.ResultObserver;
import schedulers.IoScheduler;
import ui.MainThreadScheduler;

import java.util.ArrayList;

/**
 * Hosts the collage editor and acts as the listener for every sticker, background, frame, effect
 * and color picker it shows, so each adapter callback ends up in this one class.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class MainActivity extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener,
        GestureDetector.OnGestureListener, StickerAdapter.BackgroundCallback,
        StickerAdapter.OverlayCallback, StickerAdapter.FrameCallback, StickerAdapter.EffectCallback,
        StickerAdapter.AnimalStickerCallback, StickerAdapter.BirthdayStickerCallback, StickerAdapter.CharacterStickerCallback,
        StickerAdapter.BirdStickerCallback, StickerAdapter.LoveStickerCallback, StickerAdapter.TattooStickerCallback,
        StickerAdapter.SmileyStickerCallback, StickerAdapter.SpectsStickerCallback, StickerAdapter.ColorCallback, StickerAdapter.StickerCallback, ActionListener {
    // These statics are shared by every instance of the activity and by any class that reads them,
    // not held per screen.
    public static int menuSelection;
    public static boolean isBusy;
    private DiscreteSeekBar borderSizeSeekBar;
    private DiscreteSeekBar borderOpacitySeekBar;
    private Dialog textDialog;
    private ImageView previewImage;
    private AppCompatImageView backButton;
    private AppCompatImageView saveButton;
    private StickerEditText textInput;
    private AppCompatImageView backgroundIcon;
    private AppCompatImageView frameIcon;
    private TextItem textItem;
    private AppCompatImageView stickerIcon;
    private CollageView collageView;
    private AppCompatImageView textIcon;
    private StickerView selectedSticker;
    private AppCompatImageView effectIcon;
    private RelativeLayout canvasLayout;
    private AppCompatImageView colorIcon;
    private MenuAdapter menuAdapter;
    private TextView backgroundLabel;
    private LinearLayout bottomLayout;
    private TextView frameLabel;
    private AppConstants.Mode mode;
    private TextView stickerLabel;
    private TextView textLabel;
    private TextView effectLabel;
    private int layoutWidth;
    private int selectedPosition;
    private TextView colorLabel;
    private int layoutHeight;
    private TextView borderLabel;
    private DiscreteSeekBar textSizeSeekBar;
    private long lastTimestamp;
    private TextView shadowLabel;
    private DiscreteSeekBar textOpacitySeekBar;
    private RecyclerView backgroundRecycler;
    private StickerAdapter backgroundAdapter;
    private RecyclerView overlayRecycler;
    private StickerAdapter overlayAdapter;
    private RecyclerView frameRecycler;
    private StickerAdapter frameAdapter;
    private RecyclerView effectRecycler;
    private StickerAdapter effectAdapter;
    private RecyclerView animalRecycler;
    private StickerAdapter animalAdapter;
    private RecyclerView birthdayRecycler;
    private StickerAdapter birthdayAdapter;
    private RecyclerView characterRecycler;
    private StickerAdapter characterAdapter;
    private RecyclerView birdRecycler;
    private StickerAdapter birdAdapter;
    private RecyclerView loveRecycler;
    private StickerAdapter loveAdapter;
    private RecyclerView tattooRecycler;
    private StickerAdapter tattooAdapter;
    private RecyclerView smileyRecycler;
    private StickerAdapter smileyAdapter;
    private RecyclerView spectsRecycler;
    private StickerAdapter spectsAdapter;
    private RecyclerView colorRecycler;
    private Bitmap sourceBitmap;
    private int selectedTab;
    private Bitmap filteredBitmap;
    private FontAdapter fontAdapter;
    private ArrayList selectedImages;
    private Animation slideAnimation;
    private int imageCount;
    private RecyclerView menuRecycler;
    private ImageView selectedImage;
    private LinearLayout textOptionsPanel;
    private LinearLayout colorOptionsPanel;
    private LinearLayout fontPanel;
    private RelativeLayout topBar;
    private String fontName;
    private RelativeLayout bottomBar;
    private ViewFlipper viewFlipper;
    private ArrayList imagePaths;
    private GalleryItem currentItem;
    private ImageView backgroundImage;
    private AppCompatImageView keyboardButton;
    private RelativeLayout contentLayout;
    private AppCompatImageView fontButton;
    private RelativeLayout collageContainer;
    private AppCompatImageView textColorButton;
    private TextStickerView textStickerView;
    private AppCompatImageView alignButton;
    private String textContent;
    private AppCompatImageView textStyleButton;
    private ColorPickerSeekBar colorPickerSeekBar;
    private RecyclerView fontRecycler;
    private ColorPickerSeekBar shadowColorBar;
    private int[] backgroundIds;
    private int[] patternIds;
    private int[] stickerCategoryIds;
    private int[] overlayIds;
    private int[] colors;
    private int[] frameIds;
    private ArrayList bitmapList;
    private int[] animalStickerIds;
    private int[] birthdayStickerIds;
    private int[] characterStickerIds;
    private int[] birdStickerIds;
    private int[] loveStickerIds;
    private int[] tattooStickerIds;
    private int[] smileyStickerIds;
    private int[] spectsStickerIds;
    private String[] fontFiles;
    private String[] fontSamples;
    private GalleryItem previousItem;
    private ImageView lastSelectedImage;
    private boolean isTextEditing;
    private boolean isSaved;
    private int textAlignment;
    private int shadowRadius;
    private int textOpacity;
    private int textColor;
    private int borderColor;
    private boolean isFlipped;
    private int fontIndex;
    private int colorIndex;
    private int styleIndex;
    private DisposableGroup cropHelper;
    int[] layoutThumbIds;
    int[] textColorIds;

    public MainActivity() {
        // Index 0 here is overlay_1 and the patterns that follow skip 22 to 30. With 31 entries,
        // position 1 here holds pattern_1, which is position 0 in patternIds, so the two arrays
        // cannot share an index.
        backgroundIds = new int[]{DrawableIds.overlay_1, DrawableIds.pattern_1, DrawableIds.pattern_2,
                DrawableIds.pattern_3, DrawableIds.pattern_4, DrawableIds.pattern_5, DrawableIds.pattern_6,
                DrawableIds.pattern_7, DrawableIds.pattern_8, DrawableIds.pattern_9, DrawableIds.pattern_10,
                DrawableIds.pattern_11, DrawableIds.pattern_12, DrawableIds.pattern_13, DrawableIds.pattern_14,
                DrawableIds.pattern_15, DrawableIds.pattern_16, DrawableIds.pattern_17, DrawableIds.pattern_18,
                DrawableIds.pattern_19, DrawableIds.pattern_20, DrawableIds.pattern_21, DrawableIds.pattern_31,
                DrawableIds.pattern_32, DrawableIds.pattern_33, DrawableIds.pattern_34, DrawableIds.pattern_35,
                DrawableIds.pattern_36, DrawableIds.pattern_37, DrawableIds.pattern_38, DrawableIds.pattern_39};
        // Holds pattern_1 to pattern_30 in order, 30 entries, and does not line up with
        // backgroundIds.
        patternIds = new int[]{DrawableIds.pattern_1, DrawableIds.pattern_2, DrawableIds.pattern_3,
                DrawableIds.pattern_4, DrawableIds.pattern_5, DrawableIds.pattern_6, DrawableIds.pattern_7,
                DrawableIds.pattern_8, DrawableIds.pattern_9, DrawableIds.pattern_10, DrawableIds.pattern_11,
                DrawableIds.pattern_12, DrawableIds.pattern_13, DrawableIds.pattern_14, DrawableIds.pattern_15,
                DrawableIds.pattern_16, DrawableIds.pattern_17, DrawableIds.pattern_18, DrawableIds.pattern_19,
                DrawableIds.pattern_20, DrawableIds.pattern_21, DrawableIds.pattern_22, DrawableIds.pattern_23,
                DrawableIds.pattern_24, DrawableIds.pattern_25, DrawableIds.pattern_26, DrawableIds.pattern_27,
                DrawableIds.pattern_28, DrawableIds.pattern_29, DrawableIds.pattern_30};
        stickerCategoryIds = new int[]{DrawableIds.sticker_category_1, DrawableIds.sticker_category_2,
                DrawableIds.sticker_category_3, DrawableIds.sticker_category_4, DrawableIds.sticker_category_5,
                DrawableIds.sticker_category_6, DrawableIds.sticker_category_7, DrawableIds.sticker_category_8};
        // Holds 31 overlays, starting with the same overlay_1 that opens backgroundIds.
        overlayIds = new int[]{DrawableIds.overlay_1, DrawableIds.overlay_2, DrawableIds.overlay_3,
                DrawableIds.overlay_4, DrawableIds.overlay_5, DrawableIds.overlay_6, DrawableIds.overlay_7,
                DrawableIds.overlay_8, DrawableIds.overlay_9, DrawableIds.overlay_10, DrawableIds.overlay_11,
                DrawableIds.overlay_12, DrawableIds.overlay_13, DrawableIds.overlay_14, DrawableIds.overlay_15,
                DrawableIds.overlay_16, DrawableIds.overlay_17, DrawableIds.overlay_18, DrawableIds.overlay_19,
                DrawableIds.overlay_20, DrawableIds.overlay_21, DrawableIds.overlay_22, DrawableIds.overlay_23,
                DrawableIds.overlay_24, DrawableIds.overlay_25, DrawableIds.overlay_26, DrawableIds.overlay_27,
                DrawableIds.overlay_28, DrawableIds.overlay_29, DrawableIds.overlay_30, DrawableIds.overlay_31};
        colors = AppConstants.colorValues;
        frameIds = new int[]{DrawableIds.frame_1, DrawableIds.frame_2, DrawableIds.frame_3, DrawableIds.frame_4,
                DrawableIds.frame_5, DrawableIds.frame_6, DrawableIds.frame_7, DrawableIds.frame_8,
                DrawableIds.frame_9, DrawableIds.frame_10, DrawableIds.frame_11, DrawableIds.frame_12,
                DrawableIds.frame_13, DrawableIds.frame_14, DrawableIds.frame_15, DrawableIds.frame_16,
                DrawableIds.frame_17, DrawableIds.frame_18, DrawableIds.frame_19, DrawableIds.frame_20,
                DrawableIds.frame_21, DrawableIds.frame_22, DrawableIds.frame_23, DrawableIds.frame_24,
                DrawableIds.frame_25, DrawableIds.frame_26, DrawableIds.frame_27, DrawableIds.frame_28,
                DrawableIds.frame_29, DrawableIds.frame_30};
        bitmapList = new ArrayList<>();
        animalStickerIds = new int[]{DrawableIds.animal_sticker_1, DrawableIds.animal_sticker_2,
                DrawableIds.animal_sticker_3, DrawableIds.animal_sticker_4, DrawableIds.animal_sticker_5,
                DrawableIds.animal_sticker_6, DrawableIds.animal_sticker_7, DrawableIds.animal_sticker_8,
                DrawableIds.animal_sticker_9, DrawableIds.animal_sticker_10};
        birthdayStickerIds = new int[]{DrawableIds.birthday_sticker_1, DrawableIds.birthday_sticker_2,
                DrawableIds.birthday_sticker_3, DrawableIds.birthday_sticker_4, DrawableIds.birthday_sticker_5,
                DrawableIds.birthday_sticker_6, DrawableIds.birthday_sticker_7};
        characterStickerIds = new int[]{DrawableIds.character_sticker_1, DrawableIds.character_sticker_2,
                DrawableIds.character_sticker_3, DrawableIds.character_sticker_4, DrawableIds.character_sticker_5,
                DrawableIds.character_sticker_6, DrawableIds.character_sticker_7, DrawableIds.character_sticker_8,
                DrawableIds.character_sticker_9, DrawableIds.character_sticker_10};
        birdStickerIds = new int[]{DrawableIds.bird_sticker_1, DrawableIds.bird_sticker_2,
                DrawableIds.bird_sticker_3, DrawableIds.bird_sticker_4, DrawableIds.bird_sticker_5,
                DrawableIds.bird_sticker_6, DrawableIds.bird_sticker_7, DrawableIds.bird_sticker_8,
                DrawableIds.bird_sticker_9, DrawableIds.bird_sticker_10, DrawableIds.bird_sticker_11,
                DrawableIds.bird_sticker_12};
        loveStickerIds = new int[]{DrawableIds.love_sticker_1, DrawableIds.love_sticker_2,
                DrawableIds.love_sticker_3, DrawableIds.love_sticker_4, DrawableIds.love_sticker_5,
                DrawableIds.love_sticker_6, DrawableIds.love_sticker_7, DrawableIds.love_sticker_8,
                DrawableIds.love_sticker_9, DrawableIds.love_sticker_10, DrawableIds.love_sticker_11,
                DrawableIds.love_sticker_12};
        tattooStickerIds = new int[]{DrawableIds.tattoo_sticker_1, DrawableIds.tattoo_sticker_2,
                DrawableIds.tattoo_sticker_3, DrawableIds.tattoo_sticker_4, DrawableIds.tattoo_sticker_5,
                DrawableIds.tattoo_sticker_6, DrawableIds.tattoo_sticker_7, DrawableIds.tattoo_sticker_8};
        smileyStickerIds = new int[]{DrawableIds.smiley_sticker_1, DrawableIds.smiley_sticker_2,
                DrawableIds.smiley_sticker_3, DrawableIds.smiley_sticker_4, DrawableIds.smiley_sticker_5,
                DrawableIds.smiley_sticker_6, DrawableIds.smiley_sticker_7, DrawableIds.smiley_sticker_8};
        spectsStickerIds = new int[]{DrawableIds.spects_sticker_1, DrawableIds.spects_sticker_2,
                DrawableIds.spects_sticker_3, DrawableIds.spects_sticker_4, DrawableIds.spects_sticker_5,
                DrawableIds.spects_sticker_6};
        // Names are kept exactly as written, including spaces and letter case. Each of the 20
        // entries is paired by position with fontSamples, so adding a font also means adding a
        // sample label.
        fontFiles = new String[]{"AlexBrush-Regular.ttf", "actionj.ttf", "barbatrick.ttf", "BRICK.TTF",
                "BroadcastTitling.ttf", "Casper.ttf", "chant.ttf", "CHLORINR.TTF", "ChopinScript.ttf",
                "DancingScript-Bold.otf", "earwig factory rg.ttf", "Eutemia.ttf", "glazkrak.ttf",
                "giant tigers.ttf", "HOMOARAK.TTF", "GreatVibes-Regular.ttf", "If.ttf", "induction.ttf",
                "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
        // Holds one label per font in fontFiles. Both arrays must keep the same length of 20.
        fontSamples = new String[]{"ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC",
                "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC"};
        previousItem = null;
        lastSelectedImage = null;
        isTextEditing = false;
        isSaved = false;
        textAlignment = 0;
        // These are the default text settings: shadow radius 6, opacity 40, and white for both the
        // text and its border.
        shadowRadius = 6;
        textOpacity = 40;
        textColor = Color.parseColor("#ffffff");
        borderColor = Color.parseColor("#ffffff");
        isFlipped = false;
        fontIndex = 0;
        colorIndex = 0;
        styleIndex = 0;
        // Collects the subscriptions started by saveAndShare and the saves passed to ImageSaver,
        // so they can be released together.
        cropHelper = new DisposableGroup();
        // Holds 112 layout thumbnails, layout_thumb_1 to layout_thumb_112, in order.
        layoutThumbIds = new int[]{ThumbnailIds.layout_thumb_1, ThumbnailIds.layout_thumb_2,
                ThumbnailIds.layout_thumb_3, ThumbnailIds.layout_thumb_4, ThumbnailIds.layout_thumb_5,
                ThumbnailIds.layout_thumb_6, ThumbnailIds.layout_thumb_7, ThumbnailIds.layout_thumb_8,
                ThumbnailIds.layout_thumb_9, ThumbnailIds.layout_thumb_10, ThumbnailIds.layout_thumb_11,
                ThumbnailIds.layout_thumb_12, ThumbnailIds.layout_thumb_13, ThumbnailIds.layout_thumb_14,
                ThumbnailIds.layout_thumb_15, ThumbnailIds.layout_thumb_16, ThumbnailIds.layout_thumb_17,
                ThumbnailIds.layout_thumb_18, ThumbnailIds.layout_thumb_19, ThumbnailIds.layout_thumb_20,
                ThumbnailIds.layout_thumb_21, ThumbnailIds.layout_thumb_22, ThumbnailIds.layout_thumb_23,
                ThumbnailIds.layout_thumb_24, ThumbnailIds.layout_thumb_25, ThumbnailIds.layout_thumb_26,
                ThumbnailIds.layout_thumb_27, ThumbnailIds.layout_thumb_28, ThumbnailIds.layout_thumb_29,
                ThumbnailIds.layout_thumb_30, ThumbnailIds.layout_thumb_31, ThumbnailIds.layout_thumb_32,
                ThumbnailIds.layout_thumb_33, ThumbnailIds.layout_thumb_34, ThumbnailIds.layout_thumb_35,
                ThumbnailIds.layout_thumb_36, ThumbnailIds.layout_thumb_37, ThumbnailIds.layout_thumb_38,
                ThumbnailIds.layout_thumb_39, ThumbnailIds.layout_thumb_40, ThumbnailIds.layout_thumb_41,
                ThumbnailIds.layout_thumb_42, ThumbnailIds.layout_thumb_43, ThumbnailIds.layout_thumb_44,
                ThumbnailIds.layout_thumb_45, ThumbnailIds.layout_thumb_46, ThumbnailIds.layout_thumb_47,
                ThumbnailIds.layout_thumb_48, ThumbnailIds.layout_thumb_49, ThumbnailIds.layout_thumb_50,
                ThumbnailIds.layout_thumb_51, ThumbnailIds.layout_thumb_52, ThumbnailIds.layout_thumb_53,
                ThumbnailIds.layout_thumb_54, ThumbnailIds.layout_thumb_55, ThumbnailIds.layout_thumb_56,
                ThumbnailIds.layout_thumb_57, ThumbnailIds.layout_thumb_58, ThumbnailIds.layout_thumb_59,
                ThumbnailIds.layout_thumb_60, ThumbnailIds.layout_thumb_61, ThumbnailIds.layout_thumb_62,
                ThumbnailIds.layout_thumb_63, ThumbnailIds.layout_thumb_64, ThumbnailIds.layout_thumb_65,
                ThumbnailIds.layout_thumb_66, ThumbnailIds.layout_thumb_67, ThumbnailIds.layout_thumb_68,
                ThumbnailIds.layout_thumb_69, ThumbnailIds.layout_thumb_70, ThumbnailIds.layout_thumb_71,
                ThumbnailIds.layout_thumb_72, ThumbnailIds.layout_thumb_73, ThumbnailIds.layout_thumb_74,
                ThumbnailIds.layout_thumb_75, ThumbnailIds.layout_thumb_76, ThumbnailIds.layout_thumb_77,
                ThumbnailIds.layout_thumb_78, ThumbnailIds.layout_thumb_79, ThumbnailIds.layout_thumb_80,
                ThumbnailIds.layout_thumb_81, ThumbnailIds.layout_thumb_82, ThumbnailIds.layout_thumb_83,
                ThumbnailIds.layout_thumb_84, ThumbnailIds.layout_thumb_85, ThumbnailIds.layout_thumb_86,
                ThumbnailIds.layout_thumb_87, ThumbnailIds.layout_thumb_88, ThumbnailIds.layout_thumb_89,
                ThumbnailIds.layout_thumb_90, ThumbnailIds.layout_thumb_91, ThumbnailIds.layout_thumb_92,
                ThumbnailIds.layout_thumb_93, ThumbnailIds.layout_thumb_94, ThumbnailIds.layout_thumb_95,
                ThumbnailIds.layout_thumb_96, ThumbnailIds.layout_thumb_97, ThumbnailIds.layout_thumb_98,
                ThumbnailIds.layout_thumb_99, ThumbnailIds.layout_thumb_100, ThumbnailIds.layout_thumb_101,
                ThumbnailIds.layout_thumb_102, ThumbnailIds.layout_thumb_103, ThumbnailIds.layout_thumb_104,
                ThumbnailIds.layout_thumb_105, ThumbnailIds.layout_thumb_106, ThumbnailIds.layout_thumb_107,
                ThumbnailIds.layout_thumb_108, ThumbnailIds.layout_thumb_109, ThumbnailIds.layout_thumb_110,
                ThumbnailIds.layout_thumb_111, ThumbnailIds.layout_thumb_112};
        // Holds 20 text colors, the same count as the fonts.
        textColorIds = new int[]{ColorIds.text_color_1, ColorIds.text_color_2, ColorIds.text_color_3,
                ColorIds.text_color_4, ColorIds.text_color_5, ColorIds.text_color_6, ColorIds.text_color_7,
                ColorIds.text_color_8, ColorIds.text_color_9, ColorIds.text_color_10, ColorIds.text_color_11,
                ColorIds.text_color_12, ColorIds.text_color_13, ColorIds.text_color_14, ColorIds.text_color_15,
                ColorIds.text_color_16, ColorIds.text_color_17, ColorIds.text_color_18, ColorIds.text_color_19,
                ColorIds.text_color_20};
    }

    // These static helpers give nested classes and other classes in the package access to private
    // fields and methods by taking the activity as an argument.
    static int[] getOverlayIds(MainActivity activity) {
        return activity.overlayIds;
    }

    static void callShowPanel(MainActivity activity, int index) {
        activity.showPanel(index);
    }

    static RecyclerView getBackgroundRecycler(MainActivity activity) {
        return activity.backgroundRecycler;
    }

    static void callToggleEditMode(MainActivity activity, boolean enabled) {
        activity.toggleEditMode(enabled);
    }

    // Builds the 21 filtered previews of the given bitmap, each outlined with a white border
    private void buildFrameBitmaps(Bitmap src) {
        try {
            // Filter indices run from 1 to 21 inclusive.
            for (int i = 1; i <= 21; i++) {
                Bitmap base = BitmapFilters.applyFilter(i, src);
                // ARGB_8888 takes 4 bytes per pixel. A 1000 x 1000 source costs about 4 MB per
                // copy, or about 84 MB for all 21.
                Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                // A stroke straddles the rectangle's edge, so at width 2 only about 1 px of the
                // border falls inside the bitmap.
                paint.setStrokeWidth(2);
                paint.setColor(Color.WHITE);
                // Copies the filtered pixels unchanged; the white outline is then drawn on top.
                canvas.drawBitmap(base, 0, 0, null);
                canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), paint);
                bitmapList.add(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static RecyclerView getMenuRecycler(MainActivity activity) {
        return activity.menuRecycler;
    }

    static void callSelectItem(MainActivity activity, int first, int second) {
        activity.selectItem(first, second);
    }

    private void saveAndShare() {
        // The returned observer is added to cropHelper so it can be disposed along with the other
        // work in the group.
        cropHelper.add((Disposable) (createEmptyResult()
                        .map(result -> {
                            // Assumes the source emits a String. The conversion runs on the IO
                            // scheduler, and results arrive on the main thread.
                            return stringToUri(this, (String) result);
                        })
                        .subscribeOn(IoScheduler.get())
                        .observeOn(MainThreadScheduler.get())
                .subscribeWith(new ResultObserver() {

                    @Override
                    public void onNext(Object result) {
                        // A null Uri leads nowhere in onUri, so the share screen opens only for a
                        // non-null result.
                        Uri destination = (Uri) result;
                        onUri(destination);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onUri(Uri destination) {
                        if (destination != null) {
                            try {
                                Media share = new Media();
                                share.setUri(destination.toString());
                                // The shared file is named from the timestamp plus ".jpg".
                                share.setName(getLastTimestamp(MainActivity.this) + ".jpg");
                                // The share screen opens only from the callback handed to the ads
                                // manager.
                                PicFramesCollageApplication.getInstance().getAdsManager().runAfterAd(() -> launchShareActivity(share), 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    private void launchShareActivity(Media share) {
                        try {
                            // startActivity here is the activity's own method, so no
                            // FLAG_ACTIVITY_NEW_TASK is needed even though the Intent uses the
                            // application context.
                            Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
                            Bundle extras = new Bundle();
                            // The receiving activity must read the Media under this same key.
                            extras.putParcelable("media_object", share);
                            intent.putExtras(extras);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })));
    }

    static int getLayoutWidth(MainActivity activity) {
        return activity.layoutWidth;
    }

    static void callApplyEffect(MainActivity activity, int index) {
        activity.applyEffect(index);
    }

    private Uri saveBitmapToUri(String doFinallyAction) {
        // The capture goes into a shared static field, so it replaces any bitmap stored there
        // before.
        AppConstants.overlayBitmap8 = captureView(canvasLayout);
        // Stamped before saving and passed to ImageSaver, so the value matches the save that
        // follows.
        lastTimestamp = System.currentTimeMillis();
        if (AppConstants.overlayBitmap8 != null) {
            return ImageSaver.save(getApplicationContext(), AppConstants.overlayBitmap8, lastTimestamp, cropHelper);
        }
        // A null capture writes nothing and returns null.
        return null;
    }

    static int getLayoutHeight(MainActivity activity) {
        return activity.layoutHeight;
    }

    static void callBuildFrameBitmaps(MainActivity activity, Bitmap bitmap) {
        activity.buildFrameBitmaps(bitmap);
    }

    static Bitmap getSourceBitmap(MainActivity activity) {
        return activity.sourceBitmap;
    }

    // A resId of 0 leaves the sticker without an image rather than failing.
    private void addSticker(int resId) {
        try {
            final StickerView sticker = new StickerView(this);
            if (resId != 0) {
                sticker.setImageResource(resId);
            }
            sticker.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDelete() {
                    // Removal goes through getStickerLayout, while the sticker was added to
                    // collageContainer. removeView has no effect on a view that is not a child, so
                    // both must refer to the same layout.
                    getStickerLayout(MainActivity.this).removeView(sticker);
                }

                @Override
                public void onFlip(Bitmap bitmap) {
                    Bitmap flipped = processBitmap(MainActivity.this, bitmap);
                    sticker.setFlipBitmap(flipped);
                }

                @Override
                public void onSelected(StickerView sticker) {
                    // Only the previous selection is cleared here. The null check covers the first
                    // selection, when nothing is selected yet.
                    if (getSelectedSticker(MainActivity.this) != null)
                        getSelectedSticker(MainActivity.this).setInEdit(false);
                }

                @Override
                public void onChanged(StickerView stickerView) {
                    // Assumes a sticker is already selected, since there is no null check. The
                    // order matters: switch off the old one, swap the controller, then switch on
                    // the new one.
                    getSelectedSticker(MainActivity.this).setInEdit(false);
                    setEditController(MainActivity.this, stickerView);
                    getSelectedSticker(MainActivity.this).setInEdit(true);
                    // The editor view is taken out of edit mode and redrawn after the switch.
                    getEditorView(MainActivity.this).setEditing(false);
                    getEditorView(MainActivity.this).refresh();
                }
            });

            // -1 is MATCH_PARENT, so each sticker view covers the whole container.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            collageContainer.addView(sticker, layoutParams);
            collageContainer.invalidate();
            sticker.invalidate();
            // Configured after it is attached to the container.
            configureSticker(sticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles the keyboard's Done key for the text input. It hides the keyboard and cursor, then
    // brings the option panels back.
    private class EditorActionHandler implements TextView.OnEditorActionListener {
        private void restoreViews() {
            try {
                getTextOptionsPanel(MainActivity.this).setVisibility(View.VISIBLE);
                getColorOptionsPanel(MainActivity.this).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action is handled here. Any other action returns false, so default
            // handling still applies.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token comes from the view that fired the action, which is the one
                    // holding the keyboard.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    getTextInput(MainActivity.this).setCursorVisible(false);
                    clearBottomIconFilters();
                    // The panels are shown again 100 ms later. A no-argument Handler posts to the
                    // current thread's looper, which is the main thread for editor callbacks.
                    new Handler().postDelayed(() -> restoreViews(), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes Done, so no further default action runs for it.
                return true;
            }
            return false;
        }
    }
}
