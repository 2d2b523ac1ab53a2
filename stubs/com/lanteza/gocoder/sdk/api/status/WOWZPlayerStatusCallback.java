// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.status;

/**
 * Hears a player's status changes and errors.
 */
public interface WOWZPlayerStatusCallback {
    void onWZStatus(WOWZPlayerStatus status);

    void onWZError(WOWZPlayerStatus status);
}
