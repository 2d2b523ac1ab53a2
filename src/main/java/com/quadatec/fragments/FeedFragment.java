/*
 * Fetches the user's feed with GET_FEED and shows it in a vertical RecyclerView. A request goes
 * out from onCreateView, from every onResume and on any String event from EventBus, and each
 * successful reply arrives in onWebServiceComplete.
 */
package com.quadatec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.FeedAdapter;
import com.quadatec.adapters.FeedLeftRightAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.feed_data.Feed;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Lists the user's feed. Each response carries the full feed, so every response after the first
 * replaces the adapter.
 */
public class FeedFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {
    private RecyclerView mRecyclerView;
    private FeedAdapter feedAdapter;
    private FeedLeftRightAdapter adapter;
    private Boolean load = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance while onDestroy unregisters only once,
        // and EventBus rejects a second registration, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        initViews(view);
        // onResume follows and requests again, so a newly created view sends two GET_FEED
        // requests.
        getFeedData();
        return view;
    }

    private void getFeedData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FEED,
                this, params, true);
    }

    /**
     * Failures are ignored, and the adapter that was set before stays in place.
     */
    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

    }

    @Override
    public void onWebServiceComplete(BaseBean base, WebserviceType webserviceType) {
        try {
            // Every response carries the full feed, so it replaces the adapter.
            Feed feed = (Feed) base;
            feedAdapter = new FeedAdapter(getActivity(), FeedFragment.this, feed.getData());
            mRecyclerView.setAdapter(feedAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_feed);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // feedAdapter outlives the view, so a recreated view shows the last feed at once instead
        // of staying empty until the new reply.
        if (feedAdapter != null) {
            mRecyclerView.setAdapter(feedAdapter);
        }
    }

    @Override
    public void onItemClick(View v, int pos, String from) {

    }

    /**
     * Any posted String triggers a refetch, whatever its value.
     */
    public void onEvent(String value) {
        load = true;
        getFeedData();
    }

    @Override
    public void onResume() {
        getFeedData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
