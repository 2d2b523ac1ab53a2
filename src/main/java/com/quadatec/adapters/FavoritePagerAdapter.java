/*
 * Supplies fragments and tab titles to a ViewPager of favorites, with the page count fixed by the
 * constructor argument. Position 0 yields a FavoriteItemsFragment and every other position yields
 * null; titles are defined for positions 0 to 2, and any other position yields null.
 */
package com.quadatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.FavoriteItemsFragment;

public class FavoritePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The pager asks for this many pages, and passes only positions below it to getItem and
     * getPageTitle.
     */
    int tabCount;

    public FavoritePagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new FavoriteItemsFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return this.tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "Brands";
            case 1:
                return "Items";

            case 2:
                return "Folios";
        }
        return null;
    }
}
