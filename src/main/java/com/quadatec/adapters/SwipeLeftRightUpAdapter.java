/*
 * Supplies a card stack with featured items. Each card shows a designer name, item name, price,
 * first image and a favorite heart, plus two vote bars for reviewed items. getView builds each
 * card from the list given at construction, which update appends to. Tapping the heart flips the
 * item's flag and icon and then calls addRemoveFavoriteFolio to send the request. Tapping the
 * designer name opens DesignerProfileActivity.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import java.util.List;

public class SwipeLeftRightUpAdapter extends ArrayAdapter<FeaturedSwipeData> {
    private Handler handler = new Handler();
    private List<FeaturedSwipeData> featuredSwipeDataList;
    private Context context;
    public SwipeLeftRightUpAdapter(Context context, List<FeaturedSwipeData> featuredSwipeDataList) {

        // The superclass gets resource 0 and no items, and its own list stays empty. For that
        // reason getCount and getView are overridden to read featuredSwipeDataList instead.
        super(context, 0);
        this.context = context;
        this.featuredSwipeDataList = featuredSwipeDataList;
    }

    @Override
    public int getCount() {
        return featuredSwipeDataList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled convertView already carries its ViewHolder as its tag, so view lookups happen
        // only when a new card is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tourist_spot_card, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int index = position;
        // A position of -1 is read as the first card; any other position must lie inside the list.
        if(index == -1)
        {
            index = 0;
        }

        final FeaturedSwipeData featuredSwipeData = featuredSwipeDataList.get(index);
        viewHolder.city.setText(featuredSwipeData.getDesignerName());
        viewHolder.itemDetail.setText(featuredSwipeData.getItemName());

        // The price line is blank when the price string is exactly "0.00". Otherwise currency and
        // amount are joined with no space, so "$" and "12.50" give "$12.50".
        if(!featuredSwipeData.getItemPrice().equalsIgnoreCase("0.00")){
            viewHolder.itemPrice.setText(featuredSwipeData.getItemCurrency()+featuredSwipeData.getItemPrice());
        }else {
            viewHolder.itemPrice.setText("");
        }

        // Only the first image is shown, so getItemImage must hold at least one entry.
        MyUtility.getIconImageWithProgress(viewHolder.image, featuredSwipeData.getItemImage().get(0), null);
        ViewHolder holder = viewHolder;

        // The heart is set from the model on every bind, so a recycled card never keeps the
        // previous item's icon.
        if(featuredSwipeData.getIsFavorite() == 1) {
            viewHolder.iconFav.setImageResource(R.drawable.heart_black_filled);
        } else {
            viewHolder.iconFav.setImageResource(R.drawable.heart_black_stroke);
        }
        // The model and the icon flip at once, before the request is sent. A failed request
        // flips the model back and redraws the cards.
        viewHolder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(featuredSwipeData.getIsFavorite() == 1) {
                    featuredSwipeData.setIsFavorite(0);
                    holder.iconFav.setImageResource(R.drawable.heart_black_stroke);
                } else {
                    featuredSwipeData.setIsFavorite(1);
                    holder.iconFav.setImageResource(R.drawable.heart_black_filled);
                }

                addRemoveFavoriteFolio(featuredSwipeData);
            }
        });

        // Both bars are hidden but still given values: mProcess1 takes the pass share and
        // mProcess2 the fash share. With 3 fash votes and 1 pass vote, mProcess1 gets
        // (int)(1/4*100) = 25 and mProcess2 gets 75. With no votes at all, 0/0 in float is NaN,
        // which the int cast turns into 0 for both bars.
        if(!featuredSwipeData.getIsReviewed().equals("0")) {
            viewHolder.mProcess1.setVisibility(View.INVISIBLE);
            viewHolder.mProcess2.setVisibility(View.INVISIBLE);

            int vote1 = featuredSwipeData.getFashCount();
            int vote2 = featuredSwipeData.getPassCount();

            viewHolder.mProcess1.setProgress((int)(((float) vote2 / (float) (vote1 + vote2))*100 ));
            viewHolder.mProcess2.setProgress((int)(((float) vote1 / (float) (vote1 + vote2))*100));

        }

        // The designer username and id are sent as strings built by concatenation, so a null value
        // arrives as the text "null".
        viewHolder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, DesignerProfileActivity.class);
                i.putExtra("user_id", AppPreference.newInstance(context).getUserID());
                i.putExtra("designer_name", ""+featuredSwipeData.getDesigner_username());
                i.putExtra("designer_id", ""+featuredSwipeData.getDesigner_id());
                i.putExtra("FAVORITES","");
                context.startActivity(i);
            }
        });

        return convertView;
    }
    /**
     * The request carries only the user id and the item id, not the new flag value. Success needs
     * no work here because the tap has already updated both the model and the icon.
     */
    private void addRemoveFavoriteFolio(final FeaturedSwipeData featuredSwipeData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppPreference.newInstance(context).getUserID());
        params.put("item_id", featuredSwipeData.getItemId());

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {

            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                featuredSwipeData.setIsFavorite(featuredSwipeData.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        },  params, false);
    }
    /**
     * The class is static and holds only view references; city shows the designer name from the
     * item_name view.
     */
    private static class ViewHolder {
        public TextView city, itemDetail, itemPrice;
        public TextView name;
        public ImageView image, iconFav;
        public ProgressBar mProcess1, mProcess2;

        public ViewHolder(View view) {
            city = (TextView) view.findViewById(R.id.item_name);
            itemDetail = (TextView) view.findViewById(R.id.item_detail);
            itemPrice = (TextView) view.findViewById(R.id.item_price);
            iconFav = (ImageView) view.findViewById(R.id.iv_favorite);
            image = (ImageView) view.findViewById(R.id.image_one);

            mProcess1 = (ProgressBar) view.findViewById(R.id.vertical_progressbar);
            mProcess2 = (ProgressBar) view.findViewById(R.id.vertical_progressbar2);
        }
    }

    /**
     * Appends rather than replaces. The new items also reach the caller's list, since that list is
     * held by reference.
     */
    public void update(List<FeaturedSwipeData> commentData) {
        featuredSwipeDataList.addAll(commentData);
        notifyDataSetChanged();
    }

}
