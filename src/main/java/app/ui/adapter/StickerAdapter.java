/*
 * Drives one RecyclerView picker for backgrounds, effects, overlays, colours, frames and several
 * sticker packs. The chosen constructor fixes the image source: a Bitmap list, an int array, or an
 * Integer id list when the mode is "kelvar". setCategory then picks the row layout from the
 * category. Binding loads the image with Glide and, for the five selectable categories, shows a
 * mark on the row whose index matches the category's selected-position field. A tap casts the
 * Context to the category's callback interface, reports the position, updates the field and
 * rebinds all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.collage2.AppConstants;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Decides the row layout, which selected-position field marks a row, and which callback a tap
     * goes to.
     */
    private AppConstants.ItemCategory category;
    private Context context;
    private LayoutInflater inflater;
    private int itemLayoutId;
    /**
     * Only the value "kelvar" selects the resIds list. Any other mode, including this empty
     * default, makes non-bitmap binding and counting read resArray, which only the int-array
     * constructor sets.
     */
    private String listMode = "";

    /**
     * selectedBackgroundPos, selectedFramePos, selectedOverlayPos and selectedColorPos are read by
     * onBindView to place the marks; they are public, so callers can change them, and a change
     * shows after the next rebind.
     */
    public int selectedBackgroundPos = 0;
    public int selectedFramePos = 0;
    public int selectedOverlayPos;
    public int effectIndex = 0;
    public int selectedColorPos = 0;
    private int selectedEffectPos = 0;

    private ImageView selectedImageView = null;

    // Source lists
    private ArrayList bitmaps = new ArrayList<>();
    private ArrayList resIds = new ArrayList<>();
    private int[] resArray;    // A field to store the int array


    /**
     * Fixed per constructor, so the source list never switches for the life of the adapter.
     */
    private final boolean bitmapMode; // True: showing Bitmap objects, False: showing resource IDs

    // Constructor for int[] resource arrays
    public StickerAdapter(Context context, int[] resIds, AppConstants.ItemCategory category, int selectedPosition) {
        this.resArray = resIds;
        this.bitmapMode = false;
        // Only the int-array constructor takes an initial overlay selection; the other
        // constructors leave selectedOverlayPos at 0.
        this.selectedOverlayPos = selectedPosition; // Store the initial selection
        // Every constructor ends here because onCreateViewHolder needs the inflater and the layout
        // id that this sets.
        setCategory(context, category);
    }

    // Constructor for Bitmap lists
    public StickerAdapter(Context context, ArrayList bitmaps, AppConstants.ItemCategory category) {
        this.bitmaps = bitmaps;
        this.bitmapMode = true;
        setCategory(context, category);
    }

    // Constructor for resource ID-based lists
    public StickerAdapter(Context context, ArrayList resIds, AppConstants.ItemCategory category, String mode) {
        this.resIds = resIds;
        this.bitmapMode = false;
        this.listMode = mode;
        setCategory(context, category);
    }


    private void setCategory(Context context, AppConstants.ItemCategory category) {
        try {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.category = category;
            switch (category) {
                case BACKGROUND:
                    this.itemLayoutId = LayoutIds2.h;
                    break;
                // STICKER_COLOR has no break and runs into OVERLAYS, which assigns the same
                // layout, so both categories end up with LayoutIds2.L.
                case STICKER_COLOR:
                    this.itemLayoutId = LayoutIds2.L;
                case OVERLAYS:
                    this.itemLayoutId = LayoutIds2.L;
                    break;
                case EFFECTS:
                    this.itemLayoutId = LayoutIds2.L;
                    break;
                case FRAMES:
                    this.itemLayoutId = LayoutIds2.v0;
                    break;

                case STICKERS:
                    this.itemLayoutId = LayoutIds2.G1;
                    break;
                // All eight sticker-pack categories share one row layout; the general STICKERS
                // category uses its own.
                case STICKER_SMILEY:
                case STICKER_TATTOO:
                case STICKER_LOVE:
                case STICKER_BIRD:
                case STICKER_BIRTHDAY:
                case STICKER_CHARACTER:
                case STICKER_ANIMALS:
                case STICKER_SPECTS:
                    this.itemLayoutId = LayoutIds2.F1;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(this.itemLayoutId, parent, false);
        return new StickerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindView((StickerHolder) holder, position);
    }

    public void onBindView(StickerHolder holder, int position) {
        try {
            // Set the drawable based on the mode
            if (bitmapMode) {
                Glide.with(context).load((Bitmap) bitmaps.get(position)).into(StickerHolder.getThumbnail(holder));
            } else if (!bitmapMode && listMode.equals("kelvar")) {
                // Only "kelvar" lists resize the row container: a 1080-pixel-wide display gives
                // 216 by 216 with 5-pixel margins. Other modes keep the size set by the layout.
                int itemSize = context.getResources().getDisplayMetrics().widthPixels / 5;

                ViewGroup.MarginLayoutParams margin = new RelativeLayout.LayoutParams(itemSize, itemSize);
                margin.setMargins(5, 5, 5, 5);
                holder.container.setLayoutParams(margin);
                Glide.with(context).load((Integer) resIds.get(position)).into(StickerHolder.getThumbnail(holder));
            } else {
                Glide.with(context).load(resArray[position]).into(StickerHolder.getThumbnail(holder));
            }

            // Set click listener directly on the ImageView
            StickerHolder.getThumbnail(holder).setOnClickListener(v -> onItemClicked(position, holder, position, v));

            // Handle selection state based on category
            switch (category) {
                case BACKGROUND:
                    if (selectedBackgroundPos == position) {
                        holder.backgroundMark.setVisibility(View.VISIBLE);
                    } else {
                        holder.backgroundMark.setVisibility(View.GONE);
                    }
                    break;

                case EFFECTS:
                    if (selectedEffectPos == position) {
                        holder.overlayMark.setVisibility(View.VISIBLE);
                    } else {
                        holder.overlayMark.setVisibility(View.GONE);
                    }
                    break;
                case OVERLAYS:
                    if (selectedOverlayPos == position) {
                        holder.overlayMark.setVisibility(View.VISIBLE);
                    } else {
                        holder.overlayMark.setVisibility(View.GONE);
                    }
                    break;

                case STICKER_COLOR:
                    if (selectedColorPos == position) {
                        holder.overlayMark.setVisibility(View.VISIBLE);
                    } else {
                        holder.overlayMark.setVisibility(View.GONE);
                    }
                    break;
                case FRAMES:
                    if (selectedFramePos == position) {
                        holder.frameMark.setVisibility(View.VISIBLE);
                    } else {
                        holder.frameMark.setVisibility(View.GONE);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same three-way choice of source as onBindView, so the count always matches the list
     * being bound.
     */
    @Override
    public int getItemCount() {
        if (bitmapMode) {
            return this.bitmaps.size();
        } else if (!bitmapMode && listMode.equals("kelvar")) {
            return this.resIds.size();
        } else {
            return this.resArray.length;
        }
    }

    // Notifies the context of the selection and updates the UI

    private void onItemClicked(int position, StickerHolder holder, int adapterPosition, View view) {

        switch (category) {

            case BACKGROUND:
                ((BackgroundCallback) context).onBackgroundSelected(adapterPosition, StickerHolder.getThumbnail(holder));
                // Update selection and UI
                this.selectedBackgroundPos = position;
                // The mark is shown on this holder at once, before the full rebind redraws every
                // row.
                holder.backgroundMark.setVisibility(View.VISIBLE);
                // selectedColorPos becomes -1, a value no row index equals, so it matches no row
                // until a colour is tapped.
                this.selectedColorPos = -1;
                refreshSelection();
                break;


            case EFFECTS:
                holder.overlayMark.setVisibility(View.VISIBLE);
                ((EffectCallback) context).onEffectSelected(adapterPosition, StickerHolder.getThumbnail(holder));
                this.selectedEffectPos = position;
                // Every effect tap resets effectIndex to 0, whichever row was tapped.
                effectIndex = 0;
                refreshSelection();
                break;
            case OVERLAYS:
                if (this.selectedImageView != null) {
                    this.selectedImageView.clearColorFilter();
                }
                holder.overlayMark.setVisibility(View.VISIBLE);
                // Tapping the overlay that is already selected only refreshes the rows. The
                // callback runs only when the index changes, and then always with selectionChanged
                // set to true.
                if (this.selectedOverlayPos != position) {
                    ((OverlayCallback) context).onSelect(adapterPosition, StickerHolder.getThumbnail(holder), true);
                }
                this.selectedOverlayPos = position;
                refreshSelection();
                break;
            case STICKER_COLOR:
                // Unlike the background case, the colour index is stored before the callback runs.
                this.selectedColorPos = position;
                ((ColorCallback) context).onColorSelected(adapterPosition, StickerHolder.getThumbnail(holder));
                refreshSelection();
                break;
            case FRAMES:
                holder.frameMark.setVisibility(View.VISIBLE);
                ((FrameCallback) context).onFrameSelected(adapterPosition, StickerHolder.getThumbnail(holder));
                this.selectedFramePos = position;
                refreshSelection();
                break;

            case STICKER_BIRD:
                ((BirdStickerCallback) context).onBirdStickerSelected(adapterPosition);
                break;
            case STICKER_LOVE:
                ((LoveStickerCallback) context).onLoveStickerSelected(adapterPosition);
                break;
            case STICKER_TATTOO:
                ((TattooStickerCallback) context).onTattooStickerSelected(adapterPosition);
                break;
            case STICKER_CHARACTER:
                ((CharacterStickerCallback) context).onCharacterStickerSelected(adapterPosition);
                break;
            case STICKERS:
                ((StickerCallback) context).onSelect(adapterPosition, StickerHolder.getThumbnail(holder));
                // STICKERS records the tap in selectedBackgroundPos, the field BACKGROUND uses,
                // but onBindView draws no mark for STICKERS.
                this.selectedBackgroundPos = position;
                refreshSelection();
                break;
            case STICKER_ANIMALS:
                ((AnimalStickerCallback) context).onAnimalStickerSelected(adapterPosition, StickerHolder.getThumbnail(holder));
                break;

            case STICKER_SMILEY:
                ((SmileyStickerCallback) context).onSmileyStickerSelected(adapterPosition);
                break;

            case STICKER_BIRTHDAY:
                ((BirthdayStickerCallback) context).onBirthdayStickerSelected(adapterPosition);
                break;

            case STICKER_SPECTS:
                ((SpectsStickerCallback) context).onSelect(adapterPosition);
                break;
            // Any category without its own case is reported as a background pick.
            default:
                ((BackgroundCallback) context).onBackgroundSelected(adapterPosition, StickerHolder.getThumbnail(holder));
                break;

        }
        // Asks the JVM to run garbage collection after every tap; the call is only a request and
        // may be ignored.
        System.gc();

    }

    public interface LoveStickerCallback {
        void onLoveStickerSelected(int position);
    }

    public interface SmileyStickerCallback {
        void onSmileyStickerSelected(int position);
    }

    public interface TattooStickerCallback {
        void onTattooStickerSelected(int position);
    }


    /**
     * This adapter always passes true for selectionChanged, and calls onSelect only when the
     * overlay index changes.
     */
    public interface OverlayCallback {
        void onSelect(int position, ImageView imageView, boolean selectionChanged);
    }

    /**
     * The three onSelect methods here differ in their parameters, so one Context can implement
     * StickerCallback, OverlayCallback and SpectsStickerCallback together as overloads.
     */
    public interface StickerCallback {
        void onSelect(int position, ImageView imageView);
    }
    public interface AnimalStickerCallback {
        void onAnimalStickerSelected(int position, ImageView imageView);
    }

    public interface BackgroundCallback {
        void onBackgroundSelected(int position, ImageView imageView);
    }

    public interface BirdStickerCallback {
        void onBirdStickerSelected(int position);
    }

    public interface BirthdayStickerCallback {
        void onBirthdayStickerSelected(int position);
    }

    public interface CharacterStickerCallback {
        void onCharacterStickerSelected(int position);
    }

    public interface ColorCallback {
        void onColorSelected(int position, ImageView imageView);
    }

    public interface EffectCallback {
        void onEffectSelected(int position, ImageView imageView);
    }

    public interface FrameCallback {
        void onFrameSelected(int position, ImageView imageView);
    }

    public interface SpectsStickerCallback {
        void onSelect(int position);
    }



    /**
     * Looks up the thumbnail, the three selection marks and the container once per inflated row. A
     * view absent from the inflated layout comes back null; binding touches only the mark its own
     * category uses, and touches the container only in "kelvar" mode.
     */
    class StickerHolder extends RecyclerView.ViewHolder {
        View backgroundMark;
        View overlayMark;
        View frameMark;
        RelativeLayout container;
        private final ImageView thumbnail;


        StickerHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(LayoutIds.h1);
            this.backgroundMark = itemView.findViewById(LayoutIds.E);
            this.overlayMark = itemView.findViewById(LayoutIds.E1);
            this.frameMark = itemView.findViewById(LayoutIds.z0);
            this.container = itemView.findViewById(LayoutIds.l2);

        }

        /**
         * Static accessor that takes the holder as an argument; the returned ImageView both
         * receives images and carries the row's click listener.
         */
        static ImageView getThumbnail(StickerHolder holder) {
            return holder.thumbnail;
        }
    }

    /**
     * Rebinds every row rather than only the two that changed, so each selection issues a new
     * Glide load for every visible thumbnail.
     */
    private void refreshSelection() {
        notifyDataSetChanged();
    }
}
