package com.quadatec.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar showing an app layout instead of a text line (the swipe-result bar). Built with
 * {@code CustomSnackbar.Builder(context).layout(..).background(..).duration(..).swipe(..).build(view)};
 * the caller fills {@link #getContentView()} and calls {@link #show()}.
 */
public class CustomSnackbar {

    /** How long the bar stays on screen. */
    public enum LENGTH {
        SHORT(Snackbar.LENGTH_SHORT);

        private final int mDuration;

        LENGTH(int duration) {
            mDuration = duration;
        }
    }

    private final Snackbar mSnackbar;
    private final View mContentView;

    /**
     * Puts the builder's layout into a snackbar found from view, hiding the default text and
     * action, on the builder's background colour.
     */
    private CustomSnackbar(Builder builder, View view) {
        mSnackbar = Snackbar.make(view, "", builder.mLength.mDuration);
        ViewGroup bar = (ViewGroup) mSnackbar.getView();
        bar.setBackgroundColor(ContextCompat.getColor(builder.mContext, builder.mBackground));
        bar.setPadding(0, 0, 0, 0);
        bar.getChildAt(0).setVisibility(View.GONE);
        mContentView = LayoutInflater.from(builder.mContext).inflate(builder.mLayout, bar, false);
        bar.addView(mContentView);
        if (!builder.mSwipe) {
            mSnackbar.setBehavior(new BaseTransientBottomBar.Behavior() {
                @Override
                public boolean canSwipeDismissView(View child) {
                    return false;
                }
            });
        }
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    public View getContentView() {
        return mContentView;
    }

    public void show() {
        mSnackbar.show();
    }

    /**
     * Collects the layout, background colour resource, duration and swipe-to-dismiss flag.
     */
    public static class Builder {
        private final Context mContext;
        private int mLayout;
        private int mBackground;
        private LENGTH mLength = LENGTH.SHORT;
        private boolean mSwipe = true;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder layout(int layoutRes) {
            mLayout = layoutRes;
            return this;
        }

        public Builder background(int colorRes) {
            mBackground = colorRes;
            return this;
        }

        public Builder duration(LENGTH length) {
            mLength = length;
            return this;
        }

        public Builder swipe(boolean swipeToDismiss) {
            mSwipe = swipeToDismiss;
            return this;
        }

        /** Builds the snackbar over the screen that holds view. */
        public CustomSnackbar build(View view) {
            return new CustomSnackbar(this, view);
        }
    }
}
