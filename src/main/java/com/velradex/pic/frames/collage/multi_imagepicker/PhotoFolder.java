/*
 * A mutable album: the name is fixed, the cover is set after creation, and photos are added
 * through the live list getPhotos returns.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

import java.util.ArrayList;
import java.util.List;

/**
 * An album of the device's library: its name, cover photo and photos.
 */
public class PhotoFolder {
    private final String name;
    /**
     * Null until set.
     */
    private String coverPath;
    /**
     * Exposed directly and appended to by callers; the same PhotoItem may sit in several folders.
     */
    private final List<PhotoItem> photos = new ArrayList<>();

    public PhotoFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }
}
