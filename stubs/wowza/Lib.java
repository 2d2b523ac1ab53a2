// Stand-in for the GoCoder SDK's native client library (JNI), which needs the device library and a streaming server.
package wowza;

/**
 * Native client sessions keyed by name. The stand-in has no native library: no session can be
 * created or connected, and calls on one do nothing.
 */
public final class Lib {

    /** Messages and buffers from the native side. */
    public interface Callback {
        void onMessage(String key, int code, int arg1, String str1);

        void onBuffer(String key, int type, long pts, byte[] buffer);
    }

    public static Callback callback;

    private Lib() {
    }

    public static boolean create(String key, boolean output, String sdkId, String mediaPath) {
        return false;
    }

    public static void destroy(String key) {
    }

    public static boolean connectWOWZ(String key, String host, int port, String url) {
        return false;
    }

    public static void disconnect(String key) {
    }

    public static void sessionStart(String key) {
    }

    public static void setAuthCredentials(String key, String username, String password) {
    }

    public static void setVideoConfig(String key, int width, int height, int framerate, int bitrate) {
    }

    public static void setAudioConfig(String key, int channels, int sampleRate, int bitrate) {
    }

    public static void sendVideo(String key, long ts, int length, byte[] buffer) {
    }

    public static void sendAudio(String key, long ts, int length, byte[] buffer) {
    }

    public static void sendData(String key, long ts, String json) {
    }

    /** Returns the call id, or 0 when the call could not be sent. */
    public static int callServerModule(String key, String function, String json) {
        return 0;
    }

    /** Returns the ping id, or 0 when the ping could not be sent. */
    public static int sendPing(String key) {
        return 0;
    }

    /** Session statistics as a JSON object. */
    public static String getStats(String key) {
        return "{}";
    }

    public static void setLogLevel(int level) {
    }

    public static void setConsolePort(int port) {
    }
}
