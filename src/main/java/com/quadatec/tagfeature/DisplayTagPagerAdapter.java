/*
 * FragmentPagerAdapter that uses the given fragment list only for its arguments and its size. Each
 * page is a fresh DisplayTagFragment built from the "params" list and "params2" int of the
 * fragment at that position.
 */
package com.quadatec.tagfeature;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DisplayTagPagerAdapter  extends FragmentPagerAdapter {
    List<Fragment> mFrags = new ArrayList<Fragment>();
    public DisplayTagPagerAdapter(FragmentManager fm, List<Fragment> frags) {
        super(fm);
        mFrags = frags;
    }

    @Override
    public Fragment getItem(int position) {
        // Every fragment in mFrags must carry arguments; getArguments returns null otherwise.
        return DisplayTagFragment.newInstance( (List<TagImage>) mFrags.get(position).getArguments().getSerializable("params"), (Integer) mFrags.get(position).getArguments().getInt("params2"));
    }

    @Override
    public int getCount() {
        return mFrags.size();
    }
}
