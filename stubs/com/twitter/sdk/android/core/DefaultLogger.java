// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which the registry does not serve.
package com.twitter.sdk.android.core;

/**
 * Logger from the given android.util.Log level on.
 */
public class DefaultLogger {

    public DefaultLogger(int logLevel) {
    }
}
