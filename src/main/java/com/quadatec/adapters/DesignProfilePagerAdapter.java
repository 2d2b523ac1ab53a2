/*
 * Supplies the tabs of a designer profile, with the tab count set by the caller. Tab 0 is an info
 * fragment given the DesignerInfo as a parcelable under "key_info_bean". Tab 1 reuses the
 * collection grid fragment for this designer, and tab 2 shows the designer's folios. Any other
 * position yields no fragment and no title.
 */
package com.quadatec.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.activities.DiscoverGridCollectionFragment;
import com.quadatec.fragments.DesignerFolioFragment;
import com.quadatec.fragments.InfoFragment;
import com.quadatec.models.discover_designer.DesignerInfo;

public class DesignProfilePagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    private String designerId;
    private DesignerInfo designerInfo;

    public DesignProfilePagerAdapter(FragmentManager fm, int tabCount, String designerId, DesignerInfo designerInfo) {
        super(fm);
        this.tabCount = tabCount;
        this.designerId = designerId;
        this.designerInfo = designerInfo;
    }

    /**
     * Each call builds a new fragment and passes its inputs as arguments, which Android keeps when
     * it recreates the fragment.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                InfoFragment fragment = new InfoFragment();
                Bundle args = new Bundle();
                args.putParcelable("key_info_bean", designerInfo);
                fragment.setArguments(args);
                return fragment;
            case 1:
                DiscoverGridCollectionFragment similarItemFragment = new DiscoverGridCollectionFragment();
                Bundle bundle = new Bundle();
                // The grid fragment gets "from" set to "designer" along with designerId.
                bundle.putString("from", "designer");
                bundle.putString("designerId", designerId);
                similarItemFragment.setArguments(bundle);
                return similarItemFragment;
            case 2:
                DesignerFolioFragment designerFolioFragment = new DesignerFolioFragment();
                Bundle folioBundle = new Bundle();
                folioBundle.putString("designerId", designerId);
                designerFolioFragment.setArguments(folioBundle);
                return designerFolioFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The caller's count decides how many tabs appear; only positions 0 to 2 have fragments
        // and titles.
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {


        switch (position) {
            case 0:
                return "Info";
            case 1:
                return "Collections";
            case 2:
                return "Folios";
            default:
                return null;
        }
    }

}
