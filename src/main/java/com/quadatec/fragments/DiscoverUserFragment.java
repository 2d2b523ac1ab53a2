/*
 * Lists users in a vertical RecyclerView with dividers, paged from the GET_USER_LIST service.
 * onCreateView requests offset 0. onWebServiceComplete replaces the list and adapter for the first
 * page or appends to it, then stores the server's next offset, and the scroll listener asks for
 * the next page once the last row is visible. Tapping a row opens MyProfileActivity for the
 * signed-in user's own id and OtherProfileActivity for anyone else. SearchBean events are received
 * but not acted on.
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
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.MyProfileActivity;
import com.quadatec.activities.OtherProfileActivity;
import com.quadatec.adapters.DiscoverDesignerUserAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DesignerUserData;
import com.quadatec.models.discover_designer.DiscoverUserBean;
import com.quadatec.models.discover_designer.SearchBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverUserFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {
    private RecyclerView mFeaturedList;
    private LinearLayoutManager mLayoutManager;
    private DiscoverDesignerUserAdapter discoverDesignerUserAdapter;
    private List<DesignerUserData> designerUserDataList;
    /**
     * Cleared when the scroll listener requests a page and set again by either callback, so only
     * one scroll-triggered request is pending at a time.
     */
    private boolean loading = true;
    /**
     * offset is sent with each request; at 0 the response rebuilds the list and adapter, and
     * afterwards it takes the server's returned value.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems, offset = 0;
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_discover_designer, container, false);
        initViews(view);
        // Reset before the call so a recreated view starts again from the first page and rebuilds
        // the adapter.
        offset = 0;
        callDiscoverUserrsAPI();
        return view;
    }

    @Override
    protected void initViews(View view) {
        mFeaturedList = (RecyclerView) view.findViewById(R.id.rv_discovered_designer);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mFeaturedList.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        mFeaturedList.addItemDecoration(itemDecoration);

        mFeaturedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // True once the last row is on screen: 8 visible rows from position 12
                        // give 20, which meets a total of 20.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (isAdded())
                                callDiscoverUserrsAPI();
                        }
                    }
                }
            }
        });
    }

    private void callDiscoverUserrsAPI() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("offset", offset);
        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(getActivity(),
                WebserviceType.GET_USER_LIST, this, map, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean responseBean, WebserviceType webServiceCode) {

        // Only GET_USER_LIST is requested here, so every response is cast to DiscoverUserBean
        // without checking the code.
        DiscoverUserBean dataBean = (DiscoverUserBean) responseBean;
        if (offset == 0) {
            designerUserDataList = new ArrayList<>();
            // The response list becomes the backing list, and later pages are appended into it.
            designerUserDataList = dataBean.getData();
            discoverDesignerUserAdapter = new DiscoverDesignerUserAdapter(this, getActivity(), this, designerUserDataList);
            mFeaturedList.setAdapter(discoverDesignerUserAdapter);

        } else {
            designerUserDataList.addAll(dataBean.getData());
            discoverDesignerUserAdapter.update(designerUserDataList);
        }

        // Stored before paging is re-enabled, so the next scroll asks for the following page.
        offset = dataBean.getOffset();
        loading = true;
    }

    @Override
    public void onWebServiceFailure(BaseBean error, WebserviceType webServiceCode) {
        // A failed page re-enables paging without changing offset, so the next scroll retries the
        // same page.
        loading = true;
    }

    @Override
    public void onItemClick(View v, int pos, String tag) {
        index = pos;
        // Compares the row's id with the stored user id using equals; a match opens the user's own
        // profile with empty extras.
        if (designerUserDataList.get(pos).getId().equals(getAppPref().getUserID())) {
            Intent intent = new Intent(getActivity(), MyProfileActivity.class);
            intent.putExtra("user_id", "");
            intent.putExtra("username", "");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            // Any other user opens OtherProfileActivity, keyed by that row's id, with an empty
            // username.
            Intent intent = new Intent(getActivity(), OtherProfileActivity.class);
            intent.putExtra("user_id", designerUserDataList.get(pos).getId());
            intent.putExtra("username", "");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Present so posted search events reach this fragment, which takes no action on them.
     */
    public void onEvent(SearchBean users) {
    }

    @Override
    public boolean getUserVisibleHint() {
        // Sets the shared static DiscoverActivity.page to 0 whenever the hint is read, as the
        // folio fragment sets it to 2.
        DiscoverActivity.page = 0;
        return super.getUserVisibleHint();
    }
}
