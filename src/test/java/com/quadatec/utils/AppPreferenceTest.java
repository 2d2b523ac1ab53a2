/*
 * Checks that AppPreference keeps a login session and clears it on logout, and that
 * UsernameValidator accepts only lower-case names.
 */
package com.quadatec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.quadatec.models.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session kept after a login and cleared on logout; the username rule of sign-up and profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferenceTest {

    @Test
    public void loginStartsTheSessionAndLogoutClearsIt() {
        AppPreference pref = AppPreference.newInstance(RuntimeEnvironment.getApplication());
        pref.setUserLoginDetails(new Gson().fromJson("{\"user_id\":\"7\",\"username\":\"ann\"}", UserBean.class));
        // A fresh instance also reports the login, so the session outlives the object that wrote
        // it.
        assertTrue(AppPreference.newInstance(RuntimeEnvironment.getApplication()).isUserLogin());
        assertEquals("7", pref.getUserID());
        // The parsed JSON has no name field, yet getFirstName returns the username.
        assertEquals("ann", pref.getFirstName());
        pref.clearSession();
        assertFalse(pref.isUserLogin());
        // After clearSession the user id reads as an empty string, not null.
        assertEquals("", pref.getUserID());
    }

    @Test
    public void usernameValidatorTakesLowerCaseNamesOnly() {
        // Underscore, digits and a hyphen pass; capitals and a space do not.
        assertTrue(new UsernameValidator().validate("ann_99-x"));
        assertFalse(new UsernameValidator().validate("Ann Smith"));
    }
}
