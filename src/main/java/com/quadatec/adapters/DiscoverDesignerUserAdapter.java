/*
 * Binds a list of users into rows with an avatar, a username and a follow button, and toggles
 * follows through the server. onBindViewHolder hides the button on the signed-in user's own row,
 * styles it from each model's following flag, and on tap asks signed-out users to sign in. For
 * signed-in users, an unfollow is confirmed first in a bottom sheet built by followUnfolow, while
 * a follow starts at once. Both paths end in addRemoveFollowerUser, which changes the model flag
 * only after the server answers. Row taps go to the listener given at construction, along with the
 * user's id.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.quadatec.models.discover_designer.DesignerUserData;
import com.quadatec.utils.MyUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Lists users and lets the signed-in user follow or unfollow them.
 */
public class DiscoverDesignerUserAdapter extends RecyclerView.Adapter<DiscoverDesignerUserAdapter.ViewHolder> implements OnClickPagerListener {

    private BaseFragment baseFragment;
    private Context mContext;
    private Activity activity;
    /**
     * This is the caller's list held by reference. update swaps it and rebinds.
     */
    private List<DesignerUserData> designerUserDataList;
    FeaturedAdapter.OnItemClickListener mItemClickListener;
    private OnItemClickListener onItemClickListener;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discover_user_item, viewGroup, false);
        return new DiscoverDesignerUserAdapter.ViewHolder(view);
    }

    public DiscoverDesignerUserAdapter(BaseFragment baseFragment, Context mContext, OnItemClickListener onItemClickListener, List<DesignerUserData> designerUserDataList) {
        this.baseFragment = baseFragment;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.designerUserDataList = designerUserDataList;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // This read sits outside the try, so a bad position throws from the bind instead of being
        // printed.
        final DesignerUserData designerUserData = designerUserDataList.get(position);
        // If loading the image throws, the stack trace is printed and the row goes on binding
        // without a picture.
        try {
            MyUtility.getIconImageprofile(holder.mDesignerImage, designerUserData.getProfilePic(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mDesignerName.setText(designerUserData.getUsername());
        // getId() is called on directly, so a null id throws here. A match with the stored user ID
        // means the row is the signed-in user, who gets no follow button.
        if (designerUserData.getId().equals(baseFragment.getAppPref().getUserID())) {
            holder.mTvFollow.setVisibility(View.GONE);
        } else {
            holder.mTvFollow.setVisibility(View.VISIBLE);
        }
        // Only a flag of 1 counts as following: following shows in gray and follow in black.
        if (designerUserData.getIsFollowing() == 1) {
            holder.mTvFollow.setText(R.string.txt_following);
            holder.mTvFollow.setTextColor(Color.GRAY);
        } else {
            holder.mTvFollow.setTextColor(Color.BLACK);
            holder.mTvFollow.setText(R.string.txt_follow);
        }
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(null, position, designerUserData.getId());
            }
        });
        holder.mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in is checked at tap time, not at bind, so a row bound while signed out
                // works once the user signs in.
                if (baseFragment.getAppPref().isUserLogin()) {
                    // An unfollow asks first and leaves the label alone until the server answers.
                    // A follow switches the label to a gray following right away and sends the
                    // request without asking.
                    if (designerUserData.getIsFollowing() == 1) {
                        followUnfolow(designerUserData, holder.mTvFollow);
                    } else {
                        holder.mTvFollow.setText(R.string.txt_following);
                        holder.mTvFollow.setTextColor(Color.GRAY);
                        addRemoveFollowerUser(designerUserData, holder.mTvFollow);
                    }
                } else {
                    // Signed-out users get a dialog that cannot be cancelled, whose single Ok
                    // button closes it. No request is sent.
                    new AlertDialog.Builder(mContext)
                            .setTitle("You are not sign in")
                            .setMessage("Please sign into your account")
                            .setCancelable(false)
                            .setNegativeButton("Ok", null)
                            .show();
                }
            }
        });
    }

    /**
     * The model flag flips only when the call succeeds, not on tap. Follow already changed the
     * label on tap, so only the unfollow branch resets it here. On failure a follow's label is
     * set back.
     */
    private void addRemoveFollowerUser(final DesignerUserData designerUserData, final TextView mTvFollow) {
        HashMap<String, Object> requestBody = new HashMap<>();
        // The body names the signed-in user and the target user. The same service type serves both
        // follow and unfollow, and the body carries no direction.
        requestBody.put("user_id", baseFragment.getAppPref().getUserID());
        requestBody.put("following_id", designerUserData.getId());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(mContext, WebserviceType.ADD_REMOVE_FOLLOWER_USER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                // For example, a flag of 0 tapped to follow already shows following, and on
                // success the flag becomes 1 and the label stays. A flag of 1 confirmed for
                // unfollow keeps showing following until this branch sets 0 and the black follow
                // label.
                if (designerUserData.getIsFollowing() == 1) {
                    designerUserData.setIsFollowing(0);
                    mTvFollow.setText(R.string.txt_follow);
                    mTvFollow.setTextColor(Color.BLACK);
                } else {
                    designerUserData.setIsFollowing(1);
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webServiceType) {
                // Only a failed follow leaves the flag at 0, so only that case resets the label. A
                // failed unfollow keeps flag 1 and the following label already on screen.
                if (designerUserData.getIsFollowing() == 0) {
                    mTvFollow.setText(R.string.txt_follow);
                    mTvFollow.setTextColor(Color.BLACK);
                }
            }
        }, requestBody, false);
    }


    private void followUnfolow(final DesignerUserData designerUserData, final TextView mTvFollow) {
        // The layout is inflated with no parent because the dialog supplies the container through
        // setContentView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.unfollow_user, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme);
        // Drops the window title and makes the window background transparent, so only the inflated
        // layout itself is drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        TextView designerUnFollow = view.findViewById(R.id.tv_designer_name);
        designerUnFollow.setText("Unfollow " + designerUserData.getUsername());
        TextView unfollow = view.findViewById(R.id.unfollow);
        TextView cancel = view.findViewById(R.id.btn_cancel);
        unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes without waiting for the reply. The outcome only shows later,
                // through addRemoveFollowerUser's callbacks.
                addRemoveFollowerUser(designerUserData, mTvFollow);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet, so the flag stays at 1 and the following label is
                // unchanged.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return designerUserDataList.size();
    }


    /**
     * Looks up the row's views once at creation. mDesignerImage is where onBindViewHolder loads
     * the profile picture, and mTvFollow is the follow button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTvFollow, mDesignerName, mDesignerUserName;
        private RelativeLayout mLikeView;
        private ImageView mDesignerImage;
        private LinearLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);
            mDesignerName = itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName = itemView.findViewById(R.id.tv_designer_username);
            mTvFollow = itemView.findViewById(R.id.tv_follow_name);
            mDesignerImage = itemView.findViewById(R.id.iv_designer_image);
            mLikeView = itemView.findViewById(R.id.iv_like_view);
            mParent = itemView.findViewById(R.id.parent_view);

        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public void goToSpecific(int position) {
    }

    /**
     * Swaps in the caller's list by reference and rebinds every row.
     */
    public void update(List<DesignerUserData> designerUserDataList) {
        this.designerUserDataList = designerUserDataList;
        notifyDataSetChanged();
    }
}
