// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), whose sign-in needs Google Play services and an account.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashSet;

/**
 * The sign-in screen. It shows nothing: it signs in the account named by the run's system
 * property (saving it as the last signed-in account) or, with none set, answers a cancel.
 */
public class SignInHubActivity extends Activity {

    public static final String EXTRA_OPTIONS = "config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty(GoogleSignIn.ACCOUNT_PROPERTY);
        if (account == null || account.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            String[] parts = account.split(",", 3);
            String name = parts[2];
            int space = name.indexOf(' ');
            // play-services-base's factory: id, idToken, email, name, given and family name,
            // photo, expiry (seconds), obfuscated id, scopes.
            GoogleSignInAccount signedIn = GoogleSignInAccount.zaa(parts[0], null, parts[1], name,
                    space < 0 ? name : name.substring(0, space), space < 0 ? "" : name.substring(space + 1),
                    null, Long.MAX_VALUE, parts[0], new HashSet<>());
            Storage.getInstance(this).saveDefaultGoogleSignInAccount(signedIn, getIntent().getParcelableExtra(EXTRA_OPTIONS));
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, signedIn));
        }
        finish();
    }
}
