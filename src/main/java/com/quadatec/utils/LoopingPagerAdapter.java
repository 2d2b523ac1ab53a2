package com.quadatec.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter for LoopingViewPager. When infinite and holding more than one item it adds a copy
 * of the last item before the first page and of the first after the last, so the pager can wrap
 * around; subclasses only inflate and bind a page for a position in itemList.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    /** Number of real items, as shown by the page indicator. */
    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /** Whether the two wrap-around pages are present. */
    public boolean isLooping() {
        return isInfinite && getListCount() > 1;
    }

    /** Maps a pager position to the position in itemList. */
    public int getListPosition(int pagerPosition) {
        if (!isLooping()) {
            return pagerPosition;
        }
        if (pagerPosition == 0) {
            return getListCount() - 1;
        }
        return pagerPosition > getListCount() ? 0 : pagerPosition - 1;
    }

    @Override
    public int getCount() {
        return isLooping() ? getListCount() + 2 : getListCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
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
}
