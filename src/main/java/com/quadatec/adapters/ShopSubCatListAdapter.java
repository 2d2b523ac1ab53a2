/*
 * Lists SubCategoryItem entries in the shop_cat_item row layout, showing only the name and hiding
 * the image view on each bind. A tap on a row hands its position and category id to the
 * OnItemClickListener supplied at construction. The list is held by reference, so it reflects what
 * the caller holds. Exceptions thrown while binding are printed instead of propagating.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.fragments.BaseFragment;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.SubCategoryItem;

import java.util.List;

public class ShopSubCatListAdapter extends RecyclerView.Adapter<ShopSubCatListAdapter.ViewHolder> implements OnClickPagerListener {
    private Context mContext;
    /**
     * Set from the constructor argument; getItemCount calls size on it, so it must not be null
     * when the list is laid out.
     */
    private List<SubCategoryItem> discoverDesignerDataList = null;
    private OnItemClickListener onItemClickListener;
    FeaturedAdapter.OnItemClickListener mItemClickListener;
    private Activity activity;
    private BaseFragment baseFragment;

    public ShopSubCatListAdapter(BaseFragment baseFragment, Context context, OnItemClickListener onItemClickListener, List<SubCategoryItem> discoverDesignerDataList) {
        this.baseFragment = baseFragment;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.discoverDesignerDataList = discoverDesignerDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_cat_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Errors in binding a row, such as an out-of-range index or a null name, are caught and
        // printed, so one bad item does not stop the rest of the list from drawing.
        try {
            final SubCategoryItem shopDataItem = discoverDesignerDataList.get(position);

            // The image slot is hidden on each bind, so even a recycled holder never shows a
            // picture for a sub-category.
            holder.mDesignerImage.setVisibility(View.GONE);
            holder.mDesignerName.setText(shopDataItem.getCategoryName());

            // The listener captures this bind's position and item, so a later rebind of the same
            // holder replaces it with the new row's values.
            holder.mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view passed on is null; receivers get only the position and the
                    // sub-category id.
                    onItemClickListener.onItemClick(null, position, shopDataItem.getCategoryId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return discoverDesignerDataList.size();
    }


    @Override
    public void goToSpecific(int position) {

    }

    /**
     * Looks up the shared row layout's views once per holder; row taps are set on mParent in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mDesignerName;
        private TextView mDesignerUserName;
        private ImageView mDesignerImage;
        private RelativeLayout mLikeView;
        private TextView mLike;
        private RelativeLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);
            mDesignerName = (TextView) itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName = (TextView) itemView.findViewById(R.id.tv_designer_username);
            mDesignerImage = (ImageView) itemView.findViewById(R.id.iv_designer_image);
            mLike = (TextView) itemView.findViewById(R.id.iv_like);
            mLikeView = (RelativeLayout) itemView.findViewById(R.id.iv_like_view);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
