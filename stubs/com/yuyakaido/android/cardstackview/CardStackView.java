// Stand-in for card-stack-view v1 (com.yuyakaido.android:card-stack-view), which the registry does not serve.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.yuyakaido.android.cardstackview.internal.CardContainerView;

/**
 * Shows the cards its adapter gives, a few stacked from the top index on. The top card is dragged
 * off (or swiped with {@link #swipe}) and the next one comes up; a tap reports the top index.
 */
public class CardStackView extends FrameLayout {

    /** Events of the top card. */
    public interface CardEventListener {
        void onCardDragging(float percentX, float percentY);

        void onCardSwiped(SwipeDirection direction);

        void onCardReversed();

        void onCardMovedToOrigin();

        void onCardClicked(int index);
    }

    private ArrayAdapter<?> mAdapter;
    private CardEventListener mListener;
    private int mVisibleCount = 3;
    private int mTopIndex;
    private boolean mSwipeEnabled = true;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutCards();
        }
    };

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Starts over at the adapter's first card and follows its later changes. */
    public void setAdapter(ArrayAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        mTopIndex = 0;
        layoutCards();
    }

    /** Keeps the top card through the next data change; this stack always keeps it. */
    public void setPaginationReserved() {
    }

    public void setVisibleCount(int visibleCount) {
        mVisibleCount = visibleCount;
        layoutCards();
    }

    public void setCardEventListener(CardEventListener listener) {
        mListener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeEnabled = swipeEnabled;
    }

    /** Index of the card on top; after a swipe it already points at the next card. */
    public int getTopIndex() {
        return mTopIndex;
    }

    public CardContainerView getTopView() {
        return getChildCount() == 0 ? null : (CardContainerView) getChildAt(getChildCount() - 1);
    }

    /** Plays the caller's animation on the top card, then takes the card off the stack. */
    public void swipe(final SwipeDirection direction, AnimatorSet animatorSet) {
        if (getTopView() == null) {
            return;
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onSwiped(direction);
            }
        });
        animatorSet.start();
    }

    /** Brings the last swiped card back on top. */
    public void reverse() {
        if (mTopIndex == 0) {
            return;
        }
        mTopIndex--;
        layoutCards();
        if (mListener != null) {
            mListener.onCardReversed();
        }
    }

    private void onSwiped(SwipeDirection direction) {
        mTopIndex++;
        layoutCards();
        if (mListener != null) {
            mListener.onCardSwiped(direction);
        }
    }

    /** Rebuilds the visible cards; the top card is added last so it is drawn above the others. */
    private void layoutCards() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        float offset = 8 * getResources().getDisplayMetrics().density;
        int end = Math.min(mTopIndex + mVisibleCount, mAdapter.getCount());
        for (int i = end - 1; i >= mTopIndex; i--) {
            CardContainerView card = new CardContainerView(getContext());
            card.addView(mAdapter.getView(i, null, card));
            int depth = i - mTopIndex;
            card.setScaleX(1f - 0.02f * depth);
            card.setScaleY(1f - 0.02f * depth);
            card.setTranslationY(offset * depth);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
            return false;
        }
        return mSwipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getRawX() - mDownX, ev.getRawY() - mDownY) > mTouchSlop;
    }

    /**
     * Drags the top card. Released past a quarter of the width or height it leaves the stack,
     * otherwise it goes back; a touch that hardly moved is a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final CardContainerView top = getTopView();
        if (top == null) {
            return false;
        }
        float dx = ev.getRawX() - mDownX;
        float dy = ev.getRawY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwipeEnabled) {
                    top.setTranslationX(dx);
                    top.setTranslationY(dy);
                    top.setRotation(20f * dx / getWidth());
                    if (mListener != null) {
                        mListener.onCardDragging(dx / getWidth(), dy / getHeight());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(dx, dy) <= mTouchSlop) {
                    if (mListener != null) {
                        mListener.onCardClicked(mTopIndex);
                    }
                } else if (mSwipeEnabled && (Math.abs(dx) > getWidth() / 4f || Math.abs(dy) > getHeight() / 4f)) {
                    final SwipeDirection direction = Math.abs(dx) / getWidth() > Math.abs(dy) / getHeight()
                            ? (dx > 0 ? SwipeDirection.Right : SwipeDirection.Left)
                            : (dy < 0 ? SwipeDirection.Top : SwipeDirection.Bottom);
                    top.animate().translationX(dx * 4).translationY(dy * 4).setDuration(300)
                            .withEndAction(() -> onSwiped(direction));
                } else {
                    moveToOrigin(top);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moveToOrigin(top);
                break;
            default:
                break;
        }
        return true;
    }

    private void moveToOrigin(CardContainerView top) {
        top.animate().translationX(0).translationY(0).rotation(0).setDuration(300).withEndAction(() -> {
            if (mListener != null) {
                mListener.onCardMovedToOrigin();
            }
        });
    }
}
