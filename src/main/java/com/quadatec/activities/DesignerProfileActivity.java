/*
 * Shows one designer's profile. The designer id arrives as an intent extra, and a profile request
 * goes out once the views are wired. onWebServiceComplete then fills the header, the counters and
 * the tab pager from the returned DesignerInfoBean. That bean is shared state: the follow, posts
 * and swipe handlers return early while it is still null, so they only act after the first
 * response. Following and favoriting each send a separate request whose own listener flips a local
 * flag (isFollowing or fav) only on success and then redraws the matching control. Collapsing the
 * app bar swaps which of two header layouts is visible.
 */
package com.quadatec.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.DesignProfilePagerAdapter;
import com.quadatec.customview.CustomTextView;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DesignerInfo;
import com.quadatec.models.discover_designer.DesignerInfoBean;
import com.quadatec.models.discover_designer.SearchBean;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * The activity is its own listener only for the profile request. The follow and favorite requests
 * pass anonymous listeners, so the shared onWebServiceComplete below only ever receives the
 * profile result.
 */
public class DesignerProfileActivity extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener {
    private TabLayout tabLayout;

    private ViewPager viewPager;
    private ImageView designerImage, logo, imgLeft, imgBackground, imgHeart, imgHeart1, imSwap1, imSwap2, imgBack;
    private RelativeLayout layoutCollapse, layoutNotCollapse;
    private FrameLayout layout;
    private TextView tvFollowersCount;
    private TextView tvDesignerName;

    /**
     * Position of the most recently selected tab, written by the tab listener. Because it is
     * static, every instance shares it and other classes can read it.
     */
    public static int tabIndex;

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private TextView tvFollow;
    private LinearLayout layoutCenter, layoutPosts, layoutFollowers;

    private CustomTextView tvTitle, tvTitle2;
    private TextView tvPostCount;
    private ImageView tvSwipeEdit;
    private DesignerInfoBean designerInfoBean;
    private DesignerInfo designerInfo;
    boolean isCollapse = false;
    public static Boolean swipe;
    /**
     * Static flags read by the tab listener: folioList for tab 1 and fashedList for any later tab,
     * each choosing between viewStack and viewGrid. Nothing in this class assigns them.
     */
    public static boolean folioList, fashedList;
    /**
     * Favorite state as a string taken from the FAVORITES extra. setUpFav treats "1" as favorited
     * and any other value as not favorited. A successful toggle sets it to "1" when it was "0",
     * and to "0" otherwise.
     */
    private String fav;
    /**
     * Handle to the endless bounce animation, kept so onDestroy can stop it.
     */
    private YoYo.YoYoString swipeBounce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_designer_profile);
        // The drawer highlight comes from the stored preference index rather than a fixed value,
        // unlike screens that pass a constant.
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());
        initViews();
    }

    @Override
    protected void initViews() {

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        layoutCenter = findViewById(R.id.layoutCenter);
        layoutPosts = findViewById(R.id.posts);
        layoutFollowers = findViewById(R.id.follower);
        logo = findViewById(R.id.logo);

        designerImage = (ImageView) findViewById(R.id.iv_designer_image);
        imgBackground = findViewById(R.id.img_background);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle2 = findViewById(R.id.tv_title2);
        tvPostCount = findViewById(R.id.tv_postCount);
        tvSwipeEdit = findViewById(R.id.swipe_edit);
        tvDesignerName = findViewById(R.id.tv_toolbar_title1);
        tvFollowersCount = findViewById(R.id.tv_FollowersCount);
        tvFollow = findViewById(R.id.follow);
        layout = findViewById(R.id.layout);
        layoutCollapse = findViewById(R.id.layoutCollapse);
        imgLeft = findViewById(R.id.imgLeft);
        imgBack = findViewById(R.id.ic_toolbar_back);
        imgHeart = findViewById(R.id.imgHeart);
        imgHeart1 = findViewById(R.id.img_heart1);
        // Both favorite hearts start hidden; setUpFav still keeps their icons in sync with fav.
        imgHeart1.setVisibility(View.GONE);
        imgHeart.setVisibility(View.GONE);
        layoutNotCollapse = findViewById(R.id.layoutNotCollapse);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        imSwap1 = findViewById(R.id.im_swap);
        imSwap2 = findViewById(R.id.im_swap1);
        tabLayout = findViewById(R.id.tabLayout);
        // Adds the two tabs and links the pager before any adapter exists. getTabAt(0) and
        // getTabAt(1) inside setTabLayout rely on both tabs being present.
        setTabLayout();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Cached on the first offset callback; -1 means the range has not been measured yet.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded down to -scrollRange when fully
                // collapsed, so the sum is zero only at full collapse. For example, with a range
                // of 300, an offset of -300 shows layoutNotCollapse, while -299 still shows
                // layoutCollapse.
                if (scrollRange + verticalOffset == 0) {
                    layoutCollapse.setVisibility(View.GONE);
                    layoutNotCollapse.setVisibility(View.VISIBLE);

                } else {
                    isCollapse = false;
                    layoutCollapse.setVisibility(View.VISIBLE);
                    layoutNotCollapse.setVisibility(View.GONE);
                }
            }
        });

        /* Hit API to get to know the existence of data.*/
        hitAPIToKnowTheExistence();

        // Both back arrows close the screen with the same slide-out animation used by
        // onBackPressed.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });


        imgHeart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRemoveFavoriteDesigner();
            }
        });

        imgHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRemoveFavoriteDesigner();
            }
        });

        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guests get an alert instead. Logged-in users who are not yet following send the
                // follow request directly; users already following must confirm in the unfollow
                // sheet first.
                if (getAppPref().isUserLogin()) {
                    if (designerInfoBean == null) {
                        return;
                    }
                    if (designerInfoBean.getData().getIsFollowing() == 0) {
                        // The label changes before the request returns. The failure listener
                        // restores it from the still-unchanged isFollowing flag.
                        tvFollow.setText(R.string.txt_following);
                        addRemoveFollowerUser();
                    } else {
                        followUnfolow();
                    }
                } else {
                    // Non-cancelable, so the user must tap the single button, which only dismisses
                    // the alert.
                    new AlertDialog.Builder(DesignerProfileActivity.this).setTitle("You are not sign in")
                            .setMessage("Please sign into your account").setCancelable(false).setNegativeButton("Ok", null).show();
                }
            }
        });

        imSwap1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switchSwap();

            }
        });
        imSwap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switchSwap();


            }
        });


        // fav must be read before setUpFav runs, because setUpFav compares it by calling equals on
        // it.
        fav = getIntent().getStringExtra("FAVORITES");
        setUpFav();
        layoutPosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (designerInfoBean == null) {
                    return;
                }
                Intent intent = new Intent(DesignerProfileActivity.this, MyPostActivity.class);
                // The posts screen takes the designer id from the loaded bean, whereas the
                // followers screen below takes it straight from the intent extra.
                intent.putExtra("user_id", designerInfoBean.getData().getDesigner_id().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });
        layoutFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DesignerProfileActivity.this, UserFollowersActivity.class);
                intent.putExtra("designer_id", getIntent().getStringExtra("designer_id"));
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });

        tvSwipeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (designerInfo == null) {
                    return;
                }
                Intent intent = new Intent(DesignerProfileActivity.this, DiscoverCollectionSwipeActivity.class);
                intent.putExtra("designer_id", designerInfo.getDesigner_id().toString());
                intent.putExtra("title", designerInfo.getDesignerName());
                intent.putExtra("sub_title", designerInfo.getDesignerName());
                intent.putExtra("bottom_index", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        // repeat(-1) loops the bounce indefinitely, which is why onDestroy stops it.
        swipeBounce = YoYo.with(Techniques.Bounce)
                .duration(2000)
                .repeat(-1)
                .playOn(findViewById(R.id.swipe_edit));

    }

    /**
     * Sets both heart icons from fav: filled for "1", stroked otherwise. It is called once at
     * start and again after every successful favorite toggle.
     */
    private void setUpFav() {
        if (fav.equals("1")) {
            imgHeart.setImageResource(R.drawable.heart_white_filled);
            imgHeart1.setImageResource(R.drawable.heart_white_filled);
        } else {
            imgHeart.setImageResource(R.drawable.heart_white_stroke);
            imgHeart1.setImageResource(R.drawable.heart_white_stroke);
        }
    }

    /**
     * Both swap icons open the collection search screen with no extras.
     */
    private void switchSwap() {

        startActivity(new Intent(DesignerProfileActivity.this, CollectionItemSearchActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // swipeBounce is assigned only at the end of initViews, so it can be null if setup did not
        // get that far.
        if (swipeBounce != null) {
            swipeBounce.stop();
        }
        super.onDestroy();
    }

    /**
     * Adds Info and Collection tabs, binds the tab layout to the pager, then gives each tab a
     * TextView from custom_tab_top_bar. The first is labelled INFO and the second uses the items
     * string. It runs from initViews and again after the adapter is set in onWebServiceComplete.
     */
    private void setTabLayout() {

        tabLayout.addTab(tabLayout.newTab().setText("Info"));
        tabLayout.addTab(tabLayout.newTab().setText("Collection"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.setupWithViewPager(viewPager);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.custom_tab_top_bar, null);
        TextView tabOne = (TextView) view.findViewById(R.id.tab);
        tabOne.setText("INFO");
        tabLayout.getTabAt(0).setCustomView(tabOne);


        LinearLayout view1 = (LinearLayout) inflater.inflate(R.layout.custom_tab_top_bar, null);
        TextView tabTwo = (TextView) view1.findViewById(R.id.tab);
        tabTwo.setText(getResources().getString(R.string.items));
        tabLayout.getTabAt(1).setCustomView(tabTwo);

    }


    /**
     * Sends the designer_id extra and the current user's id. The response is delivered to this
     * activity's own onWebServiceComplete.
     */
    private void hitAPIToKnowTheExistence() {
        String designerId = getIntent().getStringExtra("designer_id");
        String userId = getAppPref().getUserID();
        HashMap<String, Object> map = new HashMap<>();
        map.put("designer_id", designerId);
        map.put("user_id", userId);
        new RetrofitConnection().callWebService(this, WebserviceType.GET_DESIGNER_PROFILE_ACTIVITY, this, map, true);
    }


    /**
     * Profile failures are ignored. designerInfoBean then stays null, so the guarded follow, posts
     * and swipe handlers do nothing.
     */
    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // The cast holds because only hitAPIToKnowTheExistence registers this activity as its
        // listener.
        designerInfoBean = (DesignerInfoBean) baseBean;
        // The cover image is requested only for a non-null, non-empty URL; otherwise the layout's
        // background stays as it is.
        if (designerInfoBean.getData().getDesignerCoverImg() != null && !designerInfoBean.getData().getDesignerCoverImg().equals("")) {
            MyUtility.getIconImageWithProgress(imgBackground, designerInfoBean.getData().getDesignerCoverImg(), null);
        }
        designerInfo = designerInfoBean.getData();
        tvTitle.setText(designerInfo.getDesignerName());
        tvDesignerName.setText(designerInfo.getDesignerName());
        tvTitle2.setText("@" + designerInfo.getDesignerUsername());
        // Empty counts leave whatever text the layout already shows.
        if (!designerInfoBean.getData().getPostNumber().equals("")) {
            tvPostCount.setText("" + designerInfoBean.getData().getPostNumber());
        }
        if (!designerInfoBean.getData().getFollowerNumber().equals("")) {
            tvFollowersCount.setText("" + designerInfoBean.getData().getFollowerNumber());
        }
        // The adapter receives the tab count, the designer id extra and the loaded designer data,
        // so the pages are only built after a successful response.
        DesignProfilePagerAdapter tabPagerAdapter = new DesignProfilePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getIntent().getStringExtra("designer_id"), designerInfoBean.getData());
        viewPager.setAdapter(tabPagerAdapter);
        setTabLayout();
        // Collection is selected before the listener below is added, so this initial selection
        // neither collapses the app bar nor sets tabIndex.
        tabLayout.getTabAt(1).select();

        if (designerInfoBean.getData().getIsFollowing() == 1) {
            tvFollow.setText(R.string.txt_following);
        } else {
            tvFollow.setText(R.string.txt_follow);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab selection collapses the header so the page content gets the room.
                appBarLayout.setExpanded(false);
                tabIndex = tab.getPosition();
                if (tabIndex == 0) {
                    tvSwipeEdit.setVisibility(View.GONE);

                } else if (tabIndex == 1) {

                    tvSwipeEdit.setVisibility(View.VISIBLE);
                    if (!folioList) {
                        viewGrid();
                    } else {
                        viewStack();
                    }
                } else {

                    if (!fashedList) {
                        viewGrid();
                    } else {
                        viewStack();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A negative top means the bar is at least partly scrolled away, so reselecting
                // the same tab expands it. If it is already fully shown, reselecting collapses it.
                if (appBarLayout.getTop() < 0) {
                    appBarLayout.setExpanded(true);
                } else {
                    appBarLayout.setExpanded(false);
                }
            }
        });
    }


    private void viewStack() {
    }

    private void viewGrid() {
    }


    /**
     * The same endpoint handles both follow and unfollow. Which way the local flag flips on
     * success depends on isFollowing at the time the response arrives.
     */
    private void addRemoveFollowerUser() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", AppPreference.newInstance(this).getUserID());
        map.put("following_id", getIntent().getStringExtra("designer_id"));
        new RetrofitConnection().callWebService(this, WebserviceType.ADD_REMOVE_FOLLOWER_USER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                // Shows the server's message, then restores the label from the unchanged flag,
                // undoing the early text change made in the follow click handler.
                Toast.makeText(DesignerProfileActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
                if (designerInfoBean.getData().getIsFollowing() == 1) {
                    tvFollow.setText(R.string.txt_following);
                } else {
                    tvFollow.setText(R.string.txt_follow);
                }
            }

            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                // Success inverts isFollowing: 0 becomes 1 ("following"), anything else becomes 0
                // ("follow").
                if (designerInfoBean.getData().getIsFollowing() == 0) {
                    designerInfoBean.getData().setIsFollowing(1);
                    tvFollow.setText(R.string.txt_following);
                } else {
                    designerInfoBean.getData().setIsFollowing(0);
                    tvFollow.setText(R.string.txt_follow);
                }
            }
        }, map, false);
    }

    /**
     * Confirmation bottom sheet for unfollowing. The request is sent only if the user taps
     * unfollow; cancel just dismisses the sheet.
     */
    private void followUnfolow() {

        View popupView = getLayoutInflater().inflate(R.layout.unfollow_user, null);


        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(popupView);

        TextView tvDesignerName = popupView.findViewById(R.id.tv_designer_name);
        tvDesignerName.setText("Unfollow " + designerInfoBean.getData().getDesignerName());
        TextView unfollow = popupView.findViewById(R.id.unfollow);
        TextView cancel = popupView.findViewById(R.id.btn_cancel);

        unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started before the sheet is dismissed; its result updates the
                // follow label through addRemoveFollowerUser's own listener.
                addRemoveFollowerUser();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }


    @Override
    public void onBackPressed() {
        // The transition is set before super.onBackPressed finishes the activity, matching the
        // back-arrow animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Toggles the designer as a favorite. On success it flips fav, posts a SearchBean of type
     * FAVORITES on the default EventBus for other subscribers, and redraws the hearts. On failure
     * fav and the icons are left unchanged.
     */
    private void addRemoveFavoriteDesigner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("designer_id", designerInfoBean.getData().getDesigner_id());
        new RetrofitConnection().callWebService(this, WebserviceType.ADD_REMOVE_FAVORITE_DESIGNER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                if (fav.equals("0")) {
                    fav = "1";
                } else {
                    fav = "0";
                }
                SearchBean searchBean = new SearchBean();
                searchBean.setType("FAVORITES");
                EventBus.getDefault().post(searchBean);

                setUpFav();
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
            }

        }, map, false);
    }
}
