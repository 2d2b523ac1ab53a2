/*
 * Shows the categories from a home search result as a sorted, clickable list. The fragment
 * registers with EventBus when its view is built. On each BaseBean event it reads the categories
 * from the first entry of HomeSearchActivity.homeSearchData, not from the event, sorts them by
 * name and binds a new adapter. Clicking a row opens the category screen for that row, and the
 * subscription ends in onDestroy.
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
import com.quadatec.activities.CategoryMenWomenSwipeLeftRightActivity;
import com.quadatec.activities.HomeSearchActivity;
import com.quadatec.adapters.MenWomenCatListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.men_women.SubCategory;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchCategoryFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {
    private MenWomenCatListAdapter menWomenCatListAdapter;
    private RecyclerView menWomenCatList;
    private List<SubCategory> subCategories;
    private TextView mNodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because onCreateView can run again for the same instance, which stays
            // registered until onDestroy.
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
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        menWomenCatList.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        menWomenCatList.addItemDecoration(dividerItemDecoration);
    }


    /**
     * Left empty: the list arrives through onEvent, not through a web service reply.
     */
    @Override
    public void onWebServiceComplete(BaseBean data, WebserviceType webserviceType) {

    }

    @Override
    public void onWebServiceFailure(BaseBean data, WebserviceType webserviceType) {

    }


    @Override
    public void onItemClick(View view, int position, String category_id) {
        Intent intent = new Intent(getActivity(), CategoryMenWomenSwipeLeftRightActivity.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra("category_name", subCategories.get(position).getCategoryName());
        intent.putExtra("bottom_index", 0);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    /**
     * EventBus calls this for each posted BaseBean, on the posting thread. Since it updates views,
     * the post must come from the main thread. The event argument itself is never read.
     */
    public void onEvent(BaseBean event) {
        // Assumes homeSearchData holds at least one entry, because get(0) throws on an empty list.
        subCategories = HomeSearchActivity.homeSearchData.get(0).getCategories();


        if (subCategories != null && subCategories.size() > 0) {
            // String.compareTo orders by character code, so Zebra sorts before apple. A null
            // category name would throw here.
            Collections.sort(subCategories, new Comparator<SubCategory>() {
                @Override
                public int compare(SubCategory obj1, SubCategory obj2) {
                    return obj1.getCategoryName().compareTo(obj2.getCategoryName());
                }
            });
            mNodata.setVisibility(View.GONE);

        } else {
            mNodata.setVisibility(View.VISIBLE);
        }

        // A new adapter is built even when the list is null or empty, replacing whatever was bound
        // before.
        menWomenCatListAdapter = new MenWomenCatListAdapter(this, getActivity(), this, subCategories);
        menWomenCatList.setAdapter(menWomenCatListAdapter);


    }

    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so no events reach the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
