/*
 * Sets up process-wide libraries once, when the application process is created and before any
 * activity runs: the Toro player helper, the Universal Image Loader singleton with default
 * settings, the Twitter SDK with debug logging, and Flurry analytics with crash capture,
 * background sessions and all performance metrics.
 */
package com.quadatec.activities;

import android.app.Application;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import im.ene.toro.Toro;

public class FashWireApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Toro.init(this);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .build();
        // The image loader is a shared singleton, and screens that display images through it
        // depend on this init having run first.
        ImageLoader.getInstance().init(config);

        TwitterConfig config2 = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
                .debug(true)
                .build();
        Twitter.initialize(config2);

    new FlurryAgent.Builder()
            .withDataSaleOptOut(false)
            .withCaptureUncaughtExceptions(true)
            .withIncludeBackgroundSessionsInMetrics(true)
            .withLogLevel(Log.VERBOSE)
            .withLogEnabled(true)
            .withPerformanceMetrics(FlurryPerformance.ALL)
            .build(FashWireApplication.this, FLURRY_API_KEY);

    }

    /**
     * As a static compile-time constant, it already holds its value when onCreate reads it, even
     * though it is declared below.
     */
    private static final String FLURRY_API_KEY  = "YOUR_FLURRY_API_KEY";
}
