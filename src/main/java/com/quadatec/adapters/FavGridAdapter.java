/*
 * Shows favourite items, not folios, as RecyclerView grid cards with name, designer, price,
 * picture and heart. Tapping the card opens the item detail screen with the item passed as a
 * serializable extra. Tapping the designer label opens the designer profile, and tapping the heart
 * sends a favourite request for the item. The list given to either constructor is changed in place
 * by the two update methods, each followed by a full redraw; a successful favourite request
 * changes neither the list nor the icon.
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
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.fragments.FavoriteItemsFragment;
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

public class FavGridAdapter extends RecyclerView.Adapter<FavGridAdapter.ViewHolder> implements OnClickPagerListener {


    private Context mContext;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private List<FeaturedSwipeData> featuredDataList;


    /**
     * This constructor does not use the fragment and leaves onItemClickListener null, which is why
     * the heart handler checks it.
     */
    public FavGridAdapter(Context mcontext, FavoriteItemsFragment fragment, List<FeaturedSwipeData> mCollectionDataList) {

        this.featuredDataList = mCollectionDataList;
        this.mContext = mcontext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the UI
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_grid_list, parent, false);

        // setup the view holder
        ViewHolder collectionViewHolder = new ViewHolder(view);

        // return view holder

        return collectionViewHolder;
    }

    /**
     * This two-argument callback is declared here, but the adapter stores and calls the
     * three-argument listener type from the listeners package.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public FavGridAdapter(Context mcontext, com.quadatec.listeners.OnItemClickListener onItemClickListener, List<FeaturedSwipeData> mCollectionDataList) {
        this.onItemClickListener = onItemClickListener;
        this.featuredDataList = mCollectionDataList;
        this.mContext = mcontext;

    }


    /**
     * Appends items to the shared list and redraws every row; 10 rows shown plus 10 fetched gives
     * 20.
     */
    public void update(List<FeaturedSwipeData> featuredData) {
        featuredDataList.addAll(featuredData);
        notifyDataSetChanged();

    }

    /**
     * Empties the shared list and redraws, leaving an empty grid.
     */
    public void update() {
        featuredDataList.clear();
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FeaturedSwipeData featuredData = featuredDataList.get(position);

        holder.mCollectionName.setText(featuredData.getItemName());
        holder.mCollectionType.setText(featuredData.getDesignerName());
        // Only the exact text "0.00" hides the price; otherwise currency and price are joined with
        // no space, so "$" and "12.50" give "$12.50".
        if (!featuredData.getItemPrice().equalsIgnoreCase("0.00")) {
            holder.mCollectionPrice.setText(featuredData.getItemCurrency() + featuredData.getItemPrice());
        } else {
            holder.mCollectionPrice.setText("");
        }
        FashWireLogger.createLog("Collection Name: " + featuredData.getItemName());

        // Loads the first image URL; an item with an empty image list makes get(0) throw here.
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, featuredData.getItemImage().get(0), null);

        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(mContext, DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                // The item is read from the list again at tap time, using the bind-time position,
                // so it is whatever then sits at that index.
                bundle.putSerializable("selected_item", featuredDataList.get(position));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        if (featuredData.getIsFavorite() == 1)
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        else holder.iconFav.setImageResource(R.drawable.heart_black_stroke);

        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is null when the fragment constructor was used, but the request is
                // still sent.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position, "");
                addRemoveFavoriteFolio(featuredData);
            }
        });
        holder.mCollectionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile screen gets the current user id plus the designer name and id as
                // strings; concatenating with "" turns a null into "null" instead of failing.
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
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // After the base handling, the recycled card is moved to the top of its parent's drawing
        // order.
        holder.itemView.bringToFront();
    }

    @Override
    public void goToSpecific(int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CardView mParentView;
        private LinearLayout mParent;
        private ImageView mCollectionImage;
        private TextView mCollectionName;
        private TextView mCollectionPrice;
        private TextView mCollectionType;
        private ProgressBar mProgressBar;
        private ImageView iconFav;


        public ViewHolder(View itemView) {
            super(itemView);

            // link all the ui elements

            mCollectionName = (TextView) itemView.findViewById(R.id.item_name);
            mCollectionPrice = (TextView) itemView.findViewById(R.id.tv_collection_price);
            mCollectionType = (TextView) itemView.findViewById(R.id.tv_collection_name);
            mCollectionImage = (ImageView) itemView.findViewById(R.id.image_one);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            iconFav = (ImageView) itemView.findViewById(R.id.iv_favorite);


        }

    }


    private void addRemoveFavoriteFolio(FeaturedSwipeData featuredData) {

        // Call the api for add or remove the item as users favorite
        HashMap<String, Object> params = new HashMap<>();

        params.put("user_id", AppPreference.newInstance(mContext).getUserID());
        params.put("item_id", featuredData.getItemId());

        // call the webservice
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            // Both callbacks are empty, so the heart keeps its current drawable until the row is
            // bound again.
            @Override
            public void onWebServiceComplete(BaseBean baseModel, WebserviceType type) {

            }

            @Override
            public void onWebServiceFailure(BaseBean baseModel, WebserviceType type) {

            }
        }, params, false);

    }
}
