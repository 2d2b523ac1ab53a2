package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.models.feed_data.FeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipeable card of one My Wire post. Each entry added becomes a card showing the post's
 * images in a pager: the first image of every item for a folio post, else the post image. A double
 * tap on an image is passed to the listener (FeedAdapter treats it as a like).
 */
public class MywireCardAdapter extends ArrayAdapter<String> {

    private FeedData mFeedData;
    private NavigationAdapter.ItemClickListener mListener;

    /**
     * position, the post's row in the feed, is not needed by the card: it reports image positions.
     */
    public MywireCardAdapter(Context context, int position, FeedData feedData,
                             NavigationAdapter.ItemClickListener listener) {
        // Resource 0 is never inflated by the base class, since getView inflates its own layout.
        super(context, 0);
        this.mFeedData = feedData;
        this.mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_wire_card, parent, false);
        }
        ViewPager pager = convertView.findViewById(R.id.image_pager);
        pager.setAdapter(new MyWireImagePagerAdapter(getContext(), getImageUrls(), mListener));
        return convertView;
    }

    private List<String> getImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        if (mFeedData.getFolio() != null) {
            for (int i = 0; i < mFeedData.getFolio().getTotalItems(); i++) {
                imageUrls.add(mFeedData.getFolio().getItems().get(i).getItemImage().get(0));
            }
        }
        if (imageUrls.size() == 0) {
            imageUrls.add(mFeedData.getPostImage());
        }
        return imageUrls;
    }
}
