package com.quadatec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadatec.models.UserBean;

/**
 * The app's stored settings: the signed-in user (kept from the login bean until logout), the
 * selected bottom-navigation tab, the one-time hint overlays already dismissed, and loose string
 * values such as the live-stream connection.
 */
public class AppPreference {

    /** Date of birth; also the request key under which sign-up sends it. */
    public static final String DOB = "dob";
    /** Web site of the user; also the request key under which sign-up sends it. */
    public static final String URL = "url";

    private static final String PREF_NAME = "fashwire_pref";
    private static final String KEY_USER_ID = "session_user_id";
    private static final String KEY_USERNAME = "session_username";
    private static final String KEY_LOGGED_IN = "session_logged_in";
    private static final String KEY_INDEX = "bottom_index";
    private static final String KEY_GIF = "gif_check";
    private static final String KEY_OVERLAY = "overlay_check";
    private static final String KEY_LOOK_BOOK = "look_book_check";
    private static final String KEY_WIRE = "wire_check";

    private final SharedPreferences mPrefs;

    private AppPreference(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreference newInstance(Context context) {
        return new AppPreference(context);
    }

    /** Starts the session of the user a login or sign-up returned. */
    public void setUserLoginDetails(UserBean userBean) {
        mPrefs.edit().putString(KEY_USER_ID, userBean.getUserId())
                .putString(KEY_USERNAME, userBean.getUsername())
                .putBoolean(KEY_LOGGED_IN, true).apply();
    }

    /** Ends the session on logout; tab and hint settings stay. */
    public void clearSession() {
        mPrefs.edit().remove(KEY_USER_ID).remove(KEY_USERNAME).remove(KEY_LOGGED_IN).apply();
    }

    public boolean isUserLogin() {
        return mPrefs.getBoolean(KEY_LOGGED_IN, false);
    }

    /** Id of the signed-in user, "" when nobody is signed in. */
    public String getUserID() {
        return mPrefs.getString(KEY_USER_ID, "");
    }

    /** The signed-in user's username: callers compare it with the usernames in lists. */
    public String getFirstName() {
        return mPrefs.getString(KEY_USERNAME, "");
    }

    public int getIndex() {
        return mPrefs.getInt(KEY_INDEX, 0);
    }

    public void setIndex(int index) {
        mPrefs.edit().putInt(KEY_INDEX, index).apply();
    }

    public boolean getGifCheck() {
        return mPrefs.getBoolean(KEY_GIF, false);
    }

    /** Marks the pulsing tool hint as seen. */
    public void setGifCheck() {
        mPrefs.edit().putBoolean(KEY_GIF, true).apply();
    }

    public boolean getOverlayCheck() {
        return mPrefs.getBoolean(KEY_OVERLAY, false);
    }

    /** Marks the swipe overlay hint as seen. */
    public void setOverlayCheck() {
        mPrefs.edit().putBoolean(KEY_OVERLAY, true).apply();
    }

    public boolean getLookBook() {
        return mPrefs.getBoolean(KEY_LOOK_BOOK, false);
    }

    /** Marks the look-book hint as seen. */
    public void setLookBook() {
        mPrefs.edit().putBoolean(KEY_LOOK_BOOK, true).apply();
    }

    public boolean getWireCheck() {
        return mPrefs.getBoolean(KEY_WIRE, false);
    }

    /** Marks the wire hint as seen. */
    public void setWireCheck() {
        mPrefs.edit().putBoolean(KEY_WIRE, true).apply();
    }

    public void setStringValue(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /** A loose string value stored with {@link #setStringValue}, or null when none is stored. */
    public String getStringValue(String key) {
        return mPrefs.getString(key, null);
    }
}
