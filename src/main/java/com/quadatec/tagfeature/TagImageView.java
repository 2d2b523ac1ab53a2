/*
 * Image view that always measures square, taking its height from its measured width after normal
 * measurement.
 */
package com.quadatec.tagfeature;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TagImageView extends AppCompatImageView {

    public TagImageView(Context context) {
        super(context);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height spec is ignored here, so a 300 px wide view ends up 300 by 300 even when the
        // parent offered less height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); //Snap to width

    }
}
