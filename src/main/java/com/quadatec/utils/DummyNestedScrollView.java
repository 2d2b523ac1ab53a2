package com.quadatec.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that does not scroll by itself to a child taking focus (such as the search
 * field or a list filled later); it moves only when the screen scrolls it.
 */
public class DummyNestedScrollView extends NestedScrollView {

    public DummyNestedScrollView(Context context) {
        super(context);
    }

    public DummyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DummyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
