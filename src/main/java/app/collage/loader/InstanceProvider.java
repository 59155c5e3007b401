package app.collage.loader;

/**
 * Marks the provider handed to imaging.ImageSetup beside the image engine.
 */
public interface InstanceProvider {
}
