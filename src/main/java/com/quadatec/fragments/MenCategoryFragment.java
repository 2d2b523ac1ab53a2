/*
 * Fetches the men's category list from a web service, sorts its subcategories by name, and shows
 * them in a vertical list whose rows open a category screen. onCreateView registers with EventBus,
 * binds the RecyclerView and starts the request. onWebServiceComplete later builds the adapter, so
 * the list shows nothing until a response arrives, and nothing at all if the call fails. The
 * sorted subCategories list is shared by the adapter and by onItemClick, which looks up names by
 * position.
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

public class MenCategoryFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView menWomenCatList;
    private MenWomenCatListAdapter menWomenCatListAdapter;
    private List<SubCategory> subCategories;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This guard matters because onCreateView can run again on the same instance, while
        // onDestroy unregisters only once. EventBus throws if a subscriber that is already
        // registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_discover_cat, container, false);
        initViews(view);
        callMenCatAPI();
        return view;
    }

    @Override
    protected void initViews(View view) {

        menWomenCatList = (RecyclerView) view.findViewById(R.id.rv_discovered_designer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        menWomenCatList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        menWomenCatList.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Sends an empty parameter map. The result comes back to this fragment through
     * onWebServiceComplete or onWebServiceFailure.
     */
    private void callMenCatAPI() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(getActivity(), WebserviceType.GET_MEN_CATEGORY, this, map, true);

    }

    /**
     * EventBus subscriber for search events; ignored in this fragment.
     *
     * @param response the posted search event
     */
    public void onEvent(SearchBean response) {

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

        // The response for GET_MEN_CATEGORY is cast to Mens. The new ArrayList is at once replaced
        // by the list from the response, which is then sorted in place.
        Mens mens = (Mens) baseBean;
        subCategories =new ArrayList<>();
        subCategories = mens.getData().getSubCategories();
        if(subCategories.size()>0)
        {
            // String.compareTo orders by character code, so the sort is case-sensitive. "Zip"
            // comes before "bag" because 'Z' (90) is below 'b' (98).
            Collections.sort(subCategories, new Comparator<SubCategory>() {
                @Override
                public int compare(SubCategory o1, SubCategory o2) {
                    return o1.getCategoryName().compareTo(o2.getCategoryName());
                }
            });
        }

        // The adapter receives the same list object that onItemClick indexes, so adapter positions
        // line up with subCategories indices.
        menWomenCatListAdapter = new MenWomenCatListAdapter(this, getActivity(), this, subCategories);
        menWomenCatList.setAdapter(menWomenCatListAdapter);
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * position must be an adapter position into the sorted list. categoryType is forwarded as
     * "category_id", and bottom_index is always 0 here.
     */
    @Override
    public void onItemClick(View v, int position, String categoryType) {
        Intent intent = new Intent(getActivity(), CategoryMenWomenSwipeLeftRightActivity.class);
        intent.putExtra("category_id",categoryType);
        intent.putExtra("category_name",subCategories.get(position).getCategoryName());
        intent.putExtra("bottom_index",0);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Every query of the visibility hint resets the static DiscoverActivity.page to 0 as a side
     * effect, whatever value is returned.
     */
    @Override
    public boolean getUserVisibleHint() {

        DiscoverActivity.page=0;
        return super.getUserVisibleHint();
    }
}
