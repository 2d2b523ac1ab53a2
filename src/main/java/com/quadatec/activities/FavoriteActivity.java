/*
 * Shows the user's favorites in a ViewPager fed by FavoritePagerAdapter, with a toolbar that opens
 * the navigation drawer, launches search, and toggles between grid and stacked layouts. The layout
 * choice lives in public static flags (itemList for tab index 1, folioList for index 2), next to
 * the static tabIndex and page, so other classes can read them and they outlive any single
 * instance. Each toggle flips the flag for the current tabIndex, swaps the switch icon, and posts
 * an empty string on the default EventBus so subscribers can redraw with the new flag.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.FavoritePagerAdapter;
import com.quadatec.utils.AppPreference;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

public class FavoriteActivity extends BottomBaseActivityWithNavigationDrawer implements TabLayout.OnTabSelectedListener,View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * When true, items use the stacked layout and the switch shows the stack icon; when false, it
     * shows the grid icon.
     */
    public   static boolean itemList = true;
    public static boolean folioList = false;
    private ImageView listSwitch,mBurgerIcon,mSearchIcon;
    private TextView mTitleText;
    private String mSelectedItem;
    private SearchView mSearchView;
    private MenuItem searchMenuItem;
    public static int page = 0;
    public static int tabIndex=0;


    /**
     * Shows every change of the search text as a toast; returning false from both methods leaves
     * the SearchView's default handling in place.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {

            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            Toast.makeText(getApplicationContext(),s,Toast.LENGTH_LONG).show();
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_favorite);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_home);
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Only one tab is added and the tab strip is hidden; the pager adapter below is sized from
        // getTabCount.
        tabLayout.addTab(tabLayout.newTab().setText("ItemsFragment"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setVisibility(View.GONE);

        mTitleText =  toolbar.findViewById(R.id.title_text) ;
        mBurgerIcon = toolbar.findViewById(R.id.iv_burger_icon);
        listSwitch = toolbar.findViewById(R.id.rv_grid);
        mSearchIcon = toolbar.findViewById(R.id.search_icon);
        mBurgerIcon.setOnClickListener(this);
        mSearchIcon.setOnClickListener(this);
        mTitleText.setText("Favorites");



        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.setupWithViewPager(viewPager);
        final FavoritePagerAdapter adapter = new FavoritePagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // The custom tab layout is inflated without a parent, and only its inner TextView is used
        // as the first tab's view.
        LinearLayout tabMain = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);

        // get the tab text view from the inflated layout
        TextView tab = (TextView) tabMain.findViewById(R.id.tab);
        // set the tab title
        tab.setText(getResources().getString(R.string.items));

        // get tab at position from tablayout
        TabLayout.Tab t = tabLayout.getTabAt(0);

        // use the customized view for the tab
        t.setCustomView(tab);

        // Two listeners receive each selection: this activity records the position in page, and
        // the one below records it in tabIndex and updates the switch.
        tabLayout.addOnTabSelectedListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex=   tab.getPosition();
                // Tab 0 hides the switch; tab 1 shows it with the icon for itemList, and any
                // higher index shows it with the icon for folioList. Example: position 1 with
                // itemList false shows the grid icon.
                if (tabIndex == 0) {
                    listSwitch.setVisibility(View.GONE);
                } else if (tabIndex == 1) {
                    listSwitch.setVisibility(View.VISIBLE);
                    if (!itemList) {
                        viewGrid();
                    } else {
                        viewStack();
                    }
                } else {
                    listSwitch.setVisibility(View.VISIBLE);
                    if (!folioList) {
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

            }
        });



        listSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSwap();

            }
        });
        listSwitch.setVisibility(View.VISIBLE);

        // Forced to 1 after setup, so taps on the switch toggle itemList; because it is static,
        // this also replaces any index left by an earlier instance.
        tabIndex=1;

}

    /**
     * Flips the flag for the current tabIndex and shows the matching icon; for index 0 neither
     * flag changes, but the event is still posted. Example: tabIndex 1 and itemList true gives
     * itemList false and the grid icon.
     */
    private void switchSwap()
    {
            if (tabIndex == 2) {
                if (!folioList) {
                    folioList=true;
                    viewStack();

                } else {
                    viewGrid();
                    folioList=false;
                }

            }
            if (tabIndex == 1) {

                if (!itemList) {
                    itemList=true;
                    viewStack();

                } else {
                    itemList =false;
                    viewGrid();

                }
            }

        // The posted empty string carries no data itself; the new layout choice is held only in
        // the static flags.
        EventBus.getDefault().post("");

    }

    private void viewGrid(){

        listSwitch.setImageResource(R.drawable.grid);

    }

    private void viewStack(){
        listSwitch.setImageResource(R.drawable.stack);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        page = tab.getPosition();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        mSearchView = (SearchView) searchItem.getActionView();

        searchMenuItem = menu.findItem(R.id.action_search);

        mSearchView = (SearchView) searchMenuItem.getActionView();

        // The search field is expanded as soon as the menu is built, so it shows open without a
        // tap.
        searchMenuItem.expandActionView();

        mSearchView.setQueryHint("Search by ");

        mSearchView.setOnQueryTextListener(listener);

        return true;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the search icon and the burger icon are registered to this listener, and any other
        // id does nothing.
        switch (id) {

            case R.id.search_icon:
                startActivity(new Intent(this, SearchActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
            case R.id.iv_burger_icon:
                openCloseNavigationDrawer();
                break;



        }
    }
}
