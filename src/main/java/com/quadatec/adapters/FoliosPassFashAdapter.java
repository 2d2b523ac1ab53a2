/*
 * Fills a list of collage_for_one cards from a list of FolioData that it holds itself, with
 * getCount reading that list. Each card shows the first item's image, a "1/N" counter, the folio
 * title in two places, two progress bars split by pass and fash counts once the folio is reviewed,
 * and a favourite heart. A heart tap flips the flag and redraws at once. Then
 * addRemoveFavoriteFolio calls ADD_REMOVE_FAVORITE_FOLIO with the user id from the fragment's
 * preferences, and flips the flag back on failure.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quadatec.R;
import com.quadatec.fragments.BaseFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoliosPassFashAdapter extends ArrayAdapter<FolioData> {

    private Context context;
    private List<FolioData> data;
    private BaseFragment baseFragment;

    public FoliosPassFashAdapter(BaseFragment baseFragment, Context context, List<FolioData> data) {
        // No list goes to ArrayAdapter; getCount and getView read the data field instead.
        super(context, 0);
        this.baseFragment = baseFragment;
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {

            final FolioData featuredData = data.get(position);
            ViewHolder holder;

            FrameLayout.LayoutParams layoutparams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                            .MATCH_PARENT, FrameLayout.LayoutParams
                            .MATCH_PARENT);
            // Collects the first image of each item, up to getTotalItems. That count must not
            // exceed getItems().size(), and each item needs at least one image. With 3 items this
            // gives 3 URLs, of which only index 0 is shown.
            List<String> imageList = new ArrayList<>();
            for (int i = 0; i < featuredData.getTotalItems(); i++) {
                FeaturedSwipeData itemData = featuredData.getItems().get(i);
                imageList.add(itemData.getItemImage().get(0));
            }

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.collage_for_one, parent, false);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The first image is loaded each time a row is bound. A failure here, such as
            // when there are no items, is caught so the text fields still bind.
            try {
                MyUtility.getIconImageWithProgress(holder.image, imageList.get(0), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The counter text starts with 1: a folio with 4 items reads "1/4".
            holder.mImageCount.setText("1/" + featuredData.getTotalItems());
            holder.city.setText(featuredData.getFolioTitle());
            holder.bottomText.setText(featuredData.getFolioTitle());

            // Set on each bind so a recycled row cannot keep another state: the black bar is
            // hidden and the text bar is shown.
            holder.bottomBlack.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);

            // Applied on every bind so the card fills its parent in both directions.
            holder.parentView.setLayoutParams(layoutparams);


            // The bars are filled only when isReviewed is not 0.
            if (featuredData.getIsReviewed() != 0) {
                holder.mProcess1.setVisibility(View.INVISIBLE);
                holder.mProcess2.setVisibility(View.INVISIBLE);

                // pass comes from getFashCount and fail from getPassCount. Dividing by a float
                // total keeps the fractions: fash 3 and pass 1 give a total of 4, so mProcess1
                // gets 25 and mProcess2 gets 75. With both counts at 0 the division gives NaN,
                // which the int cast turns into 0.
                int pass = featuredData.getFashCount();
                int fail = featuredData.getPassCount();
                float total = pass + fail;
                holder.mProcess1.setProgress((int) (fail / total * 100));
                holder.mProcess2.setProgress((int) (pass / total * 100));
            }

            if (featuredData.getIsFavorite() == 1)
                holder.imFav.setImageResource(R.drawable.heart_black_filled);
            else
                holder.imFav.setImageResource(R.drawable.heart_black_stroke);

            holder.imFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the flag changes here. notifyDataSetChanged rebinds the rows, and the
                    // icon is set from the flag. A failed request sets the flag back.
                    if (featuredData.getIsFavorite() == 1)
                        featuredData.setIsFavorite(0);
                    else
                        featuredData.setIsFavorite(1);

                    notifyDataSetChanged();
                    addRemoveFavoriteFolio(featuredData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private void addRemoveFavoriteFolio(FolioData data) {

        HashMap<String, Object> map = new HashMap<>();
        // The user id comes from the fragment's app preferences, and the folio id from the tapped
        // item.
        map.put("user_id", baseFragment.getAppPref().getUserID());
        map.put("folio_id", data.getFolioId());

        new RetrofitConnection().callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO, new OnWebServiceCompleteListener() {
            // Success needs no change, because the flag was already flipped on tap.
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                // Flips the flag back to what it was before the tap and rebinds, so the heart
                // matches.
                data.setIsFavorite(data.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }, map, false);
    }

    /**
     * Built once per inflated row and kept in its tag; getView reuses it for recycled rows.
     */
    private static class ViewHolder {
        public ProgressBar mProcess1;
        public ProgressBar mProcess2;
        public TextView name;
        public ImageView image;
        public TextView city;
        public TextView mImageCount;
        public CardView parentView;
        public ImageView imFav;
        public TextView bottomText;
        public LinearLayout bottomBlack;
        public RelativeLayout bottomView;

        public ViewHolder(View v) {
            parentView = (CardView) v.findViewById(R.id.parent_view);
            bottomView = (RelativeLayout) v.findViewById(R.id.bottom_text);
            bottomBlack = (LinearLayout) v.findViewById(R.id.bottom);
            bottomText = (TextView) v.findViewById(R.id.card_title);
            mImageCount = (TextView) v.findViewById(R.id.image_count);
            city = (TextView) v.findViewById(R.id.item_name);
            image = (ImageView) v.findViewById(R.id.image_one);
            imFav = (ImageView) v.findViewById(R.id.iv_favorite);
            mProcess1 = (ProgressBar) v.findViewById(R.id.vertical_progressbar);
            mProcess2 = (ProgressBar) v.findViewById(R.id.vertical_progressbar2);
        }
    }
}
