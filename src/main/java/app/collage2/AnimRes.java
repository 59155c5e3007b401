/*
 * Gathers four animation resource ids under short names; the fields are plain static ints read at
 * the moment they are used.
 */
package app.collage2;

import com.velradex.pic.frames.collage.R;

/** Resource ids read by the code under this table's names, each pointing at the generated R. */
public abstract class AnimRes {
    public static int slideIn = R.anim.slide_in;
    public static int slideOut = R.anim.slide_out;
    public static int fade = R.anim.fade;
    public static int appIconAnimation = R.anim.app_icon_animation;
}
