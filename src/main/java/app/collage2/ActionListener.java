/*
 * Callback through which a collage's touch handling reports the touched slot view together with
 * its id.
 */
package app.collage2;

import android.widget.ImageView;

/**
 * Told which slot view of the collage was touched. viewId is the id the touch listener reports for
 * that slot (layoutId8 to layoutId15).
 */
public interface ActionListener {
    void onActionSelected(ImageView view, int viewId);
}
