/*
 * Shows a scrolling list of designers loaded page by page from a web service, with a search box
 * that switches the list to keyword results. initViews wires up the list, the downward-scroll
 * paging, the clear button and the text watcher, then requests the first page. Responses arrive in
 * onWebServiceComplete, which replaces or appends to the shared list depending on offset and
 * request type. The offset, the loading flag, the list and the adapter are shared by all these
 * paths, and static fields of other activities feed each request. An EventBus FAVORITES event
 * reloads from the start, and item clicks open a profile screen.
 */
package com.quadatec.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DesignerActivity;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.ShopCatActivity;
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

public class DiscoverDesignerFragment extends BaseFragment implements
        OnWebServiceCompleteListener, OnItemClickListener {


    /**
     * Recomputed from the layout manager on each downward scroll; they are only read inside
     * onScrolled.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private RecyclerView mFeaturedList;
    private DiscoverDesignerListAdapter discoverDesignerListAdapter;
    private List<DiscoverDesignerData> discoverDesignerDataList;
    /**
     * Starts true so that the first scroll to the bottom can ask for the next page.
     */
    private boolean loading = true;
    private LinearLayoutManager mLayoutManager;
    private ImageView imClear;
    /**
     * Sent with every list request and overwritten by the server's offset after each list
     * response; setting it back to 0 makes the next response replace the list instead of appending
     * to it.
     */
    private int offset = 0;
    private EditText etSearchDesigner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onCreateView runs again whenever the view is recreated while the fragment instance
        // survives, and EventBus throws if an object that is already registered is registered
        // again. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View fragmentView = inflater.inflate(R.layout.fragment_discover_designer,
                container, false);
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    protected void initViews(View view) {
        imClear = view.findViewById(R.id.clear_query);
        etSearchDesigner = view.findViewById(R.id.et_search_designer);

        mFeaturedList = view.findViewById(R.id.rv_discovered_designer);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mFeaturedList.setLayoutManager(mLayoutManager);


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mFeaturedList.getContext(),
                DividerItemDecoration.VERTICAL);
        mFeaturedList.addItemDecoration(dividerItemDecoration);

        mFeaturedList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and passes with dy of 0 never trigger paging.
                if (dy > 0) // check for scroll down
                {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // loading is true only while no page request is outstanding. It is cleared
                    // before the call and set back in onWebServiceComplete or on a failed page,
                    // so one scroll burst asks for one page.
                    if (loading) {
                        // Example: 5 visible rows starting at position 15 of 20 items gives 5 + 15
                        // = 20 >= 20, so the next page is requested. This is skipped while the
                        // search box has text, because keyword results are always fetched with
                        // offset 0.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount
                                && etSearchDesigner.getText().length() == 0) {
                            loading = false;
                            if (isAdded())
                                callDiscoverDesignersAPI();
                        }
                    }
                }
            }
        });


        imClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyBoard();
                etSearchDesigner.setText("");
            }
        });

        // Runs before the text watcher is attached, so the first page loads with offset 0.
        callDiscoverDesignersAPI();

        etSearchDesigner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reset before either request so that onWebServiceComplete sees offset 0 and
                // clears the old rows; a cleared query therefore reloads the list from its start.
                offset = 0;
                String query = s.toString();
                if (query.length() > 0) {
                    imClear.setVisibility(View.VISIBLE);
                } else {
                    imClear.setVisibility(View.GONE);
                }
                if (!query.equals("")) {
                    callDiscoverDesignersByKeywordAPI(query);
                } else {
                    callDiscoverDesignersAPI();
                }

            }
        });
        // Any touch on the list hides the keyboard; returning false leaves the event to the
        // RecyclerView so that scrolling still works.
        mFeaturedList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when no view has focus; the resulting exception is
            // caught and printed, and the keyboard stays as it is.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * designer_type and category_id are read from static fields of other activities, so each
     * request uses whatever values they hold at call time.
     */
    private void callDiscoverDesignersAPI() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", getAppPref().getUserID());
        map.put("designer_type", DesignerActivity.type);
        map.put("category_id", ShopCatActivity.cat_id);
        map.put("offset", offset);

        RetrofitConnection mRetrofitConnection = new RetrofitConnection();
        mRetrofitConnection.callWebService(getActivity(),
                WebserviceType.GET_DESIGNERS_LIST, this, map, false);
    }

    @Override
    public void onWebServiceComplete(BaseBean response, WebserviceType webserviceType) {
        try {
            // Runs before the response type is checked, so a keyword response that arrives while
            // offset is 0 also clears the current list first.
            if (offset == 0) {
                if (discoverDesignerDataList != null) {
                    discoverDesignerDataList.clear();
                }
            }
            // Both request types are expected to return a DiscoverDesignerBean; any exception in
            // this method is printed and the list is left as it is.
            DiscoverDesignerBean discoverDesignerBean = (DiscoverDesignerBean) response;
            if (webserviceType == WebserviceType.GET_DESIGNERS_LIST) {
                // The server's offset is kept so the next scroll-triggered page continues from it.
                offset = discoverDesignerBean.getOffset();
                if (discoverDesignerListAdapter == null) {
                    // The first response supplies the backing list itself; later pages add to it.
                    discoverDesignerDataList = discoverDesignerBean.getData();
                    discoverDesignerListAdapter = new DiscoverDesignerListAdapter(this,
                            getActivity(), this, discoverDesignerDataList);
                    mFeaturedList.setAdapter(discoverDesignerListAdapter);

                } else {
                    // After a reset to offset 0, the list was just cleared, so this refills it
                    // with the first page.
                    discoverDesignerDataList.addAll(discoverDesignerBean.getData());
                    discoverDesignerListAdapter.update(discoverDesignerDataList);
                }
                loading = true;
            } else {
                // Keyword results replace the list reference outright. The next list response with
                // offset 0 clears this list and refills it.
                discoverDesignerDataList = discoverDesignerBean.getData();
                if (discoverDesignerListAdapter == null) {
                    discoverDesignerListAdapter = new DiscoverDesignerListAdapter(this,
                            getActivity(), this, discoverDesignerDataList);
                    mFeaturedList.setAdapter(discoverDesignerListAdapter);
                } else {
                    discoverDesignerListAdapter.update(discoverDesignerDataList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {
        // Paging is re-enabled after a failed page so that scrolling can retry. Keyword failures
        // change nothing.
        if (webserviceType == WebserviceType.GET_DESIGNERS_LIST)
            loading = true;
    }

    @Override
    public void onItemClick(View v, int position, String code) {
        Intent designerIntent = new Intent(getActivity(), DesignerProfileActivity.class);
        // position indexes discoverDesignerDataList, so this list must be the one the adapter
        // shows; both branches in onWebServiceComplete pass it to the adapter for that reason.
        designerIntent.putExtra("designer_id", discoverDesignerDataList.get(position).getDesignerId());
        // The favorite flag is sent as a string by concatenating it with an empty string.
        designerIntent.putExtra("FAVORITES", discoverDesignerDataList.get(position).getIsFavorite() + "");
        startActivity(designerIntent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    @SuppressWarnings("unused")
    public void onEvent(SearchBean event) {
        // Only events of type FAVORITES reload the list from offset 0; other types are ignored.
        if (event.getType().equals("FAVORITES")) {
            offset = 0;
            callDiscoverDesignersAPI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {
        // Each read of the visibility hint also resets the static page field of DiscoverActivity
        // to 0 as a side effect.
        DiscoverActivity.page = 0;
        return super.getUserVisibleHint();
    }

    private void callDiscoverDesignersByKeywordAPI(String name) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", getAppPref().getUserID());
        // Keyword searches always start at 0 and are not paged further; the scroll listener blocks
        // paging while the search box has text.
        map.put("offset", 0);
        map.put("keyword", name);
        map.put("category_id", ShopCatActivity.cat_id);
        Log.w("Query", name);
        RetrofitConnection mRetrofitConnection = new RetrofitConnection();
        mRetrofitConnection.callWebService(getActivity(),
                WebserviceType.GET_DESIGNER_LIST_BY_KEY_WORD, this, map, false);
    }
}
