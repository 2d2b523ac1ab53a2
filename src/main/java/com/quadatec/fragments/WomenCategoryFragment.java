/*
 * Fetches the women's category list from the server, sorts its subcategories by name and shows
 * them in a vertical list with dividers. Tapping a row opens the swipe screen for that category,
 * passing its id and name. The request is sent in onCreateView after initViews has set up the
 * RecyclerView, and the adapter is attached only when the reply arrives.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.CategoryMenWomenSwipeLeftRightActivity;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.adapters.MenWomenCatListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.SearchBean;
import com.quadatec.models.men_women.Mens;
import com.quadatec.models.men_women.SubCategory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class WomenCategoryFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView menWomenCatList;
    private MenWomenCatListAdapter menWomenCatListAdapter;
    /**
     * Holds the sorted list the adapter was built from. onItemClick looks names up here by
     * position, so it must stay in the same order as the adapter's rows.
     */
    private List<SubCategory> subCategories;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){
        // Registration is checked first because EventBus throws if the same object is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_discover_cat,container,false);
        initViews(view);
        callMenCatAPI();
        return view;
    }

    @Override
    protected void initViews(View view){

        menWomenCatList = (RecyclerView) view.findViewById(R.id.rv_discovered_designer);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        menWomenCatList.setLayoutManager(mLayoutManager);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

        menWomenCatList.addItemDecoration(dividerDecoration);
    }

    /**
     * Sends no parameters; the request type alone selects the women's categories, and the reply
     * arrives in onWebServiceComplete.
     */
    private void callMenCatAPI(){
        HashMap<String, Object> mparams = new HashMap<>();
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_WOMEN_CATEGORY, this, mparams, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType reqType) {
        // Every reply is cast to Mens, since callMenCatAPI sends the fragment's only request.
        Mens mens = (Mens) baseBean;
        subCategories = new ArrayList<>();
        subCategories = mens.getData().getSubCategories();
        if (subCategories.size()>0){
            // Sorts by name with String.compareTo, which is case-sensitive: "Tops" comes before
            // "bags" because uppercase letters sort first. An empty list skips sorting but still
            // gets an adapter, so the list shows blank.
            Collections.sort(subCategories,new Comparator<SubCategory>(){
                @Override
                public int compare(SubCategory o1, SubCategory o2) {
                    return o1.getCategoryName().compareTo(o2.getCategoryName());
                }
            });
        }
        menWomenCatListAdapter = new MenWomenCatListAdapter(this, getActivity(), this, subCategories);
        menWomenCatList.setAdapter(menWomenCatListAdapter);
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType reqType) {

    }

    @Override
    public void onItemClick(View v, int position, String categoryId) {
        Intent i = new Intent(getActivity(), CategoryMenWomenSwipeLeftRightActivity.class);
        i.putExtra("category_id", categoryId);
        i.putExtra("bottom_index", 0);
        i.putExtra("category_name", subCategories.get(position).getCategoryName());
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Gives the subscriber an onEvent method, which this EventBus needs before it accepts
     * register; posted SearchBean events are otherwise ignored.
     */
    public void onEvent(SearchBean value) {

    }

    /**
     * Each call resets DiscoverActivity.page to 0 as a side effect, so any visibility query by the
     * framework or pager also resets that shared page counter.
     */
    @Override
    public boolean getUserVisibleHint() {
        DiscoverActivity.page = 0;
        return super.getUserVisibleHint();
    }
}
