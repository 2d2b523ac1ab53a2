// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.devices;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Camera preview. Without the SDK no camera is opened: there are none to show or switch to.
 */
public class WOWZCameraView extends FrameLayout {

    public WOWZCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WOWZCamera getCamera() {
        return null;
    }

    public WOWZCamera switchCamera() {
        return null;
    }

    public WOWZCamera[] getCameras() {
        return new WOWZCamera[0];
    }
}
