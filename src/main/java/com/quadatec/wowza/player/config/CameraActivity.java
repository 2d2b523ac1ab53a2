/*
 * Runs a live-broadcast camera screen that starts the broadcast on its own after a short timer. It
 * keeps its torch, camera-switch, timer and live-label controls in step with each broadcast status
 * report, and passes touches to an auto-focus gesture listener. Ending goes through a confirmation
 * dialog, reached from the timer view or the back key. Confirming stops the broadcast, asks the
 * web service to stop the stream named by the item passed in the intent, and closes the screen.
 * Destruction repeats the stop steps inside a guard against failures.
 */
package com.quadatec.wowza.player.config;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.DataItem;
import com.quadatec.utils.AppPreference;
import com.quadatec.wowza.player.CameraActivityBase;
import com.lanteza.gocoder.sdk.api.devices.WOWZCamera;
import com.lanteza.gocoder.sdk.api.logging.WOWZLog;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatusCallback;

import java.util.HashMap;

public class CameraActivity extends CameraActivityBase implements
        WOWZBroadcastStatusCallback {

    protected MultiStateButton mBtnSwitchCamera = null;
    protected MultiStateButton mBtnTorch = null;
    protected TimerView mTimerView = null;
    protected TextView live = null;
    AppPreference mAppPref;
    private DataItem dataItem;


    /**
     * Stays null until onResume passes its permission, SDK and camera-view checks; it is created
     * once and reused on later resumes.
     */
    protected GestureDetectorCompat mAutoFocusDetector = null;

    // Update the UI controls whenever the broadcast status changes
    @Override
    public void onWZStatus(final WOWZBroadcastStatus wzStatus) {
        WOWZLog.debug("BroadcastStateMachine[CameraActivity] : onWZStatus : " + wzStatus.toString());
        // runOnUiThread keeps the control updates on the UI thread, whatever thread delivers the
        // status.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                syncUIControlState();
            }
        });
    }

    // Update the UI controls and show the error description on the UI thread
    @Override
    public void onWZError(final WOWZBroadcastStatus wzStatus) {
        WOWZLog.debug("BroadcastStateMachine[CameraActivity] : onWZError : " + wzStatus.toString());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                syncUIControlState();

                // The controls are synced first, so they already show the failed state when the
                // error description appears.
                displayErrorDialog(wzStatus.getLastError().getErrorDescription());
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);

        // The selected item supplies the stream id that is later sent in the stop request; if the
        // extra is missing, this stays null.
        dataItem = (DataItem) getIntent().getSerializableExtra("selected_item");

        // define any required permissions for goCoder
        String[] requiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

        mRequiredPermissions = requiredPermissions;

        mBtnTorch = (MultiStateButton) findViewById(R.id.ic_torch);
        mBtnSwitchCamera = (MultiStateButton) findViewById(R.id.ic_switch_camera);
        mTimerView = (TimerView) findViewById(R.id.txtTimer);


        live = (TextView) findViewById(R.id.live);

        // Tapping the timer is one of two ways to reach the end-of-broadcast confirmation; the
        // back key is the other.
        mTimerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endVideo();
            }
        });

        startLiveTimer();

    }

    private void endVideo() {

        View myview = LayoutInflater.from(this).inflate(R.layout.live_end_dialog, null);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView yes = (TextView) myview.findViewById(R.id.reset);
        TextView no = (TextView) myview.findViewById(R.id.cancel);
        dialog.setTitle(getString(R.string.reset_password));
        dialog.setContentView(myview);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes ends the broadcast, asks the server to stop the stream and finishes the
                // activity; the no button only closes the dialog.
                dialog.dismiss();

                // Stop the live video
                endBroadcast();
                // Stop the online stream
                stopLiveStreams(dataItem.getId());
                finish();

            }
        });


        dialog.show();


    }

    private void startLiveTimer() {
        // The countdown lasts 100 ms with a 100 ms interval, so onFinish runs about 100 ms after
        // onCreate and starts the broadcast without user input.
        new CountDownTimer(100, 100) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                onToggleBroadcast(CameraActivity.this);
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If any of these is missing, nothing is set up, so touches reach no focus listener.
        if (!hasDevicePermissionToAccess() || sGoCoderSDK == null || mWZCameraView == null)
            return;

        // Create an auto-focus event listener using our builtin listener class and set its camera view
        if (mAutoFocusDetector == null)
            mAutoFocusDetector = new GestureDetectorCompat(this, new AutoFocusListener(this, mWZCameraView));

        // Set the initial focus mode of the active camera
        WOWZCamera activeCamera = mWZCameraView.getCamera();
        if (activeCamera != null) {
            // Focus mode 3 is applied on each resume when the camera reports capability 3, the
            // same as onSwitchCamera does for a newly chosen camera.
            if (activeCamera.hasCapability(3))
                activeCamera.setFocusMode(3);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void onSwitchCamera(View v) {
        if (mWZCameraView == null)
            return;

        // Disable the torch button and reset its state
        mBtnTorch.setState(false);
        // The torch is reset and disabled before the switch, so it stays off and unusable if the
        // new camera lacks capability 1.
        mBtnTorch.setEnabled(false);

        // Set the next camera active and update the UI control state
        WOWZCamera activeCamera = mWZCameraView.switchCamera();
        if (activeCamera != null) {
            if (activeCamera.hasCapability(3))
                activeCamera.setFocusMode(3);

            if (activeCamera.hasCapability(1)) {
                mBtnTorch.setState(activeCamera.isTorchOn());
                mBtnTorch.setEnabled(true);
            }
        }
    }


    @Override
    public void onSettings(View view) {
        super.onSettings(view);
    }

    public void onToggleTorch(View v) {
        if (mWZCameraView == null)
            return;

        // The button's toggled state is what goes to the camera, which keeps the two in step.
        mWZCameraView.getCamera().setTorchOn(mBtnTorch.toggleState());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAutoFocusDetector != null) {
            // The detector's result is ignored, and the event still goes to the default handling.
            mAutoFocusDetector.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected boolean syncUIControlState() {
        // A true result from the base sync disables both buttons and leaves the timer views
        // untouched.
        boolean disableControls = super.syncUIControlState();
        if (disableControls) {
            mBtnSwitchCamera.setEnabled(false);
            mBtnTorch.setEnabled(false);
        } else {
            // Video counts as enabled only with camera permission, video turned on in the
            // broadcast config, and at least one camera.
            boolean isVideoEnabled = hasDevicePermissionToAccess(Manifest.permission.CAMERA) &&
                    getBroadcastConfig().isVideoEnabled() &&
                    mWZCameraView.getCameras().length > 0;

            boolean isStreaming = getBroadcast().getStatus().isBroadcasting();

            if (isVideoEnabled) {

                WOWZCamera activeCamera = mWZCameraView.getCamera();

                boolean isTorchEnabled = (activeCamera != null && activeCamera.hasCapability(1));
                mBtnTorch.setEnabled(isTorchEnabled);

                if (isTorchEnabled)
                    mBtnTorch.setState(activeCamera.isTorchOn());

                mBtnSwitchCamera.setEnabled(mWZCameraView.getCameras().length > 0);
            } else {
                mBtnSwitchCamera.setEnabled(false);
                mBtnTorch.setEnabled(false);
            }

            // Streaming with a stopped timer shows the timer and label. Idle with a running timer
            // hides them, and so does any other state that is not streaming. Streaming with a
            // running timer changes nothing.
            if (isStreaming && !mTimerView.isRunning()) {
                // Show the timer when streaming begins
                mTimerView.setVisibility(View.VISIBLE);
                live.setVisibility(View.VISIBLE);
            } else if (getBroadcast().getStatus().isIdle() && mTimerView.isRunning()) {
                // Hide the timer when streaming ends.
                mTimerView.setVisibility(View.GONE);
                live.setVisibility(View.GONE);
            } else if (!isStreaming) {
                mTimerView.setVisibility(View.GONE);
                live.setVisibility(View.GONE);
            }

        }
        return disableControls;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guard means a failure in ending the broadcast or in the stop request, such as a null
        // item, is only printed and does not break teardown.
        try {
            // Stop the video

            endBroadcast();
            stopLiveStreams(dataItem.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public AppPreference getAppPref() {
        // Created on first use and cached.
        if (mAppPref == null)
            mAppPref = AppPreference.newInstance(this);
        return mAppPref;
    }

    /**
     * Sends the stream id and the stored user id to the stop endpoint; both callbacks are empty,
     * so success and failure are ignored.
     */
    private void stopLiveStreams(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.STOP_LIVE, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

            }
        }, params, false);
    }

    @Override
    public void onBackPressed() {
        // The back key shows the confirmation instead of closing the screen.
        endVideo();
    }
}
