/*
 * Shows the feed of posts for one hashtag, read from the "hash_tag" intent extra, which serves
 * both as the title and as the keyword sent to the HASH_TAG_FEED service. getHashTagFeed starts
 * the request, and onWebServiceComplete wraps the returned list in a new FeedAdapter on the
 * RecyclerView that initViews prepares. Fetches start from onCreate, from onResume and from
 * EventBus string events. The static load flag lets an event-driven fetch suppress the next
 * onResume fetch. Toro playback is attached to the list in onResume and detached in onPause.
 */
package com.quadatec.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import de.greenrobot.event.EventBus;

import im.ene.toro.Toro;

import java.util.HashMap;
import java.util.Map;

public class HashTagActivity extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener, OnItemClickListener {

    /**
     * Set to true by onEvent and cleared by the next onResume, which then skips one fetch. Because
     * the field is static, the flag is shared by every instance of this activity.
     */
    public static Boolean load = false;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FeedAdapter feedAdapter;
    private ProgressDialog dialog;
    private TextView mTitleText;
    private LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and unmutes the music stream. On M and later it goes through
        // adjustStreamVolume with no flags, so no volume UI is shown; older versions call
        // setStreamMute(false).
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
        }
        else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_hash_tag_wire);
        setNavigationItemIndex(2);

        mTitleText  =  findViewById( R.id.title_text );
        back = findViewById( R.id.iv_back_icon );

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition( R.anim.slide_in_left,R.anim.slide_out_right );
            }
        });

        mTitleText.setText(getIntent().getStringExtra("hash_tag"));
        // Registration makes onEvent(String) receive posted strings; onDestroy removes it, so
        // events stop once the activity is destroyed.
        EventBus.getDefault().register(this);

        // Must come before the first fetch, because the response handler sets the adapter on
        // mRecyclerView.
        initViews();
        dialog = new ProgressDialog(this);
        // onResume also runs after this and fetches again unless load is set. Every response
        // replaces the shown list instead of appending to it.
        getHashTagFeed();

        lockDrawer();

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition( R.anim.slide_in_left,R.anim.slide_out_right );
    }

    public void onPause() {
        super.onPause();
        // Undoes the Toro.register done in onResume, so registration tracks the visible period.
        Toro.unregister(mRecyclerView);
    }

    private void getHashTagFeed() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("user_id",getAppPref().getUserID());
        // Uses the same extra as the title, so the shown heading and the searched keyword always
        // match.
        params.put("keyword",getIntent().getStringExtra("hash_tag"));
        RetrofitConnection connection=new RetrofitConnection();
        connection.callWebService(this, WebserviceType.HASH_TAG_FEED,this,params,true);
    }

    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType)
    {
        // This activity is the listener only for HASH_TAG_FEED, so the cast assumes a Feed. Each
        // response replaces the adapter with a fresh one.
        Feed feed = (Feed) bean;
        feedAdapter = new FeedAdapter(this, this, feed.getData());
        mRecyclerView.setAdapter(feedAdapter);
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType)
    {
        // Shows the server's message from the failure bean; the current list stays as it is.
        Toast.makeText(this,bean.message,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        mRecyclerView = findViewById(R.id.rv_feed);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void onItemClick(View view, int position, String name)
    {}

    /**
     * Any posted String triggers a refetch, whatever its content. Setting load first makes the
     * following onResume skip its own fetch and reset the flag.
     */
    public void onEvent(String msg){
        HashTagActivity.load = true;
        getHashTagFeed();
    }

    public void onResume() {
        try {
            // The first resume after onCreate fetches again unless an event has already set load.
            if (!HashTagActivity.load) {
                getHashTagFeed();
            }
            else {
                HashTagActivity.load = false;
            }
            // Registration and super.onResume sit inside the try, so an exception from the fetch
            // is printed and both are skipped.
            Toro.register(mRecyclerView);
            super.onResume();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onCheck(int pos) {
        // feedAdapter is only assigned once a feed response arrives, so this must not be called
        // before then.
        feedAdapter.update(pos);
    }
}
