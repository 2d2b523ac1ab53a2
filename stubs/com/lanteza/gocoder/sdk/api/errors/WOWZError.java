// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.errors;

/**
 * An SDK error with its description.
 */
public class WOWZError {

    private final String mDescription;

    public WOWZError(String description) {
        mDescription = description;
    }

    public WOWZError(WOWZStreamingError error) {
        this("Streaming error " + error.getErrorCode());
    }

    public String getErrorDescription() {
        return mDescription;
    }
}
