/*
 * Shows folio cards whose caption and picture both come from the first item of each folio, with a
 * heart icon that marks the folio as a favorite. getView reads rows by position from the list
 * given to the constructor, not from the adapter's own item store. A heart tap flips the folio's
 * favorite flag and swaps the icon at once, then addRemoveFavoriteFolio sends the request. The
 * flag on each FolioData is the shared state: binding draws the heart from it, and a failed
 * request flips it back.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;
import java.util.List;

/**
 * The Class DesignerFoliFashAdapter is the custom adapter class to show the designer folios swipe.
 */
public class DesignerFoliFashAdapter extends ArrayAdapter<FolioData> {

    /** The mdesigner foli data. */
    private List<FolioData> mDesignerFoliData;
    /**
     * Used for the preference lookup and as the web service context, so it must stay valid until
     * the request returns.
     */
    private Context context;

    public DesignerFoliFashAdapter(Context context, List<FolioData> mDesignerFoliData) {
        super(context, 0);
        this.mDesignerFoliData = mDesignerFoliData;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder pattern
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated only when there is no recycled view; otherwise the holder stored
            // in the tag is reused.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout
                    .item_swipe_fash, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FolioData designerFoliData = mDesignerFoliData.get(position);

        // Requires at least one item, and that first item must have at least one image; an empty
        // list makes get(0) throw IndexOutOfBoundsException.
        holder.city.setText(designerFoliData.getItems().get(0).getItemName());
        MyUtility.getIconImageWithProgress(holder.image, designerFoliData
                .getItems().get(0).getItemImage().get(0), null);
        // Only a flag of exactly 1 draws the filled heart; 0 or any other value draws the outline.
        if(designerFoliData.getIsFavorite() == 1){
            holder.iconFav.setBackgroundResource(R.drawable.heart_black_filled);
        }else{
            holder.iconFav.setBackgroundResource(R.drawable.heart_black_stroke);
        }
        // holder is assigned in two branches, so the anonymous listener needs this effectively
        // final copy.
        final ViewHolder favHolder = holder;
        // The listener is replaced on every bind, so a recycled row always acts on the folio it
        // currently shows.
        holder.iconFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the request, e.g. 0 becomes 1 and the filled heart shows,
                // so the icon changes without waiting for the server.
                if (designerFoliData.getIsFavorite() == 1) {
                    designerFoliData.setIsFavorite(0);
                    favHolder.iconFav.setBackgroundResource(R.drawable.heart_black_stroke);
                } else {
                    designerFoliData.setIsFavorite(1);
                    favHolder.iconFav.setBackgroundResource(R.drawable.heart_black_filled);
                }
                addRemoveFavoriteFolio(designerFoliData);
            }
        });
        return convertView;
    }

    /**
     * Sends only the user id and the folio id, with no add or remove flag, so the same call serves
     * both directions.
     */
    private void addRemoveFavoriteFolio(FolioData i) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("user_id", AppPreference.newInstance(context).getUserID());
        hashMap.put("folio_id", i.getFolioId());
        // A failure sets the flag back; the rows are redrawn from it.
        new RetrofitConnection().callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean t, WebserviceType type) {

            }

            @Override
            public void onWebServiceFailure(BaseBean t, WebserviceType type) {
                // Flips whatever the flag holds now; for example, tapping 0 to 1 followed by a
                // failure returns it to 0.
                i.setIsFavorite(i.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }, hashMap, false);
    }

    /**
     * The Class ViewHolder is the view holder class which hold swipe view.
     */
    private static class ViewHolder {

        /** The mname. */
        public TextView name;

        /** The city. */
        public TextView city;

        /** The image. */
        public ImageView image;
        /**
         * Holds the heart whose background is set from the favorite flag.
         */
        public ImageView iconFav;

        /**
         * Instantiates a new view holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            // The caption view is stored in the field named city.
            city = (TextView) view
                    .findViewById(R.id.item_name);
            image = (ImageView) view
                    .findViewById(R.id.item_tourist_spot_card_image);
            iconFav = (ImageView) view
                    .findViewById(R.id.iv_favorite);
        }

    }
}
