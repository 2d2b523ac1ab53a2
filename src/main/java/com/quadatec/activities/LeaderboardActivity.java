/*
 * Requests the leaderboard for contest "1" from offset "0" and shows the returned rows in a
 * LeaderboardAdapter, with a divider between rows. The activity acts as both the web-service
 * listener and the row click listener. A tap opens either the signed-in user's own profile or
 * another user's profile.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.LeaderboardAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.ConstestsLeaderboardBean;

import java.util.HashMap;

public class LeaderboardActivity extends BaseActivity implements OnWebServiceCompleteListener, OnItemClickListener {
    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private ImageView mBack;
    private ConstestsLeaderboardBean constestsLeaderboardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        initViews();

    }

    @Override
    protected void initViews() {
        mRecyclerView=findViewById(R.id.recycler_view_leaderboard);
        mBack=findViewById(R.id.imgLeft);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        mTitle=findViewById(R.id.title_text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The request is sent last, after the layout manager and divider are attached to the
        // RecyclerView that will receive the adapter.
        callLeaderBoardUser();
    }

    private void callLeaderBoardUser()
    {
        HashMap<String, Object> nameValuePairs = new HashMap<String, Object>();
        nameValuePairs.put("contest_id", "1");
        nameValuePairs.put("offset","0");
        new RetrofitConnection().callWebService(LeaderboardActivity.this, WebserviceType.GET_CONTEST_LEADERBOARD, LeaderboardActivity.this, nameValuePairs, true);
    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // The cast is made without checking the type because GET_CONTEST_LEADERBOARD is the only
        // request this activity sends.
        ConstestsLeaderboardBean leaderboardBean=(ConstestsLeaderboardBean) baseBean;
        LeaderboardAdapter adapter=new LeaderboardAdapter(this,this,leaderboardBean.getData());
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    @Override
    public void onItemClick(View view, int pos,String  userId) {
        // The value delivered as userId is compared with the stored first name; a match is treated
        // as the signed-in user.
        String name=userId;
        if (name.equals(getAppPref().getFirstName())) {
            Intent intent = new Intent(LeaderboardActivity.this, MyProfileActivity.class);
            // Both branches send an empty user_id; only the other-profile branch also passes the
            // tapped value, under "username".
            intent.putExtra("user_id", "");
            startActivity(intent);
            // Both profile screens open with the same slide-in-from-right and slide-out-left
            // animations.
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            Intent intent = new Intent(LeaderboardActivity.this, OtherProfileActivity.class);
            intent.putExtra("username", userId);
            intent.putExtra("user_id", "");
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

    }

}
