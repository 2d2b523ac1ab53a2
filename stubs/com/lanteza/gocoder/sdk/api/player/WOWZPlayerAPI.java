// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.player;

/**
 * Receivers of a played stream's decoded frames.
 */
public final class WOWZPlayerAPI {

    private WOWZPlayerAPI() {
    }

    /** Receives video frames and seek events. */
    public interface WZVideoStreamReceiver {
        void onVideoFrameReceived(int type, long timestamp, byte[] buffer, int flags);

        void onEnhancedSeekStart();

        void onEnhancedSeekEnd();
    }

    /** Receives audio samples. */
    public interface WZAudioStreamReceiver {
        void onAudioSampleReceived(int type, long timestamp, byte[] buffer);
    }
}
