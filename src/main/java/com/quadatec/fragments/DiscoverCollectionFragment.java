/*
 * Shows collections in a two-column grid that loads more pages as the user scrolls down. It loads
 * either one designer's collections or all of them, depending on the "from" argument. Each request
 * sends the offset returned by the last response, and results are appended to one list. The
 * loading flag stops scrolling from sending a second page request while one is pending. A
 * SearchBean posted on EventBus with type "1" runs a keyword search from offset 0 whose results
 * replace the list.
 */
package com.quadatec.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.adapters.DiscoverCollectionListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.DiscoverCollectionBean;
import com.quadatec.models.designer_collection.DiscoverCollectionData;
import com.quadatec.models.discover_designer.SearchBean;
import com.quadatec.utils.FashWireLogger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class DiscoverCollectionFragment extends BaseFragment implements
        OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView mDiscoverRecyclerView;
    private DiscoverCollectionListAdapter discoverCollectionListAdapter;
    /**
     * The same list object the adapter was built with; later pages are added to it and passed back
     * through update.
     */
    private List<DiscoverCollectionData> discoverDesignerDataList;

    private GridLayoutManager mLayoutManager;
    private String from;
    /**
     * Scroll metrics, refreshed on each downward scroll.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True means no page request is pending. It is cleared when a request goes out and set again
     * on success or failure, so after a failure scrolling can fetch the page again.
     */
    private boolean loading = true;
    /**
     * Next page offset, taken from each response rather than counted here.
     */
    private int offset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View rootView = inflater.inflate(R.layout.fragment_discover_collection,
                container, false);
        // The "from" argument must be present. Any value other than "designer" loads all
        // collections.
        from = getArguments().getString("from");
        initViews(rootView);

        callDiscoverCollectionsAPI();

        return rootView;
    }

    @Override
    protected void initViews(View view) {
        mDiscoverRecyclerView = (RecyclerView) view
                .findViewById(R.id.rv_discover_collection);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mDiscoverRecyclerView.setLayoutManager(mLayoutManager);
        mDiscoverRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                        // Fires once the last item is visible. For example, first visible position
                        // 16 plus 4 visible children reaches a total of 20.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // The request uses getActivity() and getArguments(), so it is only
                            // sent while the fragment is attached.
                            if (isAdded()) {
                                callDiscoverCollectionsAPI();
                            }
                        }
                    }
                }
            }
        });
    }

    private void callDiscoverCollectionsAPI() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("offset", offset);
        // designer_id comes from the "designerId" argument.
        if (from.equals("designer")) {
            params.put("designer_id", getArguments().getString("designerId"));
            new RetrofitConnection().callWebService(getActivity(),
                    WebserviceType.GET_DESIGNER_COLLECTION, this, params, true);
        } else {
            new RetrofitConnection().callWebService(getActivity(),
                    WebserviceType.GET_ALL_COLLECTIONS, this, params, true);
        }
    }

    /**
     * Only type "1" searches run; other types are ignored. Clearing the adapter makes the response
     * replace the list. Later scroll requests send only the returned offset, without the keyword.
     */
    private void callDiscoverCollectionsByKeywordAPI(SearchBean keyword) {
        if (keyword.getType().equals("1")) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("offset", "0");
            params.put("keyword", keyword.getQuery());
            discoverCollectionListAdapter = null;
            new RetrofitConnection().callWebService(getActivity(),
                    WebserviceType.GET_ALL_COLLECTIONS, this, params, true);
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean mdata,
                                     WebserviceType webserviceType) {
        // Both endpoints are treated as returning a DiscoverCollectionBean. The first response
        // creates the adapter, and later ones append to the same list. A keyword search drops the
        // adapter first, so its results replace the list.
        DiscoverCollectionBean designerBean1 = (DiscoverCollectionBean) mdata;
        // Stored first, so the next scroll request continues after this page.
        offset = designerBean1.getOffset();
        if (discoverCollectionListAdapter == null) {
            discoverDesignerDataList = designerBean1.getData();
            discoverCollectionListAdapter = new DiscoverCollectionListAdapter(
                    getActivity(), this, discoverDesignerDataList);
            mDiscoverRecyclerView.setAdapter(discoverCollectionListAdapter);
        } else {
            discoverDesignerDataList.addAll(designerBean1.getData());
            discoverCollectionListAdapter.update(discoverDesignerDataList);
        }
        // Turns scroll paging back on now that the page has arrived.
        loading = true;
        closeKeyboard();
    }

    public void closeKeyboard() {
        // Hides the soft keyboard from whichever view holds focus, for example after a search.
        // Nothing happens if no view is focused.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hide the Keyboard
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean mdata,
                                    WebserviceType webserviceType) {
        loading = true;
        // Shows the message from the failed response.
        Toast.makeText(getActivity(), mdata.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(View v, int position, String status) {
    }

    /**
     * EventBus handler for SearchBean posts: it logs the query, then searches.
     */
    public void onEvent(SearchBean event) {
        FashWireLogger.createLog(event.getQuery());
        callDiscoverCollectionsByKeywordAPI(event);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {
        DiscoverActivity.page = 1;
        return super.getUserVisibleHint();
    }
}
