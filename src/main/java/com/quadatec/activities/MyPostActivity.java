/*
 * Lists the feed posts of a user whose id arrives as the "user_id" string extra of the launching
 * intent. onCreate inflates the layout, initViews sets up the list and back control, and
 * getFeedData then sends a GET_FEED_FOR_USER_ID request with this activity as the listener.
 * onWebServiceComplete casts the response to Feed and attaches a new FeedAdapter holding its data.
 * Failure does nothing, so the list stays empty.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.FeedAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.feed_data.Feed;

import java.util.HashMap;

public class MyPostActivity extends BaseActivity implements OnWebServiceCompleteListener ,OnItemClickListener {

    private LinearLayout ivBackIcon;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        initViews();
        getFeedData();
    }

    @Override
    protected void initViews() {
        ivBackIcon = findViewById(R.id.iv_back_icon);
        mRecyclerView = findViewById(R.id.rv_feed);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The back icon and the system back button both finish with the same
        // slide-left/slide-right animation.
        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });
    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onBackPressed() {
        // super is not called; finish plus the animation replaces the default back handling.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onItemClick(View view, int pos, String type) {

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // The cast assumes every response arriving here is a Feed, which holds while this request
        // is the only one using this listener.
        Feed feed = (Feed) baseBean;
        // A new adapter is created on each response rather than updating an existing one.
        FeedAdapter feedAdapter = new FeedAdapter(this, this, feed.getData());
        mRecyclerView.setAdapter(feedAdapter);
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    private void getFeedData() {
        HashMap<String, Object> map = new HashMap<>();
        // If the intent lacks the extra, getStringExtra returns null and the map stores null as
        // the user id.
        map.put("user_id", getIntent().getStringExtra("user_id"));
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.GET_FEED_FOR_USER_ID, this, map, true);
    }

}
