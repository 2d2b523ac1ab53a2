/*
 * Lists the users who liked one post. initViews reads the post from the "selected_item" extra and
 * requests POST_USER_LIKES with the signed-in user's id and the post id. The response is cast to
 * LikesDataBean, and its data becomes a UserLikeListAdapter on the RecyclerView. The back control
 * finishes the screen with a slide animation.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.AllCommentAdapter;
import com.quadatec.adapters.UserLikeListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.LikesDataBean;
import com.quadatec.models.feed_data.FeedData;

import java.util.HashMap;

public class LikesActivity extends BaseActivity implements OnWebServiceCompleteListener {

    private LinearLayout mBack;
    private FeedData feedData = null;
    private Integer offset = 0;
    private RecyclerView rvLikes;
    private LinearLayoutManager mLayoutManager;
    private AllCommentAdapter allCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.likes_activity);
        initViews();
    }

    /**
     * showProgress is forwarded unchanged as the last argument of callWebService; initViews passes
     * true.
     */
    private void getPostUserLike(boolean showProgress) {
        HashMap<String, Object> nameValuePairs = new HashMap<String, Object>();
        nameValuePairs.put("user_id", getAppPref().getUserID());
        nameValuePairs.put("post_id", feedData.getPostId());
        new RetrofitConnection().callWebService(LikesActivity.this, WebserviceType.POST_USER_LIKES, LikesActivity.this, nameValuePairs, showProgress);

    }

    @Override
    protected void initViews() {
        // feedData must be read before getPostUserLike runs, because the request takes its post id
        // from it.
        feedData = (FeedData) getIntent().getSerializableExtra("selected_item");
        getPostUserLike(true);
        mBack = (LinearLayout) findViewById(R.id.iv_back_icon);
        rvLikes = (RecyclerView) findViewById(R.id.rv_likes);
        mLayoutManager = new LinearLayoutManager(LikesActivity.this);
        rvLikes.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider line is drawn between rows of the vertical list.
        rvLikes.addItemDecoration(dividerItemDecoration);


        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LikesActivity.this.finish();
                // Set right after finish, this transition slides the screen out to the right while
                // the previous one slides in from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // The cast assumes a POST_USER_LIKES reply, the only request sent here; each response
        // builds a new adapter.
        LikesDataBean likesDataBean = (LikesDataBean) baseBean;
        UserLikeListAdapter adapter = new UserLikeListAdapter(LikesActivity.this, LikesActivity.this, likesDataBean.getData());
        rvLikes.setAdapter(adapter);

    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }
}
