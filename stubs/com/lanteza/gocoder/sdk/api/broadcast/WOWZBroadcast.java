// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.broadcast;

import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatusCallback;

/**
 * A broadcast. Without a licensed SDK none can start: {@link #startBroadcast} stays idle and
 * reports the SDK's last error.
 */
public class WOWZBroadcast {

    private final WOWZBroadcastStatus mStatus = new WOWZBroadcastStatus();

    public WOWZBroadcastStatus getStatus() {
        return mStatus;
    }

    public void startBroadcast(WOWZBroadcastConfig config, WOWZBroadcastStatusCallback callback) {
        mStatus.setLastError(WowzaGoCoder.getLastError());
        callback.onWZError(mStatus);
    }

    public void endBroadcast(WOWZBroadcastStatusCallback callback) {
        callback.onWZStatus(mStatus);
    }
}
