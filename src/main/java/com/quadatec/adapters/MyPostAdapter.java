/*
 * Binds FeedData posts into cards that each hold an image ViewPager with an underline indicator
 * and an "n/total" counter, plus the poster's avatar, name, title and relative time. The pager
 * shows the first image of each folio item and falls back to the post's own image when there are
 * none. A tap on a pager image reports the post's position and ID to the host listener. feedData
 * is an adapter-wide field that each bind overwrites, so it holds only the most recently bound
 * post.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.activities.MyPostActivity;
import com.quadatec.fragments.FeedFragment;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.feed_data.FeedData;
import com.quadatec.utils.MyUtility;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyPostAdapter extends RecyclerView.Adapter<MyPostAdapter.ViewHolder> implements OnClickPagerListener {
    private List<FeedData> data;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private Context mContext;
    private Activity activity;
    /**
     * Holds whichever post was bound last; the tap callback reads the post from data by position,
     * so it does not depend on this field.
     */
    private FeedData feedData;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MyPostAdapter(FragmentActivity mContext, FeedFragment onItemClickListener, List<FeedData> data) {
        this.mContext = mContext;
        this.onItemClickListener = (FeedFragment) onItemClickListener;
        this.data = data;
    }

    public MyPostAdapter(MyPostActivity mContext, MyPostActivity onItemClickListener, List<FeedData> data) {
        this.mContext = mContext;
        this.onItemClickListener = (MyPostActivity) onItemClickListener;
        this.data = data;
    }


    @Override
    public MyPostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPostAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_post_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        feedData = data.get(position);
        List<String> pagerList = new ArrayList<>();
        if (feedData.getFolio() != null) {
            // The loop runs to getTotalItems, not the size of getItems(), so the item list must
            // hold at least that many entries, each with a first image.
            for (int i = 0; i < feedData.getFolio().getTotalItems(); i++) {
                pagerList.add(feedData.getFolio().getItems().get(i).getItemImage().get(0));
            }
        }

        // Visibility is reset to the shown state first, because the holder may come from a row
        // that hid the pager.
        holder.mTvUnable.setVisibility(View.GONE);
        holder.mImageCount.setVisibility(View.VISIBLE);
        holder.viewPager.setVisibility(View.VISIBLE);
        // With no folio images, the post image is used. It is added even when null, giving one
        // page that stays hidden behind the "unable" text. For example, a plain post with an image
        // gives one page and a counter of "1/1".
        if (pagerList.size() == 0) {
            pagerList.add(feedData.getPostImage());
            if (feedData.getPostImage() == null) {
                holder.mTvUnable.setVisibility(View.VISIBLE);
                holder.mImageCount.setVisibility(View.GONE);
                holder.viewPager.setVisibility(View.GONE);
            } else {
                holder.mTvUnable.setVisibility(View.GONE);
                holder.mImageCount.setVisibility(View.VISIBLE);
                holder.viewPager.setVisibility(View.VISIBLE);
            }
        }

        // A new pager adapter is made on each bind; holder and position are captured as final, so
        // a tap reports the position this bind was made for.
        final FolioImagePagerAdapter myCustomPagerAdapter = new FolioImagePagerAdapter(mContext, pagerList, new
                NavigationAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int itemIndex) {
                        onItemClickListener.onItemClick(holder.mParentView, position, data.get(position).getPostId());
                    }
                });
        // The counter starts at page one, and onPageSelected below keeps it in step. For example,
        // three folio images show "1/3", then "2/3" after one swipe.
        holder.mImageCount.setText("1/" + myCustomPagerAdapter.getCount());
        // Clears listeners left by an earlier bind of this holder; without this, each rebind would
        // add another counter updater tied to an old adapter.
        holder.viewPager.clearOnPageChangeListeners();
        holder.viewPager.setAdapter(myCustomPagerAdapter);
        // setViewPager needs the pager to have an adapter already, so this call must come after
        // setAdapter.
        holder.indicator.setViewPager(holder.viewPager);
        holder.indicator.setFades(true);
        holder.indicator.setSelectedColor(ContextCompat.getColor(mContext, R.color.black));
        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so page index 1 shows as "2/total".
                holder.mImageCount.setText((position + 1) + "/" + myCustomPagerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        MyUtility.getIconImageprofile(holder.userImage, feedData.getUseProfileImageUrl(), null);

        holder.mUsername.setText(feedData.getPostUsername());
        holder.mPostDetail.setText(feedData.getPostTitle());
        holder.mTimeStamp.setText(MyUtility.getCreatedTime(feedData.getPostTimestamp()));
        // The header is checked for null in case findViewById found no R.id.header in the layout.
        if (holder.mLvTop != null) {
            holder.mLvTop.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The view type is the folio's item count, or 1 when there is no folio or it is empty. The
     * same layout is inflated for every type, so this only groups holders by count for reuse; for
     * example, a one-item folio and a post with no folio share type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getFolio() != null) {
            if (data.get(position).getFolio().getTotalItems() == 0) {

                return 1;
            } else {
                return data.get(position).getFolio().getTotalItems();
            }
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Required by OnClickPagerListener; does nothing here.
     */
    @Override
    public void goToSpecific(int position) {

    }


    /**
     * Finds each view of my_post_adapter once; bind then sets the pager, indicator, counter,
     * "unable" text, avatar, name, title, time and header.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCollectionName, mUsername, mCollectionPrice;
        private ImageView mCollectionImage,
                userImage, mFav;
        private LinearLayout mLvTop;
        private ProgressBar mProgressBar;
        private CardView mParentView;
        private ViewPager viewPager;
        private UnderlinePageIndicator indicator;
        private TextView mImageCount, mTvUnable;
        private TextView mTimeStamp;
        private TextView mPostDetail;


        public ViewHolder(View view) {
            super(view);
            mImageCount = (TextView) view.findViewById(R.id.image_count);
            mTvUnable = (TextView) view.findViewById(R.id.tv_unable);
            mParentView = (CardView) view.findViewById(R.id.parent_view);
            mLvTop = (LinearLayout) view.findViewById(R.id.header);
            mCollectionName = (TextView) view.findViewById(R.id.item_name);
            mCollectionPrice = (TextView) view.findViewById(R.id.tv_collection_price);
            mUsername = (TextView) view.findViewById(R.id.tv_designer_name);
            mTimeStamp = (TextView) view.findViewById(R.id.tv_designer_username);
            mPostDetail = (TextView) view.findViewById(R.id.item_detail);
            mCollectionImage = (ImageView) view.findViewById(R.id.iv_collection);
            userImage = (ImageView) view.findViewById(R.id.iv_designer_image);
            mFav = (ImageView) view.findViewById(R.id.iv_favorite);
            viewPager = view.findViewById(R.id.viewPager);
            indicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public void onViewRecycled(MyPostAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Moves the recycled row's view to the end of its parent's child order, so it draws above
        // its siblings.
        holder.itemView.bringToFront();
    }

}
