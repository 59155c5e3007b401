/*
 * DIALOG_THEME, DialogTheme and dialogStyle all hold the same style id, so any of the three gives
 * the same dialog theme.
 */
package app.collage2;

import com.velradex.pic.frames.collage.R;

/** Resource ids read by the code under this table's names, each pointing at the generated R. */
public abstract class ThemeRes {
    public static int DIALOG_THEME = R.style.DialogTheme;
    public static int DialogTheme = R.style.DialogTheme;
    public static int dialogStyle = R.style.DialogTheme;
}
