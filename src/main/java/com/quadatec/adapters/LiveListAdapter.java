/*
 * Lists live broadcasts with a title, a comment count and the owner's name. Tapping a card starts
 * PlayerActivity with the stream's name, host, port, HLS URL and broadcast id as extras. One
 * userName is supplied to the constructor and shown on every row.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.DataItem;
import com.quadatec.wowza.player.config.PlayerActivity;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> implements OnClickPagerListener {
    /**
     * Extra key for the broadcast id, public so the receiving activity can read it under the same
     * name.
     */
    public static String BROADCAST_ID = "broadCastId";

    private FragmentActivity onItemClickListener;
    private Context mContext;

    List<DataItem> liveStreamData;
    private String userName;
    private Activity activity;



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_current_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public LiveListAdapter(Context context, FragmentActivity onItemClickListener, List<DataItem> liveStreamData, String userName) {
        this.onItemClickListener = onItemClickListener;
        this.liveStreamData = liveStreamData;
        this.mContext = context;
        this.userName = userName;
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // fails here with a ClassCastException.
        activity = (Activity) context;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.comments.setText("Comments: " + liveStreamData.get(position).getTotalComments());
        // Every row shows the same name given to the constructor, not a per-stream value.
        holder.userName.setText("By: " + userName);
        holder.mtitle.setText(liveStreamData.get(position).getTitle());

        holder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host is the fourth part of the primary server address
                String[] res = liveStreamData.get(position).getSourceConnectionInformation().getPrimaryServer().split("/");
                Intent intent = new Intent(mContext, PlayerActivity.class);
                intent.putExtra("name", liveStreamData.get(position).getSourceConnectionInformation().getStreamName());
                // The extra key is the device's Build.HOST value, not a literal, so the reader
                // must use the same constant.
                intent.putExtra(android.os.Build.HOST, res[3]);

                intent.putExtra("port", liveStreamData.get(position).getSourceConnectionInformation().getHostPort());
                intent.putExtra("url", liveStreamData.get(position).getPlayerHlsPlaybackUrl());
                // Sent under BROADCAST_ID so PlayerActivity can find the broadcast again.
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

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView comments;
        private TextView mtitle;
        private TextView userName;
        private ImageView mCollectionImage;
        private ProgressBar mProgressBar;
        private CardView mParentView;
        private LinearLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);
            comments = (TextView) itemView.findViewById(R.id.rv_comments);
            mtitle = (TextView) itemView.findViewById(R.id.title);
            userName = (TextView) itemView.findViewById(R.id.userName);
            mCollectionImage = (ImageView) itemView.findViewById(R.id.iv_collection);
            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
