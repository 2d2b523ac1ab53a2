package com.quadatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.FeaturedFragment;
import com.quadatec.fragments.FeaturedMenFragment;

/**
 * Home pager: position 0 is the women's featured page and position 1 the men's. HomeActivity casts
 * the pages it gets back from instantiateItem to those two classes.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    int tabCount;

    /**
     * getItem and getPageTitle know only positions 0 and 1, so tabCount must not exceed 2.
     */
    public PagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FeaturedFragment();
            case 1:
                return new FeaturedMenFragment();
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
                return "Women";
            case 1:
                return "Men";
            default:
                return null;
        }
    }
}
