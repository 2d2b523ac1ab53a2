// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), which the registry does not serve.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page; the selected dot is filled, and while the pager scrolls the fill
 * moves towards the next dot.
 */
public class PageIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelected;
    private float mProgress;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    /** Shows the pager between {@code position} and the next page, {@code progress} from 0 to 1. */
    public void setProgress(int position, float progress) {
        mSelected = position;
        mProgress = progress;
        invalidate();
    }

    public void setSelected(int position) {
        mSelected = position;
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (mCount - 1)) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(Color.LTGRAY);
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, mPaint);
        }
        mPaint.setColor(Color.DKGRAY);
        canvas.drawCircle(start + step * (mSelected + mProgress), getHeight() / 2f, radius, mPaint);
    }
}
