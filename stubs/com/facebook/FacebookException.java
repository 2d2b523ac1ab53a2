// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), whose login needs the Facebook app or web site.
package com.facebook;

/**
 * A login or request failure.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
