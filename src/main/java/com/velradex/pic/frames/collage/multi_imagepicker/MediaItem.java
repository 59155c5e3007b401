/*
 * Holds a reference to the shared PhotoItem, so the selection flag set on the photo is seen
 * through the entry.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

/**
 * One entry of the picker's selection, in tap order: the photo it holds.
 */
public class MediaItem {
    private final PhotoItem photo;

    public MediaItem(PhotoItem photo) {
        this.photo = photo;
    }

    public PhotoItem getPhoto() {
        return photo;
    }
}
