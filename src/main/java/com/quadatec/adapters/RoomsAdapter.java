/*
 * Binds a list of RoomsData to cards inflated from rooms_list. Each row loads its item's image
 * into the background ImageView. A tap opens RoomsDetailActivity with the room id and title. The
 * list passed to the constructor is held by reference, so update and the caller share the same
 * rows, and getItemCount reads its current size.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.BaseActivity;
import com.quadatec.activities.RoomsDetailActivity;
import com.quadatec.models.RoomsData;
import com.quadatec.utils.MyUtility;

import java.util.List;

public class RoomsAdapter extends RecyclerView.Adapter<RoomsAdapter.ViewHolder> {
    BaseActivity activity;
    private List<RoomsData> spotItemList;
    private Context mContext;

    @Override
    public RoomsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rooms_list, parent, false);

        return new RoomsAdapter.ViewHolder(itemView);
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows it twice. Because the
     * list is the caller's own, that list grows too. notifyDataSetChanged then rebinds every
     * visible row, not just the new ones.
     */
    public void update(List<RoomsData> itemListData){
        spotItemList.addAll(itemListData);
        notifyDataSetChanged();
    }

    /**
     * Only the third argument, c, becomes mContext and is used to start the detail screen; the
     * second context argument is not stored.
     */
    public RoomsAdapter(BaseActivity activity, Context context, Context c, List<RoomsData> itemList) {
        this.activity = activity;
        this.mContext = c;
        this.spotItemList = itemList;
    }

    @Override
    public void onBindViewHolder(final RoomsAdapter.ViewHolder holder, final int position) {
       // Each bind reads the item fresh from the shared list, so appended items show up on the
       // next bind without further work.
       final RoomsData sItem = spotItemList.get(position);
        MyUtility.getIconImageWithProgress(holder.mBackgroudImage, sItem.getImage(), null);

        // The listener captures this bind's item, and each rebind replaces it, so a recycled card
        // always opens the room it currently shows.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RoomsDetailActivity.class);
                // The id is concatenated with "" so it always travels as a String; for example id
                // 7 is sent as "7", and the receiver must read it with getStringExtra.
                intent.putExtra("room_id", "" + sItem.getRoom_id());
                intent.putExtra("name", sItem.getTitle());
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return spotItemList.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder

    {
        private TextView authorName;
        private TextView mSubTitle, mBrand, mDate;
        private CardView click;
        private ImageView mBackgroudImage;

        public ViewHolder(View itemView) {
            super(itemView);

            mBrand = (TextView) itemView.findViewById(R.id.title);
            authorName = (TextView) itemView.findViewById(R.id.author_name);
            mSubTitle = (TextView) itemView.findViewById(R.id.sub_title);
            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            click = (CardView) itemView.findViewById(R.id.click);
            mBackgroudImage = (ImageView) itemView.findViewById(R.id.rewards_background);
        }
    }
}
