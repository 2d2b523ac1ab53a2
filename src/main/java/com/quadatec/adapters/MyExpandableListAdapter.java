/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its
 * SubCategory children. Group rows show the title with an up or down arrow that follows the
 * expanded state. A tap on a child row, which shows the subcategory name, opens SubCategoryFolio
 * with that subcategory's ID and name.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.activities.SubCategoryFolio;
import com.quadatec.models.designer_collection.SubCategory;

import java.util.HashMap;
import java.util.List;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listGroup;
    /**
     * Keyed by the exact strings in listGroup; a title with no entry shows as an empty group.
     */
    HashMap<String, List<SubCategory>> listChild;

    public MyExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<SubCategory>>
            listHashMap) {
        this.context = context;
        this.listGroup = listDataHeader;
        this.listChild = listHashMap;
    }

    @Override
    public int getGroupCount() {
        return listGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title missing from the map yields null, and its size() call throws; the catch turns
        // that, or a bad index, into a count of zero so the group opens empty.
        int mCount = 0;
        try {
            mCount = listChild.get(listGroup.get(groupPosition)).size();
        }catch (Exception e){
            e.printStackTrace();
        }
        return mCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listGroup.get(groupPosition);
    }

    @Override
    public SubCategory getChild(int groupPosition, int childPosition) {
        // No guard here; callers pass only positions below getChildrenCount, which is zero when
        // the map lacks the title.
        return listChild.get(listGroup.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as IDs, so they shift whenever the lists change, which matches
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflation happens only when no view is offered for reuse; a null parent means the
            // root layout params from group_layout are not applied.
            convertView = inflater.inflate(R.layout.group_layout, null);
        }
        String headerTitle = (String) getGroup(groupPosition);
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.group);
        lblListHeader.setText(headerTitle);
        // Each branch sets both the typeface and the arrow, so a reused header never keeps the
        // other state's look.
        if (isExpanded) {
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_dark_up, 0);
        } else {
            lblListHeader.setTypeface(null, Typeface.NORMAL);
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_dark_down, 0);

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_layout, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.item);
        final SubCategory subCategory = getChild(groupPosition, childPosition);
        item.setText(subCategory.getCategoryName());
        // A fresh listener is set on each call so a reused row opens the subcategory it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubCategoryFolio.class);
                intent.putExtra("category_id", subCategory.getCategoryId());
                intent.putExtra("category_name", subCategory.getCategoryName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list from treating children as selectable; taps still reach
        // the row's own click listener set above.
        return false;
    }


}
