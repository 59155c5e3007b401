/*
 * Holds, in one static field, the image engine every picker screen reads; null until assigned.
 */
package com.velradex.pic.frames.collage.config;

import app.collage.loader.ImageLoader;

/**
 * The photo picker's settings: the image engine set by imaging.ImageSetup.
 */
public class PictureSelectionConfig {
    public static ImageLoader imageEngine;
}
