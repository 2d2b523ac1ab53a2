/*
 * Plays a stored recording and shows its comment thread below the player. onCreate wires the
 * views, starts a comment load once the swipe layout is laid out, and requests the recording
 * through GET_RECORDINGS with its own listener, which starts MKPlayer on the download URL. Posting
 * comments, listing them and pull-to-refresh share this activity as listener, so
 * onWebServiceComplete branches on the request type. Deletion uses a separate listener and removes
 * the row from the adapter by the comment's time value. The player is stopped in onPause and
 * restarted in onResume.
 */
package com.quadatec.activities;

import static com.quadatec.http.WebserviceType.ADD_COMMENT_FOR_STREAM;
import static com.quadatec.http.WebserviceType.DELETE_COMMENT_FOR_POST;
import static com.quadatec.http.WebserviceType.GET_RECORDINGS;
import static com.quadatec.http.WebserviceType.GET_STREAMS_COMMENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.quadatec.models.GetStoredVideo;
import com.quadatec.models.StoredVideo;
import com.quadatec.models.StreamsCommentDataBean;
import com.quadatec.models.my_folio.StreamsCommentData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.khizar1556.mkvideoplayer.MKPlayer;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VideoPlayerActivity extends AppCompatActivity implements StreamCommentOnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, OnWebServiceCompleteListener {

    private static final String TAG = "VideoPlayerActivity";
    /**
     * Holds the broadcast id from the intent; it is sent as the recording's "id" and as the key of
     * the comment thread.
     */
    public String VIDEO_ID = "";
    /**
     * Reset to 0 before each post and set from the last comment response on pull-to-refresh.
     */
    private Integer offset = 0;
    private RecyclerView mCommentList;
    private StreamCommentAdapter allCommentAdapter;
    private List<StreamsCommentData> allCommentList;
    private LinearLayoutManager mLayoutManager;
    private StreamsCommentDataBean allCommentDataBean;
    private TextView mTitle;
    private EditText mAddComment;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mPostComment;
    private ImageView mUserImage;
    private TextView mUserName;
    private AppPreference mAppPref;
    /**
     * Stays null until the end of onCreate; onPause and onResume check it before use.
     */
    private MKPlayer mkplayer = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        TextView mClose = findViewById(R.id.tv_close);
        mUserImage = findViewById(R.id.iv_user_image);
        mUserName = findViewById(R.id.tv_user_name);
        mTitle = findViewById(R.id.tv_title);

        mCommentList = findViewById(R.id.rv_comments);
        mPostComment = findViewById(R.id.tv_post_cmt_btn);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Read before any request is made, because the deferred comment load and getVideo both
        // send it.
        VIDEO_ID = getIntent().getStringExtra(CurrentLiveListAdapter.BROADCAST_ID);
        mAddComment = findViewById(R.id.et_comment_box);
        mLayoutManager = new LinearLayoutManager(this);
        mCommentList.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration;
        dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mCommentList.addItemDecoration(dividerItemDecoration);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        mPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = mAddComment.getText().toString().trim();
                // Whitespace-only text is ignored; the watcher below also keeps the button
                // disabled then.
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
                // The post button tracks whether the trimmed text is non-empty; before the first
                // edit its state comes from the layout.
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
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        // Posting the runnable defers it until the view is attached, so the refresh spinner shows
        // during the first load, which is why that load passes false and skips the progress
        // dialog.
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         mSwipeRefreshLayout.setRefreshing(true);
                                         getAllCommentApi(false);
                                     }
                                 }
        );

        MyUtility.getIconImageprofile(mUserImage, getIntent().getStringExtra("url"), null);
        mUserName.setText(getIntent().getStringExtra("username"));

        mkplayer = new MKPlayer(this);
        // Called after mkplayer is created because its success callback plays through mkplayer.
        getVideo();

    }

    private void addCommentAPI(String comment) {
        HashMap<String, Object> data = new HashMap<>();
        data.put(CurrentLiveListAdapter.BROADCAST_ID, VIDEO_ID);
        data.put("comment", comment);
        data.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, ADD_COMMENT_FOR_STREAM, this, data, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        // Every successful reply stops the spinner, whatever its type.
        mSwipeRefreshLayout.setRefreshing(false);

        if (type.equals(ADD_COMMENT_FOR_STREAM)) {
            mAddComment.setText("");
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // The empty-string event is posted only when some view had focus, in the same
                // branch that hides the keyboard.
                EventBus.getDefault().post("");
            }
            // Reloads the whole thread with a progress dialog so the new comment appears.
            getAllCommentApi(true);
        } else {
            // Only comment-list replies otherwise reach this listener, since the recording and
            // delete requests use their own listeners, so the cast holds.
            allCommentDataBean = (StreamsCommentDataBean) baseBean;
            allCommentList = allCommentDataBean.getData();
            // Reverses the returned list in place, then scrolls to the last adapter position,
            // itemCount − 1; a three-comment list ends scrolled to position 2.
            Collections.reverse(allCommentList);
            allCommentAdapter = new StreamCommentAdapter(this, this, allCommentDataBean.getData());
            mCommentList.setAdapter(allCommentAdapter);
            mCommentList.scrollToPosition(allCommentAdapter.getItemCount() - 1);
        }


    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
        // After any failure, pull-to-refresh stays available so the comments can be reloaded.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Bottom sheet for one of the user's own comments; only the delete and cancel rows get click
     * handlers.
     */
    private void ShowDialog(final StreamsCommentData allCommentData) {

        View view = getLayoutInflater().inflate(R.layout.delete_comment, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        final TextView delete = view.findViewById(R.id.delete_profile);
        final TextView editProfile = view.findViewById(R.id.edit_profile);
        final TextView cancel = view.findViewById(R.id.btn_cancel);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment's time value serves as comment_id for the server and as the key for
                // removing the row afterwards.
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

    private void getVideo() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_id", getAppPref().getUserID());
        data.put("id", VIDEO_ID);

        new RetrofitConnection().callWebService(this, GET_RECORDINGS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                final StoredVideo storedVideo = ((GetStoredVideo) baseBean).getData();

                // Plays the download URL and shows the transcoder name as the title.
                mkplayer.play(storedVideo.getDownloadUrl());
                mTitle.setText(storedVideo.getTranscoderName());
                // replay the recording when it ends
                mkplayer.onComplete(new Runnable() {
                    @Override
                    public void run() {
                        mkplayer.play(storedVideo.getDownloadUrl());
                    }
                });
                RelativeLayout rl = (RelativeLayout) findViewById(R.id.vwHelp);
                // The help overlay is hidden only once the recording details have arrived.
                rl.setVisibility(View.GONE);

            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                // On failure the server message is shown as a toast, and the player is never
                // started.
                Toast.makeText(VideoPlayerActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }, data, true);

    }

    @Override
    protected void onPause() {
        if (mkplayer != null) {
            mkplayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Any exception from start is logged so that super.onResume still runs.
        try {
            if (mkplayer != null) {
                mkplayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    private void deleteCommentApi(String time) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_id", getAppPref().getUserID());
        data.put("comment_id", time);

        new RetrofitConnection().callWebService(this, DELETE_COMMENT_FOR_POST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                // The row is removed only after the server confirms the delete.
                allCommentAdapter.removeComment(time);
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                Toast.makeText(VideoPlayerActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }, data, true);

    }

    @Override
    public void onItemClick(View view, int position, StreamsCommentData allCommentData) {
        // Only comments whose user id matches the logged-in user open the dialog; taps on other
        // comments do nothing.
        if (getAppPref().getUserID().equals(allCommentData.getUserId())) {
            ShowDialog(allCommentData);
        }
    }

    @Override
    public void onRefresh() {
        // Reads the offset and reloads the comment list. allCommentDataBean is null until a comment
        // list response has arrived, and the first page is asked for then.
        offset = allCommentDataBean == null ? 0 : allCommentDataBean.getOffset();
        getAllCommentApi(false);

    }

    /**
     * Creates the preference helper on first use and reuses it afterwards.
     */
    public AppPreference getAppPref() {
        if (mAppPref == null)
            mAppPref = AppPreference.newInstance(this);
        return mAppPref;
    }

    /**
     * Sends only the broadcast id; showProgress is true after a post and false for the initial and
     * refresh loads, where the spinner is visible instead.
     */
    private void getAllCommentApi(boolean showProgress) {

        HashMap<String, Object> data = new HashMap<>();
        data.put(CurrentLiveListAdapter.BROADCAST_ID, VIDEO_ID);

        new RetrofitConnection().callWebService(this, GET_STREAMS_COMMENT, this, data, showProgress);
    }
}
