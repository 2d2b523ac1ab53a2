/*
 * Shows each element of a List<Object> as a card with a title, a description, a points figure and
 * a background image, all looked up in the element as a Map. onBindViewHolder casts every element
 * to Map, so the list must hold only maps. text() turns each looked-up value into display text and
 * gives "" for a missing key, so an incomplete reward still binds without a null reaching the
 * views.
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
import com.quadatec.activities.BaseActivity;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.utils.MyUtility;

import java.util.List;
import java.util.Map;

/**
 * The user's rewards as image cards. RewardsBean keeps each reward as the map Gson parsed it into,
 * so the title, description, points and image are read by their JSON keys.
 */
public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.ViewHolder> {

    private Context mContext;
    private BaseActivity mActivity;
    private OnWebServiceCompleteListener mListener;
    /**
     * Raw objects rather than a typed model; each one is expected to be a Map when bound.
     */
    private List<Object> mRewards;

    public RewardsAdapter(Context context, BaseActivity activity, OnWebServiceCompleteListener listener,
                          List<Object> rewards) {
        this.mContext = context;
        this.mActivity = activity;
        this.mListener = listener;
        this.mRewards = rewards;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A ClassCastException is thrown here if an element is not a Map.
        Map<?, ?> reward = (Map<?, ?>) mRewards.get(position);
        holder.mTitle.setText(text(reward, "title"));
        holder.mSubTitle.setText(text(reward, "description"));
        // Printed through String.valueOf, so a number Gson parsed into an untyped map, where it
        // becomes a Double, shows as "50.0" for a JSON value of 50.
        holder.mPoints.setText(text(reward, "points"));
        // A missing "image" key hands "" to the image loader rather than null.
        MyUtility.getIconImageWithProgress(holder.mImage, text(reward, "image"), null);
    }

    /** The value under key as text; "" when absent. */
    private static String text(Map<?, ?> reward, String key) {
        Object value = reward.get(key);
        // Any value type is accepted; a nested JSON object, parsed by Gson into a map, would show
        // as that map's toString text.
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public int getItemCount() {
        // The list size read on each call, so every element passed in becomes one card.
        return mRewards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle, mSubTitle, mPoints;
        private ImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mSubTitle = itemView.findViewById(R.id.sub_title);
            mPoints = itemView.findViewById(R.id.tv_points);
            mImage = itemView.findViewById(R.id.rewards_background);
        }
    }
}
