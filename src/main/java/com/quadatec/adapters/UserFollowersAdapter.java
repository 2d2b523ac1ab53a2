/*
 * Lists a user's followers, one row each, with a profile picture, a username and a follow button.
 * The button is hidden on the signed-in user's own row. Its label and colors come from the row's
 * type string, where "following" means already followed. Tapping the button sends
 * ADD_REMOVE_FOLLOWER_USER, and only after the server reports success does the code flip the type
 * and restyle the button on the holder it was given. A failure only shows the server's message as
 * a toast. Tapping the row opens OtherProfileActivity with that follower's id.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.BaseActivity;
import com.quadatec.activities.OtherProfileActivity;
import com.quadatec.activities.UserFollowersActivity;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.UserFollowersData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;
import java.util.List;

public class UserFollowersAdapter extends RecyclerView.Adapter<UserFollowersAdapter.ViewHolder> {

    private List<UserFollowersData> userFollowersData;
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    private BaseActivity baseActivity;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_follower_list, parent, false);


        return new ViewHolder(itemView);
    }


    /**
     * The activity is stored twice: as BaseActivity for getAppPref and web calls, and as the
     * Context for inflating views and starting activities.
     */
    public UserFollowersAdapter(BaseActivity baseActivity, UserFollowersActivity onItemClickListener, List<UserFollowersData> userFollowersData) {
        this.baseActivity = baseActivity;
        this.mContext = baseActivity;
        this.onItemClickListener = onItemClickListener;
        this.userFollowersData=userFollowersData;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final UserFollowersData followerData=userFollowersData.get(position);

        MyUtility.getIconImageprofile(holder.mDesignerImage, followerData.getFollowerProfilePic(), null);
        holder.mDesignerName.setText(followerData.getFollowerUsername());
        // This raw type text is always replaced below by a string resource, chosen by the same
        // type value.
        holder.mTvFollow.setText(followerData.getType());

        // Compares the follower's id with the signed-in user's id, so getFollowerId must not be
        // null. A match hides the button, since a user cannot follow themselves.
        if (followerData.getFollowerId().equals(baseActivity.getAppPref().getUserID())) {
            holder.mTvFollow.setVisibility(View.GONE);
        } else {
            holder.mTvFollow.setVisibility(View.VISIBLE);
        }

        // The check ignores case, and every value other than "following" is treated as not
        // followed and shows "Follow".
        if (followerData.getType().equalsIgnoreCase("following")) {
            holder.mTvFollow.setText(R.string.txt_following);
            holder.mTvFollow.setBackgroundResource(R.drawable.text_background2);
            holder.mTvFollow.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            holder.mTvFollow.setText(R.string.txt_follow);
            holder.mTvFollow.setBackgroundResource(R.drawable.text_background_black);
            holder.mTvFollow.setTextColor(Color.parseColor("#000000"));
        }


        holder.mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No local state changes here. The row changes only inside the success callback.
                addRemoveFollowerUser(holder, followerData);
            }
        });


        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra key "user_id" carries the follower's id to the profile screen.
                Intent intent=new Intent(mContext, OtherProfileActivity.class);
                intent.putExtra("user_id",followerData.getFollowerId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (userFollowersData.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mDesignerName,mDesignerUserName,mTvFollow;
        private ImageView mDesignerImage;
        private RelativeLayout mLikeView;
        private LinearLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);

            mDesignerName=(TextView)itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName=(TextView)itemView.findViewById(R.id.tv_designer_username);
            mTvFollow=(TextView)itemView.findViewById(R.id.tv_follow_name);
            mDesignerImage=(ImageView) itemView.findViewById(R.id.iv_designer_image);
            mLikeView=(RelativeLayout)itemView.findViewById(R.id.iv_like_view);
            mParent=(LinearLayout)itemView.findViewById(R.id.parent_view);
        }
    }


    private void addRemoveFollowerUser(final ViewHolder holder, final UserFollowersData userFollowerData) {

        final HashMap<String, Object> params=new HashMap<>();
        // The signed-in user's id is read through a new AppPreference instance, not through
        // baseActivity.getAppPref as in the bind.
        params.put("user_id", AppPreference.newInstance(baseActivity).getUserID());
        params.put("following_id",userFollowerData .getFollowerId());

        RetrofitConnection retrofitConnection = new RetrofitConnection();

        retrofitConnection.callWebService(baseActivity, WebserviceType.ADD_REMOVE_FOLLOWER_USER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                // The direction is chosen from the type at the moment the reply arrives. Example:
                // "following" becomes "follow", and the button turns to the Follow style with
                // black text.
                if (userFollowerData.getType().equalsIgnoreCase("following")) {
                    userFollowerData.setType("follow");
                    holder.mTvFollow.setText(R.string.txt_follow);
                    holder.mTvFollow.setBackgroundResource(R.drawable.text_background_black);
                    holder.mTvFollow.setTextColor(Color.parseColor("#000000"));

                } else {
                    userFollowerData.setType("following");
                    holder.mTvFollow.setText(R.string.txt_following);
                    holder.mTvFollow.setBackgroundResource(R.drawable.text_background2);
                    holder.mTvFollow.setTextColor(Color.parseColor("#FFFFFF"));
                }

            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                // The toast shows baseBean.message from the failure, and the row is left as it
                // was.
                Toast.makeText(baseActivity, baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }, params,false);

    }
}
