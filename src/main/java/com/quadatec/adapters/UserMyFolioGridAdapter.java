/*
 * Binds a RecyclerView grid of folios: each card shows a paged slider built from the first image
 * of each of the folio's items, an "n/total" counter, an underline indicator and the folio title.
 * Tapping a slide or the card passes the row position and folio id to the listener given by the
 * hosting activity. The three constructors differ only in which activity serves as context and
 * listener. The view type of each row is its folio's item count.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.activities.MyFolioActivity;
import com.quadatec.activities.PostMyFolioActivity;
import com.quadatec.activities.SubmitFolioActivity;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.my_folio.MyFolioItem;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class UserMyFolioGridAdapter extends RecyclerView.Adapter<UserMyFolioGridAdapter.ViewHolder> implements OnClickPagerListener {

    private Context mContext;
    private List<MyFolioItem> data;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private Boolean checkHide;


    @Override
    public void goToSpecific(int position) {

    }

    /**
     * MyFolioActivity is stored as the listener, so it must implement
     * com.quadatec.listeners.OnItemClickListener; only this constructor sets checkHide.
     */
    public UserMyFolioGridAdapter(FragmentActivity mContext, MyFolioActivity onItemClickListener, List<MyFolioItem> feedData) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.data = feedData;
        this.checkHide = true;
    }

    public UserMyFolioGridAdapter(PostMyFolioActivity mContext, PostMyFolioActivity onItemClickListener, List<MyFolioItem> feedData) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.data = feedData;
    }

    public UserMyFolioGridAdapter(SubmitFolioActivity mContext, SubmitFolioActivity onItemClickListener, List<MyFolioItem> feedData) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.data = feedData;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same folio_grid_slider layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folio_grid_slider, parent, false));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // bringToFront moves the recycled row to the end of its parent's child list, so it draws
        // above its siblings.
        holder.itemView.bringToFront();
    }

    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {

        final MyFolioItem featuredData = data.get(position);
        List<String> imagList = new ArrayList<>();
        // Runs getTotalItems times and reads that many entries from getItems, so the list must be
        // at least that long and each item must have an image. Example: a folio with 3 items
        // yields 3 slides.
        for (int i = 0; i < featuredData.getTotalItems(); i++) {
            imagList.add(featuredData.getItems().get(i).getItemImage().get(0));
        }
        // With zero items, the pager and counter are hidden, but the title and card click are
        // still bound.
        if (imagList.size() > 0) {
            mHolder.mImageCount.setVisibility(View.VISIBLE);
            mHolder.viewPager.setVisibility(View.VISIBLE);

            // A new pager adapter is built on every bind. The tapped page number is not passed on;
            // the listener gets the folio's position and id instead.
            final FolioImagePagerAdapter myCustomPagerAdapter = new FolioImagePagerAdapter(mContext, imagList, new NavigationAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int page) {
                    onItemClickListener.onItemClick(mHolder.mParentView, position, featuredData.getFolioId());


                }
            });
            // The counter starts at the first page, e.g. "1/3" for three images.
            mHolder.mImageCount.setText("1/" + myCustomPagerAdapter.getCount());
            mHolder.viewPager.setAdapter(myCustomPagerAdapter);
            mHolder.indicator.setViewPager(mHolder.viewPager);
            mHolder.indicator.setFades(true);
            mHolder.indicator.setSelectedColor(mContext.getResources().getColor(R.color.black));
            // The ViewPager is reused across binds, so clearing first stops listeners from earlier
            // folios from writing their own counts into this counter.
            mHolder.viewPager.clearOnPageChangeListeners();
            mHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages are numbered from 0, hence the +1: selecting page 2 of 3 shows "3/3".
                    mHolder.mImageCount.setText((position + 1) + "/" + myCustomPagerAdapter.getCount());


                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {

            mHolder.mImageCount.setVisibility(View.GONE);
            mHolder.viewPager.setVisibility(View.GONE);
        }

        mHolder.mCollectionName.setText(featuredData.getFolioTitle());
        mHolder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(mHolder.mParentView, position, featuredData.getFolioId());
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Using the item count as the view type gives each count its own holder pool, so a 2-item
        // and a 5-item folio never share a holder.
        return data.get(position).getTotalItems();
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    /**
     * Separate from com.quadatec.listeners.OnItemClickListener, which is the type the adapter
     * actually calls.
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
         * Looks the folio up by the holder's current position, not by a position captured at bind
         * time.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, getPosition(), data.get(getPosition()).getFolioId());
            }
        }
    }


}
