/*
 * Shows a stream's comments in a RecyclerView, each row with the commenter's picture, name,
 * unescaped comment text and time, and passes row taps to the listener given at construction. The
 * adapter edits the list it was given in place. addData replaces its contents, loadMoreData puts a
 * new batch ahead of it, and removeItem or removeComment drops one entry. Each of these ends with
 * a full notifyDataSetChanged.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.BaseActivity;
import com.quadatec.activities.StreamingDetailActivity;
import com.quadatec.activities.VideoPlayerActivity;
import com.quadatec.listeners.StreamCommentOnItemClickListener;
import com.quadatec.models.my_folio.StreamsCommentData;
import com.quadatec.utils.MyUtility;
import com.quadatec.wowza.player.config.PlayerActivity;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Each constructor takes one activity as both context and click listener, so PlayerActivity,
 * VideoPlayerActivity and StreamingDetailActivity must implement StreamCommentOnItemClickListener.
 */
public class StreamCommentAdapter extends RecyclerView.Adapter<StreamCommentAdapter.ViewHolder> {
    private Context mContext;
    private StreamCommentOnItemClickListener onItemClickListener;
    private List<StreamsCommentData> allCommentData;
    private BaseActivity baseActivity;

    /**
     * The three constructors differ only in the activity type they accept and fill the same three
     * fields. The list is held by reference, so every edit made here also changes the caller's
     * list.
     */
    public StreamCommentAdapter(PlayerActivity context, PlayerActivity commentsFragment, List<StreamsCommentData> filterData) {
        this.mContext = context;
        this.onItemClickListener = commentsFragment;
        this.allCommentData = filterData;
    }

    public StreamCommentAdapter(VideoPlayerActivity context, VideoPlayerActivity commentsFragment, List<StreamsCommentData> filterData) {
        this.mContext = context;
        this.onItemClickListener = commentsFragment;
        this.allCommentData = filterData;
    }

    public StreamCommentAdapter(StreamingDetailActivity context, StreamingDetailActivity commentsFragment, List<StreamsCommentData> filterData) {
        this.mContext = context;
        this.onItemClickListener = commentsFragment;
        this.allCommentData = filterData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_all_comments,
                parent, false);
        return new StreamCommentAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StreamCommentAdapter.ViewHolder holder, final int position) {
        // position is fixed when the row is bound. Every edit calls notifyDataSetChanged, so rows
        // are rebound and the captured position stays current after a removal.
        final StreamsCommentData allCommentData1 = allCommentData.get(position);
        MyUtility.getIconImageprofile(holder.mProfileImage, allCommentData1.getProfilePic(), null);

        holder.mName.setText(allCommentData1.getUsername());
        // unescapeJava turns Java-style escape sequences in the stored text, such as a backslash
        // followed by n, into the real characters before they are shown.
        holder.mComments.setText(StringEscapeUtils.unescapeJava(allCommentData1.getComment()));
        holder.mTime.setText(allCommentData1.getTime());


        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped view, its position and the comment object, which
                // gives it what it needs to call removeItem or removeComment.
                onItemClickListener.onItemClick(v, position, allCommentData1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allCommentData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mProfileImage;
        TextView mName, mComments, mTime;
        private LinearLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);

            mProfileImage = (ImageView) itemView.findViewById(R.id.iv_item_comments_image);
            mName = (TextView) itemView.findViewById(R.id.tv_comments_name);
            mComments = (TextView) itemView.findViewById(R.id.tv_comments_comment);
            mTime = (TextView) itemView.findViewById(R.id.tv_comments_time);

            mParent = (LinearLayout) itemView.findViewById(R.id.parent_view);

        }
    }

    public void addData(List<StreamsCommentData> allComments) {
        // Clearing first means the list ends up holding exactly the given comments, in the given
        // order.
        allCommentData.clear();
        allCommentData.addAll(allComments);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<StreamsCommentData> allComments) {
        // The three reversals put the new batch in front while keeping the order within each
        // batch. With [A, B] held and [C, D] passed, the held list becomes [B, A] and the batch
        // becomes [D, C]; the append gives [B, A, D, C], and the last reversal yields [C, D, A,
        // B]. The passed list is left reversed.
        Collections.reverse(allCommentData);
        Collections.reverse(allComments);
        allCommentData.addAll(allComments);
        Collections.reverse(allCommentData);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must lie within 0 to size minus 1; otherwise List.remove throws
        // IndexOutOfBoundsException.
        allCommentData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the comment whose time, its id on the server, is commentId, wherever it now stands in
     * the list.
     */
    public void removeComment(String commentId) {
        // commentId must not be null, because equals is called on it. Only the first match is
        // removed, and the return ends the loop before the shifted indices matter.
        for (int i = 0; i < allCommentData.size(); i++) {
            if (commentId.equals(allCommentData.get(i).getTime())) {
                removeItem(i);
                return;
            }
        }
    }
}
