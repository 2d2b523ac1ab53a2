/*
 * Lets the user pick one of their own posts and submit it to a contest. The user's posts are
 * loaded into a two-column grid on create and again on every resume, so the grid is refreshed
 * after returning from another screen. Tapping a post opens a confirmation dialog. Choosing Submit
 * sends SAVE_FOLIO with the contest id from the intent, the user id and the post's id, and the
 * reply is shown as a toast.
 */
package com.quadatec.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.UserPostsGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.feed_data.Feed;
import com.quadatec.models.feed_data.FeedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitFolioActivity extends BaseActivity implements View.OnClickListener, OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private TextView mTitleText;
    private ImageView  mBurgerIcon, mAddFolioIcon;
    private List<FeedData> data;
    private UserPostsGridAdapter userMyFolioGridAdapter;
    private String contestId;
    public static int page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_folio);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tb_home);
        mTitleText = mToolbar.findViewById(R.id.title_text);
        mBurgerIcon = mToolbar.findViewById(R.id.iv_burger_icon);
        mBurgerIcon.setImageResource(R.drawable.back_black);
        mAddFolioIcon = mToolbar.findViewById(R.id.add_folio);
        mBurgerIcon.setOnClickListener(this);
        // Hidden here; its case in onClick opens UpdateFolioActivity with a "MY FOLIOS" value of
        // 0.
        mAddFolioIcon.setVisibility(View.GONE);
        mAddFolioIcon.setOnClickListener(this);
        mTitleText.setText(R.string.my_posts);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_grid);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // contestId is read after this request starts; only callSaveFolioAPI needs it, and that
        // runs only after a tap.
        callUserFoliosAPI();
        contestId = getIntent().getStringExtra("contest_id");
    }


    @Override
    protected void onResume() {
        // Runs on every return to the foreground, for example after UpdateFolioActivity closes,
        // and replaces the grid's adapter with fresh data.
        callUserFoliosAPI();
        super.onResume();
    }

    private void callUserFoliosAPI() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.GET_POSTS_BY_USER_ID, this, params, true);
    }

    private void callSaveFolioAPI(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contest_id", contestId);
        params.put("user_id", getAppPref().getUserID());
        // position indexes the current data list, which each posts load replaces together with the
        // adapter the tap came from.
        params.put("user_post_id", data.get(position).getPostId());
        new RetrofitConnection().callWebService(this, WebserviceType.SAVE_FOLIO, this, params, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_burger_icon:
                close();
                break;

            case R.id.add_folio:
                Intent intent = new Intent(this, UpdateFolioActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MY FOLIOS", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through close so the slide animation plays; super is not called
        // because close finishes the activity itself.
        close();
    }

    private void close() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webService) {
        // Only two request types use this listener, so anything else here is the SAVE_FOLIO reply,
        // which is reported only as a toast of the server's message.
        if (webService == WebserviceType.GET_POSTS_BY_USER_ID) {
            Feed feed = (Feed) baseBean;
            data = new ArrayList<>();
            data = feed.getData();
            userMyFolioGridAdapter = new UserPostsGridAdapter(this, this, data);
            mRecyclerView.setAdapter(userMyFolioGridAdapter);
        } else {
            Toast.makeText(this, baseBean.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webService) {
        Toast.makeText(this, baseBean.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(View v, int position, String object) {
        confirm(position);
    }

    private void confirm(int position) {
        // The dialog cannot be dismissed by tapping outside it; its positive button, labelled
        // "cancel", only dismisses, and its negative button, labelled "Submit", sends the request
        // for this position.
        new AlertDialog.Builder(this)
                .setTitle("Submit \"" + data.get(position).getPostTitle() + "\" into this week's contest?")
                .setMessage("By Submitting your Lookbook into this week's contest, you agree to the contest's terms and conditions.")
                .setCancelable(false)
                .setPositiveButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callSaveFolioAPI(position);
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {

    }
}
