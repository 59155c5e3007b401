package com.velradex.pic.frames.collage.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.velradex.pic.frames.collage.seekBar.ColorPickerSeekBar;
import com.velradex.pic.frames.collage.seekBar.DiscreteSeekBar;

import app.collage2.ActionListener;
import app.collage.base.CollageFragment;
import app.collage2.CollageItem;
import app.collage2.ColorIds;
import app.collage2.StickerEditText;
import editor.StickerView;

import app.collage2.AssetLoader;

import sticker.CollageView;
import sticker.TextStickerView;

import java.util.ArrayList;

import app.ui.adapter.StickerAdapter;

/**
 * Every tool button uses the same toggle on pageFlipper. If the flipper is hidden, the tool's
 * child is shown. If that child is already showing, the panel closes. Otherwise the flipper
 * switches to the tool's child and moves the icon highlight.
 */
public class MainActivity extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener,
        GestureDetector.OnGestureListener,
        StickerAdapter.BackgroundCallback,
        StickerAdapter.OverlayCallback,
        StickerAdapter.FrameCallback,
        StickerAdapter.EffectCallback,
        StickerAdapter.AnimalStickerCallback,
        StickerAdapter.BirthdayStickerCallback,
        StickerAdapter.CharacterStickerCallback,
        StickerAdapter.BirdStickerCallback,
        StickerAdapter.LoveStickerCallback,
        StickerAdapter.TattooStickerCallback,
        StickerAdapter.SmileyStickerCallback,
        StickerAdapter.SpectsStickerCallback,
        StickerAdapter.ColorCallback,
        StickerAdapter.StickerCallback,
        ActionListener {
    private DiscreteSeekBar letterSpacingBar;
    private DiscreteSeekBar opacitySeekBar;
    private Dialog textDialog;
    private StickerEditText textInput;
    private TextStickerView selectedSticker;
    private StickerView stickerView;
    private FontListAdapter fontAdapter;
    private int selectedTabIndex;
    private long lastTimestamp;
    private RecyclerView animalStickerRecycler;
    private StickerAdapter fontAdapter2;
    private StickerAdapter bgGradientAdapter;
    private StickerAdapter colorAdapter;
    private StickerAdapter backgroundAdapter;
    private RecyclerView birthdayStickerRecycler;
    private StickerAdapter shadowAdapter;
    private StickerAdapter strokeAdapter;
    private StickerAdapter borderAdapter;
    private StickerAdapter overlayAdapter;
    private RecyclerView characterStickerRecycler;
    private StickerAdapter frameAdapter;
    private RecyclerView birdStickerRecycler;
    private StickerAdapter stickerAdapter;
    private StickerAdapter effectAdapter;
    private RecyclerView loveStickerRecycler;
    private Bitmap backgroundBitmap;
    private int gridColumns;
    private Bitmap previewBitmap;
    private CollageFragment fragment;
    private ArrayList bitmapList;
    private int clickedCollagePosition;
    private RecyclerView mainRecycler;
    private ImageView backgroundImage;
    private LinearLayout fontPanel;
    private LinearLayout colorPanel;
    private LinearLayout bottomPanel;
    private RelativeLayout editPanel;
    private String outputPath;
    private RelativeLayout actionPanel;
    /**
     * Tool panels live here as children; the code uses child indices 0 to 5 and 14.
     */
    private ViewFlipper pageFlipper;
    private ArrayList selectedItems;
    private AssetLoader assetLoader;
    private ImageView itemContainer;
    private AppCompatImageView keyboardButton;
    private RelativeLayout mainContainer;
    private AppCompatImageView cancelButton;
    private RelativeLayout mainLayout;
    private CollageView collageView;
    private AppCompatImageView alignButton;
    private String typedText;
    private AppCompatImageView colorIcon2;
    private ColorPickerSeekBar colorPickerSeekBar;
    private RecyclerView toolRecycler;
    private ColorPickerSeekBar shadowColorBar;
    private int[] gradientColors;
    private ArrayList colorList;
    private int[] textureIds;
    private int[] colorValues;
    private int[] colorPalette2;
    private String[] fontFileNames;
    private String[] fontFiles;
    private AssetLoader backgroundLoader;
    private ImageView clickedIcon;
    private boolean highlightEnabled;
    private boolean showGuide;
    private int currentColorIndex;
    private int spacing;
    private int defaultTextSize;
    private int defaultBorderColor;
    private int shadowColor;
    /**
     * When true, the next applied text replaces selectedSticker instead of adding a second
     * sticker; it is cleared after every apply or cancel.
     */
    private boolean hasChanges;
    private int currentFontIndex;
    /**
     * Font index picked since the last apply or cancel; applyTextSticker commits it into
     * currentFontIndex and gridSpan.
     */
    private int overlayOffset;
    /**
     * Font index as of the last apply or cancel; cancelTextEdit rolls currentFontIndex and
     * overlayOffset back to it.
     */
    private int gridSpan;

    /**
     * Opens the text tool panel (child 14) only once fontAdapter2 exists; until then it shows a
     * loading toast and changes nothing.
     */
    private void openTextTool(View view) {
        try {
            // Collage editing and sticker edit mode are switched off first, so no selection
            // handles stay active while a panel covers the canvas.
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            if (fontAdapter2 != null) {
                // 4 is View.INVISIBLE; hideToolPanel and onOverlayClick both leave the flipper in
                // that state.
                if (pageFlipper.getVisibility() == 4) {
                    pageFlipper.setDisplayedChild(14);
                    pageFlipper.setVisibility(View.VISIBLE);
                    iconHighlight(view);
                    if (clickedIcon != null) {
                        selectIcon(clickedIcon);
                    } else {
                        // With no icon clicked yet, the highlight is only flagged to be applied
                        // later.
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
                Toast.makeText(this, "Please Wait While Loading...", 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFrameTool(View view) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            // Unlike openBackgroundTool, this clears icon backgrounds after leaving edit mode;
            // both orders end in the same state.
            clearIconBackgrounds();
            if (pageFlipper.getVisibility() == 4) {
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
            if (pageFlipper.getVisibility() == 4) {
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
            // Reset runs on every branch, including the one that closes the panel.
            toolRecycler.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            if (pageFlipper.getVisibility() == 4) {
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
            // Reset runs even when the tap closes the panel.
            mainRecycler.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            if (pageFlipper.getVisibility() == 4) {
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
            if (pageFlipper.getVisibility() == 4) {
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
            if (pageFlipper.getVisibility() == 4) {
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

    /**
     * Opens the text entry dialog and resets every text control to its defaults. Defaults: white
     * text, hint, border and shadow; opacity 40; spacing 6; size 40. The typeface comes from
     * currentFontIndex.
     */
    private void onOverlayClick(View view) {
        try {
            if (collageView != null) {
                collageView.setEditable(false);
                collageView.deselectAll();
            }
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard opens together with the
            // dialog.
            textDialog.getWindow().setSoftInputMode(5);
            textDialog.show();
            bottomPanel.setVisibility(View.GONE);
            textInput.requestFocus();
            textInput.setCursorVisible(true);
            clearIconBackgrounds();
            pageFlipper.setVisibility(View.INVISIBLE);
            clearIconFilters();
            iconHighlight(view);
            defaultBorderColor = Color.parseColor("#ffffff");
            shadowColor = Color.parseColor("#ffffff");
            opacitySeekBar.setProgress(40);
            letterSpacingBar.setProgress(6);
            // Both colour bars are reset to the same position, so text and shadow colour start out
            // matched.
            colorPickerSeekBar.setProgress(1791);
            shadowColorBar.setProgress(1791);
            textInput.setText("");
            textInput.setHint("Type here");
            textInput.setTextSize(40.0f);
            textInput.setHintTextColor(-1);
            textInput.setTextColor(-1);
            shadowColorBar.invalidate();
            textInput.setShadowLayer(1.5f, 0.0f, 0.0f, Color.parseColor("#ffffff"));
            // An index outside fontFileNames throws here; the catch swallows it and leaves the
            // earlier resets in place.
            textInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[currentFontIndex]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false so the touch is not consumed and the views beneath still receive it.
     */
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

    private void revealTextPanel() {
        editPanel.setVisibility(View.VISIBLE);
    }

    private void showBackgroundPanel(View view) {
        try {
            clearBottomIconFilters();
            cancelButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.iconSelected), PorterDuff.Mode.SRC_ATOP);
            actionPanel.setVisibility(View.VISIBLE);
            fontPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
            textInput.setCursorVisible(false);
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            // The edit panel is revealed 100 ms after the keyboard hide request instead of at
            // once; showFontPanel and showColorPanel do the same.
            new Handler().postDelayed(() -> revealTextPanel(), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void revealTextPanelAfterDelay() {
        editPanel.setVisibility(View.VISIBLE);
    }

    private void showFontPanel(View view) {
        try {
            clearBottomIconFilters();
            alignButton.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.iconSelected), PorterDuff.Mode.SRC_ATOP);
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

    /**
     * Same steps as showBackgroundPanel, but with no try/catch, so a failure here reaches the
     * caller.
     */
    private void showColorPanel(View view) {
        clearBottomIconFilters();
        colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ColorIds.iconSelected), PorterDuff.Mode.SRC_ATOP);
        actionPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.VISIBLE);
        fontPanel.setVisibility(View.GONE);
        textInput.setCursorVisible(false);
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        new Handler().postDelayed(() -> revealTextPanelAfterSlide(), 100);
    }

    /**
     * Touching the text preview hides both panels and restores the cursor so typing can resume;
     * returns false so the touch goes on to the view.
     */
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

    /**
     * Empty or whitespace-only input shows a toast and keeps the dialog open with no state
     * changed. Otherwise the pending font is committed and the sticker is built.
     */
    private void applyTextSticker() {
        try {
            resetTabColors();
            clearIconFilters();
            clearBottomIconFilters();
            typedText = textInput.getText().toString().trim();
            if (!typedText.equals("")) {
                // Commits the pending font choice; gridSpan gets the same value so a later cancel
                // returns here.
                currentFontIndex = overlayOffset;
                gridSpan = overlayOffset;
                bottomPanel.setVisibility(View.GONE);
                editPanel.setVisibility(View.GONE);
                textDialog.dismiss();
                CollageItem item = new CollageItem();
                item.setName(this.typedText);
                // The sticker is sized from the input's measured size at this moment. For example,
                // an input measured at 600 by 120 gives a 600-wide, 120-high sticker.
                item.setAlpha(this.textInput.getMeasuredHeight());
                item.setZIndex(this.textInput.getMeasuredWidth());
                item.setId(this.colorPickerSeekBar.getProgress());
                item.setX(this.shadowColorBar.getProgress());
                item.setY(currentFontIndex);
                item.setRotation(defaultBorderColor);
                item.setOrder(shadowColor);
                item.setScaleX(this.textInput.getShadowRadius());
                item.setScaleY(this.textInput.getShadowDx());
                item.setOpacity(this.textInput.getShadowDy());
                item.setOpacity(this.textInput.getShadowDy());
                item.setHeight(spacing);
                item.setWidth(defaultTextSize);
                TextStickerView sticker = new TextStickerView(getApplicationContext(), item.getZIndex(), item.getAlpha(), item.getWidth());
                sticker.setItem(item);
                // The typeface index comes from item.getY(), which was set to currentFontIndex a
                // few lines above.
                sticker.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[item.getY()]));
                sticker.setText(this.typedText);
                sticker.applyStyle(item.getScaleX(), item.getScaleY(), item.getOpacity(), shadowColor);
                sticker.setBorderColor(defaultBorderColor);
                sticker.refresh();
                // A new listener is set on every apply, replacing the previous one.
                collageView.setEditStateListener(new EditStateListener(this));

                // when editing an existing text sticker, the old one is replaced
                if (hasChanges) {
                    // The old sticker is removed before its replacement is added, so an edit never
                    // leaves two copies on the canvas.
                    collageView.removeSticker(selectedSticker);
                    collageView.addSticker(sticker);
                    collageView.bringToFront();
                } else {
                    collageView.addSticker(sticker);
                    collageView.bringToFront();
                }
                // Reset on both paths, so the next dialog adds a new sticker unless something sets
                // the flag again.
                hasChanges = false;
            } else {
                Toast.makeText(this, "Please Type Something", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleApplyText(View view) {
        // Runs applyTextSticker 200 ms later on the main thread. The measured size it reads is the
        // one at that moment, not at the tap.
        new Handler().postDelayed(this::applyTextSticker, 200);
    }

    /**
     * Discards the pending font choice by restoring the last applied index, then closes the dialog
     * without touching the canvas.
     */
    private void cancelTextEdit(View view) {
        try {
            resetTabColors();
            clearIconFilters();
            currentFontIndex = gridSpan;
            overlayOffset = gridSpan;
            fontAdapter.j();
            hasChanges = false;
            bottomPanel.setVisibility(View.GONE);
            editPanel.setVisibility(View.GONE);
            textDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only previews the font in the input; currentFontIndex is left unchanged. An out-of-range
     * index is caught and the typeface stays as it was.
     */
    private void applyFontTypeface(int i) {
        try {
            if (textInput != null) {
                textInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[i]));
                textInput.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
