/*
 * Turns the platform SeekBar callbacks into its own listener calls, passing itself rather than the
 * base SeekBar. ProgressChangeListener lets an implementer write the touch-named methods instead.
 */
package com.velradex.pic.frames.collage.seekBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar of whole steps from 0 to max that reports to its listener in either of two forms.
 */
public class DiscreteSeekBar extends AppCompatSeekBar {

    /**
     * Only the XML-inflation constructor exists, so code that creates the bar must supply an
     * AttributeSet.
     */
    public DiscreteSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Replaces any listener set earlier through setOnSeekBarChangeListener; the value passed on is
     * the raw progress from 0 to max.
     */
    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is false for programmatic setProgress calls, so a listener can ignore
                // those.
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTracking(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTracking(DiscreteSeekBar.this);
            }
        });
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTracking(DiscreteSeekBar seekBar);

        void onStopTracking(DiscreteSeekBar seekBar);
    }

    /** The same listener with the tracking callbacks under their SeekBar names. */
    public interface ProgressChangeListener extends OnProgressChangeListener {
        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);

        /**
         * An implementer of ProgressChangeListener writes only the touch-named methods; these
         * defaults forward the short names to them.
         */
        default void onStartTracking(DiscreteSeekBar seekBar) {
            onStartTrackingTouch(seekBar);
        }

        default void onStopTracking(DiscreteSeekBar seekBar) {
            onStopTrackingTouch(seekBar);
        }
    }
}
