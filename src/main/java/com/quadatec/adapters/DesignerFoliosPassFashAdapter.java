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
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Class DesignerFoliosPassFashAdapter is the custom adapter class to show the designer folios with their Fash and pass counts.
 */
public class DesignerFoliosPassFashAdapter extends ArrayAdapter<FolioData> {

    /**
     * The context.
     */
    private Context context;

    /**
     * The data.
     */
    private List<FolioData> data;

    /**
     * Supplies the user id through its app preferences when a favorite is toggled.
     */
    private BaseFragment baseFragment;

    /**
     * Instantiates a new designer folios pass fash adapter.
     *
     * @param baseFragment the base fragment
     * @param context      the context
     * @param data         the data
     */
    public DesignerFoliosPassFashAdapter(BaseFragment baseFragment, Context context, List<FolioData> data) {
        // No objects go to the super call; all rows come from the data list kept here.
        super(context, 0);
        this.baseFragment = baseFragment;
        this.context = context;
        this.data = data;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ArrayAdapter#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount() {
        // every row uses the same layout
        return 1;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ArrayAdapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        // single view type for all folios
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder pattern
        ViewHolder holder = null;
        final FolioData designerFoliData = data.get(position);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The image list and image load run on every bind, so a reused row is reloaded here.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.collage_for_one, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final List<String> mImages = new ArrayList<>();
        // getTotalItems must not exceed getItems().size(), and each item needs at least one
        // image.
        for (int i = 0; i < designerFoliData.getTotalItems(); i++) {
            mImages.add(designerFoliData.getItems().get(i).getItemImage().get(0));
        }

        // Only the first item's image is shown.
        MyUtility.getIconImageWithProgress(holder.image, mImages
                .get(0), null);
        // The counter always reads "1/N", for example "1/5" for five items.
        holder.mImageCount.setText("1/" + designerFoliData.getTotalItems());
        holder.city.setText(designerFoliData.getFolioTitle());
        holder.bottomText.setText(designerFoliData.getFolioTitle());
        holder.bottomBlack.setVisibility(View.GONE);
        holder.bottomView.setVisibility(View.VISIBLE);
        // Makes the card fill its parent frame on every bind.
        holder.parentView.setLayoutParams(layoutParams);
        if (designerFoliData.getIsFavorite() == 1) {
            holder.imFav.setImageResource(R.drawable.heart_black_filled);
        } else {
            holder.imFav.setImageResource(R.drawable.heart_black_stroke);
        }
        // The review flag is a number, and only 0 means not reviewed; a null flag throws here.
        if (designerFoliData.getIsReviewed() != 0) {
            // INVISIBLE keeps the bars' layout space while hiding them.
            holder.mProcess1.setVisibility(View.INVISIBLE);
            holder.mProcess2.setVisibility(View.INVISIBLE);
            int mProcess1 = designerFoliData.getFashCount();
            int mProcess2 = designerFoliData.getPassCount();
            // Float total so the division keeps its fraction. Example: fash 3, pass 1 gives total
            // 4, so bar one is 25 and bar two is 75. With both at 0 the result is NaN, and the int
            // cast yields 0.
            float total = mProcess1 + mProcess2;
            // Bar one shows the pass share and bar two the fash share.
            holder.mProcess1.setProgress((int) (((float) mProcess2 / total) * 100));
            holder.mProcess2.setProgress((int) (((float) mProcess1 / total) * 100));
        }
        holder.imFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles locally, rebinds all rows to redraw the heart, then sends the request.
                if (designerFoliData.getIsFavorite() == 1) {
                    designerFoliData.setIsFavorite(0);
                } else {
                    designerFoliData.setIsFavorite(1);
                }
                notifyDataSetChanged();
                addRemoveFavoriteFolio(designerFoliData);
            }
        });
        return convertView;
    }

    private void addRemoveFavoriteFolio(FolioData i) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // Only the user and folio ids are sent; a failure restores the previous favorite state.
        hashMap.put("user_id", baseFragment.getAppPref().getUserID());
        hashMap.put("folio_id", i.getFolioId());
        new RetrofitConnection().callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean t, WebserviceType type) {

            }

            @Override
            public void onWebServiceFailure(BaseBean t, WebserviceType type) {
                i.setIsFavorite(i.getIsFavorite() == 1 ? 0 : 1);
                DesignerFoliosPassFashAdapter.this.notifyDataSetChanged();
            }
        }, hashMap, false);
    }

    /**
     * The Class ViewHolder is the view holder class which hold the views.
     */
    private static class ViewHolder {

        /**
         * The name.
         */
        public TextView name;

        /**
         * The CardView parentView.
         */
        public CardView parentView;

        /**
         * The bottom view.
         */
        public RelativeLayout bottomView;

        /**
         * The bottom black bar.
         */
        public LinearLayout bottomBlack;

        /**
         * The bottom title text.
         */
        public TextView bottomText;

        /**
         * The city and the image count.
         */
        public TextView city, mImageCount;

        /**
         * The image and the favorite icon.
         */
        public ImageView image, imFav;

        /**
         * The progress bars.
         */
        public ProgressBar mProcess1, mProcess2;

        /**
         * Instantiates a new view holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            parentView = view.findViewById(R.id.parent_view);
            bottomView = view.findViewById(R.id.bottom_text);
            bottomBlack = view.findViewById(R.id.bottom);
            bottomText = view.findViewById(R.id.card_title);
            mImageCount = view.findViewById(R.id.image_count);
            city = (TextView) view
                    .findViewById(R.id.item_name);
            image = (ImageView) view
                    .findViewById(R.id.image_one);
            imFav = (ImageView) view
                    .findViewById(R.id.iv_favorite);
            mProcess1 = (ProgressBar) view
                    .findViewById(R.id.vertical_progressbar);
            mProcess2 = (ProgressBar) view
                    .findViewById(R.id.vertical_progressbar2);
        }

    }

}
