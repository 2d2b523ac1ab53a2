/*
 * The activity is its own listener for the player, for comment clicks and for the list and post
 * calls, while the delete call has a listener of its own. onCreate binds the views first, then
 * reads the intent and starts playback only when the SDK instance exists. Otherwise mStreamConfig
 * stays null, and the pause and resume handlers leave the player alone. Comments load once at
 * start and again after each successful post. A successful delete removes the row from the adapter
 * instead of reloading the list.
 */
package com.quadatec.wowza.player.config;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.logging.WOWZLog;
import com.lanteza.gocoder.sdk.api.player.WOWZPlayerConfig;
import com.lanteza.gocoder.sdk.api.player.WOWZPlayerView;
import com.lanteza.gocoder.sdk.api.status.WOWZPlayerStatus;
import com.lanteza.gocoder.sdk.api.status.WOWZPlayerStatusCallback;
import com.quadatec.R;
import com.quadatec.activities.BaseActivity;
import com.quadatec.adapters.CurrentLiveListAdapter;
import com.quadatec.adapters.StreamCommentAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.StreamCommentOnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.StreamsCommentDataBean;
import com.quadatec.models.my_folio.StreamsCommentData;
import com.quadatec.utils.MyUtility;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Plays a live stream with the GoCoder player and shows its comments. The live lists start it with
 * the stream's name ("name"), host (key Build.HOST), port ("port", a String), HLS url ("url") and
 * id (BROADCAST_ID); My Wire adds "username", "title" and the thumbnail ("image/*"). When the SDK
 * was not initialised (its licence refused) nothing plays and the SDK's error is shown. Comments
 * are listed, posted, and the user's own deleted as on the recorded-stream screen.
 */
public class PlayerActivity extends BaseActivity implements WOWZPlayerStatusCallback,
        StreamCommentOnItemClickListener, OnWebServiceCompleteListener {

    private WOWZPlayerView mStreamPlayerView;
    /**
     * Stays null when the SDK was not initialised; onPause and onResume test it to skip the
     * player.
     */
    private WOWZPlayerConfig mStreamConfig;
    /**
     * Keys every comment call; it is read from the intent under the same BROADCAST_ID key that the
     * requests use as the parameter name.
     */
    private String mBroadcastId;
    private RecyclerView mCommentList;
    private StreamCommentAdapter mCommentAdapter;
    private EditText mAddComment;
    /**
     * Set only when onPause stopped a configured player, so onResume restarts playback after such
     * a stop and not on the first resume after onCreate.
     */
    private boolean mStoppedOnPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Views are bound before the intent is read, because the play call and the comment
        // callbacks need mStreamPlayerView and mCommentList.
        initViews();

        mBroadcastId = getIntent().getStringExtra(CurrentLiveListAdapter.BROADCAST_ID);
        ((TextView) findViewById(R.id.tv_user_name)).setText(getIntent().getStringExtra("username"));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        MyUtility.getIconImageprofile((ImageView) findViewById(R.id.iv_user_image),
                getIntent().getStringExtra("image/*"), null);

        // sGoCoderSDK comes from BaseActivity; when it is null, the SDK's last error description
        // is shown for a long toast instead.
        if (sGoCoderSDK != null) {
            mStreamConfig = new WOWZPlayerConfig();
            mStreamConfig.setIsPlayback(true);
            mStreamConfig.setAudioEnabled(true);
            mStreamConfig.setVideoEnabled(true);
            // The host is read under the Build.HOST constant as its key, so a sender must put it
            // under that same constant.
            mStreamConfig.setHostAddress(getIntent().getStringExtra(Build.HOST));
            // The port arrives as a String and is parsed here, so "443" gives 443; a missing or
            // non-numeric extra makes parseInt throw.
            mStreamConfig.setPortNumber(Integer.parseInt(getIntent().getStringExtra("port")));
            mStreamConfig.setStreamName(getIntent().getStringExtra("name"));
            // HLS is switched on, with the url extra as its backup address next to the host, port
            // and stream name.
            mStreamConfig.setHLSEnabled(true);
            mStreamConfig.setHLSBackupURL(getIntent().getStringExtra("url"));
            // Passing this activity routes player status changes and errors to onWZStatus and
            // onWZError.
            mStreamPlayerView.play(mStreamConfig, this);
        } else {
            Toast.makeText(this, WowzaGoCoder.getLastError().getErrorDescription(), Toast.LENGTH_LONG).show();
        }

        // Comments load whether or not playback started, so they appear even without the SDK.
        getAllCommentApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before playing, so a second resume without a pause in between does not
        // start the player again.
        if (mStoppedOnPause && mStreamConfig != null) {
            mStoppedOnPause = false;
            mStreamPlayerView.play(mStreamConfig, this);
        }
    }

    @Override
    protected void onPause() {
        // The player is stopped on every pause and the stop is recorded, so onResume can restart
        // it with the same config.
        if (mStreamConfig != null) {
            mStreamPlayerView.stop();
            mStoppedOnPause = true;
        }
        super.onPause();
    }

    @Override
    protected void initViews() {
        mStreamPlayerView = findViewById(R.id.vwStreamPlayer);
        mCommentList = findViewById(R.id.rv_comments);
        mCommentList.setLayoutManager(new LinearLayoutManager(this));
        mAddComment = findViewById(R.id.et_comment_box);

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_post_cmt_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = mAddComment.getText().toString().trim();
                // Only non-empty trimmed text is posted; the box is cleared later, and only once
                // the server accepts the comment.
                if (comment.length() > 0)
                    addCommentApi(comment);
            }
        });
    }

    @Override
    protected void initManagers() {

    }

    private void getAllCommentApi() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(CurrentLiveListAdapter.BROADCAST_ID, mBroadcastId);
        new RetrofitConnection().callWebService(this, WebserviceType.GET_STREAMS_COMMENT, this, params, false);
    }

    private void addCommentApi(String comment) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(CurrentLiveListAdapter.BROADCAST_ID, mBroadcastId);
        params.put("comment", comment);
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.ADD_COMMENT_FOR_STREAM, this, params, true);
    }

    /** A new comment reloads the list; the list is shown oldest first. */
    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        // Only the post and list calls report to this listener, so any type other than a post is
        // read as the list answer.
        if (type == WebserviceType.ADD_COMMENT_FOR_STREAM) {
            mAddComment.setText("");
            MyUtility.hideKeyboard(this);
            getAllCommentApi();
        } else {
            List<StreamsCommentData> comments = ((StreamsCommentDataBean) baseBean).getData();
            // Reverses the answer's list in place before it goes to a fresh adapter, e.g. [c3, c2,
            // c1] becomes [c1, c2, c3].
            Collections.reverse(comments);
            mCommentAdapter = new StreamCommentAdapter(this, this, comments);
            mCommentList.setAdapter(mCommentAdapter);
            // Brings the last row of the reversed list, the first item in the server's answer,
            // into view.
            mCommentList.scrollToPosition(mCommentAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
        // A failed list load stays silent; only a failed post shows the server's message.
        if (type == WebserviceType.ADD_COMMENT_FOR_STREAM)
            Toast.makeText(this, baseBean.message, Toast.LENGTH_SHORT).show();
    }

    /** Only the author of a comment gets the sheet to delete it. */
    @Override
    public void onItemClick(View view, final int position, final StreamsCommentData comment) {
        if (!getAppPref().getUserID().equals(comment.getUserId()))
            return;
        View sheet = getLayoutInflater().inflate(R.layout.delete_comment, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(sheet);
        sheet.findViewById(R.id.delete_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The comment's time is passed as its id; the list is not reloaded, and the row is
                // removed only once the server agrees.
                deleteCommentApi(comment.getTime());
            }
        });
        sheet.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The server takes a stream comment's time as its id, as on the other stream screens. */
    private void deleteCommentApi(String commentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("comment_id", commentId);
        new RetrofitConnection().callWebService(this, WebserviceType.DELETE_COMMENT_FOR_POST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                // The adapter exists here, because a row can only be clicked after a list answer
                // has created it.
                mCommentAdapter.removeComment(commentId);
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                Toast.makeText(PlayerActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }, params, true);
    }

    @Override
    public void onWZStatus(WOWZPlayerStatus status) {
        // Player status is only logged; nothing on screen reacts to it.
        WOWZLog.debug("PlayerActivity : onWZStatus : " + status);
    }

    @Override
    public void onWZError(WOWZPlayerStatus status) {
        // Player errors are only logged, so a failed playback leaves the screen as it is, with the
        // comments still usable.
        WOWZLog.debug("PlayerActivity : onWZError : " + status);
    }
}
