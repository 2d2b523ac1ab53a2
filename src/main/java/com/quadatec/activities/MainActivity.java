/*
 * Shows activity_main through setMyContentView inside the navigation-drawer base activity and adds
 * no behaviour of its own.
 */
package com.quadatec.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;

public class MainActivity extends BottomBaseActivityWithNavigationDrawer {
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_main);

    }
}
