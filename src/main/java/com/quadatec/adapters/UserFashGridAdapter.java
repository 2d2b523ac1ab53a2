/*
 * Binds item cards into a RecyclerView. Each card shows the designer name, the item name, the
 * item's first image and a heart for its favorite flag. A tap on the card goes to the fragment
 * given as listener, together with the item's ID. A tap on the designer name opens
 * DesignerProfileActivity. A tap on the heart flips the flag, swaps the icon on the spot and sends
 * the change to the add-or-remove-favorite-items service. update swaps in a new list and redraws
 * every card, and a failed request flips the flag back and redraws as well.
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
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.fragments.UserLovedFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;
import java.util.List;

public class UserFashGridAdapter extends RecyclerView.Adapter<UserFashGridAdapter.ViewHolder> implements OnClickPagerListener {

    private Context mContext;
    private Activity activity;

    /**
     * Indexed by position in onBindViewHolder; update replaces the whole reference.
     */
    private List<FeaturedSwipeData> fashedItems;
    /**
     * Typed by the interface in the listeners package, not by the nested OnItemClickListener
     * below; its onItemClick takes the card view, the position and the item ID.
     */
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;

    /**
     * The fragment serves as the click listener, and the activity is the context for preferences,
     * intents and requests.
     */
    public UserFashGridAdapter(UserLovedFragment onItemClickListener, FragmentActivity fragmentActivity, List<FeaturedSwipeData> fashedItems) {
        this.onItemClickListener = onItemClickListener;
        this.mContext = fragmentActivity;
        this.fashedItems = fashedItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FeaturedSwipeData featuredData = fashedItems.get(position);

        holder.mCollectionName.setText(featuredData.getDesignerName());
        // The view named for a price shows the item's name.
        holder.mCollectionPrice.setText(featuredData.getItemName());

        // Only the first URL is shown, so every item needs at least one image.
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, featuredData.getItemImage().get(0), null);

        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the card, the position captured at bind time and the item's ID to the
                // fragment.
                onItemClickListener.onItemClick(holder.mParentView, position, featuredData.getItemId());
            }
        });

        if (featuredData.getIsFavorite() == 1)
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        else
            holder.iconFav.setImageResource(R.drawable.heart_black_stroke);

        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is swapped directly on this holder rather than by redrawing the whole
                // list.
                if (featuredData.getIsFavorite() == 1) {
                    featuredData.setIsFavorite(0);
                    holder.iconFav.setImageResource(R.drawable.heart_black_stroke);
                } else {
                    featuredData.setIsFavorite(1);
                    holder.iconFav.setImageResource(R.drawable.heart_black_filled);
                }
                // If the call fails, the local flag is toggled back and the grid is redrawn.
                addRemoveFavoriteFolio(featuredData);
            }
        });

        holder.mCollectionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DesignerProfileActivity.class);
                // The user and designer IDs are passed as strings by joining each one to an empty
                // string.
                intent.putExtra("user_id", "" + AppPreference.newInstance(mContext).getUserID());
                intent.putExtra("designer_name", featuredData.getDesigner_username());
                intent.putExtra("designer_id", "" + featuredData.getDesigner_id());
                intent.putExtra("FAVORITES", "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fashedItems.size();
    }

    /**
     * Replaces the list reference and redraws every card; the list is not copied.
     */
    public void update(List<FeaturedSwipeData> repositoryList) {
        this.fashedItems = repositoryList;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.bringToFront();

    }

    @Override
    public void goToSpecific(int position) {

    }

    /**
     * Sends the user ID and the item's ID as item_id. Success needs no further step because the
     * icon already shows the new state.
     */
    private void addRemoveFavoriteFolio(final FeaturedSwipeData feed) {

        HashMap<String, Object> hm = new HashMap<>();
        hm.put("user_id", AppPreference.newInstance(mContext).getUserID());
        hm.put("item_id", feed.getItemId());

        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS,
                new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {

                    }

                    @Override
                    public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {
                        // Undoes the tap: a flag turned from 1 to 0 becomes 1 again, and the full
                        // redraw brings back the filled heart.
                        feed.setIsFavorite(feed.getIsFavorite() == 1 ? 0 : 1);
                        notifyDataSetChanged();
                    }
                }, hm, false);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mParent;

        private TextView mCollectionName, mCollectionPrice;
        private CardView mParentView;
        private ImageView iconFav;

        private ProgressBar mProgressBar;
        private ImageView mCollectionImage;


        public ViewHolder(View view) {
            super(view);

            mCollectionName = (TextView) view.findViewById(R.id.item_name);
            mCollectionPrice = (TextView) view.findViewById(R.id.tv_collection_price);
            // This lookup replaces the item_name view found above, so mCollectionName ends up as
            // the tv_collection_name view.
            mCollectionName = (TextView) view.findViewById(R.id.tv_collection_name);
            mCollectionImage = (ImageView) view.findViewById(R.id.image_one);
            mParentView = (CardView) view.findViewById(R.id.parent_view);
            iconFav = (ImageView) view.findViewById(R.id.iv_favorite);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this.itemView, getPosition(),fashedItems.get(getPosition()).getItemId());
            }
        }
    }
}
