/*
 * Shows the current contest. On creation it binds the toolbar and text views, then sends a
 * GET_CONTESTS request with no parameters. When that response arrives, onWebServiceComplete fills
 * in the background image, description, prize and dates. It then chains a CONTEST_STATUS request
 * using the returned contest id and the stored user id. Both requests report back to this activity
 * as their listener, so the web-service callbacks are the only place results reach the views. A
 * failure of either request shows the server message and hides the submit button.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.ConstestsBean;
import com.quadatec.models.designer_collection.ConstestsData;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;

public class ContestsActivity extends BaseActivity implements OnWebServiceCompleteListener {
    private ImageView mCrossIcon,mContestLeaderboard;
    private Toolbar mToolbar = null;
    private ImageView mBackground;
    /**
     * Text views filled from the contest response; mSubmit also serves as the control that leaves
     * for the folio screen.
     */
    private TextView mFavoriteFolio,mLaunch,mStartDate,mSubmit,mEndDate;
    private TextView mContestRule;
    /**
     * Static, so it is shared across instances; onDestroy resets it to false.
     */
    public static boolean check=false;
    private ConstestsData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contests);
        initViews();
        callContestsApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initManagers() {

    }

    private void callContestsApi() {
        HashMap<String, Object> mParams = new HashMap<>();

        // The trailing true flag is the same for both requests in this class; the result comes
        // back through onWebServiceComplete or onWebServiceFailure.
        new RetrofitConnection().callWebService(this, WebserviceType.GET_CONTESTS, this, mParams, true);
    }

    /**
     * Sends the contest id together with the user id from app preferences, so it can only run once
     * GET_CONTESTS has supplied data.getId().
     */
    private void contestStatus(String id) {
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("contest_id", id);
        mParams.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.CONTEST_STATUS, this, mParams, true);
    }

    @Override
    public void onBackPressed() {
        close();
        super.onBackPressed();

    }

    private void close(){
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
        mContestLeaderboard=mToolbar.findViewById(R.id.contestLeaderboard);
        mBackground=findViewById(R.id.contests_background);
        mFavoriteFolio=findViewById(R.id.fav_folio);
        mLaunch=findViewById(R.id.beta_lunch);
        mStartDate=findViewById(R.id.start_date);
        mSubmit=findViewById(R.id.submit);
        mEndDate=findViewById(R.id.end_date);
        mContestRule=findViewById(R.id.contest_rule);
        // The leaderboard icon keeps its layout space but is hidden, and nothing in this class
        // shows it again.
        mContestLeaderboard.setVisibility(View.INVISIBLE);

        mContestRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ContestsActivity.this,ContestRulesActivity.class);
                startActivity(intent);
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContestsActivity.this, MyWireActivity.class);
                // NEW_TASK combined with CLEAR_TASK drops the whole current back stack, so
                // MyWireActivity becomes the new root and back cannot return to the contest; the
                // extras ask it to open on the MY FOLIOS item.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("selected_item", "MY FOLIOS");
                intent.putExtra("bottom_index","true");
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        check=false;
        super.onDestroy();

    }

    @Override
    public void onWebServiceComplete(BaseBean mResponse, WebserviceType mWebserviceType) {
        if (mWebserviceType == WebserviceType.GET_CONTESTS) {
            data=((ConstestsBean) mResponse).getData();
            MyUtility.getIconImageWithProgress(mBackground, data.getImage(), null);
            mFavoriteFolio.setText(data.getDescription());
            mLaunch.setText(data.getPrize());
            // An empty date string leaves the layout's default text in place instead of showing a
            // bare "Starts "; a start date v becomes "Starts v", and the end date is handled the
            // same way.
            if (!data.getStartDate().equals("")) {
                mStartDate.setText("Starts " + data.getStartDate());
            }
            if (!data.getEndDate().equals("")) {
                mEndDate.setText("Ends " + data.getEndDate());
            }
            // This is the chained second request. Its response also arrives in this method, but it
            // matches neither branch, so it changes no view.
            contestStatus(data.getId());
        }
    }
    @Override
    public void onWebServiceFailure(BaseBean mResponse, WebserviceType mWebserviceType) {
        // Runs for either request, so a failed status check also hides mSubmit and the user cannot
        // go on to submit.
        Toast.makeText(this, mResponse.message, Toast.LENGTH_SHORT).show();
        mSubmit.setVisibility(View.GONE);
    }
}
