/*
 * Shows the user's folios as checkable rows so an item can be added to one of them. A folio that
 * already holds the item shows the "already" label, and a folio with 10 items shows the "max"
 * label. In both cases the checkbox stops accepting taps. Checking a box records the selection on
 * the MyFolioItem and posts that folio's id on the default EventBus. Callers read the selections
 * back through getItemList().
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.BaseActivity;
import com.quadatec.customview.CustomTextView;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.my_folio.MyFolioItem;
import com.quadatec.models.my_folio.MyFolioItemData;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ItemAddedAdapter extends RecyclerView.Adapter<ItemAddedAdapter.ViewHolder> {

    private List<MyFolioItem> mItems;
    private Context mContext;
    BaseActivity activity;
    /**
     * Id of the item being added; it is compared against each folio's item ids to detect folios
     * that already contain it.
     */
    private String itemId;
    private FeaturedSwipeData featuredSwipeData;
    private RadioButton lastCheckedRB = null;


    public ItemAddedAdapter(BaseActivity activity, Context context, Context mContext, List<MyFolioItem> mItems, String itemId) {
        this.activity = activity;
        this.mContext = mContext;
        this.mItems = mItems;
        this.itemId = itemId;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_added_to_adapter, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyFolioItem featuredData = mItems.get(position);

        List<MyFolioItemData> j = featuredData.getItems();

        // Labels and clickability are reset first because holders are recycled, and the checks
        // below only ever turn them on.
        holder.mMax.setVisibility(View.GONE);
        holder.mAlready.setVisibility(View.GONE);
        holder.mSmoothCheckBox.setClickable(true);

        // The item is already part of this folio
        for (int i = 0; i < j.size(); i++) {
            // The loop scans the whole list even after a match; extra matches set the same state
            // again.
            if (j.get(i).getItemId().equals(itemId)) {
                holder.mMax.setVisibility(View.GONE);
                holder.mSmoothCheckBox.setClickable(false);
                holder.mAlready.setVisibility(View.VISIBLE);
            }

        }


        holder.tvItems.setText(mItems.get(position).getFolioTitle());

        holder.mSmoothCheckBox.setTag(mItems.get(position));

        // The folio is full
        if (mItems.get(position).getTotalItems() == 10) {
            holder.mSmoothCheckBox.setClickable(false);
            holder.mAlready.setVisibility(View.GONE);
            holder.mMax.setVisibility(View.VISIBLE);
        }

        // The old listener is removed before restoring the checked state, so a recycled holder's
        // listener does not fire and post an event for the wrong folio.
        holder.mSmoothCheckBox.setOnCheckedChangeListener(null);
        holder.mSmoothCheckBox.setSelected(featuredData.isSelected());
        holder.mSmoothCheckBox.setChecked(featuredData.isSelected());

        holder.mSmoothCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    featuredData.setSelected(true);
                    // Only checking posts an event; unchecking just clears the flag on the model.
                    EventBus.getDefault().post(mItems.get(position).getFolioId());
                } else {
                    featuredData.setSelected(false);
                }

            }

        });
        // The state already matches the value set above, so this call causes no change callback.
        holder.mSmoothCheckBox.setChecked(featuredData.isSelected());


    }

    @Override
    public int getItemCount() {

        return mItems.size();
    }

    /**
     * Returns the same list the adapter displays, with each isSelected flag as updated by the
     * checkboxes.
     */
    public List<MyFolioItem> getItemList() {
        return mItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItems;
        public TextView mMax;
        public CheckBox mSmoothCheckBox;
        private CustomTextView mAlready;

        public ViewHolder(View itemView) {
            super(itemView);
            tvItems = (TextView) itemView.findViewById(R.id.text);
            mMax = (TextView) itemView.findViewById(R.id.max);
            mAlready = (CustomTextView) itemView.findViewById(R.id.alredy_item);
            mSmoothCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox);

        }
    }


}
