// Stand-in for the app's remote backend (BuildConfig.API_URL): a local HTTP server answering the
// POST paths of com.quadatec.http.RetrofitService under /apis2/ and serving media from /media/.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Runs the backend stand-in in-process on 127.0.0.1. Every answer under /apis2/ is HTTP 200 with a
 * JSON body carrying "status" ("success" or "error") and "message"; a body is read as JSON whatever
 * its Content-Type, or as multipart form data (text parts become fields, file parts are stored and
 * their URL becomes the field). Strings of the form "media/NAME" in an answer are made absolute
 * against the request's Host, and /media/NAME serves an upload, or else a small placeholder.
 */
public final class BackendServer {

    /** The system property through which the app's ApiBuilder2 finds the server. */
    public static final String URL_PROPERTY = "fashwire.api.url";

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; *filename=\"([^\"]*)\")?");

    private final HttpServer mHttp;
    private final Api mApi = new Api(Store.load());
    private final Map<String, byte[]> mMedia = new HashMap<>();
    private int mUploads;

    private BackendServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", this::handle);
        mHttp.start();
    }

    /**
     * Starts a fresh server (seed data only) on a free port and points the app at it through
     * the fashwire.api.url system property.
     */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer(0);
            System.setProperty(URL_PROPERTY, server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server on the given port (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.url());
    }

    public void stop() {
        mHttp.stop(0);
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** The API base URL, ending in /apis2/. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/apis2/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/media/")) {
            String name = path.substring(7);
            byte[] data = mMedia.containsKey(name) ? mMedia.get(name) : placeholder(name);
            String type = name.matches(".*\\.(mp4|m3u8)") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg";
            send(ex, name.isEmpty() ? 404 : 200, type, data);
            return;
        }
        JsonObject answer;
        try {
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject params = ctype.startsWith("multipart/") ? multipart(body, ctype) : json(body);
            answer = mApi.call(path.replaceFirst("^/apis2/", "").trim(), params);
        } catch (RuntimeException e) {
            answer = Api.err("Server error: " + e);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        send(ex, 200, "application/json; charset=utf-8",
                new GsonBuilder().disableHtmlEscaping().create().toJson(absolute(answer, base)).getBytes(StandardCharsets.UTF_8));
    }

    /** The body as a JSON object; an empty or unreadable body gives an empty object. */
    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * Text parts become string fields; file parts are stored under /media/ and give their path; a
     * repeated name gives an array.
     */
    private JsonObject multipart(byte[] body, String ctype) {
        JsonObject params = new JsonObject();
        String boundary = "--" + ctype.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps every byte to one char, so file bytes survive the string handling.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String value;
            if (m.group(2) == null) {
                value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else {
                String ext = m.group(3).contains(".") ? m.group(3).substring(m.group(3).lastIndexOf('.')) : ".jpg";
                String name = "upload" + (++mUploads) + ext;
                mMedia.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                value = "media/" + name;
            }
            // A name sent in several parts (a list of files) becomes an array of their values.
            JsonElement before = params.get(m.group(1));
            if (before == null) {
                params.addProperty(m.group(1), value);
            } else {
                JsonArray values = before.isJsonArray() ? before.getAsJsonArray() : new JsonArray();
                if (!before.isJsonArray()) {
                    values.add(before);
                }
                values.add(value);
                params.add(m.group(1), values);
            }
        }
        return params;
    }

    /** A copy of the answer with every "media/..." string made an absolute URL. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absolute(en.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /**
     * A placeholder for a named medium: a 64x64 PNG in a light colour taken from the name, or a
     * few bytes for a video or stream name.
     */
    private static byte[] placeholder(String name) throws IOException {
        if (name.matches(".*\\.(mp4|m3u8)")) {
            return "placeholder video".getBytes(StandardCharsets.US_ASCII);
        }
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream rows = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 64; y++) {
                rows.write(0);
                for (int x = 0; x < 64; x++) {
                    rows.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
