/*
 * Shows FeaturedSwipeData items as grid cards in a RecyclerView: designer name, item name and
 * first image, with the price hidden. A card tap hands the position and item id to the
 * OnItemClickListener that the page supplied, and a tap on the designer name opens
 * DesignerProfileActivity. The heart flips the item's isFavorite flag and icon at once, then
 * addRemoveFavoriteFolio calls ADD_REMOVE_FAVORITE_ITEMS. Only a failure changes anything
 * afterwards, by flipping the flag back and redrawing every card.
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
import com.quadatec.activities.FolioItemDetailPage;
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

public class FolioItemsGridAdapter extends RecyclerView.Adapter<FolioItemsGridAdapter.ViewHolder> implements OnClickPagerListener {
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Held by reference; getItemCount and the bindings read it live, so changes to it show after a
     * notify call.
     */
    private List<FeaturedSwipeData> fashedItems;
    private Activity activity;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_list, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * The page passed in must implement com.quadatec.listeners.OnItemClickListener, because it is
     * stored in a field of that type.
     */
    public FolioItemsGridAdapter(FolioItemDetailPage onItemClickListener, FragmentActivity activity, List<FeaturedSwipeData> fashedItems) {
        this.onItemClickListener = onItemClickListener;
        this.mContext = activity;
        this.fashedItems = fashedItems;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured by the listeners below, which are replaced whenever the holder is bound again.
        final FeaturedSwipeData data = fashedItems.get(position);

        holder.mCollectionName.setText(data.getDesignerName());
        holder.mCollectionItemName.setText(data.getItemName());
        holder.mCollectionPrice.setVisibility(View.GONE);

        // Only the first image is shown. getItemImage must hold at least one entry, or get(0)
        // throws.
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, data.getItemImage().get(0), null);

        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position as of this bind, together with the item id.
                onItemClickListener.onItemClick(holder.mParentView, position, data.getItemId());
            }
        });

        // 1 means favourite; 0 or any other value draws the outline heart.
        if (data.getIsFavorite() == 1)
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        else
            holder.iconFav.setImageResource(R.drawable.heart_black_stroke);

        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and icon flip before the request, so the tap shows at once. The flag is
                // what a later rebind reads.
                if (data.getIsFavorite() == 1) {
                    data.setIsFavorite(0);
                    holder.iconFav.setImageResource(R.drawable.heart_black_stroke);
                } else {
                    data.setIsFavorite(1);
                    holder.iconFav.setImageResource(R.drawable.heart_black_filled);
                }
                addRemoveFavoriteFolio(data);
            }
        });

        holder.mCollectionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the designer's profile with the signed-in user's id plus the designer's
                // username and id. Each is turned into a String by concatenation, so a null
                // becomes the text "null".
                Intent i = new Intent(mContext, DesignerProfileActivity.class);
                i.putExtra("user_id", AppPreference.newInstance(mContext).getUserID());
                i.putExtra("designer_name", "" + data.getDesigner_username());
                i.putExtra("designer_id", "" + data.getDesigner_id());
                i.putExtra("FAVORITES", "");
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return fashedItems.size();
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.bringToFront();
    }

    /**
     * This interface takes two arguments. The adapter's field uses
     * com.quadatec.listeners.OnItemClickListener instead.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Sends the user id and the item id. A failure sets the favourite flag back and redraws.
     */
    private void addRemoveFavoriteFolio(FeaturedSwipeData data) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", AppPreference.newInstance(mContext).getUserID());
        map.put("item_id", data.getItemId());

        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            // Nothing to do on success, because the flag and icon already show the new state.
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                // Undoes the tap's flip: a 1 set on tap becomes 0 again, and notifyDataSetChanged
                // rebinds every card so the icon matches.
                data.setIsFavorite(data.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }, map, false);
    }

    /**
     * Required by OnClickPagerListener; it does nothing here.
     */
    @Override
    public void goToSpecific(int pgerNo) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCollectionItemName;
        private TextView mCollectionPrice;
        private TextView mCollectionName;
        private ImageView mCollectionImage;
        private LinearLayout mParent;
        private CardView mParentView;
        private ProgressBar mProgressBar;
        private ImageView iconFav;

        public ViewHolder(View itemView) {
            super(itemView);
            mCollectionItemName = (TextView) itemView.findViewById(R.id.item_name);
            mCollectionPrice = (TextView) itemView.findViewById(R.id.tv_collection_price);
            mCollectionName = (TextView) itemView.findViewById(R.id.tv_collection_name);
            mCollectionImage = (ImageView) itemView.findViewById(R.id.image_one);
            mParentView = itemView.findViewById(R.id.parent_view);
            iconFav = (ImageView) itemView.findViewById(R.id.iv_favorite);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getPosition is read at click time, so it gives the holder's position at that
                // moment rather than the one it was bound with. The item id is fetched for that
                // same index.
                onItemClickListener.onItemClick(itemView, getPosition(), fashedItems.get(getPosition()).getItemId());
            }
        }
    }

}
