// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which the registry does not serve.
package com.twitter.sdk.android.core;

/**
 * Start-up of Twitter Kit; the app uses no Twitter component after it, so nothing is kept.
 */
public final class Twitter {

    private Twitter() {
    }

    public static void initialize(TwitterConfig config) {
    }
}
