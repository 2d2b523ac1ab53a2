/*
 * Displays a user's profile details passed in as a parcelable: website, location, about text and
 * the Facebook, Twitter and Instagram profile URLs, each in its own text view. onCreateView reads
 * the data from the "key_info_bean" argument before calling initViews, because initViews finds the
 * views and fills them right away.
 */
package com.quadatec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadatec.R;
import com.quadatec.customview.CustomTextView;
import com.quadatec.models.userprofile.UserProfileData;

public class UserProfileInfoFragment extends BaseFragment {
private CustomTextView tvUrllink, tvLocation, tvContent, tvFb, tvTwitter, tvInstagram;
private UserProfileData userProfileData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // The fragment must be created with this argument. The text is set once per view creation
        // from it, and nothing here refreshes it later.
        userProfileData = getArguments().getParcelable("key_info_bean");
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvUrllink = (CustomTextView) view.findViewById(R.id.tv_urllink);
        tvLocation = (CustomTextView) view.findViewById(R.id.tv_location);
        tvContent = (CustomTextView) view.findViewById(R.id.tv_content);

        tvFb = (CustomTextView) view.findViewById(R.id.tv_fb);
        tvTwitter = (CustomTextView) view.findViewById(R.id.tv_twitter);
        tvInstagram = (CustomTextView) view.findViewById(R.id.tv_instagram);

        setValues(userProfileData);
    }

    private void setValues(UserProfileData userProfileData) {

        tvUrllink.setText(userProfileData.getUrl());
        tvLocation.setText(userProfileData.getLocation());
        tvContent.setText(userProfileData.getAbout());
        tvFb.setText(userProfileData.getFacebookProfileURL());
        tvTwitter.setText(userProfileData.getTwitterProfileURL());
        tvInstagram.setText(userProfileData.getInstagramProfileURL());

    }

}
