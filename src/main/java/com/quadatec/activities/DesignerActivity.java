/*
 * Hosts a single Designer tab in a pager inside the bottom-navigation drawer layout, titled from
 * the type extra of the launching intent. onCreate stores that type in a static field and sets the
 * title. It then adds one tab, wires the tab layout to the pager and replaces the tab's label with
 * a custom view. The options menu opens a search view whose text changes show a toast. Clicks on
 * the burger or search view open the drawer or HomeSearchActivity.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.DiscoverPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class DesignerActivity extends BottomBaseActivityWithNavigationDrawer
        implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView mTitleText;
    private String mSelectedItem;
    private LinearLayout mSwapIcon;
    /**
     * Static, so the last type read in onCreate is visible outside this instance until another
     * launch overwrites it.
     */
    public static String type = "";
    private SearchView mSearchView;
    private MenuItem searchMenuItem;
    public static int tabIndex;
    public static boolean folioList=false;
    public static boolean load=false;
    public static int page=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.activity_designer);

        Toolbar toolbar = findViewById(R.id.tb_home);
        tabLayout = findViewById(R.id.tabLayout);
        mTitleText = toolbar.findViewById(R.id.title_text);


        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            // Requires the type extra to be present. The match is case-sensitive: a value such as
            // "Men Shoes" is titled Men Brands, while "Women" does not match and is shown as it
            // is.
            if (type.contains("Men")) {
                mTitleText.setText("Men Brands");

            } else {
                mTitleText.setText(type);
            }
        } else {
            type = "";
        }

        tabLayout.addTab(tabLayout.newTab().setText("Designer"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mSwapIcon = toolbar.findViewById(R.id.iv_back_icon);

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.setupWithViewPager(viewPager);

        // The tab count is read after the single tab is added, so the adapter is given 1.
        DiscoverPagerAdapter adapter = new DiscoverPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        setNavigationItemIndex(0);

        LinearLayout mLlusp = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
        TextView mSearchText = mLlusp.findViewById(R.id.tab);
        mSearchText.setText(getResources().getString(R.string.designer));
        // Only the TextView, not the inflated row around it, becomes the custom view of the one
        // tab at index 0.
        tabLayout.getTabAt(0).setCustomView(mSearchText);

        mSwapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.search_view, menu);
        menu.findItem(R.id.action_search).getActionView();
        searchMenuItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) searchMenuItem.getActionView();
        // Expanding at creation shows the search field already open, without a tap on the icon.
        searchMenuItem.expandActionView();
        mSearchView.setQueryHint("Search by ");
        mSearchView.setOnQueryTextListener(listener);

        return true;
    }

    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Toasts every change, so each typed character shows a long toast; returning false
            // leaves default handling to the search view.
            Toast.makeText(getApplicationContext(), newText,
                    Toast.LENGTH_LONG).show();
            return false;
        }

    };

    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view's id: the burger icon toggles the drawer, and the search
        // icon opens HomeSearchActivity with a slide-in animation.
        switch (v.getId()) {

            case R.id.iv_burger_icon:
                openCloseNavigationDrawer();
                break;

            case R.id.search_icon:
                Intent intent = new Intent(DesignerActivity.this, HomeSearchActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the slide-out pair, then lets the default back handling close the screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }
}
