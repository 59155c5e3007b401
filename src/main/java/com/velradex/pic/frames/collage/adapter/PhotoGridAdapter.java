/*
 * RecyclerView adapter that builds each folder tile in code rather than from XML: a square cover a
 * quarter of the screen wide, above a single-line name. Glide loads the cover from the folder's
 * path on every bind, and the click listener is rebound each time.
 */
package com.velradex.pic.frames.collage.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velradex.pic.frames.collage.listener.OnPhotoClickListener;
import com.velradex.pic.frames.collage.multi_imagepicker.PhotoFolder;

import java.util.List;

/**
 * The picker's folder list: each folder's cover and name. A tap reports the folder's index with
 * this list's tag, which names the screen it belongs to.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.FolderHolder> {
    private final Activity activity;
    /**
     * Held by reference, not copied, so changes to the caller's list appear only after a notify
     * call.
     */
    private final List<PhotoFolder> folders;
    private final OnPhotoClickListener listener;
    private final String tag;

    public PhotoGridAdapter(Activity activity, List<PhotoFolder> folders, OnPhotoClickListener listener, String tag) {
        this.activity = activity;
        this.folders = folders;
        this.listener = listener;
        this.tag = tag;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses a quarter of the full display width, not the parent's: at 1080 px wide, each cover
        // is 270 px square.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        item.setPadding(6, 6, 6, 6);
        ImageView cover = new ImageView(activity);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(cover, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(activity);
        // Caps the name at the cover's width so a long folder name does not widen the tile.
        name.setMaxWidth(size);
        name.setSingleLine(true);
        item.addView(name);
        return new FolderHolder(item, cover, name);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        PhotoFolder folder = folders.get(position);
        // Glide.with(activity) ties the load to the activity's lifecycle, so pending loads stop
        // when the activity is destroyed.
        Glide.with(activity).load(folder.getCoverPath()).into(holder.cover);
        holder.name.setText(folder.getName());
        // The position is read at click time, so it stays correct after items move; while the
        // holder is being removed it can be NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onPhotoClick(holder.getAdapterPosition(), tag));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        FolderHolder(LinearLayout item, ImageView cover, TextView name) {
            super(item);
            this.cover = cover;
            this.name = name;
        }
    }
}
