/*
 * Builds a two-tab pager of result pages and turns a submitted query into one EventBus post per
 * tab. The pages get the query only through the bus, and typing alone posts nothing.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.SearchPagerAdapter;
import com.quadatec.models.discover_designer.SearchBean;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

/**
 * Keyword search over brands (tab 0) and items (tab 1). A submitted query goes to both tabs as
 * SearchBean events of type "0" and "1".
 */
public class SearchActivity extends BaseActivity {

    private SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.pager);
        // The tabs are tied to the pager before its adapter is set, so they are built from the
        // adapter once it arrives.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(), 2));

        mSearchView = findViewById(R.id.search_view);
        mSearchView.setQueryHint("Search by ");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit posts the same query to both tabs. Returning true marks the submit
                // as handled by this listener.
                postSearch("0", query);
                postSearch("1", query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling.
                return false;
            }
        });
    }

    private void postSearch(String type, String query) {
        SearchBean bean = new SearchBean();
        bean.setType(type);
        bean.setQuery(query);
        EventBus.getDefault().post(bean);
    }

    @Override
    protected void initManagers() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation is set right after super finishes the activity, so the exit uses these
        // slides instead of the default ones.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
