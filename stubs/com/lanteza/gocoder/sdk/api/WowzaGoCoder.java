// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api;

import android.content.Context;

import com.lanteza.gocoder.sdk.api.errors.WOWZError;

/**
 * SDK entry point. Its licence check stays in force: there is no licence server here, so every key
 * is refused, {@link #init} returns null and {@link #getLastError()} tells why.
 */
public final class WowzaGoCoder {

    public static final String SDK_VERSION = "stand-in";
    public static final int SDK_BUILD_NUMBER = 0;

    private static WOWZError sLastError;

    private WowzaGoCoder() {
    }

    public static WowzaGoCoder init(Context context, String licenseKey) {
        sLastError = new WOWZError("The GoCoder SDK licence key is not valid: " + licenseKey);
        return null;
    }

    public static WOWZError getLastError() {
        return sLastError;
    }
}
