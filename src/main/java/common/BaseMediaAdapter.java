/*
 * Maps pager positions to list positions through getListPosition. Every page is built fresh with
 * createView and then bindView, and removed on destroy. updateItems swaps the list and makes the
 * pager rebuild all pages.
 */
package common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter for LoopingViewPager. When infinite, the pages are the items with one extra page on
 * each side: page 0 repeats the last item and page count+1 the first, so the real items sit at list
 * index + 1. Subclasses create and bind one page per item.
 */
public abstract class BaseMediaAdapter extends PagerAdapter {

    protected Context context;
    /**
     * A raw list of any element type; a null list counts as empty.
     */
    protected ArrayList items;
    /**
     * Takes effect only with at least one item, so an empty list is never padded.
     */
    private final boolean infinite;

    public BaseMediaAdapter(Context context, ArrayList items, boolean infinite) {
        this.context = context;
        this.items = items;
        this.infinite = infinite;
    }

    protected abstract View createView(int position, ViewGroup container, int type);

    protected abstract void bindView(View view, int position, int type);

    public void updateItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getListCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isInfinite() {
        return infinite && getListCount() > 0;
    }

    /**
     * The list index a pager position shows.
     */
    public int getListPosition(int pagerPosition) {
        // Example with three items: pager 0 shows item 2, pagers 1 to 3 show items 0 to 2, and
        // pager 4 shows item 0.
        if (!isInfinite()) {
            return pagerPosition;
        }
        if (pagerPosition == 0) {
            return getListCount() - 1;
        }
        // Any position past the last real one maps to the first item.
        if (pagerPosition > getListCount()) {
            return 0;
        }
        return pagerPosition - 1;
    }

    @Override
    public int getCount() {
        // Three items give five pages when infinite and three otherwise; an empty list gives 0.
        return isInfinite() ? getListCount() + 2 : getListCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        // type is always 0 here, and subclasses receive the list index, never the pager position.
        View view = createView(listPosition, container, 0);
        bindView(view, listPosition, 0);
        // The adapter must add the view to the container itself, and that same view object is the
        // page key isViewFromObject checks.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt after updateItems, as an item's position may have changed.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
