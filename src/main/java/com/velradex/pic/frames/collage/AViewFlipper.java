/*
 * Gives the layout a class name to declare; its only constructor is the inflation one, taking
 * Context and AttributeSet.
 */
package com.velradex.pic.frames.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The share screen's image flipper, declared in share_layout; the platform ViewFlipper does the work.
 */
public class AViewFlipper extends ViewFlipper {

    public AViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
