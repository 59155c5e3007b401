/*
 * Single-method contract the picker calls to draw the image at a content Uri into an ImageView.
 */
package app.collage.loader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * The image engine that the photo picker shows its thumbnails with.
 */
public interface ImageLoader {
    void loadImage(Context context, Uri uri, ImageView imageView);
}
