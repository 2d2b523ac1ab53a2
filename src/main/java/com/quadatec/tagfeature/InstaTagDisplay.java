package com.quadatec.tagfeature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of a tagged photo: the square photo with its tags at their saved points, which
 * toggleTags hides and shows again.
 */
public class InstaTagDisplay extends FrameLayout {

    private final TagImageView mTagImageView;
    private final List<View> mTagViews = new ArrayList<>();
    private boolean mTagsShown = true;

    public InstaTagDisplay(Context context) {
        this(context, null);
    }

    public InstaTagDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTagImageView = new TagImageView(context);
        mTagImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mTagImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Hides the tags when they are shown, shows them otherwise. */
    public void toggleTags() {
        mTagsShown = !mTagsShown;
        for (View tagView : mTagViews) {
            tagView.setVisibility(mTagsShown ? VISIBLE : GONE);
        }
    }

    /** The view the photo is drawn into. */
    public ImageView getTagImageView() {
        return mTagImageView;
    }

    /**
     * Replaces the shown tags with tags (null for none); a tag without a point is placed at 0,0.
     */
    public void setTags(List<TagInfo> tags) {
        for (View tagView : mTagViews) {
            removeView(tagView);
        }
        mTagViews.clear();
        if (tags == null) {
            return;
        }
        for (TagInfo tag : tags) {
            View tagView = InstaTag.createTagView(this,
                    tag.getXCoOrd() == null ? 0 : tag.getXCoOrd(),
                    tag.getYCoOrd() == null ? 0 : tag.getYCoOrd(),
                    tag.getTitle(), tag.getShopIt(), tag.getPrice());
            tagView.setVisibility(mTagsShown ? VISIBLE : GONE);
            mTagViews.add(tagView);
            addView(tagView);
        }
    }
}
