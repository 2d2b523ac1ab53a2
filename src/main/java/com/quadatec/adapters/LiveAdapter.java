/*
 * Supplies the pages for a two-tab live screen titled "Current" and "Previous". Both tabs show a
 * new CurrentFragment.
 */
package com.quadatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.CurrentFragment;

public class LiveAdapter extends FragmentStatePagerAdapter {

    int tabCount;

    public LiveAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        // getItem and getPageTitle handle only positions 0 and 1, so a count above 2 yields null
        // pages and titles.
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                return new CurrentFragment();
            case 1:
                return new CurrentFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {

            case 0:
                return "Current";
            case 1:
                return "Previous";
            default:
                return null;
        }

    }
}
