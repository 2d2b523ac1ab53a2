/*
 * Turns taps on a camera view into focus-mode changes: a confirmed single tap and a double tap
 * both run the same toggle on the view's current camera. The camera is looked up on each gesture,
 * so a camera switch needs no update here. With no view or no camera set, gestures are consumed
 * without effect.
 */
package com.quadatec.wowza.player.config;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanteza.gocoder.sdk.api.devices.WOWZCamera;
import com.lanteza.gocoder.sdk.api.devices.WOWZCameraView;

@SuppressWarnings({"UnusedReturnValue", "unused"})
public class AutoFocusListener extends GestureDetector.SimpleOnGestureListener {
    @SuppressWarnings("unused")
    private Context mContext = null;
    // May be null; it is set through the two-argument constructor or setCameraView, and both tap
    // handlers check it before use.
    private WOWZCameraView mCameraView = null;

    public AutoFocusListener(Context context) {
        mContext = context;
    }

    public AutoFocusListener(Context context, WOWZCameraView cameraView) {
        this(context);
        mCameraView = cameraView;
    }

    public void setCameraView(WOWZCameraView cameraView) {
        mCameraView = cameraView;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    // Returning true claims the gesture at its start, so the detector goes on to report taps.
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    // Toggles the focus mode between 3 and 4
    @Override
    public boolean onDoubleTap(MotionEvent e) {

        if (mCameraView != null) {
            WOWZCamera camera = mCameraView.getCamera();
            if (camera != null) {
                // The mode changes only when capability 3 is reported: a camera in mode 4 or any
                // other mode goes to 3, and one already in 3 goes to 4.
                if (camera.hasCapability(3)) {
                    if (camera.getFocusMode() != 3)
                        camera.setFocusMode(3);
                    else
                        camera.setFocusMode(4);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mCameraView == null)
            return true;

        if (mCameraView != null) {
            WOWZCamera camera = mCameraView.getCamera();
            if (camera != null) {
                if (camera.hasCapability(3)) {
                    if (camera.getFocusMode() != 3)
                        camera.setFocusMode(3);
                    else
                        camera.setFocusMode(4);
                }
            }
        }
        return true;
    }


}
