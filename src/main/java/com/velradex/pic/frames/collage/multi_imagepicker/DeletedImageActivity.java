/*
 * Sends a folder index to the adapter of every attached PhotoPickerFragment so the grid switches
 * to that folder.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

import androidx.fragment.app.FragmentActivity;

/**
 * The host PhotoPickerFragment expects behind its "DeleteActivity" folder list
 * (createDeleteAdapter), which nothing builds; no screen starts this one. A folder tap shows that
 * folder's photos in the fragment's grid.
 */
public class DeletedImageActivity extends FragmentActivity {
    public void onPhotoSelected(int index) {
        // Checks every attached fragment, so the call does nothing when no picker fragment is
        // present.
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoPickerFragment) {
                ((PhotoPickerFragment) fragment).getAdapter().setCurrentFolder(index);
            }
        }
    }
}
