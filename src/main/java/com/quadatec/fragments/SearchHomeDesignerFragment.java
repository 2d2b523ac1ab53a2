/*
 * Shows the designer part of a home search: when a BaseBean event is posted, it takes the designer
 * list from slot 1 of HomeSearchActivity.homeSearchData and either shows it or shows a no-data
 * message. The layout also carries a scroll listener that sends paged requests to the unfiltered
 * designer endpoint, guarded by the loading flag. Touching the list hides the soft keyboard.
 * Clicking a row opens that designer's profile. The fragment registers with EventBus when its view
 * is created and unregisters in onDestroy.
 */
package com.quadatec.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.HomeSearchActivity;
import com.quadatec.adapters.DiscoverDesignerListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverDesignerData;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SearchHomeDesignerFragment extends BaseFragment implements OnWebServiceCompleteListener,
        OnItemClickListener {

    private RecyclerView mFeaturedList;
    private EditText etSearchDesigner;
    private TextView mNodata;
    private DiscoverDesignerListAdapter discoverDesignerListAdapter;
    private LinearLayoutManager mLayoutManager;
    private int visibleItemCount;
    private int totalItemCount, pastVisiblesItems;
    /**
     * Set false when a page request is sent from the scroll listener, so no second request is sent
     * while this stays false.
     */
    private boolean loading = true;
    /**
     * Sent as the offset in each page request.
     */
    private int offset = 0;
    /**
     * Filled from HomeSearchActivity.homeSearchData in onEvent. Clicks index into it by adapter
     * position.
     */
    private List<DiscoverDesignerData> discoverDesignerDataList;

    public SearchHomeDesignerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guards against registering twice when the view is recreated for the same fragment, which
        // greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_discover_cat, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        mNodata = view.findViewById(R.id.no_data);
        etSearchDesigner = view.findViewById(R.id.et_search_designer);
        mFeaturedList = view.findViewById(R.id.rv_discovered_designer);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mFeaturedList.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mFeaturedList.getContext(), DividerItemDecoration.VERTICAL);
        mFeaturedList.addItemDecoration(dividerItemDecoration);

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
                        // Triggers when the first visible position plus the number of attached
                        // rows reaches the item count, that is, when the last row is on screen.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // Do pagination.. i.e. fetch new data
                            if (isAdded()) {
                                callDiscoverDesignersAPI();
                            }
                        }
                    }
                }
            }
        });

        mFeaturedList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so the list still scrolls and rows
                // still get clicks after the keyboard is hidden.
                return false;
            }
        });
    }

    private void closeKeyBoard() {
        InputMethodManager imm = null;
        // The catch covers a null activity or no focused view, where getCurrentFocus returns null
        // and getWindowToken would throw.
        try {
            imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the next page of designers
    private void callDiscoverDesignersAPI() {
        // Sends only the user id and offset, with no keyword, so this asks for the unfiltered
        // designer list.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", getAppPref().getUserID());
        hashMap.put("offset", offset);

        new RetrofitConnection().callWebService(getActivity(),
                WebserviceType.GET_DESIGNERS_LIST, this, hashMap, false);
    }

    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {

    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType error) {
    }

    public void onItemClick(View view, int position, String id) {
        Intent intent = new Intent(getActivity(), DesignerProfileActivity.class);
        // Position must index discoverDesignerDataList, the list the current adapter was built
        // from.
        intent.putExtra("designer_id", discoverDesignerDataList.get(position).getDesignerId());
        intent.putExtra("FAVORITES", discoverDesignerDataList.get(position).getIsFavorite()
                + "");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public void onEvent(BaseBean bean) {
        try {
            // Slot 1 of the shared search data holds the designers. A missing slot or null entry
            // throws and is caught below, leaving the previous list on screen.
            discoverDesignerDataList = HomeSearchActivity.homeSearchData.get(1).getDesigner();
            // A non-empty list gets a new adapter and hides the no-data text. A null or empty list
            // removes the adapter from the list and shows the no-data text.
            if (discoverDesignerDataList != null && discoverDesignerDataList.size() > 0) {
                discoverDesignerListAdapter = new DiscoverDesignerListAdapter(this,
                        getActivity(), this, discoverDesignerDataList);
                mFeaturedList.setAdapter(discoverDesignerListAdapter);
                mNodata.setVisibility(View.GONE);
            } else {
                if (discoverDesignerListAdapter != null) {
                    // The old adapter is told to update before it is detached.
                    discoverDesignerListAdapter.update();
                }
                mFeaturedList.setAdapter(null);
                mNodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {
        // Resets the static DiscoverActivity.page to 0 each time the hint is read.
        DiscoverActivity.page = 0;
        return super.getUserVisibleHint();
    }
}
