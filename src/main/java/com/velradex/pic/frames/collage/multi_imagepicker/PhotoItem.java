/*
 * A library photo plus a selection flag that the selection logic flips; path is what image loading
 * and the result list use.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

/**
 * One photo of the device's library: its id and file path, and whether the picker has it selected.
 */
public class PhotoItem {
    private final int id;
    private final String path;
    /**
     * Shared by every folder that holds this object, so selecting it in one folder marks it in the
     * others.
     */
    private boolean selected;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void select() {
        selected = true;
    }

    public void deselect() {
        selected = false;
    }
}
