package com.quadatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.SearchCategoryFragment;
import com.quadatec.fragments.SearchHomeDesignerFragment;
import com.quadatec.fragments.SearchItemsFragment;
import com.quadatec.fragments.SearchTagFragment;

/**
 * The four result tabs of HomeSearchActivity: brands, categories, items and tags, in the order of
 * the tabs the activity adds.
 */
public class HomeSearchPagerAdapter extends FragmentStatePagerAdapter {

    int tabCount;

    /**
     * getItem and getPageTitle know positions 0 to 3, so tabCount must not exceed 4.
     */
    public HomeSearchPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SearchHomeDesignerFragment();
            case 1:
                return new SearchCategoryFragment();
            case 2:
                return new SearchItemsFragment();
            case 3:
                return new SearchTagFragment();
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
        // Attaching the adapter rebuilds the tabs, so these titles replace the ones given to addTab.
        switch (position) {
            case 0:
                return "Brands";
            case 1:
                return "Categories";
            case 2:
                return "Items";
            case 3:
                return "Tags";
            default:
                return null;
        }
    }
}
