package com.quadatec.wowza.player;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanteza.gocoder.sdk.api.broadcast.WOWZBroadcast;
import com.lanteza.gocoder.sdk.api.broadcast.WOWZBroadcastConfig;
import com.lanteza.gocoder.sdk.api.devices.WOWZCameraView;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatusCallback;
import com.quadatec.R;
import com.quadatec.activities.BaseActivity;
import com.quadatec.utils.AppPreference;

/**
 * Base of the GoCoder broadcast screens. The SDK is initialised by BaseActivity; this class holds
 * the broadcast and its configuration, which is read from the connection details stored in
 * preferences before the screen opens (host_name, port_number, app_name, username, password,
 * stream_name). It asks for the subclass's required permissions, finds the camera preview
 * (R.id.camera_preview) once the subclass has set its layout, and starts and ends the broadcast.
 */
public abstract class CameraActivityBase extends BaseActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 0x1;

    /** Permissions the subclass needs before the camera and microphone are used. */
    protected String[] mRequiredPermissions = {};
    protected WOWZCameraView mWZCameraView = null;

    private WOWZBroadcast mBroadcast = null;
    private WOWZBroadcastConfig mBroadcastConfig = null;
    private WOWZBroadcastStatusCallback mStatusCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBroadcast = new WOWZBroadcast();
        mBroadcastConfig = new WOWZBroadcastConfig();
        AppPreference pref = AppPreference.newInstance(this);
        mBroadcastConfig.setHostAddress(pref.getStringValue("host_name"));
        String port = pref.getStringValue("port_number");
        if (port != null)
            mBroadcastConfig.setPortNumber(Integer.parseInt(port));
        mBroadcastConfig.setApplicationName(pref.getStringValue("app_name"));
        mBroadcastConfig.setUsername(pref.getStringValue("username"));
        mBroadcastConfig.setPassword(pref.getStringValue("password"));
        mBroadcastConfig.setStreamName(pref.getStringValue("stream_name"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The subclass sets its layout after super.onCreate, so the preview is looked up here.
        mWZCameraView = findViewById(R.id.camera_preview);

        // A refusal leaves the permissions missing; the next resume asks again.
        if (!hasDevicePermissionToAccess())
            ActivityCompat.requestPermissions(this, mRequiredPermissions, PERMISSIONS_REQUEST_CODE);

        syncUIControlState();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initManagers() {

    }

    protected WOWZBroadcastConfig getBroadcastConfig() {
        return mBroadcastConfig;
    }

    protected WOWZBroadcast getBroadcast() {
        return mBroadcast;
    }

    /** True when every one of mRequiredPermissions has been granted. */
    protected boolean hasDevicePermissionToAccess() {
        for (String permission : mRequiredPermissions) {
            if (!hasDevicePermissionToAccess(permission))
                return false;
        }
        return true;
    }

    protected boolean hasDevicePermissionToAccess(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void displayErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.live_error)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Starts the broadcast when it is idle, otherwise ends it. Status changes and errors, such as
     * the SDK refusing to start without a valid licence, go to {@code callback}.
     */
    protected void onToggleBroadcast(WOWZBroadcastStatusCallback callback) {
        mStatusCallback = callback;
        if (mBroadcast.getStatus().isIdle())
            mBroadcast.startBroadcast(mBroadcastConfig, callback);
        else
            endBroadcast();
    }

    /** Ends the broadcast if one is running; an idle broadcast is left as it is. */
    protected void endBroadcast() {
        if (!mBroadcast.getStatus().isIdle())
            mBroadcast.endBroadcast(mStatusCallback);
    }

    /**
     * Opens the broadcast settings. The settings come from the server with the stream (see the
     * class comment), so there is nothing to change on the device.
     */
    public void onSettings(View view) {

    }

    /**
     * Returns true when the broadcast controls must be disabled: the SDK was not initialised or
     * there is no camera preview.
     */
    protected boolean syncUIControlState() {
        return sGoCoderSDK == null || mWZCameraView == null;
    }
}
