/*
 * Shows a list of followers loaded from the server, either of a user profile or of a designer,
 * depending on which intent extra is present. initViews sets up the RecyclerView and sends the
 * matching request; onWebServiceComplete casts either reply to UserFollowersBean and installs a
 * new adapter. A tapped row opens the viewer's own profile or another user's profile by comparing
 * the row name with the stored first name.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.UserFollowersAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.UserFollowersBean;

import java.util.HashMap;

public class UserFollowersActivity extends BaseActivity implements OnWebServiceCompleteListener,OnItemClickListener {

    private ImageView mBack;
    private RecyclerView mFeaturedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_followers);
        initViews();
    }

    @Override
    protected void initViews() {
        mBack=findViewById(R.id.imgLeft);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mFeaturedList = (RecyclerView)(findViewById(R.id.recycler_view_leaderboard));
        mFeaturedList.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mFeaturedList.addItemDecoration(dividerItemDecoration);

        // profile_user_id wins when present; otherwise the designer_id extra is sent.
        if(getIntent().getStringExtra("profile_user_id")!=null){
            callUserFollowers();
        }else {
            callDesignerFollowers();
        }


    }

    @Override
    protected void initManagers() {

    }

    private void callUserFollowers() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("profile_user_id", getIntent().getStringExtra("profile_user_id"));
        params.put("user_id", getAppPref().getUserID());
        // Both requests ask for offset "0" only, so just the first page of followers is shown.
        params.put("offset", "0");
        RetrofitConnection req = new RetrofitConnection();
        req.callWebService(UserFollowersActivity.this, WebserviceType.GET_USER_FOLLOWERS, UserFollowersActivity.this, params, true);


    }
    private void callDesignerFollowers() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("designer_id", getIntent().getStringExtra("designer_id"));
        params.put("offset", "0");

        RetrofitConnection req = new RetrofitConnection();
        req.callWebService(UserFollowersActivity.this, WebserviceType.GET_DESIGNER_FOLLOWER, UserFollowersActivity.this, params, true);


    }

    @Override
    public void onWebServiceComplete(BaseBean webServiceResponse, WebserviceType callType) {
        // Both call types are handled with the same cast, without checking callType.
        UserFollowersBean userFollowersBean=(UserFollowersBean)webServiceResponse;
        UserFollowersAdapter adapter=new UserFollowersAdapter(this, this, userFollowersBean.getData());
        mFeaturedList .setAdapter(adapter);

    }

    /**
     * On failure the list stays empty.
     */
    @Override
    public void onWebServiceFailure(BaseBean webServiceResponse, WebserviceType callType) {

    }

    @Override
    public void onItemClick(View view, int pos, String name) {
        // A row whose name equals the stored first name opens the viewer's own profile. Both
        // branches pass an empty user_id, and the other profile is identified only by username.
        if(name.equals(getAppPref().getFirstName())){
            Intent intent=new Intent(this, MyProfileActivity.class);
            intent.putExtra("user_id", "");
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }else{
            Intent intent=new Intent(this, OtherProfileActivity.class);
            intent.putExtra("username", name);
            intent.putExtra("user_id", "");
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

}
