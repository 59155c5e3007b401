/*
 * Wraps the camera shot path for one screen. The path is saved to and restored from the
 * instance-state Bundle and handed to the media scanner once the shot exists.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;

/**
 * Keeps the path of the picker's camera shot across a restart of the screen and adds the shot to
 * the device's photo library.
 */
public class CameraHelper {
    private static final String KEY_PHOTO_PATH = "camera_photo_path";
    private final Activity activity;
    /**
     * Null until onRestoreInstanceState reads a saved value.
     */
    private String currentPhotoPath;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void addToGallery(MediaScannerConnection.OnScanCompletedListener listener) {
        // Scans only the current path; a null MIME type lets the scanner infer the type from the
        // file. The listener receives the path and its new content Uri.
        MediaScannerConnection.scanFile(activity, new String[]{currentPhotoPath}, null, listener);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_PHOTO_PATH, currentPhotoPath);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key leaves the path null.
        currentPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
    }
}
