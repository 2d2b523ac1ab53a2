/*
 * Lists featured categories in a RecyclerView, using one row layout for contest entries and
 * another for ordinary categories. Each row shows a category name and image. Tapping an ordinary
 * row sends its category id to the listener; tapping a contest row opens ContestsActivity with a
 * slide-up animation. update puts a new contest entry, built from an image URL, at the top. The
 * context must be an Activity, because the constructor casts it to one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.ContestsActivity;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.FeaturedData;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.utils.MyUtility;

import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.ViewHolder> implements OnClickPagerListener {

    private List<FeaturedData> featuredDataList;
    private Context mContext;
    private Activity activity;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private OnItemClickListener mItemClickListener;

    public FeaturedAdapter(Context context, com.quadatec.listeners.OnItemClickListener listener, List<FeaturedData> featuredDataList) {
        this.onItemClickListener = listener;
        this.featuredDataList = featuredDataList;
        mContext = context;
        // The cast throws ClassCastException for a non-Activity context; the Activity is needed
        // for overridePendingTransition.
        activity = (Activity)mContext;
    }


    @Override
    public void goToSpecific(int position) {
    }

    /**
     * A two-argument callback kept apart from com.quadatec.listeners.OnItemClickListener, which is
     * the one that row taps call.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // viewType comes from getItemViewType: 0 selects the contest layout, any other value the
        // regular one.
        if(viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_featured_contest_list, parent, false);
        }
        else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_featured_list, parent, false);
        }

        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    // Contest entries (type 0) use their own layout
    @Override
    public int getItemViewType(int position) {
        if (featuredDataList.get(position).isContest()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FeaturedData featuredData = featuredDataList.get(position);
        holder.mCollectionName.setText(featuredData.getCategoryName());
        FashWireLogger.createLog("Collection Name: " + featuredData.getCategoryName());
        MyUtility.getIconImageWithProgress(holder.mCollectionImage, featuredData.getCategoryImage(), null);
        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen at tap time from the item captured at bind time.
                if (!featuredData.isContest()) {
                    onItemClickListener.onItemClick(holder.mParentView, position, featuredData.getCategoryId());
                } else {
                    Intent categoryIntent = new Intent(mContext, ContestsActivity.class);
                    mContext.startActivity(categoryIntent);
                    // Must follow startActivity to apply to that transition: the new screen slides
                    // up while the current one stays in place.
                    activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return featuredDataList.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView mCollectionName;
        private TextView mDonatorAmount;
        private ImageView mCollectionImage;

        private LinearLayout mParent;
        private CardView mParentView;
        private ProgressBar mProgressBar;


        public ViewHolder(View view) {
            super(view);
            mCollectionName = (TextView) view.findViewById(R.id.item_name);
            mCollectionImage = (ImageView) view.findViewById(R.id.iv_collection);
            mParentView = (CardView) view.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Looks the item up by the holder's current position rather than a value captured
                // at bind time.
                onItemClickListener.onItemClick(itemView, getPosition(), featuredDataList.get(getPosition()).getCategoryId());
            }
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // bringToFront moves the recycled row to the end of its parent's child order, so it is
        // drawn above its siblings.
        holder.itemView.bringToFront();
    }

    // Inserts a contest entry with the given image at the top of the list
    public void update(String imageUrl) {
        // Only the image and the contest flag are set on the new entry, and the flag selects the
        // contest layout and the ContestsActivity tap.
        FeaturedData featuredData = new FeaturedData();
        featuredData.setCategoryImage(imageUrl);
        featuredData.setContest(true);
        // Inserting at 0 moves every existing item down by one, so the full notifyDataSetChanged
        // rebinds all rows and refreshes their click positions. This also changes the list the
        // caller passed in.
        featuredDataList.add(0, featuredData);
        notifyDataSetChanged();
    }

}
