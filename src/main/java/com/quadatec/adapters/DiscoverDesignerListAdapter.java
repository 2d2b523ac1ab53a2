/*
 * Binds a list of designers into rows that show the name, the handle and a follow button, and
 * sends follow toggles to the server. onBindViewHolder fills each row from the model at its
 * position and passes row taps to the listener given at construction, along with the designer's
 * id. It wires the button so that a tap flips the model's following flag and the button's look,
 * then calls addRemoveFollowerUser. That method posts the user's id and the designer's id, and on
 * failure it flips the flag back and rebinds every row. The list is the caller's own: update(List)
 * swaps it and update() empties it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.fragments.BaseFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverDesignerData;
import com.quadatec.utils.AppPreference;

import java.util.HashMap;
import java.util.List;

/**
 * Lists designers and lets the user follow or unfollow each of them.
 */
public class DiscoverDesignerListAdapter extends RecyclerView.Adapter<DiscoverDesignerListAdapter.ViewHolder> implements OnClickPagerListener {

    private BaseFragment baseFragment;
    private Context mContext;
    private Activity activity;
    /**
     * This is the caller's list held by reference, not a copy. It is read by position in
     * onBindViewHolder and by getItemCount.
     */
    private List<DiscoverDesignerData> discoverDesignerDataList;
    FeaturedAdapter.OnItemClickListener mItemClickListener;
    /**
     * The constructor stores this listener and row taps call it without a null check, so it must
     * be non-null for rows to be tappable.
     */
    private OnItemClickListener onItemClickListener;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discover_designer_item, viewGroup, false);
        return new DiscoverDesignerListAdapter.ViewHolder(view);
    }

    public DiscoverDesignerListAdapter(BaseFragment baseFragment, Context mContext, OnItemClickListener onItemClickListener, List<DiscoverDesignerData> discoverDesignerDataList) {
        this.baseFragment = baseFragment;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.discoverDesignerDataList = discoverDesignerDataList;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // All of the binding sits in one try. If any step throws, the stack trace is printed and
        // the row keeps whatever was bound before that step, including the listeners set so far.
        try {
            final DiscoverDesignerData discoverDesignerData = discoverDesignerDataList.get(position);
            holder.mDesignerName.setText(discoverDesignerData.getDesignerName());
            // The handle gets an @ prefix, so a username of designer1 shows as @designer1.
            holder.mDesignerUserName.setText("@" + discoverDesignerData.getDesignerUsername());
            holder.mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view argument is always null here, so listeners must work from the
                    // position and the designer id.
                    onItemClickListener.onItemClick(null, position, discoverDesignerData.getDesignerId());
                }
            });
            // Only a flag of exactly 1 counts as following. Any other value, such as 0, gets the
            // white-text follow style.
            if (discoverDesignerData.getIsFollowing() == 1) {
                holder.mLike.setTextColor(Color.parseColor("#000000"));
                holder.mLike.setText(R.string.txt_following);
                holder.mLike.setBackgroundResource(R.drawable.text_background_black);
            } else {
                holder.mLike.setText(R.string.txt_follow);
                holder.mLike.setBackgroundResource(R.drawable.text_background2);
                holder.mLike.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // The tap flips both the model flag and the button at once, before the request is
            // sent, so the row shows the new state without waiting for the reply. If the request
            // fails, its message is shown and the flag and row are flipped back.
            holder.mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read before it changes: 1 becomes 0 with the follow look, and
                    // any other value becomes 1 with the following look. These match the two
                    // styles set at bind.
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
                    // The request is sent after the flag has flipped, so the failure callback's
                    // inversion returns the flag to its value from before the tap.
                    addRemoveFollowerUser(discoverDesignerData, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRemoveFavoriteDesigner(DiscoverDesignerData discoverDesignerData, int position) {
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("user_id", AppPreference.newInstance(mContext).getUserID());
        requestBody.put("designer_id", discoverDesignerData.getDesignerId());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_DESIGNER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webServiceType) {

            }
        }, requestBody, false);
    }

    private void addRemoveFollowerUser(DiscoverDesignerData discoverDesignerData, int position) {
        HashMap<String, Object> requestBody = new HashMap<>();
        // The body names the signed-in user under user_id and the designer under following_id. The
        // same service type serves both follow and unfollow, and the body carries no field saying
        // which one it is.
        requestBody.put("user_id", AppPreference.newInstance(mContext).getUserID());
        requestBody.put("following_id", discoverDesignerData.getDesignerId());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(mContext, WebserviceType.ADD_REMOVE_FOLLOWER_USER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webServiceType) {
                // The failure flips the flag back and shows the response's message as a short
                // toast. Success needs no handling because the row already changed on tap.
                discoverDesignerData.setIsFollowing(discoverDesignerData.getIsFollowing() == 1 ? 0 : 1);
                // Rebinding every row, not just this one, is what restores the button look from
                // the flipped-back flag. For example, a tap from 0 that fails goes 0 to 1 and back
                // to 0, and the row shows follow again.
                notifyDataSetChanged();
                // baseBean.message is read directly, so this callback expects a non-null bean.
                Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }, requestBody, false);
    }


    @Override
    public int getItemCount() {
        // Counts the list as it stands now, so once update() clears it the adapter reports zero
        // rows.
        return discoverDesignerDataList.size();
    }


    /**
     * Looks up the row's views once when the row is inflated. Taps are handled by the listeners
     * that onBindViewHolder sets on mParent and mLike.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mDesignerImage;
        private TextView mLike, mDesignerName, mDesignerUserName;
        private RelativeLayout mLikeView;
        private RelativeLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);
            mDesignerName = itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName = itemView.findViewById(R.id.tv_designer_username);
            mLike = itemView.findViewById(R.id.iv_like);
            mLikeView = itemView.findViewById(R.id.iv_like_view);
            mParent = itemView.findViewById(R.id.parent_view);

        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public void goToSpecific(int notifyPosition) {
    }

    /**
     * Replaces the list reference without copying it, then rebinds all rows. Later changes the
     * caller makes to that list show on the next bind.
     */
    public void update(List<DiscoverDesignerData> discoverDesignerDataList) {
        this.discoverDesignerDataList = discoverDesignerDataList;
        notifyDataSetChanged();
    }

    /**
     * Clears the current list in place, which also empties it for anyone else holding the same
     * reference, then rebinds so no rows show.
     */
    public void update() {
        discoverDesignerDataList.clear();
        notifyDataSetChanged();
    }

}
