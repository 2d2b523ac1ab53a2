/*
 * Shows a horizontal list of live stories headed by a fixed "Go Live" entry. Adapter position 0 is
 * that entry, and position n maps to dataItems[n - 1], so the count is always one more than the
 * data. An empty list still shows the Go Live entry. Every tap reports the raw adapter position to
 * the OnClickPagerListener.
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
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.DataItem;
import com.quadatec.utils.MyUtility;

import java.util.List;

public class LiveStoriesAdapter extends RecyclerView.Adapter<LiveStoriesAdapter.MyViewHolder> {

    List<DataItem> dataItems;
    Context context;
    OnClickPagerListener onClickPagerListener;


    public LiveStoriesAdapter(Context context, List<DataItem> list, OnClickPagerListener onClickPagerListener) {
        this.dataItems = list;
        this.context = context;
        this.onClickPagerListener = onClickPagerListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.story_list_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {

        // The first entry is the "Go Live" action, the stories follow it
        if (position == 0) {
            viewHolder.name.setText("Go Live");
            viewHolder.profileImage.setImageResource(R.drawable.add);
            // INVISIBLE rather than GONE keeps the indicator's space, so this entry lines up with
            // the others.
            viewHolder.liveIndicator.setVisibility(View.INVISIBLE);

        } else {
            // The default avatar is set before the remote load so a recycled holder never shows
            // the previous picture or the add icon.
            viewHolder.profileImage.setImageResource(R.drawable.avatar_default);

            // Positions are shifted by one for the Go Live entry; for example, position 3 reads
            // dataItems[2].
            DataItem dataItem = dataItems.get(position - 1);
            MyUtility.getIconImageprofile(viewHolder.profileImage, dataItem.getThumb(), null);
            viewHolder.name.setText(dataItem.getUsername());
            // The indicator shows only for status "Started", compared case-insensitively.
            if (dataItem.getStatus().equalsIgnoreCase("Started")) {
                viewHolder.liveIndicator.setVisibility(View.VISIBLE);

            } else {
                viewHolder.liveIndicator.setVisibility(View.GONE);

            }

        }

        viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is not shifted, so 0 means Go Live and the listener must subtract 1
                // to reach a story.
                onClickPagerListener.goToSpecific(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra 1 counts the Go Live entry.
        return (dataItems.size() + 1);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView profileImage, liveIndicator;

        public MyViewHolder(View view) {
            super(view);
            liveIndicator = (ImageView) view.findViewById(R.id.live_indicator);
            profileImage = (ImageView) view.findViewById(R.id.profile_image);
            name = (TextView) view.findViewById(R.id.personName);

        }
    }
}
