/*
 * Sets the picker's static imageEngine to the given loader; it stays in place for every later
 * picker until it is set again.
 */
package imaging;

import com.velradex.pic.frames.collage.config.PictureSelectionConfig;

import app.collage.loader.ImageLoader;
import app.collage.loader.InstanceProvider;

/**
 * Installs the image engine that the photo picker loads its thumbnails with.
 */
public class ImageSetup {

    public static void setup(ImageLoader imageLoader, InstanceProvider instanceProvider) {
        PictureSelectionConfig.imageEngine = imageLoader;
    }
}
