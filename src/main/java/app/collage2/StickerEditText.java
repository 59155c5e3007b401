/*
 * A plain AppCompatEditText with only the Context constructor, so XML inflation, which needs a
 * Context and AttributeSet constructor, cannot create it; it is built in code.
 */
package app.collage2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the editor's text dialog; the typed text becomes a text sticker.
 */
public class StickerEditText extends AppCompatEditText {

    public StickerEditText(Context context) {
        super(context);
    }
}
