/*
 * Binds a RecyclerView grid of a user's posts using the folio card layout. Each card gets a
 * one-slide pager holding the post image, shows the post's creation date in the title slot, and
 * hides the favorite icon and bottom text. Tapping the slide or the card passes the row position
 * and post id to the SubmitFolioActivity that created the adapter.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.activities.SubmitFolioActivity;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.feed_data.FeedData;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class UserPostsGridAdapter extends RecyclerView.Adapter<UserPostsGridAdapter.ViewHolder> implements OnClickPagerListener {

    private Context mContext;
    private List<FeedData> data;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private Boolean checkHide;


    @Override
    public void goToSpecific(int position) {

    }

    /**
     * SubmitFolioActivity serves as both the context and the click listener.
     */
    public UserPostsGridAdapter(SubmitFolioActivity mContext, SubmitFolioActivity onItemClickListener, List<FeedData> feedData) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.data = feedData;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same folio_grid_slider layout as the folio grid.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folio_grid_slider, parent, false));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Moves the recycled row to the end of its parent's child list so it draws above its
        // siblings.
        holder.itemView.bringToFront();
    }

    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {

        final FeedData featuredData = data.get(position);

        List<String> imagList = new ArrayList<>();
        // Exactly one image per post, so the counter is always "1/1" and the pager has a single
        // page.
        imagList.add(featuredData.getPostImage());

        // These views belong to folio cards and have no data for a post; INVISIBLE keeps their
        // space in the layout.
        mHolder.imFav.setVisibility(View.INVISIBLE);
        mHolder.mBottomText.setVisibility(View.INVISIBLE);
        mHolder.mImageCount.setVisibility(View.VISIBLE);
        mHolder.viewPager.setVisibility(View.VISIBLE);

        // The page number is not passed on; a tap reports the post's position and id.
        final FolioImagePagerAdapter myCustomPagerAdapter = new FolioImagePagerAdapter(mContext, imagList, new NavigationAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int page) {
                onItemClickListener.onItemClick(mHolder.mParentView, position, featuredData.getPostId());


            }
        });
        mHolder.mImageCount.setText("1/" + myCustomPagerAdapter.getCount());
        mHolder.viewPager.setAdapter(myCustomPagerAdapter);
        mHolder.indicator.setViewPager(mHolder.viewPager);
        mHolder.indicator.setFades(true);
        mHolder.indicator.setSelectedColor(ContextCompat.getColor(mContext, R.color.black));
        // The pager is reused across binds, so old listeners are removed before this post's
        // listener is added.
        mHolder.viewPager.clearOnPageChangeListeners();
        mHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mHolder.mImageCount.setText((position + 1) + "/" + myCustomPagerAdapter.getCount());


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        // The card's name field shows the post's creation date.
        mHolder.mCollectionName.setText(featuredData.getPost_created_date());
        mHolder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(mHolder.mParentView, position, featuredData.getPostId());
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.data.size();
    }


    /**
     * Separate from com.quadatec.listeners.OnItemClickListener, which is the type the adapter
     * calls.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView mParentView;
        private TextView mCollectionName;
        private TextView mImageCount;
        private LinearLayout mParent;
        private ProgressBar mProgressBar;
        private TextView mCollectionPrice;
        private UnderlinePageIndicator indicator;
        private ImageView imFav;
        private ViewPager viewPager;
        private RelativeLayout mBottomText;


        public ViewHolder(View view) {
            super(view);
            mParentView = view.findViewById(R.id.parent_view);
            mCollectionName = view.findViewById(R.id.item_name);
            mImageCount = view.findViewById(R.id.image_count);
            mCollectionPrice = view.findViewById(R.id.tv_collection_price);
            indicator = view.findViewById(R.id.indicator);
            imFav = view.findViewById(R.id.iv_favorite);
            viewPager = view.findViewById(R.id.viewPager);
            mBottomText = view.findViewById(R.id.bottom_text);


        }

        /**
         * Looks the post up by the holder's current position, not one captured at bind time.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, getPosition(), data.get(getPosition()).getPostId());
            }
        }
    }
}
