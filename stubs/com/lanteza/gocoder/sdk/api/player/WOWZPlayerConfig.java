// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.player;

import com.lanteza.gocoder.sdk.api.broadcast.WOWZBroadcastConfig;

/**
 * Which stream to play and how (server, application and stream name as for a broadcast). The
 * stand-in's player plays nothing, so the playback settings are not kept.
 */
public class WOWZPlayerConfig extends WOWZBroadcastConfig {

    public void setIsPlayback(boolean playback) {
    }

    public void setAudioEnabled(boolean audioEnabled) {
    }

    public void setHLSEnabled(boolean hlsEnabled) {
    }

    public void setHLSBackupURL(String hlsBackupURL) {
    }
}
