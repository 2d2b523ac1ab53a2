/*
 * Hosts a side navigation drawer that opens other screens of the app. onCreate wires each fixed
 * drawer row to start its own activity and then toggle the drawer. It also hides the rows that do
 * not apply and fills a RecyclerView whose row taps come back through onItemClick by position. A
 * settings request made at the end of onCreate decides, once its response arrives, whether the
 * contests row stays visible. Every navigation path calls openCloseNavigationDrawer, which flips
 * the drawer from whatever state it is in, so a tap made while the drawer is open ends with it
 * closed.
 */
package com.quadatec.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.DrawerAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.AppSettingsBean;
import com.quadatec.models.BaseBean;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.wowza.LiveBroadcastActivity;

import java.util.HashMap;
import java.util.List;

public class DrawerActivity extends BaseActivity implements View.OnClickListener, DrawerAdapter.OnItemClickListener {
    private DrawerLayout mDrawerLayout;
    /**
     * The drawer child of mDrawerLayout; every open, close and isDrawerOpen call in this class
     * passes this view, so it must be the drawer panel inside that layout.
     */
    private RelativeLayout mDrawerLinearLayout;
    private ImageView mCrossImage, mNavIcon;
    private RecyclerView mDrawerRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private String mCampaignId;
    private String mProfilePicture;
    private String mCoverPicture;
    private String mCampaignName;
    private String organizerId;
    private LinearLayout mContests;
    LinearLayout mLive, myStreams, mGoLive;

    FrameLayout frameContainer;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    ExpandableListView expListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        frameContainer = findViewById(R.id.frame_container);
        mDrawerLinearLayout = findViewById(R.id.drawer_list);
        mDrawerRecyclerView = findViewById(R.id.rv_drawer);
        mNavIcon = findViewById(R.id.iv_menu);

        linearLayoutManager = new LinearLayoutManager(DrawerActivity.this);
        mDrawerRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets this activity as both its Context and its OnItemClickListener, so taps
        // on its rows arrive in onItemClick with the row position.
        DrawerAdapter adapter = new DrawerAdapter(DrawerActivity.this, this);
        mDrawerRecyclerView.setAdapter(adapter);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        final LinearLayout mSpotLight = findViewById(R.id.ll_spot_light);
        mSpotLight.setOnClickListener(this);
        // A View holds a single click listener, so this anonymous listener replaces the activity
        // set on the line above. The rewards, live and go-live rows follow the same pattern.
        mSpotLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, MyProfileActivity.class);
                startActivity(intent);
                openCloseNavigationDrawer();
            }
        });
        // The profile row is hidden when the stored user id is blank after trimming; for example "
        // " counts as no user.
        if (getAppPref().getUserID().trim().length() == 0) {
            mSpotLight.setVisibility(View.GONE);
        }
        LinearLayout layout = findViewById(R.id.ll_rewards);
        // The rewards row starts hidden but is still given a listener, so making it visible is all
        // it needs to work.
        layout.setVisibility(View.GONE);
        layout.setOnClickListener(this);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, RewardsActivity.class);
                startActivity(intent);
                openCloseNavigationDrawer();
            }
        });
        mLive = findViewById(R.id.ll_live);
        mLive.setOnClickListener(this);
        mLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, LiveActivity.class);
                startActivity(intent);
                openCloseNavigationDrawer();
            }
        });

        myStreams = findViewById(R.id.ll_my_streams);
        myStreams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, MyLiveActivity.class);
                startActivity(intent);
                openCloseNavigationDrawer();
            }
        });

        mGoLive = findViewById(R.id.ll_go_live);
        mGoLive.setOnClickListener(this);
        mGoLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, LiveBroadcastActivity.class);
                startActivity(intent);
                openCloseNavigationDrawer();

            }
        });

        mContests = findViewById(R.id.ll_contests);

        mContests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DrawerActivity.this, ContestsActivity.class));
                openCloseNavigationDrawer();
            }
        });

        // These are the starting states: contests shown and all live rows hidden. Contests stays
        // visible until the settings response below hides it.
        mContests.setVisibility(View.VISIBLE);
        myStreams.setVisibility(View.GONE);
        mGoLive.setVisibility(View.GONE);
        mLive.setVisibility(View.GONE);
        mNavIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCloseNavigationDrawer();
            }
        });
        // This runs last, after mContests is assigned, because the response callback changes that
        // field's visibility.
        checkContestAvailable();
    }

    /**
     * Left empty; all view setup for this screen is done directly in onCreate.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initManagers() {

    }

    /**
     * LOCK_MODE_LOCKED_CLOSED closes the drawer and stops the user from swiping it open.
     * openCloseNavigationDrawer can still open it in code. unlockDrawer restores gestures.
     */
    public void lockDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Sends the user id to the app-settings service and casts the reply to AppSettingsBean. Only
     * the exact string "1" keeps contests shown; "0", "" or "01" hide the row. The failure
     * callback does not touch the row, so it keeps the visible state set in onCreate.
     */
    private void checkContestAvailable() {
        final HashMap<String, Object> data = new HashMap<>();
        data.put("user_id", getAppPref().getUserID());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(DrawerActivity.this, WebserviceType.GET_APP_SETTINGS, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                AppSettingsBean appSettingsBean = (AppSettingsBean) baseBean;
                if (appSettingsBean.getData().getShowMobileContest().equals("1")) {
                    mContests.setVisibility(View.VISIBLE);
                } else {
                    mContests.setVisibility(View.GONE);
                }

            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                HashMap<String, Object> data = new HashMap<>();
            }
        }, data, false);

    }

    /**
     * Handles clicks only for views whose listener is still this activity. Rows in onCreate that
     * registered it were then given their own anonymous listeners.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == mCrossImage.getId()) {
            Toast.makeText(DrawerActivity.this, "rrrrrrrrr", Toast.LENGTH_SHORT).show();
            mDrawerLayout.closeDrawer(mDrawerLinearLayout);
            if (mDrawerLayout.isDrawerOpen(mDrawerLinearLayout)) {
                mDrawerLayout.closeDrawer(mDrawerLinearLayout);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        } else if (id == R.id.iv_menu) {
            FashWireLogger.createLog("ONclickkkkkkkkk");
            openCloseNavigationDrawer();
        }
    }

    /**
     * Maps positions 1, 2 and 7 to short toasts; any other position does nothing.
     */
    private void navigationItemClick(int position) {
        switch (position) {
            case 1:
                Toast.makeText(DrawerActivity.this, "Pos 1", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(DrawerActivity.this, "Pos 2", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(DrawerActivity.this, "Pos 3", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Toggles the drawer first, then routes by row: 0 opens feedback (login needed), 1 terms, 2
     * privacy policy, 3 log out or log in. Positions above 3 only toggle the drawer.
     */
    @Override
    public void onItemClick(View view, int position) {
        openCloseNavigationDrawer();
        if (position == 0) {
            // A logged-out user gets a dialog that cannot be dismissed by tapping outside it. It
            // offers login instead of feedback, and "cancel" just closes it.
            if (getAppPref().isUserLogin()) {
                startActivity(new Intent(DrawerActivity.this, SendFeedbackActivity.class));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(DrawerActivity.this);

                builder.setTitle("Log in?")
                        .setMessage("To do more, log into your account")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(DrawerActivity.this, IntroductionSlidesActivity.class);
                                // setFlags clears any earlier flags before the next two are added.
                                // CLEAR_TASK together with NEW_TASK empties the task, so the intro
                                // slides become its root and back cannot return here. finish()
                                // also removes this screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("bottom_index", 1);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .setNegativeButton("cancel", null);
                builder.show();
            }
        } else if (position == 1) {
            startActivity(new Intent(DrawerActivity.this, TermsAndConditionActivity.class));
        } else if (position == 2) {
            startActivity(new Intent(DrawerActivity.this, PrivacyPolicyActivity.class));
        } else if (position == 3) {
            // The index is read from a new AppPreference instance. A negative value skips both
            // dialogs and toggles the drawer a second time, after the toggle at the top of this
            // method.
            if (AppPreference.newInstance(DrawerActivity.this).getIndex() >= 0) {
                if (getAppPref().isUserLogin()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DrawerActivity.this);
                    builder.setTitle("Log Out")
                            .setMessage("Are you sure?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The session is cleared before the intro screen starts, so
                                    // the new task begins logged out.
                                    getAppPref().clearSession();
                                    Intent intent = new Intent(DrawerActivity.this, IntroductionSlidesActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                }
                            })
                            .setNegativeButton("cancel", null);
                    builder.show();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DrawerActivity.this);

                    builder.setTitle("Log in?")
                            .setMessage("To do more, log into your account")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(DrawerActivity.this, IntroductionSlidesActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("bottom_index", 1);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                }
                            })
                            .setNegativeButton("cancel", null);
                    builder.show();
                }
            } else {
                openCloseNavigationDrawer();
            }
        }
    }

    /**
     * Chooses open or close from isDrawerOpen. Calling it while the drawer is open closes it;
     * calling it while closed opens it.
     */
    public void openCloseNavigationDrawer() {
        if (mDrawerLayout.isDrawerOpen(mDrawerLinearLayout)) {
            mDrawerLayout.closeDrawer(mDrawerLinearLayout);
        } else {
            mDrawerLayout.openDrawer(mDrawerLinearLayout);
        }
    }
}
