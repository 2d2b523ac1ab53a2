/*
 * Common base that, in every onCreate, hides the soft keyboard, locks portrait orientation and
 * initializes the GoCoder SDK. The SDK instance is kept in a static field shared by all
 * subclasses.
 */
package com.quadatec.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.quadatec.utils.AppPreference;
import com.lanteza.gocoder.sdk.api.WowzaGoCoder;

public abstract class BaseActivity extends AppCompatActivity {

    protected static WowzaGoCoder sGoCoderSDK = null;
    /**
     * License key for the GoCoder SDK.
     */
    private static final String SDK_SAMPLE_APP_LICENSE_KEY = "YOUR_GOCODER_LICENSE_KEY";
    private AppPreference mAppPref;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sGoCoderSDK = WowzaGoCoder.init(this, SDK_SAMPLE_APP_LICENSE_KEY);

    }

    /**
     * Creates the AppPreference on first call and reuses it for this activity afterwards.
     */
    public AppPreference getAppPref() {
        if (null == mAppPref)
            mAppPref = AppPreference.newInstance(this);
        return mAppPref;
    }

    protected abstract void initViews();

    protected abstract void initManagers();

}
