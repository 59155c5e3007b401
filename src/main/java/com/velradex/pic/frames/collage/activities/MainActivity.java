/*
 * Runs the collage editor. It reads the photos, the layout family and the layout number from the
 * intent, decodes each photo into a static AppConstants slot bitmap on a background task, then
 * shows the matching collage fragment. Bottom tabs toggle a ViewFlipper of tool pages. A
 * full-screen dialog edits text that is placed as a TextStickerView on a CollageView, beside image
 * StickerViews. Filters read the slot picked by the static menuSelection and write a filtered copy
 * into a second static field. LoadFramesTask must finish decoding and set layoutPosition before
 * showFragment runs.
 */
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
import android.text.InputType;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import app.collage2.StickerEditText;
import app.collage2.StickerView;
import common.ThumbnailIds;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.media.Media;
import com.velradex.pic.frames.collage.seekBar.ColorPickerSeekBar;
import com.velradex.pic.frames.collage.seekBar.DiscreteSeekBar;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import sticker.CollageView;
import sticker.TextStickerView;
import app.image.BitmapFilters;
import imaging.ImageSaver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.Toast;
import app.collage2.SlotFlags;
import image.ImageLoader;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import app.collage2.CollageItem;
import com.velradex.pic.frames.collage.R;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.MotionEvent;
import app.collage.base.CollageFragment;
import app.collage2.AssetLoader;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import app.collage2.FrameIds;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage.CollageFragment4;
import app.collage.CollageFragment5;
import app.collage.CollageFragment7;
import app.collage.SixFrameFragment;
import app.collage.ThreeFrameFragment;
import app.collage.TwoFrameFragment;
import panels.ClassicPanel;
import shapes.ShapeFragment;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.velradex.pic.frames.collage.ZoomableRelativeLayout;
import app.collage2.AnimRes;
import app.collage2.ViewIds;
import imaging.ImageSizer;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import sticker.Sticker;

/**
 * Every sticker category callback turns an adapter row position straight into a drawable id from
 * its own array and hands it to addSticker. The frame, background, color and effect callbacks
 * instead change the frame preview, the page background or a slot filter. The SeekBar, Animation
 * and GestureDetector methods implemented by the activity itself do nothing; the panels register
 * their own listeners.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class MainActivity extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener,
        GestureDetector.OnGestureListener, StickerAdapter.BackgroundCallback,
        StickerAdapter.OverlayCallback, StickerAdapter.FrameCallback, StickerAdapter.EffectCallback,
        StickerAdapter.AnimalStickerCallback, StickerAdapter.BirthdayStickerCallback, StickerAdapter.CharacterStickerCallback,
        StickerAdapter.BirdStickerCallback, StickerAdapter.LoveStickerCallback, StickerAdapter.TattooStickerCallback,
        StickerAdapter.SmileyStickerCallback, StickerAdapter.SpectsStickerCallback, StickerAdapter.ColorCallback, StickerAdapter.StickerCallback, ActionListener {
    // Slot number, 1 to 7, that filters act on. selectFrameHolder sets it from the tapped frame
    // holder, and onCreate starts it at 1. Because the field is static, it outlives this activity
    // instance. A value of 0 makes applyFilterAsync show a toast and filter nothing.
    public static int menuSelection;
    // Static flag. The shown code only writes it, setting it to false when a double back press
    // leaves the screen.
    public static boolean isBusy;
    private DiscreteSeekBar borderSizeSeekBar;
    private DiscreteSeekBar borderOpacitySeekBar;
    private Dialog textDialog;
    private ImageView previewImage;
    private AppCompatImageView backButton;
    private AppCompatImageView saveButton;
    private StickerEditText textInput;
    private AppCompatImageView frameIcon;
    private AppCompatImageView stickerIcon;
    private CollageView collageView;
    private AppCompatImageView textIcon;

    // Text sticker opened for re-editing by applyTextStyle. When hasChanges is set,
    // applyTextSticker removes this sticker from the collage view and adds the rebuilt one in its
    // place.
    private TextStickerView selectedSticker;
    // Layout that captureView draws into the saved image. The global layout listener in onCreate
    // resizes it to a centred square.
    private RelativeLayout canvasLayout;
    private TextView backgroundLabel;
    private LinearLayout bottomLayout;
    private TextView frameLabel;
    private TextView effectLabel;
    private int layoutWidth;
    private int selectedPosition;
    private TextView colorLabel;
    private int layoutHeight;
    private TextView borderLabel;
    private DiscreteSeekBar textSizeSeekBar;
    // Millisecond time taken just before the capture is saved. The same number is passed to
    // ImageSaver.save and becomes the shared file name, so a value of 123 would give "123.jpg".
    private long lastTimestamp;
    private TextView shadowLabel;
    private DiscreteSeekBar textOpacitySeekBar;
    // Adapter over backgroundIds. LoadStickersTask.onPreExecute builds it and showStickers
    // attaches it to toolRecycler; onColorSelected moves its marker back to row 0.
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
    // Holds the 50x50 scaled preview that setPreviewBitmap stores. getSourceBitmap hands it to
    // buildEffectPreviews, so every effect preview starts from a bitmap of that size.
    private Bitmap sourceBitmap;
    private int selectedTab;
    private Bitmap filteredBitmap;
    // Font grid adapter of the text dialog, created once in showEditDialog. cancelTextEdit,
    // applyTextStyle and restoreLayoutDelayed refresh it so the highlighted row follows
    // pendingFontIndex.
    private FontAdapter fontAdapter;
    private ArrayList selectedImages;
    private Animation slideAnimation;
    private int imageCount;
    private RecyclerView menuRecycler;
    private ImageView selectedImage;
    private LinearLayout fontPanel;
    private RelativeLayout topBar;
    private String fragmentType;
    private RelativeLayout bottomBar;
    private ArrayList imagePaths;
    private ImageView backgroundImage;
    private AppCompatImageView keyboardButton;
    private RelativeLayout contentLayout;
    private AppCompatImageView fontButton;
    private RelativeLayout collageContainer;
    private AppCompatImageView textColorButton;
    private TextStickerView textStickerView;
    private String textContent;
    private AppCompatImageView textStyleButton;
    private RecyclerView fontRecycler;
    // Shadow color bar of the text dialog. Its progress is saved in the item's x value and
    // restored from it by applyTextStyle.
    private ColorPickerSeekBar shadowColorBar;
    private int[] backgroundIds;
    private int[] patternIds;
    private int[] stickerCategoryIds;
    private int[] overlayIds;
    private int[] frameIds;
    // Filled by buildEffectPreviews with up to 21 bordered bitmaps, one per filter number from 1
    // upward, then wrapped in the EFFECTS adapter by LoadEffectsTask. If a filter throws, only the
    // previews built before it stay in the list.
    private ArrayList effectPreviews;
    private int[] animalStickerIds;
    private int[] birthdayStickerIds;
    private int[] characterStickerIds;
    private int[] birdStickerIds;
    private int[] loveStickerIds;
    private int[] tattooStickerIds;
    private int[] smileyStickerIds;
    private int[] spectsStickerIds;
    // Asset file names, opened as "fonts/" plus the name. currentFontIndex, pendingFontIndex and a
    // text item's y value all index this array, so each of them must stay within 0 to 19.
    private String[] fontFiles;
    // Sample text drawn in each font row. FontAdapter counts its rows from fontFiles but reads
    // this array at the same position, so the two arrays must keep the same length.
    private String[] fontSamples;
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
    // Group of Rx subscriptions. saveAndShare adds its save observer, ImageSaver.save also
    // receives the group, and onDestroy disposes all of them together.
    private CompositeDisposable subscriptions;
    // Color resource ids, not ARGB values. applyBackgroundColor and loadStickers resolve them with
    // ContextCompat.getColor, and loadStickers reads exactly the first 20.
    int[] swatchColors;

    // Fills the id tables once per instance, before onCreate runs. Every callback that indexes
    // them can therefore rely on them being non-null. The adapters built later over these arrays
    // report the row position that the callbacks use as an index.
    public MainActivity() {
        // Row 0 of this list is the entry that onBackgroundSelected treats as the plain color
        // background. From row 1 on, onBackgroundSelected decodes patternIds[position - 1] rather
        // than reading this array.
        backgroundIds = new int[]{DrawableIds.overlay_1, DrawableIds.pattern_1, DrawableIds.pattern_2,
                DrawableIds.pattern_3, DrawableIds.pattern_4, DrawableIds.pattern_5, DrawableIds.pattern_6,
                DrawableIds.pattern_7, DrawableIds.pattern_8, DrawableIds.pattern_9, DrawableIds.pattern_10,
                DrawableIds.pattern_11, DrawableIds.pattern_12, DrawableIds.pattern_13, DrawableIds.pattern_14,
                DrawableIds.pattern_15, DrawableIds.pattern_16, DrawableIds.pattern_17, DrawableIds.pattern_18,
                DrawableIds.pattern_19, DrawableIds.pattern_20, DrawableIds.pattern_21, DrawableIds.pattern_31,
                DrawableIds.pattern_32, DrawableIds.pattern_33, DrawableIds.pattern_34, DrawableIds.pattern_35,
                DrawableIds.pattern_36, DrawableIds.pattern_37, DrawableIds.pattern_38, DrawableIds.pattern_39};
        // Thirty tiled pattern drawables. onBackgroundSelected indexes them from 0 after
        // subtracting 1 from the row, so rows 1 to 30 each have a pattern.
        patternIds = new int[]{DrawableIds.pattern_1, DrawableIds.pattern_2, DrawableIds.pattern_3,
                DrawableIds.pattern_4, DrawableIds.pattern_5, DrawableIds.pattern_6, DrawableIds.pattern_7,
                DrawableIds.pattern_8, DrawableIds.pattern_9, DrawableIds.pattern_10, DrawableIds.pattern_11,
                DrawableIds.pattern_12, DrawableIds.pattern_13, DrawableIds.pattern_14, DrawableIds.pattern_15,
                DrawableIds.pattern_16, DrawableIds.pattern_17, DrawableIds.pattern_18, DrawableIds.pattern_19,
                DrawableIds.pattern_20, DrawableIds.pattern_21, DrawableIds.pattern_22, DrawableIds.pattern_23,
                DrawableIds.pattern_24, DrawableIds.pattern_25, DrawableIds.pattern_26, DrawableIds.pattern_27,
                DrawableIds.pattern_28, DrawableIds.pattern_29, DrawableIds.pattern_30};
        // Eight category thumbnails. onCreate copies them into stickerCategoryList, which feeds
        // the STICKERS adapter in mainRecycler.
        stickerCategoryIds = new int[]{DrawableIds.sticker_category_1, DrawableIds.sticker_category_2,
                DrawableIds.sticker_category_3, DrawableIds.sticker_category_4, DrawableIds.sticker_category_5,
                DrawableIds.sticker_category_6, DrawableIds.sticker_category_7, DrawableIds.sticker_category_8};
        // Shown by the FRAMES adapter that LoadStickersTask attaches to frameRecycler;
        // getOverlayIds is the only method here that reads this array.
        overlayIds = new int[]{DrawableIds.overlay_1, DrawableIds.overlay_2, DrawableIds.overlay_3,
                DrawableIds.overlay_4, DrawableIds.overlay_5, DrawableIds.overlay_6, DrawableIds.overlay_7,
                DrawableIds.overlay_8, DrawableIds.overlay_9, DrawableIds.overlay_10, DrawableIds.overlay_11,
                DrawableIds.overlay_12, DrawableIds.overlay_13, DrawableIds.overlay_14, DrawableIds.overlay_15,
                DrawableIds.overlay_16, DrawableIds.overlay_17, DrawableIds.overlay_18, DrawableIds.overlay_19,
                DrawableIds.overlay_20, DrawableIds.overlay_21, DrawableIds.overlay_22, DrawableIds.overlay_23,
                DrawableIds.overlay_24, DrawableIds.overlay_25, DrawableIds.overlay_26, DrawableIds.overlay_27,
                DrawableIds.overlay_28, DrawableIds.overlay_29, DrawableIds.overlay_30, DrawableIds.overlay_31};
        // Thirty frame drawables. onFrameSelected reads frameIds[position - 1], so rows 1 to 30
        // each have a frame, and row 0 clears the frame.
        frameIds = new int[]{DrawableIds.frame_1, DrawableIds.frame_2, DrawableIds.frame_3, DrawableIds.frame_4,
                DrawableIds.frame_5, DrawableIds.frame_6, DrawableIds.frame_7, DrawableIds.frame_8,
                DrawableIds.frame_9, DrawableIds.frame_10, DrawableIds.frame_11, DrawableIds.frame_12,
                DrawableIds.frame_13, DrawableIds.frame_14, DrawableIds.frame_15, DrawableIds.frame_16,
                DrawableIds.frame_17, DrawableIds.frame_18, DrawableIds.frame_19, DrawableIds.frame_20,
                DrawableIds.frame_21, DrawableIds.frame_22, DrawableIds.frame_23, DrawableIds.frame_24,
                DrawableIds.frame_25, DrawableIds.frame_26, DrawableIds.frame_27, DrawableIds.frame_28,
                DrawableIds.frame_29, DrawableIds.frame_30};
        // Starts empty. LoadEffectsTask fills it on its background thread before any adapter reads
        // it.
        effectPreviews = new ArrayList<>();
        // Each sticker array is indexed by the raw row position in its callback, with no offset,
        // so position 0 is the first sticker. This array holds 10 animal stickers.
        animalStickerIds = new int[]{DrawableIds.animal_sticker_1, DrawableIds.animal_sticker_2,
                DrawableIds.animal_sticker_3, DrawableIds.animal_sticker_4, DrawableIds.animal_sticker_5,
                DrawableIds.animal_sticker_6, DrawableIds.animal_sticker_7, DrawableIds.animal_sticker_8,
                DrawableIds.animal_sticker_9, DrawableIds.animal_sticker_10};
        // Seven birthday stickers, read by onBirthdayStickerSelected at the row position.
        birthdayStickerIds = new int[]{DrawableIds.birthday_sticker_1, DrawableIds.birthday_sticker_2,
                DrawableIds.birthday_sticker_3, DrawableIds.birthday_sticker_4, DrawableIds.birthday_sticker_5,
                DrawableIds.birthday_sticker_6, DrawableIds.birthday_sticker_7};
        // Ten character stickers, read by onCharacterStickerSelected at the row position.
        characterStickerIds = new int[]{DrawableIds.character_sticker_1, DrawableIds.character_sticker_2,
                DrawableIds.character_sticker_3, DrawableIds.character_sticker_4, DrawableIds.character_sticker_5,
                DrawableIds.character_sticker_6, DrawableIds.character_sticker_7, DrawableIds.character_sticker_8,
                DrawableIds.character_sticker_9, DrawableIds.character_sticker_10};
        // Twelve bird stickers, read by onBirdStickerSelected.
        birdStickerIds = new int[]{DrawableIds.bird_sticker_1, DrawableIds.bird_sticker_2,
                DrawableIds.bird_sticker_3, DrawableIds.bird_sticker_4, DrawableIds.bird_sticker_5,
                DrawableIds.bird_sticker_6, DrawableIds.bird_sticker_7, DrawableIds.bird_sticker_8,
                DrawableIds.bird_sticker_9, DrawableIds.bird_sticker_10, DrawableIds.bird_sticker_11,
                DrawableIds.bird_sticker_12};
        // Twelve love stickers, read by onLoveStickerSelected.
        loveStickerIds = new int[]{DrawableIds.love_sticker_1, DrawableIds.love_sticker_2,
                DrawableIds.love_sticker_3, DrawableIds.love_sticker_4, DrawableIds.love_sticker_5,
                DrawableIds.love_sticker_6, DrawableIds.love_sticker_7, DrawableIds.love_sticker_8,
                DrawableIds.love_sticker_9, DrawableIds.love_sticker_10, DrawableIds.love_sticker_11,
                DrawableIds.love_sticker_12};
        // Eight tattoo stickers, read by onTattooStickerSelected.
        tattooStickerIds = new int[]{DrawableIds.tattoo_sticker_1, DrawableIds.tattoo_sticker_2,
                DrawableIds.tattoo_sticker_3, DrawableIds.tattoo_sticker_4, DrawableIds.tattoo_sticker_5,
                DrawableIds.tattoo_sticker_6, DrawableIds.tattoo_sticker_7, DrawableIds.tattoo_sticker_8};
        // Eight smiley stickers, read by onSmileyStickerSelected.
        smileyStickerIds = new int[]{DrawableIds.smiley_sticker_1, DrawableIds.smiley_sticker_2,
                DrawableIds.smiley_sticker_3, DrawableIds.smiley_sticker_4, DrawableIds.smiley_sticker_5,
                DrawableIds.smiley_sticker_6, DrawableIds.smiley_sticker_7, DrawableIds.smiley_sticker_8};
        // Six entries, read by the one-argument onSelect overload.
        spectsStickerIds = new int[]{DrawableIds.spects_sticker_1, DrawableIds.spects_sticker_2,
                DrawableIds.spects_sticker_3, DrawableIds.spects_sticker_4, DrawableIds.spects_sticker_5,
                DrawableIds.spects_sticker_6};
        // Names with spaces or upper-case extensions are kept exactly as written, because
        // Typeface.createFromAsset opens the exact asset path built from them.
        fontFiles = new String[]{"AlexBrush-Regular.ttf", "actionj.ttf", "barbatrick.ttf", "BRICK.TTF",
                "BroadcastTitling.ttf", "Casper.ttf", "chant.ttf", "CHLORINR.TTF", "ChopinScript.ttf",
                "DancingScript-Bold.otf", "earwig factory rg.ttf", "Eutemia.ttf", "glazkrak.ttf",
                "giant tigers.ttf", "HOMOARAK.TTF", "GreatVibes-Regular.ttf", "If.ttf", "induction.ttf",
                "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
        fontSamples = new String[]{"ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC",
                "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC"};
        lastSelectedImage = null;
        isTextEditing = false;
        isSaved = false;
        textAlignment = 0;
        // Starting values of the text editing state. onOverlayClick resets the seek bars with the
        // same literal numbers, 40 and 6, rather than reading these fields.
        shadowRadius = 6;
        textOpacity = 40;
        textColor = Color.parseColor("#ffffff");
        borderColor = Color.parseColor("#ffffff");
        isFlipped = false;
        fontIndex = 0;
        colorIndex = 0;
        styleIndex = 0;
        subscriptions = new CompositeDisposable();
        // Holds 112 classic layout ids, at indices 0 to 111. onSelect builds the classic
        // layoutIndex as the row position plus 16 for each family after SINGLE. For example,
        // DOUBLE row 3 gives 19, and showFragment reads layoutIds2[19], the twentieth thumbnail.
        // Mask and shape modes number their layouts from 112 upward and never read this array.
        layoutIds2 = new int[]{ThumbnailIds.layout_thumb_1, ThumbnailIds.layout_thumb_2,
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
        swatchColors = new int[]{ColorIds.text_color_1, ColorIds.text_color_2, ColorIds.text_color_3,
                ColorIds.text_color_4, ColorIds.text_color_5, ColorIds.text_color_6, ColorIds.text_color_7,
                ColorIds.text_color_8, ColorIds.text_color_9, ColorIds.text_color_10, ColorIds.text_color_11,
                ColorIds.text_color_12, ColorIds.text_color_13, ColorIds.text_color_14, ColorIds.text_color_15,
                ColorIds.text_color_16, ColorIds.text_color_17, ColorIds.text_color_18, ColorIds.text_color_19,
                ColorIds.text_color_20};
    }

    // Read by LoadStickersTask.showStickers to build the FRAMES adapter.
    static int[] getOverlayIds(MainActivity activity) {
        return activity.overlayIds;
    }

    // Forwards to showFlipperPage, which adds 6 to the index to pick the flipper child.
    static void callShowPanel(MainActivity activity, int index) {
        activity.showFlipperPage(index);
    }

    // Returns toolRecycler. showStickers fills this list with the background adapter, and
    // openBackgroundTool resets it to full opacity.
    static RecyclerView getBackgroundRecycler(MainActivity activity) {
        return activity.toolRecycler;
    }

    // Builds the 21 filtered previews of the given bitmap, each outlined with a white border
    private void buildEffectPreviews(Bitmap src) {
        // Filter numbers run from 1 to 21, the same numbers onEffectSelected produces by adding 1
        // to a row, so preview row r shows filter r + 1. The single try around the loop means the
        // first exception ends the whole loop.
        try {
            for (int i = 1; i <= 21; i++) {
                Bitmap base = BitmapFilters.applyFilter(i, src);
                // The border is drawn into a new mutable ARGB_8888 bitmap of the filter output's
                // size, so the filtered bitmap itself is not changed.
                Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(Color.WHITE);
                canvas.drawBitmap(base, 0, 0, null);
                // The rectangle uses the source size. The 2-pixel stroke is centred on the edge,
                // so on the 50x50 source about one pixel of it lands inside each side.
                canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), paint);
                effectPreviews.add(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static RecyclerView getMenuRecycler(MainActivity activity) {
        return activity.menuRecycler;
    }

    // first reaches selectFrameHolder as position, which that method does not read. second is the
    // holder view id that decides menuSelection.
    static void callSelectItem(MainActivity activity, int first, int second) {
        activity.selectFrameHolder(first, second);
    }

    // Builds a one-item Rx chain. The capture and the file write run on an io thread, and the
    // resulting Uri comes back on the main thread, where the share screen is opened. Nothing waits
    // here: the method returns as soon as the chain is subscribed.
    private void saveAndShare() {
        // The returned observer is added to subscriptions so it can be disposed along with the other
        // work in the group.
        subscriptions.add(createEmptyResult()
                        .map(result -> {
                            // The emitted empty string arrives as doFinallyAction. This lambda
                            // runs on the io thread chosen by subscribeOn, so captureView draws
                            // the canvas from that thread.
                            return callSaveBitmapToUri(this, (String) result);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {

                    @Override
                    public void onNext(Object result) {
                        // The map step hands on what saveBitmapToUri returned, so this cast
                        // matches that method's result type.
                        Uri destination = (Uri) result;
                        onUri(destination);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A null destination does nothing. Otherwise the Media object carries the
                    // saved Uri as a string and a file name built from lastTimestamp.
                    public void onUri(Uri destination) {
                        if (destination != null) {
                            try {
                                Media share = new Media();
                                share.setUri(destination.toString());
                                // lastTimestamp was set inside saveBitmapToUri on the io thread
                                // before this callback runs on the main thread, so the name
                                // matches the time passed to ImageSaver.
                                share.setFileName(getLastTimestamp(MainActivity.this) + ".jpg");
                                // The share screen opens from the interstitial's callback rather
                                // than directly, so launchShareActivity runs only when the ads
                                // manager invokes that callback.
                                PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(() -> launchShareActivity(share), 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    // In RxJava 2, a null returned from map becomes a NullPointerException that is
                    // delivered here. This handler does nothing, so a capture that yields no Uri
                    // ends without any message or retry.
                    @Override
                    public void onError(Throwable e) {

                    }

                    // Passes the Media object as a Parcelable under "media_object", the key
                    // ShareActivity must read. A failure to start the activity is only logged.
                    private void launchShareActivity(Media share) {
                        try {
                            Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
                            Bundle extras = new Bundle();
                            extras.putParcelable("media_object", share);
                            intent.putExtras(extras);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    static int getLayoutWidth(MainActivity activity) {
        return activity.layoutWidth;
    }

    // Keeps the captured bitmap in the static AppConstants.overlayBitmap8, so it stays reachable
    // after this method returns. captureView returns null for a null view or a failed allocation,
    // and then this method returns null without saving.
    private Uri saveBitmapToUri(String doFinallyAction) {
        AppConstants.overlayBitmap8 = captureView(canvasLayout);
        lastTimestamp = System.currentTimeMillis();
        if (AppConstants.overlayBitmap8 != null) {
            return ImageSaver.save(getApplicationContext(), AppConstants.overlayBitmap8, lastTimestamp, subscriptions);
        }
        return null;
    }

    static int getLayoutHeight(MainActivity activity) {
        return activity.layoutHeight;
    }

    static void callBuildEffectPreviews(MainActivity activity, Bitmap bitmap) {
        activity.buildEffectPreviews(bitmap);
    }

    static Bitmap getSourceBitmap(MainActivity activity) {
        return activity.sourceBitmap;
    }

    // Creates one StickerView per call and adds it to collageContainer above the earlier children.
    // A zero resId leaves the view without an image. The listener keeps the activity's stickerView
    // field pointed at whichever sticker is being edited.
    private void addSticker(int resId) {
        try {
            final StickerView sticker = new StickerView(this);
            if (resId != 0) {
                sticker.setImageResource(resId);
            }
            sticker.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDelete() {
                    getStickerLayout(MainActivity.this).removeView(sticker);
                }

                @Override
                public void onFlip(Bitmap bitmap) {
                    // The sticker receives a new mirrored bitmap from flipBitmapHorizontally, with
                    // the same width and height.
                    Bitmap flipped = callFlipBitmapHorizontally(MainActivity.this, bitmap);
                    sticker.setFlipBitmap(flipped);
                }

                @Override
                public void onSelected(StickerView sticker) {
                    // Only turns editing off on the sticker currently held in stickerView. The
                    // parameter does not become the active sticker here; onChanged does that.
                    if (getSelectedSticker(MainActivity.this) != null)
                        getSelectedSticker(MainActivity.this).setInEdit(false);
                }

                @Override
                public void onChanged(StickerView stickerView) {
                    // Order matters here. The first call reaches the previously active sticker,
                    // the setter then stores the touched one, and the next call marks that one as
                    // editing. The collage view is then set non-editable and refreshed.
                    getSelectedSticker(MainActivity.this).setInEdit(false);
                    setEditController(MainActivity.this, stickerView);
                    getSelectedSticker(MainActivity.this).setInEdit(true);
                    getEditorView(MainActivity.this).setEditable(false);
                    getEditorView(MainActivity.this).refresh();
                }
            });

            // Each sticker view covers the whole container.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Added as the last child, so it draws above the earlier children until
            // collageView.bringToFront reorders them when a text sticker is applied.
            collageContainer.addView(sticker, layoutParams);
            collageContainer.invalidate();
            sticker.invalidate();
            // Making the new sticker active also takes the previous one out of edit mode.
            setActiveSticker(sticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles the keyboard's Done action in the text field. It hides the keyboard and the cursor,
    // clears the dialog icon tints, and shows the option panels again after 100 ms. Other actions
    // return false, so the EditText applies its default handling.
    private class EditorActionHandler implements TextView.OnEditorActionListener {
        /**
         * getTextOptionsPanel returns bottomPanel and getColorOptionsPanel returns toolsLayout, so
         * both of these panels reappear.
         */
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
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    getTextInput(MainActivity.this).setCursorVisible(false);
                    clearBottomIconFilters();
                    // The panels are shown 100 ms later through a new Handler on the main thread,
                    // after the request to hide the keyboard has been issued.
                    new Handler().postDelayed(() -> restoreViews(), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true marks the Done action as consumed.
                return true;
            }
            return false;
        }
    }

    // Sticker effects
    private StickerView stickerView = null;

    // RecyclerView
    private RecyclerView patternRecycler;

    // Boxed copies of stickerCategoryIds in the same order, built in onCreate for the STICKERS
    // adapter.
    private ArrayList stickerCategoryList;

    private ArrayList selectedItems;

    /**
     * Font index as of the last apply or cancel; cancelTextEdit rolls currentFontIndex and
     * pendingFontIndex back to it.
     */
    private int appliedFontIndex;

    // Options
    private StickerAdapter patternAdapter;

    private StickerAdapter shapeAdapter;

    private StickerAdapter strokeAdapter;

    private StickerAdapter fontStyleAdapter;

    // Shadow color of the text being edited. The shadow color bar writes it, and applyTextSticker
    // stores it in the item's order field.
    private int shadowColor;

    // Fields
    private Bitmap previewBitmap;

    private Bitmap backgroundBitmap;

    private ImageView clickedIcon;

    // Label textviews
    private TextView labelOne;

    private TextView filterLabel;

    // If setInEdit throws on the old sticker, the catch skips the assignment and the new sticker
    // does not become active.
    private void setActiveSticker(StickerView stickerView) {
        try {
            if (this.stickerView != null){
                this.stickerView.setInEdit(false);
            }

            this.stickerView = stickerView;
            this.stickerView.setInEdit(true);
        } catch (Exception e) { e.printStackTrace(); }
    }

    static int getShadowColor(MainActivity activity) {
        return activity.shadowColor;
    }

    // Decodes slot imageId (0 to 6) into overlayBitmap1 to overlayBitmap7 and turns it upright. It
    // runs on LoadFramesTask's background thread, so toasts go through runOnUiThread. Each slot
    // decodes at the current maxDimension, retries once at 256 after an OutOfMemoryError, then
    // rotates by the stored orientation. Any other imageId matches no case and changes nothing.
    private void loadSelectedImage(int imageId, Uri imageUri) {
        switch (imageId) {
            // Slot1
            case 0:
                try {
                    // This decode uses whatever ImageLoader.maxDimension holds. LoadFramesTask
                    // sets it to 256 or 512 before the first slot is decoded.
                    AppConstants.overlayBitmap1 =
                            ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    // ImageLoader.maxDimension is a static value shared by every decode. Lowering
                    // it to 256 for the retry affects any decode that runs before it is put back.
                    // Once this catch is entered, the reset below always restores 512.
                    ImageLoader.maxDimension = 256;
                    try {
                        AppConstants.overlayBitmap1 =
                                ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();
                        // Clearing the field means no bitmap from an earlier session stays in slot
                        // 1 after a failed decode.
                        AppConstants.overlayBitmap1 = null;

                        ImageLoader.maxDimension = 512;
                        // showPromptToast shows R.string.toast_message. The other slots call
                        // differently named methods that show the same string.
                        runOnUiThread(() -> showPromptToast());
                    }
                    // This runs whether or not the retry succeeded. If both decodes ran out of
                    // memory, overlayBitmap1 was cleared above, so the null check below skips it.
                    ImageLoader.maxDimension = 512; // Reset ImageLoader size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap1 != null) {

                    // Only 90, 180 and 270 trigger a rotation. Any other value, including 0, keeps
                    // the bitmap as it was decoded.
                    int imageRotation = ImageLoader.getRotation(getApplicationContext(), imageUri);
                    if (imageRotation == 270 || imageRotation == 180 || imageRotation == 90) {

                        Matrix rotationMatrix = new Matrix();
                        // setRotate turns about the origin. Bitmap.createBitmap maps the bounds
                        // through the matrix and places the result at the origin, so a 1000x800
                        // image rotated 90 degrees becomes 800x1000.
                        rotationMatrix.setRotate(imageRotation);

                        try {
                            // The filter flag true smooths pixels during the rotation. The new
                            // bitmap replaces the old one in the static field.
                            AppConstants.overlayBitmap1 =
                                    Bitmap.createBitmap(AppConstants.overlayBitmap1,
                                            0, 0, AppConstants.overlayBitmap1.getWidth(),
                                            AppConstants.overlayBitmap1.getHeight(),
                                            rotationMatrix, true);
                        } catch (OutOfMemoryError e) { e.printStackTrace();

                            // When the full-size rotation runs out of memory, this retry also
                            // scales the whole image to half its width and height. For example, a
                            // 1000x800 bitmap rotated 90 degrees comes out 400x500 here, not
                            // 800x1000. If this also fails, the field keeps the unrotated bitmap.
                            rotationMatrix.postScale(0.5f, 0.5f);
                            try {
                                AppConstants.overlayBitmap1 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap1,
                                                0, 0, AppConstants.overlayBitmap1.getWidth(),
                                                AppConstants.overlayBitmap1.getHeight(),
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 2 repeats the slot 1 steps on overlayBitmap2 and reports a failed retry through
            // showHintToast.
            case 1:
                try {
                    AppConstants.overlayBitmap2 =
                            ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageLoader.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap2 =
                                ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();
                        AppConstants.overlayBitmap2 = null;
                        ImageLoader.maxDimension = 512;
                        runOnUiThread(() -> showHintToast());
                    }

                    ImageLoader.maxDimension = 512; // Reset ImageLoader size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap2 != null) {

                    int imageRotation = ImageLoader.getRotation(getApplicationContext(), imageUri);
                    if (imageRotation == 270 || imageRotation == 180 || imageRotation == 90) {

                        Matrix rotationMatrix = new Matrix();
                        rotationMatrix.setRotate(imageRotation);

                        try {
                            AppConstants.overlayBitmap2 =
                                    Bitmap.createBitmap(AppConstants.overlayBitmap2,
                                            0, 0, AppConstants.overlayBitmap2.getWidth(),
                                            AppConstants.overlayBitmap2.getHeight(),
                                            rotationMatrix, true);
                        } catch (OutOfMemoryError e) { e.printStackTrace();
                            // As in slot 1, this retry rotates the image at half size.
                            rotationMatrix.postScale(0.5f, 0.5f);
                            try {
                                AppConstants.overlayBitmap2 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap2, 0, 0,
                                                AppConstants.overlayBitmap2.getWidth(),
                                                AppConstants.overlayBitmap2.getHeight(),
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 3 repeats the slot 1 steps on overlayBitmap3 and reports a failed retry through
            // showErrorToast.
            case 2:
                try {
                    AppConstants.overlayBitmap3 =
                            ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageLoader.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap3 =
                                ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();
                        AppConstants.overlayBitmap3 = null;

                        ImageLoader.maxDimension = 512;
                        runOnUiThread(() -> showErrorToast());
                    }

                    ImageLoader.maxDimension = 512; // Reset ImageLoader size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap3 != null) {

                    int imageRotation = ImageLoader.getRotation(getApplicationContext(), imageUri);
                    if (imageRotation == 270 || imageRotation == 180 || imageRotation == 90) {

                        Matrix rotationMatrix = new Matrix();
                        rotationMatrix.setRotate(imageRotation);

                        try {
                            AppConstants.overlayBitmap3 =
                                    Bitmap.createBitmap(AppConstants.overlayBitmap3,
                                            0, 0, AppConstants.overlayBitmap3.getWidth(),
                                            AppConstants.overlayBitmap3.getHeight(),
                                            rotationMatrix, true);
                        } catch (OutOfMemoryError e) { e.printStackTrace();
                            // As in slot 1, this retry rotates at half size; slots 4 to 6 do the
                            // same.
                            rotationMatrix.postScale(0.5f, 0.5f);
                            try {
                                AppConstants.overlayBitmap3 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap3, 0, 0,
                                                AppConstants.overlayBitmap3.getWidth(),
                                                AppConstants.overlayBitmap3.getHeight(),
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 4 repeats the steps on overlayBitmap4 and reports through showSuccessToast,
            // which shows the same failure message as the other slots.
            case 3:
                try {
                    AppConstants.overlayBitmap4 =
                            ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageLoader.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap4 =
                                ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();
                        AppConstants.overlayBitmap4 = null;

                        ImageLoader.maxDimension = 512;
                        runOnUiThread(() -> showSuccessToast());
                    }

                    ImageLoader.maxDimension = 512; // Reset ImageLoader size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap4 != null) {

                    int imageRotation = ImageLoader.getRotation(getApplicationContext(), imageUri);
                    if (imageRotation == 270 || imageRotation == 180 || imageRotation == 90) {

                        Matrix rotationMatrix = new Matrix();
                        rotationMatrix.setRotate(imageRotation);

                        try {
                            AppConstants.overlayBitmap4 =
                                    Bitmap.createBitmap(AppConstants.overlayBitmap4,
                                            0, 0, AppConstants.overlayBitmap4.getWidth(),
                                            AppConstants.overlayBitmap4.getHeight(),
                                            rotationMatrix, true);
                        } catch (OutOfMemoryError e) { e.printStackTrace();
                            rotationMatrix.postScale(0.5f, 0.5f);
                            try {
                                AppConstants.overlayBitmap4 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap4, 0, 0,
                                                AppConstants.overlayBitmap4.getWidth(),
                                                AppConstants.overlayBitmap4.getHeight(),
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 5 repeats the steps on overlayBitmap5 and reports through showNoticeToast.
            case 4:
                try {
                    AppConstants.overlayBitmap5 =
                            ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageLoader.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap5 =
                                ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();
                        AppConstants.overlayBitmap5 = null;

                        ImageLoader.maxDimension = 512;
                        runOnUiThread(() -> showNoticeToast());
                    }

                    ImageLoader.maxDimension = 512; // Reset ImageLoader size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap5 != null) {

                    int imageRotation = ImageLoader.getRotation(getApplicationContext(), imageUri);
                    if (imageRotation == 270 || imageRotation == 180 || imageRotation == 90) {

                        Matrix rotationMatrix = new Matrix();
                        rotationMatrix.setRotate(imageRotation);

                        try {
                            AppConstants.overlayBitmap5 =
                                    Bitmap.createBitmap(AppConstants.overlayBitmap5,
                                            0, 0, AppConstants.overlayBitmap5.getWidth(),
                                            AppConstants.overlayBitmap5.getHeight(),
                                            rotationMatrix, true);
                        } catch (OutOfMemoryError e) { e.printStackTrace();
                            rotationMatrix.postScale(0.5f, 0.5f);
                            try {
                                AppConstants.overlayBitmap5 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap5, 0, 0,
                                                AppConstants.overlayBitmap5.getWidth(),
                                                AppConstants.overlayBitmap5.getHeight(),
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 6 repeats the steps on overlayBitmap6 and reports through showAlertToast.
            case 5:
                try {
                    AppConstants.overlayBitmap6 =
                            ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageLoader.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap6 =
                                ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();
                        AppConstants.overlayBitmap6 = null;

                        ImageLoader.maxDimension = 512;
                        runOnUiThread(() -> showAlertToast());
                    }

                    ImageLoader.maxDimension = 512; // Reset ImageLoader size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap6 != null) {

                    int imageRotation = ImageLoader.getRotation(getApplicationContext(), imageUri);
                    if (imageRotation == 270 || imageRotation == 180 || imageRotation == 90) {

                        Matrix rotationMatrix = new Matrix();
                        rotationMatrix.setRotate(imageRotation);

                        try {
                            AppConstants.overlayBitmap6 =
                                    Bitmap.createBitmap(AppConstants.overlayBitmap6,
                                            0, 0, AppConstants.overlayBitmap6.getWidth(),
                                            AppConstants.overlayBitmap6.getHeight(),
                                            rotationMatrix, true);
                        } catch (OutOfMemoryError e) { e.printStackTrace();
                            rotationMatrix.postScale(0.5f, 0.5f);
                            try {
                                AppConstants.overlayBitmap6 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap6, 0, 0,
                                                AppConstants.overlayBitmap6.getWidth(),
                                                AppConstants.overlayBitmap6.getHeight(),
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 7 repeats the steps on overlayBitmap7 and reports through showStatusToast.
            case 6:
                try {
                    AppConstants.overlayBitmap7 =
                            ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageLoader.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap7 =
                                ImageLoader.loadBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();
                        AppConstants.overlayBitmap7 = null;

                        ImageLoader.maxDimension = 512;
                        runOnUiThread(() -> showStatusToast());
                    }

                    ImageLoader.maxDimension = 512; // Reset ImageLoader size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap7 != null) {

                    int imageRotation = ImageLoader.getRotation(getApplicationContext(), imageUri);
                    if (imageRotation == 270 || imageRotation == 180 || imageRotation == 90) {

                        Matrix rotationMatrix = new Matrix();
                        rotationMatrix.setRotate(imageRotation);

                        try {
                            AppConstants.overlayBitmap7 =
                                    Bitmap.createBitmap(AppConstants.overlayBitmap7,
                                            0, 0, AppConstants.overlayBitmap7.getWidth(),
                                            AppConstants.overlayBitmap7.getHeight(),
                                            rotationMatrix, true);
                        } catch (OutOfMemoryError e) { e.printStackTrace();
                            // As in slot 1, this retry rotates the image at half size; if it
                            // fails, the unrotated bitmap stays.
                            rotationMatrix.postScale(0.5f, 0.5f);
                            try {
                                AppConstants.overlayBitmap7 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap7, 0, 0,
                                                AppConstants.overlayBitmap7.getWidth(),
                                                AppConstants.overlayBitmap7.getHeight(),
                                                rotationMatrix, true);
                            }
                            catch (OutOfMemoryError f) { f.printStackTrace(); }
                        }
                        catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;
        }
    }

    // Returns the list of photo Uri strings from the intent. LoadFramesTask parses entry i into
    // slot i, so the list order decides which photo lands in which slot.
    static ArrayList getPhotoPaths(MainActivity activity) {
        return activity.selectedItems;
    }

    // Applies filter number filterIndex to the slot chosen by menuSelection on a background
    // thread. The result goes into the field eight numbers higher, so slot 3 is filtered from
    // overlayBitmap3 into overlayBitmap11. flag is the fragment type: "cross" redraws a masked
    // slot from both bitmaps, and other values ask the fragment to highlight the slot. The
    // progress dialog is shown before the work and dismissed after it.
    private void applyFilterAsync(ImageView view, String flag) {
        new AsyncTask<String, Integer, String>() {
            @Override
            protected void onPreExecute() {
                try {
                    // The loader is shown only if it exists and is not already visible, so
                    // overlapping tasks do not show it twice.
                    if (getAssetLoader(MainActivity.this) != null &&
                            !getAssetLoader(MainActivity.this).isShowing())
                        getAssetLoader(MainActivity.this).show();
                } catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // menuSelection is static and is read on this background thread. Values above
                    // 7 match no case and filter nothing.
                    switch (MainActivity.menuSelection) {

                        case 0:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted to the UI thread, because a toast cannot be shown
                                    // from doInBackground's worker thread, which has no Looper.
                                    Toast.makeText(MainActivity.this.getApplicationContext(),
                                            "please select the gallery image to apply color effects",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;

                        // Slot1
                        case 1:
                            // If the filter throws, the catch below is reached and the filtered
                            // field keeps its old value.
                            AppConstants.overlayBitmap9 =
                                    BitmapFilters.applyFilter(
                                            getFilterIndex(MainActivity.this),
                                            AppConstants.overlayBitmap1);
                            break;

                        // Slot2
                        case 2:
                            AppConstants.overlayBitmap10 =
                                    BitmapFilters.applyFilter(
                                            getFilterIndex(MainActivity.this),
                                            AppConstants.overlayBitmap2);
                            break;

                        // Slot3
                        case 3:
                            AppConstants.overlayBitmap11 =
                                    BitmapFilters.applyFilter(
                                            getFilterIndex(MainActivity.this),
                                            AppConstants.overlayBitmap3);
                            break;

                        // Slot4
                        case 4:
                            AppConstants.overlayBitmap12 =
                                    BitmapFilters.applyFilter(
                                            getFilterIndex(MainActivity.this),
                                            AppConstants.overlayBitmap4);
                            break;

                        // Slot5
                        case 5:
                            AppConstants.overlayBitmap13 =
                                    BitmapFilters.applyFilter(
                                            getFilterIndex(MainActivity.this),
                                            AppConstants.overlayBitmap5);
                            break;

                        // Slot6
                        case 6:
                            AppConstants.overlayBitmap14 =
                                    BitmapFilters.applyFilter(
                                            getFilterIndex(MainActivity.this),
                                            AppConstants.overlayBitmap6);
                            break;

                        // Slot7
                        case 7:
                            AppConstants.overlayBitmap15 =
                                    BitmapFilters.applyFilter(
                                            getFilterIndex(MainActivity.this),
                                            AppConstants.overlayBitmap7);
                            break;
                    }
                } catch (Exception e) { e.printStackTrace(); }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                try {
                    // A null flag throws here. The outer catch then skips the redraw and also
                    // leaves the loader dialog showing.
                    if (flag.equals("cross")) {
                        getThumbnailAdapter(MainActivity.this).scaleToFill = false;
                    }

                    switch (MainActivity.menuSelection) {
                        // Slot1
                        case 1:
                            // The slot is marked filled whether or not the filter succeeded, and
                            // the same flag value is handed to drawMaskedSlot.
                            SlotFlags.slot1Filled = true;
                            if (flag.equals("cross")) {
                                // For mask layouts, the fragment redraws the slot from the slot's
                                // bitmap, its view and the matrix held by slotHelper1, using the
                                // original and the filtered bitmaps as sources.
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap1,
                                            getThumbnailAdapter(MainActivity.this).slotView1,
                                            getThumbnailAdapter(MainActivity.this).slotHelper1.getMatrix(),
                                            AppConstants.overlayBitmap1,
                                            AppConstants.overlayBitmap9,
                                            SlotFlags.slot1Filled);
                            } else if (flag.equals("shapes")) {
                                // Only slot 1 has a separate "shapes" branch. It turns scaleToFill
                                // off before highlighting the slot.
                                getThumbnailAdapter(MainActivity.this).scaleToFill = false;
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot2
                        case 2:
                            // Slots 2 to 7 repeat the slot 1 redraw with their own fields, each
                            // pairing overlayBitmapN with overlayBitmapN+8.
                            SlotFlags.slot2Filled = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap2,
                                            getThumbnailAdapter(MainActivity.this).slotView2,
                                            getThumbnailAdapter(MainActivity.this).slotHelper2.getMatrix(),
                                            AppConstants.overlayBitmap2,
                                            AppConstants.overlayBitmap10,
                                            SlotFlags.slot2Filled);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot3
                        case 3:
                            SlotFlags.slot3Filled = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap3,
                                            getThumbnailAdapter(MainActivity.this).slotView3,
                                            getThumbnailAdapter(MainActivity.this).slotHelper3.getMatrix(),
                                            AppConstants.overlayBitmap3,
                                            AppConstants.overlayBitmap11,
                                            SlotFlags.slot3Filled);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot4
                        case 4:
                            SlotFlags.slot4Filled = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap4,
                                            getThumbnailAdapter(MainActivity.this).slotView4,
                                            getThumbnailAdapter(MainActivity.this).slotHelper4.getMatrix(),
                                            AppConstants.overlayBitmap4,
                                            AppConstants.overlayBitmap12,
                                            SlotFlags.slot4Filled);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot5
                        case 5:
                            SlotFlags.slot5Filled = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap5,
                                            getThumbnailAdapter(MainActivity.this).slotView5,
                                            getThumbnailAdapter(MainActivity.this).slotHelper5.getMatrix(),
                                            AppConstants.overlayBitmap5,
                                            AppConstants.overlayBitmap13,
                                            SlotFlags.slot5Filled);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot6
                        case 6:
                            SlotFlags.slot6Filled = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap6,
                                            getThumbnailAdapter(MainActivity.this).slotView6,
                                            getThumbnailAdapter(MainActivity.this).slotHelper6.getMatrix(),
                                            AppConstants.overlayBitmap6,
                                            AppConstants.overlayBitmap14,
                                            SlotFlags.slot6Filled);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot7
                        case 7:
                            SlotFlags.slot7Filled = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap7,
                                            getThumbnailAdapter(MainActivity.this).slotView7,
                                            getThumbnailAdapter(MainActivity.this).slotHelper7.getMatrix(),
                                            AppConstants.overlayBitmap7,
                                            AppConstants.overlayBitmap15,
                                            SlotFlags.slot7Filled);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;
                    }

                    try {
                        // view is the tapped effect thumbnail. Its tint is cleared once the filter
                        // result has been drawn.
                        view.getDrawable().clearColorFilter();
                        view.invalidate();
                    } catch (Exception e) { e.printStackTrace(); }

                    // Hide progress dialog
                    if (getAssetLoader(MainActivity.this) != null && getAssetLoader(MainActivity.this).isShowing())
                        getAssetLoader(MainActivity.this).dismiss();

                } catch (Exception e) { e.printStackTrace(); }
            }
        }.execute();
    }

    // Shadow seek bar of the text dialog. Its progress divided by 10, truncated, becomes the
    // shadow offset.
    private DiscreteSeekBar shadowSeekBar;

    // Its listener sets the edit field's text size from the progress, and applyTextStyle restores
    // it from the item's width.
    private DiscreteSeekBar opacitySeekBar;

    // Item read back from the sticker being re-edited in applyTextStyle.
    private CollageItem textModel;

    private LinearLayout toolsLayout;


    // Layout family from the intent's "key_frame_type". showFragment, onSelect and LoadFramesTask
    // all switch on it, and mask and shape families also change what the second seek bar does.
    private AppConstants.CollageLayout collageMode;

    private int selectedFontIndex;

    // Row within the current family: layoutIndex minus the family's base. The bases are 0 to 96 in
    // steps of 16 for classic families, 112 to 152 in steps of 8 for masks, and 160 for shapes. It
    // is passed to fragment.setup, the overlay adapter and the border listener.
    private int layoutPosition;

    // Border width bar with a maximum of 100. onCreate hides it, with its controls, in mask and
    // shape families.
    private DiscreteSeekBar borderSeekBar;

    private long lastClickTime;

    // Maximum 100. In classic families it stores the spacing; in mask and shape families it zooms
    // the mask frame.
    private DiscreteSeekBar frameOpacitySeekBar;

    // Overlay adapter built in LoadFramesTask.onPostExecute. openTextTool waits for it to be
    // non-null.
    private StickerAdapter bgAdapter;

    private StickerAdapter shadowAdapter;

    private RecyclerView bgRecycler;

    private StickerAdapter textAdapter;

    private StickerAdapter textColorAdapter;

    private StickerAdapter borderAdapter;

    private StickerAdapter colorAdapter;

    private RecyclerView fontListRecycler;

    private StickerAdapter toolAdapter;

    private ArrayList historyList;

    private LinearLayout colorPanel;

    // Returned by getTextOptionsPanel. It is hidden while typing and shown again after Done.
    private LinearLayout bottomPanel;

    // Shown 100 ms after a dialog button hides the keyboard, and hidden again when the field is
    // touched.
    private RelativeLayout editPanel;

    // Panel made visible by the background button and hidden by the font and color buttons.
    private RelativeLayout actionPanel;

    // Tool pages. Page 0 is opened by openFrameTool, 1 by openBackgroundTool, 2 by
    // openOverlayTool, 3 by openFilterTool, 4 by openEffectTool, 5 by openSpacingTool, 6 to 13
    // through showFlipperPage, and 14 by openTextTool.
    private ViewFlipper pageFlipper;

    private AppCompatImageView backgroundButton;

    private AppCompatImageView colorButton;

    private AppCompatImageView doneButton;

    // Text color bar. Its progress is saved in the item's id and restored from it by
    // applyTextStyle.
    private ColorPickerSeekBar textColorSeekBar;

    private RecyclerView layerRecycler;

    private int[] colorPalette;

    private int[] sizeValues;

    private int[] alphaValues;

    private int[] gradientColors;

    private int[] galleryIds;

    private int[] spacingValues;

    private int[] shapeValues;

    private int[] borderValues;

    private int shadowOffset;

    // True while an existing text sticker is being re-edited. applyTextSticker then replaces
    // selectedSticker instead of adding a new one, and both apply and cancel reset it.
    private boolean hasChanges;

    // Font used when a new text edit starts and stored in the applied item. applyTextSticker and
    // restoreLayoutDelayed set it from the pending choice.
    private int currentFontIndex;

    /**
     * Font index picked since the last apply or cancel; applyTextSticker commits it into
     * currentFontIndex and appliedFontIndex.
     */
    private int pendingFontIndex;

    int[] layoutIds;

    // Id array chosen by showFragment for the current family. LoadFramesTask reads it right after
    // showFragment to build the overlay adapter.
    private int colorValues[];

    // Tab index 0..7 shows flipper pages 6..13
    private void showFlipperPage(int index) {
        // Each case adds 6 to the index and returns; any other index leaves the flipper as it is.
        // onBackPressed later sends pages 6 to 13 back to page 5.
        switch (index) {
            case 0:
                try {
                    this.pageFlipper.setDisplayedChild(6);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    this.pageFlipper.setDisplayedChild(7);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    this.pageFlipper.setDisplayedChild(8);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                try {
                    this.pageFlipper.setDisplayedChild(9);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 4:
                try {
                    this.pageFlipper.setDisplayedChild(10);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 5:
                try {
                    this.pageFlipper.setDisplayedChild(11);
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 6:
                try {
                    this.pageFlipper.setDisplayedChild(12);
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 7:
                try {
                    this.pageFlipper.setDisplayedChild(13);
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    // Shows the loader and waits 1.5 seconds on the AsyncTask thread. It then calls
    // applyFlag(true), which rebuilds the collage fragment by replacement, and onPostExecute
    // dismisses the loader. An interrupted sleep is logged and the rebuild still happens.
    private void showLoadingDialog() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    Thread.sleep(1500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                MainActivity.applyFlag(MainActivity.this, true);
                return "You are at PostExecute";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    if (MainActivity.getAssetLoader(MainActivity.this) != null && MainActivity.getAssetLoader(MainActivity.this).isShowing()) {
                        MainActivity.getAssetLoader(MainActivity.this).dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                try {
                    if (MainActivity.getAssetLoader(MainActivity.this) != null && !MainActivity.getAssetLoader(MainActivity.this).isShowing()) {
                        MainActivity.getAssetLoader(MainActivity.this).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute(new Void[0]);
    }

    static int getShadowOffset(MainActivity activity) {
        return activity.shadowOffset;
    }

    static StickerAdapter getBgAdapter(MainActivity activity) {
        return activity.bgAdapter;
    }

    static int[] getSpacingValues(MainActivity activity) {
        return activity.spacingValues;
    }

    // 110x110 bitmap with a filled circle of the given color in its middle
    private Bitmap createCircleBitmap(int color) {
        // The parameter is a resolved ARGB color, as loadStickers passes it. The circle has its
        // centre at 55,55 and a radius of 30, so it spans pixels 25 to 85 and leaves a 25-pixel
        // transparent margin on each side.
        Bitmap bitmap = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888);
        // Drawing goes into this copy, which keeps the same config and is created mutable.
        Bitmap workingBitmap = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(workingBitmap);
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        Paint p1 = new Paint();
        p1.setColor(-1);
        p1.setStyle(Paint.Style.FILL);
        p1.setAntiAlias(true);
        canvas.drawCircle(55.0f, 55.0f, 30.0f, p);
        return workingBitmap;
    }

    // Builds the full-screen text editing dialog and wires its controls
    private void showEditDialog() {
        // Builds the text dialog once, from onCreate. Later opens only show it again, so the views
        // and listeners made here are reused for every text sticker. The edit field is created in
        // code and placed under text_anchor. The two color bars and two discrete seek bars feed
        // the activity fields that applyTextSticker later copies into a CollageItem.
        try {
            this.textDialog = new Dialog(this);
            // Android only accepts the feature before setContentView.
            this.textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_text_editor, null);
            this.textDialog.setContentView(v);
            // The dialog fills the screen.
            this.textDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            this.textDialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
            this.textDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            // Only the inflated layout is visible.
            this.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the back key and taps outside do not close it. It closes through
            // dismiss calls such as those in applyTextSticker and cancelTextEdit.
            this.textDialog.setCancelable(false);
            this.contentLayout = (RelativeLayout) this.textDialog.findViewById(R.id.text_container);
            AppCompatImageView cancelEditButton = (AppCompatImageView) this.textDialog.findViewById(R.id.close_button);
            // The field is created here, so getTextInput returns null until this method has run.
            this.textInput = new StickerEditText(this);
            this.textInput.setOnEditorActionListener(new EditorActionHandler());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.text_anchor);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = 20;
            this.textInput.setLayoutParams(params);
            this.textInput.setTextColor(ContextCompat.getColor(this, R.color.text_color));
            this.textInput.setGravity(Gravity.CENTER);
            this.textInput.setHint("Type here");
            this.textInput.setTextSize(40.0f);
            this.textInput.setBackground(null);
            // Typed text is limited to 20 characters.
            this.textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            this.textInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            this.textInput.setHintTextColor(ContextCompat.getColor(this, R.color.text_color));
            this.contentLayout.addView(this.textInput);
            this.textInput.setCursorVisible(true);
            // The ids are looked up in the dialog after setContentView. A missing id yields null,
            // and its first use throws into the catch below, which leaves the later wiring undone.
            this.textColorSeekBar = (ColorPickerSeekBar) this.textDialog.findViewById(R.id.text_color_seekbar);
            this.shadowColorBar = (ColorPickerSeekBar) this.textDialog.findViewById(R.id.shadow_color_seekbar);
            this.shadowSeekBar = (DiscreteSeekBar) this.textDialog.findViewById(R.id.shadow_seekbar);
            this.opacitySeekBar = (DiscreteSeekBar) this.textDialog.findViewById(R.id.opacity_seekbar);
            this.toolsLayout = (LinearLayout) this.textDialog.findViewById(R.id.tools_layout);
            this.fontListRecycler = (RecyclerView) this.textDialog.findViewById(R.id.font_list);
            this.keyboardButton = (AppCompatImageView) this.textDialog.findViewById(R.id.keyboard_button);
            this.backgroundButton = (AppCompatImageView) this.textDialog.findViewById(R.id.background_button);
            this.fontButton = (AppCompatImageView) this.textDialog.findViewById(R.id.font_button);
            this.colorButton = (AppCompatImageView) this.textDialog.findViewById(R.id.color_button);
            this.doneButton = (AppCompatImageView) this.textDialog.findViewById(R.id.done_button);
            this.actionPanel = (RelativeLayout) this.textDialog.findViewById(R.id.action_panel);
            this.fontPanel = (LinearLayout) this.textDialog.findViewById(R.id.font_panel);
            this.colorPanel = (LinearLayout) this.textDialog.findViewById(R.id.color_panel);
            this.bottomPanel = (LinearLayout) this.textDialog.findViewById(R.id.bottom_panel);
            this.editPanel = (RelativeLayout) this.textDialog.findViewById(R.id.edit_panel);
            // 3 columns, vertical, not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
            this.fontListRecycler.setLayoutManager(gridLayoutManager);
            this.fontAdapter = new FontAdapter(this, this.fontFiles);
            this.fontListRecycler.setAdapter(this.fontAdapter);
            // The keyboard opens whenever the dialog window gains focus.
            this.textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            this.keyboardButton.setOnClickListener(view -> showKeyboard(view));
            this.backgroundButton.setOnClickListener(view -> showBackgroundPanel(view));
            this.fontButton.setOnClickListener(view -> showFontPanel(view));
            this.colorButton.setOnClickListener(view -> showColorPanel(view));
            this.textInput.setOnTouchListener((view, event) -> onPreviewTouch(view, event));
            this.doneButton.setOnClickListener(view -> scheduleApplyText(view));
            // The text color bar stores its color in pickedTextColor through applyTextColor, and
            // applyTextSticker later gives that color to the sticker.
            this.textColorSeekBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.ColorChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                    try {
                        MainActivity.applyTextColor(MainActivity.this, color);
                        // Empty or whitespace-only input recolors the hint instead, so the visible
                        // placeholder shows the picked color.
                        if (MainActivity.getTextInput(MainActivity.this).getText().toString().trim().equals("")) {
                            MainActivity.getTextInput(MainActivity.this).setHintTextColor(color);
                        } else {
                            MainActivity.getTextInput(MainActivity.this).setTextColor(color);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.shadowColorBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.ColorChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                    try {
                        MainActivity.setShadowColor(MainActivity.this, color);
                        // The shadow radius stays 1.5, while dx and dy both use shadowOffset, the
                        // value last set by the shadow seek bar.
                        MainActivity.getTextInput(MainActivity.this).setShadowLayer(1.5f, (float) MainActivity.getShadowOffset(MainActivity.this), (float) MainActivity.getShadowOffset(MainActivity.this), MainActivity.getShadowColor(MainActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.shadowSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.ProgressChangeListener() {
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // The offset is the progress divided by 10 and truncated. Progress 6 gives
                        // 0.6, which is stored as 0; progress 25 gives 2.
                        MainActivity.setShadowOffset(MainActivity.this, (int) (progress * 2 / 20.0f));
                        // The raw progress is kept separately so applyTextStyle can put the seek
                        // bar back where it was.
                        MainActivity.setShadowProgress(MainActivity.this, progress);
                        MainActivity.this.setTextShadow(MainActivity.getShadowOffset(MainActivity.this), MainActivity.getShadowColor(MainActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.opacitySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.ProgressChangeListener() {
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // The progress goes to textSizeProgress and then into the item's width, so
                        // progress 40 restores a text size of 40.
                        MainActivity.setTextSizeProgress(MainActivity.this, progress);
                        MainActivity.this.setEditTextSize(progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cancelEditButton.setOnClickListener(view -> cancelTextEdit(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static StickerAdapter getFrameAdapter(MainActivity activity) {
        return activity.frameAdapter;
    }

    static RecyclerView getFontRecycler(MainActivity activity) {
        return activity.fontRecycler;
    }

    static StickerAdapter getShapeAdapter(MainActivity activity) {
        return activity.shapeAdapter;
    }

    static RecyclerView getStickerRecycler(MainActivity activity) {
        return activity.mainRecycler;
    }

    static StickerAdapter getShadowAdapter(MainActivity activity) {
        return activity.shadowAdapter;
    }

    static int[] getShapeValues(MainActivity activity) {
        return activity.shapeValues;
    }

    // Greys all eight tab labels; iconHighlight then colors one of them. A null label throws and
    // leaves the labels after it unchanged.
    private void resetTabColors() {
        try {
            this.filterLabel.setTextColor(Color.parseColor("#484848"));
            this.labelFour.setTextColor(Color.parseColor("#484848"));
            this.borderLabel.setTextColor(Color.parseColor("#484848"));
            this.labelOne.setTextColor(Color.parseColor("#484848"));
            this.colorLabel.setTextColor(Color.parseColor("#484848"));
            this.effectLabel.setTextColor(Color.parseColor("#484848"));
            this.labelSix.setTextColor(Color.parseColor("#484848"));
            this.backgroundLabel.setTextColor(Color.parseColor("#484848"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static StickerAdapter getOverlayAdapter(MainActivity activity) {
        return activity.overlayAdapter;
    }

    // Returns toolsLayout, the dialog's tool row.
    static LinearLayout getColorOptionsPanel(MainActivity activity) {
        return activity.toolsLayout;
    }

    // preScale(-1, 1) mirrors across the vertical axis. createBitmap shifts the mirrored bounds
    // back to the origin, so a new bitmap of the same size as src is returned.
    private Bitmap flipBitmapHorizontally(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    static StickerAdapter getTextAdapter(MainActivity activity) {
        return activity.textAdapter;
    }

    // Returns bottomPanel, the dialog's option panel.
    static LinearLayout getTextOptionsPanel(MainActivity activity) {
        return activity.bottomPanel;
    }

    static StickerAdapter getTextColorAdapter(MainActivity activity) {
        return activity.textColorAdapter;
    }

    static StickerEditText getTextInput(MainActivity activity) {
        return activity.textInput;
    }

    // Emits one empty string and completes. saveAndShare uses it only to start the save chain.
    private static Observable<Object> createEmptyResult() {
        return Observable.just("");
    }

    static StickerAdapter getBorderAdapter(MainActivity activity) {
        return activity.borderAdapter;
    }

    static RelativeLayout getEditPanel(MainActivity activity) {
        return activity.editPanel;
    }

    static StickerAdapter getPatternAdapter(MainActivity activity) {
        return activity.patternAdapter;
    }

    static ArrayList getHistoryList(MainActivity activity) {
        return activity.historyList;
    }

    // Shown for slot 1 when both decodes fail. The other six toast methods show the same message
    // for slots 2 to 7.
    private void showPromptToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static StickerAdapter getColorAdapter(MainActivity activity) {
        return activity.colorAdapter;
    }

    static RecyclerView getFrameRecycler(MainActivity activity) {
        return activity.frameRecycler;
    }

    // Failure toast for slot 2, the same as showPromptToast.
    private void showHintToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static StickerAdapter getFontStyleAdapter(MainActivity activity) {
        return activity.fontStyleAdapter;
    }

    static int[] getBorderValues(MainActivity activity) {
        return activity.borderValues;
    }

    // Failure toast for slot 3, the same message again.
    private void showErrorToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static int[] getSizeValues(MainActivity activity) {
        return activity.sizeValues;
    }

    static RecyclerView getPatternRecycler(MainActivity activity) {
        return activity.patternRecycler;
    }

    // Failure toast for slot 4, the same message again.
    private void showSuccessToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static RecyclerView getColorRecycler(MainActivity activity) {
        return activity.colorRecycler;
    }

    static RelativeLayout getStickerLayout(MainActivity activity) {
        return activity.collageContainer;
    }

    // Failure toast for slot 5, the same message again.
    private void showNoticeToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static StickerAdapter getToolAdapter(MainActivity activity) {
        return activity.toolAdapter;
    }

    // Returns the text dialog, or null before showEditDialog has run.
    static Dialog getEditDialog(MainActivity activity) {
        return activity.textDialog;
    }

    // Failure toast for slot 6, the same message again.
    private void showAlertToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static int[] getColorPalette(MainActivity activity) {
        return activity.colorPalette;
    }

    static AppConstants.CollageLayout getCollageMode(MainActivity activity) {
        return activity.collageMode;
    }

    // Failure toast for slot 7, the same message again.
    private void showStatusToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static RecyclerView getLayerRecycler(MainActivity activity) {
        return activity.layerRecycler;
    }

    static void setBgAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.bgAdapter = adapter;
    }

    // Done tab. It clears the highlights, hides the flipper and takes the collage and the active
    // sticker out of edit mode before saveAndShare starts. The capture runs later on an io thread,
    // so these state changes are already made when the canvas is drawn.
    private void onEditFinished(View v) {
        try {
            clearIconBackgrounds();
            clearIconFilters();
            resetTabColors();
            this.pageFlipper.setVisibility(View.INVISIBLE);
            if (this.collageView != null) {
                this.collageView.setEditable(false);
                this.collageView.refresh();
            }
            if (this.stickerView != null) {
                this.stickerView.setInEdit(false);
            }
            this.canvasLayout.invalidate();
            saveAndShare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static int[] getAlphaValues(MainActivity activity) {
        return activity.alphaValues;
    }

    static void setFrameAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.frameAdapter = adapter;
    }

    // Exit tab. It resets the highlights and finishes. Unlike the double back press, it leaves the
    // AppConstants slot bitmaps and counters as they are.
    private void onExitClicked(View v) {
        try {
            clearIconBackgrounds();
            resetTabColors();
            clearIconFilters();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static RecyclerView getBgRecycler(MainActivity activity) {
        return activity.bgRecycler;
    }

    static void setShapeAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.shapeAdapter = adapter;
    }

    private int selectedTabIndex;

    private RecyclerView animalStickerRecycler;

    private StickerAdapter bgGradientAdapter;

    private RecyclerView birthdayStickerRecycler;

    private RecyclerView characterStickerRecycler;

    private RecyclerView birdStickerRecycler;

    private StickerAdapter stickerAdapter;

    private RecyclerView loveStickerRecycler;

    private int gridColumns;

    // Fragment built by the latest showFragment call. classicFrag_1 is set to the same instance at
    // the end of that call.
    private CollageFragment fragment;

    private int clickedCollagePosition;

    private RecyclerView mainRecycler;

    private String outputPath;

    // Progress dialog shown in onCreate. LoadFramesTask.onPostExecute, the filter and loading
    // tasks, and onPause dismiss it.
    private AssetLoader assetLoader;

    private ImageView itemContainer;

    private RelativeLayout mainContainer;

    private RelativeLayout mainLayout;

    // Trimmed text from the last apply attempt.
    private String typedText;

    // Holds the background adapter; see getBackgroundRecycler.
    private RecyclerView toolRecycler;

    private int[] textureIds;

    private int[] colorPalette2;

    private AssetLoader backgroundLoader;

    // Set by openTextTool when no frame image has been tapped yet. Classic families pass it as the
    // "highlight" extra on the next showFragment call that replaces the fragment.
    private boolean highlightEnabled;

    private boolean showGuide;

    // Last shadow seek bar progress, stored in the item's height.
    private int shadowProgress;

    // Last text size progress, stored in the item's width.
    private int textSizeProgress;

    // Color picked on the text color bar, stored in the item's rotation and applied to the new
    // sticker.
    private int pickedTextColor;

    /**
     * Opens the text tool panel (child 14) only once bgAdapter exists; until then it shows a
     * loading toast and changes nothing.
     */
    private void openTextTool(View view) {
        // Each open method begins by taking the collage view and the active sticker out of edit
        // mode.
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            // bgAdapter is set in LoadFramesTask.onPostExecute, so this check keeps the tool
            // closed until the photos are decoded and the fragment is shown.
            if (bgAdapter != null) {
                // hideToolPanel and onOverlayClick both leave the flipper invisible.
                if (pageFlipper.getVisibility() == View.INVISIBLE) {
                    pageFlipper.setDisplayedChild(14);
                    pageFlipper.setVisibility(View.VISIBLE);
                    iconHighlight(view);
                    // clickedIcon is the frame image last tapped in onActionSelected. Re-selecting
                    // it draws the preview border, which selectIcon only does while page 14 is
                    // visible.
                    if (clickedIcon != null) {
                        selectIcon(clickedIcon);
                    } else {
                        highlightEnabled = true;
                    }
                } else if (pageFlipper.getDisplayedChild() == 14) {
                    hideToolPanel();
                } else {
                    pageFlipper.setDisplayedChild(14);
                    clearIconFilters();
                    iconHighlight(view);
                    if (clickedIcon != null) {
                        selectIcon(clickedIcon);
                    } else {
                        highlightEnabled = true;
                    }
                }
            } else {
                Toast.makeText(this, "Please Wait While Loading...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Toggles page 0. It opens the page when the flipper is hidden, hides the flipper when page 0
    // is already showing, and otherwise switches to page 0. The other open methods repeat this
    // three-way pattern with their own page index.
    private void openFrameTool(View view) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            clearIconBackgrounds();
            // A flipper that is still fading out reports VISIBLE until hideToolPanel's listener
            // runs, so a tap during the fade takes one of the other two branches.
            if (pageFlipper.getVisibility() == View.INVISIBLE) {
                pageFlipper.setDisplayedChild(0);
                pageFlipper.setVisibility(View.VISIBLE);
                iconHighlight(view);
            } else if (pageFlipper.getDisplayedChild() == 0) {
                hideToolPanel();
            } else {
                pageFlipper.setDisplayedChild(0);
                clearIconFilters();
                iconHighlight(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same toggle for page 1. Afterwards toolRecycler is set back to full opacity.
    private void openBackgroundTool(View view) {
        try {
            clearIconBackgrounds();
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            if (pageFlipper.getVisibility() == View.INVISIBLE) {
                pageFlipper.setDisplayedChild(1);
                pageFlipper.setVisibility(View.VISIBLE);
                iconHighlight(view);
            } else if (pageFlipper.getDisplayedChild() == 1) {
                hideToolPanel();
            } else {
                pageFlipper.setDisplayedChild(1);
                clearIconFilters();
                iconHighlight(view);
            }
            toolRecycler.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same toggle for page 2, after which mainRecycler returns to full opacity.
    private void openOverlayTool(View view) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            clearIconBackgrounds();
            if (pageFlipper.getVisibility() == View.INVISIBLE) {
                pageFlipper.setDisplayedChild(2);
                pageFlipper.setVisibility(View.VISIBLE);
                iconHighlight(view);
            } else if (pageFlipper.getDisplayedChild() == 2) {
                hideToolPanel();
            } else {
                pageFlipper.setDisplayedChild(2);
                clearIconFilters();
                iconHighlight(view);
            }
            mainRecycler.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same toggle for page 3, followed by a garbage collection request.
    private void openFilterTool(View view) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            clearIconBackgrounds();
            if (pageFlipper.getVisibility() == View.INVISIBLE) {
                pageFlipper.setDisplayedChild(3);
                pageFlipper.setVisibility(View.VISIBLE);
                iconHighlight(view);
            } else if (pageFlipper.getDisplayedChild() == 3) {
                hideToolPanel();
            } else {
                pageFlipper.setDisplayedChild(3);
                clearIconFilters();
                iconHighlight(view);
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same toggle for page 4.
    private void openEffectTool(View view) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            clearIconBackgrounds();
            if (pageFlipper.getVisibility() == View.INVISIBLE) {
                pageFlipper.setDisplayedChild(4);
                pageFlipper.setVisibility(View.VISIBLE);
                iconHighlight(view);
            } else if (pageFlipper.getDisplayedChild() == 4) {
                hideToolPanel();
            } else {
                pageFlipper.setDisplayedChild(4);
                clearIconFilters();
                iconHighlight(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same toggle for page 5, the page that onBackPressed returns to from pages 6 to 13.
    private void openSpacingTool(View view) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            clearIconBackgrounds();
            if (pageFlipper.getVisibility() == View.INVISIBLE) {
                pageFlipper.setDisplayedChild(5);
                pageFlipper.setVisibility(View.VISIBLE);
                iconHighlight(view);
            } else if (pageFlipper.getDisplayedChild() == 5) {
                hideToolPanel();
            } else {
                pageFlipper.setDisplayedChild(5);
                clearIconFilters();
                iconHighlight(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the text dialog for a new text sticker and resets every control to its default: white
    // text and shadow, text size 40, shadow seek bar 6, empty text and the font at
    // currentFontIndex. The tool flipper is hidden while the dialog is up. hasChanges is not
    // touched, so it keeps the value left by the last apply or cancel.
    private void onOverlayClick(View view) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            // The keyboard opens together with the dialog.
            textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            textDialog.show();
            bottomPanel.setVisibility(View.GONE);
            textInput.requestFocus();
            textInput.setCursorVisible(true);
            clearIconBackgrounds();
            pageFlipper.setVisibility(View.INVISIBLE);
            clearIconFilters();
            iconHighlight(view);
            // White is also stored in the activity fields, so applying without touching the color
            // bars gives white text and a white shadow.
            pickedTextColor = Color.parseColor("#ffffff");
            shadowColor = Color.parseColor("#ffffff");
            opacitySeekBar.setProgress(40);
            shadowSeekBar.setProgress(6);
            // Both color bars go back to the same fixed start position.
            textColorSeekBar.setProgress(1791);
            shadowColorBar.setProgress(1791);
            textInput.setText("");
            textInput.setHint("Type here");
            textInput.setTextSize(40.0f);
            textInput.setHintTextColor(-1);
            textInput.setTextColor(-1);
            shadowColorBar.invalidate();
            // The shadow starts with radius 1.5 and no offset.
            textInput.setShadowLayer(1.5f, 0.0f, 0.0f, Color.parseColor("#ffffff"));
            // An index outside fontFiles throws here; the catch swallows it and leaves the
            // earlier resets in place.
            textInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[currentFontIndex]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Any touch on the canvas takes both editing layers out of edit mode. Returning false leaves
    // the event unconsumed, so other touch handling still receives it.
    private boolean onCollageTouch(View view, MotionEvent event) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Keyboard button. It tints its own icon, hides the edit and bottom panels and toggles the
    // soft keyboard, so a tap while the keyboard is showing can hide it.
    private void showKeyboard(View view) {
        try {
            clearBottomIconFilters();
            keyboardButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.iconSelected), PorterDuff.Mode.SRC_ATOP);
            editPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            textInput.setCursorVisible(true);
            ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(2, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs 100 ms after showBackgroundPanel hides the keyboard. revealTextPanelAfterDelay and
    // revealTextPanelAfterSlide do the same for the font and color panels.
    private void revealTextPanel() {
        editPanel.setVisibility(View.VISIBLE);
    }

    // Background button. It shows actionPanel, hides the font and color panels and hides the
    // keyboard, then shows editPanel 100 ms later.
    private void showBackgroundPanel(View view) {
        try {
            clearBottomIconFilters();
            backgroundButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.iconSelected), PorterDuff.Mode.SRC_ATOP);
            actionPanel.setVisibility(View.VISIBLE);
            fontPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
            textInput.setCursorVisible(false);
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            new Handler().postDelayed(() -> revealTextPanel(), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void revealTextPanelAfterDelay() {
        editPanel.setVisibility(View.VISIBLE);
    }

    // Font button. It runs the same sequence with fontPanel as the visible panel.
    private void showFontPanel(View view) {
        try {
            clearBottomIconFilters();
            fontButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.iconSelected), PorterDuff.Mode.SRC_ATOP);
            actionPanel.setVisibility(View.GONE);
            fontPanel.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            textInput.setCursorVisible(false);
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            new Handler().postDelayed(() -> revealTextPanelAfterDelay(), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void revealTextPanelAfterSlide() {
        editPanel.setVisibility(View.VISIBLE);
    }

    // Color button. It runs the same sequence with colorPanel as the visible panel.
    private void showColorPanel(View view) {
        clearBottomIconFilters();
        colorButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.iconSelected), PorterDuff.Mode.SRC_ATOP);
        actionPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.VISIBLE);
        fontPanel.setVisibility(View.GONE);
        textInput.setCursorVisible(false);
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        new Handler().postDelayed(() -> revealTextPanelAfterSlide(), 100);
    }

    // Touching the field hides both panels and shows the cursor. Returning false lets the EditText
    // handle the touch as usual.
    private boolean onPreviewTouch(View view, MotionEvent event) {
        try {
            bottomPanel.setVisibility(View.GONE);
            editPanel.setVisibility(View.GONE);
            textInput.setCursorVisible(true);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Turns the dialog's state into a TextStickerView on the collage view. When the trimmed text
    // is empty, it shows a toast and keeps the dialog open. The CollageItem fields hold values
    // unrelated to their names, and applyTextStyle reads them back with the same mapping, so both
    // methods must change together.
    private void applyTextSticker() {
        try {
            resetTabColors();
            clearIconFilters();
            clearBottomIconFilters();
            typedText = textInput.getText().toString().trim();
            if (!typedText.equals("")) {
                // Commits the pending font choice; appliedFontIndex gets the same value so a later cancel
                // returns here.
                currentFontIndex = pendingFontIndex;
                appliedFontIndex = pendingFontIndex;
                bottomPanel.setVisibility(View.GONE);
                editPanel.setVisibility(View.GONE);
                textDialog.dismiss();
                // Field mapping: alpha is the field's measured height, zIndex its measured width,
                // id the text color bar, x the shadow color bar, y the font index and rotation the
                // text color. order is the shadow color; scaleX, scaleY and opacity are the shadow
                // radius, dx and dy. height is the shadow progress and width the text size
                // progress.
                CollageItem item = new CollageItem();
                item.setName(this.typedText);
                item.setAlpha(this.textInput.getMeasuredHeight());
                item.setZIndex(this.textInput.getMeasuredWidth());
                item.setId(this.textColorSeekBar.getProgress());
                item.setX(this.shadowColorBar.getProgress());
                item.setY(currentFontIndex);
                item.setRotation(pickedTextColor);
                item.setOrder(shadowColor);
                item.setScaleX(this.textInput.getShadowRadius());
                item.setScaleY(this.textInput.getShadowDx());
                item.setOpacity(this.textInput.getShadowDy());
                item.setOpacity(this.textInput.getShadowDy());
                item.setHeight(shadowProgress);
                item.setWidth(textSizeProgress);
                // The sticker is sized from the field's measured width and height and given the
                // text size progress, all read back from the item.
                TextStickerView sticker = new TextStickerView(getApplicationContext(), item.getZIndex(), item.getAlpha(), item.getWidth());
                sticker.setItem(item);
                // The font comes from the committed index stored in y.
                sticker.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[item.getY()]));
                sticker.setText(this.typedText);
                // The shadow radius, dx, dy and color are passed in the same order that
                // setShadowLayer takes them.
                sticker.applyStyle(item.getScaleX(), item.getScaleY(), item.getOpacity(), shadowColor);
                sticker.setTextColor(pickedTextColor);
                sticker.refresh();
                // A new EditStateListener is set on every apply.
                collageView.setEditStateListener(new EditStateListener(this));

                // when editing an existing text sticker, the old one is replaced
                if (hasChanges) {
                    collageView.removeSticker(selectedSticker);
                    collageView.addSticker(sticker);
                    collageView.bringToFront();
                } else {
                    collageView.addSticker(sticker);
                    collageView.bringToFront();
                }
                // Reset so that the next apply adds a new sticker unless applyTextStyle sets the
                // flag again.
                hasChanges = false;
            } else {
                Toast.makeText(this, "Please Type Something", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies 200 ms after the tap rather than immediately.
    private void scheduleApplyText(View view) {
        new Handler().postDelayed(this::applyTextSticker, 200);
    }

    // Close button. It discards the pending font choice and closes the dialog without touching the
    // collage view. hasChanges is cleared, so the sticker that was being re-edited stays as it
    // was.
    private void cancelTextEdit(View view) {
        try {
            resetTabColors();
            clearIconFilters();
            currentFontIndex = appliedFontIndex;
            pendingFontIndex = appliedFontIndex;
            // Redraws the font rows so the highlight returns to the applied font.
            fontAdapter.notifyDataSetChanged();
            hasChanges = false;
            bottomPanel.setVisibility(View.GONE);
            editPanel.setVisibility(View.GONE);
            textDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the typeface from assets on every call. An index outside fontFiles throws and is
    // caught, which leaves the old typeface on the field.
    private void applyFontTypeface(int i) {
        try {
            if (textInput != null) {
                textInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[i]));
                textInput.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fragment currently in the container. showFragment sets it; clearIconBackgrounds, selectIcon,
    // applyFilterAsync and the border seek bar reach into it, the last two through
    // getThumbnailAdapter. It is null until the first showFragment call completes.
    private CollageFragment classicFrag_1;

    // Global layout number. Classic families use blocks of 16 from 0, mask families blocks of 8
    // from 112, and shapes start at 160. onCreate takes it from the intent's "pos", and onSelect
    // recomputes it.
    private int layoutIndex;

    /**
     * Layout ids for the classic modes, indexed by layoutIndex. It must cover every index a
     * classic mode is shown with.
     */
    int layoutIds2[];


    /**
     * Builds the fragment for collageMode and layoutIndex and fills its arguments from the
     * intent extras. It then adds the fragment to fr_layout, or replaces the fragment there when
     * overlay_changed is true, under a tag made from the mode and the 1-based index.
     */
    private void showFragment(boolean overlay_changed) {

        // b comes from the launching intent, so a missing extras bundle makes the first put throw
        // and the outer catch shows nothing. Each branch creates a fragment, writes the layout and
        // frame ids it needs, picks the colorValues table and builds a tag from the family prefix
        // and layoutIndex + 1.
        try {
            FragmentManager fm = getFragmentManager();


            Bundle b = getIntent().getExtras();
            String tag = null;

            switch (collageMode) {
                case SINGLE:
                    // Classic families get a ClassicPanel that is set up with the family and
                    // layoutPosition before its arguments are attached.
                    fragment = new ClassicPanel();
                    // setup runs with layoutPosition as it stands now, which may have been left
                    // behind by an earlier mask-mode call, because classic branches never assign
                    // it.
                    fragment.setup(collageMode, layoutPosition, true);
                    fragment.setListener(this);
                    // colorValues decides which ids the overlay adapter lists, and each classic
                    // family has its own table.
                    colorValues = AppConstants.thumbnailIds1;
                    // layoutIndex must be a valid index into layoutIds2. An out-of-range
                    // value throws here, and the outer catch means nothing is shown. All seven
                    // classic modes index the same array.
                    b.putInt("layout", layoutIds2[layoutIndex]);
                    b.putInt("tab", 1);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "single");


                    // On a replace, the extras say so and also carry highlightEnabled; the first
                    // add keeps overlay_changed false.
                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "single");
                    }
                    // For example, layoutIndex 0 gives the tag "1f1".
                    tag = "1f" + (layoutIndex + 1);
                    break;

                // DOUBLE through SEVEN repeat the SINGLE steps with their own tab number, type
                // string, id table and tag prefix. FOUR with layoutIndex 50 gives the tag "4f51".
                case DOUBLE:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, layoutPosition, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds2;
                    b.putInt("layout", layoutIds2[layoutIndex]);
                    b.putInt("tab", 2);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "double");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "double");
                    }
                    tag = "2f" + (layoutIndex + 1);
                    break;

                case TRIPLE:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, layoutPosition, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds3;
                    b.putInt("layout", layoutIds2[layoutIndex]);
                    b.putInt("tab", 3);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "triple");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "triple");
                    }
                    tag = "3f" + (layoutIndex + 1);
                    break;

                case FOUR:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, layoutPosition, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds4;
                    b.putInt("layout", layoutIds2[layoutIndex]);
                    b.putInt("tab", 4);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "four");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "four");
                    }
                    tag = "4f" + (layoutIndex + 1);
                    break;


                case FIVE:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, layoutPosition, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds5;
                    b.putInt("layout", layoutIds2[layoutIndex]);
                    b.putInt("tab", 5);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "five");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "five");
                    }
                    tag = "5f" + (layoutIndex + 1);
                    break;

                case SIX:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, layoutPosition, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds6;
                    b.putInt("layout", layoutIds2[layoutIndex]);
                    b.putInt("tab", 6);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "six");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "six");
                    }
                    tag = "6f" + (layoutIndex + 1);
                    break;

                case SEVEN:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, layoutPosition, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds7;
                    b.putInt("layout", layoutIds2[layoutIndex]);
                    b.putInt("tab", 7);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "seven");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "seven");
                    }
                    tag = "7f" + (layoutIndex + 1);
                    break;
                case MASK2FRAMES:
                    // Mask families use a fixed fragment class for each slot count and pass the
                    // layout id and per-slot frame ids in the bundle. Their overlay flag is
                    // "cross_overlay_changed".
                    colorValues = AppConstants.stickerIds1;
                    // position within the mask layouts of this group
                    layoutPosition = layoutIndex - 112;

                    // Positions 0 to 7 each pick their own layout and frame set. For example,
                    // layoutIndex 115 gives position 3, mask2Layout4, the mask2Set4 frames and the
                    // tag "22f116". Any other position creates nothing, so fragment keeps the
                    // instance it already held.
                    switch (layoutPosition) {

                        case 0:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout1);
                            b.putInt("frame1", FrameIds.mask2Set1Frame1);
                            b.putInt("frame2", FrameIds.mask2Set1Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout2);
                            b.putInt("frame1", FrameIds.mask2Set2Frame1);
                            b.putInt("frame2", FrameIds.mask2Set2Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout3);
                            b.putInt("frame1", FrameIds.mask2Set3Frame1);
                            b.putInt("frame2", FrameIds.mask2Set3Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout4);
                            b.putInt("frame1", FrameIds.mask2Set4Frame1);
                            b.putInt("frame2", FrameIds.mask2Set4Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout5);
                            b.putInt("frame1", FrameIds.mask2Set5Frame1);
                            b.putInt("frame2", FrameIds.mask2Set5Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout6);
                            b.putInt("frame1", FrameIds.mask2Set6Frame1);
                            b.putInt("frame2", FrameIds.mask2Set6Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout7);
                            b.putInt("frame1", FrameIds.mask2Set7Frame1);
                            b.putInt("frame2", FrameIds.mask2Set7Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout8);
                            b.putInt("frame1", FrameIds.mask2Set8Frame1);
                            b.putInt("frame2", FrameIds.mask2Set8Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        default:
                            break;
                    }

                    tag = "22f" + (layoutIndex + 1);
                    break;

                case MASK3FRAMES:
                    colorValues = AppConstants.stickerIds2;
                    // Three-slot masks start at 120, so layoutIndex 122 gives position 2 and
                    // mask3Layout3.
                    layoutPosition = layoutIndex - 120;

                    switch (layoutPosition) {

                        case 0:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout1);
                            b.putInt("frame1", FrameIds.mask3Set1Frame1);
                            b.putInt("frame2", FrameIds.mask3Set1Frame2);
                            b.putInt("frame3", FrameIds.mask3Set1Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout2);
                            b.putInt("frame1", FrameIds.mask3Set2Frame1);
                            b.putInt("frame2", FrameIds.mask3Set2Frame2);
                            b.putInt("frame3", FrameIds.mask3Set2Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout3);
                            b.putInt("frame1", FrameIds.mask3Set3Frame1);
                            b.putInt("frame2", FrameIds.mask3Set3Frame2);
                            b.putInt("frame3", FrameIds.mask3Set3Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout4);
                            b.putInt("frame1", FrameIds.mask3Set4Frame1);
                            b.putInt("frame2", FrameIds.mask3Set4Frame2);
                            b.putInt("frame3", FrameIds.mask3Set4Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout5);
                            b.putInt("frame1", FrameIds.mask3Set5Frame1);
                            b.putInt("frame2", FrameIds.mask3Set5Frame2);
                            b.putInt("frame3", FrameIds.mask3Set5Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout5);
                            b.putInt("frame1", FrameIds.mask3Set6Frame1);
                            b.putInt("frame2", FrameIds.mask3Set6Frame2);
                            b.putInt("frame3", FrameIds.mask3Set6Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout6);
                            b.putInt("frame1", FrameIds.mask3Set7Frame1);
                            b.putInt("frame2", FrameIds.mask3Set7Frame2);
                            b.putInt("frame3", FrameIds.mask3Set7Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout7);
                            b.putInt("frame1", FrameIds.mask3Set8Frame1);
                            b.putInt("frame2", FrameIds.mask3Set8Frame2);
                            b.putInt("frame3", FrameIds.mask3Set8Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        default:

                            break;
                    }
                    tag = "33f" + (layoutIndex + 1);
                    break;

                case MASK4FRAMES:

                    colorValues = AppConstants.stickerIds3;
                    // Four-slot masks start at 128. Every position uses the same mask4Layout, and
                    // only the frame ids change.
                    layoutPosition = layoutIndex - 128;

                    switch (layoutPosition) {

                        case 0:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set1Frame1);
                            b.putInt("frame2", FrameIds.mask4Set1Frame2);
                            b.putInt("frame3", FrameIds.mask4Set1Frame3);
                            b.putInt("frame4", FrameIds.mask4Set1Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set2Frame1);
                            b.putInt("frame2", FrameIds.mask4Set2Frame2);
                            b.putInt("frame3", FrameIds.mask4Set2Frame3);
                            b.putInt("frame4", FrameIds.mask4Set2Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set3Frame1);
                            b.putInt("frame2", FrameIds.mask4Set3Frame2);
                            b.putInt("frame3", FrameIds.mask4Set3Frame3);
                            b.putInt("frame4", FrameIds.mask4Set3Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set4Frame1);
                            b.putInt("frame2", FrameIds.mask4Set4Frame2);
                            b.putInt("frame3", FrameIds.mask4Set4Frame3);
                            b.putInt("frame4", FrameIds.mask4Set4Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set5Frame1);
                            b.putInt("frame2", FrameIds.mask4Set5Frame2);
                            b.putInt("frame3", FrameIds.mask4Set5Frame3);
                            b.putInt("frame4", FrameIds.mask4Set5Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set6Frame1);
                            b.putInt("frame2", FrameIds.mask4Set6Frame2);
                            b.putInt("frame3", FrameIds.mask4Set6Frame3);
                            b.putInt("frame4", FrameIds.mask4Set6Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set7Frame1);
                            b.putInt("frame2", FrameIds.mask4Set7Frame2);
                            b.putInt("frame3", FrameIds.mask4Set7Frame3);
                            b.putInt("frame4", FrameIds.mask4Set7Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set8Frame1);
                            b.putInt("frame2", FrameIds.mask4Set8Frame2);
                            b.putInt("frame3", FrameIds.mask4Set8Frame3);
                            b.putInt("frame4", FrameIds.mask4Set8Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;
                        default:

                            break;
                    }
                    tag = "44f" + (layoutIndex + 1);
                    break;

                case MASK5FRAMES:

                    colorValues = AppConstants.stickerIds4;
                    // Five-slot masks start at 136 and, like the four-slot ones, share one layout
                    // id.
                    layoutPosition = layoutIndex - 136;

                    switch (layoutPosition) {

                        case 0:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set1Frame1);
                            b.putInt("frame2", FrameIds.mask5Set1Frame2);
                            b.putInt("frame3", FrameIds.mask5Set1Frame3);
                            b.putInt("frame4", FrameIds.mask5Set1Frame4);
                            b.putInt("frame5", FrameIds.mask5Set1Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set2Frame1);
                            b.putInt("frame2", FrameIds.mask5Set2Frame2);
                            b.putInt("frame3", FrameIds.mask5Set2Frame3);
                            b.putInt("frame4", FrameIds.mask5Set2Frame4);
                            b.putInt("frame5", FrameIds.mask5Set2Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set3Frame1);
                            b.putInt("frame2", FrameIds.mask5Set3Frame2);
                            b.putInt("frame3", FrameIds.mask5Set3Frame3);
                            b.putInt("frame4", FrameIds.mask5Set3Frame4);
                            b.putInt("frame5", FrameIds.mask5Set3Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set4Frame1);
                            b.putInt("frame2", FrameIds.mask5Set4Frame2);
                            b.putInt("frame3", FrameIds.mask5Set4Frame3);
                            b.putInt("frame4", FrameIds.mask5Set4Frame4);
                            b.putInt("frame5", FrameIds.mask5Set4Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set5Frame1);
                            b.putInt("frame2", FrameIds.mask5Set5Frame2);
                            b.putInt("frame3", FrameIds.mask5Set5Frame3);
                            b.putInt("frame4", FrameIds.mask5Set5Frame4);
                            b.putInt("frame5", FrameIds.mask5Set5Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set6Frame1);
                            b.putInt("frame2", FrameIds.mask5Set6Frame2);
                            b.putInt("frame3", FrameIds.mask5Set6Frame3);
                            b.putInt("frame4", FrameIds.mask5Set6Frame4);
                            b.putInt("frame5", FrameIds.mask5Set6Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set7Frame1);
                            b.putInt("frame2", FrameIds.mask5Set7Frame2);
                            b.putInt("frame3", FrameIds.mask5Set7Frame3);
                            b.putInt("frame4", FrameIds.mask5Set7Frame4);
                            b.putInt("frame5", FrameIds.mask5Set7Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set8Frame1);
                            b.putInt("frame2", FrameIds.mask5Set8Frame2);
                            b.putInt("frame3", FrameIds.mask5Set8Frame3);
                            b.putInt("frame4", FrameIds.mask5Set8Frame4);
                            b.putInt("frame5", FrameIds.mask5Set8Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;
                        default:

                            break;
                    }
                    tag = "55f" + (layoutIndex + 1);
                    break;

                case MASK6FRAMES:
                    colorValues = AppConstants.stickerIds5;
                    // Six-slot masks start at 144 and share mask6Layout.
                    layoutPosition = layoutIndex - 144;

                    switch (layoutPosition) {

                        case 0:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set1Frame1);
                            b.putInt("frame2", FrameIds.mask6Set1Frame2);
                            b.putInt("frame3", FrameIds.mask6Set1Frame3);
                            b.putInt("frame4", FrameIds.mask6Set1Frame4);
                            b.putInt("frame5", FrameIds.mask6Set1Frame5);
                            b.putInt("frame6", FrameIds.mask6Set1Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set2Frame1);
                            b.putInt("frame2", FrameIds.mask6Set2Frame2);
                            b.putInt("frame3", FrameIds.mask6Set2Frame3);
                            b.putInt("frame4", FrameIds.mask6Set2Frame4);
                            b.putInt("frame5", FrameIds.mask6Set2Frame5);
                            b.putInt("frame6", FrameIds.mask6Set2Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set3Frame1);
                            b.putInt("frame2", FrameIds.mask6Set3Frame2);
                            b.putInt("frame3", FrameIds.mask6Set3Frame3);
                            b.putInt("frame4", FrameIds.mask6Set3Frame4);
                            b.putInt("frame5", FrameIds.mask6Set3Frame5);
                            b.putInt("frame6", FrameIds.mask6Set3Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set4Frame1);
                            b.putInt("frame2", FrameIds.mask6Set4Frame2);
                            b.putInt("frame3", FrameIds.mask6Set4Frame3);
                            b.putInt("frame4", FrameIds.mask6Set4Frame4);
                            b.putInt("frame5", FrameIds.mask6Set4Frame5);
                            b.putInt("frame6", FrameIds.mask6Set4Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set5Frame1);
                            b.putInt("frame2", FrameIds.mask6Set5Frame2);
                            b.putInt("frame3", FrameIds.mask6Set5Frame3);
                            b.putInt("frame4", FrameIds.mask6Set5Frame4);
                            b.putInt("frame5", FrameIds.mask6Set5Frame5);
                            b.putInt("frame6", FrameIds.mask6Set5Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set6Frame1);
                            b.putInt("frame2", FrameIds.mask6Set6Frame2);
                            b.putInt("frame3", FrameIds.mask6Set6Frame3);
                            b.putInt("frame4", FrameIds.mask6Set6Frame4);
                            b.putInt("frame5", FrameIds.mask6Set6Frame5);
                            b.putInt("frame6", FrameIds.mask6Set6Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set7Frame1);
                            b.putInt("frame2", FrameIds.mask6Set7Frame2);
                            b.putInt("frame3", FrameIds.mask6Set7Frame3);
                            b.putInt("frame4", FrameIds.mask6Set7Frame4);
                            b.putInt("frame5", FrameIds.mask6Set7Frame5);
                            b.putInt("frame6", FrameIds.mask6Set7Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set8Frame1);
                            b.putInt("frame2", FrameIds.mask6Set8Frame2);
                            b.putInt("frame3", FrameIds.mask6Set8Frame3);
                            b.putInt("frame4", FrameIds.mask6Set8Frame4);
                            b.putInt("frame5", FrameIds.mask6Set8Frame5);
                            b.putInt("frame6", FrameIds.mask6Set8Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        default:

                            break;
                    }
                    tag = "66f" + (layoutIndex + 1);
                    break;

                case MASK7FRAMES:
                    colorValues = AppConstants.stickerIds6;
                    // Seven-slot masks start at 152 and share mask7Layout.
                    layoutPosition = layoutIndex - 152;

                    switch (layoutPosition) {

                        case 0:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set1Frame1);
                            b.putInt("frame2", FrameIds.mask7Set1Frame2);
                            b.putInt("frame3", FrameIds.mask7Set1Frame3);
                            b.putInt("frame4", FrameIds.mask7Set1Frame4);
                            b.putInt("frame5", FrameIds.mask7Set1Frame5);
                            b.putInt("frame6", FrameIds.mask7Set1Frame6);
                            b.putInt("frame7", FrameIds.mask7Set1Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set2Frame1);
                            b.putInt("frame2", FrameIds.mask7Set2Frame2);
                            b.putInt("frame3", FrameIds.mask7Set2Frame3);
                            b.putInt("frame4", FrameIds.mask7Set2Frame4);
                            b.putInt("frame5", FrameIds.mask7Set2Frame5);
                            b.putInt("frame6", FrameIds.mask7Set2Frame6);
                            b.putInt("frame7", FrameIds.mask7Set2Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set3Frame1);
                            b.putInt("frame2", FrameIds.mask7Set3Frame2);
                            b.putInt("frame3", FrameIds.mask7Set3Frame3);
                            b.putInt("frame4", FrameIds.mask7Set3Frame4);
                            b.putInt("frame5", FrameIds.mask7Set3Frame5);
                            b.putInt("frame6", FrameIds.mask7Set3Frame6);
                            b.putInt("frame7", FrameIds.mask7Set3Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set4Frame1);
                            b.putInt("frame2", FrameIds.mask7Set4Frame2);
                            b.putInt("frame3", FrameIds.mask7Set4Frame3);
                            b.putInt("frame4", FrameIds.mask7Set4Frame4);
                            b.putInt("frame5", FrameIds.mask7Set4Frame5);
                            b.putInt("frame6", FrameIds.mask7Set4Frame6);
                            b.putInt("frame7", FrameIds.mask7Set4Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set5Frame1);
                            b.putInt("frame2", FrameIds.mask7Set5Frame2);
                            b.putInt("frame3", FrameIds.mask7Set5Frame3);
                            b.putInt("frame4", FrameIds.mask7Set5Frame4);
                            b.putInt("frame5", FrameIds.mask7Set5Frame5);
                            b.putInt("frame6", FrameIds.mask7Set5Frame6);
                            b.putInt("frame7", FrameIds.mask7Set5Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set6Frame1);
                            b.putInt("frame2", FrameIds.mask7Set6Frame2);
                            b.putInt("frame3", FrameIds.mask7Set6Frame3);
                            b.putInt("frame4", FrameIds.mask7Set6Frame4);
                            b.putInt("frame5", FrameIds.mask7Set6Frame5);
                            b.putInt("frame6", FrameIds.mask7Set6Frame6);
                            b.putInt("frame7", FrameIds.mask7Set6Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set7Frame1);
                            b.putInt("frame2", FrameIds.mask7Set7Frame2);
                            b.putInt("frame3", FrameIds.mask7Set7Frame3);
                            b.putInt("frame4", FrameIds.mask7Set7Frame4);
                            b.putInt("frame5", FrameIds.mask7Set7Frame5);
                            b.putInt("frame6", FrameIds.mask7Set7Frame6);
                            b.putInt("frame7", FrameIds.mask7Set7Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set8Frame1);
                            b.putInt("frame2", FrameIds.mask7Set8Frame2);
                            b.putInt("frame3", FrameIds.mask7Set8Frame3);
                            b.putInt("frame4", FrameIds.mask7Set8Frame4);
                            b.putInt("frame5", FrameIds.mask7Set8Frame5);
                            b.putInt("frame6", FrameIds.mask7Set8Frame6);
                            b.putInt("frame7", FrameIds.mask7Set8Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;
                        default:

                            break;
                    }
                    tag = "77f" + (layoutIndex + 1);
                    break;

                case SHAPES:
                    colorValues = AppConstants.allStickerIds;
                    // Shapes start at global index 160. For example, layoutIndex 161 gives
                    // shapeIndex 1 and tag "11f162".
                    int shapeIndex = layoutIndex - 160;
                    // The shape number is passed under the key "hai".
                    b.putInt("hai", shapeIndex);
                    this.fragment = new ShapeFragment();
                    this.fragment.setListener(this);
                    // setArguments is called again below with the same bundle, which by then also
                    // holds shape_overlay_changed.
                    this.fragment.setArguments(b);
                    b.putBoolean("shape_overlay_changed", false);
                    if (overlay_changed) {
                        b.putBoolean("shape_overlay_changed", true);
                    }
                    tag = "11f" + (layoutIndex + 1);
                    break;

                default:
                    // A family this switch does not list creates no fragment and uses the tag
                    // "2f1".
                    tag = "2f1";
                    break;
            }

            // The arguments are attached once the branch has written every key.
            if (this.fragment != null) {
                fragment.setArguments(b);
            }


            FragmentTransaction ft = fm.beginTransaction();
            try {
                // replace swaps out the fragment held in fr_layout, while add places the first
                // one. commit sits in finally, so the transaction is committed even when replace
                // or add throws.
                if (overlay_changed) {
                    ft.replace(LayoutIds.fr_layout, this.fragment, tag);
                } else {
                    ft.add(LayoutIds.fr_layout, this.fragment, tag);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            } finally {
                ft.commit();
            }


            if (this.fragment != null) {
                this.fragment.layoutMode = collageMode;
            }
            // After a successful call, classicFrag_1 and fragment refer to the same instance.
            classicFrag_1 = this.fragment;

            // Requests a garbage collection after the fragment change.
            System.gc();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tab icons that iconHighlight tints and clearIconFilters clears together; onCreate finds each
    // one by a ViewIds id.
    private AppCompatImageView iv_border;

    private AppCompatImageView iv_frames;

    private AppCompatImageView iv_share;

    private AppCompatImageView iv_sticker;

    private AppCompatImageView iv_adjust;

    private AppCompatImageView iv_effect;

    private AppCompatImageView iv_flip;

    private AppCompatImageView iv_delete;

    private LinearLayout toolPanel_optionsPanel;

    // One of the eight tab labels that resetTabColors greys.
    private TextView labelFour;

    // Tab label that onSelect and onBackPressed color when page 5 or pages 6 to 13 are in use.
    private TextView labelSix;

    // Fade used by hideToolPanel and onBackPressed. Each call sets a new listener that hides the
    // flipper when the fade ends.
    private Animation fadeAnimation;

    // Frame image last reported by onActionSelected. onEffectSelected reads its id to clear that
    // slot's filtered bitmap.
    private ImageView currentView;

    private RelativeLayout contentFrame;

    private RelativeLayout editOptionsLayout;

    private String fontName2;

    private int[] stickerIds;

    // Frame image last passed to selectIcon.
    private ImageView imageView1;

    // True for 2 seconds after a first back press with the flipper hidden; a second press in that
    // window leaves the screen.
    private boolean backPressedOnce;

    static StickerView getSelectedSticker(MainActivity activity) {
        return activity.stickerView;
    }

    // Used by LoadFramesTask, where requestCode is the photo's list index and loadSelectedImage
    // treats it as the slot number.
    static void callHandlePickedImage(MainActivity activity, int requestCode, Uri uri) {
        activity.loadSelectedImage(requestCode, uri);
    }

    // Applies radius 1.5 and the same offset on both axes. A null field leaves nothing to change.
    private void setTextShadow(int shadowOffset, int currentColor) {
        try {
            TextView view = textInput;
            if (view != null) {
                float offset = shadowOffset;
                view.setShadowLayer(1.5f, offset, offset, currentColor);
                textInput.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static RelativeLayout getMainLayout(MainActivity activity) {
        return activity.mainLayout;
    }

    // The int is a color value, as loadStickers passes it, and becomes the circle's fill.
    static Bitmap callCreateCircleBitmap(MainActivity activity, int imageResId) {
        return activity.createCircleBitmap(imageResId);
    }

    // Public entry for the save step. The string is passed on to saveBitmapToUri.
    public static Uri callSaveBitmapToUri(MainActivity activity, String canvasPath) {
        return activity.saveBitmapToUri(canvasPath);
    }

    static CollageView getEditorView(MainActivity activity) {
        return activity.collageView;
    }

    static Bitmap callFlipBitmapHorizontally(MainActivity activity, Bitmap original) {
        return activity.flipBitmapHorizontally(original);
    }

    // TextView.setTextSize with one argument uses sp units, so progress 40 gives 40 sp.
    private void setEditTextSize(int size) {
        try {
            TextView view = textInput;
            if (view != null) {
                view.setTextSize(size);
                textInput.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to clear icon color filters
    public void clearIconFilters() {
        // Clears all eight tab tints in a fixed order. A null icon throws and leaves the icons
        // after it tinted.
        try {
            iv_flip.getDrawable().clearColorFilter();
            iv_frames.getDrawable().clearColorFilter();
            iv_border.getDrawable().clearColorFilter();
            iv_share.getDrawable().clearColorFilter();
            iv_sticker.getDrawable().clearColorFilter();
            iv_adjust.getDrawable().clearColorFilter();
            iv_effect.getDrawable().clearColorFilter();
            iv_delete.getDrawable().clearColorFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyBackgroundColor(int position) {
        try {
            // Changed the Collage view background color.
            AppConstants.pageIndex = 0;
            // swatchColors holds color resource ids; the resolved ARGB value is what is stored in
            // AppConstants.selectedPosition. A position outside the array throws and is caught. By
            // then pageIndex has already been reset to 0.
            AppConstants.selectedPosition = ContextCompat.getColor(getApplicationContext(), swatchColors[position]);
            // onBackgroundSelected row 0 applies the same ARGB value again later.
            findViewById(LayoutIds.main_layout).setBackgroundColor(AppConstants.selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hide the optional tools panel with fade out animation and make it
    // invisible.
    public void hideToolPanel() {
        // The flipper stays VISIBLE during the fade and becomes INVISIBLE only in onAnimationEnd.
        // The listener is attached after startAnimation, which still works because the animation
        // only begins on the next drawn frame.
        try {
            resetTabColors();
            clearIconFilters();
            clearIconBackgrounds();
            pageFlipper.startAnimation(fadeAnimation);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getToolFlipper(MainActivity.this).setVisibility(View.INVISIBLE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Toggles the text option panels after a short delay.
    public void restoreLayoutDelayed() {

        // Steps the dialog back one level after 100 ms. A hidden bottom panel is shown again
        // together with the tool row, an open edit panel is closed, and when only the tool row is
        // up, the pending font is committed and the dialog closes.
        try {
            clearBottomIconFilters();
            clearIconFilters();
            resetTabColors();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The branches are tried in order, so each call acts only on the first
                        // state that matches.
                        if (getTextOptionsPanel(MainActivity.this).getVisibility() == View.GONE) {
                            getTextOptionsPanel(MainActivity.this).setVisibility(View.VISIBLE);
                            getColorOptionsPanel(MainActivity.this).setVisibility(View.GONE);
                            getColorOptionsPanel(MainActivity.this).setVisibility(View.VISIBLE);
                        } else if (getTextOptionsPanel(MainActivity.this).getVisibility() == View.VISIBLE && getEditPanel(MainActivity.this).getVisibility() == View.VISIBLE) {
                            getEditPanel(MainActivity.this).setVisibility(View.GONE);
                        } else if (getColorOptionsPanel(MainActivity.this).getVisibility() == View.VISIBLE && getEditPanel(MainActivity.this).getVisibility() == View.GONE) {
                            // Both committed indexes take the pending value, so the next new text
                            // starts in this font.
                            setCurrentFontIndex(MainActivity.this, getSelectedFontIndex(MainActivity.this));
                            setAppliedFontIndex(MainActivity.this, getSelectedFontIndex(MainActivity.this));
                            getFontAdapter(MainActivity.this).notifyDataSetChanged();
                            getEditDialog(MainActivity.this).dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Draws view into a new bitmap of its current size. A zero width or height makes createBitmap
    // throw; the exception is caught and the result is null. A 1080 by 1080 view needs about 4.7
    // MB (1080 x 1080 x 4 bytes).
    public Bitmap captureView(View view) {
        // The active sticker leaves edit mode first. Within the save chain, this runs on the io
        // thread.
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }

        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
        return bitmap;
    }

    // Reset the area below the preview after completion.
    public void clearBottomIconFilters() {
        // Clears the five dialog button tints. Before showEditDialog has run, the buttons are null
        // and the catch ends the method.
        try {

            keyboardButton.getDrawable().clearColorFilter();
            backgroundButton.getDrawable().clearColorFilter();
            fontButton.getDrawable().clearColorFilter();
            colorButton.getDrawable().clearColorFilter();
            doneButton.getDrawable().clearColorFilter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Used by the global layout listener in onCreate to size the square canvas.
    public int minOf(int a, int b) {
        return Math.min(a, b);
    }

    // Reset the background of all frame button previews
    public void clearIconBackgrounds() {
        // Removes the selection border from up to seven preview views of the current fragment.
        // Fragments with fewer slots leave the remaining views null, and a null classicFrag_1
        // throws into the catch.
        try {
            if (classicFrag_1.previewView1 != null) {
                classicFrag_1.previewView1.setBackgroundResource(0);
            }
            if (classicFrag_1.previewView2 != null) {
                classicFrag_1.previewView2.setBackgroundResource(0);
            }
            if (classicFrag_1.previewView3 != null) {
                classicFrag_1.previewView3.setBackgroundResource(0);
            }
            if (classicFrag_1.previewView4 != null) {
                classicFrag_1.previewView4.setBackgroundResource(0);
            }
            if (classicFrag_1.previewView5 != null) {
                classicFrag_1.previewView5.setBackgroundResource(0);
            }
            if (classicFrag_1.previewView6 != null) {
                classicFrag_1.previewView6.setBackgroundResource(0);
            }
            if (classicFrag_1.previewView7 != null) {
                classicFrag_1.previewView7.setBackgroundResource(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores which frame holder (1 to 7) was chosen.
    public void selectFrameHolder(int position, int holderId) {
        // position is not read. holderId decides the slot, and an id that matches none of the
        // seven holders leaves menuSelection unchanged.
        try {
            if (holderId == LayoutIds.frame_holder1) {
                menuSelection = 1;
            } else if (holderId == LayoutIds.frame_holder2) {
                menuSelection = 2;
            } else if (holderId == LayoutIds.frame_holder3) {
                menuSelection = 3;
            } else if (holderId == LayoutIds.frame_holder4) {
                menuSelection = 4;
            } else if (holderId == LayoutIds.frame_holder5) {
                menuSelection = 5;
            } else if (holderId == LayoutIds.frame_holder6) {
                menuSelection = 6;
            } else if (holderId == LayoutIds.frame_holder7) {
                menuSelection = 7;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marks the tapped frame image and highlights its preview while the frame panel is shown.
    public void selectIcon(ImageView icon) {
        // Each frame image id maps to its preview view and a slot number in
        // AppConstants.selectedFrameIndex; frame_image3, for example, gives 3. The border is drawn
        // only while page 14 is visible, but the slot number and imageView1 are recorded either
        // way. Ids outside the seven change nothing.
        try {
            int id = icon.getId();
            if (id == LayoutIds.frame_image1) {
                clearIconBackgrounds();
                if (pageFlipper.getDisplayedChild() == 14 && pageFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView1.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 1;
            } else if (id == LayoutIds.frame_image2) {
                clearIconBackgrounds();
                if (pageFlipper.getDisplayedChild() == 14 && pageFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView2.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 2;
            } else if (id == LayoutIds.frame_image3) {
                clearIconBackgrounds();
                if (pageFlipper.getDisplayedChild() == 14 && pageFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView3.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 3;
            } else if (id == LayoutIds.frame_image4) {
                clearIconBackgrounds();
                if (pageFlipper.getDisplayedChild() == 14 && pageFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView4.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 4;
            } else if (id == LayoutIds.frame_image5) {
                clearIconBackgrounds();
                if (pageFlipper.getDisplayedChild() == 14 && pageFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView5.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 5;
            } else if (id == LayoutIds.frame_image6) {
                clearIconBackgrounds();
                if (pageFlipper.getDisplayedChild() == 14 && pageFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView6.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 6;
            } else if (id == LayoutIds.frame_image7) {
                clearIconBackgrounds();
                if (pageFlipper.getDisplayedChild() == 14 && pageFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView7.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 7;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimalStickerSelected(int position, ImageView imageView) {
        // position must be within animalStickerIds. This callback has no catch, so an out-of-range index
        // throws.
        addSticker(animalStickerIds[position]);
    }

    // Menu callback. Positions 0 to 7 open flipper pages 6 to 13 and mark the iv_adjust tab and
    // labelSix as current, the same state that onBackPressed restores on page 5.
    @Override
    public void onSelect(int position, ImageView img_view) {
        try {
            showFlipperPage(position);
            clearIconFilters();
            iconHighlight(img_view);
            iv_adjust.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
            resetTabColors();
            labelSix.setTextColor(Color.parseColor("#1fb6ed"));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Smiley stickers, indexed directly by position. An index outside the array throws out of this
    // callback.
    @Override
    public void onSmileyStickerSelected(int position) {
        addSticker(smileyStickerIds[position]);
    }

    @Override
    public void onActionSelected(ImageView icon, int drawableResId) {
        try {
            // currentView is stored before anything can throw, so onEffectSelected sees this icon
            // even if the rest of the method fails.
            currentView = icon;

            // fragmentType must be set before frames are clicked; when it is null, this throws and the
            // catch skips the rest of the method.
            if (fragmentType.equals("classic")) {
                ((ClassicPanel) classicFrag_1).selectFrame(drawableResId);
            }

            if (collageView != null) {
                collageView.setEditable(false);
                collageView.refresh();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }

            // selectIcon runs only when a different icon is tapped, so a repeated tap keeps the
            // current border.
            if (clickedIcon != icon) {
                selectIcon(icon);
            }
            // openTextTool selects this icon again when the text tool opens.
            clickedIcon = icon;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Layout row callback. It maps the row to the global layoutIndex for the current family and
    // replaces the fragment. Classic families also set layoutPosition: DOUBLE row 5 gives
    // layoutIndex 21 and layoutPosition 5. isSelected is not read.
    @Override
    public void onSelect(int position, ImageView imageView, boolean isSelected) {
        try {
            switch (collageMode) {
                case SINGLE:
                    layoutIndex = position;
                    layoutPosition = position;
                    break;
                case DOUBLE:
                    layoutIndex = position + 16;
                    layoutPosition = position;
                    break;
                case TRIPLE:
                    layoutIndex = position + 32;
                    layoutPosition = position;
                    break;
                case FOUR:
                    layoutIndex = position + 48;
                    layoutPosition = position;
                    break;
                case FIVE:
                    layoutIndex = position + 64;
                    layoutPosition = position;
                    break;
                case SIX:
                    layoutIndex = position + 80;
                    layoutPosition = position;
                    break;
                case SEVEN:
                    layoutIndex = position + 96;
                    layoutPosition = position;
                    break;
                case MASK2FRAMES:
                    // The mask blocks are 8 wide, starting at 112 (MASK2FRAMES) and ending at 152
                    // (MASK7FRAMES); SHAPES starts at 160. So MASK3FRAMES at position 2 gives 122.
                    // These cases leave layoutPosition at its previous value.
                    layoutIndex = position + 112;
                    break;
                case MASK3FRAMES:
                    layoutIndex = position + 120;
                    break;
                case MASK4FRAMES:
                    layoutIndex = position + 128;
                    break;
                case MASK5FRAMES:
                    layoutIndex = position + 136;
                    break;
                case MASK6FRAMES:
                    layoutIndex = position + 144;
                    break;
                case MASK7FRAMES:
                    layoutIndex = position + 152;
                    break;
                case SHAPES:
                    layoutIndex = position + 160;
                    break;
                default:
                    break;
            }

            // showFragment(true) replaces the fragment. For mask families it also recomputes
            // layoutPosition from the new layoutIndex.
            showFragment(true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tints one tab icon and colors one label based on the tapped tab's id. resetTabColors runs
    // inside each branch, so only that label stays highlighted. An id that matches none of the
    // eight leaves the tints and labels as they were.
    public void iconHighlight(View v) {
        try {
            int id = v.getId();
            if (id == LayoutIds.iv_objects) {
                iv_frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                filterLabel.setTextColor(Color.parseColor("#1fb6ed"));
            } else if (id == LayoutIds.btn_complete) {
                iv_flip.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                labelOne.setTextColor(Color.parseColor("#1fb6ed"));
            } else if (id == LayoutIds.ll_layout) {
                iv_border.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                labelFour.setTextColor(Color.parseColor("#1fb6ed"));

            } else if (id == LayoutIds.ll_share) {
                iv_share.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                borderLabel.setTextColor(Color.parseColor("#1fb6ed"));

            } else if (id == LayoutIds.ll_text) {
                iv_sticker.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                colorLabel.setTextColor(Color.parseColor("#1fb6ed"));
            } else if (id == LayoutIds.ll_rotate) {
                iv_adjust.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                labelSix.setTextColor(Color.parseColor("#1fb6ed"));
            } else if (id == LayoutIds.iv_exit) {
                iv_delete.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                backgroundLabel.setTextColor(Color.parseColor("#1fb6ed"));
            } else if (id == LayoutIds.text_panel) {
                iv_effect.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                effectLabel.setTextColor(Color.parseColor("#1fb6ed"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Character stickers, indexed directly by position.
    @Override
    public void onCharacterStickerSelected(int position) {
        addSticker(characterStickerIds[position]);
    }

    // This onSelect overload handles the spects category, indexed directly by position.
    @Override
    public void onSelect(int position) {
        addSticker(spectsStickerIds[position]);
    }

    // Tattoo stickers, indexed directly by position.
    @Override
    public void onTattooStickerSelected(int position) {
        addSticker(tattooStickerIds[position]);
    }

    // Color swatch. It remembers the index, repaints the page background and moves the background
    // list's selection to row 0, the plain-color row. A null backgroundAdapter throws into the
    // catch after the color has already been applied.
    @Override
    public void onColorSelected(int position, ImageView imageView) {
        try {
            colorIndex = position;
            applyBackgroundColor(position);
            StickerAdapter adapter = this.backgroundAdapter;
            adapter.selectedBackgroundPos = 0;
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Back key. With the flipper visible, it closes the flipper or steps back a page. With the
    // flipper hidden, it needs two presses within 2 seconds to leave, and it clears the static
    // slot bitmaps and counters on the way out. Edit mode and highlights are cleared on every
    // press.
    @Override
    public void onBackPressed() {
        try {

            if (collageView != null) {
                collageView.setEditable(false);
                collageView.refresh();
            }
            if (stickerView != null) {

                stickerView.setInEdit(false);
            }
            resetTabColors();
            clearIconFilters();
            clearIconBackgrounds();
            // A new listener replaces any earlier one, so the fade below hides the flipper at its
            // end.
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getToolFlipper(MainActivity.this).setVisibility(View.INVISIBLE);
                }
            });

            if (pageFlipper.getVisibility() == View.VISIBLE) {
                int flipperChild = pageFlipper.getDisplayedChild();

                // Pages 0 to 5 and page 14 fade out. Pages 6 to 13, opened through
                // showFlipperPage, go back to page 5 with its tab highlighted instead of closing.
                switch (flipperChild) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        pageFlipper.startAnimation(fadeAnimation);
                        if (flipperChild == 5) {
                            resetTabColors();
                        }
                        break;

                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        pageFlipper.setDisplayedChild(5);
                        resetTabColors();
                        clearIconFilters();
                        iv_adjust.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                        labelSix.setTextColor(Color.parseColor("#1fb6ed"));
                        break;

                    case 14:
                        pageFlipper.startAnimation(fadeAnimation);
                        break;

                    default:
                        break;
                }

            } else {
                // super.onBackPressed and finish both run, and the remaining statements still
                // execute in this call. They clear slot bitmaps 1 to 7 and filtered bitmaps 9 to
                // 15; overlayBitmap8, the saved capture, is not cleared here.
                if (backPressedOnce) { // Press BACK twice to exit.
                    super.onBackPressed();
                    textDialog.dismiss();
                    AppConstants.photoCount = 0;
                    AppConstants.selectedPosition = -1;
                    isBusy = false;
                    AppConstants.pageIndex = 0;
                    finish();
                    AppConstants.overlayBitmap1 = null;
                    AppConstants.overlayBitmap2 = null;
                    AppConstants.overlayBitmap3 = null;
                    AppConstants.overlayBitmap4 = null;
                    AppConstants.overlayBitmap5 = null;
                    AppConstants.overlayBitmap6 = null;
                    AppConstants.overlayBitmap7 = null;
                    AppConstants.overlayBitmap9 = null;
                    AppConstants.overlayBitmap10 = null;
                    AppConstants.overlayBitmap11 = null;
                    AppConstants.overlayBitmap12 = null;
                    AppConstants.overlayBitmap13 = null;
                    AppConstants.overlayBitmap14 = null;
                    AppConstants.overlayBitmap15 = null;

                } else {
                    // The first press arms the flag. If the text dialog is open, it is only
                    // dismissed and no toast is shown.
                    this.backPressedOnce = true;

                    if (textDialog.isShowing()) {
                        textDialog.dismiss();
                    } else {
                        Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                    }

                    // The flag is cleared after 2000 ms, so presses further apart than that never
                    // leave the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setBackPressedOnce(MainActivity.this, false);
                        }
                    }, 2000);
                }
            }

        } catch (Exception e) { // To prevent app freeze
            e.printStackTrace();
        }
    }

    private RecyclerView fontRecycler2;

    private RecyclerView colorRecycler2;

    private RecyclerView bgColorRecycler;

    private RecyclerView backgroundRecycler2;

    private RecyclerView patternRecycler2;

    private RecyclerView emojiRecycler;

    private int columnCount;


    // Builds the effect previews off the main thread and attaches them to effectRecycler when
    // done. onCreate starts it after LoadFramesTask, and AsyncTask.execute runs tasks one after
    // another on a single background thread, so it starts only after the frames task's background
    // work has finished.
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
                // preview. buildEffectPreviews then reads its source after both are set.
                setBackgroundBitmap(activity, BitmapFactory.decodeResource(activity.getResources(), DrawableIds.effectPreviewSource));
                // The 50x50 copy is stored through setPreviewBitmap into sourceBitmap, the field
                // that getSourceBitmap then reads.
                setPreviewBitmap(activity, Bitmap.createScaledBitmap(getBackgroundBitmap(activity), 50, 50, true));
                callBuildEffectPreviews(activity, getSourceBitmap(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                MainActivity activity = MainActivity.this;
                // The effects adapter is stored in the frameAdapter field and then attached. If
                // preview building failed partway, the adapter still wraps whatever the list
                // holds.
                setFrameAdapter(activity, new StickerAdapter(activity, getEffectPreviews(activity), AppConstants.ItemCategory.EFFECTS));
                getEffectRecycler(activity).setAdapter(getFrameAdapter(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order of work: read the intent extras, show the loader, build the text dialog, start the
        // frame and effect tasks, then find the views, add the CollageView, size the tabs, set up
        // the lists, start the sticker task and wire the listeners. Everything after
        // setContentView sits in one try, so a missing extras bundle or view stops the setup at
        // that point.
        super.onCreate(bundle);
        setContentView(LayoutIds.activityMain);
        try {
            // Filters start on slot 1. SlotFlags.reset clears the static slot flags left over from
            // an earlier session.
            menuSelection = 1;
            SlotFlags.reset();
            // layoutIndex is the global number taken from "pos"; LoadFramesTask later derives
            // layoutPosition from it.
            layoutIndex = getIntent().getExtras().getInt("pos", 0);
            collageMode = (AppConstants.CollageLayout) getIntent().getExtras().getSerializable("key_frame_type");

            clickedCollagePosition = getIntent().getExtras().getInt("clicked_collage_position");
            // fragmentType is the string later compared with "classic", "cross" and "shapes". It
            // is null when the extra is missing.
            fragmentType = getIntent().getExtras().getString("Fragment_Type");
            selectedItems = (ArrayList) getIntent().getSerializableExtra("selected_photos_list");

            assetLoader = new AssetLoader(this);
            assetLoader.show();

            // The dialog must exist before any text tool, back press or resume code touches
            // textDialog or textInput.
            showEditDialog();

            // execute runs each task's onPreExecute at once on this thread, so LoadFramesTask
            // reads the photo list set just above. The background parts then run one after another
            // in the order the tasks were started.
            new LoadFramesTask().execute();
            new LoadEffectsTask().execute();
            ((TextView) this.findViewById(ViewIds.titleText)).setText("Pic Frames Collage");
            View editorRoot = findViewById(ViewIds.editorRoot);
            collageContainer = findViewById(ViewIds.collageContainer);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            View borderControls = findViewById(ViewIds.borderControls);
            LinearLayout linearLayout = findViewById(ViewIds.toolsLayout);
            iv_border = findViewById(ViewIds.borderIcon);
            // The CollageView holds the text stickers and is the first child added to
            // collageContainer; image stickers added later sit above it.
            collageView = new CollageView(this);
            collageView.setContext(this);
            collageView.setEditable(true);
            // The collage view fills its container in both directions.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            collageContainer.addView(collageView, layoutParams);
            collageContainer.invalidate();
            collageView.invalidate();
            iv_frames = findViewById(ViewIds.filterIcon);
            FrameLayout frameTab = findViewById(ViewIds.frameTab);
            FrameLayout backgroundTab = findViewById(ViewIds.backgroundTab);
            FrameLayout overlayTab = findViewById(ViewIds.overlayTab);
            FrameLayout filterTab = findViewById(ViewIds.filterTab);
            FrameLayout effectTab = findViewById(ViewIds.effectTab);
            FrameLayout spacingTab = findViewById(ViewIds.spacingTab);
            FrameLayout overlayButton = findViewById(ViewIds.overlayButton);
            FrameLayout textTab = findViewById(ViewIds.textTab);
            FrameLayout doneTab = findViewById(ViewIds.doneTab);
            FrameLayout exitTab = findViewById(ViewIds.exitTab);
            iv_share = findViewById(ViewIds.shareButton);
            iv_sticker = findViewById(ViewIds.colorIcon);
            iv_effect = findViewById(ViewIds.effectIcon);
            iv_delete = findViewById(ViewIds.deleteButton);
            iv_adjust = findViewById(ViewIds.backgroundIcon);
            iv_flip = findViewById(ViewIds.flipButton);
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
            LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) frameTab.getLayoutParams();
            // Each tab is the screen width divided by 5.4, so a 1080-pixel screen gives 200-pixel
            // tabs and about five and a half fit across.
            int tabWidth = (int) (((float) screenWidth) / 5.4f);
            tabParams.width = tabWidth;
            frameTab.setLayoutParams(tabParams);
            backgroundTab.setLayoutParams(tabParams);
            overlayTab.setLayoutParams(tabParams);
            filterTab.setLayoutParams(tabParams);
            effectTab.setLayoutParams(tabParams);
            spacingTab.setLayoutParams(tabParams);
            overlayButton.setLayoutParams(tabParams);
            textTab.setLayoutParams(tabParams);
            stickerCategoryList = new ArrayList<>();

            effectRecycler = (RecyclerView) this.findViewById(ViewIds.effectRecycler);
            effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            Animation inAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.slideIn);
            Animation outAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.slideOut);
            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.fade);
            canvasLayout = findViewById(ViewIds.canvasLayout);
            // Runs after the first layout pass to size the canvas.
            editorRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // The listener removes itself first, so it runs for the first layout only.
                        getEditorLayout(MainActivity.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        DisplayMetrics displayMetrics = MainActivity.this.getResources().getDisplayMetrics();
                        int height = toolbarContainer.getMeasuredHeight();
                        // square editor sized to fit the space above the toolbar
                        int overlaySize = MainActivity.this.minOf(displayMetrics.widthPixels, displayMetrics.heightPixels - height);
                        // For a 1080 by 2340 screen with a 300-pixel toolbar, the side is
                        // min(1080, 2040) = 1080.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(overlaySize, overlaySize);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        getEditorLayout(MainActivity.this).setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            previewImage = findViewById(ViewIds.previewImage);

            doneTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onEditFinished(view);
                }
            });
            exitTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onExitClicked(view);
                }
            });
            fontRecycler = (RecyclerView) this.findViewById(ViewIds.fontRecycler);
            fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (((float) screenWidth) / 6.5f), (int) (((float) screenHeight) / 6.5f));
            layoutParams3.leftMargin = screenWidth / 43;
            layoutParams3.rightMargin = screenWidth / 43;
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
            // stickerCategoryList holds the sticker category ids as boxed Integers, in the same order.
            for (int i : stickerCategoryIds) {
                stickerCategoryList.add(Integer.valueOf(i));
            }
            // Its onPreExecute builds the background and sticker adapters right away. The color
            // circles are made in the background, and every list is attached in onPostExecute.
            new LoadStickersTask().execute();

            pageFlipper.setFocusableInTouchMode(false);
            pageFlipper.setInAnimation(inAnimation);
            frameTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openFrameTool(view);
                }
            });
            backgroundTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openBackgroundTool(view);
                }
            });
            overlayTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openOverlayTool(view);
                }
            });
            filterTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openFilterTool(view);
                }
            });
            effectTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openEffectTool(view);
                }
            });
            spacingTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openSpacingTool(view);
                }
            });
            overlayButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onOverlayClick(view);
                }
            });
            canvasLayout.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return onCollageTouch(view, motionEvent);
                }
            });
            textTab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openTextTool(view);
                }
            });
            borderSeekBar = (DiscreteSeekBar) findViewById(ViewIds.borderSeekBar);
            borderSeekBar.setMax(100);
            frameOpacitySeekBar = (DiscreteSeekBar) findViewById(ViewIds.frameOpacitySeekBar);
            frameOpacitySeekBar.setMax(100);
            AppConstants.CollageLayout collageLayout = collageMode;
            // Mask and shape families hide the border controls and use the second bar as a zoom
            // for the mask frame. Classic families restore the border width and the spacing
            // instead; a borderWidth of 5.0 restores progress 10.
            if (collageLayout == AppConstants.CollageLayout.SHAPES || collageLayout == AppConstants.CollageLayout.MASK2FRAMES || collageLayout == AppConstants.CollageLayout.MASK3FRAMES || collageLayout == AppConstants.CollageLayout.MASK4FRAMES || collageLayout == AppConstants.CollageLayout.MASK5FRAMES || collageLayout == AppConstants.CollageLayout.MASK6FRAMES || collageLayout == AppConstants.CollageLayout.MASK7FRAMES) {
                borderControls.setVisibility(View.GONE);
                frameOpacitySeekBar.setProgress((int) ZoomableRelativeLayout.zoomLevel);
            } else {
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
                            // Progress 40 gives f = 0.2 and a scale of 0.8. At the maximum of 100,
                            // the frame shrinks to half size.
                            MainActivity.this.findViewById(ViewIds.maskFrame).setScaleX(1.0f - f);
                            MainActivity.this.findViewById(ViewIds.maskFrame).setScaleY(1.0f - f);
                            ZoomableRelativeLayout.zoomLevel = (float) i;
                            return;
                        }
                        // Classic families only store the spacing value in the static field; this
                        // listener does not redraw anything.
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
                        // The border width is half the progress, and anything under 2 becomes 0.
                        // Progress 3 gives 1.5 and is cleared, while progress 4 keeps 2.0.
                        AppConstants.borderWidth = ((float) discreteSeekBar.getProgress()) / 2.0f;
                        if (AppConstants.borderWidth < 2.0f) {
                            AppConstants.borderWidth = 0.0f;
                        }
                        // The fragment then lays itself out again with the current family and row.
                        // A null fragment throws into the catch.
                        getThumbnailAdapter(MainActivity.this).setup(getCollageMode(MainActivity.this), getLayoutPosition(MainActivity.this), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // AppConstants.photoCount holds the last frame drawable id set by onFrameSelected, so
            // a non-zero value restores that frame preview.
            int previewResId = AppConstants.photoCount;
            if (previewResId != 0) {
                previewImage.setImageResource(previewResId);
            }

            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    getToolFlipper(MainActivity.this).setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes every selected photo into its slot, then shows the first fragment and the overlay
    // adapter.
    private class LoadFramesTask extends AsyncTask<Void, Integer, String> {
        private LoadFramesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread before any decoding. maxDimension is static, so it also caps
            // every later decode. More than 4 photos, or a low-memory device, caps images at 256;
            // otherwise the cap is 512.
            if (getPhotoPaths(MainActivity.this).size() > 4 || ImageSizer.isLowMemoryDevice(MainActivity.this)) {
                ImageLoader.maxDimension = 256;
            } else {
                ImageLoader.maxDimension = 512;
            }
        }

        /**
         * Photo i goes to slot i. A failure on one photo is logged and the loop moves on. Photos
         * beyond the seventh reach no slot in loadSelectedImage.
         */
        @Override
        protected String doInBackground(Void... voidArr) {
            for (int i = 0; i < getPhotoPaths(MainActivity.this).size(); i++) {
                try {
                    MainActivity activity = MainActivity.this;
                    callHandlePickedImage(activity, i, Uri.parse((String) getPhotoPaths(activity).get(i)));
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
                // layoutPosition is layoutIndex minus the family base, so TRIPLE with layoutIndex
                // 35 gives 3.
                switch (getCollageMode(activity)) {
                    case SINGLE:
                        setLayoutPosition(activity, getLayoutIndex(activity));
                        break;
                    case DOUBLE:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 16);
                        break;
                    case TRIPLE:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 32);
                        break;
                    case FOUR:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 48);
                        break;
                    case FIVE:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 64);
                        break;
                    case SIX:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 80);
                        break;
                    case SEVEN:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 96);
                        break;
                    case SHAPES:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 160);
                        break;
                    case MASK2FRAMES:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 112);
                        break;
                    case MASK3FRAMES:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 120);
                        break;
                    case MASK4FRAMES:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 128);
                        break;
                    case MASK5FRAMES:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 136);
                        break;
                    case MASK6FRAMES:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 144);
                        break;
                    case MASK7FRAMES:
                        setLayoutPosition(activity, getLayoutIndex(activity) - 152);
                        break;
                    default:
                        break;
                }
                // applyFlag(false) adds the first fragment, which also sets colorValues. The
                // adapter on the next line reads colorValues, so this order must be kept.
                applyFlag(activity, false);
                setBgAdapter(activity, new StickerAdapter(activity, getColorValues(activity), AppConstants.ItemCategory.OVERLAYS, getLayoutPosition(activity)));
                getFontRecycler2(activity).setAdapter(getBgAdapter(activity));
                // The loader shown in onCreate is dismissed here, after the fragment has been
                // shown.
                if (getAssetLoader(activity) != null && getAssetLoader(activity).isShowing()) {
                    getAssetLoader(activity).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private TextView titleText;

    private LinearLayout menuLayout;

    private int viewWidth;

    private int viewHeight;

    private DiscreteSeekBar shadowRadiusBar;

    private long doubleBackPressedTime;

    private StickerAdapter animalsAdapter;

    private Bitmap bitmap;

    private int filterIndex;

    private ArrayList itemList;

    private RelativeLayout rootLayout;

    private int[] shapeIds;

    private String[] fontNames;

    private ImageView closeBtn;

    private int pageIndex;

    private int eventAction;

    int[] ids;

    // The activity-level animation, gesture and seek bar callbacks below do nothing; the tool
    // panels register their own listeners.
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Birthday stickers, indexed directly by position.
    @Override
    public void onBirthdayStickerSelected(int position) {
        addSticker(birthdayStickerIds[position]);
    }

    @Override
    public void onFrameSelected(int position, ImageView imageView) {
        try {
            // Row 0 clears the preview and stores 0, so onCreate will not restore a frame.
            if (position == 0) {
                previewImage.setImageResource(0);
                AppConstants.photoCount = 0;
                return;
            }
            // Position 0 is the "no frame" entry, so frame rows are shifted by one. Position 3
            // uses frameIds[2].
            previewImage.setImageResource(frameIds[position - 1]);
            AppConstants.photoCount = frameIds[position - 1];

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Bird stickers, indexed directly by position.
    @Override
    public void onBirdStickerSelected(int position) {
        addSticker(birdStickerIds[position]);
    }

    // Love stickers, indexed directly by position.
    @Override
    public void onLoveStickerSelected(int position) {
        addSticker(loveStickerIds[position]);
    }

    // Effect row. In classic mode, row 0 clears the filtered bitmap of the slot whose frame image
    // was last tapped. Every row then sets filterIndex and starts the filter task with the
    // fragment type as its flag. A null fragmentType or currentView throws into the catch, and no
    // filter runs.
    @Override
    public void onEffectSelected(int position, ImageView imageView) {
        try {
            if (this.fragmentType.equals("classic")) {
                int cid = currentView.getId();
                if (position == 0) {
                    // clearing the overlay of the photo slot that is being edited
                    if (cid == R.id.img_1) {
                        AppConstants.overlayBitmap9 = null;
                    } else if (cid == R.id.img_2) {
                        AppConstants.overlayBitmap10 = null;
                    } else if (cid == R.id.img_3) {
                        AppConstants.overlayBitmap11 = null;
                    } else if (cid == R.id.img_4) {
                        AppConstants.overlayBitmap12 = null;
                    } else if (cid == R.id.img_5) {
                        AppConstants.overlayBitmap13 = null;
                    } else if (cid == R.id.img_6) {
                        AppConstants.overlayBitmap14 = null;
                    } else if (cid == R.id.img_7) {
                        AppConstants.overlayBitmap15 = null;
                    }
                }
            }
            // Stored one higher than the row, so picking row 0 records filterIndex 1.
            this.filterIndex = position + 1;
            // buildEffectPreviews drew row r with filter r + 1, so the filter applied here matches
            // the thumbnail that was tapped.
            applyFilterAsync(imageView, this.fragmentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Background row. Row 0 goes back to the plain color kept in AppConstants.selectedPosition.
    // Other rows tile a pattern over the page and clear the swatch marker.
    @Override
    public void onBackgroundSelected(int position, ImageView imageView) {
        try {
            if (position == 0) {
                // plain color background
                AppConstants.pageIndex = 0;
                // Either branch puts the swatch marker back on colorIndex, the last swatch chosen.
                if (this.colorAdapter.selectedColorPos == -1) {
                    this.colorAdapter.selectedColorPos = this.colorIndex;
                } else {
                    this.colorAdapter.selectedColorPos = this.colorIndex;
                }
                this.colorAdapter.notifyDataSetChanged();
                findViewById(LayoutIds.main_layout).setBackgroundColor(AppConstants.selectedPosition);
                return;
            }
            // tiled pattern background
            AppConstants.pageIndex = 1;
            this.colorAdapter.selectedColorPos = -1;
            this.colorAdapter.notifyDataSetChanged();
            // As with frames, row 0 is the plain-color entry, so pattern rows map to
            // patternIds[position - 1].
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.patternIds[position - 1]);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            // REPEAT on both axes tiles the bitmap instead of stretching it, and the drawable is
            // also kept in AppConstants.backgroundDrawable.
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            AppConstants.backgroundDrawable = bitmapDrawable;
            findViewById(LayoutIds.main_layout).setBackgroundDrawable(bitmapDrawable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reopens the text dialog for an existing text sticker. It loads the sticker's item and
    // restores the text, colors, shadow, font, size and seek bars using the mapping that
    // applyTextSticker wrote. hasChanges is set first, so the next apply replaces this sticker. A
    // Sticker that is not a TextStickerView fails the cast, and the catch leaves hasChanges true.
    public void applyTextStyle(Sticker v) {
        try {
            this.hasChanges = true;
            if (this.collageView != null) {
                this.collageView.setEditable(false);
                this.collageView.refresh();
            }
            this.textInput.requestFocus();
            this.textInput.setCursorVisible(true);
            this.textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            this.textDialog.show();
            this.bottomPanel.setVisibility(View.GONE);
            this.selectedSticker = (TextStickerView) v;
            this.textModel = this.selectedSticker.getTextModel();
            this.textInput.setText(this.textModel.getName());
            this.textInput.setTextColor(this.textModel.getRotation());
            // The font becomes pending, not committed, so cancel can roll it back to
            // appliedFontIndex.
            this.pendingFontIndex = this.textModel.getY();
            this.fontAdapter.notifyDataSetChanged();
            // Radius from scaleX, dx from scaleY, dy from opacity and color from order, matching
            // how applyTextSticker stored them.
            this.textInput.setShadowLayer(this.textModel.getScaleX(), this.textModel.getScaleY(), this.textModel.getOpacity(), this.textModel.getOrder());
            this.textInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + this.fontFiles[this.pendingFontIndex]));
            this.textInput.setTextSize(this.textModel.getWidth());
            this.opacitySeekBar.setProgress(this.textModel.getWidth());
            this.shadowSeekBar.setProgress(this.textModel.getHeight());
            this.textColorSeekBar.setProgress(this.textModel.getId());
            this.shadowColorBar.setProgress(this.textModel.getX());
            // Places the cursor at the end of the restored text.
            this.textInput.setSelection(this.textInput.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Dismisses the loader when the screen pauses, even if a loading task is still running.
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (this.assetLoader != null && this.assetLoader.isShowing()) {
                this.assetLoader.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Builds the sticker and background adapters before the background step, makes the 20 color
    // circles during it, and attaches all the lists afterwards.
    class LoadStickersTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Each adapter gets its category and the selectedPosition field. All nine are
                // created on the UI thread.
                MainActivity.setBackgroundAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getBackgroundIds(MainActivity.this), AppConstants.ItemCategory.BACKGROUND, MainActivity.getSelectedPosition(MainActivity.this)));
                MainActivity.setAnimalsAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getAnimalsIds(MainActivity.this), AppConstants.ItemCategory.STICKER_ANIMALS, MainActivity.getSelectedPosition(MainActivity.this)));
                MainActivity.setBirthdayAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getBirthdayIds(MainActivity.this), AppConstants.ItemCategory.STICKER_BIRTHDAY, MainActivity.getSelectedPosition(MainActivity.this)));
                MainActivity.setCharacterAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getCharacterIds(MainActivity.this), AppConstants.ItemCategory.STICKER_CHARACTER, MainActivity.getSelectedPosition(MainActivity.this)));
                MainActivity.setBirdAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getBirdIds(MainActivity.this), AppConstants.ItemCategory.STICKER_BIRD, MainActivity.getSelectedPosition(MainActivity.this)));
                MainActivity.setLoveAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getLoveIds(MainActivity.this), AppConstants.ItemCategory.STICKER_LOVE, MainActivity.getSelectedPosition(MainActivity.this)));
                MainActivity.setSmileyAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getSmileyIds(MainActivity.this), AppConstants.ItemCategory.STICKER_SMILEY, MainActivity.getSelectedPosition(MainActivity.this)));
                MainActivity.setSpectsAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getSpectsIds(MainActivity.this), AppConstants.ItemCategory.STICKER_SPECTS, MainActivity.getSelectedPosition(MainActivity.this)));
                MainActivity.setTattooAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getTattooIds(MainActivity.this), AppConstants.ItemCategory.STICKER_TATTOO, MainActivity.getSelectedPosition(MainActivity.this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from onPostExecute on the UI thread. The recycler getters pair categories with
         * fixed lists, for example animals with fontRecycler.
         */
        protected void showStickers(String string) {
            super.onPostExecute(string);
            try {
                MainActivity.getColorRecycler(MainActivity.this).setAdapter(MainActivity.getColorAdapter(MainActivity.this));
                MainActivity.getFrameRecycler(MainActivity.this).setAdapter(new StickerAdapter(MainActivity.this, MainActivity.getOverlayIds(MainActivity.this), AppConstants.ItemCategory.FRAMES, MainActivity.getSelectedPosition(MainActivity.this)));
                // The category list feeds the STICKERS adapter in mainRecycler.
                MainActivity.getStickerRecycler(MainActivity.this).setAdapter(new StickerAdapter(MainActivity.this, MainActivity.getStickerList(MainActivity.this), AppConstants.ItemCategory.STICKERS, "kelvar"));
                MainActivity.getBackgroundRecycler(MainActivity.this).setAdapter(MainActivity.getBackgroundAdapter(MainActivity.this));
                MainActivity.getAnimalsRecycler(MainActivity.this).setAdapter(MainActivity.getAnimalsAdapter(MainActivity.this));
                MainActivity.getBirthdayRecycler(MainActivity.this).setAdapter(MainActivity.getBirthdayAdapter(MainActivity.this));
                MainActivity.getCharacterRecycler(MainActivity.this).setAdapter(MainActivity.getCharacterAdapter(MainActivity.this));
                MainActivity.getBirdRecycler(MainActivity.this).setAdapter(MainActivity.getBirdAdapter(MainActivity.this));
                MainActivity.getLoveRecycler(MainActivity.this).setAdapter(MainActivity.getLoveAdapter(MainActivity.this));
                MainActivity.getSmileyRecycler(MainActivity.this).setAdapter(MainActivity.getSmileyAdapter(MainActivity.this));
                MainActivity.getSpectsRecycler(MainActivity.this).setAdapter(MainActivity.getSpectsAdapter(MainActivity.this));
                MainActivity.getTattooRecycler(MainActivity.this).setAdapter(MainActivity.getTattooAdapter(MainActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the background thread and reads swatchColors[0] through swatchColors[19], so swatchColors
         * must hold at least 20 entries. The color adapter is rebuilt on every pass, and only the
         * last one, wrapping all 20 swatches, is kept.
         */
        protected String loadStickers(Void... voidArr) {
            try {
                ArrayList<Bitmap> artStikerList = new ArrayList<>();
                for (int index = 0; index < 20; index++) {
                    // Each circle uses the resolved color of that swatch index, and the 110x110
                    // bitmaps are collected in one list.
                    artStikerList.add(MainActivity.callCreateCircleBitmap(MainActivity.this, ContextCompat.getColor(MainActivity.this, MainActivity.this.swatchColors[index])));
                    MainActivity.setColorAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, artStikerList, AppConstants.ItemCategory.STICKER_COLOR));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "You are at PostExecute";
        }

        @Override
        protected String doInBackground(Void... voidArr) {
            return loadStickers(voidArr);
        }

        @Override
        protected void onPostExecute(String string) {
            showStickers(string);
        }
    }

    // Font grid of the text dialog. The row count comes from the array given at construction, the
    // row text from fontSamples and the typeface from fontFiles. The row at pendingFontIndex is
    // drawn in the highlight color.
    public class FontAdapter extends RecyclerView.Adapter {
        private Context context;
        private String[] fonts;

        class FontViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;

            public FontViewHolder(View view) {
                super(view);
                this.titleView = (TextView) view.findViewById(R.id.tv_font_name);
            }
        }

        FontAdapter(Context context, String[] strArr) {
            this.context = context;
            this.fonts = strArr;
        }

        /**
         * Stores the tapped row as pendingFontIndex, applies it to the edit field and rebinds
         * every row so the highlight moves.
         */
        private void onFontClicked(int position, View view) {
            MainActivity.setSelectedFontIndex(MainActivity.this, position);
            MainActivity.this.applyFontTypeface(MainActivity.getSelectedFontIndex(MainActivity.this));
            notifyDataSetChanged();
        }

        public void bindFont(FontViewHolder fontViewHolder, final int position) {
            try {
                fontViewHolder.titleView.setText(MainActivity.getFontNames(MainActivity.this)[position]);
                // A typeface is created from assets on each bind.
                fontViewHolder.titleView.setTypeface(Typeface.createFromAsset(MainActivity.this.getAssets(), "fonts/" + MainActivity.getFontPaths(MainActivity.this)[position]));
                fontViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        FontAdapter.this.onFontClicked(position, view);
                    }
                });

                // highlight the selected font
                if (MainActivity.getSelectedFontIndex(MainActivity.this) == position) {
                    fontViewHolder.titleView.setTextColor(Color.parseColor("#1fb6ed"));
                } else {
                    fontViewHolder.titleView.setTextColor(Color.parseColor("#191919"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.text_row, viewGroup, false);
            return new FontViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The row count follows the array passed in, which showEditDialog sets to fontFiles.
            return this.fonts.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindFont((FontViewHolder) viewHolder, i);
        }
    }

    // Disposing the group stops the save observer from receiving a result after the screen is
    // gone.
    @Override
    public void onDestroy() {
        subscriptions.dispose();
        super.onDestroy();
        System.gc();

    }

    // If the dialog was showing when the screen paused, the typing state comes back: the cursor is
    // turned on and both panels are hidden.
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (this.textDialog != null && this.textDialog.isShowing()) {
                this.textInput.setCursorVisible(true);
                this.bottomPanel.setVisibility(View.GONE);
                this.editPanel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static accessors for the inner and anonymous classes, each reading or writing the one field
    // that holds the value.
    static CollageFragment getThumbnailAdapter(MainActivity activity) {
        // Returns classicFrag_1, the current collage fragment.
        return activity.classicFrag_1;
    }

    static int getLayoutIndex(MainActivity activity) {
        return activity.layoutIndex;
    }

    static void setLayoutPosition(MainActivity activity, int position) {
        activity.layoutPosition = position;
    }

    static int getLayoutPosition(MainActivity activity) {
        return activity.layoutPosition;
    }

    static int[] getColorValues(MainActivity activity) {
        return activity.colorValues;
    }

    static int getSelectedPosition(MainActivity activity) {
        return activity.selectedPosition;
    }

    static int getFilterIndex(MainActivity activity) {
        return activity.filterIndex;
    }

    static AssetLoader getAssetLoader(MainActivity activity) {
        return activity.assetLoader;
    }

    static ViewFlipper getToolFlipper(MainActivity activity) {
        return activity.pageFlipper;
    }

    static RelativeLayout getEditorLayout(MainActivity activity) {
        return activity.canvasLayout;
    }

    static RecyclerView getEffectRecycler(MainActivity activity) {
        return activity.effectRecycler;
    }

    static RecyclerView getFontRecycler2(MainActivity activity) {
        return activity.fontRecycler2;
    }

    static ArrayList getEffectPreviews(MainActivity activity) {
        return activity.effectPreviews;
    }

    static void setBackgroundBitmap(MainActivity activity, Bitmap bitmap) {
        activity.backgroundBitmap = bitmap;
    }

    static Bitmap getBackgroundBitmap(MainActivity activity) {
        return activity.backgroundBitmap;
    }

    // Writes sourceBitmap, the field that getSourceBitmap reads.
    static void setPreviewBitmap(MainActivity activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
    }

    // Replaces stickerView without changing any edit state.
    static void setEditController(MainActivity activity, StickerView stickerView) {
        activity.stickerView = stickerView;
    }

    static StickerView getEditingView(MainActivity activity) {
        return activity.stickerView;
    }

    static long getLastTimestamp(MainActivity activity) {
        return activity.lastTimestamp;
    }

    // Stores the picked color in pickedTextColor only; the caller sets the field's own color.
    static void applyTextColor(MainActivity activity, int color) {
        activity.pickedTextColor = color;
    }

    static void setShadowColor(MainActivity activity, int color) {
        activity.shadowColor = color;
    }

    static void setShadowOffset(MainActivity activity, int offset) {
        activity.shadowOffset = offset;
    }

    static void setShadowProgress(MainActivity activity, int value) {
        activity.shadowProgress = value;
    }

    static void setTextSizeProgress(MainActivity activity, int value) {
        activity.textSizeProgress = value;
    }

    static FontAdapter getFontAdapter(MainActivity activity) {
        return activity.fontAdapter;
    }

    static void setCurrentFontIndex(MainActivity activity, int index) {
        activity.currentFontIndex = index;
    }

    static void setAppliedFontIndex(MainActivity activity, int index) {
        activity.appliedFontIndex = index;
    }

    // Reads pendingFontIndex, the font picked since the last apply or cancel.
    static int getSelectedFontIndex(MainActivity activity) {
        return activity.pendingFontIndex;
    }

    static void setSelectedFontIndex(MainActivity activity, int index) {
        activity.pendingFontIndex = index;
    }

    // Returns fontSamples, the row texts.
    static String[] getFontNames(MainActivity activity) {
        return activity.fontSamples;
    }

    static String[] getFontPaths(MainActivity activity) {
        return activity.fontFiles;
    }

    static void setBackPressedOnce(MainActivity activity, boolean pressed) {
        activity.backPressedOnce = pressed;
    }

    static ArrayList getStickerList(MainActivity activity) {
        return activity.stickerCategoryList;
    }

    static int[] getBackgroundIds(MainActivity activity) {
        return activity.backgroundIds;
    }

    static int[] getAnimalsIds(MainActivity activity) {
        return activity.animalStickerIds;
    }

    static int[] getBirthdayIds(MainActivity activity) {
        return activity.birthdayStickerIds;
    }

    static int[] getCharacterIds(MainActivity activity) {
        return activity.characterStickerIds;
    }

    static int[] getBirdIds(MainActivity activity) {
        return activity.birdStickerIds;
    }

    static int[] getLoveIds(MainActivity activity) {
        return activity.loveStickerIds;
    }

    static int[] getSmileyIds(MainActivity activity) {
        return activity.smileyStickerIds;
    }

    static int[] getSpectsIds(MainActivity activity) {
        return activity.spectsStickerIds;
    }

    static int[] getTattooIds(MainActivity activity) {
        return activity.tattooStickerIds;
    }

    static void setBackgroundAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.backgroundAdapter = adapter;
    }

    static StickerAdapter getBackgroundAdapter(MainActivity activity) {
        return activity.backgroundAdapter;
    }

    static void setColorAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.colorAdapter = adapter;
    }

    static void setAnimalsAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.animalAdapter = adapter;
    }

    static StickerAdapter getAnimalsAdapter(MainActivity activity) {
        return activity.animalAdapter;
    }

    static void setBirthdayAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.birthdayAdapter = adapter;
    }

    static StickerAdapter getBirthdayAdapter(MainActivity activity) {
        return activity.birthdayAdapter;
    }

    static void setCharacterAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.characterAdapter = adapter;
    }

    static StickerAdapter getCharacterAdapter(MainActivity activity) {
        return activity.characterAdapter;
    }

    static void setBirdAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.birdAdapter = adapter;
    }

    static StickerAdapter getBirdAdapter(MainActivity activity) {
        return activity.birdAdapter;
    }

    static void setLoveAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.loveAdapter = adapter;
    }

    static StickerAdapter getLoveAdapter(MainActivity activity) {
        return activity.loveAdapter;
    }

    static void setSmileyAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.smileyAdapter = adapter;
    }

    static StickerAdapter getSmileyAdapter(MainActivity activity) {
        return activity.smileyAdapter;
    }

    static void setSpectsAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.spectsAdapter = adapter;
    }

    static StickerAdapter getSpectsAdapter(MainActivity activity) {
        return activity.spectsAdapter;
    }

    static void setTattooAdapter(MainActivity activity, StickerAdapter adapter) {
        activity.tattooAdapter = adapter;
    }

    static StickerAdapter getTattooAdapter(MainActivity activity) {
        return activity.tattooAdapter;
    }

    // From here, the category getters return lists by a fixed pairing: animals in fontRecycler,
    // birthday in patternRecycler, characters in bgRecycler, birds in backgroundRecycler2, love in
    // colorRecycler2, smileys in emojiRecycler, spects in patternRecycler2 and tattoos in
    // bgColorRecycler.
    static RecyclerView getAnimalsRecycler(MainActivity activity) {
        return activity.fontRecycler;
    }

    static RecyclerView getBirthdayRecycler(MainActivity activity) {
        return activity.patternRecycler;
    }

    static RecyclerView getCharacterRecycler(MainActivity activity) {
        return activity.bgRecycler;
    }

    static RecyclerView getBirdRecycler(MainActivity activity) {
        return activity.backgroundRecycler2;
    }

    static RecyclerView getLoveRecycler(MainActivity activity) {
        return activity.colorRecycler2;
    }

    static RecyclerView getSmileyRecycler(MainActivity activity) {
        return activity.emojiRecycler;
    }

    static RecyclerView getSpectsRecycler(MainActivity activity) {
        return activity.patternRecycler2;
    }

    static RecyclerView getTattooRecycler(MainActivity activity) {
        return activity.bgColorRecycler;
    }

    // Rebuilds the fragment through showFragment: true replaces the current fragment, false adds
    // the first one.
    static void applyFlag(MainActivity activity, boolean overlayChanged) {
        activity.showFragment(overlayChanged);
    }

    // Called by the drag listener after two slots swap their photos.
    public void selectMenuIndex(int fromSlot, int toSlot) {
        // fromSlot reaches selectFrameHolder as the position, which that method does not read.
        // toSlot is the holder id, so menuSelection follows the slot the photo was dropped on.
        callSelectItem(this, fromSlot, toSlot);
    }
}
