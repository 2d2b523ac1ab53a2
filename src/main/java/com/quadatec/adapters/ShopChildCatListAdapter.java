/*
 * Lists ChildItem entries in the same shop_cat_item row layout used for categories, but shows only
 * the name. The image view is hidden on every row. A tap on a row reports its position and
 * category id to the OnItemClickListener given at construction. The list is held by reference, and
 * any exception raised while binding is printed rather than thrown.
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
import com.quadatec.models.ChildItem;

import java.util.List;

public class ShopChildCatListAdapter extends RecyclerView.Adapter<ShopChildCatListAdapter.ViewHolder> implements OnClickPagerListener {
    private Context mContext;
    /**
     * Replaced by the constructor's list; it must be non-null by the time getItemCount runs.
     */
    private List<ChildItem> discoverDesignerDataList = null;
    private OnItemClickListener onItemClickListener;
    FeaturedAdapter.OnItemClickListener mItemClickListener;
    private Activity activity;
    private BaseFragment baseFragment;

    public ShopChildCatListAdapter(BaseFragment baseFragment, Context context, OnItemClickListener onItemClickListener, List<ChildItem> discoverDesignerDataList) {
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
        // A failure while binding one row, such as an index past the end, is printed and
        // swallowed, so that row may keep the content of an earlier bind.
        try {
            final ChildItem shopDataItem = discoverDesignerDataList.get(position);

            // The layout has an image slot, but child categories show only a name, so it is hidden
            // on each bind.
            holder.mDesignerImage.setVisibility(View.GONE);
            holder.mDesignerName.setText(shopDataItem.getCategoryName());

            holder.mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends a null view; only the position and the child's category id reach the
                    // receiver.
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
     * Caches the shared row layout's views once per holder. Taps are wired to mParent during
     * binding, not to this onClick.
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
            mDesignerName = itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName = itemView.findViewById(R.id.tv_designer_username);
            mDesignerImage = itemView.findViewById(R.id.iv_designer_image);
            mLike = itemView.findViewById(R.id.iv_like);
            mLikeView = itemView.findViewById(R.id.iv_like_view);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
