/*
 * Lays out its text in a StaticLayout centred across drawWidth, and draws it through the sticker
 * matrix, centred within drawHeight. The setters only change the paint or the text. refresh()
 * rebuilds the layout and the size that getWidth and getHeight report, so it has to run after them
 * for a change to show.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import app.collage2.CollageItem;

/**
 * A text sticker: the text centred in a width x height box (the size of the text input it was
 * typed in), with the chosen typeface, colour and shadow. The CollageItem it was built from is
 * kept so that the text dialog can be refilled from it.
 */
public class TextStickerView extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private String text = "";
    private CollageItem item;
    private StaticLayout layout;
    /**
     * The box actually used, which can differ from width and height; CollageView centres, outlines
     * and hit-tests this box.
     */
    private int drawWidth;
    private int drawHeight;

    /** textSize is in sp, as the text input's. */
    public TextStickerView(Context context, int width, int height, int textSize) {
        this.width = width;
        this.height = height;
        // Converts sp to pixels with the display metrics, so the text has the input field's size
        // at any density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        // Builds a layout for the empty text, so draw and the size getters work before any text is
        // set.
        refresh();
    }

    public void setItem(CollageItem item) {
        this.item = item;
    }

    public CollageItem getTextModel() {
        return item;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void applyStyle(float shadowRadius, float dx, float dy, int shadowColor) {
        paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
    }

    /** The colour the text is drawn in. */
    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Lays the text out again after a change; a box of width 0 takes the text's own width. */
    public void refresh() {
        // With a box width of 0, the text is measured, rounded up and given one more pixel, so the
        // layout is never narrower than the measured text.
        drawWidth = width > 0 ? width : (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint)) + 1;
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, drawWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        // A layout taller than the box makes the box taller; a shorter one is centred in it by
        // draw.
        drawHeight = Math.max(height, layout.getHeight());
    }

    @Override
    public int getWidth() {
        return drawWidth;
    }

    @Override
    public int getHeight() {
        return drawHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // save and restore keep this matrix and the shift from carrying over to the next sticker
        // drawn on the same canvas.
        canvas.concat(matrix);
        // Example: a 100 px box with a 40 px layout moves the text down 30 px.
        canvas.translate(0, (drawHeight - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
