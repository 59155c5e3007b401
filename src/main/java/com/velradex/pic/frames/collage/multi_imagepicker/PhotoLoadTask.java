/*
 * Queries MediaStore for image ids and album names and builds one PhotoItem per row. Each photo
 * goes both into an album keyed by name and into the combined folder. The combined folder comes
 * first, and albums follow in the order their newest photo appeared. The callback gets the list on
 * the main thread. With no photos at all the list is empty, not a lone empty folder.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's photo library off the UI thread, newest first, into folders: "All Photos"
 * first, then one folder per album. GIFs are left out unless the arguments' SHOW_GIF is true.
 */
public class PhotoLoadTask extends AsyncTask<String, Void, List<PhotoFolder>> {

    public interface PhotosCallback {
        void onPhotosLoaded(List<PhotoFolder> folders);
    }

    private final FragmentActivity activity;
    private final boolean showGif;
    private final PhotosCallback callback;

    public PhotoLoadTask(FragmentActivity activity, Bundle args, PhotosCallback callback) {
        this.activity = activity;
        // Read once at construction; a missing key excludes GIFs.
        this.showGif = args.getBoolean("SHOW_GIF", false);
        this.callback = callback;
    }

    @Override
    protected List<PhotoFolder> doInBackground(String... strings) {
        List<PhotoFolder> folders = new ArrayList<>();
        PhotoFolder all = new PhotoFolder("All Photos");
        Map<String, PhotoFolder> albums = new LinkedHashMap<>();
        // With GIFs allowed there is no filter; otherwise one bound argument excludes a single
        // MIME type.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        // Sorted newest first by date taken, so covers and album order follow that order;
        // try-with-resources closes the cursor.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            // A null cursor ends the loop at once and gives an empty result.
            while (cursor != null && cursor.moveToNext()) {
                // The content Uri, as the main picker sends it, is what the editor opens.
                PhotoItem photo = new PhotoItem(cursor.getInt(0),
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString());
                // The album name may be null; a LinkedHashMap accepts a null key, so such photos
                // share one folder with a null name.
                String name = cursor.getString(1);
                PhotoFolder album = albums.get(name);
                // The first photo seen for an album is its newest, so it becomes the cover.
                if (album == null) {
                    album = new PhotoFolder(name);
                    album.setCoverPath(photo.getPath());
                    albums.put(name, album);
                }
                album.getPhotos().add(photo);
                // The same PhotoItem object goes into both folders.
                all.getPhotos().add(photo);
            }
        }
        // The combined folder's cover is its newest photo.
        if (!all.getPhotos().isEmpty()) {
            all.setCoverPath(all.getPhotos().get(0).getPath());
            folders.add(all);
            folders.addAll(albums.values());
        }
        return folders;
    }

    @Override
    protected void onPostExecute(List<PhotoFolder> folders) {
        // Runs on the main thread, so the callback may touch views.
        callback.onPhotosLoaded(folders);
    }
}
