// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.broadcast;

/**
 * Where and how a stream is sent: server, application, stream name, credentials and A/V format.
 */
public class WOWZBroadcastConfig {

    private String mHostAddress;
    private int mPortNumber = 1935;
    private String mApplicationName;
    private String mStreamName;
    private String mUsername;
    private String mPassword;
    private boolean mVideoEnabled = true;
    private int mVideoFrameWidth = 1280;
    private int mVideoFrameHeight = 720;
    private int mVideoFramerate = 30;
    private int mAudioSampleRate = 44100;
    private int mAudioChannels = 2;

    /** Copies every setting of {@code other}. */
    public void set(WOWZBroadcastConfig other) {
        mHostAddress = other.mHostAddress;
        mPortNumber = other.mPortNumber;
        mApplicationName = other.mApplicationName;
        mStreamName = other.mStreamName;
        mUsername = other.mUsername;
        mPassword = other.mPassword;
        mVideoEnabled = other.mVideoEnabled;
        mVideoFrameWidth = other.mVideoFrameWidth;
        mVideoFrameHeight = other.mVideoFrameHeight;
        mVideoFramerate = other.mVideoFramerate;
        mAudioSampleRate = other.mAudioSampleRate;
        mAudioChannels = other.mAudioChannels;
    }

    /** rtmp://host:port/application, or null while no host is set. */
    public String getConnectionURL() {
        return mHostAddress == null ? null : "rtmp://" + mHostAddress + ":" + mPortNumber + "/" + mApplicationName;
    }

    public String getHostAddress() {
        return mHostAddress;
    }

    public void setHostAddress(String hostAddress) {
        mHostAddress = hostAddress;
    }

    public int getPortNumber() {
        return mPortNumber;
    }

    public void setPortNumber(int portNumber) {
        mPortNumber = portNumber;
    }

    public void setApplicationName(String applicationName) {
        mApplicationName = applicationName;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public boolean isVideoEnabled() {
        return mVideoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        mVideoEnabled = videoEnabled;
    }

    public int getVideoFrameWidth() {
        return mVideoFrameWidth;
    }

    public int getVideoFrameHeight() {
        return mVideoFrameHeight;
    }

    public int getVideoFramerate() {
        return mVideoFramerate;
    }

    public int getAudioSampleRate() {
        return mAudioSampleRate;
    }

    public int getAudioChannels() {
        return mAudioChannels;
    }
}
