/*
 * Shows items in a grid, each with item name, designer name, price, first image and a favorite
 * heart. The four constructors differ only in the type of listener host, and each stores it as the
 * one OnItemClickListener that gets the item id when a card is tapped. Tapping the heart flips the
 * flag and the icon at once, then posts to the add/remove favorite items endpoint; a failed call
 * flips the flag back and redraws. Tapping the designer name opens DesignerProfileActivity. update
 * replaces the list, while addAll appends to the current one.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.CategoryMenWomenSwipeLeftRightActivity;
import com.quadatec.activities.CategorySwipeLeftRightActivity;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.TagItemsActivity;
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

public class FeaturedGridAdapter extends RecyclerView.Adapter<FeaturedGridAdapter.ViewHolder> implements OnClickPagerListener {


    private List<FeaturedSwipeData> featuredDataList;
    private Context mContext;
    private Activity activity;
    /**
     * Each constructor assigns a concrete host type here, which compiles only because each type
     * implements this listener interface.
     */
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;

    public FeaturedGridAdapter(FragmentActivity context, SearchItemsFragment listener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = listener;
        this.featuredDataList = featuredDataList;
        mContext = context;
    }

    public FeaturedGridAdapter(Context context, CategorySwipeLeftRightActivity listener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = listener;
        this.featuredDataList = featuredDataList;
        mContext = context;
    }

    public FeaturedGridAdapter(Context context, CategoryMenWomenSwipeLeftRightActivity listener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = listener;
        this.featuredDataList = featuredDataList;
        mContext = context;
    }

    public FeaturedGridAdapter(Context context, TagItemsActivity listener, List<FeaturedSwipeData> featuredDataList) {
        this.onItemClickListener = listener;
        this.featuredDataList = featuredDataList;
        mContext = context;
    }

    @Override
    public void goToSpecific(int position) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // One layout serves every row, so viewType is ignored.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_grid_list, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FeaturedSwipeData featuredData = featuredDataList.get(position);
        holder.mCollectionName.setText(featuredData.getItemName());

        // The designer name goes into mCollectionType. Price is currency and amount joined
        // directly, so "$" and "12.50" show as "$12.50". Only the exact string "0.00" is blanked,
        // so "0" would still be shown.
        holder.mCollectionType.setText(featuredData.getDesignerName());

        // A zero price is not shown
        if (!featuredData.getItemPrice().equalsIgnoreCase("0.00"))
            holder.mCollectionPrice.setText(featuredData.getItemCurrency() + featuredData.getItemPrice());
        else
            holder.mCollectionPrice.setText("");
        FashWireLogger.createLog("Collection Name: " + featuredData.getItemName());
        // Expects at least one image URL and shows only the first.
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, featuredData.getItemImage().get(0), null);

        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; update and addAll redraw with
                // notifyDataSetChanged, so rebinding keeps it current.
                onItemClickListener.onItemClick(holder.mParentView, position, featuredData.getItemId());
            }
        });

        // 1 draws the filled heart; any other value draws the outline.
        if (featuredData.getIsFavorite() == 1)
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        else
            holder.iconFav.setImageResource(R.drawable.heart_black_stroke);

        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and icon change before the request, so the tap shows at once. The
                // request carries only user and item ids, not the new state.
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
                Intent intent = new Intent(mContext, DesignerProfileActivity.class);
                // The designer values are turned into strings by concatenating them with an empty
                // string before being put into the intent.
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

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCollectionName, mCollectionType, mCollectionPrice;
        private ImageView mCollectionImage, iconFav;

        private LinearLayout mParent;
        private CardView mParentView;
        private ProgressBar mProgressBar;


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
        public void onClick(View v) {
            // Uses the holder's current position rather than one captured at bind time.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, getPosition(), featuredDataList.get(getPosition()).getItemId());
            }
        }
    }


    public void update(List<FeaturedSwipeData> featuredData) {
        // The reference is replaced, so a later addAll appends to this new list.
        featuredDataList = featuredData;
        notifyDataSetChanged();
    }

    public void addAll(List<FeaturedSwipeData> featuredData) {
        // Appends in place to the list passed in earlier, so the caller's list grows as well.
        featuredDataList.addAll(featuredData);
        notifyDataSetChanged();
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.bringToFront();
    }

    private void addRemoveFavoriteFolio(FeaturedSwipeData featuredData) {
        HashMap<String, Object> hashMapParams = new HashMap<>();
        // A new AppPreference is fetched from the context on each call to read the user id.
        hashMapParams.put("user_id", AppPreference.newInstance(mContext).getUserID());
        hashMapParams.put("item_id", featuredData.getItemId());
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean result, WebserviceType webserviceType) {

            }

            @Override
            public void onWebServiceFailure(BaseBean result, WebserviceType webserviceType) {
                // Undoes the optimistic toggle: 1 becomes 0, any other value becomes 1. The icon
                // is redrawn through notifyDataSetChanged rather than through the holder, which
                // may be showing another item by now.
                featuredData.setIsFavorite(featuredData.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }, hashMapParams, false);
    }
}
