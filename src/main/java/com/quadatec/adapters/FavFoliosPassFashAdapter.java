/*
 * Lists favourite folios through a ListView-style ArrayAdapter, one card per folio with its first
 * item picture, an item count, the title, two vote bars and a heart icon. getView reuses a
 * recycled row when one is offered, finding its cached ViewHolder through the view tag, and
 * rebinds every widget from the data list supplied at construction. A tap on the heart reports the
 * row to the listener and then sends a favourite request. On success the folio is removed from
 * that shared list and the adapter is told to refresh.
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
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavFoliosPassFashAdapter extends ArrayAdapter<FolioData> {

    private OnItemClickListener onItemClickListener;

    private Context context;

    /**
     * Rows are read from this list, not from ArrayAdapter's own storage, which the super call
     * leaves empty; resource 0 is not used because getView inflates its own layout.
     */
    private List<FolioData> data;


    public FavFoliosPassFashAdapter(OnItemClickListener onItemClickListener, Context context, List<FolioData> data) {
        super(context, 0);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
        this.data = data;
    }


    /**
     * Reports one view type per folio in data, and at least one.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, data.size());

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View vieww;
        final FolioData folioData = data.get(position);
        // Each card is stretched to fill its parent frame in both directions.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);


        // The image list and the picture are loaded for every row, whether newly inflated or
        // a reused convertView.
        if (convertView == null) {
            vieww = LayoutInflater.from(getContext()).inflate(R.layout.collage_for_one, parent, false);
            holder = new ViewHolder(vieww);
            // The holder is stored as the tag so that a later call passing this view as
            // convertView can skip the findViewById lookups.
            vieww.setTag(holder);
        } else {
            vieww = convertView;
            holder = (ViewHolder) vieww.getTag();
        }

        // Passing the images in the list from the model
        List<String> images = new ArrayList<>();
        for (int i = 0; i < folioData.getTotalItems(); i++) {
            images.add(folioData.getItems().get(i).getItemImage().get(0));
        }

        // A folio with no items leaves images empty, so get(0) throws; catching the exception lets
        // the rest of the row still bind.
        try {
            MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counter always names page 1 because this row shows a single picture; a folio of 4
        // items shows "1/4".
        holder.mImageCount.setText("1/" + folioData.getTotalItems());
        holder.city.setText(folioData.getFolioTitle());
        holder.bottomText.setText(folioData.getFolioTitle());
        holder.bottomBlack.setVisibility(View.GONE);
        holder.bottomView.setVisibility(View.VISIBLE);

        holder.parentView.setLayoutParams(frameParams);

        // Only a non-zero review flag sets the bars; they are made invisible and then given values
        // out of 100.
        if (folioData.getIsReviewed() != 0) {

            holder.mProcess1.setVisibility(View.INVISIBLE);
            holder.mProcess2.setVisibility(View.INVISIBLE);

            // mProcess1 gets the share from getPassCount and mProcess2 the share from
            // getFashCount: 3 and 1 make a total of 4, giving 75 and 25. The int cast truncates,
            // so 1 of 3 gives 33, and a total of 0 makes 0/0 NaN, which casts to 0.
            int passCount = folioData.getFashCount();
            int failCount = folioData.getPassCount();
            float totalVote = (float) passCount + (float) failCount;

            holder.mProcess1.setProgress((int) (((float) failCount / totalVote) * 100f));
            holder.mProcess2.setProgress((int) (((float) passCount / totalVote) * 100f));
        }
        //Set the  1 = favorite   , 0 = not favorite
        if (folioData.getIsFavorite() == 1)
            holder.imFav.setImageResource(R.drawable.heart_black_filled);
        else holder.imFav.setImageResource(R.drawable.heart_black_stroke);

        // The tap uses the position and folioData captured in this getView call.
        holder.imFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, position, "");
                addRemoveFavoriteFolio(folioData, position);
            }
        });


        return vieww;

    }

    private static class ViewHolder {
        public TextView name;
        public TextView city;
        public TextView mImageCount;
        public ImageView image;
        public ImageView imFav;
        public LinearLayout bottomBlack;
        public CardView parentView;
        public RelativeLayout bottomView;
        public TextView bottomText;
        public ProgressBar mProcess1;
        public ProgressBar mProcess2;


        public ViewHolder(View view) {
            parentView = (CardView) view.findViewById(R.id.parent_view);
            bottomView = (RelativeLayout) view.findViewById(R.id.bottom_text);
            bottomBlack = (LinearLayout) view.findViewById(R.id.bottom);
            bottomText = (TextView) view.findViewById(R.id.card_title);
            mImageCount = (TextView) view.findViewById(R.id.image_count);
            city = (TextView) view.findViewById(R.id.item_name);
            image = (ImageView) view.findViewById(R.id.image_one);
            imFav = (ImageView) view.findViewById(R.id.iv_favorite);
            mProcess1 = (ProgressBar) view.findViewById(R.id.vertical_progressbar);
            mProcess2 = (ProgressBar) view.findViewById(R.id.vertical_progressbar2);
        }
    }

    /**
     * Same request as the grid adapter. Success removes this folio from data and
     * refreshes the list; failure changes nothing.
     */
    private void addRemoveFavoriteFolio(FolioData folioData, int position) {

        // Call the api for add or remove the folio as users favorite
        HashMap<String, Object> params = new HashMap<>();

        params.put("user_id", AppPreference.newInstance(context).getUserID());
        params.put("folio_id", folioData.getFolioId());

        // call the webservice
        new RetrofitConnection().callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseModel, WebserviceType type) {
                // Removal matches the first element equal to folioData, and notifyDataSetChanged
                // makes the list call getView again for the rows that remain.
                data.remove(folioData);
                notifyDataSetChanged();


            }

            @Override
            public void onWebServiceFailure(BaseBean baseModel, WebserviceType type) {

            }
        }, params, false);

    }
}
