/*
 * An indirection table: code reads these static fields instead of R directly.
 */
package common;

import com.velradex.pic.frames.collage.R;

/** Resource ids read by the code under this table's names, each pointing at the generated R. */
public abstract class Layouts {
    public static int activityPhotoSelection = R.layout.activity_photo_selection;
}
