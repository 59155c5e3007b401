/*
 * Drives the picker grid for the folder at currentFolder and keeps the ordered selection list that
 * the strip and the final result read. Taps are only reported: the listener decides whether to
 * call selectPhoto or deselectPhoto and refreshes the views. Each PhotoItem's flag mirrors whether
 * it is in selectedItems.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's photo grid (three columns) over the photos of the chosen folder, and the selection
 * made on it, in tap order.
 */
public class SelectionManager extends RecyclerView.Adapter<SelectionManager.PhotoHolder> {
    /**
     * Used both for the tile width and to turn a position into a row and column.
     */
    private static final int COLUMNS = 3;

    public interface OnPhotoClickListener {
        void onPhotoClick(int position, PhotoItem photo, int row, int column);
    }

    private final Activity activity;
    /**
     * Held by reference; an empty list gives an empty grid.
     */
    private final List<PhotoFolder> photoFolders;
    private final List<MediaItem> selectedItems = new ArrayList<>();
    /**
     * Index into photoFolders, 0 by default, which is the combined folder when PhotoLoadTask built
     * the list.
     */
    private int currentFolder;
    private OnPhotoClickListener onPhotoClickListener;

    public SelectionManager(Activity activity, List<PhotoFolder> photoFolders) {
        this.activity = activity;
        this.photoFolders = photoFolders;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.onPhotoClickListener = listener;
    }

    public List<PhotoFolder> getPhotoFolders() {
        return photoFolders;
    }

    public void setCurrentFolder(int index) {
        // No bounds check here: an index past the end shows an empty grid through currentPhotos.
        currentFolder = index;
        notifyDataSetChanged();
    }

    private List<PhotoItem> currentPhotos() {
        return currentFolder < photoFolders.size() ? photoFolders.get(currentFolder).getPhotos() : new ArrayList<>();
    }

    /**
     * Duplicates are not checked: selecting an already selected photo adds a second entry, and
     * getSelectedPhotoPaths then lists its path twice.
     */
    public void selectPhoto(PhotoItem photo) {
        photo.select();
        selectedItems.add(new MediaItem(photo));
    }

    public void deselectPhoto(int position) {
        // The position is in the current folder's grid, not in the selection list.
        PhotoItem photo = currentPhotos().get(position);
        photo.deselect();
        // Walks backwards so removals do not shift entries still to be visited, and removes every
        // entry holding this photo, compared by identity.
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            if (selectedItems.get(i).getPhoto() == photo) {
                selectedItems.remove(i);
            }
        }
    }

    public void clearSelection() {
        // Clears each photo's flag first, so grid tiles stop highlighting after a rebind.
        for (MediaItem item : selectedItems) {
            item.getPhoto().deselect();
        }
        selectedItems.clear();
    }

    /**
     * The live list, which the strip adapter can share.
     */
    public List<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        // Paths come in tap order: tapping B and then A gives [B, A].
        ArrayList<String> paths = new ArrayList<>();
        for (MediaItem item : selectedItems) {
            paths.add(item.getPhoto().getPath());
        }
        return paths;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newPhotoHolder(activity, parent, COLUMNS);
    }

    /**
     * A square photo tile, the screen's width divided by perRow wide; the selected strip uses it
     * too.
     */
    static PhotoHolder newPhotoHolder(Activity activity, ViewGroup parent, int perRow) {
        ImageView image = new ImageView(activity);
        // Example: a screen 1080 px wide gives 360 px tiles at three per row and 180 px at six;
        // integer division drops any remainder.
        int size = parent.getResources().getDisplayMetrics().widthPixels / perRow;
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 4 px padding lets the background colour show as a frame around a selected photo.
        image.setPadding(4, 4, 4, 4);
        return new PhotoHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        PhotoItem photo = currentPhotos().get(position);
        Glide.with(activity).load(photo.getPath()).into(holder.image);
        // A selected photo is framed in the picker's highlight colour.
        holder.image.setBackgroundColor(photo.isSelected() ? Color.parseColor("#FFC31C") : Color.TRANSPARENT);
        holder.image.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onPhotoClickListener != null && pos != RecyclerView.NO_POSITION) {
                // Example: position 7 with three columns is row 2, column 1.
                onPhotoClickListener.onPhotoClick(pos, currentPhotos().get(pos), pos / COLUMNS, pos % COLUMNS);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Recomputed on each call, so switching folders changes the count.
        return currentPhotos().size();
    }

    /**
     * Shared by this grid and the strip; its only view is the tile itself.
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
