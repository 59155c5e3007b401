/*
 * Callback contract through which a collage hands a double-tapped slot to the code that opens its
 * dialog.
 */
package app.collage.actions;

import android.widget.ImageView;

/**
 * Receives the double-tap on a slot. slot is 1-based and view is the touched slot view.
 */
public interface ActionHandler {
    void showSlotDialog(int slot, ImageView view);
}
