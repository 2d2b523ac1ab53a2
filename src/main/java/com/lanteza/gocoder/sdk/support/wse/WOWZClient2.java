/*
 * Runs one streaming session, either publishing or playing, on top of the native Lib calls. open()
 * checks the host, URL and port in the broadcast config, registers this client under a generated
 * key in the shared static LibWowza registry, connects and starts the session. Native events come
 * back through one static Lib.callback, which finds the client by key and forwards them to
 * onMessage (state and error changes) or onBuffer (data, audio, video and config buffers sent to
 * the player receivers and data listeners). The caller polls playerLoop, which reads the
 * clientState written by onMessage and calls open again when a reconnect is needed. Function calls
 * and pings keep their result callbacks under the code Lib returns, and helper methods convert
 * between WOWZDataMap and org.json objects.
 */
package com.lanteza.gocoder.sdk.support.wse;

import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.broadcast.WOWZBroadcastConfig;
import com.lanteza.gocoder.sdk.api.data.WOWZData;
import com.lanteza.gocoder.sdk.api.data.WOWZDataEvent;
import com.lanteza.gocoder.sdk.api.data.WOWZDataItem;
import com.lanteza.gocoder.sdk.api.data.WOWZDataList;
import com.lanteza.gocoder.sdk.api.data.WOWZDataMap;
import com.lanteza.gocoder.sdk.api.data.WOWZDataScope;
import com.lanteza.gocoder.sdk.api.errors.WOWZError;
import com.lanteza.gocoder.sdk.api.errors.WOWZStreamingError;
import com.lanteza.gocoder.sdk.api.logging.WOWZLog;
import com.lanteza.gocoder.sdk.api.player.WOWZPlayerAPI;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wowza.Lib;

public final class WOWZClient2 {

    /**
     * Indexed by the 2-bit profile field that handleAudio reads from buf[2], so its four entries
     * cover every value from 0 to 3.
     */
    static final String[] PROFILES = {"Main", "Low", "Scalable", "Reserved"};
    /**
     * Indexed by the 4-bit rate field that handleAudio masks out of buf[2], so there are sixteen
     * entries for the values 0 to 15, and the last three are 0. For example, a field value of 4
     * logs 44100.
     */
    static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350, 0, 0, 0};

    private static final String TAG = WOWZClient2.class.getSimpleName();
    /**
     * Limit on reconnects per openSession call. Only openSession resets sessionReconnects, not
     * open, so reconnects started by playerLoop count against the same limit.
     */
    private static final int RECONNECT_ATTEMPTS = 2;

    /**
     * Values for streamState. The constructors set START, and onMessage sets the other values from
     * native messages.
     */
    static final int STREAMSTATE_START = 100;
    static final int STREAMSTATE_PUBLISH = 200;
    static final int STREAMSTATE_UNPUBLISH = 300;
    static final int STREAMSTATE_PUBLISH_DENIED = 230;
    static final int STREAMSTATE_PLAY = 400;
    static final int STREAMSTATE_PLAYFAILED = 401;
    static final int STREAMSTATE_PLAYSTOP = 402;

    /**
     * Returned by open and playerLoop and kept in clientState. NEED_RECONNECT is the value that
     * makes playerLoop retry open.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILURE = 1;
    public static final int RESULT_NEED_RECONNECT = 2;

    /**
     * Constructor argument. Any value other than SESSION_TYPE_PUBLISHER makes a player client.
     */
    public static final int SESSION_TYPE_PUBLISHER = 0;
    public static final int SESSION_TYPE_PLAYER = 1;


    /**
     * Reads the level from the static registry, so it is shared by every client in the process.
     */
    public final int getLogLevel() {
        return wowza_2.logLevel;
    }

    public final void setLogLevel(int logLevel) {
        wowza_2.setLogLevel(logLevel);
    }

    /**
     * Key given by LibWowza.create and passed to every Lib call for this session. It stays null if
     * create fails, and each reconnect replaces it with a new key.
     */
    private String libKey;

    /**
     * Registry from generated session keys to clients. Its constructor installs the one
     * Lib.callback, so native events for every session are sent through this object.
     */
    static final class LibWowza {

        /**
         * Every read and write locks this map itself. Callbacks and create/destroy can then run on
         * different threads without corrupting it.
         */
        private HashMap<String, WOWZClient2> map = new HashMap<>();

        /**
         * Counter for session keys, shared by publishers and players. It only grows, so each key
         * is used once in the process; the %03d format pads to at least three digits and simply
         * widens after 999.
         */
        int sessionIdx = 0;
        int logLevel = 0;

        LibWowza() {

            // Events whose key is not in the map are logged and dropped. This happens for keys
            // that have been destroyed, and for events that arrive before create has put the key
            // in the map.
            Lib.callback = new Lib.Callback() {
                @Override
                public void onMessage(String key, int code, int arg1, String str1) {

                    WOWZClient2 sess;
                    synchronized (map) {
                        sess = map.get(key);
                    }
                    if (sess == null) {
                        WOWZLog.debug("map does not contain key:" + key);
                        return;
                    }
                    // The client handler runs after the lock is released, so slow handlers do not
                    // block other sessions' lookups or create/destroy.
                    sess.onMessage(code, arg1, str1);
                }

                @Override
                public void onBuffer(String key, int type, long pts, byte[] buffer) {
                    WOWZClient2 client;
                    synchronized (map) {
                        client = map.get(key);
                    }
                    if (client == null) {
                        WOWZLog.debug("map does not contain key:" + key);
                        return;
                    }
                    client.onBuffer(type, pts, buffer);
                }
            };
        }

        /**
         * Builds a key such as "pub-000" or "pla-001", where the prefix comes from output and the
         * number from the shared counter. It then creates the native session and registers the
         * client. It returns null if the key already exists or Lib.create fails, and in both cases
         * nothing is added to the map.
         */
        final String create(boolean output, String sdkId, String mediaPath, WOWZClient2 client) {
            String key;

            synchronized (map) {
                key = String.format("%s-%03d", output ? "pub" : "pla", sessionIdx++);
                if (map.containsKey(key)) {
                    WOWZLog.error(String.format("map already contains key:%s, should never happen!", key));
                    return null;
                }
            }

            // Called outside the lock. The counter increment has already reserved the key, so two
            // concurrent creates still get different keys.
            boolean success = Lib.create(key, output, sdkId, mediaPath);
            if (!success) {
                WOWZLog.error(String.format("Lib.create failed, could happen if max session count of 16 active?", key));
                return null;
            }

            synchronized (map) {
                map.put(key, client);
                return key;
            }
        }

        /**
         * Removes the entry before calling Lib.destroy. A key that is not in the map returns
         * early, so a second destroy for the same key does not reach Lib.destroy again.
         */
        void destroy(String key) {

            synchronized (map) {
                if (!map.containsKey(key)) {
                    return;
                }

                map.remove(key);
            }
            Lib.destroy(key);
        }

        /**
         * Calls with an unchanged level do nothing. Level 1 sets native level 1, level 2 sets
         * native level 99 with a console port, and any other value sets native level 0. The two
         * other branches set the console port back to 0.
         */
        final void setLogLevel(int level) {
            if (level == logLevel)
                return;
            logLevel = level;
            switch (level) {
                case 1:
                    Lib.setLogLevel(1);
                    Lib.setConsolePort(0);
                    break;
                case 2:
                    // full logging with the native debug console
                    Lib.setLogLevel(99);
                    Lib.setConsolePort(5150);
                    break;
                default:
                    Lib.setLogLevel(0);
                    Lib.setConsolePort(0);
                    break;
            }
        }
    }

    /**
     * The single registry instance, created when the class is initialized. Its constructor assigns
     * Lib.callback, replacing any callback set before it.
     */
    static LibWowza wowza_2 = new LibWowza();

    private boolean vidEnabled;
    private boolean audEnabled;

    /**
     * Player receivers used by the audio, video and seek handlers. They are set only by the
     * four-argument openSession and by playerLoop. Exceptions thrown while handlers use them are
     * caught in onBuffer and onMessage.
     */
    WOWZPlayerAPI.WZVideoStreamReceiver videoCallback;
    WOWZPlayerAPI.WZAudioStreamReceiver audioCallabck;

    /**
     * Event listeners are keyed by the name matched against the first key of incoming data. Result
     * callbacks are keyed by the positive code returned from Lib.callServerModule or Lib.sendPing.
     */
    private final HashMap<String, WOWZDataEvent.EventListener> mapNameToEventListener;
    private final HashMap<Integer, WOWZDataEvent.ResultCallback> mapIdToResultCallback;

    /**
     * Replaced as a whole when onMessage receives stream metadata (code 15). Until then it is
     * null.
     */
    WOWZDataMap sessionMeta;
    private WOWZBroadcastConfig sessionConfig;
    /**
     * Zero means no error. open and onMessage set it, and getLastError reads it and may clear it.
     */
    int sessionLastError;
    long sessionStartMs;
    int sessionReconnects;
    long sessionAudioFrames;
    long sessionVideoFrames;
    long sessionDataFrames;

    /**
     * Volatile so that values written in onMessage, which is called from Lib.callback, can be seen
     * by the thread calling playerLoop and getStreamState.
     */
    volatile int streamState;
    volatile int clientState;
    volatile boolean connected;
    /**
     * Only onMessage changes this flag. The send methods and getDuration check it, and no frames
     * can be sent until a start, publish or play message arrives.
     */
    private boolean sessionActive;

    /**
     * Fixed at construction. It decides the sdkId prefix and whether open sends the video and
     * audio settings.
     */
    final boolean publishing;

    /**
     * Builds a player client, because publishing is always false here.
     */
    WOWZClient2() {
        streamState = STREAMSTATE_START;
        sessionConfig = new WOWZBroadcastConfig();
        sessionAudioFrames = 0;
        sessionVideoFrames = 0;
        sessionDataFrames = 0;
        sessionReconnects = 0;
        sessionLastError = 0;
        vidEnabled = true;
        audEnabled = true;
        connected = false;
        clientState = RESULT_OK;

        mapNameToEventListener = new HashMap<>();
        mapIdToResultCallback = new HashMap<>();
        publishing = false;
        WOWZLog.debug(TAG + " PLAY");
    }

    WOWZClient2(int type) {
        streamState = STREAMSTATE_START;
        sessionConfig = new WOWZBroadcastConfig();
        sessionAudioFrames = 0;
        sessionVideoFrames = 0;
        sessionDataFrames = 0;
        sessionReconnects = 0;
        sessionLastError = 0;
        vidEnabled = true;
        audEnabled = true;
        connected = false;
        clientState = RESULT_OK;

        mapNameToEventListener = new HashMap<>();
        mapIdToResultCallback = new HashMap<>();
        // Only SESSION_TYPE_PUBLISHER gives a publisher; any other type gives a player.
        publishing = type == SESSION_TYPE_PUBLISHER;
        WOWZLog.debug(TAG + " '" + (publishing ? "PUBLISH" : "PLAY"));
    }

    public final int getStreamState() {
        return streamState;
    }

    public final boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * Hands the values to this client's own config object. open reads the host, port, URL and
     * credentials from it on every call, so changes apply on the next open or reconnect.
     */
    public final void setSessionConfig(WOWZBroadcastConfig sessionConfig) {
        this.sessionConfig.set(sessionConfig);
    }

    public final WOWZDataMap getStreamMetadata() {
        return sessionMeta;
    }

    public final WOWZError getLastError() {
        return getLastError(false);
    }

    /**
     * Returns null while no error code is stored. With clear set, the stored code is reset, so the
     * next call returns null until a new error is recorded.
     */
    public final WOWZError getLastError(boolean clear) {
        int ret = sessionLastError;
        if (clear)
            sessionLastError = 0;
        if (ret == 0)
            return null;
        WOWZLog.debug("getLastError err:" + ret);
        return new WOWZError(new WOWZStreamingError(ret));
    }

    /**
     * sessionStartMs is set in open right after a successful connect. A reconnect therefore
     * restarts the duration, and while inactive the method returns 0.
     */
    public final long getDuration() {
        if (!sessionActive)
            return 0;
        return System.currentTimeMillis() - sessionStartMs;
    }

    public final void setVideoEnabled(boolean videoEnabled) {
        WOWZLog.debug("setVideoEnabled:" + videoEnabled);
        this.vidEnabled = videoEnabled;
    }

    public final void setAudioEnabled(boolean audioEnabled) {
        WOWZLog.debug("setAudioEnabled:" + audioEnabled);
        this.audEnabled = audioEnabled;
    }

    /**
     * The type and startTime arguments are not used. The receivers are stored before open so that
     * buffers arriving right after the connect find them.
     */
    public final int openSession(int type, long startTime, WOWZPlayerAPI.WZVideoStreamReceiver videoCallback, WOWZPlayerAPI.WZAudioStreamReceiver audioCallback) {
        WOWZLog.debug(TAG, "openSession PLAY");

        this.videoCallback = videoCallback;
        this.audioCallabck = audioCallback;
        // startTime is ignored

        sessionReconnects = 0;
        return open();
    }

    public final int openSession(int type) {
        WOWZLog.debug(TAG, "openSession " + (publishing ? "PUBLISH" : "PLAY"));
        sessionReconnects = 0;
        return open();
    }

    /**
     * Checks host, URL and port in that order. Each failure records its own error code and returns
     * before any Lib call. After that it resets clientState and the audio/video frame counters
     * (not sessionDataFrames), creates the native session, and connects and starts it.
     */
    private int open() {
        WOWZLog.debug(TAG, "open " + (publishing ? "PUBLISH" : "PLAY"));

        String host = sessionConfig.getHostAddress();
        String url = sessionConfig.getConnectionURL();
        int port = sessionConfig.getPortNumber();

        WOWZLog.debug(TAG, "open host:" + host + " port:" + port + " url:" + url);
        if (host == null || host.length() <= 0) {
            WOWZLog.debug(TAG, "open invalid host:" + host);
            sessionLastError = 48;
            return RESULT_FAILURE;
        }

        if (url == null || url.length() <= 0) {
            WOWZLog.debug(TAG, "open invalid url:" + url);
            sessionLastError = 60;
            return RESULT_FAILURE;
        }

        if (port <= 0) {
            WOWZLog.debug(TAG, "open invalid port:" + port);
            sessionLastError = 9;
            return RESULT_FAILURE;
        }

        // Resetting to RESULT_OK matters on a reconnect: without it the NEED_RECONNECT left by the
        // old session would still be seen after the new open.
        clientState = RESULT_OK;
        sessionVideoFrames = 0;
        sessionAudioFrames = 0;

        String sdkId = (publishing ? "Wowza GoCoder SDK/" : "Playback Wowza GoCoder SDK/") + WowzaGoCoder.SDK_VERSION + ":" + WowzaGoCoder.SDK_BUILD_NUMBER;
        // The stream name from the config is passed to create as the media path.
        libKey = wowza_2.create(publishing, sdkId, sessionConfig.getStreamName(), this);
        if (libKey == null) {
            WOWZLog.debug("create failed");
            sessionLastError = 48;
            return RESULT_FAILURE;
        }

        String username = sessionConfig.getUsername();
        String password = sessionConfig.getPassword();
        // Credentials are sent when either one is set, so one of them may be null in the call.
        if ((username != null) || (password != null))
            Lib.setAuthCredentials(libKey, sessionConfig.getUsername(), sessionConfig.getPassword());

        try {
            // A connect that returns false and any Throwable thrown in this block give the same
            // result: error 48 and RESULT_FAILURE.
            if (!Lib.connectWOWZ(libKey, host, port, url)) {
                WOWZLog.debug("connect failed");
                sessionLastError = 48;
                return RESULT_FAILURE;
            }

            sessionStartMs = System.currentTimeMillis();

            if (publishing) {
                // Video always uses 800000 bps whatever the config says. Audio uses 64000 bps at
                // sample rates of 44100 or more, otherwise 32000; for example 48000 gives 64000
                // and 22050 gives 32000.
                int vidBitrate = 800000; //800K
                Lib.setVideoConfig(libKey, sessionConfig.getVideoFrameWidth(), sessionConfig.getVideoFrameHeight(), sessionConfig.getVideoFramerate(), vidBitrate);

                int sampleRate = sessionConfig.getAudioSampleRate();
                int audBitrate = 32000;
                if (44100 <= sampleRate)
                    audBitrate = 64000;
                Lib.setAudioConfig(libKey, sessionConfig.getAudioChannels(), sessionConfig.getAudioSampleRate(), audBitrate);
            }

            // Starting the session does not set sessionActive. That happens later, when onMessage
            // gets the start, publish or play message.
            Lib.sessionStart(libKey);
            return RESULT_OK;
        } catch (Throwable ex) {
            WOWZLog.error("Exception", ex);
            WOWZLog.debug("connect failed");
            sessionLastError = 48;
            return RESULT_FAILURE;
        }
    }

    /**
     * Disconnects, logs the native stats as indented JSON and removes the key from the registry. A
     * stats parse error is caught separately, so destroy still runs. Any other Throwable is logged
     * and swallowed.
     */
    public final void disconnect() {
        WOWZLog.debug(TAG, "disconnect");
        try {
            Lib.disconnect(libKey);

            try {
                JSONObject json = new JSONObject(Lib.getStats(libKey));
                WOWZLog.debug(TAG, "stats: " + json.toString(2));
            } catch (JSONException e) {
                WOWZLog.error(TAG, "Exception", e);
            }

            wowza_2.destroy(libKey);
        } catch (Throwable ex) {
            WOWZLog.error("Exception", ex);
        }
    }

    /**
     * Does one polling step, and the caller repeats it. If clientState is not OK on entry, that
     * value is returned as is. The reconnect branch below only runs when onMessage changes
     * clientState to NEED_RECONNECT during the 300 ms sleep.
     */
    public final int playerLoop(WOWZPlayerAPI.WZVideoStreamReceiver videoCallback, WOWZPlayerAPI.WZAudioStreamReceiver audioCallabck) {

        // If the caller passes different receivers, they replace the stored ones, so later buffers
        // go to the new receivers.
        if ((this.videoCallback != videoCallback) || (this.audioCallabck != audioCallabck)) {
            WOWZLog.debug(TAG, "frame receiver changed, should never happen, right???");
            this.videoCallback = videoCallback;
            this.audioCallabck = audioCallabck;
        }

        if (clientState != RESULT_OK) {
            WOWZLog.debug(TAG, "playerLoop not RESULT_OK");
            return clientState;
        }

        // sleep .3s, then report any streamState change
        int state = streamState;
        try {
            // An interrupt only ends the sleep early. The exception is swallowed, which also
            // clears the thread's interrupt flag.
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
        if (state != streamState) {
            WOWZLog.debug(TAG, "playerLoop stream state change:" + state + " ==> " + streamState);
        }

        if (RESULT_NEED_RECONNECT == clientState) {
            // With the limit of 2, the first and second reconnect requests reopen the session, and
            // the third returns RESULT_FAILURE.
            if (sessionReconnects >= RECONNECT_ATTEMPTS) {
                WOWZLog.debug(TAG, "playerLoop no more reconnect attempts");
                return RESULT_FAILURE;
            }
            sessionReconnects++;
            WOWZLog.debug(TAG, "playerLoop reconnect attempt:" + sessionReconnects);
            // disconnect destroys the old key, and open then registers a new key taken from the
            // next counter value.
            disconnect();
            return open();
        }

        return clientState;
    }

    /**
     * Logs both parameter sets as hex, then sends each as its own video buffer with timestamp 0
     * after a 00 00 00 01 prefix, reusing one buffer sized for the longer set. The length argument
     * limits each send. For example, a 10-byte SPS and 4-byte PPS give a 14-byte buffer sent with
     * lengths 14 and then 8. This method does not check sessionActive.
     */
    public final void prepareNALSPS(byte[] sps, byte[] pps) {
        WOWZLog.debug(TAG, "prepareNALSPS");

        StringBuilder sSPS = new StringBuilder();
        for (int i = 0; i < sps.length; i++) {
            sSPS.append(String.format("%02X ", sps[i]));
        }
        WOWZLog.debug(TAG, "sps " + sSPS.toString());

        StringBuilder sPPS = new StringBuilder();
        for (int i = 0; i < pps.length; i++) {
            sPPS.append(String.format("%02X ", pps[i]));
        }
        WOWZLog.debug(TAG, "pps " + sPPS.toString());

        byte[] buf = new byte[Math.max(sps.length, pps.length) + 4];
        buf[0] = 0;
        buf[1] = 0;
        buf[2] = 0;
        buf[3] = 1;

        System.arraycopy(sps, 0, buf, 4, sps.length);
        Lib.sendVideo(libKey, 0, 4 + sps.length, buf);

        System.arraycopy(pps, 0, buf, 4, pps.length);
        Lib.sendVideo(libKey, 0, 4 + pps.length, buf);
    }

    /**
     * Drops the frame with RESULT_FAILURE unless a start, publish or play message has marked the
     * session active. Only ts, len and buf reach Lib.sendVideo.
     */
    public final int sendNalWithTimecode(long ts, byte[] buf, int len, int nalHeader) {
        if (!sessionActive) {
            WOWZLog.debug(TAG, "session is not active");
            return RESULT_FAILURE;
        }

        Lib.sendVideo(libKey, ts, len, buf);
        return RESULT_OK;
    }

    /**
     * Works like sendNalWithTimecode, but sends audio through Lib.sendAudio.
     */
    public final int sendAACWithTimecode(long ts, byte[] buf, int len, int aacHeader) {
        if (!sessionActive) {
            WOWZLog.debug(TAG, "session is not active");
            return RESULT_FAILURE;
        }

        Lib.sendAudio(libKey, ts, len, buf);
        return RESULT_OK;
    }

    /**
     * The post-increment makes the header decoding run only for the first frame after each open,
     * and only for logging; every frame is forwarded. The masks after the shifts keep indexes in
     * range even though bytes are sign-extended: profile is 0 to 3 and rate is 0 to 15. A buffer
     * shorter than four bytes throws, and onBuffer catches it.
     */
    private void handleAudio(long ts, byte[] buf) {

        if (0 == sessionAudioFrames++) {
            int type = 0 == (buf[1] & 0x08) ? 1 : 0;
            int profile = (buf[2] >>> 6) & 0x03;
            int rate = (buf[2] >>> 2) & 0x0F;
            int channel = ((buf[2] & 0x02) + (buf[3] >>> 6)) & 0x03;
            int layer = (buf[1] >>> 1) & 0x03;

            WOWZLog.debug(TAG, "handleAudio aac type:" + (1 == type ? "mpeg4" : "mpeg2") + " profile:" + PROFILES[profile]
                    + " layer:" + layer + " rate:" + RATES[rate] + " channels:" + channel);
            WOWZLog.debug(TAG, String.format("handleAudio hdr %02X %02X %02X", buf[0], buf[1], buf[2]));
        }

        // Audio samples go to the receiver with type constant 5, and config buffers (below) with
        // 6.
        audioCallabck.onAudioSampleReceived(5, ts, buf);
    }

    private void handleAudioConfig(long ts, byte[] buf) {

        WOWZLog.debug(TAG, "handleAudioConfig");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            sb.append(String.format("%02X ", buf[i]));
        }
        WOWZLog.debug(TAG, "buffer " + sb.toString());

        audioCallabck.onAudioSampleReceived(6, ts, buf);
    }

    /**
     * Logs the config bytes as hex and passes them to the video receiver with type constant 4 and
     * a final argument of 0.
     */
    private void handleVideoConfig(long ts, byte[] buf) {

        WOWZLog.debug(TAG, "handleVideoConfig");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            sb.append(String.format("%02X ", buf[i]));
        }
        WOWZLog.debug(TAG, "buffer " + sb.toString());

        videoCallback.onVideoFrameReceived(4, ts, buf, 0);
    }

    /**
     * Lengths of 5 or less are rejected, so at least six bytes are needed. Only NAL types 1 and 5
     * are forwarded and counted: 5 is passed as frame type 1 and 1 as frame type 2. For example,
     * buf[4] = 0x65 gives 0x65 & 0x1F = 5, which is frame type 1.
     */
    private void handleVideo(long ts, byte[] buf) {

        // NAL header follows a 4-byte prefix

        if (5 >= buf.length) {
            WOWZLog.debug(TAG, "handleVideo has buffer length error size:" + buf.length + ", should never happen!!!");
            return;
        }

        int nalUnit = buf[4] & 0x1F;
        if ((1 != nalUnit) && (5 != nalUnit)) {
            return;
        }

        sessionVideoFrames++;
        videoCallback.onVideoFrameReceived(((1 == (buf[4] & 0x1F)) ? 2 : 1), ts, buf, 0);
    }

    /**
     * Registering the same name again replaces the earlier listener.
     */
    public final void registerFunctionCallRequestListener(String params, WOWZDataEvent.EventListener eventListener) {
        WOWZLog.debug(TAG, "registerFunctionCallRequestListener " + params);

        synchronized (mapNameToEventListener) {
            mapNameToEventListener.put(params, eventListener);
        }
    }

    /**
     * Removes by name only; the listener argument is not compared.
     */
    public final void unregisterFunctionCallRequestListener(String params, WOWZDataEvent.EventListener eventListener) {
        WOWZLog.debug(TAG, "unregisterFunctionCallRequestListener " + params);

        synchronized (mapNameToEventListener) {
            mapNameToEventListener.remove(params);
        }
    }

    /**
     * After this, results that arrive for earlier requests find no callback and are dropped by
     * handleResult.
     */
    public final void clearFunctionCallbacks() {
        WOWZLog.debug(TAG, "clearFunctionCallbacks");

        synchronized (mapNameToEventListener) {
            mapNameToEventListener.clear();
        }

        synchronized (mapIdToResultCallback) {
            mapIdToResultCallback.clear();
        }
    }

    /**
     * Converts data to a JSON string first. STREAM sends it with timestamp 0, counts one data
     * frame and ignores resultCallback. MODULE stores the callback under the positive code
     * returned by the call, which message 201 later matches through arg1. A code of 0 or less
     * drops the callback, and any other scope only does the conversion.
     */
    public final void sendFunctionCallRequest(WOWZDataScope scope, String functionName, WOWZDataMap data, WOWZDataEvent.ResultCallback resultCallback) {
        String sData = dataToJson(data).toString();
        switch (scope) {
            case STREAM: {
                WOWZLog.debug(TAG, "sendData " + data.toString());
                WOWZLog.debug(TAG, "sendData " + sData);
                Lib.sendData(libKey, 0, sData);
                sessionDataFrames++;
            }
            break;
            case MODULE: {
                WOWZLog.debug(TAG, "callServerModule " + functionName + " " + data.toString());
                WOWZLog.debug(TAG, "callServerModule " + sData);
                int code = Lib.callServerModule(libKey, functionName, sData);
                if (code <= 0) {
                    WOWZLog.error(TAG, "callServerModule failed r:" + code);
                    return;
                }
                synchronized (mapIdToResultCallback) {
                    mapIdToResultCallback.put(code, resultCallback);
                }
            }
            break;
        }
    }

    /**
     * Decodes the bytes as UTF-8 and passes them on to the string overload.
     */
    private void handleData(long ts, byte[] json) {
        WOWZLog.debug(TAG, "handleData len:" + json.length + " pts:" + ts);
        try {
            String sJson = new String(json, "UTF8");
            handleData(ts, sJson);
        } catch (UnsupportedEncodingException ex) {
            WOWZLog.debug(TAG, "Exception: " + ex);
        }
    }

    /**
     * Invalid JSON becomes an empty map and is dropped at the no-key check. The listener is chosen
     * by the first key of the map, whose order depends on WOWZDataMap.keys, but the whole map is
     * passed to it.
     */
    private void handleData(long ts, String sJson) {
        WOWZLog.debug(TAG, "handleData len:" + sJson + " pts:" + ts);

        WOWZDataMap json = jsonToData(sJson);
        String[] keys = json.keys();
        if (keys.length == 0) {
            WOWZLog.debug(TAG, "handleData with no key");
            return;
        }

        String key = keys[0];
        WOWZLog.debug(TAG, "handleData key:" + key);

        WOWZDataEvent.EventListener listener;
        synchronized (mapNameToEventListener) {
            listener = mapNameToEventListener.get(key);
        }

        if (listener == null) {
            WOWZLog.debug(TAG, "mapNameToEventListener did not contain:" + key);
            return;
        }
        listener.onWZDataEvent(key, json);
    }

    /**
     * Finds the callback by code, then calls it with isError false only if the first key of the
     * parsed map also has a registered event listener; otherwise it returns without calling. The
     * callback entry is left in the map until clearFunctionCallbacks.
     */
    private void handleResult(int code, String sJson) {
        WOWZLog.debug(TAG, "SESSION_DATA_EVENT");

        WOWZDataEvent.ResultCallback resultCallback;
        synchronized (mapIdToResultCallback) {
            resultCallback = mapIdToResultCallback.get(code);
        }

        if (resultCallback == null) {
            WOWZLog.debug(TAG, "mapIdToResultCallback did not contain code:" + code);
            return;
        }

        WOWZDataMap json = jsonToData(sJson);
        String[] keys = json.keys();
        if (keys.length == 0) {
            WOWZLog.debug(TAG, "handleResult with no key");
            return;
        }

        String key = keys[0];
        WOWZLog.debug(TAG, "handleResult key:" + key);

        WOWZDataEvent.EventListener listener;
        synchronized (mapNameToEventListener) {
            listener = mapNameToEventListener.get(key);
        }

        if (listener == null) {
            return;
        }

        resultCallback.onWZDataEventResult(json, false);
    }

    /**
     * A positive code from Lib.sendPing is stored so that message 200 can find the callback
     * through arg1. A code of 0 or less drops the callback.
     */
    public final void sendPingRequest(WOWZDataEvent.ResultCallback resultCallback) {
        WOWZLog.debug(TAG, "sendPingRequest");
        int code = Lib.sendPing(libKey);

        if (code <= 0) {
            WOWZLog.debug(TAG, "sendPing failed r:" + code);
            return;
        }

        synchronized (mapIdToResultCallback) {
            mapIdToResultCallback.put(code, resultCallback);
        }
    }

    /**
     * Sends each buffer to a handler by type, 0 to 4. Any Throwable from a handler is logged here,
     * so it does not travel back into the native callback.
     */
    final void onBuffer(int type, long ts, byte[] buf) {
        try {
            if (type == 0) {
                handleData(ts, buf);
            } else if (type == 1) {
                handleAudio(ts, buf);
            } else if (type == 2) {
                handleVideo(ts, buf);
            } else if (type == 3) {
                handleAudioConfig(ts, buf);
            } else if (type == 4) {
                handleVideoConfig(ts, buf);
            } else {
                WOWZLog.error("onBuffer not handled type:" + type);
            }
        } catch (Throwable ex) {
            WOWZLog.error("Exception", ex);
        }
    }

    /**
     * Turns native message codes into changes of clientState, sessionLastError, streamState,
     * sessionActive and connected. Send timeout, redirect and auth problems set NEED_RECONNECT,
     * which playerLoop retries. Rejection and stream, publish or play errors set RESULT_FAILURE.
     * Unknown codes record error 59 and leave clientState unchanged.
     */
    void onMessage(int code, int arg1, String str1) {

        WOWZLog.debug(TAG, "onMessage msg:" + code + " code" + arg1 + " value:" + str1);

        try {
            switch (code) {
                case -202:
                    WOWZLog.debug(TAG, "SESSION_ERR_SEND_TIMEOUT");
                    sessionLastError = 49;
                    clientState = RESULT_NEED_RECONNECT;
                    break;
                // Sets RESULT_FAILURE without recording an error code, so getLastError returns
                // whatever was stored before.
                case -201:
                    WOWZLog.debug(TAG, "SESSION_ERR_START_TIMEOUT");
                    clientState = RESULT_FAILURE;
                    break;
                case 1:
                    WOWZLog.debug(TAG, "SESSION_CONNECTED");
                    connected = true;
                    break;
                // A disconnect clears both flags, so the send methods refuse frames from then on.
                case 2:
                    WOWZLog.debug(TAG, "SESSION_DISCONNECTED");
                    connected = false;
                    sessionActive = false;
                    break;
                case 3:
                    WOWZLog.debug(TAG, "SESSION_REDIRECT");
                    clientState = RESULT_NEED_RECONNECT;
                    break;
                case -105:
                    WOWZLog.debug(TAG, "SESSION_ERR_AUTH_CHALLENGE");
                    sessionLastError = 50;
                    clientState = RESULT_NEED_RECONNECT;
                    break;
                case -104:
                    WOWZLog.debug(TAG, "SESSION_ERR_AUTH_PWD");
                    sessionLastError = 57;
                    clientState = RESULT_NEED_RECONNECT;
                    break;
                case -103:
                    WOWZLog.debug(TAG, "SESSION_ERR_AUTH_USER");
                    sessionLastError = 57;
                    clientState = RESULT_NEED_RECONNECT;
                    break;
                case -100:
                    WOWZLog.debug(TAG, "SESSION_ERR_REJECTED");
                    sessionLastError = 3;
                    clientState = RESULT_FAILURE;
                    break;
                case -102:
                    WOWZLog.debug(TAG, "SESSION_ERR_STREAM_FAILED");
                    sessionLastError = 3;
                    clientState = RESULT_FAILURE;
                    break;
                case -101:
                    WOWZLog.debug(TAG, "SESSION_ERR_PUBLISH_DENIED");
                    sessionLastError = 67;
                    clientState = RESULT_FAILURE;
                    streamState = STREAMSTATE_PUBLISH_DENIED;
                    break;
                case -106:
                    WOWZLog.debug(TAG, "SESSION_ERR_PUBLISH");
                    sessionLastError = 67;
                    clientState = RESULT_FAILURE;
                    break;
                case -107:
                    WOWZLog.debug(TAG, "SESSION_ERR_PLAY");
                    sessionLastError = 66;
                    clientState = RESULT_FAILURE;
                    break;
                case 9:
                    WOWZLog.debug(TAG, "SESSION_START");
                    sessionActive = true;
                    break;
                case 21:
                    WOWZLog.debug(TAG, "SESSION_UNPUBLISHED");
                    sessionActive = false;
                    streamState = STREAMSTATE_UNPUBLISH;
                    break;
                case 20:
                    WOWZLog.debug(TAG, "SESSION_PUBLISHED");
                    sessionActive = true;
                    streamState = STREAMSTATE_PUBLISH;
                    break;
                case 10:
                    WOWZLog.debug(TAG, "SESSION_PLAY");
                    sessionActive = true;
                    streamState = STREAMSTATE_PLAY;
                    break;
                case 11:
                    WOWZLog.debug(TAG, "SESSION_PLAY_STOP");
                    sessionActive = false;
                    streamState = STREAMSTATE_PLAYSTOP;
                    break;
                // Records the error and ends the session, but leaves streamState unchanged.
                case 12:
                    WOWZLog.debug(TAG, "SESSION_PLAY_FAILED");
                    sessionLastError = 3;
                    sessionActive = false;
                    break;
                // Builds a new map that keeps only String, Boolean, Integer and Double values, and
                // assigns it only when parsing completes, so a parse failure keeps the previous
                // metadata.
                case 15:
                    WOWZLog.debug(TAG, "SESSION_PLAY_META_DATA");
                    try {
                        WOWZDataMap meta = new WOWZDataMap();
                        JSONObject jMeta = new JSONObject(str1);
                        Iterator<?> keys = jMeta.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();

                            Object value = jMeta.get(key);
                            if (value instanceof String) {
                                meta.put(key, (String) value);
                            } else if (value instanceof Boolean) {
                                meta.put(key, (Boolean) value);
                            } else if (value instanceof Integer) {
                                meta.put(key, (Integer) value);
                            } else if (value instanceof Double) {
                                meta.put(key, (Double) value);
                            } else {
                                WOWZLog.debug(TAG, "not handled key:" + key + " = " + value);
                            }
                        }
                        sessionMeta = meta;
                    } catch (JSONException ex) {
                        WOWZLog.error(TAG, "Exception", ex);
                    }
                    break;

                // Data that arrives as a message has no timestamp, so 0 is passed.
                case 202:
                    WOWZLog.debug(TAG, "SESSION_DATA_EVENT");
                    handleData(0, str1);
                    break;

                // Server module results and pings (200) both use arg1 as the code stored by
                // sendFunctionCallRequest or sendPingRequest.
                case 201:
                    WOWZLog.debug(TAG, "SESSION_SERVER_MODULE");
                    handleResult(arg1, str1);
                    break;

                // Seek notifications go straight to the video receiver. If it was never set, the
                // exception is caught below.
                case 100:
                    WOWZLog.debug(TAG, "SESSION_VIDEO_SEEK_START");
                    videoCallback.onEnhancedSeekStart();
                    break;
                case 101:
                    WOWZLog.debug(TAG, "SESSION_VIDEO_SEEK_STOP");
                    videoCallback.onEnhancedSeekEnd();
                    break;

                case 200:
                    WOWZLog.debug(TAG, "SESSION_PING");
                    handleResult(arg1, str1);
                    break;

                default:
                    WOWZLog.debug(TAG, "UNKNOWN_MESSAGE)");
                    sessionLastError = 59;
                    break;
            }
        } catch (Throwable ex) {
            WOWZLog.error("Exception", ex);
        }
    }

    /**
     * Converts a map recursively. Nested maps are converted in full. List elements are converted
     * one level deep, with maps inside lists converted too but lists inside lists skipped. Dates
     * become their toString text. Unhandled types are logged and left out, and a JSONException
     * makes the method return null.
     */
    JSONObject dataToJson(WOWZDataMap data) {
        try {
            JSONObject json = new JSONObject();

            for (String key : (Set<String>) data.keySet()) {
                WOWZData item = data.get(key);
                switch (item.getDataType()) {
                    case STRING:
                        json.put(key, ((WOWZDataItem) item).stringValue());
                        break;
                    case INTEGER:
                        json.put(key, ((WOWZDataItem) item).intValue());
                        break;
                    case BOOLEAN:
                        json.put(key, ((WOWZDataItem) item).booleanValue());
                        break;
                    case LONG:
                        json.put(key, ((WOWZDataItem) item).longValue());
                        break;
                    case FLOAT:
                        json.put(key, ((WOWZDataItem) item).floatValue());
                        break;
                    case DOUBLE:
                        json.put(key, ((WOWZDataItem) item).doubleValue());
                        break;
                    case SHORT:
                        json.put(key, ((WOWZDataItem) item).shortValue());
                        break;
                    case DATE:
                        json.put(key, ((WOWZDataItem) item).dateValue().toString());
                        break;
                    case DATA_MAP:
                        json.put(key, dataToJson((WOWZDataMap) item));
                        break;
                    case DATA_LIST: {
                        JSONArray list = new JSONArray();
                        WOWZDataList dataList = (WOWZDataList) item;
                        for (int i = 0; i < dataList.size(); i++) {
                            WOWZData listItem = dataList.get(i);
                            switch (listItem.getDataType()) {
                                case STRING:
                                    list.put(((WOWZDataItem) listItem).stringValue());
                                    break;
                                case INTEGER:
                                    list.put(((WOWZDataItem) listItem).intValue());
                                    break;
                                case BOOLEAN:
                                    list.put(((WOWZDataItem) listItem).booleanValue());
                                    break;
                                case LONG:
                                    list.put(((WOWZDataItem) listItem).longValue());
                                    break;
                                case FLOAT:
                                    list.put(((WOWZDataItem) listItem).floatValue());
                                    break;
                                case DOUBLE:
                                    list.put(((WOWZDataItem) listItem).doubleValue());
                                    break;
                                case SHORT:
                                    list.put(((WOWZDataItem) listItem).shortValue());
                                    break;
                                case DATE:
                                    list.put(((WOWZDataItem) listItem).dateValue().toString());
                                    break;
                                case DATA_MAP:
                                    list.put(dataToJson((WOWZDataMap) listItem));
                                    break;
                                default:
                                    WOWZLog.debug(TAG, "not handled list type:" + listItem);
                                    break;
                            }
                        }
                        json.put(key, list);
                    }
                    break;
                    default:
                        WOWZLog.debug(TAG, "not handled type:" + item);
                        break;
                }
            }
            return json;

        } catch (JSONException ex) {
            WOWZLog.debug(TAG, "Exception:" + ex);
        }
        return null;
    }

    /**
     * Returns an empty map for unparsable text, which the callers treat as data with no key.
     */
    WOWZDataMap jsonToData(String s) {
        try {
            return jsonToData(new JSONObject(s));
        } catch (JSONException ex) {
            WOWZLog.debug(TAG, "Exception:" + ex);
        }
        return new WOWZDataMap();
    }

    /**
     * Keeps only String, Boolean, Integer, Double, nested objects (converted recursively) and
     * arrays. Array elements are kept only if they are one of the four scalar types, and other
     * elements are skipped without logging. A JSONException partway through returns the entries
     * converted so far.
     */
    WOWZDataMap jsonToData(JSONObject json) {

        WOWZDataMap data = new WOWZDataMap();

        try {
            Iterator<?> keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();

                Object item = json.get(key);
                if (item instanceof String) {
                    data.put(key, (String) item);
                } else if (item instanceof Boolean) {
                    data.put(key, (Boolean) item);
                } else if (item instanceof Integer) {
                    data.put(key, (Integer) item);
                } else if (item instanceof Double) {
                    data.put(key, (Double) item);
                } else if (item instanceof JSONObject) {
                    data.put(key, jsonToData((JSONObject) item));
                } else if (item instanceof JSONArray) {
                    JSONArray list = (JSONArray) item;
                    WOWZDataList dataList = new WOWZDataList();

                    for (int i = 0; i < list.length(); i++) {
                        Object element = list.get(i);

                        if (element instanceof String) {
                            dataList.add((String) element);
                        } else if (element instanceof Boolean) {
                            dataList.add((Boolean) element);
                        } else if (element instanceof Integer) {
                            dataList.add((Integer) element);
                        } else if (element instanceof Double) {
                            dataList.add((Double) element);
                        }
                    }
                    data.put(key, dataList);
                } else {
                    WOWZLog.debug(TAG, "not handled key:" + key + " = " + item);
                }
            }
        } catch (JSONException ex) {
            WOWZLog.debug(TAG, "Exception:" + ex);
        }
        return data;
    }
}
