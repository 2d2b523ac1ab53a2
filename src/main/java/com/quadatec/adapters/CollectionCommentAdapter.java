/*
 * Displays a read-only list of Datum comments, with each row showing the commenter's picture,
 * username, comment text and a relative time, and no click handling.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.models.discover_designer.Datum;
import com.quadatec.utils.MyUtility;

import java.util.List;

public class CollectionCommentAdapter extends RecyclerView.Adapter<CollectionCommentAdapter.ViewHolder> {

    private Context context;
    private List<Datum> commentData;


    /**
     * The list is held by reference, so a caller that changes it must notify the adapter itself.
     */
    public CollectionCommentAdapter(Context context, List<Datum> commentData) {
        this.context = context;
        this.commentData = commentData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View collectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_collection_comment, parent, false);
        return new ViewHolder(collectionView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Datum datum = commentData.get(position);
        MyUtility.getIconImageWithProgress(holder.mDesignerImage, datum.getUserProfilePic(), null);
        holder.mDesignerName.setText(datum.getUserUsername());
        // The comment text goes into the view held as mDesignerUserName, which is bound to
        // tv_designer_username.
        holder.mDesignerUserName.setText(datum.getComment());
        // The timestamp is formatted by MyUtility.getCreatedTime, the same helper
        // AllCommentAdapter uses for its time field.
        holder.mTvTime.setText(MyUtility.getCreatedTime(datum.getTimestamp()));
    }

    @Override
    public int getItemCount() {
        return commentData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mDesignerName, mDesignerUserName, mTvTime;
        private ImageView mDesignerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mDesignerName = (TextView) itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName = (TextView) itemView.findViewById(R.id.tv_designer_username);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mDesignerImage = (ImageView) itemView.findViewById(R.id.iv_designer_image);
        }
    }

}
