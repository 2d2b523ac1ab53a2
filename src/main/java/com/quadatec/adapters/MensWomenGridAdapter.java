/*
 * Binds a grid of FeaturedSwipeData items into item_featured_grid_list cards, each showing the
 * item name, designer, price, first image and a favorite heart. A tap on the card opens
 * DiscoverItemDetailPage with the whole item. A tap on the designer text opens
 * DesignerProfileActivity. A tap on the heart flips the item's favorite flag locally, then
 * addRemoveFavoriteFolio sends the change. The adapter keeps the caller's list by reference, so
 * flag changes made here show in the objects the caller holds, and update swaps in a new list and
 * redraws every row.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.CategoryMenWomenSwipeLeftRightActivity;
import com.quadatec.activities.CategorySwipeLeftRightActivity;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.activities.PopularMenWomenSwipeLeftRightActivity;
import com.quadatec.fragments.SearchItemsFragment;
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

public class MensWomenGridAdapter extends RecyclerView.Adapter<MensWomenGridAdapter.ViewHolder>
        implements OnClickPagerListener {
    /**
     * Shared with the constructor's caller rather than copied; getItemCount and every bind read
     * it, so its size must not change without a notify call.
     */
    private List<FeaturedSwipeData> featuredDataList;
    /**
     * Typed as the listeners-package interface, not the nested one declared below; only the
     * ViewHolder's onClick reads it.
     */
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    /**
     * Used both to start activities and to read the stored user ID through AppPreference.
     */
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Each constructor differs only in the host type stored as the
     * com.quadatec.listeners.OnItemClickListener. That host also has to be the concrete type named
     * in the parameter.
     */
    public MensWomenGridAdapter(FragmentActivity mContext,SearchItemsFragment onItemClickListener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = (SearchItemsFragment)onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;
    }
    public MensWomenGridAdapter(FragmentActivity mContext,PopularMenWomenSwipeLeftRightActivity onItemClickListener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = (PopularMenWomenSwipeLeftRightActivity)onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;
    }

    public MensWomenGridAdapter(Context mContext,CategorySwipeLeftRightActivity onItemClickListener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener =onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;
    }

    public MensWomenGridAdapter(Context mContext, CategoryMenWomenSwipeLeftRightActivity onItemClickListener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;
    }


    @Override
    public MensWomenGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the root's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_grid_list, parent, false);
        return new MensWomenGridAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(MensWomenGridAdapter.ViewHolder holder, int position) {

        final FeaturedSwipeData featuredData = featuredDataList.get(position);
        holder.mCollectionName.setText(featuredData.getItemName());
        holder.mCollectionType.setText(featuredData.getDesignerName());
        // Price is compared as text: only "0.00" (in any letter case) blanks the price, so "0" or
        // "0.0" still print. For example, currency "$" and price "12.50" give "$12.50".
        if (!featuredData.getItemPrice().equalsIgnoreCase("0.00")) {
            holder.mCollectionPrice.setText(featuredData.getItemCurrency() + featuredData.getItemPrice());
        } else {
            holder.mCollectionPrice.setText("");
        }

        FashWireLogger.createLog("Collection Name: " + featuredData.getItemName());
        // Only the first image URL is shown, so the item's image list needs at least one entry or
        // get(0) throws.
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, featuredData.getItemImage().get(0), null);
        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredData);
                bundle.putInt("bottom_index", 0);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Both branches set the icon because a recycled holder still carries the previous row's
        // drawable.
        if (featuredData.getIsFavorite() == 1) {
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        } else {
            holder.iconFav.setImageResource(R.drawable.heart_black_stroke);
        }
        // A new listener is attached on each bind so the heart acts on the item now shown in this
        // holder, not one bound earlier.
        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and icon flip before the request is sent. A failed request flips the
                // flag back and redraws the rows.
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

        holder.mCollectionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntentDesignerProfile = new Intent(mContext, DesignerProfileActivity.class);
                // The logged-in user's ID is sent along with the designer's username and ID.
                mIntentDesignerProfile.putExtra("user_id", AppPreference.newInstance(mContext).getUserID());
                // Prefixing "" turns the getter's value into a String for the extra; a null value
                // becomes the text "null".
                mIntentDesignerProfile.putExtra("designer_name", "" + featuredData.getDesigner_username());
                mIntentDesignerProfile.putExtra("designer_id", "" + featuredData.getDesigner_id());
                mIntentDesignerProfile.putExtra("FAVORITES", "");
                mContext.startActivity(mIntentDesignerProfile);
            }
        });
    }

    @Override
    public int getItemCount() {
        return featuredDataList.size();
    }


    /**
     * Replaces the list reference instead of copying into it; notifyDataSetChanged then rebinds
     * every visible row, since no item-level change is reported.
     */
    public void update(List<FeaturedSwipeData> featuredDataList) {
        this.featuredDataList = featuredDataList;
        notifyDataSetChanged();
    }

    /**
     * Required by OnClickPagerListener; does nothing here.
     */
    @Override
    public void goToSpecific(int position) {

    }

    /**
     * Looks up the card's views once per inflated row so that each bind can set text, images and
     * click targets directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCollectionName, mCollectionType, mCollectionPrice;
        private ImageView mCollectionImage, iconFav;
        private LinearLayout mParent;
        private ProgressBar mProgressBar;
        private CardView mParentView;

        public ViewHolder(View view) {
            super(view);
            mCollectionName = (TextView) view.findViewById(R.id.item_name);
            mCollectionPrice = (TextView) view.findViewById(R.id.tv_collection_price);
            mCollectionType = (TextView) view.findViewById(R.id.tv_collection_name);
            mCollectionImage = (ImageView) view.findViewById(R.id.image_one);
            mParentView = (CardView) view.findViewById(R.id.parent_view);
            iconFav = (ImageView) view.findViewById(R.id.iv_favorite);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // Reads the item at the holder's current position and passes its ID to the
                // listener along with the row view.
                onItemClickListener.onItemClick(itemView, getPosition(),
                        featuredDataList.get(getPosition()).getItemId());
            }
        }
    }

    @Override
    public void onViewRecycled(MensWomenGridAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Moves the recycled row's view to the end of its parent's child order, so it draws above
        // its siblings.
        holder.itemView.bringToFront();
    }

    /**
     * Sends the favorite change for one item. On failure the flag is reverted and rows redrawn.
     */
    private void addRemoveFavoriteFolio(FeaturedSwipeData itemData) {
        // Only the user ID and item ID are sent, not the new flag value, so the request itself
        // carries no add-or-remove choice.
        HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("user_id", AppPreference.newInstance(mContext).getUserID());
        mParam.put("item_id", itemData.getItemId());
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new
                OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean response, WebserviceType webServiceType) {
                    }

                    @Override
                    public void onWebServiceFailure(BaseBean response, WebserviceType webServiceType) {
                        // Toggles rather than restoring a saved value: 1 becomes 0 and 0 becomes
                        // 1, undoing the one flip made in the click handler. notifyDataSetChanged
                        // then redraws the heart from the restored flag.
                        itemData.setIsFavorite(itemData.getIsFavorite() == 1 ? 0 : 1);
                        notifyDataSetChanged();
                    }
                }, mParam, false);
    }
}
