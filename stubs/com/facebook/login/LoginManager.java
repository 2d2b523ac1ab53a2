// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), whose login needs the Facebook app or web site.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Logs in the account the run names in the system property {@value #ACCOUNT_PROPERTY}
 * ("id,email,name"; the e-mail may be empty). The answer comes on the main thread, after the
 * caller's current code, to the callback registered by then; with no account set it is a cancel.
 */
public final class LoginManager {

    public static final String ACCOUNT_PROPERTY = "fashwire.facebook.account";

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> mCallback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Each registered callback hears one login answer. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> callback = mCallback;
            mCallback = null;
            if (callback == null) {
                return;
            }
            String account = System.getProperty(ACCOUNT_PROPERTY);
            if (account == null || account.isEmpty()) {
                callback.onCancel();
                return;
            }
            String[] parts = account.split(",", 3);
            AccessToken token = new AccessToken(parts[0], parts[1], parts[2]);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        });
    }
}
