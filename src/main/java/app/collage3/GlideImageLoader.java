/*
 * Loads an image from a Uri into an ImageView through Glide, scaled to fill the view and cropped
 * at the centre, using one lazily created shared loader.
 */
package app.collage3;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.collage.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {
  private static GlideImageLoader instance = null;

  private GlideImageLoader() {
  }

  public static GlideImageLoader getInstance() {
    if(instance==null) {
      synchronized (GlideImageLoader.class) {
        if(instance==null) {
          instance = new GlideImageLoader();
        }
      }
    }
    return instance;
  }

  @Override
  public void loadImage(Context context, Uri uri, ImageView imageView) {
    // Any exception is only printed, so the caller is not told that the load failed.
    try {
      Glide.with(context).load(uri).centerCrop().into(imageView);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
