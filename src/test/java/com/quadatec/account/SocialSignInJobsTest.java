/*
 * Drives the Facebook and Google buttons with the signed-in account supplied through system
 * properties, each holding three comma-separated values that end in an e-mail and a display name.
 * A Facebook account whose e-mail is new goes to a username step prefilled from the name and then
 * to the details screen. One whose e-mail is already registered signs straight in as that user.
 * Google sign-in creates its hub activity by hand and feeds the hub's result back to the launcher.
 */
package com.quadatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.quadatec.R;
import com.quadatec.activities.HomeActivity;
import com.quadatec.activities.SignUp2Activity;
import com.quadatec.activities.UserNameFacebook;
import com.quadatec.utils.AppPreference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Facebook and Google sign-in from the launcher's first page. */
public class SocialSignInJobsTest extends AccountTestBase {

    /**
     * Clears both account properties and the current Facebook access token after each test,
     * because system properties and the static token outlive a single test.
     */
    @After
    public void signOutAccounts() {
        System.clearProperty("fashwire.facebook.account");
        System.clearProperty("fashwire.google.account");
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void facebookNewAccountChoosesUsername() {
        System.setProperty("fashwire.facebook.account", "551,fiona@example.com,Fiona Fox");
        start().findViewById(R.id.button_fb).performClick();
        settle();
        Activity step = follow();
        assertEquals(UserNameFacebook.class, step.getClass());
        EditText email = step.findViewById(R.id.et_email);
        assertEquals("fiona@example.com", email.getText().toString());
        // The e-mail comes from the Facebook account and is locked; only the username can be
        // edited.
        assertFalse(email.isEnabled());
        EditText username = step.findViewById(R.id.et_username);
        // The username is prefilled from the first word of the display name, so "Fiona Fox" gives
        // "Fiona".
        assertEquals("Fiona", username.getText().toString());
        username.setText("mark");
        settle();
        assertEquals("This username is already taken", ((TextView) step.findViewById(R.id.err_username)).getText().toString());
        // A taken username keeps Done disabled.
        assertFalse(step.findViewById(R.id.tv_done).isEnabled());
        username.setText("fiona");
        settle();
        step.findViewById(R.id.tv_done).performClick();
        settle();
        // A new Facebook account goes on to SignUp2Activity rather than Home.
        assertEquals(SignUp2Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(AppPreference.newInstance(step).isUserLogin());
    }

    @Test
    public void facebookKnownAccountSignsIn() {
        System.setProperty("fashwire.facebook.account", "552,jane@example.com,Jane Doe");
        Activity launcher = start();
        ConnectivityManager network = launcher.getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // Saves the live network info, then clears it so the app sees no connection; it is put
        // back before the Facebook tap.
        shadowOf(network).setActiveNetworkInfo(null);
        launcher.findViewById(R.id.btn_signup).performClick();
        // With no connection, btn_cover in the sign-up dialog shows the offline toast and
        // dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cover).performClick();
        assertEquals("You are not connected with the internet", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(network).setActiveNetworkInfo(connected);
        launcher.findViewById(R.id.button_fb).performClick();
        settle();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", AppPreference.newInstance(launcher).getUserID());
    }

    @Test
    public void googleSignIn() {
        System.setProperty("fashwire.google.account", "g-77,gina@example.com,Gina Green");
        Activity launcher = start();
        launcher.findViewById(R.id.g_signup).performClick();
        Intent signIn = nextStarted();
        // The hub is built directly rather than launched for a result. receiveResult then hands
        // its result code and intent to the launcher as if the hub had returned.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).create().get();
        shadowOf(launcher).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        settle();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(AppPreference.newInstance(launcher).isUserLogin());
    }
}
