/*
 * Shows the signed-in user's own live streams in a vertical list. onCreate inflates the layout,
 * wires the toolbar's close icon, starts the stream request and then sets up the RecyclerView. The
 * response is handled by an anonymous listener inside getLiveStreams, which builds the adapter
 * from the returned items and the stored first name and attaches it to the list. The activity's
 * own web-service, tab and item-click callbacks are empty, so only that anonymous listener reacts
 * to the request.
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
import com.quadatec.adapters.CurrentLiveListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.DataItem;
import com.quadatec.models.LiveStreamsData;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

public class MyLiveActivity extends BottomBaseActivityWithoutNavigationDrawer implements OnWebServiceCompleteListener, TabLayout.OnTabSelectedListener, View.OnClickListener, OnItemClickListener {

    private RecyclerView mFeaturedList;
    private ImageView mBack;
    private CurrentLiveListAdapter currentLiveListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live);
        Toolbar toolbar = findViewById(R.id.live_toolbar);
        mBack = toolbar.findViewById(R.id.cross_icon);
        TextView mTitle = toolbar.findViewById(R.id.title_text);

        // The toolbar title is fixed text set here, not taken from the layout.
        mTitle.setText("My Streams");
        // Clicks on the close icon reach onClick below, which closes the activity.
        mBack.setOnClickListener(this);

        getLiveStreams();

        mFeaturedList = findViewById(R.id.rv_featured);
        mFeaturedList.setLayoutManager(new LinearLayoutManager(this));
        mFeaturedList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so that is the only id handled.
        switch (v.getId()){
            case R.id.cross_icon:

                finish();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the extra finish and the slide-left/slide-right
        // pair then set the exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onItemClick(View view, int pos, String type) {

    }

    private void getLiveStreams() {
        // The request carries a single parameter, the user id read from app preferences.
        HashMap<String,Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        // A separate listener is passed here instead of this, which is why the activity's own
        // onWebServiceComplete stays empty.
        retrofitConnection.callWebService(this,
                WebserviceType.MY_LIVE_STREAMS, new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                        // The cast assumes the MY_LIVE_STREAMS response is a LiveStreamsData; any
                        // other BaseBean subtype would throw ClassCastException.
                        LiveStreamsData liveStreamsData = (LiveStreamsData) baseBean;
                        liveStreamsData.getData();
                        List<DataItem> data = liveStreamsData.getData();
                        // The activity acts as both the adapter's context and its item-click
                        // listener, and the stored first name is passed with the items.
                        currentLiveListAdapter = new CurrentLiveListAdapter(MyLiveActivity.this, MyLiveActivity.this,data,
                                getAppPref().getFirstName());
                        mFeaturedList.setAdapter(currentLiveListAdapter);
                    }

                    @Override
                    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

                    }
                },
                map, true);

    }

}
