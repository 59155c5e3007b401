/*
 * Blocking progress spinner for long editor work: a bare ProgressBar is the whole content and no
 * title bar is drawn.
 */
package app.collage2;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal, untitled progress dialog shown while the editor loads or filters images.
 */
public class AssetLoader extends Dialog {

    public AssetLoader(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // With cancel turned off, neither the back key nor a touch outside closes it, so the code
        // that shows it has to dismiss it.
        setCancelable(false);
    }
}
