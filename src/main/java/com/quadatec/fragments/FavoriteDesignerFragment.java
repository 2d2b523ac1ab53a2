/*
 * Shows the user's favorite designers in a vertical list and loads them page by page from the web
 * service. onCreateView builds the list and asks for the page at the current offset. Each response
 * stores the next offset and either creates the adapter or appends to it, and scrolling to the end
 * asks for the next page. The loading flag keeps at most one page request pending. A SearchBean
 * posted on the EventBus starts a keyword search whose result replaces the list, and tapping a row
 * opens that designer's profile.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.adapters.FavoriteDesignerListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverDesignerBean;
import com.quadatec.models.discover_designer.DiscoverDesignerData;
import com.quadatec.models.discover_designer.SearchBean;
import com.quadatec.utils.FashWireLogger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class FavoriteDesignerFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {


    /**
     * Last response received; only its offset and data are read from it.
     */
    private DiscoverDesignerBean discoverDesignerBean;
    private RecyclerView mFeaturedList;
    /**
     * Scroll metrics, refreshed on each downward scroll and compared in onScrolled to detect the
     * end of the list.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private LinearLayoutManager mLayoutManager;
    /**
     * Paging gate. It is true when no page request is pending. It is cleared just before a request
     * and set again when the response or a failure arrives, so scrolling can request the page
     * again after a failure.
     */
    private boolean loading = true;
    private List<DiscoverDesignerData> discoverDesignerDataList;
    /**
     * Offset sent with the next page request. It starts at 0 and is replaced by the offset each
     * response returns, so the server decides how far paging advances.
     */
    private int offset = 0;
    private FavoriteDesignerListAdapter favoriteDesignerListAdapter;


    public FavoriteDesignerFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view can be created again for the same fragment instance, while unregistering
        // happens only in onDestroy, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.fragment_discover_designer, container, false);

        initViews(view);
        // Requests the page at the current offset; on a recreated view with a kept adapter, the
        // result is appended after the rows already shown.
        callDiscoverDesignersAPI();
        return view;
    }

    @Override
    protected void initViews(View view) {
        mFeaturedList = (RecyclerView) view.findViewById(R.id.rv_discovered_designer);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mFeaturedList.setLayoutManager(mLayoutManager);
        // Reattaches the adapter kept from an earlier view, so rows already loaded reappear
        // without fetching the first page again.
        if (favoriteDesignerListAdapter != null) {
            mFeaturedList.setAdapter(favoriteDesignerListAdapter);
        }
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mFeaturedList.addItemDecoration(dividerItemDecoration);


        mFeaturedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only scrolling down can reach the end; upward scrolls (negative dy) and calls
                // with dy 0 are ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // True when the last row is on screen. For example, with 20 rows, the
                        // first visible at position 14 and 6 rows visible, 6 + 14 = 20 reaches the
                        // total, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the call so further scroll events do not send the
                            // same request again.
                            loading = false;
                            // Skips the request when the fragment is no longer attached, since the
                            // request needs the activity and its preferences.
                            if (isAdded()) {
                                callDiscoverDesignersAPI();
                            }
                        }
                    }
                }
            }
        });
    }


    private void callDiscoverDesignersAPI() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("offset", offset);
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FAVORITE_DESIGNER, this, params, true);
    }


    private void callDiscoverDesignersByKeywordAPI(SearchBean searchBean) {
        // Only searches of type "0" are handled; any other type is ignored.
        if (searchBean.getType().equals("0")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", getAppPref().getUserID());
            params.put("offset", "0");
            params.put("keyword", searchBean.getQuery());
            // Dropping the adapter makes the next response build a new list instead of appending;
            // the offset still comes from that response.
            favoriteDesignerListAdapter = null;
            new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_DESIGNER_LIST_BY_KEY_WORD, this, params, false);
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // Paging and keyword responses both arrive here, and webserviceType is not checked. A
        // keyword search drops the adapter first, so its result replaces the current list.
        discoverDesignerBean = (DiscoverDesignerBean) baseBean;
        offset = discoverDesignerBean.getOffset();
        if (favoriteDesignerListAdapter == null) {
            // The response's own list becomes the backing list that onItemClick indexes.
            discoverDesignerDataList = discoverDesignerBean.getData();
            favoriteDesignerListAdapter = new FavoriteDesignerListAdapter(this,getActivity(), this, discoverDesignerDataList);
            mFeaturedList.setAdapter(favoriteDesignerListAdapter);
        } else {
            // onItemClick reads positions from this list, so each new page is appended here as
            // well as handed to the adapter.
            discoverDesignerDataList.addAll(discoverDesignerBean.getData());
            favoriteDesignerListAdapter.update(discoverDesignerBean.getData());
        }
        loading = true;


    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
        loading = true;
    }

    @Override
    public void onItemClick(View view, int position, String type) {
        Intent intent = new Intent(getActivity(), DesignerProfileActivity.class);
        intent.putExtra("designer_id", discoverDesignerDataList.get(position).getDesignerId());
        // The favorite flag travels as a string, built by appending it to an empty string.
        intent.putExtra("FAVORITES", discoverDesignerDataList.get(position).getIsFavorite() + "");
        intent.putExtra("bottom_index", 3);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public void onEvent(SearchBean searchBean) {
        FashWireLogger.createLog(searchBean.getQuery());
        callDiscoverDesignersByKeywordAPI(searchBean);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; events keep arriving until the fragment is
        // destroyed, not just until its view goes.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {

        // Each read of the visibility hint also writes 0 to DiscoverActivity.page.
        DiscoverActivity.page = 0;

        return super.getUserVisibleHint();
    }
}
