// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.data;

/**
 * Named data events sent with a stream, and results of server calls.
 */
public final class WOWZDataEvent {

    private WOWZDataEvent() {
    }

    /** Hears one named event; what it returns goes back to the server. */
    public interface EventListener {
        WOWZDataMap onWZDataEvent(String eventName, WOWZDataMap eventData);
    }

    /** Receives the result of a server call. */
    public interface ResultCallback {
        void onWZDataEventResult(WOWZDataMap result, boolean isError);
    }
}
