/*
 * Shows the intro slider inside DrawerActivity's frame, unless a user id is already stored; in
 * that case it jumps to MyWireActivity and finishes. The skip view, a bottom_index extra, or the
 * EventBus strings "login" and "scroll" move the slider. An "openClose" event or the burger icon
 * toggles the left drawer. The indicator and skip view are hidden once wired, and the drawer ends
 * up unlocked.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.HomeStartingSliderAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.FashWireLogger;
import com.viewpagerindicator.LinePageIndicator;

import de.greenrobot.event.EventBus;

/**
 * Introduction Slider Activity
 * Behaviour: In this Activity we Show user Intro Slider.
 */

public class IntroductionSlidesActivity extends DrawerActivity implements OnClickPagerListener, View.OnClickListener, OnWebServiceCompleteListener {

    private LinePageIndicator indicator;
    private ViewPager pager;
    private TextView mSkip;
    private Toolbar mToolbar;
    DrawerLayout mDrawerLayout;
    private ImageView mBurgerIcon;
    RelativeLayout mDrawerLinearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the stored index on every start; checkUserId sets it to 2 only when it redirects.
        AppPreference.newInstance(IntroductionSlidesActivity.this).setIndex(-1);

        EventBus.getDefault().register(this);

        RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_introduction_slides, null);
        // frameContainer belongs to the DrawerActivity parent; the slides layout must be in it
        // before initViews looks up the pager, indicator and skip views.
        frameContainer.addView(relativeLayout);

        // When a user id is stored, this starts MyWireActivity and finishes this activity.
        checkUserId();
        initViews();
        initManagers();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mToolbar = findViewById(R.id.toolbar);
        mBurgerIcon = mToolbar.findViewById(R.id.iv_burger_icon);
        mBurgerIcon.setOnClickListener(this);
        mDrawerLinearLayout = super.findViewById(R.id.drawer_list);
        mDrawerLayout = super.findViewById(R.id.drawer_layout);

        // Locked closed while the pager and indicator are wired, then unlocked below, so the user
        // can swipe the drawer open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mSkip = findViewById(R.id.tv_skip);
        mSkip.setOnClickListener(this);

        mBurgerIcon.setOnClickListener(this);

        indicator = (LinePageIndicator) findViewById(R.id.indicator_dots);
        pager = (ViewPager) findViewById(R.id.pager_slider);
        pager.setAdapter(new HomeStartingSliderAdapter(getSupportFragmentManager(), this, this));
        indicator.setViewPager(pager);

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        indicator.setVisibility(View.GONE);
        mSkip.setVisibility(View.GONE);

        // bottom_index 1 opens on page 1, the same page the "login" event selects; any other value
        // stays on page 0.
        if(getIntent() != null && getIntent().getIntExtra("bottom_index", 0)==1){
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void onBackPressed() {


    // The transition is set before super.onBackPressed finishes the activity, so the exit uses the
    // left slide.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        super.onBackPressed();

    }

    @Override
    protected void initManagers() {
        super.initManagers();
    }

    @Override
    public void goToSpecific(int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_skip:
                // Jumps to page 3.
                pager.setCurrentItem(3);
                break;

            case R.id.iv_burger_icon:
                openCloseNavigationDrawer();
                break;

        }

    }

    /**
     * This is Method to open and close Left Navigation Drawer
     */
    @Override
    public void openCloseNavigationDrawer() {

        // Opening locks the drawer closed, which blocks user swipes but not this programmatic
        // open; closing unlocks it again, so swipes work once it is shut.
        if (mDrawerLayout.isDrawerOpen(mDrawerLinearLayout)) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerLayout.closeDrawer(mDrawerLinearLayout);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerLayout.openDrawer(mDrawerLinearLayout);
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    private void checkUserId() {
        // A stored id that is not blank counts as a logged-in user.
        if(getAppPref().getUserID().trim().length()>0){
            FashWireLogger.createLog("yooo"+getAppPref().getUserID().trim());

                // My Wire is bottom-bar position 2; the drawer's logout row acts only on an index >= 0.
                getAppPref().setIndex(2);
                Intent intent = new Intent(IntroductionSlidesActivity.this, MyWireActivity.class);
                intent.putExtra("selected_item","home");
                startActivity(intent);

                finish();
                overridePendingTransition(R.anim.right_in,R.anim.left_out);

        }

    }

    public void onEvent(String text) {

        // Each string is checked on its own; an unknown string does nothing.
        if(text.equals("openClose")){
            openCloseNavigationDrawer();
        }
        if(text.equals("login")){
            pager.setCurrentItem(1);
        }
        if(text.equals("scroll")){
            pager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
