// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.devices;

/**
 * A device camera. The stand-in has none, so no camera reports any capability.
 */
public class WOWZCamera {

    private int mFocusMode;
    private boolean mTorchOn;

    public boolean hasCapability(int capability) {
        return false;
    }

    public int getFocusMode() {
        return mFocusMode;
    }

    public void setFocusMode(int focusMode) {
        mFocusMode = focusMode;
    }

    public boolean isTorchOn() {
        return mTorchOn;
    }

    public void setTorchOn(boolean torchOn) {
        mTorchOn = torchOn;
    }
}
