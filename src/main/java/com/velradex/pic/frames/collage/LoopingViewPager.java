/*
 * Registers one page-change listener of its own in the constructor. That listener converts pager
 * positions to list indexes for the indicator and makes the wrap-around jump. The jump happens
 * only once scrolling is idle, so the swap is never seen mid-swipe, and only when the adapter
 * reports itself infinite.
 */
package com.velradex.pic.frames.collage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import common.BaseMediaAdapter;

/**
 * ViewPager that loops over a BaseMediaAdapter: positions are list index + 1, and when a swipe
 * settles on one of the two extra end pages it moves, without animation, to the real page showing
 * the same item. The indicator listener receives list indexes.
 */
public class LoopingViewPager extends ViewPager {

    /**
     * Null until set; while it is null, page events are not forwarded.
     */
    private OnIndicatorPageChangeListener indicatorPageChangeListener;

    public interface OnIndicatorPageChangeListener {
        void onPageScrolled(int position, float positionOffset);

        void onPageSelected(int position);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // getIndicatorCount is 0 when no adapter is set, so this guard also keeps
                // adapter() from being dereferenced while it is null.
                if (indicatorPageChangeListener != null && getIndicatorCount() > 0) {
                    indicatorPageChangeListener.onPageScrolled(adapter().getListPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null && getIndicatorCount() > 0) {
                    indicatorPageChangeListener.onPageSelected(adapter().getListPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // getAdapter() is checked first, so a pager without an adapter skips the jump
                // instead of calling isInfinite on null.
                if (state == SCROLL_STATE_IDLE && getAdapter() != null && adapter().isInfinite()) {
                    int count = adapter().getListCount();
                    // Example with 3 items: pages run from 0 to 4. Settling on page 0, a copy of
                    // the last item, jumps to page 3; settling on page 4, a copy of the first
                    // item, jumps to page 1.
                    if (getCurrentItem() == 0) {
                        setCurrentItem(count, false);
                    } else if (getCurrentItem() == count + 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        indicatorPageChangeListener = listener;
    }

    /**
     * The number of real items, without the extra end pages.
     */
    public int getIndicatorCount() {
        return getAdapter() == null ? 0 : adapter().getListCount();
    }

    /**
     * Unchecked cast: any other adapter type makes this throw ClassCastException.
     */
    private BaseMediaAdapter adapter() {
        return (BaseMediaAdapter) getAdapter();
    }
}
