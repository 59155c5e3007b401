/*
 * Shows the selection list it is given, one tile per entry sized at a sixth of the screen width. A
 * tap reports the entry and its current position. Removing the entry from the list and notifying
 * the adapter are left to the listener.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The strip of selected photos under the picker's grid; a tap on one asks to remove it.
 */
public class SelectedPhotosAdapter extends RecyclerView.Adapter<SelectionManager.PhotoHolder> {

    public interface OnPhotoRemoveListener {
        void onPhotoRemove(int position, MediaItem photo);
    }

    private final Activity activity;
    /**
     * This is the caller's list itself, so changes to it show after a notify call.
     */
    private final List<MediaItem> selectedItems;
    private OnPhotoRemoveListener onPhotoRemoveListener;

    public SelectedPhotosAdapter(Activity activity, List<MediaItem> selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    public void setOnPhotoRemoveListener(OnPhotoRemoveListener listener) {
        this.onPhotoRemoveListener = listener;
    }

    @NonNull
    @Override
    public SelectionManager.PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Six tiles fit across the screen width.
        return SelectionManager.newPhotoHolder(activity, parent, 6);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionManager.PhotoHolder holder, int position) {
        Glide.with(activity).load(selectedItems.get(position).getPhoto().getPath()).into(holder.image);
        holder.image.setOnClickListener(v -> {
            // The position is read at tap time, because the bound position goes stale after
            // removals.
            int pos = holder.getAdapterPosition();
            // A holder being removed reports NO_POSITION, and with no listener set a tap does
            // nothing.
            if (onPhotoRemoveListener != null && pos != RecyclerView.NO_POSITION) {
                onPhotoRemoveListener.onPhotoRemove(pos, selectedItems.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedItems.size();
    }
}
