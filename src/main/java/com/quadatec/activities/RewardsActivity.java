/*
 * Shows the user's rewards in a vertical list. onCreate sets up the list and then requests
 * GET_REWARDS for the stored user ID, starting at offset "0". The response's data list goes
 * straight into a new RewardsAdapter attached to the list. The cross icon and the back button both
 * finish the activity.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.RewardsAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.RewardsBean;
import com.quadatec.utils.FashWireLogger;

import java.util.HashMap;

public class RewardsActivity extends BaseActivity implements OnWebServiceCompleteListener {
    private Toolbar mToolbar = null;
    private ImageView mCrossIcon;
    private RecyclerView mRecyclerView;
    private RewardsAdapter mRewardsAdapter;
    private RewardsBean rewardsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        initViews();
        callRewardApi();

    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onBackPressed() {
        // close() finishes the activity before the default back handling runs.
        close();
        super.onBackPressed();
    }

    private void close() {
        finish();
    }

    @Override
    protected void initViews() {
        mToolbar = findViewById(R.id.tb_home);
        mCrossIcon = mToolbar.findViewById(R.id.cross_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        mRecyclerView = findViewById(R.id.recycler_view_rewards);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the list that adapter changes do not alter its own size, so it can skip relayout
        // of itself on updates.
        mRecyclerView.setHasFixedSize(true);
    }

    private void callRewardApi() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        // The offset is sent as the string "0" and nothing here changes it, so only the first page
        // is requested.
        params.put("offset", "0");

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.GET_REWARDS, this, params, true);

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        // The cast relies on this listener receiving only the GET_REWARDS response.
        rewardsBean = (RewardsBean) baseBean;
        mRewardsAdapter = new RewardsAdapter(RewardsActivity.this, this, this, rewardsBean.getData());
        mRecyclerView.setAdapter(mRewardsAdapter);
        // Logs how many rewards arrived.
        FashWireLogger.createLog("Sizeeeeeee: "+rewardsBean.getData().size());
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {

    }
}
