/*
 * Supplies a fragment pager with its pages. Position 0 gets a new DiscoverDesignerFragment titled
 * Brands, and any other position gets neither a fragment nor a title. getCount returns the tab
 * count passed to the constructor, so that number decides how many positions the pager asks for.
 */
package com.quadatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.DiscoverDesignerFragment;

public class DiscoverPagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;

    public DiscoverPagerAdapter(FragmentManager fm, int tabs) {
        super(fm);
        this.tabCount = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                DiscoverDesignerFragment tab1 = new DiscoverDesignerFragment();
                return tab1;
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
                return "Brands";
        }
        return null;
    }
}
