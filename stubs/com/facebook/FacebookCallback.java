// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), whose login needs the Facebook app or web site.
package com.facebook;

/**
 * Outcome of a login.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
