/*
 * Shows the tags from a home search: when a BaseBean event is posted over EventBus, it reads slot
 * 3 of HomeSearchActivity.homeSearchData. If any tags are there, it sorts them by label and hides
 * the no-data text; otherwise it shows that text. It then builds a new adapter for the list either
 * way. Clicking a row opens TagItemsActivity with the tag's id and label.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.HomeSearchActivity;
import com.quadatec.activities.TagItemsActivity;
import com.quadatec.adapters.TagListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.HomeSearchTag;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchTagFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView menWomenCatList;
    private TextView mNodata;
    private TagListAdapter tagListAdapter;
    /**
     * Sorted in place in onEvent. The adapter and onItemClick both use this same list, so a
     * clicked position matches the label taken from it.
     */
    private List<HomeSearchTag> homeSearchTags;

    public SearchTagFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws on a second register of the same object, which can happen when the view
        // is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_discover_cat, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        menWomenCatList = view.findViewById(R.id.rv_discovered_designer);
        mNodata = view.findViewById(R.id.no_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        menWomenCatList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        menWomenCatList.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType serviceType) {

    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType serviceType) {
    }

    public void onItemClick(View view, int position, String tagId) {
        Intent intent = new Intent(getActivity(), TagItemsActivity.class);
        intent.putExtra("tag_id", tagId);
        // The id comes from the adapter through the click callback. The label is read from
        // homeSearchTags at the clicked position.
        intent.putExtra("tag", homeSearchTags.get(position).getLabel());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public void onEvent(BaseBean bean) {
        // Slot 3 of the shared search data holds the tags.
        homeSearchTags = HomeSearchActivity.homeSearchData.get(3).getTags();
        if (homeSearchTags != null && homeSearchTags.size() > 0) {
            // String.compareTo orders by character value, so this sort is case-sensitive and
            // uppercase labels come before lowercase ones.
            Collections.sort(homeSearchTags, new Comparator<HomeSearchTag>() {
                @Override
                public int compare(HomeSearchTag o1, HomeSearchTag o2) {
                    return o1.getLabel().compareTo(o2.getLabel());
                }
            });
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
        }
        // A new adapter is set on every event, so each search result replaces the previous list.
        tagListAdapter = new TagListAdapter(this, getActivity(), this, homeSearchTags);
        menWomenCatList.setAdapter(tagListAdapter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }
}
