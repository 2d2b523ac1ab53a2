/*
 * Hosts a ViewPager of LiveAdapter pages linked to a two-tab TabLayout inside the
 * navigation-drawer base layout. The tabs are added, linked to the pager, and then given custom
 * TextViews labelled with the current and previous strings. The cross icon in the toolbar and the
 * back key both close the activity; only the back key sets a slide animation.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.LiveAdapter;
import com.google.android.material.tabs.TabLayout;

public class LiveActivity extends BottomBaseActivityWithNavigationDrawer implements TabLayout.OnTabSelectedListener, View.OnClickListener {
private ViewPager viewPager;
private TabLayout tabLayout;
private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_live);
        Toolbar toolbar=findViewById(R.id.live_toolbar);
        // The cross icon is looked up inside the toolbar, and onClick recognises it by this id.
        mBack=toolbar.findViewById(R.id.cross_icon);
        mBack.setOnClickListener(this);


        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("FeaturedFragment"));
        tabLayout.addTab(tabLayout.newTab().setText("FeedFragment"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager)findViewById(R.id.pager);
        // The pager is linked before its adapter is set, and LiveAdapter receives the tab count
        // read right after this call.
        tabLayout.setupWithViewPager(viewPager);
        LiveAdapter adapter = new LiveAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(this);

        LinearLayout firsttab_linear = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
        TextView tv1 = (TextView) firsttab_linear.findViewById(R.id.tab);
        tv1.setText(getResources().getString(R.string.current));
        // Tabs 0 and 1 must exist when getTabAt runs; the custom TextView replaces the tab's
        // default view, so it becomes the visible label.
        tabLayout.getTabAt(0).setCustomView(tv1);

        LinearLayout secondTab_linear = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
        TextView secondtv = (TextView) secondTab_linear.findViewById(R.id.tab);
        secondtv.setText(getResources().getString(R.string.previous));
        tabLayout.getTabAt(1).setCustomView(secondtv);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position=tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });



    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.cross_icon)
        {
     // Finishes without overriding the transition, unlike the back key.
     finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Set after the activity finishes, this replaces the default back animation with a slide
        // from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
}
