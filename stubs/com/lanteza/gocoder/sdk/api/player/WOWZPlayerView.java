// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanteza.gocoder.sdk.api.data.WOWZDataEvent;
import com.lanteza.gocoder.sdk.api.status.WOWZPlayerStatus;
import com.lanteza.gocoder.sdk.api.status.WOWZPlayerStatusCallback;

/**
 * Stream player view. Without a licensed SDK nothing plays: {@link #play} reports an error.
 */
public class WOWZPlayerView extends FrameLayout {

    /** Hears the buffered packet count cross the minimum threshold. */
    public interface PacketThresholdChangeListener {
        void packetsBelowMinimumThreshold(int threshold);

        void packetsAboveMinimumThreshold(int threshold);
    }

    public WOWZPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(WOWZPlayerConfig config, WOWZPlayerStatusCallback callback) {
        callback.onWZError(new WOWZPlayerStatus());
    }

    /** Nothing ever plays here. */
    public boolean isPlaying() {
        return false;
    }

    public void stop() {
    }

    public void registerDataEventListener(String eventName, WOWZDataEvent.EventListener listener) {
    }

    public void registerPacketThresholdListener(PacketThresholdChangeListener listener) {
    }

    public void setMinimumPacketThreshold(int threshold) {
    }

    public void setShowAllNotificationsWhenBelowThreshold(boolean showAll) {
    }

    public void setScaleMode(int scaleMode) {
    }

    public void setVolume(int volume) {
    }
}
