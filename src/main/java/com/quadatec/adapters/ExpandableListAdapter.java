package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.models.discover_designer.DiscoverDesignerData;

import java.util.HashMap;
import java.util.List;

/**
 * Countries as groups and their designers as children. A group's children are looked up in the map
 * by the group title, so titles must match the map's keys. The lists are kept by reference, so
 * filling them after construction shows in the list.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private List<String> mGroupTitles;
    private HashMap<String, List<DiscoverDesignerData>> mChildren;
    private Context mContext;

    public ExpandableListAdapter(List<String> groupTitles, HashMap<String, List<DiscoverDesignerData>> children,
                                 Context context) {
        this.mGroupTitles = groupTitles;
        this.mChildren = children;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mGroupTitles.size();
    }

    /**
     * A title with no list in the map has no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<DiscoverDesignerData> designers = mChildren.get(mGroupTitles.get(groupPosition));
        return designers == null ? 0 : designers.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mGroupTitles.get(groupPosition);
    }

    @Override
    public DiscoverDesignerData getChild(int groupPosition, int childPosition) {
        return mChildren.get(mGroupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item)).setText(getChild(groupPosition, childPosition).getDesignerName());
        return convertView;
    }

    /**
     * True, so the list's child click listener hears taps on designers.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
