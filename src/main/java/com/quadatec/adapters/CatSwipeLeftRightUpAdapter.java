/*
 * Supplies swipe cards that show designer name, item name, price, image, a heart toggle and two
 * vertical bars with the fash and pass shares of the item's votes. The heart uses the same scheme
 * as the grid adapters: flip the flag and icon, call ADD_REMOVE_FAVORITE_ITEMS, and flip back on
 * failure. Tapping the designer name opens DesignerProfileActivity. update(boolean) hides or shows
 * the heart on cards drawn after the call.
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
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;

public class CatSwipeLeftRightUpAdapter extends ArrayAdapter<FeaturedSwipeData> {

    private Context context;
    /**
     * When true the heart icon is hidden; it is read only inside getView, so a change shows on
     * cards bound after it.
     */
    private boolean check;

    public CatSwipeLeftRightUpAdapter(Context context) {
        // Passes resource id 0 because getView inflates its own card layout.
        super(context, 0);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new card gets a ViewHolder stored as its tag; a reused card gets its holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tourist_spot_card, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (check) {
            viewHolder.iconFav.setVisibility(View.GONE);
        } else {
            viewHolder.iconFav.setVisibility(View.VISIBLE);
        }
        final FeaturedSwipeData featuredSwipeData = getItem(position);
        // The city view shows the designer's name and opens the designer profile when tapped.
        viewHolder.city.setText(featuredSwipeData.getDesignerName());
        viewHolder.itemDetail.setText(featuredSwipeData.getItemName());
        // Only the exact text "0.00" (any case) hides the price; otherwise currency and price are
        // joined, e.g. "$" and "40.00" give "$40.00".
        if (!featuredSwipeData.getItemPrice().equalsIgnoreCase("0.00")) {
            viewHolder.itemPrice.setText(featuredSwipeData.getItemCurrency() + featuredSwipeData.getItemPrice());
        } else {
            viewHolder.itemPrice.setText("");
        }


        // If the first image can't be read, the fallback image field is used instead. In that case
        // the heart icon is not set and a recycled row's listener is cleared.
        try {
            MyUtility.getIconImageWithProgress(viewHolder.image, featuredSwipeData.getItemImage().get(0), null);
            if (featuredSwipeData.getIsFavorite() == 1) {
                viewHolder.iconFav.setImageResource(R.drawable.heart_black_filled);
            } else {
                viewHolder.iconFav.setImageResource(R.drawable.heart_black_stroke);
            }
            // viewHolder is assigned in two branches, so a final copy is needed for the anonymous
            // listener to capture it.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.iconFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (featuredSwipeData.getIsFavorite() == 1) {
                        featuredSwipeData.setIsFavorite(0);
                        finalViewHolder.iconFav.setImageResource(R.drawable.heart_black_stroke);

                    } else {
                        featuredSwipeData.setIsFavorite(1);
                        finalViewHolder.iconFav.setImageResource(R.drawable.heart_black_filled);
                    }

                    addRemoveFavoriteFolio(featuredSwipeData);
                }
            });
        } catch (Exception e) {
            viewHolder.iconFav.setOnClickListener(null);
            MyUtility.getIconImageWithProgress(viewHolder.image, featuredSwipeData.getImage(), null);
            e.printStackTrace();
        }

        // The shares are computed only when isReviewed is not "0". With fash 3 and pass 1 the bars
        // get 75 and 25. Truncation can lose a point, so 1 and 2 give 33 and 66. If both counts
        // are 0 the float division gives NaN, which the int cast turns into 0.
        if (!featuredSwipeData.getIsReviewed().equals("0")) {
            viewHolder.mProcess1.setVisibility(View.INVISIBLE);
            viewHolder.mProcess2.setVisibility(View.INVISIBLE);
            int fashCount = featuredSwipeData.getFashCount();
            int passCount = featuredSwipeData.getPassCount();
            float fashPercentage = (float) fashCount / (fashCount + passCount);
            float passPercentage = (float) passCount / (fashCount + passCount);
            viewHolder.mProcess2.setProgress((int) (passPercentage * 100));
            viewHolder.mProcess1.setProgress((int) (fashPercentage * 100));
        }

        viewHolder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ai = new Intent(context, DesignerProfileActivity.class);
                // user_id is the signed-in user's id, not the designer's; the "" + prefix turns
                // the designer fields into Strings, so a null becomes "null".
                ai.putExtra("user_id", AppPreference.newInstance(context).getUserID());
                ai.putExtra("designer_name", "" + featuredSwipeData.getDesigner_username());
                ai.putExtra("designer_id", "" + featuredSwipeData.getDesigner_id());
                ai.putExtra("FAVORITES", "");
                context.startActivity(ai);
            }
        });

        return convertView;
    }

    /**
     * Notifies nothing, so already visible cards keep their heart state until they are bound
     * again.
     */
    public void update(boolean b) {
        check = b;
    }

    private static class ViewHolder {
        public TextView city;
        public TextView name;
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
     * Sends the signed-in user's id and the item id; success is ignored. On failure the flag is
     * flipped back and notifyDataSetChanged re-runs getView so the icon matches the data again.
     */
    private void addRemoveFavoriteFolio(FeaturedSwipeData featuredSwipeData) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", AppPreference.newInstance(context).getUserID());
        map.put("item_id", featuredSwipeData.getItemId());

        new RetrofitConnection().callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean response, WebserviceType whichWebService) {

            }

            @Override
            public void onWebServiceFailure(BaseBean response, WebserviceType whichWebService) {
                featuredSwipeData.setIsFavorite(featuredSwipeData.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }

        }, map, false);

    }
}
