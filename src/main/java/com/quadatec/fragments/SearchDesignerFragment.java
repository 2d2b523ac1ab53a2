/*
 * Shows a paged list of designers, first unfiltered and then filtered by a keyword each time a
 * SearchBean of type "0" arrives over EventBus. Each request sends the user id and the current
 * offset. The reply either replaces the list (offset 0) or is appended, and the offset the server
 * returns is kept for the next page. Scrolling to the bottom asks for the next page, from the
 * plain or the keyword endpoint depending on whether a query is stored. The loading flag allows
 * one page request at a time. The searches counter, checked in replyListener, drops replies that
 * belong to an earlier list.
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
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.adapters.DiscoverDesignerListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverDesignerBean;
import com.quadatec.models.discover_designer.DiscoverDesignerData;
import com.quadatec.models.discover_designer.SearchBean;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SearchDesignerFragment extends BaseFragment implements OnWebServiceCompleteListener,
        OnItemClickListener {

    private RecyclerView mFeaturedList;
    private DiscoverDesignerListAdapter discoverDesignerListAdapter;
    private LinearLayoutManager mLayoutManager;
    private int visibleItemCount;
    /**
     * Scratch values the scroll listener refreshes on each downward scroll to decide whether the
     * end of the list is on screen.
     */
    private int totalItemCount, pastVisiblesItems;
    /**
     * True means no page request is in flight. It is set false when a request starts and back to
     * true when the request completes or fails, so a failed page can be asked for again.
     */
    private boolean loading = true;
    /**
     * Offset of the next page to ask for. Zero makes the next reply build a fresh adapter. Any
     * other value makes the reply append. It is replaced by the offset the server returns.
     */
    private int offset = 0;
    /**
     * Empty means paging goes to the unfiltered list endpoint. Otherwise paging goes to the
     * keyword endpoint with this text.
     */
    private String query = "";
    /** Counts the searches sent, so that a reply to a request from before the latest one is dropped. */
    private int searches = 0;

    /**
     * The list the adapter was built from, so click positions index the same rows the user sees.
     */
    private List<DiscoverDesignerData> discoverDesignerDataList;

    public SearchDesignerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // greenrobot EventBus throws if an object registers twice, and onCreateView can run again
        // for the same fragment instance when its view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_discover_designer, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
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
                        // The last row is on screen when the first visible position plus the
                        // number of attached rows reaches the item count. For example, 10 items
                        // with 5 rows shown from position 5 gives 5 + 5 >= 10, so the next page is
                        // fetched.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // Do pagination.. i.e. fetch new data
                            if (isAdded()) {
                                // Pages continue in the same mode as the list on screen: no stored
                                // query means the unfiltered endpoint.
                                if (query.equals("")) {
                                    callDiscoverDesignersAPI();
                                } else {
                                    callDiscoverDesignersByKeywordAPI();
                                }

                            }
                        }
                    }
                }
            }
        });

        // First load, unfiltered, at offset 0.
        callDiscoverDesignersAPI();
    }

    // Loads the designer list without a search keyword
    private void callDiscoverDesignersAPI() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", getAppPref().getUserID());
        hashMap.put("offset", offset);

        new RetrofitConnection().callWebService(getActivity(),
                WebserviceType.GET_DESIGNERS_LIST, replyListener(), hashMap, true);
    }

    private void callDiscoverDesignersByKeywordAPI() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", getAppPref().getUserID());
        hashMap.put("offset", offset);
        hashMap.put("keyword", query);

        new RetrofitConnection().callWebService(getActivity(),
                WebserviceType.GET_DESIGNER_LIST_BY_KEY_WORD, replyListener(), hashMap, false);
    }

    /**
     * Hands a reply on to this fragment only while no newer search has been sent, so a page still
     * on its way for the earlier list is not mixed into the new results.
     */
    private OnWebServiceCompleteListener replyListener() {
        // Captures the search count at send time, so a reply is passed on only if no SearchBean
        // arrived after this request left.
        final int sentAt = searches;
        return new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType type) {
                if (sentAt == searches) SearchDesignerFragment.this.onWebServiceComplete(bean, type);
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType type) {
                if (sentAt == searches) SearchDesignerFragment.this.onWebServiceFailure(bean, type);
            }
        };
    }

    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
        // Both endpoints used here reply through this method, and each reply is read as a
        // DiscoverDesignerBean.
        DiscoverDesignerBean discoverDesignerBean = (DiscoverDesignerBean) bean;
        // Offset 0 means a first page or a new search, so the list and adapter are rebuilt instead
        // of appended to.
        if (offset == 0) {
            discoverDesignerDataList = discoverDesignerBean.getData();
            discoverDesignerListAdapter = new DiscoverDesignerListAdapter(this,
                    getActivity(), this, discoverDesignerDataList);
            mFeaturedList.setAdapter(discoverDesignerListAdapter);
        } else {
            discoverDesignerDataList.addAll(discoverDesignerBean.getData());
            discoverDesignerListAdapter.update(discoverDesignerDataList);
        }
        // The next page starts where the server says, not at a count kept here.
        offset = discoverDesignerBean.getOffset();
        loading = true;

    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType serviceType) {
        loading = true;
    }

    public void onItemClick(View view, int position, String id) {
        Intent intent = new Intent(getActivity(), DesignerProfileActivity.class);
        // Position indexes discoverDesignerDataList, which is the same list the adapter shows. The
        // favourite flag is passed as a String built by concatenating with "".
        intent.putExtra("designer_id", discoverDesignerDataList.get(position).getDesignerId());
        intent.putExtra("FAVORITES", discoverDesignerDataList.get(position).getIsFavorite()
                + "");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public void onEvent(SearchBean bean) {
        // Only type "0" searches are for designers. Other SearchBean types are left to other
        // fragments.
        if (bean.getType().equals("0")) {
            offset = 0;
            query = bean.getQuery();
            // Incremented before the request is built so its replyListener captures the new count.
            // Any reply to an older request then fails the sentAt check and is dropped.
            searches++;
            callDiscoverDesignersByKeywordAPI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {
        // Reading the visibility hint also resets the static DiscoverActivity.page to 0 as a side
        // effect.
        DiscoverActivity.page = 0;
        return super.getUserVisibleHint();
    }
}
