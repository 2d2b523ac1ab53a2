package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DiscoverCollectionSwipeActivity;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.designer_collection.DiscoverCollectionData;
import com.quadatec.utils.MyUtility;

import java.util.List;

/**
 * This adapter use for show discover collections.
 *
 */
public class DiscoverCollectionListAdapter extends RecyclerView.Adapter<DiscoverCollectionListAdapter.ViewHolder>
        implements OnClickPagerListener {

    /**
     * The m context.
     */
    private Context mContext;

    /**
     * The discover designer data list.
     */
    private List<DiscoverCollectionData> discoverDesignerDataList;

    /**
     * An on click listener.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Instantiates a new DiscoverCollectionListAdapter.
     *
     * @param context                the context
     * @param onItemClickListener    the on item click listener
     * @param discoverDesignerDataList the discover designer data list
     */
    public DiscoverCollectionListAdapter(Context context, OnItemClickListener onItemClickListener, List<DiscoverCollectionData> discoverDesignerDataList) {
        // The context must be an Activity, or this cast throws; it is needed for the transition
        // call on click.
        activity = (Activity) context;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.discoverDesignerDataList = discoverDesignerDataList;
    }

    /**
     * The featured item click listener.
     */
    FeaturedAdapter.OnItemClickListener mItemClickListener;

    /**
     * The activity.
     */
    private Activity activity;

    /*
     * (non-Javadoc)
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_collection_item, parent, false);
        return new ViewHolder(v);
    }

    /*
     * (non-Javadoc)
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DiscoverCollectionData discoverDesignerData = discoverDesignerDataList.get(position);

        MyUtility.getIconImageWithProgress(holder.mDesignerImage, discoverDesignerData.getDesignerCollectionImage(), null);
        holder.mCollectionTitle.setText(discoverDesignerData.getDesignerCollectionTitle());
        holder.mCollectionSubTitle.setText(discoverDesignerData.getDesignerName());

        // Only a tap on the image opens the swipe screen.
        holder.mDesignerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, DiscoverCollectionSwipeActivity.class);
                // These extra keys must match what DiscoverCollectionSwipeActivity reads.
                i.putExtra("collection_id", discoverDesignerData.getDesignerCollectionId());
                i.putExtra("title", discoverDesignerData.getDesignerCollectionTitle());
                i.putExtra("sub_title", discoverDesignerData.getDesignerName());
                i.putExtra("bottom_index", 1);
                mContext.startActivity(i);
                // Called straight after startActivity so the slide animation applies to this
                // launch.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /*
     * (non-Javadoc)
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        return discoverDesignerDataList.size();
    }

    /**
     * Update.
     *
     * @param discoverDesignerDataList the discover designer data list
     */
    public void update(List<DiscoverCollectionData> discoverDesignerDataList) {
        // Replaces the reference; later addList calls append to this new list.
        this.discoverDesignerDataList = discoverDesignerDataList;
        notifyDataSetChanged();
    }

    /**
     * Adds the list.
     *
     * @param list the list
     */
    public void addList(List<DiscoverCollectionData> list) {
        // Appends into the list held now, so that list must be mutable; notifyDataSetChanged
        // rebinds every row.
        discoverDesignerDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The class ViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The m parent.
         */
        private LinearLayout mParent;

        /**
         * The m designer image.
         */
        private ImageView mDesignerImage;

        /**
         * The m collection title.
         */
        private TextView mCollectionTitle;

        /**
         * The m collection sub title.
         */
        private TextView mCollectionSubTitle;

        /**
         * The m like.
         */
        private ImageView mLike;

        /**
         * Instantiates a new view holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            super(view);
            mCollectionTitle =  view.findViewById(R.id.tv_collection_title);
            mCollectionSubTitle = view.findViewById(R.id.tv_collection_subtitle);
            mDesignerImage = view.findViewById(R.id.iv_collection);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {

            }
        }

    }

    /**
     * @see com.quadatec.listeners.OnClickPagerListener#goToSpecific(int)
     */
    @Override
    public void goToSpecific(int position) {

    }
}
