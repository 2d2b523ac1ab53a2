package com.quadatec.tagfeature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.R;

/**
 * A square photo on which the user places tags. A tap on the photo (not on a tag) reports its
 * point in pixels; addTag then shows a tag view (title, shop link, price) with its top-left
 * corner at that point. A tap on a tag view reports that view through update().
 */
public class InstaTag extends FrameLayout {

    /**
     * Tap and gesture callbacks from an InstaTag.
     */
    public interface TaggedImageEvent {
        void singleTapConfirmedAndRootIsInTouch(double x, double y);

        void update(View v);

        void onLongPress(MotionEvent e);

        boolean onDoubleTap(MotionEvent e);

        boolean onDoubleTapEvent(MotionEvent e);
    }

    private final TagImageView mTagImageView;
    private final GestureDetector mGestureDetector;
    private TaggedImageEvent mTaggedImageEvent;

    public InstaTag(Context context) {
        this(context, null);
    }

    public InstaTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTagImageView = new TagImageView(context);
        mTagImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mTagImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTaggedImageEvent != null) {
                    mTaggedImageEvent.singleTapConfirmedAndRootIsInTouch(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mTaggedImageEvent != null) {
                    mTaggedImageEvent.onLongPress(e);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return mTaggedImageEvent != null && mTaggedImageEvent.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return mTaggedImageEvent != null && mTaggedImageEvent.onDoubleTapEvent(e);
            }
        });
    }

    public void setImageToBeTaggedEvent(TaggedImageEvent taggedImageEvent) {
        mTaggedImageEvent = taggedImageEvent;
    }

    /** The view the photo is drawn into. */
    public ImageView getTagImageView() {
        return mTagImageView;
    }

    /**
     * Shows a tag for tag at (x, y) and stores the point in it; the tag view carries the TagData
     * as its view tag.
     */
    public void addTag(double x, double y, TagData tag) {
        tag.setX_co_ord(x);
        tag.setY_co_ord(y);
        final View tagView = createTagView(this, x, y, tag.getTitle(), tag.getShop_it(), tag.getPrice());
        tagView.setTag(tag);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTaggedImageEvent != null) {
                    mTaggedImageEvent.update(v);
                }
            }
        });
        addView(tagView);
    }

    /** Removes one tag view made by addTag. */
    public void removeTags(View tagView) {
        removeView(tagView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Inflates a tag view for a FrameLayout parent, placed with its top-left corner at (x, y)
     * pixels. Not attached.
     */
    static View createTagView(ViewGroup parent, double x, double y, String title, String shopIt, String price) {
        View tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.insta_tag_item, parent, false);
        ((TextView) tagView.findViewById(R.id.tag_text_view)).setText(title);
        ((TextView) tagView.findViewById(R.id.shop_it)).setText(shopIt);
        ((TextView) tagView.findViewById(R.id.price)).setText(price);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        tagView.setLayoutParams(params);
        return tagView;
    }
}
