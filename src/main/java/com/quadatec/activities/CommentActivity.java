/*
 * Shows the comments on one feed post, which arrives as the "selected_item" extra, and lets the
 * user add comments, mention users and delete their own comments. onCreate runs initViews, which
 * binds views, wires listeners and starts the first fetch, then setUpUi for the post header, then
 * setupMentionsList. The comment fetch and the post request both answer to this activity's
 * onWebServiceComplete. That method uses offset to decide whether to replace the rows or append
 * them, and a successful post triggers a refetch at offset 0. Mention lookups and deletes use
 * their own anonymous listeners, so their responses never reach the shared callback.
 */
package com.quadatec.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadatec.R;
import com.quadatec.adapters.AllCommentAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.CommentOnItemClickListener;
import com.quadatec.mention.Mentions;
import com.quadatec.mention.QueryListener;
import com.quadatec.mention.SuggestionsListener;
import com.quadatec.mention.adapters.RecyclerItemClickListener;
import com.quadatec.mention.adapters.UsersAdapter;
import com.quadatec.mention.models.Mention;
import com.quadatec.mention.utils.MentionsLoaderUtils;
import com.quadatec.models.AllCommentDataBean;
import com.quadatec.models.BaseBean;
import com.quadatec.models.MentionedBean;
import com.quadatec.models.MentionedData;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.feed_data.FeedData;
import com.quadatec.models.my_folio.AllCommentData;
import com.quadatec.utils.MyUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.percolate.caffeine.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own callback for comment fetches and posting, for row taps, for pull-to-refresh,
 * and for the mention query and suggestion events raised by Mentions.
 */
public class CommentActivity extends BaseActivity implements OnWebServiceCompleteListener, CommentOnItemClickListener, SwipeRefreshLayout.OnRefreshListener, QueryListener, SuggestionsListener {
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mCommentList;
    private ImageView mBack, mPOstImage, mUserImage;
    private TextView mPOstname, mUsername, mPostComment, mPostTme;
    private AllCommentAdapter allCommentAdapter;
    private FeedData feedData = null;
    private EditText mAddComment;
    private AllCommentData allCommentData;
    private List<AllCommentData> allCommentList;
    private AllCommentDataBean allCommentDataBean;
    /**
     * Sent as "offset" with each fetch. A value of 0 selects replace-and-scroll in
     * onWebServiceComplete. A refresh sets it from the last response.
     */
    private Integer offset = 0;
    private boolean load = false;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    //mentions
    private Mentions mentions;
    private RecyclerView mentionsList;
    private UsersAdapter usersAdapter;
    private MentionsLoaderUtils mentionsLoaderUtils;

    public CommentActivity() {
    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onQueryReceived(final String query) {
        // Only queries of three or more characters hit the server: "jo" is ignored, while "joh"
        // triggers a lookup.
        if (query.length() > 2) {
            getMentionedList(query);
        }
    }

    /**
     * Always shows the container. true shows the user list and hides the empty view, and false
     * does the reverse.
     */
    private void showMentionsList(boolean isSuggestions) {
        ViewUtils.showView(this, R.id.mentions_list_layout);

        if (isSuggestions) {
            ViewUtils.showView(this, R.id.mentions_list);
            ViewUtils.hideView(this, R.id.mentions_empty_view);
        } else {
            ViewUtils.hideView(this, R.id.mentions_list);
            ViewUtils.showView(this, R.id.mentions_empty_view);
        }
    }

    @Override
    public void displaySuggestions(boolean display) {
        if (display) {
            ViewUtils.showView(this, R.id.mentions_list_layout);
        } else {
            ViewUtils.hideView(this, R.id.mentions_list_layout);
        }
    }

    private void setupSendButtonTextWatcher() {
        final int colorAccent = ContextCompat.getColor(this, R.color.black);
        final int colorGrey = ContextCompat.getColor(this, R.color.grey_500);

        mAddComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.length();
            }
        });
    }

    private void setupMentionsList() {
        mentionsList = (RecyclerView) ViewUtils.findViewById(this, R.id.mentions_list);
        mentionsList.setLayoutManager(new LinearLayoutManager(this));
        usersAdapter = new UsersAdapter(this);

        mentionsList.setAdapter(usersAdapter);
        // A tap inserts the chosen username with an "@" prefix, so "anna" becomes "@anna". The
        // list is hidden after any tap, even when the position yields no item.
        mentionsList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adds user's name
                MentionedData item = usersAdapter.getItem(position);

                if (item != null) {
                    Mention mention = new Mention();
                    mention.setMentionName("@" + item.getUsername());
                    mentions.insertMention(mention);
                }
                mentionsList.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_fragment);
        // initViews must run before setUpUi, because it reads feedData and binds the header views
        // that setUpUi fills.
        initViews();
        setUpUi();
        setupMentionsList();
    }

    /**
     * Sends the current user, the post id and the current offset. The flag is passed through
     * unchanged as the last argument of callWebService. It is true after posting and false for the
     * first load and for refreshes.
     */
    private void getAllCommentApi(boolean showProigerss) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("user_post_id", feedData.getPostId());
        params.put("offset", offset);
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.COMMENT_BY_POST, this, params, showProigerss);
    }

    @Override
    protected void initViews() {
        // Every later request and the header read this object, so it must come with the launching
        // intent.
        feedData = (FeedData) getIntent().getSerializableExtra("selected_item");
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mBack = (ImageView) findViewById(R.id.cross_icon);
        mPOstImage = (ImageView) findViewById(R.id.iv_designer_image);
        mPOstname = (TextView) findViewById(R.id.tv_designer_name);
        mUsername = (TextView) findViewById(R.id.tv_designer_username);
        mPostComment = (TextView) findViewById(R.id.tv_post_cmt_btn);
        mPostTme = (TextView) findViewById(R.id.item_detail);
        mCommentList = (RecyclerView) findViewById(R.id.rv_comments);
        mLayoutManager = new LinearLayoutManager(this);
        mCommentList.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mCommentList.addItemDecoration(itemDecorator);
        mAddComment = (EditText) findViewById(R.id.et_comment_box);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        mPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is not posted. The offset is reset to 0 so that the
                // refetch after posting replaces the rows.
                String test = mAddComment.getText().toString().trim();
                if (test.length() > 0) {
                    offset = 0;
                    addCommentAPI(test);
                }
            }
        });

        mAddComment.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The post button is enabled only while the trimmed text is non-empty.
                if (s.toString().trim().length() > 0) {
                    mPostComment.setEnabled(true);
                } else {
                    mPostComment.setEnabled(false);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        // Posting the work to the view's queue shows the spinner and starts the first fetch at
        // offset 0.
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         mSwipeRefreshLayout.setRefreshing(true);
                                         getAllCommentApi(false);
                                     }
                                 }
        );

        // Mentions watches the comment box and reports queries to onQueryReceived and visibility
        // changes to displaySuggestions.
        mentions = new Mentions.Builder(this, mAddComment)
                .suggestionsListener(this)
                .queryListener(this)
                .build();
        mentionsLoaderUtils = new MentionsLoaderUtils(this);
    }


    private void addCommentAPI(String comment) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_post_id", feedData.getPostId());
        params.put("comment", comment);
        params.put("user_id", getAppPref().getUserID());
        // The timestamp comes from MyUtility. The response arrives in onWebServiceComplete as
        // ADD_COMMENT_FOR_POST.
        params.put("timestamp", MyUtility.getTimeStamp());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.ADD_COMMENT_FOR_POST, this, params, true);
    }

    private void setUpUi() {
        try {
            // Prefers the first image of the first folio item. Any exception, such as a missing
            // folio or an empty list, falls back to the post's own image.
            MyUtility.getIconImageWithProgress(mPOstImage, "" + feedData.getFolio().getItems().get(0).getItemImage().get(0), null);
        } catch (Exception e) {
            e.printStackTrace();
            MyUtility.getIconImageWithProgress(mPOstImage, "" + feedData.getPostImage(), null);

        }
        mPOstname.setText(feedData.getPostTitle());
        mUsername.setText(feedData.getPostUsername());
        mPostTme.setText(MyUtility.getCreatedTime(feedData.getPostTimestamp()));
    }

    /**
     * A successful lookup with users clears the adapter, records the query and fills it with the
     * matches. An empty result or a non-success status shows the empty view instead. A failure
     * changes nothing on screen.
     */
    private void getMentionedList(final String text) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", text);

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.GET_USER_NAME, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                MentionedBean mentionedBean = (MentionedBean) baseBean;
                // The status is compared with "success" without regard to case.
                if (baseBean.status.equalsIgnoreCase("success")) {
                    List<MentionedData> userList = mentionedBean.getData();
                    if (userList != null && !userList.isEmpty()) {
                        usersAdapter.clear();
                        usersAdapter.setCurrentQuery(text);
                        usersAdapter.addAll(userList);

                        mentionsList.setVisibility(View.VISIBLE);
                        showMentionsList(true);
                    } else {
                        showMentionsList(false);
                    }
                } else {
                    showMentionsList(false);
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                Map<String, Object> params = new HashMap<>();
            }
        }, params, false);

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        // Stops the refresh spinner for both response types.
        mSwipeRefreshLayout.setRefreshing(false);
        if (type.equals(WebserviceType.ADD_COMMENT_FOR_POST)) {
            // After a post, this clears the box and hides the keyboard. An empty string is posted
            // on EventBus only when a view has focus. The list is then refetched with offset still
            // 0.
            mAddComment.setText("");
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                EventBus.getDefault().post("");
            }
            getAllCommentApi(true);
        } else {
            allCommentDataBean = (AllCommentDataBean) baseBean;
            allCommentList = allCommentDataBean.getData();
            // The comments are reversed in place before the adapter receives them, and the scroll
            // to the last index brings the end of the list into view.
            Collections.reverse(allCommentList);
            if (allCommentAdapter == null) {
                allCommentAdapter = new AllCommentAdapter(this, this, allCommentDataBean.getData());
                mCommentList.setAdapter(allCommentAdapter);
                mCommentList.smoothScrollToPosition(allCommentAdapter.getItemCount() - 1);
            } else {
                // Offset 0 (first load or after posting) replaces the rows through addData and
                // scrolls to the bottom. A non-zero offset from a refresh goes through loadMoreData.
                if (offset == 0) {
                    allCommentAdapter.addData(allCommentList);
                    mCommentList.smoothScrollToPosition(allCommentAdapter.getItemCount() - 1);
                } else {
                    allCommentAdapter.loadMoreData(allCommentList);
                }
            }
            allCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
        // After any failure, pull-to-refresh stays available so the user can retry.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void ShowDialog(AllCommentData allCommentData, int position) {
        View view = getLayoutInflater().inflate(R.layout.delete_comment, null);
        // A bottom sheet with delete and cancel actions. The position captured at tap time is the
        // one later removed.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(view);


        TextView mDeleteIt = view.findViewById(R.id.delete_profile);
        TextView mEditPost = view.findViewById(R.id.edit_profile);
        TextView mCancel = view.findViewById(R.id.btn_cancel);


        // Delete comment button
        mDeleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCommentApi(allCommentData.getCommentId(), position);
                dialog.dismiss();
            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();


    }

    /**
     * Removes the row at the position captured when the dialog opened. A failed request leaves the
     * list unchanged and shows the server's message.
     */
    private void deleteCommentApi(String commentId, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("comment_id", commentId);

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.DELETE_COMMENT_FOR_POST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                // Removes the row locally without refetching. offset and the last response are
                // left as they were.
                allCommentAdapter.removeItem(position);
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                Toast.makeText(CommentActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }, params, true);
    }

    @Override
    public void onItemClick(View v, int position, AllCommentData allCommentData) {
        // The dialog opens only when the comment's user id equals the signed-in user's id.
        if (getAppPref().getUserID().equals(allCommentData.getUserId())) {
            ShowDialog(allCommentData, position);
        }
    }

    @Override
    public void onRefresh() {
        // Before any response arrives, the offset is 0. If the last response reported offset 20,
        // the refresh requests offset 20, and because it is non-zero the rows are appended through
        // loadMoreData.
        offset = allCommentDataBean == null ? 0 : allCommentDataBean.getOffset();
        getAllCommentApi(false);
    }
}
