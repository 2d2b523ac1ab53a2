/*
 * Binds folios to cards in a RecyclerView. Each card shows a swipeable pager built from the first
 * image of every item in the folio, an underline indicator, and an "n/total" counter. Tapping a
 * page hands the card's view, position and folio id to the OnItemClickListener given to the
 * constructor. Tapping the heart flips the folio's favorite flag, redraws every card, and calls
 * the favorite web service, which flips the flag back if the request fails. The data list and its
 * favorite flags are shared between binding, the click handlers and the failure callback, so every
 * redraw reads them as they are at that moment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.AppPreference;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This adapter use for show designer folio list in grid view.
 *
 */
public class DesignerFolioGridAdapter extends RecyclerView.Adapter<DesignerFolioGridAdapter.ViewHolder>
        implements OnClickPagerListener {

    /**
     * On item click listener interface.
     */
    public interface OnItemClickListener {
    }

    /**
     * The m context.
     */
    private Context mContext;

    /**
     * An on click listener.
     */
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;

    /**
     * The data list.
     */
    private List<FolioData> data;

    /**
     * Instantiates a new designer folio grid adapter.
     *
     * @param listener the listener
     * @param context  the context
     * @param data     the data
     */
    public DesignerFolioGridAdapter(com.quadatec.listeners.OnItemClickListener listener, Context context, List<FolioData> data) {
        // The list is stored by reference, so changes the caller makes to it show on the next
        // notify.
        this.mContext = context;
        this.onItemClickListener = listener;
        this.data = data;
    }

    /**
     * The activity.
     */
    private Activity activity;

    /*
     * (non-Javadoc)
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; the type only separates the recycling pools.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.folio_grid_slider, parent, false);
        return new ViewHolder(v);
    }

    /*
     * (non-Javadoc)
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {
        // Builds a list of image URLs holding the first image of each item, so an item with no
        // images makes get(0) throw.
        final FolioData featuredData = data.get(position);
        List<String> featuredImage = new ArrayList<>();
        for (int i = 0; i < featuredData.getItems().size(); i++) {
            featuredImage.add(featuredData.getItems().get(i).getItemImage().get(0));
        }
        // With no items, the pager and counter are hidden and the old pager adapter is left in
        // place.
        if (featuredImage.size() > 0) {
            mHolder.mImageCount.setVisibility(View.VISIBLE);
            mHolder.viewPager.setVisibility(View.VISIBLE);
            // A new pager adapter is created on every bind. Its click ignores the page index and
            // reports the card position and folio id captured here.
            final FolioImagePagerAdapter myCustomPagerAdapter = new FolioImagePagerAdapter(mContext, featuredImage, new NavigationAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position1) {
                    onItemClickListener.onItemClick(mHolder.mParentView, position, featuredData.getFolioId());
                }
            });
            // The counter starts on the first page, e.g. "1/3" for a folio with three items.
            mHolder.mImageCount.setText("1/" + myCustomPagerAdapter.getCount());
            mHolder.viewPager.setAdapter(myCustomPagerAdapter);
            //bind to indicator
            mHolder.indicator.setViewPager(mHolder.viewPager);
            mHolder.indicator.setFades(true);
            mHolder.indicator.setSelectedColor(ContextCompat.getColor(mContext, R.color.black));
            // The page listener is given to the indicator, which was bound to the pager two lines
            // above.
            mHolder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page indices start at 0, so the third of three pages shows "3/3". This
                    // parameter hides the bind position.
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
        // The title and bottom bar are set on every bind, whether or not the folio has images.
        mHolder.mCollectionName.setText(featuredData.getFolioTitle());
        mHolder.mBottomText.setVisibility(View.VISIBLE);
        // Only a flag of exactly 1 shows the filled heart.
        if (featuredData.getIsFavorite() == 1) {
            mHolder.imFav.setImageResource(R.drawable.heart_black_filled);
        } else {
            mHolder.imFav.setImageResource(R.drawable.heart_black_stroke);
        }
        // The click flips the flag and then redraws every card from the list, which rebuilds each
        // card's pager, before it sends the request.
        mHolder.imFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (featuredData.getIsFavorite() == 1) {
                    featuredData.setIsFavorite(0);
                } else {
                    featuredData.setIsFavorite(1);
                }
                notifyDataSetChanged();
                addRemoveFavoriteFolio(featuredData);
            }
        });
    }

    /*
     * (non-Javadoc)
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        // The type is the folio's item count, so a card is reused only for folios with the same
        // number of items. For example, a folio with 3 items has type 3.
        return data.get(position).getItems().size();
    }

    /*
     * (non-Javadoc)
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        // One card per folio in the list.
        return data.size();
    }

    /*
     * (non-Javadoc)
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder)
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Moves the recycled card to the top of its parent's drawing order.
        holder.itemView.bringToFront();
    }

    /**
     * Sends only the user id and the folio id, with no add or remove flag, so one endpoint serves
     * both directions.
     */
    private void addRemoveFavoriteFolio(final FolioData i) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("user_id", AppPreference.newInstance(mContext).getUserID());
        hashMap.put("folio_id", i.getFolioId());
        // On failure the local flag is toggled back so it matches the server.
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean t, WebserviceType type) {

            }

            @Override
            public void onWebServiceFailure(BaseBean t, WebserviceType type) {
                // Example: a tap turns 1 into 0, then a failure sets it back to 1, and the redraw
                // shows the filled heart again.
                i.setIsFavorite(i.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }, hashMap, false);
    }

    /**
     * The class ViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The m parent.
         */
        private LinearLayout mParent;

        /**
         * The m parent view.
         */
        private CardView mParentView;

        /**
         * The m progress bar.
         */
        private ProgressBar mProgressBar;

        /**
         * The m collection image.
         */
        private ImageView mCollectionImage;

        /**
         * The m collection name.
         */
        private TextView mCollectionName;

        /**
         * The m image count.
         */
        private TextView mImageCount;

        /**
         * The m collection price.
         */
        private TextView mCollectionPrice;

        /**
         * The m bottom text.
         */
        private RelativeLayout mBottomText;

        /**
         * The view pager.
         */
        private ViewPager viewPager;

        /**
         * The indicator.
         */
        private UnderlinePageIndicator indicator;

        /**
         * The im fav.
         */
        private ImageView imFav;

        /**
         * Instantiates a new view holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            super(view);
            // Looks up the views by id once per holder, so that binding does not search the layout
            // again.
            mParentView = view.findViewById(R.id.parent_view);
            mCollectionName = view.findViewById(R.id.item_name);
            mCollectionPrice = view.findViewById(R.id.tv_collection_price);
            mCollectionImage = view.findViewById(R.id.iv_collection);
            mImageCount = view.findViewById(R.id.image_count);
            imFav = view.findViewById(R.id.iv_favorite);
            viewPager = view.findViewById(R.id.viewPager);
            mBottomText = view.findViewById(R.id.bottom_text);
            indicator = view.findViewById(R.id.indicator);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the click does nothing; otherwise it reports the item view,
            // the holder's position and the folio id at that position.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, getPosition(),
                        data.get(getPosition()).getFolioId());
            }
        }

    }

    /**
     * @see com.quadatec.listeners.OnClickPagerListener#goToSpecific(int)
     */
    @Override
    public void goToSpecific(int position) {

    }
}
