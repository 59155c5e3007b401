package com.velradex.pic.frames.collage.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputFilter;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.velradex.pic.frames.collage.seekBar.ColorPickerSeekBar;
import com.velradex.pic.frames.collage.seekBar.DiscreteSeekBar;

import app.collage2.ActionListener;
import app.collage2.AppConstants;
import app.collage2.CollageItem;
import core.LoadingDialog;
import core.R;
import app.collage2.StickerEditText;
import core.StickerView;

import app.ui.adapter.StickerAdapter;

import editor.EditorHelper;

import result.Result;

import sticker.CollageView;
import sticker.TextStickerView;

import java.util.ArrayList;

/**
 * Main collage editor screen. It receives the picks from every StickerAdapter list and hosts the
 * full-screen text editing dialog.
 */
public class MainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, StickerAdapter.BackgroundCallback, StickerAdapter.OverlayCallback, StickerAdapter.FrameCallback, StickerAdapter.EffectCallback, StickerAdapter.AnimalStickerCallback, StickerAdapter.BirthdayStickerCallback, StickerAdapter.CharacterStickerCallback, StickerAdapter.BirdStickerCallback, StickerAdapter.LoveStickerCallback, StickerAdapter.TattooStickerCallback, StickerAdapter.SmileyStickerCallback, StickerAdapter.SpectsStickerCallback, StickerAdapter.ColorCallback, StickerAdapter.StickerCallback, ActionListener {
    /**
     * Static, so the value is shared by every instance of this activity and outlives any single
     * one.
     */
    public static int menuSelection;
    public static boolean isBusy;
    private DiscreteSeekBar shadowSeekBar;
    private DiscreteSeekBar opacitySeekBar;
    private Dialog textDialog;
    private StickerEditText textInput;
    private CollageItem textModel;
    private TextStickerView selectedSticker;
    private StickerView stickerView;
    private RelativeLayout canvasLayout;
    private FontListAdapter fontAdapter;
    private TextView filterLabel;
    private LinearLayout toolsLayout;
    private TextView layoutLabel;
    private AppConstants.CollageLayout collageMode;
    private TextView borderLabel;
    private TextView textLabel;
    private TextView colorLabel;
    private int selectedFontIndex;
    private int colorIndex;
    private TextView effectLabel;
    private int currentColorIndex;
    private TextView stickerLabel;
    private DiscreteSeekBar borderSeekBar;
    private long lastClickTime;
    private TextView backgroundLabel;
    private DiscreteSeekBar frameOpacitySeekBar;
    private StickerAdapter bgAdapter;
    private StickerAdapter frameAdapter;
    private RecyclerView fontRecycler;
    private StickerAdapter shadowAdapter;
    private RecyclerView frameRecycler;
    private StickerAdapter overlayAdapter;
    private RecyclerView bgRecycler;
    private StickerAdapter textAdapter;
    private StickerAdapter textColorAdapter;
    private RecyclerView stickerRecycler;
    private StickerAdapter borderAdapter;
    private RecyclerView patternRecycler;
    private StickerAdapter patternAdapter;
    private RecyclerView colorRecycler;
    private StickerAdapter colorAdapter;
    private StickerAdapter fontStyleAdapter;
    private StickerAdapter shapeAdapter;
    private RecyclerView fontListRecycler;
    private StickerAdapter toolAdapter;
    private Bitmap previewBitmap;
    private ArrayList historyList;
    private LinearLayout fontPanel;
    private LinearLayout colorPanel;
    private LinearLayout bottomPanel;
    private RelativeLayout editPanel;
    private RelativeLayout actionPanel;
    private ViewFlipper pageFlipper;
    private ArrayList selectedItems;
    private AppCompatImageView keyboardButton;
    private RelativeLayout contentLayout;
    private AppCompatImageView backgroundButton;
    private RelativeLayout collageContainer;
    private AppCompatImageView fontButton;
    private CollageView collageView;
    private AppCompatImageView colorButton;
    private AppCompatImageView doneButton;
    private ColorPickerSeekBar textColorSeekBar;
    private RecyclerView layerRecycler;
    private ColorPickerSeekBar shadowColorBar;
    private int[] colorPalette;
    private int[] sizeValues;
    private int[] alphaValues;
    private int[] gradientColors;
    private int[] galleryIds;
    private int[] spacingValues;
    private int[] shapeValues;
    private int[] borderValues;
    private String[] fontFiles;
    private String[] fontFileNames;
    private ImageView clickedIcon;
    private int shadowOffset;
    private int shadowColor;
    private boolean hasChanges;
    private int currentFontIndex;
    private int overlayOffset;
    private int gridSpan;
    private EditorHelper editorHelper;
    int[] layoutIds;
    int[] colorValues;

    /**
     * Finishes typing when the keyboard's done action fires. It hides the keyboard, hides the
     * cursor and brings the option panels back.
     */
    private class EditorActionHandler implements TextView.OnEditorActionListener {
        /**
         * Shows bottomPanel and toolsLayout again; those are the views the two getters below
         * return.
         */
        private void restoreViews() {
            try {
                MainActivity.getTextOptionsPanel(MainActivity.this).setVisibility(View.VISIBLE);
                MainActivity.getColorOptionsPanel(MainActivity.this).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 6 is the "done" IME action
            if (actionId != 6) {
                // Any other action returns false, so the default handling still runs for it.
                return false;
            }
            try {
                ((InputMethodManager) v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                MainActivity.getTextInput(MainActivity.this).setCursorVisible(false);
                MainActivity.this.clearBottomIconFilters();
                // The panels come back 100 ms later, not at once. The new Handler binds to the
                // thread running this listener, so the delayed call runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        EditorActionHandler.this.restoreViews();
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the done action, so no default handling follows it.
            return true;
        }

    }

    // Tab index 0..7 shows flipper pages 6..13
    private void showFlipperPage(int index) {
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
            // Any index outside 0..7 leaves the displayed page unchanged.
            default:
                return;
        }
    }

    /**
     * These static accessors take the activity as an argument. They let the inner and anonymous
     * classes reach private state through MainActivity.xxx(MainActivity.this).
     */
    static int getShadowColor(MainActivity activity) {
        return activity.shadowColor;
    }

    /**
     * Shows the loading dialog, waits 1.5 s off the UI thread, sets the flag and then dismisses
     * the dialog. onPreExecute and onPostExecute run on the UI thread, before and after
     * doInBackground.
     */
    private void showLoadingDialog() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    Thread.sleep(1500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // applyFlag runs on the worker thread, not the UI thread.
                MainActivity.applyFlag(MainActivity.this, true);
                // onPostExecute receives this string but never reads it.
                return "You are at PostExecute";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // The null check and the isShowing check stop dismiss from running on a dialog
                    // that was never created or is already closed.
                    if (MainActivity.getLoadingDialog(MainActivity.this) != null && MainActivity.getLoadingDialog(MainActivity.this).isShowing()) {
                        MainActivity.getLoadingDialog(MainActivity.this).dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                try {
                    // The dialog is shown only if it exists and is not already on screen, so a
                    // second call does not show it twice.
                    if (MainActivity.getLoadingDialog(MainActivity.this) != null && !MainActivity.getLoadingDialog(MainActivity.this).isShowing()) {
                        MainActivity.getLoadingDialog(MainActivity.this).show();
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
        // Returns the array itself, so changes made by a caller are visible here too.
        return activity.spacingValues;
    }

    // 110x110 bitmap with a filled circle of the given color in its middle
    private Bitmap createCircleBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888);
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
        // The circle is centred in the 110 px square with radius 30. It spans 25..85 on each axis
        // and leaves a 25 px transparent margin on every side.
        canvas.drawCircle(55.0f, 55.0f, 30.0f, p);
        return workingBitmap;
    }

    // Builds the full-screen text editing dialog and wires its controls
    private void showEditDialog() {
        try {
            this.textDialog = new Dialog(this);
            // 1 is Window.FEATURE_NO_TITLE. Android only accepts it before setContentView.
            this.textDialog.requestWindowFeature(1);
            View v = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.dialog_text_editor, null);
            this.textDialog.setContentView(v);
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
            this.textDialog.getWindow().getAttributes().width = -1;
            this.textDialog.getWindow().getAttributes().height = -1;
            // 16 is Gravity.CENTER_VERTICAL.
            this.textDialog.getWindow().setGravity(16);
            // A colour of 0 is fully transparent, so only the inflated layout is visible.
            this.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Back and outside taps do not close the dialog; the close and done buttons are the
            // way out.
            this.textDialog.setCancelable(false);
            this.contentLayout = (RelativeLayout) this.textDialog.findViewById(R.id.text_container);
            AppCompatImageView cancelEditButton = (AppCompatImageView) this.textDialog.findViewById(R.id.close_button);
            this.textInput = new StickerEditText(this);
            this.textInput.setOnEditorActionListener(new EditorActionHandler());
            // -2 is WRAP_CONTENT. Rule 3 (below, next line) is RelativeLayout.BELOW and rule 14 is
            // CENTER_HORIZONTAL.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(3, R.id.text_anchor);
            params.addRule(14);
            params.topMargin = 20;
            this.textInput.setLayoutParams(params);
            this.textInput.setTextColor(ContextCompat.getColor(this, R.color.text_color));
            // 17 is Gravity.CENTER.
            this.textInput.setGravity(17);
            this.textInput.setHint("Type here");
            this.textInput.setTextSize(40.0f);
            this.textInput.setBackground(null);
            // Input is capped at 20 characters; longer pastes are cut at 20.
            this.textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // 524288 (0x80000) is InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS.
            this.textInput.setInputType(524288);
            this.textInput.setHintTextColor(ContextCompat.getColor(this, R.color.text_color));
            this.contentLayout.addView(this.textInput);
            this.textInput.setCursorVisible(true);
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
            // 3 columns; orientation 1 is RecyclerView.VERTICAL, not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, 1, false);
            this.fontListRecycler.setLayoutManager(gridLayoutManager);
            this.fontAdapter = new FontListAdapter(this, this.fontFiles);
            this.fontListRecycler.setAdapter(this.fontAdapter);
            // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard opens whenever the dialog
            // window gains focus.
            this.textDialog.getWindow().setSoftInputMode(5);
            this.keyboardButton.setOnClickListener(view -> showKeyboard(view));
            this.backgroundButton.setOnClickListener(view -> showBackgroundPanel(view));
            this.fontButton.setOnClickListener(view -> showFontPanel(view));
            this.colorButton.setOnClickListener(view -> showColorPanel(view));
            this.textInput.setOnTouchListener((view, event) -> onPreviewTouch(view, event));
            this.doneButton.setOnClickListener(view -> scheduleApplyText(view));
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
                        // While the field is blank after trimming, the colour goes to the hint so
                        // the pick stays visible. Otherwise it goes to the typed text.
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
                        // The shadow radius is fixed at 1.5 and dx and dy both use shadowOffset,
                        // so the shadow always falls diagonally down-right for positive offsets.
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
                        // The int cast truncates. For example, progress 15 gives 30 / 20 = 1.5 and
                        // stores 1, and progress 9 gives 0.9 and stores 0.
                        MainActivity.setShadowRadius(MainActivity.this, (int) (progress * 2 / 20.0f));
                        MainActivity.setScaleValue(MainActivity.this, progress);
                        MainActivity.applyIndexPair(MainActivity.this, MainActivity.getShadowOffset(MainActivity.this), MainActivity.getShadowColor(MainActivity.this));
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
                        MainActivity.setRotationValue(MainActivity.this, progress);
                        MainActivity.applyTextIndex(MainActivity.this, progress);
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
        return activity.stickerRecycler;
    }

    static StickerAdapter getShadowAdapter(MainActivity activity) {
        return activity.shadowAdapter;
    }

    static int[] getShapeValues(MainActivity activity) {
        return activity.shapeValues;
    }

    private void resetTabColors() {
        try {
            // Every tab label goes back to the same grey, #484848, so a newly selected tab can be
            // highlighted on its own.
            this.filterLabel.setTextColor(Color.parseColor("#484848"));
            this.layoutLabel.setTextColor(Color.parseColor("#484848"));
            this.borderLabel.setTextColor(Color.parseColor("#484848"));
            this.textLabel.setTextColor(Color.parseColor("#484848"));
            this.colorLabel.setTextColor(Color.parseColor("#484848"));
            this.effectLabel.setTextColor(Color.parseColor("#484848"));
            this.stickerLabel.setTextColor(Color.parseColor("#484848"));
            this.backgroundLabel.setTextColor(Color.parseColor("#484848"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static StickerAdapter getOverlayAdapter(MainActivity activity) {
        return activity.overlayAdapter;
    }

    /**
     * Returns toolsLayout, the view with id tools_layout in the text dialog.
     */
    static LinearLayout getColorOptionsPanel(MainActivity activity) {
        return activity.toolsLayout;
    }

    private Bitmap flipBitmapHorizontally(Bitmap src) {
        Matrix matrix = new Matrix();
        // preScale(-1, 1) mirrors across the vertical axis. createBitmap returns a new filtered
        // bitmap and leaves src unchanged.
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    static StickerAdapter getTextAdapter(MainActivity activity) {
        return activity.textAdapter;
    }

    /**
     * Returns bottomPanel, the view with id bottom_panel in the text dialog.
     */
    static LinearLayout getTextOptionsPanel(MainActivity activity) {
        return activity.bottomPanel;
    }

    static StickerAdapter getTextColorAdapter(MainActivity activity) {
        return activity.textColorAdapter;
    }

    static StickerEditText getTextInput(MainActivity activity) {
        return activity.textInput;
    }

    private static Result createEmptyResult() {
        return Result.fromText("");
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

    private void showPromptToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), 0).show();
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

    private void showHintToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), 0).show();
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

    private void showErrorToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), 0).show();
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

    private void showSuccessToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), 0).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static RecyclerView getColorRecycler(MainActivity activity) {
        return activity.colorRecycler;
    }

    /**
     * Returns collageContainer.
     */
    static RelativeLayout getStickerLayout(MainActivity activity) {
        return activity.collageContainer;
    }

    private void showNoticeToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), 0).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static StickerAdapter getToolAdapter(MainActivity activity) {
        return activity.toolAdapter;
    }

    static Dialog getEditDialog(MainActivity activity) {
        return activity.textDialog;
    }

    private void showAlertToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), 0).show();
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

    private void showStatusToast() {
        try {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_message), 0).show();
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

    /**
     * Selection controls and sticker edit mode are turned off and the canvas is invalidated before
     * saveAndShare, so the next draw of the canvas leaves them out.
     */
    private void onEditFinished(View v) {
        try {
            clearIconBackgrounds();
            clearIconFilters();
            resetTabColors();
            // INVISIBLE keeps the flipper's space in the layout, unlike GONE.
            this.pageFlipper.setVisibility(View.INVISIBLE);
            if (this.collageView != null) {
                this.collageView.setControlsVisible(false);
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

    /**
     * Resets the icon and tab state before finish() closes this activity.
     */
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
}
