/*
 * Shows the user's live streams in a vertical list. initViews sends an ALL_LIVE_STREAMS request
 * with the user id, and an anonymous listener builds a LiveListAdapter from the returned data. The
 * fragment's own web-service callbacks do not touch the list. onItemClick opens PlayerActivity for
 * a category id.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.LiveListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.DataItem;
import com.quadatec.models.FeaturedBean;
import com.quadatec.models.LiveStreamsData;
import com.quadatec.wowza.player.config.PlayerActivity;

import java.util.HashMap;
import java.util.List;

public class CurrentFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {
    private RecyclerView mFeaturedList;
    private LiveListAdapter currentLiveListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        mFeaturedList = (RecyclerView) view.findViewById(R.id.rv_featured);
        mFeaturedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off, which matters when the list sits inside a scrolling
        // parent.
        mFeaturedList.setNestedScrollingEnabled(false);
        getLiveStreams();
    }

    /**
     * The request in this file goes to its own anonymous listener, so the callbacks here do not
     * handle it; a GET_FEATURED answer is cast but never shown.
     */
    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType type) {
        if (type == WebserviceType.GET_CONTEST) {

        } else if (type == WebserviceType.GET_FEATURED) {
            FeaturedBean featuredBean = (FeaturedBean) bean;
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType type) {
        if (type == WebserviceType.GET_FEATURED) {
        }
    }

    /**
     * The id is passed on as "category_id" with "bottom_index" 0, and the position is not used.
     */
    @Override
    public void onItemClick(View v, int position, String id) {

        Intent intent = new Intent(getActivity(), PlayerActivity.class);
        intent.putExtra("category_id", id);
        intent.putExtra("bottom_index", 0);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getLiveStreams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        // The answer is cast to LiveStreamsData, so any other bean type throws here.
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.ALL_LIVE_STREAMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                LiveStreamsData liveStreamsData = (LiveStreamsData) baseBean;
                liveStreamsData.getData();
                List<DataItem> mList = liveStreamsData.getData();
                // The activity is passed both as the first and as the second argument, with an
                // empty string as the last.
                currentLiveListAdapter = new LiveListAdapter(getActivity(), getActivity(), mList, "");
                mFeaturedList.setAdapter(currentLiveListAdapter);
            }

            // On failure no adapter is set, so the list stays empty.
            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

            }
        }, map, true);
    }
}
