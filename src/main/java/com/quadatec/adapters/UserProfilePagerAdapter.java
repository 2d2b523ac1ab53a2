/*
 * Supplies the user profile tabs: position 0 is a FavoriteItemsFragment, and position 1 is a
 * UserLovedFragment given the profile's id as "user_id". Page titles follow the same positions,
 * while the tab count comes from the caller.
 */
package com.quadatec.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadatec.fragments.FavoriteItemsFragment;
import com.quadatec.fragments.UserLovedFragment;
import com.quadatec.models.userprofile.UserProfileData;

public class UserProfilePagerAdapter extends FragmentStatePagerAdapter {

    int tabCount;
    private String userId;
    private UserProfileData userProfileData;

    /**
     * userProfileData must be non-null because its id is read here.
     */
    public UserProfilePagerAdapter(FragmentManager fm, int noOfTabs, UserProfileData userProfileData){
        super(fm);
        this.tabCount = noOfTabs;
        userId=userProfileData.getId();
        this.userProfileData=userProfileData;

    }


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                 FavoriteItemsFragment tab1 = new FavoriteItemsFragment();
                return tab1;
            case 1:
                UserLovedFragment tab2 = new UserLovedFragment();
                // The loved-items tab finds whose likes to show through the "user_id" argument.
                Bundle args = new Bundle();
                args.putString("user_id", userId);
                tab2.setArguments(args);
                return tab2;


            default:
                // Only positions 0 and 1 have a fragment.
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
                return "Info";


            case 1:
                return "MY LIKES";


            default:
                return null;
        }
    }



}
