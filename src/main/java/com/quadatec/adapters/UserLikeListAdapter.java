/*
 * Lists the users who liked something, each row with a picture, a name, a verified badge and a
 * follow button. The button is hidden on the signed-in user's own row. Tapping "Follow" changes
 * the state at once, restyles the row and sends ADD_REMOVE_FOLLOWER_USER. Tapping "Following"
 * first opens a bottom sheet, and only its unfollow button makes the same change and request. A
 * failed request flips the isFollowing flag back and rebinds every row. Tapping the picture or the
 * name opens MyProfileActivity for the signed-in user and OtherProfileActivity for anyone else.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.LikesActivity;
import com.quadatec.activities.MyProfileActivity;
import com.quadatec.activities.OtherProfileActivity;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.LikesData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;

public class UserLikeListAdapter extends RecyclerView.Adapter<UserLikeListAdapter.ViewHolder> implements OnClickPagerListener {

    private List<LikesData> likesDataList;
    private Context mContext;
    private LikesActivity baseFragment;

    private Activity activity;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_likes_item, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * Despite its name, baseFragment is a LikesActivity. It is used only for getAppPref when
     * building the request.
     */
    public UserLikeListAdapter(LikesActivity baseFragment, Context mContext, List<LikesData> likesDataList) {
        this.baseFragment = baseFragment;
        this.mContext = mContext;
        this.likesDataList = likesDataList;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Any exception while binding is printed and swallowed, so a bad item can leave its row
        // only partly bound instead of crashing the list.
        try {

            final LikesData likesData = likesDataList.get(position);

            MyUtility.getIconImageprofile(holder.mDesignerImage, likesData.getProfilePic(), null);
            holder.mDesignerName.setText(likesData.getName());
            // getId must not be null. The row matching the signed-in user hides the follow button.
            if (likesData.getId().equals(AppPreference.newInstance(mContext).getUserID())) {
                holder.mLike.setVisibility(View.GONE);
            } else {
                holder.mLike.setVisibility(View.VISIBLE);
            }

            // Only 0 hides the badge. Any other value, not just 1, shows it.
            if (likesData.getIsVerified() == 0) {
                holder.isVerified.setVisibility(View.GONE);
            } else {
                holder.isVerified.setVisibility(View.VISIBLE);
            }

            // Only 1 counts as following and shows "Following" in black text. Any other value
            // shows "Follow" in white text.
            if (likesData.getIsFollowing() == 1) {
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
                public void onClick(View v) {
                    // Unfollowing asks for confirmation first. Following happens at once, with the
                    // flag and the style set before the request is sent.
                    if (likesData.getIsFollowing() == 1) {
                        followUnFollow(likesData, position, holder);
                    } else {
                        holder.mLike.setTextColor(Color.parseColor("#000000"));
                        likesData.setIsFollowing(1);
                        holder.mLike.setText(R.string.txt_following);
                        holder.mLike.setBackgroundResource(R.drawable.text_background_black);
                        addRemoveFUser(likesData,position);
                    }

                }
            });


            holder.mDesignerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    callUser(likesData);
                }
            });

            holder.mDesignerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    callUser(likesData);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both intents carry the user_id and username extras. Only the target screen depends on
     * whether the id is the signed-in user's.
     */
    private void callUser(LikesData likesData) {
        if (likesData.getId().equals(AppPreference.newInstance(mContext).getUserID())) {
            Intent intent = new Intent(mContext, MyProfileActivity.class);
            intent.putExtra("user_id", likesData.getId());
            intent.putExtra("username", likesData.getUsername());
            mContext.startActivity(intent);
        } else {
            Intent intent2 = new Intent(mContext, OtherProfileActivity.class);
            intent2.putExtra("username", likesData.getUsername());
            intent2.putExtra("user_id", likesData.getId());
            mContext.startActivity(intent2);
        }
    }

    /**
     * One request serves both follow and unfollow. Callers change the local state first, and
     * a failure restores it. position is not used.
     */
    private void addRemoveFUser(LikesData likesData, int position) {
        final HashMap<String, Object> params = new HashMap<>();
        // The user id comes from the activity's preferences, and following_id is the liked user's
        // id.
        params.put("user_id", baseFragment.getAppPref().getUserID());
        params.put("following_id", likesData.getId());

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(mContext, WebserviceType.ADD_REMOVE_FOLLOWER_USER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                // The caller already flipped the flag, so flipping it again undoes that. Example:
                // a follow tap set 0 to 1, and a failure sets it back to 0 and rebinds the row in
                // the Follow style.
                likesData.setIsFollowing(likesData.getIsFollowing() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }, params, false);
    }

    @Override
    public int getItemCount() {

        return likesDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mDesignerName, mDesignerUserName;
        private TextView mLike;
        private ImageView mDesignerImage;
        private ImageView isVerified;
        private RelativeLayout mLikeView, mParent;


        public ViewHolder(View itemView) {
            super(itemView);


            mDesignerName = (TextView) itemView.findViewById(R.id.tv_designer_name);
            isVerified = (ImageView) itemView.findViewById(R.id.verified);
            mDesignerImage = (ImageView) itemView.findViewById(R.id.iv_designer_image);
            mLike = (TextView) itemView.findViewById(R.id.iv_like);
            mLikeView = (RelativeLayout) itemView.findViewById(R.id.iv_like_view);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Replaces the list reference and rebinds all rows. Items in the new list are then changed in
     * place by the follow taps.
     */
    public void update(List<LikesData> likesDataList) {
        this.likesDataList = likesDataList;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list in place, so the caller's list object is emptied too, since the adapter
     * keeps its reference.
     */
    public void update() {
        likesDataList.clear();
        notifyDataSetChanged();
    }

    private void followUnFollow(final LikesData likesData, final int position,final ViewHolder holder) {
        // The sheet's layout is inflated with no parent because the dialog itself becomes its
        // container through setContentView.
        final View alertView = LayoutInflater.from(mContext).inflate(R.layout.unfollow_user, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(mContext,R.style.CustomBottomSheetDialogTheme);
        // The title feature has to be removed before setContentView, and the window background is
        // made transparent so only the layout's own background shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(alertView);


        TextView txtTitle = (TextView) alertView.findViewById(R.id.tv_designer_name);
        // The heading is built from the liked user's display name, for example "Unfollow "
        // followed by that name.
        txtTitle.setText("Unfollow "+likesData.getName());
        TextView unfollow=(TextView) alertView.findViewById(R.id.unfollow);
        TextView cancel=(TextView) alertView.findViewById(R.id.btn_cancel);

        unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the follow branch in onBindViewHolder: it sets the flag to 0,
                // restyles the row to "Follow", then sends the request, which reverts the change
                // on failure.
                likesData.setIsFollowing(0);
                holder.mLike.setText(R.string.txt_follow);
                holder.mLike.setBackgroundResource(R.drawable.text_background2);
                holder.mLike.setTextColor(Color.parseColor("#FFFFFF"));
                addRemoveFUser(likesData,position);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet, leaving the follow state and the row untouched.
                dialog.dismiss();
            }
        });




        dialog.show();
    }

    @Override
    public void goToSpecific(int position) {

    }
}
