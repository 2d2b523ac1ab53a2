/*
 * Lists comments with avatar, username, unescaped text, relative time and a verified badge.
 * Tapping a row passes its position and data to the CommentActivity listener; tapping the avatar
 * or name opens the signed-in user's own profile or another user's. addData replaces the list,
 * loadMoreData puts a new page ahead of the current items, and removeItem deletes one; each
 * rebinds every row.
 */
package com.quadatec.adapters;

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
import com.quadatec.activities.BaseActivity;
import com.quadatec.activities.CommentActivity;
import com.quadatec.activities.MyProfileActivity;
import com.quadatec.activities.OtherProfileActivity;
import com.quadatec.listeners.CommentOnItemClickListener;
import com.quadatec.mention.Helper;
import com.quadatec.models.my_folio.AllCommentData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class AllCommentAdapter extends RecyclerView.Adapter<AllCommentAdapter.ViewHolder> {
    private Context mContext;
    private BaseActivity baseActivity;
    private CommentOnItemClickListener onItemClickListener;
    private List<AllCommentData> allCommentData;


    /**
     * The BaseActivity is used for resources and startActivity; the list is kept by reference, so
     * addData, loadMoreData and removeItem also change the caller's list.
     */
    public AllCommentAdapter(BaseActivity mContext, CommentActivity onItemClickListener, List<AllCommentData> allCommentData) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.allCommentData = allCommentData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_all_comments, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        final AllCommentData commentData = allCommentData.get(position);

        MyUtility.getIconImageprofile(holder.mProfileImage, commentData.getUserProfilePic(), null);
        holder.mName.setText(commentData.getUserUsername());
        holder.mComments.setText(StringEscapeUtils.unescapeJava(commentData.getComment()));
        holder.mTime.setText(MyUtility.getCreatedTime(commentData.getTimestamp()));

        // Zero hides the badge; any other value shows it.
        if (commentData.getIsVerified() == 0) {
            holder.isVerified.setVisibility(View.GONE);
        } else {
            holder.isVerified.setVisibility(View.VISIBLE);
        }


        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; every list change here calls
                // notifyDataSetChanged, which rebinds rows and refreshes these captured values.
                onItemClickListener.onItemClick(v, position, commentData);
            }
        });

        holder.mProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callUser(commentData);
            }
        });

        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callUser(commentData);
            }
        });

        // Runs after setText so hashtag styling applies to the comment text just set; hashtags are
        // coloured blue.
        Helper.Creator.create(mContext.getResources().getColor(R.color.blue), new Helper.OnHashTagClickListener() {
            @Override
            public void onHashTagClicked(String hashTag) {

            }
        }).handle(holder.mComments);

    }

    /**
     * Compares the comment's user id with the stored id to choose MyProfileActivity or
     * OtherProfileActivity; both get the same user_id and username extras, the latter from
     * getUserName rather than the displayed getUserUsername.
     */
    private void callUser(AllCommentData commentData) {
        String userId = AppPreference.newInstance(mContext).getUserID();
        if (commentData.getUserId().equals(userId)) {
            Intent ai = new Intent(mContext, MyProfileActivity.class);
            ai.putExtra("user_id", commentData.getUserId());
            ai.putExtra("username", commentData.getUserName());
            mContext.startActivity(ai);

        } else {
            Intent ai = new Intent(mContext, OtherProfileActivity.class);
            ai.putExtra("user_id", commentData.getUserId());
            ai.putExtra("username", commentData.getUserName());
            mContext.startActivity(ai);
        }
    }

    @Override
    public int getItemCount() {
        return allCommentData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mProfileImage;
        TextView mName, mComments, mTime;
        private LinearLayout mParent;
        ImageView isVerified;

        public ViewHolder(View itemView) {
            super(itemView);
            mProfileImage = (ImageView) itemView.findViewById(R.id.iv_item_comments_image);
            isVerified = (ImageView) itemView.findViewById(R.id.verified);
            mName = (TextView) itemView.findViewById(R.id.tv_comments_name);
            mComments = (TextView) itemView.findViewById(R.id.tv_comments_comment);
            mTime = (TextView) itemView.findViewById(R.id.tv_comments_time);
            mParent = (LinearLayout) itemView.findViewById(R.id.parent_view);
        }
    }

    /**
     * Clears and copies, so the adapter keeps its own list object and the argument list is left as
     * it was.
     */
    public void addData(List<AllCommentData> allCommentData) {
        this.allCommentData.clear();
        this.allCommentData.addAll(allCommentData);
        notifyDataSetChanged();
    }

    /**
     * Reversing both lists, appending, then reversing back puts the new page ahead of the current
     * items in their original order: [c,d] plus [a,b] becomes [d,c], [b,a], [d,c,b,a], then
     * [a,b,c,d]. The argument list is left reversed.
     */
    public void loadMoreData(List<AllCommentData> allCommentData) {
        Collections.reverse(this.allCommentData);
        Collections.reverse(allCommentData);
        this.allCommentData.addAll(allCommentData);
        Collections.reverse(this.allCommentData);
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index of the current list.
     */
    public void removeItem(int pos) {
        allCommentData.remove(pos);
        notifyDataSetChanged();
    }
}
