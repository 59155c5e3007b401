/*
 * A seek bar whose track shows an eight-stop gradient from black to white. Its progress maps to
 * the matching opaque color. The bar listens to its own changes, turns each progress value into an
 * ARGB color and passes it to a ColorChangeListener. Touch start and stop events go to that
 * listener as well. The gradient is rebuilt whenever the size changes, because its length depends
 * on the measured width.
 */
package com.velradex.pic.frames.collage.seekBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ColorPickerSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {


    private ColorChangeListener colorListener;


    /**
     * Kept by setThumb so getThumb can return it; updateGradient uses its intrinsic width.
     */
    Drawable thumbDrawable;


    public ColorPickerSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnSeekBarChangeListener(this);
        updateGradient();
    }


    public void updateGradient() {
        int[] colors = new int[8];
        colors[0] = Color.BLACK;
        colors[1] = Color.BLUE;
        colors[2] = Color.GREEN;
        colors[3] = Color.CYAN;
        colors[4] = Color.RED;
        colors[5] = Color.MAGENTA;
        colors[6] = Color.YELLOW;
        colors[7] = Color.WHITE;
        // The gradient spans the measured width minus the thumb width; before layout the width is
        // 0, so onSizeChanged rebuilds it at the real size.
        LinearGradient shader = new LinearGradient(0.0f, 0.0f, (float) (getMeasuredWidth() - getThumb().getIntrinsicWidth()), 0.0f, colors, null, Shader.TileMode.CLAMP);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setShader(shader);
        setProgressDrawable(shapeDrawable);
        // 1791 is 7 × 256 − 1: seven 256-step segments, one between each pair of adjacent stops,
        // matching onProgressChanged; starting at the maximum selects white (255, 255, 255).
        setMax(1791);
        setProgress(1791);
    }

    @Override
    public Drawable getThumb() {
        return this.thumbDrawable;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // All channels start at 0, so each segment sets only the ones it uses.
        int red = 0;
        int green = 0;
        int blue = 0;
        if (this.colorListener == null) {
            return;
        }
        // The progress range is split into 256-wide segments, each blending between two colors.
        if (progress < 256) {
            // Example: progress 300 falls in the second segment, giving green 44 (300 % 256) and
            // blue 211 (255 − 44).
            blue = progress;
        } else if (progress < 512) {
            // Segments follow the gradient stops in order: blue to green here, then green to cyan,
            // cyan to red, red to magenta, magenta to yellow, and yellow to white.
            green = progress % 256;
            blue = 255 - (progress % 256);
        } else if (progress < 768) {
            green = 255;
            blue = progress % 256;
        } else if (progress < 1024) {
            // Cyan to red: progress 1000 gives 1000 % 256 = 232, so red 232, green 23, blue 23.
            red = progress % 256;
            green = 255 - (progress % 256);
            blue = 255 - (progress % 256);
        } else if (progress < 1280) {
            red = 255;
            blue = progress % 256;
        } else if (progress < 1536) {
            red = 255;
            green = progress % 256;
            blue = 255 - (progress % 256);
        } else if (progress < 1792) {
            red = 255;
            green = 255;
            blue = progress % 256;
        }
        // Alpha is fixed at 255, and fromUser is passed on unchanged.
        this.colorListener.onColorChanged(seekBar, Color.argb(255, red, green, blue), fromUser);
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        // Rebuilds the gradient and resets the range and progress to 1791 for the new width.
        super.onSizeChanged(i, i2, i3, i4);
        updateGradient();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ColorChangeListener colorChangeListener = this.colorListener;
        if (colorChangeListener != null) {
            colorChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ColorChangeListener colorChangeListener = this.colorListener;
        if (colorChangeListener != null) {
            colorChangeListener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Replaces any earlier listener; with null, color and touch events are dropped.
     */
    public void setOnColorSeekbarChangeListener(ColorChangeListener colorChangeListener) {
        this.colorListener = colorChangeListener;
    }

    @Override
    public void setThumb(Drawable drawable) {
        super.setThumb(drawable);
        this.thumbDrawable = drawable;
    }

    public interface ColorChangeListener {
        /**
         * Receives the seek bar, the computed ARGB color and whether the user moved it.
         */
        void onColorChanged(SeekBar seekBar, int i, boolean z);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
