/*
 * Shows spotlight entries as cards in a RecyclerView, each with an image, title, author line,
 * subtitle and date. Rows are read from the list given to the constructor, which update later
 * appends to. Tapping a card starts SpotLightDetailActivity, carrying that entry's spotlight id.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.BaseActivity;
import com.quadatec.activities.SpotLightDetailActivity;
import com.quadatec.models.userprofile.SpotLightItems;
import com.quadatec.utils.MyUtility;

import java.util.List;

public class SpotLightAdapter extends RecyclerView.Adapter<SpotLightAdapter.ViewHolder> {
    private List<SpotLightItems> spotItemList;
    private Context mContext;
    BaseActivity activity;

    /**
     * The list is kept by reference, not copied, so update appends into the caller's own list. Of
     * the two Context arguments, the one stored as mContext is the one that later starts the
     * detail screen.
     */
    public SpotLightAdapter(BaseActivity activity, Context context, Context mContext, List<SpotLightItems> spotItemList) {
        this.activity = activity;
        this.mContext = mContext;
        this.spotItemList = spotItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spotlight_list, viewGroup, false);

        return new ViewHolder(v);
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows those items twice.
     * notifyDataSetChanged rebinds every row because no changed range is reported.
     */
    public void update(List<SpotLightItems> commentData) {
        spotItemList.addAll(commentData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SpotLightItems sItem = spotItemList.get(i);

        MyUtility.getIconImageWithProgress(viewHolder.mBackgroudImage, sItem.getImage(), null);
        viewHolder.mBrand.setText(sItem.getTitle());
        // The author name gets a fixed "By: " prefix, and a null name would show as "By: null"
        // through string concatenation.
        viewHolder.authorName.setText("By: "+sItem.getAuthorName());
        viewHolder.mSubTitle.setText(sItem.getSubTitle());
        viewHolder.mDate.setText(sItem.getDate());

        // A new listener is set on every bind, so a recycled card always opens the entry it now
        // shows, which is the sItem captured here.
        viewHolder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpotLightDetailActivity.class);
                // Only the spotlight id travels in the intent, under the key "spotlight_id";
                // nothing else about the entry is passed.
                intent.putExtra("spotlight_id", sItem.getSpotlightId());

                mContext.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return spotItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mBrand, authorName, mSubTitle, mDate;
        private ImageView mBackgroudImage;
        private CardView click;

        /**
         * Each view is looked up once when the row is created, so later binds reuse these
         * references instead of searching the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            mBrand = (TextView) itemView.findViewById(R.id.title);
            authorName = (TextView) itemView.findViewById(R.id.author_name);
            mSubTitle = (TextView) itemView.findViewById(R.id.sub_title);
            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            click = (CardView) itemView.findViewById(R.id.click);
            mBackgroudImage = (ImageView) itemView.findViewById(R.id.rewards_background);

        }
    }
}
