package com.velradex.pic.frames.collage.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.velradex.pic.frames.collage.seekBar.ColorPickerSeekBar;
import com.velradex.pic.frames.collage.seekBar.DiscreteSeekBar;

import app.collage2.ActionListener;
import app.collage2.AppConstants;
import collage.LoadingDialog;
import collage.R;
import app.collage2.StickerEditText;
import collage.StickerView;
import collage.TextModel;

import java.util.ArrayList;

import app.ui.adapter.StickerAdapter;

import sticker.CollageView;
import sticker.Sticker;
import sticker.TextStickerView;

import util.AppUtils;

/**
 * Collage editor screen. It receives selection callbacks from each StickerAdapter category and
 * applies the chosen frame, overlay, background, sticker or text style to the canvas.
 */
public class MainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, StickerAdapter.BackgroundCallback, StickerAdapter.OverlayCallback, StickerAdapter.FrameCallback, StickerAdapter.EffectCallback, StickerAdapter.AnimalStickerCallback, StickerAdapter.BirthdayStickerCallback, StickerAdapter.CharacterStickerCallback, StickerAdapter.BirdStickerCallback, StickerAdapter.LoveStickerCallback, StickerAdapter.TattooStickerCallback, StickerAdapter.SmileyStickerCallback, StickerAdapter.SpectsStickerCallback, StickerAdapter.ColorCallback, StickerAdapter.StickerCallback, ActionListener {
    private DiscreteSeekBar textOpacityBar;
    private DiscreteSeekBar textSizeBar;
    private Dialog textDialog;
    private ImageView iv_art;
    private StickerEditText et_art_text;
    private TextModel textModel;
    private TextStickerView selectedSticker;
    private StickerView stickerView;
    private RelativeLayout canvasLayout;
    private FontAdapter artTextAdapter;
    private TextView titleText;
    private LinearLayout menuLayout;
    private AppConstants.CollageLayout collageMode;
    private int viewWidth;
    private int colorIndex;
    private int viewHeight;
    private DiscreteSeekBar shadowRadiusBar;
    private long doubleBackPressedTime;
    private DiscreteSeekBar borderSeekBar;
    private StickerAdapter animalsAdapter;
    private StickerAdapter birthdayAdapter;
    private StickerAdapter overlayAdapter;
    private StickerAdapter effectAdapter;
    private StickerAdapter characterAdapter;
    private StickerAdapter birdAdapter;
    private StickerAdapter loveAdapter;
    private RecyclerView fontRecycler;
    private StickerAdapter smileyAdapter;
    private StickerAdapter spectsAdapter;
    private StickerAdapter tattooAdapter;
    private StickerAdapter colorAdapter;
    private StickerAdapter backgroundAdapter;
    private Bitmap bitmap;
    private int overlayIndex;
    private LoadingDialog loadingDialog;
    private ImageView currentView;
    private LinearLayout textOptionsPanel;
    private RelativeLayout editPanel;
    private String collageType;
    private ArrayList itemList;
    private RelativeLayout rootLayout;
    private CollageView collageView;
    private ColorPickerSeekBar textColorBar;
    private ColorPickerSeekBar shadowColorBar;
    private int[] artDrawables;
    private int[] frameOverlays;
    private int[] textureResources;
    private int[] paletteStickers;
    private int[] stickerIds;
    private int[] decorResources;
    private int[] shapeIds;
    private String[] fontFiles;
    private String[] fontNames;
    private ImageView closeBtn;
    private int pageIndex;
    private boolean hasChanges;
    private int eventAction;
    private int fontIndex;
    private AppUtils appUtils;
    int[] ids;
    int[] colorIds;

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

    /**
     * Unlike frames and backgrounds, these lists have no leading "none" row, so position indexes
     * the array directly.
     */
    @Override
    public void onPaletteStickerSelected(int position) {
        addSticker(paletteStickers[position]);
    }

    @Override
    public void onFrameSelected(int position, ImageView imageView) {
        try {
            // Clears the frame image and resets photoCount to 0.
            if (position == 0) {
                iv_art.setImageResource(0);
                AppConstants.photoCount = 0;
                return;
            }
            // Position 0 is the "no frame" entry, so frame rows are shifted by one. Position 3
            // uses frameOverlays[2].
            iv_art.setImageResource(frameOverlays[position - 1]);
            // photoCount stores the chosen frame's drawable resource id, and 0 when no frame is
            // set.
            AppConstants.photoCount = frameOverlays[position - 1];

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onTextureSelected(int position) {
        addSticker(textureResources[position]);
    }

    @Override
    public void onDecorSelected(int position) {
        addSticker(decorResources[position]);
    }

    @Override
    public void onOverlaySelected(int position, ImageView imageView) {
        try {
            if (this.collageType.equals("classic")) {
                int cid = new Integer(currentView.getId());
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
            applyOverlay(imageView, this.collageType);
            // Stored one higher than the row, so picking row 0 records overlayIndex 1.
            this.overlayIndex = position + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackgroundSelected(int position, ImageView imageView) {
        try {
            if (position == 0) {
                // plain color background
                AppConstants.pageIndex = 0;
                if (this.colorAdapter.selectedColorPos == -1) {
                    this.colorAdapter.selectedColorPos = this.colorIndex;
                } else {
                    this.colorAdapter.selectedColorPos = this.colorIndex;
                }
                this.colorAdapter.notifyDataSetChanged();
                findViewById(R.id.mainLayout).setBackgroundColor(AppConstants.selectedPosition);
                return;
            }
            // tiled pattern background
            AppConstants.pageIndex = 1;
            // -1 means no swatch is highlighted, so a pattern background and a color highlight are
            // never shown together.
            this.colorAdapter.selectedColorPos = -1;
            this.colorAdapter.notifyDataSetChanged();
            // As with frames, row 0 is the plain-color entry, so pattern rows map to
            // artDrawables[position - 1].
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.artDrawables[position - 1]);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            // REPEAT on both axes tiles the bitmap across the whole layout instead of stretching
            // one copy.
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // Kept in AppConstants so the chosen pattern can be read outside this activity.
            AppConstants.backgroundDrawable = bitmapDrawable;
            findViewById(R.id.mainLayout).setBackgroundDrawable(bitmapDrawable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the text dialog preloaded with the sticker's text, color, shadow, font, size and
     * opacity. v must be a TextStickerView. Any other sticker type throws at the cast, which is
     * caught, and the dialog has already been shown by then.
     */
    public void applyTextStyle(Sticker v) {
        try {
            this.hasChanges = true;
            if (this.collageView != null) {
                // Hides the collage's on-canvas controls while text is being edited.
                this.collageView.setControlsVisible(false);
                this.collageView.refresh();
            }
            this.et_art_text.requestFocus();
            this.et_art_text.setCursorVisible(true);
            // 5 = SOFT_INPUT_STATE_ALWAYS_VISIBLE
            this.textDialog.getWindow().setSoftInputMode(5);
            this.textDialog.show();
            this.textOptionsPanel.setVisibility(View.GONE);
            this.selectedSticker = (TextStickerView) v;
            this.textModel = this.selectedSticker.getTextModel();
            this.et_art_text.setText(this.textModel.getText());
            this.et_art_text.setTextColor(this.textModel.getTextColor());
            // The model's font index is used as an index into fontFiles, so it must be in range
            // for that array.
            this.fontIndex = this.textModel.getFontIndex();
            // Redraws the font list so the row matching this sticker's font is highlighted.
            this.artTextAdapter.notifyDataSetChanged();
            this.et_art_text.setShadowLayer(this.textModel.getShadowRadius(), this.textModel.getShadowDx(), this.textModel.getShadowDy(), this.textModel.getShadowColor());
            this.et_art_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + this.fontFiles[this.fontIndex]));
            this.et_art_text.setTextSize(this.textModel.getTextSize());
            this.textSizeBar.setProgress(this.textModel.getTextSize());
            this.textOpacityBar.setProgress(this.textModel.getTextOpacity());
            this.textColorBar.setProgress(this.textModel.getTextColorProgress());
            this.shadowColorBar.setProgress(this.textModel.getShadowColorProgress());
            // Places the cursor after the last character.
            this.et_art_text.setSelection(this.et_art_text.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Dismissing a shown loading dialog on pause keeps it from staying attached to the
            // activity's window while the activity is not in front.
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Splits loading into three steps. onPreExecute builds the category adapters on the UI thread,
     * doInBackground renders the color swatches off it, and onPostExecute attaches every adapter
     * to its RecyclerView back on the UI thread.
     */
    class LoadStickersTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                MainActivity.setBackgroundAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getBackgroundIds(MainActivity.this), AppConstants.ItemCategory.BACKGROUND, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.setAnimalsAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getAnimalsIds(MainActivity.this), AppConstants.ItemCategory.STICKER_ANIMALS, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.setBirthdayAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getBirthdayIds(MainActivity.this), AppConstants.ItemCategory.STICKER_BIRTHDAY, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.setCharacterAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getCharacterIds(MainActivity.this), AppConstants.ItemCategory.STICKER_CHARACTER, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.setBirdAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getBirdIds(MainActivity.this), AppConstants.ItemCategory.STICKER_BIRD, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.setLoveAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getLoveIds(MainActivity.this), AppConstants.ItemCategory.STICKER_LOVE, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.setSmileyAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getSmileyIds(MainActivity.this), AppConstants.ItemCategory.STICKER_SMILEY, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.setSpectsAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getSpectsIds(MainActivity.this), AppConstants.ItemCategory.STICKER_SPECTS, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.setTattooAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, MainActivity.getTattooIds(MainActivity.this), AppConstants.ItemCategory.STICKER_TATTOO, MainActivity.getItemSize(MainActivity.this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void showStickers(String string) {
            super.onPostExecute(string);
            try {
                // The color adapter set in loadStickers is attached here, so this step depends on
                // doInBackground having finished.
                MainActivity.getColorRecycler(MainActivity.this).setAdapter(MainActivity.getColorAdapter(MainActivity.this));
                MainActivity.getFrameRecycler(MainActivity.this).setAdapter(new StickerAdapter(MainActivity.this, MainActivity.getFrameIds(MainActivity.this), AppConstants.ItemCategory.FRAMES, MainActivity.getItemSize(MainActivity.this)));
                MainActivity.getStickerRecycler(MainActivity.this).setAdapter(new StickerAdapter(MainActivity.this, MainActivity.getStickerList(MainActivity.this), AppConstants.ItemCategory.STICKERS, "casey"));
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
         * Runs on the background thread and reads colorIds[0] through colorIds[19], so colorIds
         * must hold at least 20 entries. The color adapter is rebuilt on every pass, and only the
         * last one, wrapping all 20 swatches, is kept.
         */
        protected String loadStickers(Void... voidArr) {
            try {
                ArrayList<Bitmap> artStikerList = new ArrayList<>();
                for (int index = 0; index < 20; index++) {
                    artStikerList.add(MainActivity.createColorBitmap(MainActivity.this, ContextCompat.getColor(MainActivity.this, MainActivity.this.colorIds[index])));
                    MainActivity.setColorAdapter(MainActivity.this, new StickerAdapter(MainActivity.this, artStikerList, AppConstants.ItemCategory.STICKER_COLOR));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only passed through to showStickers. Nothing reads its value.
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

    private class EditorActionHandler implements TextView.OnEditorActionListener {

        private void showPanels() {
            try {
                MainActivity.getTextToolsLayout(MainActivity.this).setVisibility(View.VISIBLE);
                MainActivity.getMenuLayout(MainActivity.this).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onEditorAction(final TextView textView, int i, KeyEvent keyEvent) {
            // 6 = EditorInfo.IME_ACTION_DONE
            if (i != 6) {
                return false;
            }
            try {
                ((InputMethodManager) textView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                MainActivity.getTextEditor(MainActivity.this).setCursorVisible(false);
                MainActivity.this.clearBottomIconFilters();
                // A Handler made without a Looper binds to the calling thread, which is the UI
                // thread here. The panels are shown 100 ms later from that thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showPanels();
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Lists the fonts, each drawn in its own typeface. The item count follows the array given to
     * the constructor, while binding reads the activity's font name and font path arrays at the
     * same position, so both must be at least as long.
     */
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

        private void onFontClicked(int position, View view) {
            MainActivity.setSelectedFontIndex(MainActivity.this, position);
            // Applies the font through the stored index, so the preview and the highlight always
            // read the same value.
            MainActivity.applyFontAt(MainActivity.this, MainActivity.getSelectedFontIndex(MainActivity.this));
            // A full refresh rebinds every row, so the old selection loses its highlight and the
            // new one gains it.
            notifyDataSetChanged();
        }

        public void bindFont(FontViewHolder fontViewHolder, final int position) {
            try {
                fontViewHolder.titleView.setText(MainActivity.getFontNames(MainActivity.this)[position]);
                // A new Typeface is created from assets on every bind. Each file is looked up
                // under the assets "fonts/" folder.
                fontViewHolder.titleView.setTypeface(Typeface.createFromAsset(MainActivity.this.getAssets(), "fonts/" + MainActivity.getFontPaths(MainActivity.this)[position]));
                // The listener captures the position at bind time. Rows stay correct because every
                // selection change rebinds them all.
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
            return this.fonts.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindFont((FontViewHolder) viewHolder, i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If the text dialog is still open on return, the cursor is restored and both panels
            // stay hidden, matching the state applyTextStyle sets.
            if (this.textDialog != null && this.textDialog.isShowing()) {
                this.et_art_text.setCursorVisible(true);
                this.textOptionsPanel.setVisibility(View.GONE);
                this.editPanel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
