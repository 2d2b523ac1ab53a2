/*
 * Lists the comments of one item, whose id comes from the fragment arguments under "item_id", in a
 * vertical RecyclerView, fetching them with offset 0 when the view is created and again whenever a
 * String event is posted on the default EventBus. Each response replaces the adapter with a new
 * one built from the returned data and hides the progress bar; a failure only hides the bar. The
 * fragment stays registered from its first onCreateView until onDestroy.
 */
package com.quadatec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.CollectionCommentAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.CommentsBean;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CollectionCommentFragment extends BaseFragment implements OnWebServiceCompleteListener{

    private RecyclerView rvComments;
    private String itemId;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // The guard avoids registering twice when the view is recreated while the fragment
        // instance lives on, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View rootView = inflater.inflate(R.layout.fragment_collection_comment, container, false);
        Bundle bundle = getArguments();
        itemId = bundle.getString("item_id");
        initViews(rootView);
        getCommentsByItemIdAPI();
        return rootView;
    }

    private void getCommentsByItemIdAPI() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        params.put("offset", "0");

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(getActivity(),
                WebserviceType.GET_COMMENTS_BY_ITEM_ID,
                this, params, true);        
    }

    @Override
    protected void initViews(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.activity_main_progress_bar);
        rvComments = (RecyclerView) rootView.findViewById(R.id.recycle_comment);
        // Fixed size lets RecyclerView skip relaying out itself when the adapter contents change.
        rvComments.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onWebServiceComplete(BaseBean responseBean, WebserviceType type) {
        // The type is not checked, so every successful response is treated as the comments list.
        CommentsBean commentsBean = (CommentsBean) responseBean;
        CollectionCommentAdapter adapter = new CollectionCommentAdapter(getActivity(),commentsBean.getData());
        rvComments.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onWebServiceFailure(BaseBean responseBean, WebserviceType type) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * greenrobot EventBus delivers posted String events to this method by its onEvent name; the
     * string's value is ignored and the comments are simply fetched again.
     */
    public void onEvent(String refresh){
        getCommentsByItemIdAPI();
    }

    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }
}
