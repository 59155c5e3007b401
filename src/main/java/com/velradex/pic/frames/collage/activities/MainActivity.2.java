package com.velradex.pic.frames.collage.activities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.collage2.ActionListener;
import app.collage2.AppConstants;
import app.collage2.SlotFlags;
import app.collage2.StickerEditText;
import collage.StickerView;
import app.image.BitmapFilters;
import image.ImageDecoder;
import app.ui.adapter.StickerAdapter;

import java.util.ArrayList;

/**
 * Collage editor screen. Slot images live in static AppConstants fields, not in the activity, so
 * they outlive this instance. overlayBitmap1 to 7 hold the decoded photo for each slot, and
 * overlayBitmap9 to 15 hold their filtered copies.
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity
        implements
        SeekBar.OnSeekBarChangeListener,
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

    private AppCompatImageView flipButton;
    private AppCompatImageView deleteButton;

    private ImageView previewImage;

    // Sticker effects
    private StickerView stickerView = null;

    // RecyclerView
    private RecyclerView patternRecycler;
    /**
     * Static, so it is shared by all instances and read from the background task. 0 means no slot
     * is selected; 1 to 7 are the slots.
     */
    public static int menuSelection;
    private StickerEditText textInput;

    private ArrayList colorList;
    private ArrayList selectedItems;
    private int gridSpan;
    // Options
    private StickerAdapter patternAdapter;
    private StickerAdapter shapeAdapter;
    private StickerAdapter strokeAdapter;
    private StickerAdapter fontStyleAdapter;
    private StickerAdapter effectAdapter;
    private StickerAdapter colorAdapter2;
    private int shadowColor;
    // Fields
    private Bitmap previewBitmap;
    private Bitmap backgroundBitmap;
    private ImageView clickedIcon;

    private RelativeLayout contentLayout;
    private AppCompatImageView backgroundIcon;
    private AppCompatImageView filterIcon;
    private AppCompatImageView borderIcon;
    private AppCompatImageView effectIcon;
    private AppCompatImageView colorIcon;

    private AppCompatImageView shareButton;

    // Label textviews
    private TextView labelOne;
    private TextView filterLabel;
    private TextView borderLabel;
    private TextView effectLabel;
    private TextView colorLabel;
    /**
     * Keeps at most one sticker in edit mode. The previous sticker leaves edit mode before the new
     * one enters it.
     */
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

    /**
     * Decodes the picked image into the static slot bitmap for imageId 0 to 6, which is
     * overlayBitmap1 to overlayBitmap7; any other imageId does nothing. Each case follows the same
     * order: decode, retry smaller on OutOfMemoryError, restore the decoder limit, then apply the
     * stored rotation. Failures are only logged, so callers must check the slot bitmap for null.
     * imageId counts from 0, while menuSelection numbers the same slots from 1.
     */
    private void loadSelectedImage(int imageId, Uri imageUri) {
        switch (imageId) {
            // Slot1
            case 0:
                try {
                    AppConstants.overlayBitmap1 =
                            ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    // ImageDecoder.maxDimension is a static value shared by every decode. Lowering
                    // it to 256 for the retry affects any decode that runs before it is put back.
                    // Once this catch is entered, the reset below always restores 512.
                    ImageDecoder.maxDimension = 256;
                    try {
                        AppConstants.overlayBitmap1 =
                                ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();

                        ImageDecoder.maxDimension = 512;
                        // runOnUiThread posts the toast to the main thread, or runs it at once if
                        // already there, so this also works when loading from a worker thread.
                        // Each slot calls its own toast method.
                        runOnUiThread(() -> showPromptToast());
                    }
                    // This runs whether or not the retry succeeded. If both decodes ran out of
                    // memory, overlayBitmap1 keeps whatever it held before, because neither
                    // assignment completed. The null check below may therefore still see an older
                    // image.
                    ImageDecoder.maxDimension = 512; // Reset ImageDecoder size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap1 != null) {

                    int imageRotation = ImageDecoder.getRotation(getApplicationContext(), imageUri);
                    // Only the three quarter-turn values cause a rotation. 0, or any other value
                    // returned by getRotation, leaves the bitmap as decoded.
                    if (imageRotation == 270 || imageRotation == 180 || imageRotation == 90) {

                        Matrix rotationMatrix = new Matrix();
                        rotationMatrix.setRotate(imageRotation);

                        // createBitmap with a matrix builds a new bitmap, and the true flag
                        // filters the pixels during the transform. Any non-memory exception is
                        // caught below and leaves the unrotated bitmap in place.
                        try {
                            AppConstants.overlayBitmap1 =
                                    Bitmap.createBitmap(AppConstants.overlayBitmap1,
                                            0, 0, AppConstants.overlayBitmap1.getWidth(),
                                            AppConstants.overlayBitmap1.getHeight(),
                                            rotationMatrix, true);
                        } catch (OutOfMemoryError e) { e.printStackTrace();

                            // When the full-size rotation runs out of memory, this retry passes
                            // half the width and half the height as the source rectangle from
                            // (0,0), so it rotates only the top-left quarter of the decoded image.
                            // For example, a 1000x800 bitmap rotated 90 degrees comes out 400x500
                            // here, not 800x1000. If this also fails, the field keeps the
                            // unrotated bitmap.
                            try {
                                AppConstants.overlayBitmap1 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap1,
                                                0, 0, AppConstants.overlayBitmap1.getWidth() / 2,
                                                AppConstants.overlayBitmap1.getHeight() / 2,
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 2 repeats the decode, retry and rotate steps of slot 1, writing to
            // overlayBitmap2.
            case 1:
                try {
                    AppConstants.overlayBitmap2 =
                            ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    // Same shared limit as in slot 1; the reset below must stay after this retry.
                    ImageDecoder.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap2 =
                                ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();
                        ImageDecoder.maxDimension = 512;
                        runOnUiThread(() -> showHintToast());
                    }

                    ImageDecoder.maxDimension = 512; // Reset ImageDecoder size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap2 != null) {

                    int imageRotation = ImageDecoder.getRotation(getApplicationContext(), imageUri);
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
                            // As in slot 1, this retry rotates only the top-left quarter of the
                            // image.
                            try {
                                AppConstants.overlayBitmap2 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap2, 0, 0,
                                                AppConstants.overlayBitmap2.getWidth() / 2,
                                                AppConstants.overlayBitmap2.getHeight() / 2,
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 3 repeats the same steps, writing to overlayBitmap3.
            case 2:
                try {
                    AppConstants.overlayBitmap3 =
                            ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageDecoder.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap3 =
                                ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();

                        ImageDecoder.maxDimension = 512;
                        runOnUiThread(() -> showErrorToast());
                    }

                    ImageDecoder.maxDimension = 512; // Reset ImageDecoder size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap3 != null) {

                    int imageRotation = ImageDecoder.getRotation(getApplicationContext(), imageUri);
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
                            try {
                                AppConstants.overlayBitmap3 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap3, 0, 0,
                                                AppConstants.overlayBitmap3.getWidth() / 2,
                                                AppConstants.overlayBitmap3.getHeight() / 2,
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 4 repeats the same steps, writing to overlayBitmap4.
            case 3:
                try {
                    AppConstants.overlayBitmap4 =
                            ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageDecoder.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap4 =
                                ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();

                        ImageDecoder.maxDimension = 512;
                        runOnUiThread(() -> showSuccessToast());
                    }

                    ImageDecoder.maxDimension = 512; // Reset ImageDecoder size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap4 != null) {

                    int imageRotation = ImageDecoder.getRotation(getApplicationContext(), imageUri);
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
                            try {
                                AppConstants.overlayBitmap4 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap4, 0, 0,
                                                AppConstants.overlayBitmap4.getWidth() / 2,
                                                AppConstants.overlayBitmap4.getHeight() / 2,
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 5 repeats the same steps, writing to overlayBitmap5.
            case 4:
                try {
                    AppConstants.overlayBitmap5 =
                            ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageDecoder.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap5 =
                                ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();

                        ImageDecoder.maxDimension = 512;
                        runOnUiThread(() -> showNoticeToast());
                    }

                    ImageDecoder.maxDimension = 512; // Reset ImageDecoder size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap5 != null) {

                    int imageRotation = ImageDecoder.getRotation(getApplicationContext(), imageUri);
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
                            try {
                                AppConstants.overlayBitmap5 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap5, 0, 0,
                                                AppConstants.overlayBitmap5.getWidth() / 2,
                                                AppConstants.overlayBitmap5.getHeight() / 2,
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 6 repeats the same steps, writing to overlayBitmap6.
            case 5:
                try {
                    AppConstants.overlayBitmap6 =
                            ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageDecoder.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap6 =
                                ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();

                        ImageDecoder.maxDimension = 512;
                        runOnUiThread(() -> showAlertToast());
                    }

                    ImageDecoder.maxDimension = 512; // Reset ImageDecoder size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap6 != null) {

                    int imageRotation = ImageDecoder.getRotation(getApplicationContext(), imageUri);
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
                            try {
                                AppConstants.overlayBitmap6 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap6, 0, 0,
                                                AppConstants.overlayBitmap6.getWidth() / 2,
                                                AppConstants.overlayBitmap6.getHeight() / 2,
                                                rotationMatrix, true);
                            } catch (OutOfMemoryError f) { f.printStackTrace(); }

                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                break;

            // Slot 7 repeats the same steps, writing to overlayBitmap7.
            case 6:
                try {
                    AppConstants.overlayBitmap7 =
                            ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                } catch (OutOfMemoryError e) { e.printStackTrace();

                    ImageDecoder.maxDimension = 256;

                    try {

                        AppConstants.overlayBitmap7 =
                                ImageDecoder.decodeBitmap(getApplicationContext(), imageUri);
                    } catch (OutOfMemoryError f) { f.printStackTrace();

                        ImageDecoder.maxDimension = 512;
                        runOnUiThread(() -> showStatusToast());
                    }

                    ImageDecoder.maxDimension = 512; // Reset ImageDecoder size to 512
                }
                // Get image orientation
                if (AppConstants.overlayBitmap7 != null) {

                    int imageRotation = ImageDecoder.getRotation(getApplicationContext(), imageUri);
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
                            // As in slot 1, this retry rotates only the top-left quarter; if it
                            // fails, the unrotated bitmap stays.
                            try {
                                AppConstants.overlayBitmap7 =
                                        Bitmap.createBitmap(AppConstants.overlayBitmap7, 0, 0,
                                                AppConstants.overlayBitmap7.getWidth() / 2,
                                                AppConstants.overlayBitmap7.getHeight() / 2,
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

    /**
     * Returns the field itself, not a copy, so callers share and can modify the same list.
     */
    static ArrayList getSelectedItems(MainActivity activity) {
        return activity.selectedItems;
    }

    /**
     * Filters the selected slot on a worker thread and redraws it afterwards. The static
     * menuSelection picks the slot and is read separately in doInBackground and in onPostExecute,
     * so it must not change while the task runs. flag must not be null, because equals on null
     * throws inside onPostExecute before the loader is dismissed.
     */
    private void applyFilterAsync(ImageView view, String flag) {
        new AsyncTask<String, Integer, String>() {
            @Override
            protected void onPreExecute() {
                try {
                    // The loader is shown only if it is not already showing, so back-to-back calls
                    // do not show it twice. A failure here is logged and the task still runs.
                    if (getAssetLoader(MainActivity.this) != null &&
                            !getAssetLoader(MainActivity.this).isShowing())
                        getAssetLoader(MainActivity.this).show();
                } catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // menuSelection 1 to 7 selects a slot. The source is overlayBitmap1 to 7 and
                    // the filtered result goes to overlayBitmap9 to 15, an offset of 8, so the
                    // unfiltered original stays available for applying another filter. 0 means no
                    // slot is selected; any other value does nothing here.
                    switch (MainActivity.menuSelection) {

                        case 0:
                            // doInBackground runs on a worker thread, so the toast has to be
                            // posted to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MainActivity.this.getApplicationContext(),
                                            "please select the gallery image to apply color effects",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;

                        // Slot1
                        case 1:
                            // Slot 1 is menuSelection 1 here but imageId 0 in loadSelectedImage.
                            AppConstants.overlayBitmap9 =
                                    BitmapFilters.applyFilter(
                                            MainActivity.this.getTabIndex(MainActivity.this),
                                            AppConstants.overlayBitmap1);
                            break;

                        // Slot2
                        case 2:
                            AppConstants.overlayBitmap10 =
                                    BitmapFilters.applyFilter(
                                            MainActivity.this.getTabIndex(MainActivity.this),
                                            AppConstants.overlayBitmap2);
                            break;

                        // Slot3
                        case 3:
                            AppConstants.overlayBitmap11 =
                                    BitmapFilters.applyFilter(
                                            MainActivity.this.getTabIndex(MainActivity.this),
                                            AppConstants.overlayBitmap3);
                            break;

                        // Slot4
                        case 4:
                            AppConstants.overlayBitmap12 =
                                    BitmapFilters.applyFilter(
                                            MainActivity.this.getTabIndex(MainActivity.this),
                                            AppConstants.overlayBitmap4);
                            break;

                        // Slot5
                        case 5:
                            AppConstants.overlayBitmap13 =
                                    BitmapFilters.applyFilter(
                                            MainActivity.this.getTabIndex(MainActivity.this),
                                            AppConstants.overlayBitmap5);
                            break;

                        // Slot6
                        case 6:
                            AppConstants.overlayBitmap14 =
                                    BitmapFilters.applyFilter(
                                            MainActivity.this.getTabIndex(MainActivity.this),
                                            AppConstants.overlayBitmap6);
                            break;

                        // Slot7
                        case 7:
                            AppConstants.overlayBitmap15 =
                                    BitmapFilters.applyFilter(
                                            MainActivity.this.getTabIndex(MainActivity.this),
                                            AppConstants.overlayBitmap7);
                            break;
                    }
                } catch (Exception e) { e.printStackTrace(); }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                try {
                    // For "cross", scaleToFill is cleared before the switch, so it applies to
                    // every slot and not only to slot 1.
                    if (flag.equals("cross")) {
                        getThumbnailAdapter(MainActivity.this).scaleToFill = false;
                    }

                    // A menuSelection of 0, or one outside 1 to 7, redraws no slot, but the color
                    // filter is still cleared and the loader is still dismissed.
                    switch (MainActivity.menuSelection) {
                        // Slot1
                        case 1:
                            // The slot flag is set even if filtering failed or produced nothing.
                            // It is then passed to drawMaskedSlot together with the original and
                            // the filtered bitmap.
                            SlotFlags.slotFlag1 = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap1,
                                            getThumbnailAdapter(MainActivity.this).slotView1,
                                            getThumbnailAdapter(MainActivity.this).slotHelper1.getMatrix(),
                                            AppConstants.overlayBitmap1,
                                            AppConstants.overlayBitmap9,
                                            SlotFlags.slotFlag1);
                            } else if (flag.equals("shapes")) {
                                // Only slot 1 handles "shapes" separately; on the other slots
                                // "shapes" falls through to the plain highlightSlot call.
                                getThumbnailAdapter(MainActivity.this).scaleToFill = false;
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot2
                        case 2:
                            SlotFlags.slotFlag2 = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap2,
                                            getThumbnailAdapter(MainActivity.this).slotView2,
                                            getThumbnailAdapter(MainActivity.this).slotHelper2.getMatrix(),
                                            AppConstants.overlayBitmap2,
                                            AppConstants.overlayBitmap10,
                                            SlotFlags.slotFlag2);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot3
                        case 3:
                            SlotFlags.slotFlag3 = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap3,
                                            getThumbnailAdapter(MainActivity.this).slotView3,
                                            getThumbnailAdapter(MainActivity.this).slotHelper3.getMatrix(),
                                            AppConstants.overlayBitmap3,
                                            AppConstants.overlayBitmap11,
                                            SlotFlags.slotFlag3);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot4
                        case 4:
                            SlotFlags.slotFlag4 = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap4,
                                            getThumbnailAdapter(MainActivity.this).slotView4,
                                            getThumbnailAdapter(MainActivity.this).slotHelper4.getMatrix(),
                                            AppConstants.overlayBitmap4,
                                            AppConstants.overlayBitmap12,
                                            SlotFlags.slotFlag4);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot5
                        case 5:
                            SlotFlags.slotFlag5 = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap5,
                                            getThumbnailAdapter(MainActivity.this).slotView5,
                                            getThumbnailAdapter(MainActivity.this).slotHelper5.getMatrix(),
                                            AppConstants.overlayBitmap5,
                                            AppConstants.overlayBitmap13,
                                            SlotFlags.slotFlag5);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot6
                        case 6:
                            SlotFlags.slotFlag6 = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap6,
                                            getThumbnailAdapter(MainActivity.this).slotView6,
                                            getThumbnailAdapter(MainActivity.this).slotHelper6.getMatrix(),
                                            AppConstants.overlayBitmap6,
                                            AppConstants.overlayBitmap14,
                                            SlotFlags.slotFlag6);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;

                        // Slot7
                        case 7:
                            SlotFlags.slotFlag7 = true;
                            if (flag.equals("cross")) {
                                if (getThumbnailAdapter(MainActivity.this) != null)
                                    getThumbnailAdapter(MainActivity.this).drawMaskedSlot(
                                            getThumbnailAdapter(MainActivity.this).slotBitmap7,
                                            getThumbnailAdapter(MainActivity.this).slotView7,
                                            getThumbnailAdapter(MainActivity.this).slotHelper7.getMatrix(),
                                            AppConstants.overlayBitmap7,
                                            AppConstants.overlayBitmap15,
                                            SlotFlags.slotFlag7);
                            } else
                                getThumbnailAdapter(MainActivity.this).highlightSlot(menuSelection);
                            break;
                    }

                    // Kept in its own try so that a missing drawable on view cannot skip the
                    // loader dismissal below.
                    try {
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
}
