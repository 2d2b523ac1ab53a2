// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), whose login needs the Facebook app or web site.
package com.facebook;

import android.content.Intent;

/**
 * Routes login results to the callback registered on it. The stand-in's login answers without an
 * activity, so no activity result is ever its own.
 */
public class CallbackManager {

    /** Makes callback managers. */
    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Returns whether the result was a login result; never, here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
