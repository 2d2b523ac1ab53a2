package com.quadatec.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for a LoopingPagerAdapter: it wraps from the last page to the first (and back)
 * without a visible jump, turns the page by itself every few seconds, and reports real item
 * positions to a page indicator.
 */
public class LoopingViewPager extends ViewPager {

    private static final long AUTO_SCROLL_INTERVAL = 5000;

    /** Callbacks for a page indicator, in positions of the adapter's item list. */
    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private IndicatorPageChangeListener mIndicatorListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null || adapter.getCount() < 2) {
                return;
            }
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            mHandler.postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicatorListener != null && positionOffset > 0) {
                    mIndicatorListener.onIndicatorProgress(indicatorPosition(position + 1), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicatorListener != null) {
                    mIndicatorListener.onIndicatorPageChange(indicatorPosition(position));
                }
            }

            /** Once a wrap-around copy settles, moves to the real page it shows. */
            @Override
            public void onPageScrollStateChanged(int state) {
                LoopingPagerAdapter<?> adapter = loopingAdapter();
                if (state != SCROLL_STATE_IDLE || adapter == null || !adapter.isLooping()) {
                    return;
                }
                if (getCurrentItem() == 0) {
                    setCurrentItem(adapter.getCount() - 2, false);
                } else if (getCurrentItem() == adapter.getCount() - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    /** Shows the first real page and starts turning pages. */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping != null && looping.isLooping()) {
            setCurrentItem(1, false);
        }
        resumeAutoScroll();
    }

    /** Number of dots the indicator needs: the real items, without the wrap-around copies. */
    public int getIndicatorCount() {
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping != null) {
            return looping.getListCount();
        }
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        mIndicatorListener = listener;
    }

    /** (Re)starts turning a page every few seconds. */
    public void resumeAutoScroll() {
        mHandler.removeCallbacks(mAutoScroll);
        mHandler.postDelayed(mAutoScroll, AUTO_SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoScroll);
        super.onDetachedFromWindow();
    }

    private LoopingPagerAdapter<?> loopingAdapter() {
        return getAdapter() instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) getAdapter() : null;
    }

    private int indicatorPosition(int pagerPosition) {
        LoopingPagerAdapter<?> looping = loopingAdapter();
        return looping == null ? pagerPosition : looping.getListPosition(pagerPosition);
    }
}
