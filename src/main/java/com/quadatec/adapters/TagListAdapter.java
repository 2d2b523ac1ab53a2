/*
 * Lists search tags as tappable rows in a RecyclerView, each row showing the tag's label. A tap on
 * a row's parent layout sends the row position and tag id to the OnItemClickListener given at
 * construction. The tag list passed to the constructor is read directly, and no method here
 * changes it.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.fragments.BaseFragment;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.HomeSearchTag;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.ViewHolder> implements OnClickPagerListener {
    private Context mContext;
    private BaseFragment baseFragment;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    List<HomeSearchTag> homeSearchTags;
    FeaturedAdapter.OnItemClickListener mItemClickListener;

    public TagListAdapter(BaseFragment context, Context mContext, OnItemClickListener onItemClickListener, List<HomeSearchTag> homeSearchTags) {
        this.baseFragment = context;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.homeSearchTags = homeSearchTags;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.men_woomen_list_item, parent, false);
        return new TagListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TagListAdapter.ViewHolder holder, final int position) {

        // A new listener is set on each bind, so a recycled row reports the tag it now shows,
        // along with the position captured at this bind.
        final HomeSearchTag subCategory = homeSearchTags.get(position);
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only null, the position and the tag id are passed, so the listener must not rely
                // on the view argument.
                onItemClickListener.onItemClick(null, position, subCategory.getTagId());
            }
        });

        holder.mDesignerName.setText(subCategory.getLabel());
    }

    @Override
    public int getItemCount() {
        return homeSearchTags.size();
    }

    @Override
    public void goToSpecific(int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mDesignerName;
        private LinearLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);

            mDesignerName = (TextView) itemView.findViewById(R.id.tv_cat_item_name);

            // mParent, looked up by parent_view, is the row area that carries the tap listener set
            // in onBindViewHolder.
            mParent = (LinearLayout) itemView.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
