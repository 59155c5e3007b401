package com.velradex.pic.frames.collage.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import com.velradex.pic.frames.collage.seekBar.ColorPickerSeekBar;

import app.collage2.ActionListener;
import app.collage2.AppConstants;
import app.collage2.ColorIds;
import app.collage2.DrawableIds;
import app.collage2.LayoutIds;
import app.collage2.StickerEditText;
import collage.StickerView;

import java.util.ArrayList;

import app.ui.adapter.StickerAdapter;

import widget.CollageView;

import app.collage.base.CollageFragment;
import classic.ClassicPanel;

/**
 * The editor screen hosts the collage, the stickers, the text editor and the tool flipper, and
 * takes every adapter callback itself. Most handlers print and swallow exceptions, so a failure
 * leaves the UI partly updated instead of stopping the activity.
 */
public class MainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener, GestureDetector.OnGestureListener,
        StickerAdapter.BackgroundCallback, StickerAdapter.FrameCallback, StickerAdapter.EffectCallback,
        StickerAdapter.AnimalStickerCallback, StickerAdapter.BirthdayStickerCallback,
        StickerAdapter.CharacterStickerCallback, StickerAdapter.BirdStickerCallback,
        StickerAdapter.LoveStickerCallback, StickerAdapter.TattooStickerCallback,
        StickerAdapter.SmileyStickerCallback, StickerAdapter.SpectsStickerCallback,
        StickerAdapter.ColorCallback, StickerAdapter.StickerCallback, StickerAdapter.ShapeCallback,
        ActionListener {

    /**
     * These static fields are shared across instances and keep their values after the activity
     * finishes. isBusy is cleared on exit.
     */
    public static int menuSelection;
    public static boolean isBusy;
    private Dialog editTextDialog;
    private AppCompatImageView iv_border;
    private AppCompatImageView iv_frames;
    private StickerEditText textInput;
    private AppCompatImageView iv_share;
    private AppCompatImageView iv_sticker;
    private AppCompatImageView iv_adjust;
    private AppCompatImageView iv_effect;
    private StickerView stickerView;
    private AppCompatImageView iv_flip;
    private RelativeLayout mainLayout;
    private AppCompatImageView iv_delete;
    private TextView labelThree;
    private LinearLayout toolPanel_optionsPanel;
    private TextView labelOne;
    private AppConstants.CollageLayout collageType;
    private TextView labelFour;
    private TextView labelTwo;
    private TextView labelFive;
    private int currentFontIndex2;
    private int colorIndex;
    private TextView labelSix;
    private int currentColorIndex;
    private TextView labelSeven;
    private TextView labelEight;
    private StickerAdapter stickerAdapter;
    private StickerAdapter shapeAdapter;
    private StickerAdapter colorAdapter2;
    private Animation fadeAnimation;
    private ImageView currentView;
    private String fontName;
    private ViewFlipper viewFlipper;
    private ArrayList selectedItems;
    private ImageView clickedImageView;
    private AppCompatImageView iv_keyboard;
    private RelativeLayout contentFrame;
    private AppCompatImageView iv_cancel;
    private RelativeLayout editOptionsLayout;
    private AppCompatImageView iv_left_align;
    private CollageView collageView;
    private AppCompatImageView iv_align;
    private String fontName2;
    private AppCompatImageView iv_done;
    private ColorPickerSeekBar colorPickerSeekBar;
    private ColorPickerSeekBar shadowColorBar;
    private int[] stickerIds;
    private int[] emojiIds;
    private int[] textArtIds;
    private int[] cartoonIds;
    private int[] accessoryIds;
    private CollageFragment classicFrag_1;
    private ImageView imageView1;
    private boolean highlightEnabled;
    private boolean backPressedOnce;
    private int gridSpan;
    private int currentFontIndex;
    private int textColor;
    int[] colorValues2;

    /**
     * These static accessors let code outside this class, within the package, reach its private
     * members.
     */
    static StickerView getStickerView(MainActivity activity) {
        return activity.stickerView;
    }

    static void callHandlePickedImage(MainActivity activity, int requestCode, Uri uri) {
        activity.handlePickedImage(requestCode, uri);
    }

    private void setTextShadow(int shadowOffset, int currentColor) {
        try {
            TextView view = textInput;
            if (view != null) {
                float offset = shadowOffset;
                // The shadow radius is fixed at 1.5 and the same offset is used on both axes. For
                // example, 3 shifts the shadow 3 px right and 3 px down.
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

    static Bitmap callCreateCircleBitmap(MainActivity activity, int imageResId) {
        return activity.createCircleBitmap(imageResId);
    }

    public static Uri callSaveBitmapToUri(MainActivity activity, String canvasPath) {
        return activity.saveBitmapToUri(canvasPath);
    }

    static CollageView getCollageView(MainActivity activity) {
        return activity.collageView;
    }

    static Bitmap callFlipBitmapHorizontally(MainActivity activity, Bitmap original) {
        return activity.flipBitmapHorizontally(original);
    }

    private void setEditTextSize(int size) {
        try {
            TextView view = textInput;
            if (view != null) {
                // TextView.setTextSize(float) reads the value as scaled pixels (sp), so 20 means
                // 20 sp.
                view.setTextSize(size);
                textInput.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to clear icon color filters
    public void clearIconFilters() {
        // The calls share one try. If one icon has no drawable, the icons after it keep their
        // filters.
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
            // colorValues2 holds color resource ids; the resolved ARGB value is what is stored in
            // AppConstants.selectedPosition. A position outside the array throws and is caught. By
            // then pageIndex has already been reset to 0.
            AppConstants.selectedPosition = ContextCompat.getColor(getApplicationContext(), colorValues2[position]);
            findViewById(LayoutIds.main_layout).setBackgroundColor(AppConstants.selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hide the optional tools panel with fade out animation and make it
    // invisible.
    public void hideToolPanel() {
        try {
            resetTabColors();
            clearIconFilters();
            clearIconBackgrounds();
            viewFlipper.startAnimation(fadeAnimation);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // INVISIBLE rather than GONE keeps the flipper's space in the layout after the
                    // fade.
                    getToolFlipper(MainActivity.this).setVisibility(View.INVISIBLE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Toggles the text option panels after a short delay.
    public void restoreLayoutDelayed() {

        try {
            clearBottomIconFilters();
            clearIconFilters();
            resetTabColors();

            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, normally the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 100 ms delay defers these checks until after the current event. The
                        // branches are exclusive and are tested in this order.
                        if (getTextOptionsPanel(MainActivity.this).getVisibility() == View.GONE) {
                            getTextOptionsPanel(MainActivity.this).setVisibility(View.VISIBLE);
                            getColorOptionsPanel(MainActivity.this).setVisibility(View.GONE);
                            getColorOptionsPanel(MainActivity.this).setVisibility(View.VISIBLE);
                        } else if (getTextOptionsPanel(MainActivity.this).getVisibility() == View.VISIBLE && getEditPanel(MainActivity.this).getVisibility() == View.VISIBLE) {
                            getEditPanel(MainActivity.this).setVisibility(View.GONE);
                        } else if (getColorOptionsPanel(MainActivity.this).getVisibility() == View.VISIBLE && getEditPanel(MainActivity.this).getVisibility() == View.GONE) {
                            // This is the commit path: the chosen index becomes both the font and
                            // the color selection, the adapter redraws, and the edit dialog
                            // closes.
                            setCurrentFontIndex(MainActivity.this, getSelectedIndex(MainActivity.this));
                            setSelectedColorIndex(MainActivity.this, getSelectedIndex(MainActivity.this));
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

    public Bitmap captureView(View view) {
        // Sticker edit mode is turned off before drawing so that edit mode is off in the captured
        // image.
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }

        Bitmap bitmap = null;
        if (view != null) {
            try {
                // The bitmap matches the view's current size at 4 bytes per pixel. A 1080 x 1080
                // view takes 4,665,600 bytes. A view with zero width or height makes createBitmap
                // throw, and then null is returned. A null view also returns null.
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
        try {

            // The calls share one try. A missing drawable stops the reset for the icons after it.
            iv_keyboard.getDrawable().clearColorFilter();
            iv_cancel.getDrawable().clearColorFilter();
            iv_left_align.getDrawable().clearColorFilter();
            iv_align.getDrawable().clearColorFilter();
            iv_done.getDrawable().clearColorFilter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int minOf(int a, int b) {
        return Math.min(a, b);
    }

    // Reset the background of all frame button previews
    public void clearIconBackgrounds() {
        // A null classicFrag_1 throws here and is caught, so no preview is cleared. Resource id 0
        // removes the background.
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
        try {
            // A holderId matching none of the seven holders leaves menuSelection at its previous
            // value.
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
        try {
            int id = new Integer(icon.getId());
            if (id == LayoutIds.frame_image1) {
                // All previews are cleared first, so at most one frame preview shows the selected
                // border.
                clearIconBackgrounds();
                // A preview gets its border only while the frame panel (page 14) is on screen. The
                // selection and selectedFrameIndex are still recorded when it is not.
                if (viewFlipper.getDisplayedChild() == 14 && viewFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView1.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 1;
            } else if (id == LayoutIds.frame_image2) {
                clearIconBackgrounds();
                if (viewFlipper.getDisplayedChild() == 14 && viewFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView2.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 2;
            } else if (id == LayoutIds.frame_image3) {
                clearIconBackgrounds();
                if (viewFlipper.getDisplayedChild() == 14 && viewFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView3.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 3;
            } else if (id == LayoutIds.frame_image4) {
                clearIconBackgrounds();
                if (viewFlipper.getDisplayedChild() == 14 && viewFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView4.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 4;
            } else if (id == LayoutIds.frame_image5) {
                clearIconBackgrounds();
                if (viewFlipper.getDisplayedChild() == 14 && viewFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView5.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 5;
            } else if (id == LayoutIds.frame_image6) {
                clearIconBackgrounds();
                if (viewFlipper.getDisplayedChild() == 14 && viewFlipper.getVisibility() == View.VISIBLE) {
                    classicFrag_1.previewView6.setBackgroundResource(DrawableIds.frame_selected_border);
                }
                this.imageView1 = icon;
                AppConstants.selectedFrameIndex = 6;
            } else if (id == LayoutIds.frame_image7) {
                clearIconBackgrounds();
                if (viewFlipper.getDisplayedChild() == 14 && viewFlipper.getVisibility() == View.VISIBLE) {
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
    public void onStickerClick(int position, ImageView imageView) {
        // position must be within stickerIds. This callback has no catch, so an out-of-range index
        // throws.
        addSticker(stickerIds[position]);
    }

    @Override
    public void onStickerCategoryClick(int position, ImageView img_view) {
        try {
            showFlipperPage(position);
            clearIconFilters();
            iconHighlight(img_view);
            // Every sticker category lights the iv_adjust tab and labelSix, the same tab that
            // pages 6 to 13 return to on back.
            iv_adjust.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
            resetTabColors();
            labelSix.setTextColor(Color.parseColor("#1fb6ed"));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onEmojiClick(int position) {
        addSticker(emojiIds[position]);
    }

    @Override
    public void onFrameImageClick(ImageView icon, int drawableResId) {
        try {
            currentView = icon;

            // fontName must be set before frames are clicked; when it is null, this throws and the
            // catch skips the rest of the method.
            if (fontName.equals("classic")) {
                ((ClassicPanel) classicFrag_1).selectFrame(drawableResId);
            }

            // Collage and sticker editing are switched off so that edit mode ends when a frame is
            // picked.
            if (collageView != null) {
                collageView.setEditing(false);
                collageView.refresh();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }

            // Tapping the same icon again skips selectIcon, so its highlight is not cleared and
            // redrawn.
            if (clickedImageView != icon) {
                selectIcon(icon);
            }
            clickedImageView = icon;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onLayoutSelected(int position, ImageView imageView, boolean isSelected) {
        try {
            switch (collageType) {
                case SINGLE:
                    currentFontIndex2 = position;
                    currentColorIndex = position;
                    break;
                case DOUBLE:
                    // Each fixed-count layout owns a block of 16 indexes: SINGLE starts at 0,
                    // DOUBLE at 16, up to SEVEN at 96. So DOUBLE at position 3 gives 19, and SEVEN
                    // at position 3 gives 99.
                    currentFontIndex2 = position + 16;
                    currentColorIndex = position;
                    break;
                case TRIPLE:
                    currentFontIndex2 = position + 32;
                    currentColorIndex = position;
                    break;
                case FOUR:
                    currentFontIndex2 = position + 48;
                    currentColorIndex = position;
                    break;
                case FIVE:
                    currentFontIndex2 = position + 64;
                    currentColorIndex = position;
                    break;
                case SIX:
                    currentFontIndex2 = position + 80;
                    currentColorIndex = position;
                    break;
                case SEVEN:
                    currentFontIndex2 = position + 96;
                    currentColorIndex = position;
                    break;
                case MASK2FRAMES:
                    // The mask blocks are 8 wide, starting at 112 (MASK2FRAMES) and ending at 152
                    // (MASK7FRAMES); SHAPES starts at 160. So MASK3FRAMES at position 2 gives 122.
                    // These cases leave currentColorIndex at its previous value.
                    currentFontIndex2 = position + 112;
                    break;
                case MASK3FRAMES:
                    currentFontIndex2 = position + 120;
                    break;
                case MASK4FRAMES:
                    currentFontIndex2 = position + 128;
                    break;
                case MASK5FRAMES:
                    currentFontIndex2 = position + 136;
                    break;
                case MASK6FRAMES:
                    currentFontIndex2 = position + 144;
                    break;
                case MASK7FRAMES:
                    currentFontIndex2 = position + 152;
                    break;
                case SHAPES:
                    currentFontIndex2 = position + 160;
                    break;
                // An unlisted layout type keeps both indexes, yet the layout is still refreshed
                // below.
                default:
                    break;
            }

            refreshCollageLayout();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void iconHighlight(View v) {
        try {
            // Only one tab is lit at a time. resetTabColors runs before each label is colored, but
            // only the chosen icon gets a filter here, so callers clear icon filters first. The
            // ids pair with icons as written; for example, btn_complete lights iv_flip and
            // labelOne.
            Integer id = new Integer(v.getId());
            if (id == LayoutIds.iv_objects) {
                iv_frames.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                labelThree.setTextColor(Color.parseColor("#1fb6ed"));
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
                labelTwo.setTextColor(Color.parseColor("#1fb6ed"));

            } else if (id == LayoutIds.ll_text) {
                iv_sticker.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                labelFive.setTextColor(Color.parseColor("#1fb6ed"));
            } else if (id == LayoutIds.ll_rotate) {
                iv_adjust.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                labelSix.setTextColor(Color.parseColor("#1fb6ed"));
            } else if (id == LayoutIds.iv_exit) {
                iv_delete.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                labelSeven.setTextColor(Color.parseColor("#1fb6ed"));
            } else if (id == LayoutIds.text_panel) {
                iv_effect.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                resetTabColors();
                labelEight.setTextColor(Color.parseColor("#1fb6ed"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCartoonClick(int position) {
        addSticker(cartoonIds[position]);
    }

    @Override
    public void onAccessoryClick(int position) {
        addSticker(accessoryIds[position]);
    }

    @Override
    public void onTextArtClick(int position) {
        addSticker(textArtIds[position]);
    }

    @Override
    public void onBackgroundColorClick(int position, ImageView imageView) {
        try {
            colorIndex = position;
            applyBackgroundColor(position);
            StickerAdapter adapter = this.colorAdapter2;
            // The adapter's selectedBackgroundPos is set to 0 whatever position was tapped, and
            // then the list redraws.
            adapter.selectedBackgroundPos = 0;
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {

            if (collageView != null) {
                collageView.setEditing(false);
                collageView.refresh();
            }
            if (stickerView != null) {

                stickerView.setInEdit(false);
            }
            resetTabColors();
            clearIconFilters();
            clearIconBackgrounds();
            // The listener is attached before any startAnimation call below, so the fade hides the
            // flipper when it ends.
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

            // Once the flipper is hidden it is INVISIBLE, which fails this check. So after the
            // fade-out, the next press goes to the exit branch.
            if (viewFlipper.getVisibility() == View.VISIBLE) {
                int flipperChild = viewFlipper.getDisplayedChild();

                switch (flipperChild) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        viewFlipper.startAnimation(fadeAnimation);
                        if (flipperChild == 5) {
                            resetTabColors();
                        }
                        break;

                    // Pages 6 to 13 sit below page 5. Back returns to page 5 and lights the same
                    // tab (iv_adjust and labelSix) that opening a sticker category lights.
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        viewFlipper.setDisplayedChild(5);
                        resetTabColors();
                        clearIconFilters();
                        iv_adjust.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.icon_highlight), PorterDuff.Mode.SRC_ATOP);
                        labelSix.setTextColor(Color.parseColor("#1fb6ed"));
                        break;

                    // Page 14 is the frame panel. It fades out like the top-level pages 0 to 5.
                    case 14:
                        viewFlipper.startAnimation(fadeAnimation);
                        break;

                    default:
                        break;
                }

            } else {
                // Two presses within 2000 ms leave the activity. The first press only arms
                // backPressedOnce, and the delayed task below disarms it.
                if (backPressedOnce) { // Press BACK twice to exit.
                    super.onBackPressed();
                    editTextDialog.dismiss();
                    // These AppConstants fields are static and outlive the activity. They are
                    // reset here so the next collage session starts from an empty state.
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
                    this.backPressedOnce = true;

                    // When the text dialog is open, the first press closes it instead of showing
                    // the toast, but it still arms the exit.
                    if (editTextDialog.isShowing()) {
                        editTextDialog.dismiss();
                    } else {
                        Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                    }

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


}
