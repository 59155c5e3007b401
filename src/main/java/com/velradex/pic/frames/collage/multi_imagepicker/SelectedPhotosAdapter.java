package com.velradex.pic.frames.collage.multi_imagepicker;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The strip of selected photos under the picker's grid; a tap on one asks to remove it.
 */
public class SelectedPhotosAdapter extends RecyclerView.Adapter<SelectedPhotosAdapter.SelectedHolder> {

    public interface OnPhotoRemoveListener {
        void onPhotoRemove(int position, MediaItem photo);
    }

    private final Activity activity;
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
    public SelectedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        int size = parent.getResources().getDisplayMetrics().widthPixels / 6;
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(4, 4, 4, 4);
        return new SelectedHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedHolder holder, int position) {
        Glide.with(activity).load(selectedItems.get(position).getPhoto().getPath()).into(holder.image);
        holder.image.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onPhotoRemoveListener != null && pos != RecyclerView.NO_POSITION) {
                onPhotoRemoveListener.onPhotoRemove(pos, selectedItems.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedItems.size();
    }

    static class SelectedHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        SelectedHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
