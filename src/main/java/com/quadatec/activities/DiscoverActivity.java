package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.DiscoverPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Discover screen: the brands list in a tab pager, with a search icon that opens the universal
 * search.
 */
public class DiscoverActivity extends BottomBaseActivityWithNavigationDrawer {

    /**
     * Page of the last discover list shown. The list fragments write it whenever their visibility
     * is read; the pager returns to it after a search.
     */
    public static int page = 0;
    /**
     * Set by HomeSearchActivity when its back button closes it, so this screen knows it is being
     * returned to from the search.
     */
    public static boolean load = false;
    /**
     * True shows the folios as a grid, false as a card stack (read by DiscoverFolioFragment).
     */
    public static boolean folioList = false;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_discover);
        setNavigationItemIndex(1);

        Toolbar toolbar = findViewById(R.id.tb_home);
        TextView titleText = toolbar.findViewById(R.id.title_text);
        titleText.setText("Discover");
        LinearLayout backIcon = toolbar.findViewById(R.id.iv_back_icon);
        ImageView searchIcon = toolbar.findViewById(R.id.search_icon);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Brands"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager = findViewById(R.id.pager);
        tabLayout.setupWithViewPager(mViewPager);
        // The count is read while only the tab above exists, so the pager has one page.
        mViewPager.setAdapter(new DiscoverPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DiscoverActivity.this, HomeSearchActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /**
     * Back from the search, the pager goes back to the last page shown (the pager keeps the page
     * within its count).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (load) {
            load = false;
            mViewPager.setCurrentItem(page);
        }
    }
}
