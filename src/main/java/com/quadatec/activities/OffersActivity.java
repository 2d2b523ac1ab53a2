/*
 * Shows a paged list of offers inside the navigation-drawer screen. onCreate builds the views and
 * requests the first page from the OFFERS web service with offset 0. A downward scroll that brings
 * the last item into view requests the next page. onWebServiceComplete creates the adapter for the
 * first page, appends later pages through update, and stores the offset the server returns for the
 * next request.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.OffersAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.OffersResponseData;
import com.quadatec.utils.FashWireLogger;

import java.util.HashMap;

public class OffersActivity extends BottomBaseActivityWithNavigationDrawer implements View.OnClickListener, OnWebServiceCompleteListener {

    private Toolbar mToolbar = null;
    private ImageView mCrossIcon;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager  mLayoutManager;
    private OffersResponseData offersResponseData;
    private OffersAdapter offersAdapter;
    /**
     * Refreshed from the layout manager on each downward scroll and compared to decide when the
     * end of the list is reached.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Blocks another page request while one is in flight. It turns false when a request starts and
     * true again when it succeeds or fails, so scrolling can request the page again after a failure.
     */
    private boolean loading = true;
    /**
     * Zero means the first page, and each response replaces it with the server's offset for the
     * next request.
     */
    private double offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_spotlight);
        initViews();
        callRewardApi();
        setNavigationItemIndex(4);
    }

    @Override
    public void onBackPressed() {
        close();
        super.onBackPressed();
    }

    private void close() {
        finish();
    }

    @Override
    protected void initViews() {
        // Reset to 0 so the first response creates the adapter rather than appending.
        offset = 0.0;
        mToolbar = (Toolbar) findViewById(R.id.tb_home);
        TextView title = mToolbar.findViewById(R.id.title_text);
        title.setText("Offers");
        mCrossIcon = (ImageView)mToolbar.findViewById(R.id.iv_burger_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCloseNavigationDrawer();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_rewards);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check for the end. For example, 20 items with the first
                // visible at 15 and 5 children on screen give 15 + 5 >= 20, so the next page is
                // requested.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            callRewardApi();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the current offset as the only parameter, so each call asks for the page after the
     * last one received.
     */
    private void callRewardApi() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("offset", offset);

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.OFFERS,this,params, true);
    }

    @Override
    protected void initManagers() { }

    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType type) {
        offersResponseData = (OffersResponseData)bean;
        // Offset 0 builds a new adapter and replaces the list. Any other value appends the page,
        // so a response carrying offset 0 makes the next response rebuild the list.
        if(offset == 0){
        offersAdapter = new OffersAdapter(this, this, this, offersResponseData.getOffersData());
        mRecyclerView.setAdapter(offersAdapter);
        }else {
            offersAdapter.update(offersResponseData.getOffersData());
        }
        FashWireLogger.createLog("Sizeeeeeee: "+offersResponseData.getOffersData().size());
        // The stored offset comes from the server, and loading is set back to true so a later
        // scroll can request again.
        offset = offersResponseData.getOffset();
        loading = true;
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType type) {
        loading = true;
    }
}
