/*
 * A single-method callback, so a lambda can implement it.
 */
package com.velradex.pic.frames.collage.listener;

/**
 * A tap on a folder of the picker's folder list; act tags the screen the list belongs to.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(int index, String act);
}
