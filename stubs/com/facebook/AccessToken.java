// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), whose login needs the Facebook app or web site.
package com.facebook;

/**
 * The signed-in account: id, e-mail and name.
 */
public final class AccessToken {

    private static AccessToken sCurrent;
    private final String mUserId;
    private final String mEmail;
    private final String mName;

    public AccessToken(String userId, String email, String name) {
        mUserId = userId;
        mEmail = email;
        mName = name;
    }

    /** The account signed in during this run, or null. */
    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getName() {
        return mName;
    }
}
