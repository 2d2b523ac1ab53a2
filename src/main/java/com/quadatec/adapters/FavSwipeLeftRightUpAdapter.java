/*
 * Supplies cards for a swipe deck of favourite items through an ArrayAdapter, showing designer,
 * item name, price, picture, heart and two vote bars. Items live in ArrayAdapter's own list, which
 * starts empty, so callers fill it through its add methods and getView reads it with getItem. A
 * tap on the heart reports the tap to the listener and sends a favourite request whose callbacks
 * do nothing. A tap on the designer label opens that designer's profile.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;

public class FavSwipeLeftRightUpAdapter extends ArrayAdapter<FeaturedSwipeData> {

    private Context context;

    private OnItemClickListener onItemClickListener;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public FavSwipeLeftRightUpAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, 0);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View vieww;
        // A fresh row is inflated and its holder is kept in the tag; a reused row gets its holder
        // back from that tag.
        if (convertView == null) {
            vieww = LayoutInflater.from(getContext()).inflate(R.layout.item_tourist_spot_card, parent, false);
            holder = new ViewHolder(vieww);
            vieww.setTag(holder);
        } else {
            vieww = convertView;
            holder = (ViewHolder) vieww.getTag();
        }

        final FeaturedSwipeData featuredSwipeData = getItem(position);
        holder.city.setText(featuredSwipeData.getDesignerName());
        holder.itemDetail.setText(featuredSwipeData.getItemName());
        // Only the exact text "0.00" hides the price; currency "$" and price "40" show "$40".
        if (!featuredSwipeData.getItemPrice().equalsIgnoreCase("0.00")) {
            holder.itemPrice.setText(featuredSwipeData.getItemCurrency() + featuredSwipeData.getItemPrice());
        } else {
            holder.itemPrice.setText("");
        }
        MyUtility.getIconImageWithProgress(holder.image, featuredSwipeData.getItemImage().get(0), null);
        if (featuredSwipeData.getIsFavorite() == 1)
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        else holder.iconFav.setImageResource(R.drawable.heart_black_stroke);

        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, position, "");
                addRemoveFavoriteFolio(featuredSwipeData);
            }
        });
        // Here the review flag is a string, and any value other than "0" fills the bars; a null
        // flag makes this call throw.
        if (!featuredSwipeData.getIsReviewed().equals("0")) {
            holder.mProcess1.setVisibility(View.INVISIBLE);
            holder.mProcess2.setVisibility(View.INVISIBLE);

            // mProcess1 shows the pass share and mProcess2 the fash share, each truncated to
            // 0–100: 2 passes and 6 fashes give 25 and 75, and zero votes make 0/0 NaN, which the
            // int cast turns into 0.
            int failCount = featuredSwipeData.getFashCount();
            int passCount = featuredSwipeData.getPassCount();

            float totalVote = (float) failCount + (float) passCount;

            holder.mProcess1.setProgress((int) (((float) passCount / totalVote) * 100f));
            holder.mProcess2.setProgress((int) (((float) failCount / totalVote) * 100f));
        }

        holder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getContext() returns the context given to the constructor; the profile screen
                // gets the current user id plus the designer name and id as strings.
                Intent intent = new Intent(getContext(), DesignerProfileActivity.class);
                intent.putExtra("user_id", AppPreference.newInstance(getContext()).getUserID());
                intent.putExtra("designer_name", "" + featuredSwipeData.getDesigner_username());
                intent.putExtra("designer_id", "" + featuredSwipeData.getDesigner_id());
                intent.putExtra("FAVORITES", "");
                getContext().startActivity(intent);
            }
        });

        return vieww;

    }

    private static class ViewHolder {
        public TextView name;
        public TextView city;
        public TextView itemDetail;
        public TextView itemPrice;
        public ImageView image;
        public ImageView iconFav;
        public ProgressBar mProcess1;
        public ProgressBar mProcess2;


        public ViewHolder(View view) {
            city = (TextView) view.findViewById(R.id.item_name);
            itemDetail = (TextView) view.findViewById(R.id.item_detail);
            itemPrice = (TextView) view.findViewById(R.id.item_price);
            image = (ImageView) view.findViewById(R.id.image_one);
            iconFav = (ImageView) view.findViewById(R.id.iv_favorite);
            mProcess1 = (ProgressBar) view.findViewById(R.id.vertical_progressbar);
            mProcess2 = (ProgressBar) view.findViewById(R.id.vertical_progressbar2);
        }
    }

    /**
     * Sends only the user id and item id; with both callbacks empty, the row and its heart are not
     * redrawn after the call.
     */
    private void addRemoveFavoriteFolio(FeaturedSwipeData featuredData) {

        // Call the api for add or remove the item as users favorite
        HashMap<String, Object> params = new HashMap<>();

        params.put("user_id", AppPreference.newInstance(context).getUserID());
        params.put("item_id", featuredData.getItemId());

        // call the webservice
        new RetrofitConnection().callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseModel, WebserviceType type) {
            }
            @Override
            public void onWebServiceFailure(BaseBean baseModel, WebserviceType type) {
            }
        }, params, false);

    }
}
