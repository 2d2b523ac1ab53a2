package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.MyUtility;

/**
 * The Class DesignerFolioAdapter is the custom adapter class to show the designer folios list.
 */
public class DesignerFolioAdapter extends ArrayAdapter<FolioData> {

    /**
     * Instantiates a new designer folio adapter.
     *
     * @param context the context
     */
    public DesignerFolioAdapter(Context context) {
        // No objects go to the super call; rows appear only after items are added through
        // ArrayAdapter's own add methods.
        super(context, 0);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ArrayAdapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        // Delegates to ArrayAdapter, so every row has the same view type and any recycled row can
        // be reused.
        return super.getItemViewType(position);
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
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tourist_spot_card, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Read from ArrayAdapter's storage, filled by add or addAll.
        FolioData designerFoliData = getItem(position);

        holder.city.setText(designerFoliData.getFolioTitle());
        // Each folio needs at least one item, and that item at least one image, or this throws.
        MyUtility.getIconImageWithProgress(holder.image, designerFoliData
                .getItems().get(0).getItemImage().get(0), null);

        return convertView;
    }

    /**
     * The Class ViewHolder is the view holder class which holds the item views.
     */
    private static class ViewHolder {

        /** The mname. */
        public TextView name;

        /** The city. */
        public TextView city;

        /** The image. */
        public ImageView image;

        /**
         * Instantiates a new view holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            city = (TextView) view.findViewById(R.id.item_name);
            image = (ImageView) view.findViewById(R.id.item_tourist_spot_card_image);
        }

    }

}
