/*
 * Supplies two search tabs to a ViewPager: position 0 is a new SearchDesignerFragment titled
 * "Brands", and position 1 is a new SearchItemsFragment titled "Items". The page count comes from
 * the constructor's tabCount, not from these cases. Any position above 1 gets null for both its
 * fragment and its title, so tabCount is expected to be 2 or less.
 */
package com.quadatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.SearchDesignerFragment;
import com.quadatec.fragments.SearchItemsFragment;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;

    public SearchPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount=tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call; FragmentStatePagerAdapter calls getItem when it
        // needs to create a page's fragment, and it keeps that fragment's saved state itself.
        switch (position){
            case 0:
                SearchDesignerFragment tab1=new SearchDesignerFragment();
                return tab1;
            case 1:
                SearchItemsFragment tab2=new SearchItemsFragment();
                return tab2;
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
        switch (position)
        {
            case 0:
                return "Brands";
            case 1:
                return "Items";
            default:
                return null;

        }
    }
}
