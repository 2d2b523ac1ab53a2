/*
 * Supplies the fragments and titles for a tabbed item profile whose tab count is set by the
 * caller. Tab 0 is an info fragment given the DiscoverInfoData as a parcelable under
 * "key_info_bean", and tab 1 lists similar items for the item id passed in. Any other position
 * yields no fragment.
 */
package com.quadatec.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.CollectionInfoFragment;
import com.quadatec.fragments.SimilarItemFragment;
import com.quadatec.models.discover_designer.DiscoverInfoData;

public class CollectionProfilePagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    private DiscoverInfoData data;
    private String itemId;

    public CollectionProfilePagerAdapter(FragmentManager fm, int tabCount,
                                         String itemId, DiscoverInfoData data) {
        super(fm);
        this.data = data;
        this.tabCount = tabCount;
        this.itemId = itemId;

    }

    /**
     * Each call builds a new fragment and passes its inputs as arguments, which Android keeps when
     * it recreates the fragment.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                CollectionInfoFragment fragment = new CollectionInfoFragment();
                Bundle args = new Bundle();

                args.putParcelable("key_info_bean", data);
                fragment.setArguments(args);
                return fragment;
            case 1:
                SimilarItemFragment similarItemFragment = new SimilarItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("item_id", itemId);
                similarItemFragment.setArguments(bundle);
                return similarItemFragment;
            case 2:
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The caller's count decides how many tabs appear; getItem has fragments only for
        // positions 0 and 1.
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {


        // Positions 1 and 2 share the same title.
        switch (position) {
            case 0:
                return "INFO";
            case 1:
                return "SIMILAR ITEMS";
            case 2:
                return "SIMILAR ITEMS";
            default:
                return null;
        }
    }



}
