/*
 * Binds each list item, cast to TagImage, to a row holding an InstaTagDisplay. Binding loads the
 * photo through the cached image loader and replaces the row's tags with the image's tag_info. A
 * tap on the row toggles its tags and then calls the listener with that image and the index fixed
 * at construction.
 */
package com.quadatec.tagfeature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;

/**
 * Rows of tagged photos (TagImage items) with their tags. A tap on a row hides or shows its tags
 * and reports the photo with index, the photo's place among the post's photos.
 */
public class TaggedPhotoAdapter extends RecyclerView.Adapter<TaggedPhotoAdapter.ViewHolder> {

    private final ArrayList<Object> mItems;
    /**
     * Same value for every row; it is not the adapter position.
     */
    private final int mIndex;
    private final Context mContext;
    private final TaggedPhotoClickListener mListener;

    public TaggedPhotoAdapter(ArrayList<Object> items, int index, Context context, TaggedPhotoClickListener listener) {
        mItems = items;
        mIndex = index;
        mContext = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tagged_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The list is typed Object, so an item that is not a TagImage throws ClassCastException
        // here.
        final TagImage tagImage = (TagImage) mItems.get(position);
        MyUtility.getIconImageWithProgress(holder.mInstaTag.getTagImageView(), tagImage.getImage(), null);
        // Removes the tags of the item this reused holder showed before.
        holder.mInstaTag.setTags(tagImage.getTagInfo());
        // Set again on each bind, so a click reports the image bound now, not one bound earlier.
        holder.mInstaTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mInstaTag.toggleTags();
                mListener.onTaggedPhotoClick(tagImage, mIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final InstaTagDisplay mInstaTag;

        ViewHolder(View itemView) {
            super(itemView);
            // The insta_tag view in item_tagged_photo must be an InstaTagDisplay, or this cast
            // throws.
            mInstaTag = (InstaTagDisplay) itemView.findViewById(R.id.insta_tag);
        }
    }
}
