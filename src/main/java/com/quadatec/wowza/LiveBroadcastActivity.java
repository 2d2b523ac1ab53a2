/*
 * Chains four web calls, each started from the success callback of the one before. The add call
 * yields the stream id, go-live opens a cancellable wait dialog, and the status check reposts
 * itself on a main-thread handler until the answer reads started. The stream lookup then stores
 * the connection details and starts the camera screen. The wait dialog also acts as a shared flag:
 * polling and the lookup stop once it is no longer showing. All four calls use the Listener base,
 * so a failure at any step dismisses the dialog and shows the server's message.
 */
package com.quadatec.wowza;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quadatec.R;
import com.quadatec.activities.BaseActivity;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.DataItem;
import com.quadatec.models.LiveStreamsData;
import com.quadatec.models.SourceConnectionInformation;
import com.quadatec.models.feed_data.LiveStreams;
import com.quadatec.models.feed_data.LiveStreamsStatusData;
import com.quadatec.wowza.player.config.CameraActivity;

import java.util.HashMap;

/**
 * The drawer's "Go live": asks for the camera and microphone, takes a title (an empty one is
 * refused), registers the stream with the server (ADD_LIVE_STREAMS, then GO_LIVE), waits until the
 * server reports it started (GET_STATUS every 10 seconds) and then opens the broadcast camera with
 * the stream's connection details, as the Go Live story of My Wire does.
 */
public class LiveBroadcastActivity extends BaseActivity {

    /**
     * Request code for both permission prompts; this class handles no permission result, so
     * hasPermissions is checked again when Go live is tapped.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * Delay in milliseconds between status checks; each one is scheduled 10 seconds after the
     * previous answer arrives, not on a fixed clock.
     */
    private static final long STATUS_INTERVAL = 10000;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private EditText mTitle;
    private ProgressDialog mProgress;
    /**
     * Holds pending status checks; clearing all its callbacks, on cancel or destroy, drops any
     * check still waiting.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_broadcast);
        initViews();
        // Asks up front, before a title is typed; a refusal is not fatal because the click handler
        // asks again.
        if (!hasPermissions())
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
    }

    @Override
    protected void initViews() {
        mTitle = findViewById(R.id.et_input);
        findViewById(R.id.go_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mTitle.getText().toString().trim();
                // Permissions are checked before the title, so while camera or microphone is
                // missing the user is prompted again and an empty title is not flagged yet.
                if (!hasPermissions()) {
                    ActivityCompat.requestPermissions(LiveBroadcastActivity.this, PERMISSIONS, REQUEST_PERMISSIONS);
                } else if (title.isEmpty()) {
                    mTitle.setError(getString(R.string.please_enter_video_title));
                    mTitle.requestFocus();
                } else {
                    mTitle.setError(null);
                    // Clears any earlier error mark and starts the chain with the trimmed title,
                    // so "  Show  " is sent as "Show".
                    addLiveStream(title);
                }
            }
        });
    }

    @Override
    protected void initManagers() {

    }

    /**
     * Returns false at the first permission not granted; true needs both CAMERA and RECORD_AUDIO.
     */
    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private void addLiveStream(String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.ADD_LIVE_STREAMS, new Listener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                // The id from the add answer keys every later step: go-live, each status check and
                // the stream lookup.
                goLive(((LiveStreams) baseBean).getData().getId());
            }
        }, params, true);
    }

    private void goLive(final String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.GO_LIVE, new Listener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                // A new dialog is made on each go-live success; the status and lookup callbacks
                // check that it is still showing before acting.
                mProgress = new ProgressDialog(LiveBroadcastActivity.this);
                mProgress.setMessage(getString(R.string.establishing_connection));
                // Cancelling the wait stops the status polling.
                mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                });
                mProgress.show();
                // The first check runs at once; later ones are scheduled only from the previous
                // answer, so each check waits for the one before.
                checkStatus(id);
            }
        }, params, true);
    }

    /** Asks for the stream's state until the server reports it started. */
    private void checkStatus(final String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        new RetrofitConnection().callWebService(this, WebserviceType.GET_STATUS, new Listener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                // A dismissed or cancelled dialog means the wait was abandoned or a call failed,
                // so the answer is dropped and no further check is scheduled.
                if (mProgress == null || !mProgress.isShowing())
                    return;
                // The status answer carries the state in its data's id field; the match ignores
                // case, so "Started" counts too.
                if ("started".equalsIgnoreCase(((LiveStreamsStatusData) baseBean).getData().getId())) {
                    openCamera(id);
                } else {
                    // Any other state schedules the next check STATUS_INTERVAL later on the main
                    // looper.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkStatus(id);
                        }
                    }, STATUS_INTERVAL);
                }
            }
        }, params, false);
    }

    /** Finds the started stream among the user's streams and hands it to the broadcast camera. */
    private void openCamera(final String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.MY_LIVE_STREAMS, new Listener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                if (mProgress == null || !mProgress.isShowing())
                    return;
                // The lookup lists all of the user's streams; the one whose id equals the started
                // id supplies the connection details.
                for (DataItem stream : ((LiveStreamsData) baseBean).getData()) {
                    if (id.equals(stream.getId())) {
                        // CameraActivity reads the connection from these preference keys.
                        SourceConnectionInformation source = stream.getSourceConnectionInformation();
                        String[] server = source.getPrimaryServer().split("/");
                        getAppPref().setStringValue("host_name", server[2]);
                        getAppPref().setStringValue("port_number", source.getHostPort());
                        getAppPref().setStringValue("app_name", server[3]);
                        getAppPref().setStringValue("username", source.getUsername());
                        getAppPref().setStringValue("password", source.getPassword());
                        getAppPref().setStringValue("stream_name", source.getStreamName());

                        // The wait ends here, and this screen is replaced by the camera screen,
                        // which also receives the matched stream as selected_item.
                        mProgress.dismiss();
                        Intent intent = new Intent(LiveBroadcastActivity.this, CameraActivity.class);
                        Bundle args = new Bundle();
                        args.putSerializable("selected_item", stream);
                        intent.putExtras(args);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, params, false);
    }

    @Override
    protected void onDestroy() {
        // Drops any status check still waiting, so no request starts after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** A failed call closes the wait and shows the server's message. */
    private abstract class Listener implements OnWebServiceCompleteListener {
        @Override
        public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
            // The dialog does not exist yet when the add or go-live call fails, hence the null
            // check.
            if (mProgress != null)
                mProgress.dismiss();
            Toast.makeText(LiveBroadcastActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
        }
    }
}
