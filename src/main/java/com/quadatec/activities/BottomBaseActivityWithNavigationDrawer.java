/*
 * Adds a five-tab bottom navigation bar to the drawer screen from DrawerActivity. onCreate
 * inflates activity_bottom_base into the inherited frameContainer, keeps its fl_tablayout frame as
 * the host for subclass content, and builds the bar. Tapping a tab records its position in
 * AppPreference, opens the matching activity and unlocks the drawer. Positions 2 to 4 first
 * require a logged-in user.
 */
package com.quadatec.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.quadatec.R;
import com.quadatec.utils.AppPreference;

import java.util.ArrayList;

public class BottomBaseActivityWithNavigationDrawer extends DrawerActivity {

    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private AHBottomNavigationAdapter navigationAdapter;
    private int[] tabColors;
    private FrameLayout mParentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_bottom_base);

        // Adding this layout to frameContainer is what lets findViewById find fl_tablayout and
        // bottom_navigation afterwards.
        RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_bottom_base, null);
        frameContainer.addView(relativeLayout);
        mParentView = (FrameLayout) findViewById(R.id.fl_tablayout);

        setBottomBar();


    }

    /**
     * Attaches the layout only once mParentView is set, which onCreate does after adding the bar
     * layout; with a null root the view is inflated but not attached.
     */
    protected void setMyContentView(int layout) {
        getLayoutInflater().inflate(layout, mParentView);
    }

    private void setBottomBar() {

        navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_5);

        tabColors = getApplicationContext().getResources().getIntArray(R.array.tab_colors);

        // Initialize bottom navigation
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);


        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        // Positions follow the add order below, not the variable numbers: 0 is item1 (home), 1
        // item2 (discover), 2 item4, 3 item5 (favorites), 4 item3 (profile). The listener's
        // position checks rely on this order.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.menu_1, R.drawable.home1_active, R.color.color_tab_1);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.menu_2, R.drawable.discover_black, R.color.color_tab_1);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.menu_3, R.drawable.home1_active, R.color.color_tab_1);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.menu_4, R.drawable.favorites_black, R.color.color_tab_1);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.menu_4, R.drawable.profile_black, R.color.color_tab_1);

        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item5);
        bottomNavigationItems.add(item3);

        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.color_tab_1));

        bottomNavigation.addItems(bottomNavigationItems);

        navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                // The tapped index is stored before any navigation, including for gated tabs when
                // the user is not logged in.
                AppPreference.newInstance(BottomBaseActivityWithNavigationDrawer.this).setIndex(position);

                if(position == 0){

                    Intent i = new Intent(BottomBaseActivityWithNavigationDrawer.this, HomeActivity.class);
                    i.putExtra("selected_item", "home");
                    startActivity(i);
                    unlockDrawer();
                    return false;

                } if(position == 1){

                    Intent i = new Intent(BottomBaseActivityWithNavigationDrawer.this, ShopCatActivity.class);
                    i.putExtra("selected_item", "DISCOVER");
                    startActivity(i);
                    unlockDrawer();

                    return false;

                }else  if (position == 2) {

                    // Positions 2, 3 and 4 open MyWireActivity, SpotLightActivity and
                    // OffersActivity only when AppPreference reports a logged-in user; otherwise
                    // showPopUo asks the user to log in. Every branch, and the fall-through for
                    // other positions, returns false.
                    if (getAppPref().isUserLogin()) {

                        Intent i = new Intent(BottomBaseActivityWithNavigationDrawer.this, MyWireActivity.class);
                        i.putExtra("selected_item", "MY FOLIOS");
                        startActivity(i);

                    } else {
                        showPopUo();

                    }
                    unlockDrawer();

                    return false;

                } else if(position == 3){

                    if (getAppPref().isUserLogin()) {

                        Intent i = new Intent(BottomBaseActivityWithNavigationDrawer.this, SpotLightActivity.class);
                        i.putExtra("selected_item", "FAVORITES");
                        startActivity(i);

                    } else {
                        showPopUo();

                    }

                    unlockDrawer();
                      return false;

                }else if(position == 4){

                    if (getAppPref().isUserLogin()) {

                        Intent i = new Intent(BottomBaseActivityWithNavigationDrawer.this, OffersActivity.class);
                        i.putExtra("selected_item", "user_profile");
                        startActivity(i);

                    } else {
                        showPopUo();

                    }

                    unlockDrawer();
                    return false;

                }




                return false;

            }
        });


    }

    /**
     * Selects a tab from code. Any exception from setCurrentItem is ignored, including a
     * NullPointerException when bottomNavigation is not yet assigned.
     */
    public void setNavigationItemIndex(int position) {
        try {
            bottomNavigation.setCurrentItem(position, false);
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows a login prompt that the back key and outside taps cannot dismiss; cancel only closes
     * it. Yes starts IntroductionSlidesActivity with CLEAR_TASK plus NEW_TASK, which clears the
     * task so the intro becomes its root. It passes bottom_index 1 and finishes this activity.
     */
    public void showPopUo() {


        new AlertDialog.Builder(BottomBaseActivityWithNavigationDrawer.this)
                .setTitle("Log in?")
                .setMessage("To do more, log into your account")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                       
                        Intent intent = new Intent(BottomBaseActivityWithNavigationDrawer.this, IntroductionSlidesActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("bottom_index", 1);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    }
                })
                .setNegativeButton("cancel", null).show();


    }
}
