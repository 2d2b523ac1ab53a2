/*
 * Shows the user's favorite designers in a RecyclerView, one row each with profile picture, name,
 * "@username" and a heart drawn from the favorite flag. Tapping a row passes the designer id to
 * the supplied OnItemClickListener. Tapping the heart removes the row from the list at once, then
 * calls the add/remove favorite designer web service; if that call fails, the row is put back. The
 * list is the caller's own object, so both the removal and the re-insert change it, and update
 * swaps in a different list.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.fragments.BaseFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverDesignerData;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;
import java.util.List;

public class FavoriteDesignerListAdapter extends RecyclerView.Adapter<FavoriteDesignerListAdapter.ViewHolder>implements OnClickPagerListener {


    /**
     * Stored by reference, not copied, so remove and add below also change the list the caller
     * holds.
     */
    private List<DiscoverDesignerData> discoverDesignerDataList;
    private Context mContext;
    private Activity activity;
    FeaturedAdapter.OnItemClickListener mItemClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Used only to read the current user id from the fragment's app preferences for the favorite
     * request.
     */
    private BaseFragment baseFragment;


    public FavoriteDesignerListAdapter(BaseFragment baseFragment, Context context, OnItemClickListener listener, List<DiscoverDesignerData> featuredDataList) {
        this.baseFragment = baseFragment;
        mContext = context;
        this.onItemClickListener = listener;
        this.discoverDesignerDataList = featuredDataList;

    }

    @Override
    public void goToSpecific(int position) {
    }


    @Override
    public FavoriteDesignerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_designer_item, parent, false);
        FavoriteDesignerListAdapter.ViewHolder holder = new FavoriteDesignerListAdapter.ViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(final FavoriteDesignerListAdapter.ViewHolder holder, final int position) {
        final DiscoverDesignerData discoverDesignerData = discoverDesignerDataList.get(position);
        MyUtility.getIconImageWithProgress(holder.mDesignerImage, discoverDesignerData.getDesignerProfilePic(), null);
        holder.mDesignerName.setText(discoverDesignerData.getDesignerName());
        holder.mDesignerUserName.setText("@" + discoverDesignerData.getDesignerUsername());
        // Only 0 draws the outlined heart; any other value draws the filled one.
        if (discoverDesignerData.getIsFavorite() == 0) {
            holder.mLike.setBackgroundResource(R.drawable.heart_black_stroke);
        } else {
            holder.mLike.setBackgroundResource(R.drawable.heart_black_filled);
        }

        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view argument is null here; the position is the one captured when this row
                // was last bound.
                onItemClickListener.onItemClick(null, position, discoverDesignerData.getDesignerId());
            }
        });

        // Tapping the heart drops the designer from the favorites list and tells the server
        holder.mLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal uses the bind-time position, so it relies on notifyDataSetChanged
                // below rebinding every row and refreshing each captured position after the list
                // shifts.
                discoverDesignerDataList.remove(position);
                addRemoveFavoriteDesigner(discoverDesignerData, position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends user id and designer id to the add/remove endpoint. A failed call puts the row back
     * at its old position.
     */
    private void addRemoveFavoriteDesigner(final DiscoverDesignerData data, final int position) {
        HashMap<String, Object> hashMapParams = new HashMap<>();
        // Only the user and designer ids are sent, so the server decides whether this adds or
        // removes.
        hashMapParams.put("user_id", baseFragment.getAppPref().getUserID());
        hashMapParams.put("designer_id", data.getDesignerId());
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_DESIGNER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean result, WebserviceType webserviceType) {

            }

            @Override
            public void onWebServiceFailure(BaseBean result, WebserviceType webserviceType) {
                // The contains check stops a second copy if the designer is already back in the
                // list. Math.min keeps the index in range: a row removed at position 4 from a list
                // now holding 2 items goes back at index 2, the end.
                if (!discoverDesignerDataList.contains(data)) {
                    discoverDesignerDataList.add(Math.min(position, discoverDesignerDataList.size()), data);
                    notifyDataSetChanged();
                }
            }
        }, hashMapParams, false);
    }

    @Override
    public int getItemCount() {
        return discoverDesignerDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mDesignerName;
        private TextView mDesignerUserName;

        private ImageView mDesignerImage;
        private TextView mLike;

        private RelativeLayout mParent;
        private RelativeLayout mLikeView;


        /**
         * mLike is a TextView whose background holds the heart drawable; mLikeView is the larger
         * tap target around it.
         */
        public ViewHolder(View view) {
            super(view);
            mDesignerName = (TextView) view.findViewById(R.id.tv_designer_name);
            mDesignerUserName = (TextView) view.findViewById(R.id.tv_designer_username);

            mDesignerImage = (ImageView) view.findViewById(R.id.iv_designer_image);
            mLike = (TextView) view.findViewById(R.id.iv_like);

            mLikeView = (RelativeLayout) view.findViewById(R.id.iv_like_view);
            mParent = (RelativeLayout) view.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Later heart taps remove from this new list; a failed call still pending re-inserts into
     * whichever list is current.
     */
    public void update(List<DiscoverDesignerData> discoverDesignerDataList) {
        this.discoverDesignerDataList = discoverDesignerDataList;
        notifyDataSetChanged();
    }

}
