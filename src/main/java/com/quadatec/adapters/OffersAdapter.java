/*
 * Binds each offer's title, date and image to a card and sets a tap handler that chooses the
 * target screen from the offer's fields. update appends a further batch to the shared list and
 * rebinds every row.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.WebViewActivity;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.models.OffersDatum;
import com.quadatec.utils.MyUtility;

import java.util.List;

/**
 * Offers as image cards. A tap opens the offering designer's profile when the target type is
 * "designer", and the offer's url otherwise.
 */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ViewHolder> {

    private Context mContext;
    private View.OnClickListener mClickListener;
    private OnWebServiceCompleteListener mWsListener;
    private List<OffersDatum> mOffers;

    /**
     * The list is kept by reference, so update() also grows the caller's list.
     */
    public OffersAdapter(Context context, View.OnClickListener clickListener,
                         OnWebServiceCompleteListener wsListener, List<OffersDatum> offers) {
        this.mContext = context;
        this.mClickListener = clickListener;
        this.mWsListener = wsListener;
        this.mOffers = offers;
    }

    /**
     * Appends a further page and redraws every row.
     */
    public void update(List<OffersDatum> offers) {
        mOffers.addAll(offers);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context, but taps start activities with the context
        // given to the constructor.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OffersDatum offer = mOffers.get(position);
        holder.mTitle.setText(offer.getTitle());
        holder.mDate.setText(offer.getCreateDateTime());
        MyUtility.getIconImageWithProgress(holder.mImage, offer.getImage(), null);
        // A new listener is set on each bind, so a recycled row opens the offer now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The target type is compared without regard to case. A null type takes the url
                // branch, because equalsIgnoreCase returns false for null.
                if ("designer".equalsIgnoreCase(offer.getTargetType())) {
                    intent = new Intent(mContext, DesignerProfileActivity.class);
                    intent.putExtra("designer_id", offer.getDesignerId());
                    // FAVORITES is passed as "0" for every offer.
                    intent.putExtra("FAVORITES", "0");
                } else {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", offer.getUrl());
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list that update grows.
        return mOffers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle, mDate;
        private ImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mDate = itemView.findViewById(R.id.tv_date);
            // The offer's image is shown in the view with the id rewards_background.
            mImage = itemView.findViewById(R.id.rewards_background);
        }
    }
}
