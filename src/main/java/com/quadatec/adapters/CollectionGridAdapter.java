/*
 * Shows a grid of collection cards, each with designer name, item name, optional price, first
 * image and a favorite heart, and sends taps to three places. A card tap goes to the listener
 * given to the constructor, with the bound position and the item id. A tap on the designer name
 * opens the designer profile screen. A heart tap flips the favorite flag locally and then sends it
 * to the server. The adapter holds the caller's list object rather than a copy and changes its
 * items' favorite flags, so the caller sees those changes, and a failed favorite request reverses
 * the flag and rebinds every row.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverCollectionSwipeActivity;
import com.quadatec.activities.DiscoverGridCollectionFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;
import java.util.List;

public class CollectionGridAdapter extends RecyclerView.Adapter<CollectionGridAdapter.ViewHolder> implements OnClickPagerListener {

    /**
     * The list reference is held as given; getItemCount reads its size, so it must not be null.
     */
    private List<FeaturedSwipeData> featuredDataList;
    private Context mContext;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private Activity activity;
    OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    /**
     * Either constructor can be used. The fragment or activity passed in is stored as the
     * com.quadatec.listeners.OnItemClickListener, so it must implement that interface.
     */
    public CollectionGridAdapter(Context mContext, DiscoverGridCollectionFragment onItemClickListener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;
    }

    public CollectionGridAdapter(Context mContext, DiscoverCollectionSwipeActivity onItemClickListener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_collection_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position is the one current at bind time and is captured by the click handlers below, so
        // a row that moves without being rebound still reports its old position.
        final FeaturedSwipeData featuredData = featuredDataList.get(position);

        holder.mCollectionType.setText(featuredData.getDesignerName());
        holder.mCollectionName.setText(featuredData.getItemName());

        // Only the exact price string "0.00" hides the price. Any other value is shown as currency
        // followed by price with no space, so "USD" and "12.50" give "USD12.50".
        if (!featuredData.getItemPrice().equalsIgnoreCase("0.00")) {
            holder.mCollectionPrice.setText(featuredData.getItemCurrency() + "" + featuredData.getItemPrice());
        } else {
            holder.mCollectionPrice.setText("");
        }



        FashWireLogger.createLog("Collection Name: " +featuredData.getItemName());
        // Only the first image is shown, so the item needs at least one image or get(0) fails.
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, featuredData.getItemImage().get(0), null);

        // The whole card forwards the tap to the constructor's listener with the card view, the
        // bound position and the item id.
        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(holder.mParentView, position,
                        featuredData.getItemId());
            }
        });

        // Only a favorite value of 1 shows the filled heart; every other value shows the outline.
        if (featuredData.getIsFavorite() == 1) {
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        } else {
            holder.iconFav.setImageResource(R.drawable.heart_black_stroke);
        }
        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model and icon flip before the request is sent. A failed request flips
                // them back.
                if (featuredData.getIsFavorite() == 1) {
                    featuredData.setIsFavorite(0);
                    holder.iconFav.setImageResource(R.drawable.heart_black_stroke);
                } else {
                    featuredData.setIsFavorite(1);
                    holder.iconFav.setImageResource(R.drawable.heart_black_filled);
                }
                addRemoveFavoriteFolio(featuredData);
            }
        });

        //Open designer profile
        holder.mCollectionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the current user's id and the designer's username and id.
                // Concatenating with "" turns each value into a string, so a null becomes the text
                // "null". FAVORITES is set to an empty string.
                Intent intent = new Intent(mContext, DesignerProfileActivity.class);
                intent.putExtra("user_id", AppPreference.newInstance(mContext).getUserID());
                intent.putExtra("designer_name", "" + featuredData.getDesigner_username());
                intent.putExtra("designer_id", "" + featuredData.getDesigner_id());
                intent.putExtra("FAVORITES", "");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return featuredDataList.size();
    }

    @Override
    public void goToSpecific(int position) {

    }

    /**
     * Keeps the new list object in place of the old one and rebinds every row.
     */
    public void update(List<FeaturedSwipeData> featuredDataList) {
        this.featuredDataList = featuredDataList;

        notifyDataSetChanged();
    }

    /**
     * Looks up the card's views once, when the holder is created, so binding only has to set their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCollectionName;
        private TextView mCollectionType;
        private LinearLayout mParent;
        private CardView mParentView;
        private ImageView mCollectionImage, iconFav;
        private ProgressBar mProgressBar;
        private TextView mCollectionPrice;


        public ViewHolder(View itemView) {
            super(itemView);

            mCollectionName = itemView.findViewById(R.id.item_name);
            mCollectionPrice = itemView.findViewById(R.id.tv_collection_price);

            mCollectionType = itemView.findViewById(R.id.tv_collection_name);
            mCollectionImage = itemView.findViewById(R.id.image_one);
            iconFav = itemView.findViewById(R.id.iv_favorite);
            mParentView = itemView.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View v) {

            // Reads the holder's current position through getPosition, so unlike the bind-time
            // handlers it follows moves in the list.
            if (onItemClickListener != null) {

                onItemClickListener.onItemClick(itemView, getPosition(),
                        featuredDataList.get(getPosition()).getItemId()
                );
            }
        }

    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Raises the recycled row's drawing order among its parent's children before the row is
        // reused.
        holder.itemView.bringToFront();
    }

    /**
     * Sends only the user id and item id, with no add or remove flag. A failed call undoes the
     * local toggle.
     */
    private void addRemoveFavoriteFolio(final FeaturedSwipeData featuredData) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", AppPreference.newInstance(mContext).getUserID());
        map.put("item_id", featuredData.getItemId());
        // The success callback is empty, so on success the state set by the click handler stays.
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean mResultBean, WebserviceType mWebServiceType) {

                    }

                    @Override
                    public void onWebServiceFailure(BaseBean mResultBean, WebserviceType mWebServiceType) {
                        featuredData.setIsFavorite(featuredData.getIsFavorite() == 1 ? 0 : 1);
                        // The click handler changed the icon directly on the view. Rebinding every
                        // row makes the heart match the restored flag again.
                        notifyDataSetChanged();
                    }
                }
                , map, false);
    }
}
