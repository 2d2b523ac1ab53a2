package com.quadatec.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.quadatec.utils.AppPreference;

/**
 * Base of the app's fragments: the preferences of the hosting activity, and the view set-up each
 * fragment runs on its inflated layout.
 */
public abstract class BaseFragment extends Fragment {

    private AppPreference mAppPref;

    /**
     * Created on first use, once the fragment is attached.
     */
    public AppPreference getAppPref() {
        if (null == mAppPref)
            mAppPref = AppPreference.newInstance(requireContext());
        return mAppPref;
    }

    protected abstract void initViews(View view);
}
