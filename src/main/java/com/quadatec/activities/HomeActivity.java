/*
 * Hosts the home screen: a tabbed ViewPager whose page 0 is a FeaturedFragment and page 1 a
 * FeaturedMenFragment, plus toolbar actions and deep-link handling from intent extras. onCreate
 * fires the slider, slide-category, voting-list and device-token requests, and onResume fires the
 * two text-content requests each time. Each response is stored in a static field; successful
 * page-0 data is also pushed straight into FeaturedFragment. Page 1 receives the cached responses
 * only when a tab other than 0 is selected, so it gets whichever have arrived by then. Responses
 * handled after setup look up fragments through viewPager, which onCreate assigns after starting
 * the requests.
 */
package com.quadatec.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.PagerAdapter;
import com.quadatec.fragments.FeaturedFragment;
import com.quadatec.fragments.FeaturedMenFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.AppSlideCategoriesResponse;
import com.quadatec.models.AppSliderResponse;
import com.quadatec.models.BaseBean;
import com.quadatec.models.ContentText;
import com.quadatec.models.VotingListResponse;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BottomBaseActivityWithNavigationDrawer implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView mBurgerIcon;
    private String mSelectedItem;
    private TextView mTitleText;
    private ImageView mAddFolioIcon;
    /**
     * These hold the latest responses for the tab listener below. Each stays null until its
     * request completes, and selecting tab 1 passes on whichever have arrived.
     */
    public static ContentText contentText,contentText2;
    /**
     * Stored whatever its status; page 0 is updated only on success, but the tab listener forwards
     * it regardless.
     */
    public static AppSliderResponse appSliderResponse;
    public static AppSlideCategoriesResponse appSlideCategoriesResponse;
    /**
     * Both come from VOTING_LIST and differ only in the "position" parameter, "0" or "1".
     */
    public static VotingListResponse votingListResponse, votingList2Response;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mutes the music stream for this screen, the reverse of the hashtag screen's unmute. On M
        // and later this uses adjustStreamVolume with no flags; older versions call
        // setStreamMute(true).
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);
        }
        else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        // Deep link: a non-empty "item_id" opens the item detail page on top of this activity,
        // which still builds its own UI underneath.
        if(getIntent().getStringExtra("item_id")!=null && !getIntent().getStringExtra("item_id").equals("")){
            callInfo(getIntent().getStringExtra("item_id"));
        }

        // Compared case-insensitively, so "MY-WIRE" also opens MyWireActivity with "MY FOLIOS"
        // preselected.
        if(getIntent().getStringExtra("screen")!=null && getIntent().getStringExtra("screen").equalsIgnoreCase("my-wire")){
            Intent intent = new Intent(HomeActivity.this,MyWireActivity.class);
            intent.putExtra("selected_item","MY FOLIOS");
            startActivity(intent);
        }

        // Clears the shop category held in a static field on ShopCatActivity each time home is
        // created.
        ShopCatActivity.cat_id = "";

        // These requests start before setMyContentView, and their response handlers dereference
        // viewPager. That field is assigned further down in this method, so the handlers must not
        // run before then.
        appSlideCategories();
        appSlider();

        getVotingList();
        getVotingList2();
        setMyContentView(R.layout.activity_home);
        // Sends the current FCM token to the server for this user.
        setupPushNotification();
        Toolbar toolbar = findViewById(R.id.tb_home);
        mBurgerIcon = toolbar.findViewById(R.id.iv_burger_icon);
        mAddFolioIcon = toolbar.findViewById(R.id.add_folio_icon);

        ImageView search = toolbar.findViewById(R.id.search_icon);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,HomeSearchActivity.class));
                overridePendingTransition(R.anim.right_in,R.anim.left_out);
            }
        });

        mBurgerIcon.setOnClickListener(this);
        mAddFolioIcon.setOnClickListener(this);


        tabLayout =  findViewById(R.id.tabLayout);

        // The saved index is reset to 0 and then read back, so the drawer always marks item 0
        // here.
        AppPreference.newInstance(this).setIndex(0);
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());
        //Adding the tabs using addTab() method
        tabLayout.addTab(tabLayout.newTab().setText("FeaturedFragment"));
        tabLayout.setTabGravity(tabLayout.GRAVITY_FILL);

        //Initializing viewPager
        viewPager = findViewById(R.id.pager);
        // The adapter is set afterwards. PagerAdapter receives the tab count as it stands at that
        // point.
        tabLayout.setupWithViewPager(viewPager);

        //Creating our pager adapter
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.setAdapter(adapter);

        //Adding onTabSelectedListener
        tabLayout.addOnTabSelectedListener(this);

        // Only the TextView from the inflated layout is used as tab 0's custom view, showing the
        // R.string.women label.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
        TextView tab = view.findViewById(R.id.tab);
        tab.setText(getResources().getString(R.string.women));
        tabLayout.getTabAt(0).setCustomView(tab);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 hides the add-folio icon. Any other position shows it and pushes cached
                // data into page 1.
                if (tab.getPosition()==0)
                    mAddFolioIcon.setVisibility(View.INVISIBLE);
                else {
                    mAddFolioIcon.setVisibility(View.VISIBLE);

                    // instantiateItem on the pager adapter is used to get the page-1 fragment,
                    // which is cast to FeaturedMenFragment.
                    FeaturedMenFragment fragment = (FeaturedMenFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
                    // Each cache is forwarded only if its response has arrived. For example, if
                    // only the slider response has come back, only updateSliders runs. Page 1 gets
                    // contentText2, not contentText.
                    if (contentText2 != null) fragment.updateContent2(contentText2.getData());
                    if (appSlideCategoriesResponse != null) fragment.updateSlideCategories(appSlideCategoriesResponse.getAllSildeData());
                    if (appSliderResponse != null) fragment.updateSliders(appSliderResponse.getData());
                    if (votingListResponse != null) fragment.updateVotingList(votingListResponse.getData());
                    if (votingList2Response != null) fragment.updateVotingList2(votingList2Response.getData());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Selecting page 1 here goes through the tab listener above, which fills page 1 from
        // whatever responses are cached.
        if(getIntent().getStringExtra("bottom_index")!=null && getIntent().getStringExtra("bottom_index").equals("true")){
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Shows the two live-stream views only when the status is "success", compared
     * case-insensitively; any other status hides both, and a failure changes nothing.
     */
    private void checkLiveAvailable(){
        Map<String, Object> params = new HashMap<>();
        params.put("user_id",getAppPref().getUserID());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.IS_LIVE_AUTHORIZED, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                if (baseBean.status.equalsIgnoreCase("success")){
                    // show go live button
                    mGoLive.setVisibility(View.VISIBLE);
                    myStreams.setVisibility(View.VISIBLE);
                }
                else {
                    // hide go live button
                    myStreams.setVisibility(View.GONE);
                    mGoLive.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                Map<String, Object> params = new HashMap<>();

            }
        },params,false);

    }

    private void textContent() {
        Map<String,Object> params = new HashMap<String,Object>();
        // An empty "type" asks for the default text set; the "Men" set is fetched by textContent2.
        params.put("type","");
        params.put("user_id",getAppPref().getUserID());
        RetrofitConnection connection=new RetrofitConnection();
        connection.callWebService(this, WebserviceType.TEXT_CONTENT, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                // Cached even when the status is not success; only a successful response is pushed
                // into page 0.
                contentText = (ContentText) bean;
                if (contentText.status.equalsIgnoreCase("success")){
                    // Page 0 is the FeaturedFragment.
                    FeaturedFragment fragment = (FeaturedFragment) viewPager.getAdapter().instantiateItem(viewPager,0);
                    fragment.update(contentText.getData());
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

            }
        },params,false);
    }

    private void textContent2() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("type","Men");
        RetrofitConnection connection=new RetrofitConnection();
        connection.callWebService(this, WebserviceType.TEXT_CONTENT, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                // Cached without a status check and consumed only when a tab other than 0 is
                // selected.
                contentText2 = (ContentText) bean;
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

            }
        },params,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Update text content
        textContent();
        textContent2();
    }

    private void appSlider(){
        RetrofitConnection connection=new RetrofitConnection();
        // Sent with a null parameter map.
        connection.callWebService(this, WebserviceType.APP_SLIDER, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                appSliderResponse = (AppSliderResponse) bean;
                if (appSliderResponse.status.equalsIgnoreCase("success")){
                    FeaturedFragment fragment = (FeaturedFragment) viewPager.getAdapter().instantiateItem(viewPager,0);
                    fragment.updateSlider(appSliderResponse.getData());
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

            }
        },null,false);
    }

    private void appSlideCategories(){
        RetrofitConnection connection=new RetrofitConnection();
        connection.callWebService(this, WebserviceType.APP_SLIDE_CATEGORIES, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                appSlideCategoriesResponse = (AppSlideCategoriesResponse) bean;
                if (appSlideCategoriesResponse.status.equalsIgnoreCase("success")){
                    FeaturedFragment fragment = (FeaturedFragment) viewPager.getAdapter().instantiateItem(viewPager,0);
                    fragment.updateSlideCategories(appSlideCategoriesResponse.getAllSildeData());
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

            }
        },null,false);


    }

    private void getVotingList() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("user_id",getAppPref().getUserID());
        // Position "0" fills the first voting list. getVotingList2 sends "1" to the same service
        // for the second list.
        params.put("position","0");
        RetrofitConnection connection=new RetrofitConnection();
        connection.callWebService(this, WebserviceType.VOTING_LIST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                votingListResponse = (VotingListResponse) bean;
                if (votingListResponse.status.equalsIgnoreCase("success")){
                    FeaturedFragment fragment = (FeaturedFragment) viewPager.getAdapter().instantiateItem(viewPager,0);
                    fragment.updateVotingList(votingListResponse.getData());
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

            }
        },params,false);
    }

    private void getVotingList2() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("user_id",getAppPref().getUserID());
        params.put("position","1");
        RetrofitConnection connection=new RetrofitConnection();
        connection.callWebService(this, WebserviceType.VOTING_LIST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                // Stored on any completion, but only a successful response is pushed into page 0
                // through updateVotingList2.
                votingList2Response = (VotingListResponse) bean;
                if (votingList2Response.status.equalsIgnoreCase("success")){
                    FeaturedFragment fragment = (FeaturedFragment) viewPager.getAdapter().instantiateItem(viewPager,0);
                    fragment.updateVotingList2(votingList2Response.getData());
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

            }
        },params,false);
    }

    private void setupPushNotification() {
        // Enables automatic FCM initialisation before reading the token.
        // FirebaseInstanceId.getToken returns null if no token exists yet, in which case
        // "device_token" is sent as null.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        String deviceToken = FirebaseInstanceId.getInstance().getToken();

        Map<String, Object> params = new HashMap<>();
        params.put("device_os", "android");
        params.put("device_token", deviceToken);
        params.put("user_id",getAppPref().getUserID());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        // The server's reply is ignored in both the success and the failure case.
        retrofitConnection.callWebService(this, WebserviceType.UPDATE_DEVICE_TOKEN, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                Map<String, Object> params = new HashMap<>();

            }
        },params,false);

    }

    private void show(){
        final RelativeLayout btOverlay = findViewById(R.id.overlay_swipe);
        // The overlay stays visible until the wire-check preference is set. Tapping it sets the
        // preference and hides it, so later calls leave it invisible.
        if(!getAppPref().getWireCheck())
            btOverlay.setVisibility(View.VISIBLE);
        else
            btOverlay.setVisibility(View.INVISIBLE);

        btOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btOverlay.setVisibility(View.GONE);
                getAppPref().setWireCheck();
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Posting needs a logged-in user. Otherwise a dialog that can't be cancelled is shown,
            // and its "Ok" button, having a null listener, simply dismisses it.
            case R.id.add_folio_icon:
                if (getAppPref().isUserLogin()) {
                    startActivity(new Intent(HomeActivity.this, NewPostActivity.class));
                    overridePendingTransition(R.anim.slide_up,R.anim.stay);
                }else {
                    new AlertDialog.Builder(this)
                            .setTitle("You are not sign in")
                            .setMessage("Please sign into your account")
                            .setCancelable(false)
                            .setNegativeButton("Ok",null)
                            .show();
                }
            break;

            case R.id.iv_burger_icon:
                openCloseNavigationDrawer();
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the explicit finish is followed by
        // the slide-out transition.
        super.onBackPressed();
        finish();
        overridePendingTransition( R.anim.slide_in_left,R.anim.slide_out_right );
    }

    private void callInfo(String itemId) {
        // The "url" extra becomes the single image of the item. If the extra is absent, the list
        // holds one null entry.
        List<String> image = new ArrayList<>();
        image.add(getIntent().getStringExtra("url"));
        FeaturedSwipeData data = new FeaturedSwipeData();
        data.setItemId(itemId);
        data.setItemImage(image);

        Intent intent = new Intent(HomeActivity.this, DiscoverItemDetailPage.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("selected_item", data);
        // The "DISCOVER" flag of "1" travels with the serialized item to DiscoverItemDetailPage.
        mBundle.putString("DISCOVER","1");
        intent.putExtras(mBundle);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
