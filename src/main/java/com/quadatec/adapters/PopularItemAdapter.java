/*
 * Binds a list of SlideItem tiles into a horizontal RecyclerView, each showing its name and an
 * icon loaded through MyUtility, and turns a tap on a tile into the launch of
 * PopularMenWomenSwipeLeftRightActivity. The context given to the constructor both starts that
 * activity and stays held for the adapter's lifetime. The gender string is passed on unchanged
 * with every tap, so one adapter instance serves one gender. The list is kept by reference, so
 * changes made to it elsewhere appear only after the owner calls a notify method.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.PopularMenWomenSwipeLeftRightActivity;
import com.quadatec.models.SlideItem;
import com.quadatec.utils.MyUtility;

import java.util.List;

/**
 * Horizontal strip of popular categories on the featured pages. A tap opens the popular items of
 * that category for the page's gender ("Women" or "Men"), at the tile's position.
 */
public class PopularItemAdapter extends RecyclerView.Adapter<PopularItemAdapter.ViewHolder> {

    private Context mContext;
    private List<SlideItem> mItems;
    /**
     * Never read by the adapter itself; it only travels as the "type" extra.
     */
    private String mGender;

    public PopularItemAdapter(Context context, List<SlideItem> items, String gender) {
        this.mContext = context;
        this.mItems = items;
        this.mGender = gender;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is the index at bind time and is captured by the click listener below, so a tap
        // sends the index the tile had when it was last bound.
        final SlideItem item = mItems.get(position);
        holder.mName.setText(item.getName());
        MyUtility.getIconImageWithProgress(holder.mImage, item.getImage(), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe screen reads all three as string extras and sends type and position
                // with SEE_MORE_ITEMS.
                Intent intent = new Intent(mContext, PopularMenWomenSwipeLeftRightActivity.class);
                intent.putExtra("category_id", item.getCategoryId());
                intent.putExtra("type", mGender);
                // Converted to text because the receiving screen reads every extra as a string;
                // the third tile, for example, sends "2".
                intent.putExtra("position", String.valueOf(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor directly, so items added to that list are
        // counted once the RecyclerView is notified.
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private ImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
            mImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
