/*
 * FragmentStatePagerAdapter that builds each page as a new FragmentSlider from the "params" string
 * of the fragment at that position. The list supplies only image paths and the page count.
 * Off-screen pages may be destroyed and rebuilt through getItem.
 */
package com.quadatec.tagfeature;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> mFrags = new ArrayList<Fragment>();
    public SliderPagerAdapter(FragmentManager fm, List<Fragment> frags) {
        super(fm);
        mFrags = frags;
    }
    @Override
    public Fragment getItem(int position) {
        return FragmentSlider.newInstance(mFrags.get(position).getArguments().getString("params"));
    }
    @Override
    public int getCount() {
        return mFrags.size();
    }
}
