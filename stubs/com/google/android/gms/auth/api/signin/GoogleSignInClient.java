// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), whose sign-in needs Google Play services and an account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Makes the intent that opens the sign-in screen.
 */
public class GoogleSignInClient {

    private final Activity mActivity;
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        mActivity = activity;
        mOptions = options;
    }

    public Intent getSignInIntent() {
        return new Intent(mActivity, SignInHubActivity.class).putExtra(SignInHubActivity.EXTRA_OPTIONS, mOptions);
    }
}
