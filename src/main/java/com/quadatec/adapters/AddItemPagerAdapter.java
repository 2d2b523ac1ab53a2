package com.quadatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.AddFavoriteItemsFragment;
import com.quadatec.fragments.SearchItemsFragment;

/**
 * Tabs of AddItemsActivity: favourites (0), all items (1) and the folio tray (2). Both item pages
 * flag the items already in AddItemsActivity.getList().
 */
public class AddItemPagerAdapter extends FragmentStatePagerAdapter {

    int tabCount;

    public AddItemPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    /**
     * The folio tray has no page class of its own, so position 2 is an empty page. It still has to
     * exist: AddItemsActivity sets a custom view on tab 2.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AddFavoriteItemsFragment();
            case 1:
                return new SearchItemsFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
