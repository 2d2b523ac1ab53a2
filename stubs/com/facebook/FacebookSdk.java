// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), whose login needs the Facebook app or web site.
package com.facebook;

import android.content.Context;

/**
 * Holds the application context. Initialised at start-up by
 * {@link com.facebook.internal.FacebookInitProvider}, as the real SDK is.
 */
public final class FacebookSdk {

    private static Context sContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    /** The stand-in's login needs no app id. */
    public static void setApplicationId(String applicationId) {
    }
}
