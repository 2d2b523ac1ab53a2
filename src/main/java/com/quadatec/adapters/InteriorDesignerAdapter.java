/*
 * Lists designers as cards whose layout alternates by row: even positions show the left card and
 * odd positions show the right card. Each binding fills both cards with the same name and images,
 * then reveals only one of them. Tapping a row opens RoomsActivity with that row's designer id and
 * name. The adapter keeps the list it was given rather than a copy, so update() appends to the
 * caller's list.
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
import com.quadatec.activities.RoomsActivity;
import com.quadatec.models.RoomsDatum;
import com.quadatec.utils.MyUtility;

import java.util.List;

public class InteriorDesignerAdapter extends RecyclerView.Adapter<InteriorDesignerAdapter.ViewHolder> {

    /**
     * The list passed to the constructor, held by reference; update() adds to it in place.
     */
    private List<RoomsDatum> spotItemList;
    private Context mContext;
    BaseActivity activity;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.interior_designer_list, viewGroup, false);
        return new ViewHolder(itemView);
    }


    /**
     * Appends rather than replaces, so paged results accumulate. Calling it with the constructor's
     * own list would add every entry twice. notifyDataSetChanged rebinds every row.
     */
    public void update(List<RoomsDatum> list) {
        spotItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The second Context parameter is not stored; mContext comes from the third one and is used to
     * start RoomsActivity.
     */
    public InteriorDesignerAdapter(BaseActivity activity, Context context, Context mContext, List<RoomsDatum> mArraylistImages) {
        this.activity = activity;
        this.mContext = mContext;
        this.spotItemList = mArraylistImages;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RoomsDatum sItem = spotItemList.get(position);

        // Both cards get the text and images because a recycled holder may switch sides on its
        // next bind.
        holder.userName.setText(sItem.getName());
        holder.userNameRight.setText(sItem.getName());
        MyUtility.getIconImageWithProgress(holder.mBackgroudImage, sItem.getFeature_image(), null);
        MyUtility.getIconImageWithProgress(holder.userImage, sItem.getImage(), null);
        MyUtility.getIconImageWithProgress(holder.userImageRight, sItem.getImage(), null);

        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // RoomsActivity receives the extras "designer_id" and "name", and must read them
                // under these keys.
                Intent intent = new Intent(mContext, RoomsActivity.class);
                intent.putExtra("designer_id", sItem.getRoom_designer_id());
                intent.putExtra("name", sItem.getName());
                mContext.startActivity(intent);
            }
        });

        // Rows alternate between the left and the right layout
        if (position % 2 == 0) {
            // Both visibilities are set on every bind so a recycled holder never shows both cards.
            // For example, position 3 gives 3 % 2 == 1, so only the right card is visible.
            holder.leftView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.GONE);
        } else {
            holder.rightView.setVisibility(View.VISIBLE);
            holder.leftView.setVisibility(View.GONE);

        }

    }


    @Override
    public int getItemCount() {
        return spotItemList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mBrand, authorName, mSubTitle, userName, userNameRight;
        private ImageView mBackgroudImage, userImage, userImageRight;

        private androidx.cardview.widget.CardView rightView, leftView, click;

        public ViewHolder(View itemView) {
            super(itemView);
            mBrand = (TextView) itemView.findViewById(R.id.title);
            authorName = (TextView) itemView.findViewById(R.id.author_name);
            mSubTitle = (TextView) itemView.findViewById(R.id.sub_title);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            userNameRight = (TextView) itemView.findViewById(R.id.user_name_right);
            click = (androidx.cardview.widget.CardView) itemView.findViewById(R.id.click);
            leftView = (androidx.cardview.widget.CardView) itemView.findViewById(R.id.view_left);
            rightView = (androidx.cardview.widget.CardView) itemView.findViewById(R.id.view_right);
            mBackgroudImage = (ImageView) itemView.findViewById(R.id.rewards_background);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            userImageRight = (ImageView) itemView.findViewById(R.id.user_image_right);

        }
    }

}
