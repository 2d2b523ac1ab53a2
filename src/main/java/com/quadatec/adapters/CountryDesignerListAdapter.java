/*
 * Lists designers, each row showing the name, an "@"-prefixed username and a follow button. A tap
 * on the row hands the designer id to the click listener. A tap on the follow button flips the
 * designer's following flag and restyles the button at once, then reports the change to the server
 * with the user id from the screen's app preferences. On a failed call the flag is flipped back,
 * every row is rebound and the server's message appears as a toast. The adapter holds the caller's
 * list object, so flag changes and clearing also reach the caller's list.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.CountryDesignerList;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverDesignerData;

import java.util.HashMap;
import java.util.List;

public class CountryDesignerListAdapter extends RecyclerView.Adapter<CountryDesignerListAdapter.ViewHolder> implements OnClickPagerListener {

    private List<DiscoverDesignerData> discoverDesignerDataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private Activity activity;
    private CountryDesignerList baseFragment;
    FeaturedAdapter.OnItemClickListener mItemClickListener;

    /**
     * All three roles take a CountryDesignerList. It is the Context for requests and toasts, the
     * row click listener, and the source of getAppPref for the user id.
     */
    public CountryDesignerListAdapter(CountryDesignerList baseFragment, CountryDesignerList mContext, CountryDesignerList onItemClickListener, List<DiscoverDesignerData> discoverDesignerDataList) {
        this.baseFragment = baseFragment;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.discoverDesignerDataList = discoverDesignerDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.discover_designer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding is only printed. The row keeps whatever was set before the
        // failure.
        try {
            final DiscoverDesignerData discoverDesignerData = discoverDesignerDataList.get(position);
            holder.mDesignerName.setText(discoverDesignerData.getDesignerName());
            // A username "abc" is shown as "@abc".
            holder.mDesignerUserName.setText("@" + discoverDesignerData.getDesignerUsername());

            holder.mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No view is passed to the listener, only the bound position and the designer
                    // id.
                    onItemClickListener.onItemClick(null, position, discoverDesignerData.getDesignerId());
                }
            });


            // A following value of 1 gives the following label, black text and the
            // text_background_black background. Any other value gives the follow label, white text
            // and text_background2.
            if (discoverDesignerData.getIsFollowing() == 1) {
                holder.mLike.setTextColor(Color.parseColor("#000000"));
                holder.mLike.setText(R.string.txt_following);
                holder.mLike.setBackgroundResource(R.drawable.text_background_black);
            } else {
                holder.mLike.setText(R.string.txt_follow);
                holder.mLike.setBackgroundResource(R.drawable.text_background2);
                holder.mLike.setTextColor(Color.parseColor("#FFFFFF"));
            }

            holder.mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click flips the flag and restyles the button the same way binding does,
                    // before the request is sent, so the button changes without waiting for the
                    // server.
                    if (discoverDesignerData.getIsFollowing() == 1) {
                        discoverDesignerData.setIsFollowing(0);
                        holder.mLike.setText(R.string.txt_follow);
                        holder.mLike.setBackgroundResource(R.drawable.text_background2);
                        holder.mLike.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        holder.mLike.setTextColor(Color.parseColor("#000000"));
                        discoverDesignerData.setIsFollowing(1);
                        holder.mLike.setText(R.string.txt_following);
                        holder.mLike.setBackgroundResource(R.drawable.text_background_black);
                    }
                    addRemoveFollowerUser(discoverDesignerData, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addRemoveFollowerUser(final DiscoverDesignerData discoverDesignerData, final int pose) {
        HashMap<String, Object> map = new HashMap<>();
        // The request carries only the user id and the designer id as following_id, with no follow
        // or unfollow flag.
        map.put("user_id", baseFragment.getAppPref().getUserID());
        map.put("following_id", discoverDesignerData.getDesignerId());
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FOLLOWER_USER, new OnWebServiceCompleteListener() {
                    // Success needs no action because the flag and the button already show the new
                    // state.
                    @Override
                    public void onWebServiceComplete(BaseBean mResultBean, WebserviceType mWebServiceType) {
                    }

                    @Override
                    public void onWebServiceFailure(BaseBean mResultBean, WebserviceType mWebServiceType) {
                        // A failure undoes the local toggle and shows the server message.
                        discoverDesignerData.setIsFollowing(discoverDesignerData.getIsFollowing() == 1 ? 0 : 1);
                        // Rebinding all rows resets the button, which the click handler had styled
                        // directly.
                        notifyDataSetChanged();
                        Toast.makeText(mContext, mResultBean.message, Toast.LENGTH_SHORT).show();
                    }
                }
                , map, false);
    }

    @Override
    public void goToSpecific(int position) {

    }

    @Override
    public int getItemCount() {
        return discoverDesignerDataList.size();
    }

    public void update(List<DiscoverDesignerData> discoverDesignerDataList) {
        // Keeps the new list object and rebinds every row.
        this.discoverDesignerDataList = discoverDesignerDataList;
        notifyDataSetChanged();
    }
    public void update() {
        // clear empties the held list object itself, so any other holder of that list sees it
        // empty too. Rebinding then shows no rows.
        discoverDesignerDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the row's views once per holder; mLike is the follow button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mDesignerName;
        private TextView mDesignerUserName;
        private TextView mLike;
        private RelativeLayout mLikeView, mParent;
        private ImageView mDesignerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mDesignerName = itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName = itemView.findViewById(R.id.tv_designer_username);
            mLike = itemView.findViewById(R.id.iv_like);
            mLikeView = itemView.findViewById(R.id.iv_like_view);
            mParent = itemView.findViewById(R.id.parent_view);

        }

        @Override
        public void onClick(View v) {
        }

    }


}
