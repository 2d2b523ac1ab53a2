/*
 * Shows the contest leaderboard, one row per entry with profile picture, username and total count.
 * Tapping a row reports the row's position and username to the listener, which is the
 * LeaderboardActivity passed to the constructor.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.LeaderboardActivity;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.designer_collection.ConstestLeaderBoardData;
import com.quadatec.utils.MyUtility;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

    /**
     * Entries in display order; the list is held as given and not copied.
     */
    private List<ConstestLeaderBoardData> constestLeaderBoardData;
    private Context mContext;
    private OnItemClickListener onItemClickListener;



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leaderboard_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public LeaderboardAdapter(FragmentActivity activity, LeaderboardActivity onItemClickListener, List<ConstestLeaderBoardData> constestLeaderBoardData) {
        mContext = mContext;
        // The activity is stored through the OnItemClickListener type, so rows call back through
        // that interface.
        this.onItemClickListener = onItemClickListener;
        this.constestLeaderBoardData = constestLeaderBoardData;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The local variable has the same name as the field, so the field is reached through this.
        final ConstestLeaderBoardData constestLeaderBoardData = this.constestLeaderBoardData.get(position);
        // Profile pictures load through the profile-image helper, unlike the plain icon loader
        // used by other adapters.
        MyUtility.getIconImageprofile(holder.mDesignerImage, constestLeaderBoardData.getProfilePic(), null);
        holder.mDesignerName.setText(constestLeaderBoardData.getUsername());
        // The total is displayed in the follow-name view.
        holder.mTvFollow.setText(constestLeaderBoardData.getTotalFash());
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is passed as the third argument, so the receiver identifies the
                // user by name rather than by id.
                onItemClickListener.onItemClick(v, position, constestLeaderBoardData.getUsername());
            }
        });

    }

    @Override
    public int getItemCount() {
        return constestLeaderBoardData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mDesignerName, mDesignerUserName, mTvFollow;
        private ImageView mDesignerImage;
        private RelativeLayout mLikeView;
        private LinearLayout mParent;

        /**
         * The ViewHolder looks up every view once at creation, so binding only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mDesignerName = (TextView) itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName = (TextView) itemView.findViewById(R.id.tv_designer_username);
            mTvFollow = (TextView) itemView.findViewById(R.id.tv_follow_name);
            mDesignerImage = (ImageView) itemView.findViewById(R.id.iv_designer_image);
            mLikeView = (RelativeLayout) itemView.findViewById(R.id.iv_like_view);
            mParent = (LinearLayout) itemView.findViewById(R.id.parent_view);
        }



    }


}
