/*
 * A custom View drawn entirely in onDraw. Callers set the page count with setCount and the current
 * page with setSelection or onPageScrolled, and each setter invalidates the view to redraw it.
 * Sizes come from dp, so the dots keep the same physical size on every screen.
 */
package com.velradex.pic.frames.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the selected page's dot filled.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dots of 4 dp radius on 16 dp centres: at density 2 that is an 8 px radius and a 32 px
        // step.
        radius = 4 * density;
        spacing = 16 * density;
    }

    public void setCount(int count) {
        this.count = count;
        // A new count changes the measured width, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    /**
     * The selection moves to the next page once the swipe is past its middle.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (count > 0) {
            // Example with 5 pages: position 4 at offset 0.6 wraps to dot 0, while at offset 0.4
            // it stays on dot 4.
            setSelection(positionOffset > 0.5f ? (position + 1) % count : position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Allows one spacing per dot in width and one spacing in height, plus padding; resolveSize
        // then fits this to the parent's limits.
        int width = (int) (count * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (spacing) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row: x is the first dot's centre, half a step in from the row's left edge.
        float x = (getWidth() - count * spacing) / 2 + spacing / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A selection outside 0 to count - 1 leaves every dot grey.
            paint.setColor(i == selection ? Color.rgb(33, 150, 243) : Color.LTGRAY);
            canvas.drawCircle(x + i * spacing, y, radius, paint);
        }
    }
}
