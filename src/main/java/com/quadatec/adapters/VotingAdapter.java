/*
 * Binds VotingItems into rows that show an image, a name, a price and, once the item has been
 * voted on, fash and pass percentages. The flame and X buttons both go through vote(), which posts
 * ADD_VOTING with the user id, vote and item ids, the chosen status, the gender and the row index.
 * On success the reply's counts and the status are written into the same VotingItem object and
 * notifyItemChanged redraws its row, so all vote state lives in the items of the shared list.
 * Tapping the image opens DiscoverItemDetailPage with a FeaturedSwipeData built from only the item
 * id and that one image.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.AddVoteResponse;
import com.quadatec.models.BaseBean;
import com.quadatec.models.VotingItem;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One voting row of a featured page. Each item can be voted fash (flame, status "1") or pass (X,
 * status "2"); once voted it shows the fash/pass split. Tapping the image opens the item.
 */
public class VotingAdapter extends RecyclerView.Adapter<VotingAdapter.ViewHolder> {

    private Context mContext;
    private List<VotingItem> mItems;
    private String mGender;
    /**
     * Sent as the "position" parameter of every vote, so the server can tell the page's two rows
     * apart.
     */
    private String mListIndex;

    /**
     * gender is "Women" or "Men" and listIndex the row ("0" or "1"); both go with every vote.
     */
    public VotingAdapter(Context context, List<VotingItem> items, String gender, String listIndex) {
        this.mContext = context;
        this.mItems = items;
        this.mGender = gender;
        this.mListIndex = listIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.voting_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VotingItem item = mItems.get(position);
        MyUtility.getIconImageWithProgress(holder.mImage, item.getImage(), null);
        holder.mName.setText(item.getItemName());
        // Joined with a space, so a currency of "USD" and a price of 25 show as "USD 25".
        holder.mPrice.setText(item.getItemCurrency() + " " + item.getItemPrice());
        // isReviewed stays 0 until a vote succeeds; vote() then stores 1 or 2, and both are
        // non-zero, so either vote switches the row to showing percentages.
        if (item.getIsReviewed() != 0) {
            // A float sum avoids integer division; 0 votes give NaN, which rounds to 0.
            float sum = item.getFashCount() + item.getPassCount();
            // With 3 fash and 1 pass votes the sum is 4, so fash shows 3 / 4 * 100 = 75% and pass
            // 25%.
            holder.mFashPercentage.setText(Math.round(item.getFashCount() / sum * 100f) + "%");
            holder.mPassPercentage.setText(Math.round(item.getPassCount() / sum * 100f) + "%");
        } else {
            holder.mFashPercentage.setText("");
            holder.mPassPercentage.setText("");
        }
        // Listeners are set again on every bind because holders are recycled, and each must act on
        // the item now bound, captured here as final.
        holder.mFlame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(item, "1");
            }
        });
        holder.mX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(item, "2");
            }
        });
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page gets a one-element image list, so it shows only the image
                // visible in this row.
                List<String> images = new ArrayList<>();
                images.add(item.getImage());
                FeaturedSwipeData data = new FeaturedSwipeData();
                data.setItemId(item.getItemId());
                data.setItemImage(images);
                Intent intent = new Intent(mContext, DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                // Passed under the "selected_item" key as a Serializable, which the detail page
                // reads back.
                bundle.putSerializable("selected_item", data);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Sends the vote; the reply's counts and the vote are stored on the item and its row redrawn.
     * A refused vote (for example when signed out) shows the server's message.
     */
    private void vote(final VotingItem item, final String status) {
        HashMap<String, Object> params = new HashMap<>();
        // The signed-in user's id from preferences; the failure handler covers the case where the
        // server refuses the vote.
        params.put("user_id", AppPreference.newInstance(mContext).getUserID());
        params.put("vote_id", item.getVoteId());
        params.put("item_id", item.getItemId());
        params.put("status", status);
        params.put("type", mGender);
        params.put("position", mListIndex);
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_VOTING, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType type) {
                // The cast holds because HttpServiceResponse maps ADD_VOTING to AddVoteResponse.
                AddVoteResponse response = (AddVoteResponse) bean;
                item.setFashCount(response.getFashCount());
                item.setPassCount(response.getPassCount());
                // status is only ever "1" or "2" here, so the parse cannot fail and the stored
                // value matches the button pressed.
                item.setIsReviewed(Integer.parseInt(status));
                // The index is looked up now rather than taken from bind time, because the list
                // may have been re-bound while the request was running.
                notifyItemChanged(mItems.indexOf(item));
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType type) {
                // For a failure status, HttpServiceResponse replaces a null message with "", so
                // the toast gets text, possibly empty.
                Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
            }
        }, params, false);
    }

    @Override
    public int getItemCount() {
        // The row holds as many items as the list passed in.
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage, mFlame, mX;
        private TextView mName, mPrice, mFashPercentage, mPassPercentage;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.item_image);
            mName = itemView.findViewById(R.id.item_name);
            mPrice = itemView.findViewById(R.id.item_price);
            mFlame = itemView.findViewById(R.id.flame_swipe);
            mX = itemView.findViewById(R.id.x_swipe);
            mFashPercentage = itemView.findViewById(R.id.tv_fash_percentage);
            mPassPercentage = itemView.findViewById(R.id.tv_pass_percentage);
        }
    }
}
