/*
 * Lists subcategories by name. A tap hands the row's position and category id to the
 * OnItemClickListener supplied to the constructor. The view argument of that callback is always
 * null.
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
import com.quadatec.models.men_women.SubCategory;

import java.util.List;

public class MenWomenCatListAdapter extends RecyclerView.Adapter<MenWomenCatListAdapter.ViewHolder> implements OnClickPagerListener {

    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private Activity activity;
    private BaseFragment baseFragment;
    /**
     * Declared but never assigned in this adapter, so it stays null.
     */
    FeaturedAdapter.OnItemClickListener mItemClickListener;
    List<SubCategory> subCategories;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.men_woomen_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * The fragment and context are stored, but binding uses only the list and the click listener.
     */
    public MenWomenCatListAdapter(BaseFragment baseFragment, Context context, OnItemClickListener onItemClickListener, List<SubCategory> subCategories) {
        this.baseFragment = baseFragment;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.subCategories = subCategories;


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       // Captured as final so the click listener reports the category bound at this time.
       final SubCategory subCategory = subCategories.get(position);
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver gets a null view and must rely on the position and category id
                // instead.
                onItemClickListener.onItemClick(null, position, subCategory.getCategoryId());
            }
        });

        holder.mDesignerName.setText(subCategory.getCategoryName());
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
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

            mParent = (LinearLayout) itemView.findViewById(R.id.parent_view);

        }

        @Override
        public void onClick(View v) {

        }


    }


}
