/*
 * Adds no layout behaviour to RelativeLayout; it only holds two static values that every instance
 * and screen share.
 */
package com.velradex.pic.frames.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The container that holds a mask collage's slots. The editor's mask-scale slider keeps its
 * progress in zoomLevel, and each mask fragment scales this container to 1 - zoomLevel / 200.
 */
public class ZoomableRelativeLayout extends RelativeLayout {
    /**
     * Example: a zoomLevel of 50 gives a scale of 1 - 50 / 200 = 0.75.
     */
    public static float zoomLevel;
    public static float spacingProgress;

    public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
