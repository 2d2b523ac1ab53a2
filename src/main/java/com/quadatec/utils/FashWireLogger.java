package com.quadatec.utils;

import android.util.Log;

import com.quadatec.BuildConfig;

/**
 * Debug log of the app, written only when BuildConfig.LOG_FLAG is on.
 */
public final class FashWireLogger {

    private static final String TAG = "FashWire";

    private FashWireLogger() {
    }

    public static void createLog(String message) {
        if (BuildConfig.LOG_FLAG) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
