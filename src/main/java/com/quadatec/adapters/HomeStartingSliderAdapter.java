/*
 * Supplies a two-page login slider: position 0 builds a new NewSlideLogin, position 1 builds a new
 * HomeSlideLogin, and page titles follow the same order.
 */
package com.quadatec.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.HomeSlideLogin;
import com.quadatec.fragments.NewSlideLogin;
import com.quadatec.listeners.OnClickPagerListener;

public class HomeStartingSliderAdapter extends FragmentStatePagerAdapter {

    Context mContext;
    private OnClickPagerListener onClickPagerListener;
    /**
     * Holds the last fragment that getItem created. A position outside 0 and 1 returns that
     * previous fragment, or null if none was made yet.
     */
    Fragment frag = null;

    public HomeStartingSliderAdapter(FragmentManager fm, Context context, OnClickPagerListener onClickPagerListener) {
        super(fm);
        mContext = context;
        this.onClickPagerListener = onClickPagerListener;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                frag = new NewSlideLogin();
                break;
            case 1:
                frag = new HomeSlideLogin();
                break;

        }
        return frag;

    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A single space is the title for any position other than 0 and 1.
        String tabLabel = " ";
        switch (position) {
            case 0:
                tabLabel = "New Login SignUp";
                break;
            case 1:
                tabLabel = "Login SignUp";
                break;
        }
        return tabLabel;
    }
}
