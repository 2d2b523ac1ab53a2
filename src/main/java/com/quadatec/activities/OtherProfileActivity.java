/*
 * Shows another user's profile: it requests the profile from the web service, fills the header,
 * follow button and a two-tab pager from the reply, and lets a signed-in viewer follow or unfollow
 * that user. onCreate sends the request, and onWebServiceComplete stores the reply in
 * userProfileData, which the follow and followers click handlers read later. A collapse listener
 * on the app bar switches between the expanded and collapsed header layouts. The two swap icons
 * flip the static UserLovedFragment.fashedList flag, which this activity shares with that
 * fragment, and post an EventBus event, but only while the second tab is selected.
 */
package com.quadatec.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.UserProfilePagerAdapter;
import com.quadatec.customview.CustomTextView;
import com.quadatec.fragments.UserLovedFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.userprofile.UserProfileBean;
import com.quadatec.models.userprofile.UserProfileData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Implements the web service listener itself, so the profile load reports here, while follow
 * toggles use their own anonymous listener.
 */
public class OtherProfileActivity extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener {
    private static final int COVER_IMAGE_UPLOAD = 101;
    private static final int PROFILE_IMAGE_UPLOAD = 102;
    private FrameLayout layout;
    private RelativeLayout layout2, layout1;
    private RelativeLayout layoutCollapse, layoutNotCollapse;
    private LinearLayout layoutCenter;
    private CustomTextView tvTitle;
    private CustomTextView tvTitle2;
    private TextView tvPostCount;
    private TextView tvFollowersCount;
    private TextView tvFollow;
    private ImageView imSwap;
    private ImageView isVerified;
    private ImageView imSwapa;
    private ImageView imDrawer;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView imgBackground, imgToppic;
    private ImageView imgLeft;
    private ImageView imgEdit;
    boolean isCollapse = false;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Static, so it is shared by every instance of this activity and keeps the last selected tab
     * position. It starts at 0, so the swap icons do nothing until tab 1 has been selected.
     */
    private static int tabIndex;
    private LinearLayout layoutPosts;
    private LinearLayout layoutFollowers;
    private ImageView logo;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;
    private CustomTextView tvTitle3;
    private Toolbar toolbar;
    /**
     * Stays null until the profile reply arrives, or for good if the request fails. Every click
     * handler that uses it either checks it first or is reached only after such a check.
     */
    private UserProfileData userProfileData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtility.setStatusBarColor(OtherProfileActivity.this);
        // The content view must be set before initViews looks up its views.
        this.setMyContentView(R.layout.activity_user_profile);
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());
        // The request is sent before initViews runs, but the reply handler uses views and
        // viewPager assigned there.
        getUserProfileAPI();
        initViews();
        lockDrawer();
    }

    @Override
    protected void initViews() {
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        layoutCenter = findViewById(R.id.layoutCenter);
        layoutFollowers = findViewById(R.id.followers);
        layoutPosts = findViewById(R.id.posts);
        logo = findViewById(R.id.logo);
        imgBackground = findViewById(R.id.img_background);
        imDrawer = findViewById(R.id.ic_toolbar_title);
        imgToppic = findViewById(R.id.iv_designer_image);
        toolbar = findViewById(R.id.toolbar);
        tvFollow = findViewById(R.id.follow);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle2 = findViewById(R.id.tv_title2);
        tvTitle3 = findViewById(R.id.tv_toolbar_title);
        tvPostCount = findViewById(R.id.tv_postCount);
        tvFollowersCount = findViewById(R.id.tv_FollowersCount);
        layout = findViewById(R.id.layout);
        layoutCollapse = findViewById(R.id.layoutCollapse);
        imgLeft = findViewById(R.id.imgLeft);
        imgEdit = findViewById(R.id.img_edit);
        layoutNotCollapse = findViewById(R.id.layoutNotCollapse);
        appBarLayout = findViewById(R.id.app_bar_layout);
        imSwapa = findViewById(R.id.im_swapa);
        imSwap = findViewById(R.id.im_swap);
        isVerified = findViewById(R.id.verified);
        tabLayout = findViewById(R.id.tabLayout);
        setTabLayout();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // -1 marks the scroll range as not yet read, so getTotalScrollRange is read only on
            // the first offset callback and cached after that.
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset is 0 when the bar is fully expanded and -scrollRange when it is
                // fully collapsed. For example, with a range of 400 and an offset of -400 the sum
                // is 0, so the collapsed layout is shown. Any partial offset counts as expanded.
                if (scrollRange + verticalOffset == 0) {
                    Log.e("collapsed ", "....");
                    layoutCenter.setVisibility(View.GONE);
                    layoutCollapse.setVisibility(View.GONE);
                    layoutNotCollapse.setVisibility(View.VISIBLE);
                } else {
                    layoutCenter.setVisibility(View.VISIBLE);
                    isCollapse = false;
                    Log.e("not collapsed ", "....");
                    layoutCollapse.setVisibility(View.VISIBLE);
                    layoutNotCollapse.setVisibility(View.GONE);
                }
            }
        });
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        imDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        imSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSwap();
            }
        });
        imSwapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSwap();
            }
        });
        layoutPosts.setClickable(false);
        layoutPosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layoutFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the followers list only once the profile has loaded and it reports at
                // least one follower, passing that profile's id as "profile_user_id".
                if(userProfileData != null && userProfileData.getFollowerNumber() > 0) {
                    Intent intent = new Intent(OtherProfileActivity.this, UserFollowersActivity.class);
                    intent.putExtra("profile_user_id", userProfileData.getId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out viewers only get a dialog that can't be cancelled. A signed-in viewer
                // who isn't following yet follows at once, while one who already follows must
                // confirm through the bottom sheet first.
                if(getAppPref().isUserLogin()) {
                    if (userProfileData == null) return;
                    if (userProfileData.getIsFollowing() == 0) {
                        addRemoveFollowerUser();
                    } else {
                        followUnfolow();
                    }
                }else{
                    new AlertDialog.Builder(OtherProfileActivity.this)
                            .setTitle("You are not sign in")
                            .setMessage("Please sign into your account")
                            .setCancelable(false)
                            .setNegativeButton("Ok", null)
                            .show();
                }
            }
        });
    }

    /**
     * Shared by back press and both toolbar icons. The transition override runs after finish so
     * the screen slides out the opposite way to how the followers screen slides in.
     */
    private void exit() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Called only after the follow handler has checked that userProfileData is not null.
     * Confirming sends the same toggle request as a plain follow, then closes the sheet. Cancel
     * just closes it.
     */
    private void followUnfolow() {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.unfollow_user,null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this,R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setContentView(bottomSheetView);

        TextView name = bottomSheetView.findViewById(R.id.tv_designer_name);
        name.setText("Unfollow "+userProfileData.getUsername());
        TextView unfollow = bottomSheetView.findViewById(R.id.unfollow);
        TextView cancel = bottomSheetView.findViewById(R.id.btn_cancel);

        unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRemoveFollowerUser();
                bottomSheetDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Sends the viewer's id and the profile's id to one endpoint that handles both follow and
     * unfollow. On success the local state is flipped, not read back from the reply.
     */
    private void addRemoveFollowerUser() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppPreference.newInstance(this).getUserID());
        params.put("following_id", userProfileData.getId());

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.ADD_REMOVE_FOLLOWER_USER
                , new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean bean, WebserviceType webServiceType) {
                        // The flip goes by the value held before the request: 0 becomes 1 and the
                        // button shows "following"; any other value becomes 0 and the button shows
                        // "follow".
                        if (userProfileData.getIsFollowing() == 0) {

                            userProfileData.setIsFollowing(1);

                            tvFollow.setText(R.string.txt_following);
                            tvFollow.setBackgroundResource(R.drawable.text_background);
                        } else {
                            userProfileData.setIsFollowing(0);

                            tvFollow.setText(R.string.txt_follow);
                            tvFollow.setBackgroundResource(R.drawable.text_background2);
                        }
                        // Posts an empty String so that EventBus subscribers to String events
                        // learn that the follow state changed.
                        EventBus.getDefault().post("");
                    }

                    @Override
                    public void onWebServiceFailure(BaseBean bean, WebserviceType webServiceType) {
                        // On failure the server message is shown and both isFollowing and the
                        // button stay as they were.
                        Toast.makeText(OtherProfileActivity.this, bean.message, Toast.LENGTH_SHORT).show();
                    }
                }, params, false);
    }

    /**
     * Acts only on tab 1. A false flag becomes true and shows the stack icons; a true flag shows
     * the grid icons and becomes false. Either way, false is then posted on EventBus.
     */
    private void switchSwap() {
        if (tabIndex == 1) {
            if (!UserLovedFragment.fashedList) {
                UserLovedFragment.fashedList = true;
                viewStack();
            } else {
                viewGrid();
                UserLovedFragment.fashedList = false;
            }
            EventBus.getDefault().post(false);
        }

    }

    private void viewGrid() {
        // Both swap icons, one in each header layout, are kept on the same drawable so the
        // expanded and collapsed headers match.
        imSwap.setBackgroundResource(R.drawable.grid_white);
        imSwapa.setBackgroundResource(R.drawable.grid_white);
    }

    private void viewStack() {
        imSwap.setBackgroundResource(R.drawable.stack_white);
        imSwapa.setBackgroundResource(R.drawable.stack_white);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void setTabLayout() {
        // The tabs are created here, but the pager adapter is only set once the profile reply
        // arrives, and it is given tabLayout.getTabCount() as its page count.
        tabLayout.addTab(tabLayout.newTab().setText("Info"));
        tabLayout.addTab(tabLayout.newTab().setText("MY LIKES"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.setupWithViewPager(viewPager);

    }


    /**
     * Names the profile by the "user_id" and "username" intent extras, either of which may be
     * absent. The viewer's stored id is sent as "user_id". The true flag passed last differs from
     * the follow toggle request, which passes false.
     */
    private void getUserProfileAPI() {

        final String user_id = getAppPref().getUserID();

        HashMap<String, Object> params = new HashMap<>();
        params.put("profile_user_id", getIntent().getStringExtra("user_id"));
        params.put("username", getIntent().getStringExtra("username"));
        params.put("user_id", user_id);

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.GET_USER_PROFILE
                , this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webServiceType) {

        // The cast relies on this listener being registered only for the GET_USER_PROFILE call.
        userProfileData = ((UserProfileBean) baseBean).getData();

        // Uses the cover image when there is one. If it is null or empty, the profile picture
        // fills the background as well as the avatar.
        if (userProfileData.getCoverImg() != null && !userProfileData.getCoverImg().equals(""))
            MyUtility.getIconImageWithProgress(imgBackground, userProfileData.getCoverImg(), null);
        MyUtility.getIconImageWithProgress(imgToppic, userProfileData.getProfilePic(), null);
        if (userProfileData.getCoverImg() == null || userProfileData.getCoverImg().equals(""))
            MyUtility.getIconImageWithProgress(imgBackground, userProfileData.getProfilePic(), null);
        tvTitle.setText(userProfileData.getName());
        tvTitle2.setText("@" + userProfileData.getUsername());
        tvTitle3.setText(userProfileData.getUsername());
        // 0 hides the verified badge and any other value shows it.
        if (userProfileData.getIsVerified() == 0) {
            isVerified.setVisibility(View.GONE);
        } else {
            isVerified.setVisibility(View.VISIBLE);
        }
        if (!userProfileData.getPostNumber().equals(""))
            tvPostCount.setText("" + userProfileData.getPostNumber());
        if (!userProfileData.getFollowerNumber().equals(""))
            tvFollowersCount.setText("" + userProfileData.getFollowerNumber());

        // Only 1 shows the "following" state here, while the toggle above treats every value
        // except 0 as following.
        if (userProfileData.getIsFollowing() == 1) {

            tvFollow.setText(R.string.txt_following);
            tvFollow.setBackgroundResource(R.drawable.text_background);
        } else {

            tvFollow.setText(R.string.txt_follow);
            tvFollow.setBackgroundResource(R.drawable.text_background2);
        }

        // The adapter is built from the loaded profile data, so the pages get their content only
        // after this reply.
        final UserProfilePagerAdapter adapter = new UserProfilePagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), userProfileData);

        viewPager.setAdapter(adapter);

        // Set a custom view on each of the two tabs
        LinearLayout tab = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
        // Only the inner TextView of each inflated row becomes the tab's custom view. The
        // LinearLayout around it is not used.
        TextView textView = tab.findViewById(R.id.tab);
        textView.setText("INFO");
        tabLayout.getTabAt(0).setCustomView(textView);
        LinearLayout tab1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
        TextView textView1 = tab1.findViewById(R.id.tab);
        textView1.setText(getResources().getString(R.string.my_likes));
        tabLayout.getTabAt(1).setCustomView(textView1);

        // Selecting a tab collapses the app bar and records its index. Tab 0 hides the swap icons.
        // Any other tab shows them, with grid icons when the flag is false and stack icons when it
        // is true.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                appBarLayout.setExpanded(false);
                tabIndex = tab.getPosition();
                if (tabIndex == 0) {
                    imSwap.setVisibility(View.GONE);
                    imSwapa.setVisibility(View.GONE);
                } else if (tabIndex == 1) {
                    imSwap.setVisibility(View.VISIBLE);
                    imSwapa.setVisibility(View.VISIBLE);
                    if (!UserLovedFragment.fashedList)
                        viewGrid();
                    else viewStack();
                } else {
                    imSwap.setVisibility(View.VISIBLE);
                    imSwapa.setVisibility(View.VISIBLE);
                    if (!UserLovedFragment.fashedList)
                        viewGrid();
                    else viewStack();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A top below 0 means the bar is at least partly scrolled away, so reselecting
                // expands it; otherwise reselecting collapses it.
                if (appBarLayout.getTop() < 0)
                    appBarLayout.setExpanded(true);
                else
                    appBarLayout.setExpanded(false);
            }
        });
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webServiceType) {
        // On failure userProfileData stays null, so the follow and followers clicks do nothing and
        // the pager gets no adapter.
        Toast.makeText(OtherProfileActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
    }

}
