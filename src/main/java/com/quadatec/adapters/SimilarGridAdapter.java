/*
 * Renders the similar items of one DiscoverInfoData in a grid of similar_item_list cards, each
 * showing the designer name, item name, price and first image. The rows come from
 * featuredData.getItem().getSimilarItems() at construction, and that list field is never
 * reassigned. Tapping the card reports the position and item id to the fragment passed in as
 * listener. Tapping the designer label or the image opens DiscoverItemDetailPage directly.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.fragments.CollectionInfoFragment;
import com.quadatec.fragments.SimilarItemFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverInfoData;
import com.quadatec.models.discover_designer.Item;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;
import java.util.List;

public class SimilarGridAdapter extends RecyclerView.Adapter<SimilarGridAdapter.ViewHolder> implements OnClickPagerListener {
    private Context mContext;
    /**
     * Set once from the DiscoverInfoData's similar items, so calling update never changes which
     * rows exist.
     */
    private List<Item> featuredDataList;
    private OnItemClickListener onItemClickListener;

    /**
     * Kept so every row can show the same designer name, taken from data.getDesigner().
     */
    private DiscoverInfoData data;



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mParent;
        private TextView mCollectionName,mCollectionPrice, mCollectionType;
        private ImageView mCollectionImage;
        private ImageView iconFav;
        private ProgressBar mProgressBar;
        private CardView mParentView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCollectionName = (TextView) itemView.findViewById(R.id.item_name);
            mCollectionPrice = (TextView) itemView.findViewById(R.id.tv_collection_price);
            mCollectionType = (TextView) itemView.findViewById(R.id.tv_collection_name);
            mCollectionImage = (ImageView) itemView.findViewById(R.id.image_one);
            iconFav=itemView.findViewById(R.id.iv_favorite);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
        }

        /**
         * Reads the item at the holder's current position, so it would report the row as now
         * shown; it only runs if registered as a view's click listener.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, getPosition(), featuredDataList.get(getPosition()).getItemId());
            }
        }
    }

    @Override
    public SimilarGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.similar_item_list, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * featuredData, its getItem() and the similar-items list must all be non-null, or building the
     * adapter or counting its rows throws.
     */
    public SimilarGridAdapter(Context context, SimilarItemFragment onItemClickListener, DiscoverInfoData featuredData) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = featuredData.getItem().getSimilarItems();
        mContext = context;
        data = featuredData;
    }

    /**
     * Does the same as the SimilarItemFragment overload, accepting a CollectionInfoFragment as the
     * click listener instead.
     */
    public SimilarGridAdapter(Context context, CollectionInfoFragment onItemClickListener, DiscoverInfoData featuredData) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = featuredData.getItem().getSimilarItems();
        mContext = context;
        data = featuredData;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Item featuredData = featuredDataList.get(position);
        // Every row shows the same designer name, the one on the DiscoverInfoData passed in, not a
        // per-item value.
        holder.mCollectionType.setText(data.getDesigner().getName());
        holder.mCollectionName.setText(featuredData.getItemName());
        // Only the exact string "0.00", compared ignoring case, blanks the price; "0" or "0.0"
        // would still show. Otherwise the currency is prepended with no space, so "$" and "12.50"
        // show as "$12.50". getItemPrice must not be null.
        if (!featuredData.getItemPrice().equalsIgnoreCase("0.00")) {
            holder.mCollectionPrice.setText(featuredData.getitemCurrency() + featuredData.getItemPrice());
        } else {
            holder.mCollectionPrice.setText("");
        }
        FashWireLogger.createLog("Collection Name: "+ featuredData.getItemName());
        // Only the first image is shown, so every item needs at least one image or get(0) throws.
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, featuredData.getItemImage().get(0), null);

        // The card tap goes to the fragment listener, while the label and image taps below open
        // the detail screen themselves.
        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.mParentView, position, featuredData.getItemId());
            }
        });
        // The favorite icon is hidden on every bind, so recycled rows never show it.
        holder.iconFav.setVisibility(View.GONE);
        // Builds a FeaturedSwipeData holding only the item id and sends it as "selected_item",
        // with "bottom_index" set to 4, for DiscoverItemDetailPage to read.
        holder.mCollectionType.setOnClickListener(v -> {
            FeaturedSwipeData data = new FeaturedSwipeData();
            data.setItemId(featuredData.getItemId());
            Intent intent = new Intent(mContext, DiscoverItemDetailPage.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_item", data);
            bundle.putInt("bottom_index", 4);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        // Does the same as the designer label tap, so tapping either opens the same detail screen
        // for this item.
        holder.mCollectionImage.setOnClickListener(v -> {
            FeaturedSwipeData data = new FeaturedSwipeData();
            data.setItemId(featuredData.getItemId());
            Intent intent = new Intent(mContext, DiscoverItemDetailPage.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_item", data);
            bundle.putInt("bottom_index", 4);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return featuredDataList.size();
    }

    /**
     * Rebinds every row from the list fixed at construction; the list passed in is not read.
     */
    public void update(List<FeaturedSwipeData> featuredDataList) {
        notifyDataSetChanged();
    }

    /**
     * Calls the base first, then bringToFront, which moves the row to the end of its parent's
     * child order so it draws above its siblings.
     */
    @Override
    public void onViewRecycled(SimilarGridAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.bringToFront();
    }
    /**
     * Sends user_id, read from AppPreference, and item_id to ADD_REMOVE_FAVORITE_ITEMS. Neither
     * callback changes any state, so the grid looks the same whatever the reply.
     */
    private void addRemoveFavoriteFolio(FeaturedSwipeData featured) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("user_id", AppPreference.newInstance(mContext).getUserID());
        paramHashMap.put("item_id", featured.getItemId());
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean responseObject, WebserviceType webserviceType) {

            }

            @Override
            public void onWebServiceFailure(BaseBean responseObject, WebserviceType webserviceType) {

            }
        }, paramHashMap, false);

    }
    @Override
    public void goToSpecific(int position) {

    }
}
