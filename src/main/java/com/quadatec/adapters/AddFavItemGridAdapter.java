/*
 * Shows a grid of FeaturedSwipeData items as cards with name, designer, price, image, a heart
 * toggle and an add/remove tile for building a folio. A heart tap flips the item's favourite flag
 * and icon at once, then calls the ADD_REMOVE_FAVORITE_ITEMS web service, which restores the flag
 * if the call fails. An add/remove tap posts a DesignerFolioItem on the default EventBus and
 * changes the item's Added flag; adding is refused once AddItemsActivity's list holds 10 or more
 * entries. The adapter writes these flags straight into the FeaturedSwipeData objects of the list
 * it was given, so the caller sees the same state.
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.AddItemsActivity;
import com.quadatec.activities.SubCategoryFolio;
import com.quadatec.fragments.AddFavoriteItemsFragment;
import com.quadatec.fragments.SearchItemsFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.folios.DesignerFolioItem;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.utils.MyUtility;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFavItemGridAdapter extends RecyclerView.Adapter<AddFavItemGridAdapter.ViewHolder> implements OnClickPagerListener {
    /**
     * Typed as the shared listener interface from the listeners package, not the nested
     * OnItemClickListener declared below.
     */
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private List<FeaturedSwipeData> featuredDataList;
    private Context mContext;
    private Activity activity;


    /**
     * The three constructors differ only in the caller type, each of which must implement
     * com.quadatec.listeners.OnItemClickListener to fit the field; the list is stored by
     * reference, not copied.
     */
    public AddFavItemGridAdapter(Context mContext, AddFavoriteItemsFragment onItemClickListener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;

    }

    public AddFavItemGridAdapter(Context mContext, SearchItemsFragment onItemClickListener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;

    }

    public AddFavItemGridAdapter(Context mContext, SubCategoryFolio onItemClickListener, ArrayList<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = featuredDataList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_item_favorite_grid_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeaturedSwipeData featuredData = featuredDataList.get(position);
        holder.mCollectionName.setText(featuredData.getItemName());
        holder.mCollectionType.setText(featuredData.getDesignerName());
        // Only the exact text "0.00" (any case) hides the price; otherwise currency and price are
        // joined with no space, so "$" and "12.50" show "$12.50".
        if (!featuredData.getItemPrice().equalsIgnoreCase("0.00")) {
            holder.mCollectionPrice.setText(featuredData.getItemCurrency() + featuredData.getItemPrice());
        } else {
            holder.mCollectionPrice.setText("");
        }


        FashWireLogger.createLog("Collection Name: " + featuredData.getItemName());
        // Only the first image URL is shown, so each item needs a non-empty image list or get(0)
        // throws.
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, featuredData.getItemImage().get(0), null);

        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // A flag of 1 means favourite; any other value shows the outline heart.
        if (featuredData.getIsFavorite() == 1) {
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        } else {
            holder.iconFav.setImageResource(R.drawable.heart_black_stroke);
        }
        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and icon flip before the request is sent; a failed request flips them
                // back.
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


        // A null Added is treated as false and stored back as false, so the click handler below
        // always finds a non-null value after a bind.
        if (featuredData.getAdded() != null && featuredData.getAdded()) {
            holder.image_add.setVisibility(View.GONE);
            holder.image_tag.setVisibility(View.VISIBLE);
            holder.image_tag.setText("Added");
            featuredData.setAdded(true);
        } else {
            holder.image_add.setVisibility(View.VISIBLE);
            holder.image_tag.setVisibility(View.GONE);
            featuredData.setAdded(false);

        }
        holder.addRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing is never blocked; only adding is checked against the limit.
                if (featuredData.getAdded() != null && featuredData.getAdded()) {
                    featuredData.setAdded(false);
                    postRemoveItem(featuredData);
                } else if (AddItemsActivity.getList().size() >= 10) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("Failed to add item!")
                            .setMessage("A folio can contains at most 10 items.")
                            .setCancelable(false)
                            .setNegativeButton("OK", null)
                            .show();
                } else {
                    postAddItem(featuredData);
                    featuredData.setAdded(true);

                }

                // The handler changes only the data, so every row is rebound to redraw this row's
                // "Added" tag and plus icon.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return featuredDataList.size();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Moves the recycled item view to the front of its parent's drawing order.
        holder.itemView.bringToFront();
    }


    /**
     * Looks up the card's views once per inflated layout so binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCollectionName, mCollectionType, mCollectionPrice, image_tag;
        private RelativeLayout addRemove;
        private ImageView mCollectionImage;
        private CardView mParentView;
        private ProgressBar mProgressBar;
        private LinearLayout mParent;
        private ImageView iconFav;
        private ImageView image_add;

        public ViewHolder(View itemView) {
            super(itemView);
            mCollectionName = (TextView) itemView.findViewById(R.id.item_name);
            mCollectionPrice = (TextView) itemView.findViewById(R.id.tv_collection_price);
            mCollectionType = (TextView) itemView.findViewById(R.id.tv_collection_name);
            image_tag = (TextView) itemView.findViewById(R.id.image_tag);
            mCollectionImage = (ImageView) itemView.findViewById(R.id.image_one);
            image_add = (ImageView) itemView.findViewById(R.id.image_add);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            iconFav = (ImageView) itemView.findViewById(R.id.iv_favorite);
            addRemove = (RelativeLayout) itemView.findViewById(R.id.add_relay);
        }

        /**
         * Forwards the current adapter position and that item's id to the listener, if one is set.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(itemView, getPosition(),featuredDataList.get(getPosition()).getItemId());

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Sends the signed-in user's id from AppPreference and the item id; success is ignored. On
     * failure the flag is flipped back and all rows rebind, e.g. 0 tapped to 1, failure returns it
     * to 0 and the outline heart.
     */
    private void addRemoveFavoriteFolio(FeaturedSwipeData featuredSwipeData) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", AppPreference.newInstance(mContext).getUserID());
        map.put("item_id", featuredSwipeData.getItemId());

        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean response, WebserviceType whichWebService) {

            }

            @Override
            public void onWebServiceFailure(BaseBean response, WebserviceType whichWebService) {
                featuredSwipeData.setIsFavorite(featuredSwipeData.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }

        }, map, false);

    }

    /**
     * addRemove is empty for an add and "remove" for a removal; the itemName field carries the
     * first image URL rather than the item's name.
     */
    private void postAddItem(FeaturedSwipeData featuredSwipeData) {
        DesignerFolioItem data1 = new DesignerFolioItem();
        data1.setItemId(featuredSwipeData.getItemId());
        data1.setAddRemove("");
        data1.setItemName(featuredSwipeData.getItemImage().get(0));
        EventBus.getDefault().post(data1);
    }

    /**
     * Same event shape as postAddItem, marked "remove" so subscribers can tell the two apart.
     */
    private void postRemoveItem(FeaturedSwipeData featuredSwipeData) {
        DesignerFolioItem designerFolioItem = new DesignerFolioItem();
        designerFolioItem.setAddRemove("remove");
        designerFolioItem.setItemId(featuredSwipeData.getItemId());
        designerFolioItem.setItemName(featuredSwipeData.getItemImage().get(0));
        EventBus.getDefault().post(designerFolioItem);
    }

    @Override
    public void goToSpecific(int position) {

    }
}
