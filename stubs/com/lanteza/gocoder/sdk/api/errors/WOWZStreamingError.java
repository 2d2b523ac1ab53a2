// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.errors;

/**
 * A streaming error code.
 */
public class WOWZStreamingError {

    private final int mCode;

    public WOWZStreamingError(int code) {
        mCode = code;
    }

    public int getErrorCode() {
        return mCode;
    }
}
