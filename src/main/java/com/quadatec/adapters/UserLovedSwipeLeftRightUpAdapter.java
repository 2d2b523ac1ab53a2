/*
 * Feeds swipe cards from an ArrayAdapter, one card per FeaturedSwipeData, showing designer name,
 * item name, price, first image, a favorite heart and two progress bars sized from the fash and
 * pass counts. Tapping the heart flips the item's favorite flag and icon at once, then sends the
 * change through addRemoveFavoriteFolio; if the call fails, the flag is flipped back and every
 * card is redrawn. Tapping the designer name opens DesignerProfileActivity. The favorite flag on
 * each FeaturedSwipeData object is the state shared by getView, the click listener and the web
 * service callback.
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
import com.quadatec.fragments.UserLovedFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLovedSwipeLeftRightUpAdapter extends ArrayAdapter<FeaturedSwipeData> {

    /**
     * Held from the constructor and used to build the profile Intent, read the stored user id and
     * run the favorite web call.
     */
    private Context context;

    /**
     * Passing 0 to super is harmless here, because getView inflates item_tourist_spot_card itself.
     * Cards are read with getItem, so they come from ArrayAdapter's own list.
     */
    public UserLovedSwipeLeftRightUpAdapter(UserLovedFragment userLovedFragment, Context mContext, List<FeaturedSwipeData> featuredSwipeData) {
        super(mContext, 0);
        context=mContext;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder is stored as the view's tag, so a recycled view skips the findViewById
        // lookups on every later bind.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_tourist_spot_card, parent, false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        final FeaturedSwipeData featuredSwipeData = getItem(position);
        holder.city.setText(featuredSwipeData.getDesignerName());
        holder.itemDetail.setText(featuredSwipeData.getItemName());
        // A price of exactly "0.00" clears the text; otherwise currency and price are joined with
        // no space, e.g. "$" and "12.50" give "$12.50".
        if (!featuredSwipeData.getItemPrice().equalsIgnoreCase("0.00"))
            holder.itemPrice.setText(featuredSwipeData.getItemCurrency() + featuredSwipeData.getItemPrice());
        else
            holder.itemPrice.setText("");
        // Only the first image is loaded, so getItemImage must hold at least one entry or this
        // throws.
        MyUtility.getIconImageWithProgress(holder.image, featuredSwipeData.getItemImage().get(0), null);

        // A flag of 1 means favorite (filled heart); any other value shows the outline.
        if (featuredSwipeData.getIsFavorite() == 1)
            holder.iconFav.setImageResource(R.drawable.heart_black_filled);
        else
            holder.iconFav.setImageResource(R.drawable.heart_black_stroke);

        // The listener is set again on every bind so that it captures this position's item, not
        // the item a recycled view showed before.
        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and icon change before the server answers, so the tap shows at once;
                // the failure callback reverses this.
                if (featuredSwipeData.getIsFavorite() == 1) {
                    featuredSwipeData.setIsFavorite(0);
                    holder.iconFav.setImageResource(R.drawable.heart_black_stroke);
                } else {
                    featuredSwipeData.setIsFavorite(1);
                    holder.iconFav.setImageResource(R.drawable.heart_black_filled);
                }
                addRemoveFavoriteFolio(featuredSwipeData);
            }
        });

        // The vote bars are filled only when isReviewed is anything other than "0".
        if (!featuredSwipeData.getIsReviewed().equals("0")) {
            holder.mProcess1.setVisibility(View.INVISIBLE);
            holder.mProcess2.setVisibility(View.INVISIBLE);
            int fash = featuredSwipeData.getFashCount();
            int pass = featuredSwipeData.getPassCount();
            // Making total a float forces float division; with ints, 1/4 would be 0 instead of
            // 0.25. Example: fash 3, pass 1 give total 4f, so mProcess1 gets 25 and mProcess2 gets
            // 75. With both counts at 0, 0/0f is NaN, and casting NaN to int gives 0.
            float total = fash + pass;
            holder.mProcess1.setProgress((int) ((pass / total) * 100f));
            holder.mProcess2.setProgress((int) ((fash / total) * 100f));
        }

        holder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the logged-in user's id and the card's designer username and id, each
                // forced to a String by the "" prefix, plus an empty FAVORITES extra.
                Intent intent = new Intent(context, DesignerProfileActivity.class);
                intent.putExtra("user_id", AppPreference.newInstance(context).getUserID());
                intent.putExtra("designer_name", "" + featuredSwipeData.getDesigner_username());
                intent.putExtra("designer_id", "" + featuredSwipeData.getDesigner_id());
                intent.putExtra("FAVORITES", "");
                context.startActivity(intent);
            }
        });
        return contentView;
    }

    /**
     * Only the user and item ids are sent, not the new state. A failure sets the local flag back
     * and redraws the cards.
     */
    private void addRemoveFavoriteFolio(FeaturedSwipeData current) {
        // The server receives only user_id and item_id.
        Map<String, Object> addFavorite = new HashMap<>();
        addFavorite.put("user_id", AppPreference.newInstance(context).getUserID());
        addFavorite.put("item_id", current.getItemId());
        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            // Success needs no action because the card already shows the new state.
            @Override
            public void onWebServiceComplete(BaseBean result, WebserviceType type) {

            }

            @Override
            public void onWebServiceFailure(BaseBean errorResult, WebserviceType type) {
                // Flips the flag back, e.g. 1 becomes 0.
                current.setIsFavorite(current.getIsFavorite() == 1 ? 0 : 1);
                // Rebinding every card makes the heart icon match the restored flag.
                notifyDataSetChanged();
            }
        }, addFavorite, false);

    }

    /**
     * Caches the card's views; city is bound to the item_name view and shows the designer name.
     */
    private static class ViewHolder {
        public TextView city;
        public TextView itemDetail;
        public TextView itemPrice;
        public ImageView image;
        public ImageView iconFav;
        public TextView name;
        public ProgressBar mProcess1;
        public ProgressBar mProcess2;


        public ViewHolder(View view) {
            city = (TextView) view.findViewById(R.id.item_name);
            itemDetail = (TextView) view.findViewById(R.id.item_detail);
            itemPrice = (TextView) view.findViewById(R.id.item_price);
            image = (ImageView) view.findViewById(R.id.image_one);
            iconFav = view.findViewById(R.id.iv_favorite);
            mProcess1 = view.findViewById(R.id.vertical_progressbar);
            mProcess2 = view.findViewById(R.id.vertical_progressbar2);
        }
    }
}
