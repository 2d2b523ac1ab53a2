// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.status;

import com.lanteza.gocoder.sdk.api.errors.WOWZError;
import com.lanteza.gocoder.sdk.support.status.WOWZStatus;

/**
 * State of a broadcast; the stand-in's broadcasts stay idle.
 */
public class WOWZBroadcastStatus extends WOWZStatus {

    private WOWZError mLastError;

    public boolean isIdle() {
        return true;
    }

    public boolean isBroadcasting() {
        return false;
    }

    public WOWZError getLastError() {
        return mLastError;
    }

    public void setLastError(WOWZError lastError) {
        mLastError = lastError;
    }

    @Override
    public String toString() {
        return "idle" + (mLastError == null ? "" : " (" + mLastError.getErrorDescription() + ")");
    }
}
