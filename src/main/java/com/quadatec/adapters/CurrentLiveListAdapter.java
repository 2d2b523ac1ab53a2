/*
 * Lists live broadcasts. Every row shows the same author name, plus that broadcast's comment count
 * and title. A tap on a row opens the player screen with the stream's name, host, port, HLS
 * playback URL and broadcast id, all taken from that broadcast's data. The constructor also casts
 * the given Context to Activity, so it must be one.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.MyLiveActivity;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.DataItem;
import com.quadatec.wowza.player.config.PlayerActivity;

import java.util.List;

public class CurrentLiveListAdapter extends RecyclerView.Adapter<CurrentLiveListAdapter.ViewHolder> implements OnClickPagerListener {

    List<DataItem> liveStreamData;
    private Context mContext;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private Activity activity;
    private String userName;
    /**
     * The receiving activity must read the broadcast id under this same key.
     */
    public static String BROADCAST_ID = "broadCastId";

    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }


    public CurrentLiveListAdapter(Context mContext, MyLiveActivity onItemClickListener, List<DataItem> liveStreamData, String userName) {
        this.onItemClickListener = onItemClickListener;
        this.liveStreamData = liveStreamData;
        this.mContext = mContext;
        this.userName = userName;
        this.activity = (Activity) mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.adapter_current_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every row shows the one name given to the constructor after "By: ", so "abc" shows as
        // "By: abc".
        holder.userName.setText("By: " + userName);
        holder.comments.setText("Comments: " + liveStreamData.get(position).getTotalComments());
        holder.mtitle.setText(liveStreamData.get(position).getTitle());
        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read at click time at the bound position, so the click uses whatever
                // the list holds at that index then.
                String sourceServer = liveStreamData.get(position).getSourceConnectionInformation().getPrimaryServer();
                String names[] = sourceServer.split("/");
                Intent intent = new Intent(mContext, PlayerActivity.class);
                intent.putExtra("name", liveStreamData.get(position).getSourceConnectionInformation().getStreamName());
                // The key of this extra is the device's Build.HOST value, so the player must read
                // the host with that same key.
                intent.putExtra(Build.HOST, names[3]);
                intent.putExtra("port", liveStreamData.get(position).getSourceConnectionInformation().getHostPort());
                intent.putExtra("url", liveStreamData.get(position).getPlayerHlsPlaybackUrl());
                intent.putExtra(BROADCAST_ID, liveStreamData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return liveStreamData.size();
    }

    @Override
    public void goToSpecific(int position) {

    }

    /**
     * Finds the comment, title, name, image and card views once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView comments, mtitle, userName;
        private LinearLayout mParent;
        private ProgressBar mProgressBar;
        private ImageView mCollectionImage;
        private CardView mParentView;


        public ViewHolder(View itemView) {
            super(itemView);
            comments = itemView.findViewById(R.id.rv_comments);
            mtitle = itemView.findViewById(R.id.title);
            userName = itemView.findViewById(R.id.userName);

            mCollectionImage = itemView.findViewById(R.id.iv_collection);
            mParentView = itemView.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View v) {
        }

    }
}
