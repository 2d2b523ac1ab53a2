/*
 * Shows the user's feed as a paged vertical list, with a horizontal row of live streams above it
 * headed by a "Go Live" item when the server's app settings enable it. Feed pages are requested by
 * offset when either the inner list or the enclosing NestedScrollView reaches its end, and the
 * loading flag keeps one request in flight. Tapping a started stream opens the live player, while
 * a stopped stream with a stored video opens the video player. Tapping "Go Live" runs a chain of
 * camera permission, audio permission and a title dialog. It then creates the stream, starts it,
 * fetches the user's own streams and polls the status until it reads started. At that point the
 * connection settings are saved to preferences and the camera screen opens.
 */
package com.quadatec.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.CurrentLiveListAdapter;
import com.quadatec.adapters.FeedAdapter;
import com.quadatec.adapters.LiveStoriesAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.AppSettingsBean;
import com.quadatec.models.BaseBean;
import com.quadatec.models.DataItem;
import com.quadatec.models.LiveStreamsData;
import com.quadatec.models.SourceConnectionInformation;
import com.quadatec.models.feed_data.Feed;
import com.quadatec.models.feed_data.FeedData;
import com.quadatec.models.feed_data.LiveStreams;
import com.quadatec.models.feed_data.LiveStreamsStatusData;
import com.quadatec.utils.AppPreference;
import com.quadatec.wowza.player.config.CameraActivity;
import com.quadatec.wowza.player.config.PlayerActivity;

import de.greenrobot.event.EventBus;

import im.ene.toro.Toro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click listener for the toolbar icons and as the listener for feed requests,
 * while every other request passes its own anonymous listener.
 */
public class MyWireActivity extends BottomBaseActivityWithNavigationDrawer implements View.OnClickListener, OnWebServiceCompleteListener, OnItemClickListener {

    /**
     * Request code for every call to requestForPermission, which this class only makes for the
     * camera, so a result with this code continues to the audio step.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Request code for the audio request; a single granted result with this code opens the title
     * dialog.
     */
    private static final int REQUEST_AUDIO_PERMISSION_RESULT = 2;
    private TextView mTitleText;
    private ImageView mBurgerIcon;
    private ImageView mAddFolioIcon;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private FeedAdapter feedAdapter;
    /**
     * Scratch values rewritten on each downward scroll of the feed list and compared to decide
     * whether its end is reached.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Static, so it is shared by every instance. onEvent sets it so that the next onResume skips
     * its offset reset and first-page reload, and onResume then clears it again.
     */
    public static Boolean load = false;
    /**
     * Paging cursor sent with each feed request. At 0 the response replaces the adapter, otherwise
     * it is appended, and after each response it takes the offset the server returns.
     */
    private int offset = 0;
    /**
     * Starts true so that the first time an end is reached, a page can be requested.
     */
    private boolean loading = true;
    private List<FeedData> feedDataList = new ArrayList<>();
    private RecyclerView mRecyclerViewStories;
    private LiveStoriesAdapter liveStoriesAdapter;
    /**
     * Holds the most recent list from ALL_LIVE_STREAMS or MY_LIVE_STREAMS. Each response replaces
     * it, and callLiveActivity reads whichever list arrived last.
     */
    private List<DataItem> liveStreamData = new ArrayList<>();
    ArrayList

            personNames = new ArrayList<>(Arrays.asList("Go Live"));
    /**
     * Poller created by startTimer; it is cancelled when the status reads started and again in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Delays the start of polling; onDestroy removes its pending callbacks.
     */
    private final Handler statusHandler = new Handler();
    /**
     * Response of ADD_LIVE_STREAMS, whose id is passed through the rest of the go-live chain.
     */
    private LiveStreams getLiveStreams;
    /**
     * Progress dialog shown while a started stream waits for its status; it is created in onCreate
     * before any callback that uses it can run.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Unmutes the music stream before the screen is built, using ADJUST_UNMUTE from API 23 and
        // setStreamMute on older versions.
        AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }

        super.onCreate(savedInstanceState);
        // The layout must be set here, before show() and the findViewById calls below look up its
        // views.
        setMyContentView(R.layout.activity_my_wire);
        setNavigationItemIndex(2);
        show();
        mRecyclerViewStories = findViewById(R.id.stories_rv);

        Toolbar toolbar = findViewById(R.id.tb_home);
        mTitleText = toolbar.findViewById(R.id.title_text);
        mBurgerIcon = toolbar.findViewById(R.id.iv_burger_icon);
        mAddFolioIcon = toolbar.findViewById(R.id.add_folio);


        mBurgerIcon.setOnClickListener(this);
        mAddFolioIcon.setOnClickListener(this);
        mTitleText.setText(R.string.my_wire);
        // Registers with EventBus so that posted String events reach onEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Must run in onCreate, because onResume, which follows it, hands mRecyclerView to
        // Toro.register and loads the first page into it.
        initViews();
        dialog = new ProgressDialog(this);

        checkLIveStreamAvailable();


    }

    /**
     * Asks GET_APP_SETTINGS about this user. Only when showLiveStreaming is the string "1" does it
     * show the stories row and load it; any other value hides the row.
     */
    private void checkLIveStreamAvailable() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(MyWireActivity.this, WebserviceType.GET_APP_SETTINGS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean obj, WebserviceType webServiceType) {
                AppSettingsBean liveStreamsData = (AppSettingsBean) obj;
                if (liveStreamsData.getData().getShowLiveStreaming().equals("1")) {
                    mRecyclerViewStories.setVisibility(View.VISIBLE);

                    getLiveStreams();
                } else {
                    mRecyclerViewStories.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean obj, WebserviceType webServiceType) {
                HashMap<String, String> params = new HashMap<>();

            }
        }, params, false);
    }

    /**
     * Builds a new horizontal adapter each time streams load. The click callback maps adapter
     * position p to stream p - 1, so tapping position 3 reads stream index 2.
     */
    private void setupStories(List<DataItem> liveStreamData) {
        mRecyclerViewStories.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewStories.setLayoutManager(horizontalLayoutManagaer);

        liveStoriesAdapter = new LiveStoriesAdapter(this, liveStreamData, new OnClickPagerListener() {
            @Override
            public void goToSpecific(int positionToGo) {
                // position 0 is the "Go Live" item, the streams follow it
                if (positionToGo == 0) {
                    requestForCameraPermission();
                } else {

                    // Status is compared ignoring case. "Started" opens the live player, and
                    // "Stopped" with videoStored "1" opens the stored video. Every other
                    // combination only shows a toast.
                    if (liveStreamData.get(positionToGo - 1).getStatus().equalsIgnoreCase("Started")) {

                        String[] hostUsername = (liveStreamData.get(positionToGo - 1).getSourceConnectionInformation().getPrimaryServer()).split("/");

                        Intent intent = new Intent(MyWireActivity.this,
                                PlayerActivity.class);
                        intent.putExtra("name", liveStreamData.get(positionToGo - 1).getSourceConnectionInformation().getStreamName());
                        intent.putExtra(Build.HOST, hostUsername[3]);
                        intent.putExtra("port", liveStreamData.get(positionToGo - 1).getSourceConnectionInformation().getHostPort());
                        intent.putExtra("url", liveStreamData.get(positionToGo - 1).getPlayerHlsPlaybackUrl());
                        intent.putExtra(CurrentLiveListAdapter.BROADCAST_ID, liveStreamData.get(positionToGo - 1).getId());
                        intent.putExtra("username", liveStreamData.get(positionToGo - 1).getUsername());
                        intent.putExtra("image/*", liveStreamData.get(positionToGo - 1).getThumb());
                        intent.putExtra("title", liveStreamData.get(positionToGo - 1).getTitle());
                        startActivity(intent);
                    } else if (liveStreamData.get(positionToGo - 1).getStatus().equalsIgnoreCase("Stopped") && liveStreamData.get(positionToGo - 1).getVideoStored().equals("1")) {
                        Intent intent = new Intent(MyWireActivity.this, VideoPlayerActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra(CurrentLiveListAdapter.BROADCAST_ID, liveStreamData.get(positionToGo - 1).getId());
                        intent.putExtra("username", liveStreamData.get(positionToGo - 1).getUsername());
                        intent.putExtra("url", liveStreamData.get(positionToGo - 1).getThumb());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MyWireActivity.this, "Live video not available!", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        // Posted to the scroll view's queue so that the jump to the top runs after pending layout
        // work.
        NestedScrollView scrollView = findViewById(R.id.nested);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });


        mRecyclerViewStories.setAdapter(liveStoriesAdapter);

    }

    /**
     * Keeps the overlay visible until the user taps it once. That tap hides it and records
     * setWireCheck, so later launches start with the overlay invisible.
     */
    private void show() {

        RelativeLayout btOverlay = findViewById(R.id.overlay_swipe);
        if (!getAppPref().getWireCheck()) {
            btOverlay.setVisibility(View.VISIBLE);
        } else {
            btOverlay.setVisibility(View.INVISIBLE);
        }
        btOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btOverlay.setVisibility(View.GONE);
                getAppPref().setWireCheck();
            }
        });

    }

    /**
     * Both icons are wired in onCreate. add_folio opens NewPostActivity only for a signed-in user,
     * and otherwise shows a dialog that can only be closed with its Ok button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_burger_icon:
                openCloseNavigationDrawer();
                break;
            case R.id.add_folio:
                if (getAppPref().isUserLogin()) {
                    startActivity(new Intent(this, NewPostActivity.class));
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("You are not sign in")
                            .setMessage("Please sign into your account")
                            .setCancelable(false)
                            .setNegativeButton("Ok", null)
                            .show();
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the slide animation before super.onBackPressed finishes the screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with Toro.register in onResume, so the list is registered only while the screen is
        // in the foreground.
        Toro.unregister(mRecyclerView);
    }

    /**
     * Requests the page at the current offset for this user. The result arrives in this activity's
     * onWebServiceComplete or onWebServiceFailure.
     */
    private void getFeedData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("offset", offset);
        new RetrofitConnection().callWebService(MyWireActivity.this, WebserviceType.GET_FEED, MyWireActivity.this, params, true);
    }

    /**
     * Receives feed responses only, since every other request brings its own listener. At offset
     * 0, as after each normal resume, a new adapter replaces the list; otherwise the page is
     * appended. The server's offset becomes the next cursor, and loading is set again so the next
     * end can request more.
     */
    @Override
    public void onWebServiceComplete(BaseBean obj, WebserviceType webServiceType) {
        Feed feed = (Feed) obj;

        if (offset == 0) {
            feedAdapter = new FeedAdapter(this, this, feed.getData());
            mRecyclerView.setAdapter(feedAdapter);
        } else {
            feedAdapter.addData(feed.getData());
        }
        offset = feed.getOffset();
        loading = true;
    }

    @Override
    public void onWebServiceFailure(BaseBean obj, WebserviceType webServiceType) {
        // Re-enables loading so that a later scroll to the end can retry, and shows the server's
        // message.
        loading = true;
        Toast.makeText(this, obj.message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Sets up the feed list and two paging triggers: the list's own scroll listener and the outer
     * NestedScrollView's. Both share the loading flag, so only one of them can start a request at
     * a time.
     */
    @Override
    protected void initViews() {
        final NestedScrollView nestedScrollView = findViewById(R.id.nested);
        mRecyclerView = findViewById(R.id.rv_feed);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the feed, which is
        // why the outer listener below also triggers paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls count. For example, 5 visible children from position 15
                // out of 20 items gives 5 + 15 >= 20, which requests the next page.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    // The loading flag lets only one page request run at a time. It is cleared
                    // before the call and set again in onWebServiceComplete or on a failure.
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            getFeedData();

                        }
                    }
                }

            }
        });

        // Fires when scrollY reaches the last child's height minus the viewport height while
        // moving down. With content 3000 px tall in a 1200 px view, it fires at scrollY 1800 or
        // more.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // getChildAt returns null for an out-of-range index, so a scroll view with no children
            // does nothing here.
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                        scrollY > oldScrollY) {

//                code to fetch more data for endless scrolling
                    if (loading) {
                        loading = false;
                        getFeedData();
                    }
                }
            }
        });
    }

    /**
     * Called by EventBus for any String posted on the default bus. It fetches the page at the
     * current offset and sets load so that the next onResume does not reset the offset and reload.
     */
    public void onEvent(String event) {
        load = true;
        getFeedData();
    }

    @Override
    public void onResume() {
        // Normally resets the offset to 0 and reloads, which rebuilds the adapter. When onEvent
        // has set load, that reload is skipped once and the flag is cleared. Any exception thrown
        // here, including from super.onResume, is only printed.
        try {
            if (!load) {
                offset = 0;
                getFeedData();
            } else {
                load = false;
            }
            Toro.register(mRecyclerView);
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the delayed polling start and cancels the poller so that neither keeps running
        // after the screen is destroyed.
        EventBus.getDefault().unregister(this);
        statusHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position, String object) {

    }

    /**
     * Forwards to feedAdapter.update, so it needs a feed response to have arrived first; before
     * that feedAdapter is null.
     */
    public void onCheck(int position) {

        feedAdapter.update(position);

    }

    /**
     * Last step of the permission chain. A non-empty title closes the dialog and starts
     * addLiveStreams; an empty one shows an inline error and keeps the dialog open.
     */
    private void setVideoTitle() {
        View promptsView = LayoutInflater.from(this).inflate(R.layout.live_title_dialog, null);

        final Dialog alertDialog = new Dialog(this);
        TextView btnSend = promptsView.findViewById(R.id.reset);
        TextView btnCancel = promptsView.findViewById(R.id.cancel);
        alertDialog.setTitle(getString(R.string.reset_password));
        EditText input = promptsView.findViewById(R.id.et_input);
        alertDialog.setContentView(promptsView);
        alertDialog.setCancelable(false);
        alertDialog.show();

        btnSend.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             // Holds the typed title, which is sent as the stream
                                             // title.
                                             String email = input.getText().toString();
                                             if (!email.isEmpty()) {
                                                 input.setError(null);
                                                 alertDialog.dismiss();

                                                 addLiveStreams(email);

                                             } else {
                                                 input.setError("Please enter video title!");
                                                 input.requestFocus();
                                             }
                                         }
                                     }
        );
        btnCancel.setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View view) {
                                           alertDialog.dismiss();
                                       }
                                   }

        );

        alertDialog.show();
    }

    /**
     * Loads every live stream for the stories row, replaces liveStreamData with the result and
     * rebuilds the row. A failure leaves the row as it was.
     */
    private void getLiveStreams() {


        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(MyWireActivity.this, WebserviceType.ALL_LIVE_STREAMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean obj, WebserviceType webServiceType) {
                LiveStreamsData liveStreamsData = (LiveStreamsData) obj;


                liveStreamData = liveStreamsData.getData();

                setupStories(liveStreamData);
            }

            @Override
            public void onWebServiceFailure(BaseBean obj, WebserviceType webServiceType) {

            }
        }, params, true);
    }

    /**
     * First of three chained requests: ADD_LIVE_STREAMS, then GO_LIVE with the new id, then
     * MY_LIVE_STREAMS. Each step starts only from the previous step's success callback, so any
     * failure ends the chain without a message.
     */
    private void addLiveStreams(String email) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", email);
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(MyWireActivity.this, WebserviceType.ADD_LIVE_STREAMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean obj, WebserviceType webServiceType) {
                getLiveStreams = (LiveStreams) obj;

                goLiveStreams(getLiveStreams.getData().getId());

            }

            @Override
            public void onWebServiceFailure(BaseBean obj, WebserviceType webServiceType) {

            }
        }, params, true);
    }

    /**
     * Starts the stream created by addLiveStreams and, on success, passes the same id on to fetch
     * the user's own streams.
     */
    private void goLiveStreams(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(MyWireActivity.this, WebserviceType.GO_LIVE, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean obj, WebserviceType webServiceType) {

                getLiveStreams(id);

            }

            @Override
            public void onWebServiceFailure(BaseBean obj, WebserviceType webServiceType) {

            }
        }, params, true);
    }

    /**
     * Overload that carries the new stream's id for polling. It replaces liveStreamData with the
     * user's own streams. If that list is non-empty, it shows a progress dialog that cannot be
     * cancelled and waits 15000 ms before polling starts; an empty list ends the flow.
     */
    private void getLiveStreams(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(MyWireActivity.this, WebserviceType.MY_LIVE_STREAMS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean obj, WebserviceType webServiceType) {
                LiveStreamsData liveStreamsData = (LiveStreamsData) obj;

                liveStreamData = liveStreamsData.getData();
                if (liveStreamData.size() > 0) {
                    dialog.setMessage("Establishing connection. Please hang tight. This can take up to 30 seconds");
                    dialog.setCancelable(false);
                    dialog.show();
                    statusHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startTimer(id);
                        }
                    }, 15000);

                }

            }

            @Override
            public void onWebServiceFailure(BaseBean obj, WebserviceType webServiceType) {

            }
        }, params, true);
    }

    // polls the stream status every 10 seconds for up to 5 minutes
    private void startTimer(String id) {


        // CountDownTimer calls onTick right after start, so the first status request goes out as
        // soon as the 15 second delay ends.
        countDownTimer = new CountDownTimer(300000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getStatus(id);
            }

            @Override
            public void onFinish() {

            }
        }.start();

    }

    /**
     * When the response's id field equals "started" ignoring case, opens the camera with
     * liveStreamData, then stops polling and closes the dialog. An unexpected response type or a
     * null field is caught and printed. A failed request closes the dialog, but the timer keeps
     * polling.
     */
    private void getStatus(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        new RetrofitConnection().callWebService(MyWireActivity.this, WebserviceType.GET_STATUS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean obj, WebserviceType webServiceType) {

                try {
                    LiveStreamsStatusData data = (LiveStreamsStatusData) obj;

                    if (data.getData().getId().equalsIgnoreCase("started")) {
                        callLiveActivity(liveStreamData);
                        countDownTimer.cancel();
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onWebServiceFailure(BaseBean obj, WebserviceType webServiceType) {
                dialog.cancel();
            }
        }, params, false);
    }

    /**
     * Uses only the first stream of the list, which here comes from MY_LIVE_STREAMS, and saves its
     * connection settings to preferences before launching CameraActivity.
     */
    private void callLiveActivity(List<DataItem> stories) {
        SourceConnectionInformation source = stories.get(0).getSourceConnectionInformation();
        String[] hostUsername = (source.getPrimaryServer()).split("/");
        for (String item : hostUsername) {
            System.out.println("item = " + item);
        }

        AppPreference.newInstance(MyWireActivity.this).setStringValue("host_name", hostUsername[2]);
        // The port is stored as a string by concatenating it with an empty string.
        AppPreference.newInstance(MyWireActivity.this).setStringValue("port_number", "" + source.getHostPort());
        AppPreference.newInstance(MyWireActivity.this).setStringValue("app_name", hostUsername[3]);
        AppPreference.newInstance(MyWireActivity.this).setStringValue("username", source.getUsername());
        AppPreference.newInstance(MyWireActivity.this).setStringValue("password", source.getPassword());
        AppPreference.newInstance(MyWireActivity.this).setStringValue("stream_name", source.getStreamName());

        Intent intent = new Intent(MyWireActivity.this,
                CameraActivity.class);

        Bundle args = new Bundle();
        // Also passes the first stream itself as a Serializable extra under selected_item.
        args.putSerializable("selected_item", stories.get(0));
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * Entry point of the "Go Live" flow. If the camera is already granted, it goes straight to the
     * audio step; otherwise it shows a rationale dialog or requests directly, and
     * onRequestPermissionsResult continues from the grant.
     */
    public void requestForCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionRationaleDialog("Camera Permissions Required!", Manifest.permission.CAMERA);

            } else {
                requestForPermission(Manifest.permission.CAMERA);
            }
        } else
            requestForAudioPermission();
    }

    /**
     * Ok requests the permission again; cancel ends the flow.
     */
    private void showPermissionRationaleDialog(String message, final String permission) {

        new android.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestForPermission(permission);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();

    }

    private void requestForPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CAMERA_PERMISSION);

    }

    /**
     * Only a single granted result continues: a camera grant moves on to audio, and an audio grant
     * opens the title dialog. A denial ends the flow without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length == 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED)
                    requestForAudioPermission();
                break;

            case REQUEST_AUDIO_PERMISSION_RESULT:
                if (grantResults.length == 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED)
                    setVideoTitle();
                break;
        }

    }

    /**
     * Below API 23 permissions are granted at install, so the title dialog opens directly. On
     * newer versions the rationale toast only informs, and the request is made either way.
     */
    private void requestForAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED) {
                setVideoTitle();
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
                    Toast.makeText(this, "App required access to audio", Toast.LENGTH_SHORT).show();
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION_RESULT);
            }
        } else {
            setVideoTitle();
        }
    }
}
