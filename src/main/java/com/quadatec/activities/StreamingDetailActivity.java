/*
 * Plays a live stream through the GoCoder player and shows a comment thread for the same broadcast
 * beside it. onCreate builds the views and fills the post header from the intent's FeedData. It
 * then reads the broadcast id into VIDEO_ID and, only when the SDK instance is present, configures
 * and starts playback and registers data-event listeners. Comment requests go through
 * RetrofitConnection with this activity as listener: the first load, a swipe or a posted comment
 * triggers GET_STREAMS_COMMENT, and its result replaces the list adapter. Deleting a comment uses
 * its own listener and removes the row from the current adapter, and onDestroy stops playback if
 * it is running.
 */
package com.quadatec.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadatec.R;
import com.quadatec.adapters.CurrentLiveListAdapter;
import com.quadatec.adapters.StreamCommentAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.StreamCommentOnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.StreamsCommentDataBean;
import com.quadatec.models.feed_data.FeedData;
import com.quadatec.models.my_folio.AllCommentData;
import com.quadatec.models.my_folio.StreamsCommentData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.data.WOWZDataEvent;
import com.lanteza.gocoder.sdk.api.data.WOWZDataMap;
import com.lanteza.gocoder.sdk.api.logging.WOWZLog;
import com.lanteza.gocoder.sdk.api.player.WOWZPlayerConfig;
import com.lanteza.gocoder.sdk.api.player.WOWZPlayerView;
import com.lanteza.gocoder.sdk.api.status.WOWZPlayerStatus;
import com.lanteza.gocoder.sdk.api.status.WOWZPlayerStatusCallback;
import com.lanteza.gocoder.sdk.support.status.WOWZStatus;
import com.lanteza.gocoder.sdk.support.status.WOWZStatusCallback;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StreamingDetailActivity extends BaseActivity implements WOWZPlayerStatusCallback, StreamCommentOnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnWebServiceCompleteListener {

    private FeedData feedData = null;
    private ImageView mBack, mPOstImage, mUserImage;
    private AppPreference mAppPref;
    private TextView mPOstname, mPostComment, mUsername, mPostTme, userName, title;
    /**
     * Reset to 0 before a comment is posted, and taken from the last loaded bean on refresh.
     */
    private Integer offset = 0;
    private EditText mAddComment;
    private StreamsCommentDataBean allCommentDataBean;
    private List<StreamsCommentData> allCommentList;
    private StreamCommentAdapter allCommentAdapter;
    private RecyclerView mCommentList;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AllCommentData allCommentData;

    private WOWZPlayerView mStreamPlayerView = null;
    private WOWZPlayerConfig mStreamPlayerConfig = null;

    /**
     * Overwritten in onCreate with the intent's BROADCAST_ID extra, which is null if that extra is
     * absent; it is sent as the BROADCAST_ID parameter of every comment request.
     */
    public String VIDEO_ID="wmmUrNfAs54";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streams_detail);
        // initViews must run before setUpUi, because it reads the FeedData extra that setUpUi
        // dereferences and binds the views that setUpUi fills.
        initViews();
        setUpUi();
        mStreamPlayerView = (WOWZPlayerView) findViewById(R.id.vwStreamPlayer);

        getIntent();
        // The first comment load queued in initViews runs from a posted Runnable after onCreate
        // returns, so it already sees this broadcast id.
        VIDEO_ID=getIntent().getStringExtra(CurrentLiveListAdapter.BROADCAST_ID);
        userName.setText(getIntent().getStringExtra("username"));
        title.setText(getIntent().getStringExtra("title"));
        // don't play the stream if the GoCoder SDK wasn't initialized
        if (sGoCoderSDK != null) {
            // set the packet threshold listener, optional but useful to capture buffer events
            mStreamPlayerView.setShowAllNotificationsWhenBelowThreshold(false);
            // The threshold is 20 packets, and the listener registered next only logs when the
            // packet count falls below it or rises above it.
            mStreamPlayerView.setMinimumPacketThreshold(20);
            mStreamPlayerView.registerPacketThresholdListener(new WOWZPlayerView.PacketThresholdChangeListener() {
                @Override
                public void packetsBelowMinimumThreshold(int threshold) {
                    WOWZLog.debug("Packets have fallen below threshold " + threshold + "... ");
                }

                @Override
                public void packetsAboveMinimumThreshold(int threshold) {
                    WOWZLog.debug("Packets have risen above threshold " + threshold + " ... ");
                }
            });

            // Select how the video content fills the player view bounds
            mStreamPlayerView.setScaleMode(2);

            // Audio and video are both on; RTMP host, application, stream name and port are set,
            // and HLS is enabled alongside them with a backup playlist URL.
            mStreamPlayerConfig = new WOWZPlayerConfig();
            mStreamPlayerConfig.setIsPlayback(true);
            mStreamPlayerConfig.setAudioEnabled(true);
            mStreamPlayerView.setVolume(4);
            mStreamPlayerConfig.setVideoEnabled(true);

            //RTMP
            mStreamPlayerConfig.setHostAddress("stream-host.example");
            mStreamPlayerConfig.setApplicationName("live");
            mStreamPlayerConfig.setStreamName("STREAM_NAME_PLACEHOLDER");
            mStreamPlayerConfig.setPortNumber(1935);

            // HLS
            mStreamPlayerConfig.setHLSEnabled(true);
            mStreamPlayerConfig.setHLSBackupURL("https://stream-host.example/hls/live/playlist.m3u8");

            new StatusCallback();
            // start playback with this activity receiving the player status callbacks
            mStreamPlayerView.play(mStreamPlayerConfig, this);

            // register an event listener for onClientConnected
            mStreamPlayerView.registerDataEventListener("onClientConnected", new WOWZDataEvent.EventListener() {
                @Override
                public WOWZDataMap onWZDataEvent(String eventName, WOWZDataMap eventData) {
                    WOWZLog.info("", "onClientConnected data event received:\n" + eventData.toString(true));
                    // use the activity's thread to post UI changes ...
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                    // return a message to the server
                    WOWZDataMap resultData = new WOWZDataMap();
                    // This is the only data-event listener that builds a reply map; the other
                    // three only log and return null.
                    resultData.put("greeting", "Hello New Client!");
                    return resultData;
                }
            });

            mStreamPlayerView.registerDataEventListener("onWowzaData", new WOWZDataEvent.EventListener() {
                @Override
                public WOWZDataMap onWZDataEvent(String eventName, WOWZDataMap eventData) {
                    // Falls back to an empty string when the payload is null, so the log line is
                    // still written.
                    WOWZLog.debug("onWZDataEvent -> " + "eventName " + eventName + " = " + (eventData != null ? eventData.toString() : ""));
                    return null;
                }
            });


            mStreamPlayerView.registerDataEventListener("onStatus", new WOWZDataEvent.EventListener() {
                @Override
                public WOWZDataMap onWZDataEvent(String eventName, WOWZDataMap eventData) {
                    if (eventData != null)
                        WOWZLog.debug("onWZDataEvent -> " + "eventName " + eventName + " = " + eventData.toString());

                    return null;
                }
            });
            // Add a listener to capture onTextData custom data events.
            mStreamPlayerView.registerDataEventListener("onTextData", new WOWZDataEvent.EventListener() {
                @Override
                public WOWZDataMap onWZDataEvent(String eventName, WOWZDataMap eventData) {
                    if (eventData != null) {
                        // Only the map's "text" entry is logged, and nothing is logged for a null
                        // payload.
                        WOWZLog.debug("onWZDataEvent -> " + eventName + " = " + eventData.get("text"));

                    }
                    return null;
                }
            });

        } else {
            // Alert the user that initialization failed
            Toast.makeText(this, WowzaGoCoder.getLastError().getErrorDescription(), Toast.LENGTH_SHORT).show();
        }



    }

    class StatusCallback implements WOWZStatusCallback {
        @Override
        public void onWZStatus(WOWZStatus wzStatus) {
        }

        @Override
        public void onWZError(WOWZStatus wzError) {

        }
    };




    @Override
    public AppPreference getAppPref() {
        // Created on first use and then cached, so each caller in this activity shares one
        // AppPreference instance.
        if (mAppPref == null)
            mAppPref = AppPreference.newInstance(this);

        return mAppPref;
    }

    /**
     * Requests the comment thread for VIDEO_ID; isLoading is passed straight to callWebService,
     * with false from the initial load and the swipe, and true from the reload after posting.
     */
    private void getAllCommentApi(boolean isLoading) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(CurrentLiveListAdapter.BROADCAST_ID, VIDEO_ID);

        new RetrofitConnection().callWebService(this, WebserviceType.GET_STREAMS_COMMENT, this, params, isLoading);
    }

    @Override
    protected void initViews() {
        // Read here because setUpUi, which runs next, needs it; a missing extra leaves feedData
        // null, and setUpUi's catch absorbs the resulting exception.
        feedData = (FeedData) getIntent().getSerializableExtra("selected_item");
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mBack = (ImageView) findViewById(R.id.cross_icon);
        mPOstImage = (ImageView) findViewById(R.id.iv_designer_image);
        mPOstname = (TextView) findViewById(R.id.tv_designer_name);
        userName = (TextView) findViewById(R.id.userName);
        title = (TextView) findViewById(R.id.title);
        mUsername = (TextView) findViewById(R.id.tv_designer_username);
        mPostComment = (TextView) findViewById(R.id.tv_post_cmt_btn);
        mPostTme = (TextView) findViewById(R.id.item_detail);
        mCommentList =  findViewById(R.id.rv_comments);
        mAddComment = findViewById(R.id.et_comment_box);
        mLayoutManager = new LinearLayoutManager(this);
        mCommentList.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mCommentList.addItemDecoration(dividerItemDecoration);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition has to follow finish so the slide animation is used
                // for closing instead of the default one.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        mPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click re-checks the trimmed text, so input made only of whitespace never
                // reaches addCommentAPI.
                String comment = mAddComment.getText().toString().trim();
                if (comment.length() > 0) {
                    offset = 0;
                    addCommentAPI(comment);

                }
            }
        });

        mAddComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The post button follows whether the trimmed text is non-empty; for example, "  "
                // disables it and " hi" enables it.
                if (s.toString().trim().length() > 0) {
                    mPostComment.setEnabled(true);
                } else {
                    mPostComment.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        // Posting defers the first load until after onCreate, and the spinner shown here is
        // cleared by onWebServiceComplete or onWebServiceFailure.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getAllCommentApi(false);
            }
        });


    }

    /**
     * Sends the broadcast id, the trimmed comment and the stored user id; on success,
     * onWebServiceComplete clears the box and reloads the thread.
     */
    private void addCommentAPI(String comment) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(CurrentLiveListAdapter.BROADCAST_ID, VIDEO_ID);
        params.put("comment", comment);
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.ADD_COMMENT_FOR_STREAM, this, params, true);
    }

    private void setUpUi() {
        // The first line that fails (a null extra, or an empty item or image list) jumps to the
        // catch, so the header fields after it stay unset and the failure is only logged.
        try {
            // The header image is the first image of the first item in the post's folio.
            MyUtility.getIconImageWithProgress(mPOstImage, "" + feedData.getFolio().getItems().get(0).getItemImage().get(0), null);
            mPOstname.setText(feedData.getPostTitle());
            mUsername.setText(feedData.getPostUsername());
            mPostTme.setText(MyUtility.getCreatedTime(feedData.getPostTimestamp()));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webService) {
        // The swipe spinner is stopped for both request types before their results are handled.
        mSwipeRefreshLayout.setRefreshing(false);
        // Only getAllCommentApi and addCommentAPI pass this activity as listener, so any type
        // other than ADD_COMMENT_FOR_STREAM is treated as the comment list.
        if (webService.equals(WebserviceType.ADD_COMMENT_FOR_STREAM)) {
            mAddComment.setText("");
           View view = StreamingDetailActivity.this.getCurrentFocus();
            if (view != null) {
                // The keyboard is hidden and an empty-string event is posted on the EventBus only
                // when some view holds focus; the reload below runs either way.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                Object event = "";
                EventBus.getDefault().post(event);
            }
            getAllCommentApi(true);
        } else {
            allCommentDataBean = (StreamsCommentDataBean) baseBean;
            allCommentList = allCommentDataBean.getData();
            // The list is reversed in place before a new adapter is built, so rows appear in the
            // opposite order to the response; each load replaces the adapter instead of updating
            // it.
            Collections.reverse(allCommentList);
            allCommentAdapter = new StreamCommentAdapter(this, this, allCommentList);
            mCommentList.setAdapter(allCommentAdapter);
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webService) {
        // After any failure, swipe-to-refresh stays enabled so the thread can be reloaded.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Opened only for the current user's own comments; Delete sends the request and closes the
     * sheet at once, without waiting for the server.
     */
    private void ShowDialog(StreamsCommentData allCommentData) {
        View view = getLayoutInflater().inflate(R.layout.delete_comment, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        TextView delete = view.findViewById(R.id.delete_profile);
        TextView edit = view.findViewById(R.id.edit_profile);
        TextView cancel = view.findViewById(R.id.btn_cancel);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment's getTime() value is what is sent as comment_id and later passed to
                // removeComment.
                deleteCommentApi(allCommentData.getTime());
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The comment is looked up by its id and removed only after the server reports success; a
     * failure leaves the list unchanged and shows the server's message.
     */
    private void deleteCommentApi(final String commentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("comment_id", commentId);

        // Because this request has its own listener, the activity's onWebServiceComplete never
        // sees DELETE_COMMENT_FOR_POST, and the thread is not reloaded after a delete.
        new RetrofitConnection().callWebService(this, WebserviceType.DELETE_COMMENT_FOR_POST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webService) {
                allCommentAdapter.removeComment(commentId);
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webService) {
                Toast.makeText(StreamingDetailActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }, params, true);
    }

    @Override
    public void onItemClick(View v, int position, StreamsCommentData allCommentData) {
        // A tap on someone else's comment does nothing; only a user-id match opens the delete
        // sheet.
        String userId = getAppPref().getUserID();

        if (userId.equals(allCommentData.getUserId())) {
            ShowDialog(allCommentData);
        }
    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onRefresh() {
        // Before a comment load has finished, allCommentDataBean is null and the first page is
        // asked for.
        offset = allCommentDataBean == null ? 0 : allCommentDataBean.getOffset();
        // The spinner started by the swipe is cleared in onWebServiceComplete or
        // onWebServiceFailure.
        getAllCommentApi(false);
    }

    @Override
    protected void onDestroy() {
        // Stop is called only while the view reports it is playing, which also covers the case
        // where the SDK instance was null and play was never called.
        if (mStreamPlayerView != null && mStreamPlayerView.isPlaying()) {
            mStreamPlayerView.stop();
        }
        super.onDestroy();
    }

    /**
     * These receive player status and errors for the play call in onCreate; both are ignored.
     */
    @Override
    public void onWZError(WOWZPlayerStatus wowzaPlayerStatus) {

    }

    @Override
    public void onWZStatus(WOWZPlayerStatus wowzaPlayerStatus) {

    }
}
