// Stand-in for the app's remote backend (BuildConfig.API_URL): its database, held in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * In-memory tables seeded from seed.json. Every table is a JSON array of flat rows whose id and
 * reference columns are strings; relation tables (follows, favourites, reviews) hold one row per
 * pair. Callers run on the server's single dispatcher thread, so nothing here is synchronized.
 */
final class Store {

    final JsonObject db;

    Store(JsonObject db) {
        this.db = db;
    }

    /** Reads the seed from the class path (/backend/seed.json), else from stubs/backend/seed.json. */
    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        try (Reader seed = new InputStreamReader(in != null ? in : Files.newInputStream(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(seed).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not readable", e);
        }
    }

    /** The named table, created empty when the seed has none. */
    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** Rows of a table whose columns equal the given key/value pairs (all rows for no pairs). */
    List<JsonObject> where(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < kv.length; i += 2) {
                match &= str(row, kv[i]).equals(kv[i + 1]);
            }
            if (match) {
                out.add(row);
            }
        }
        return out;
    }

    int count(String table, String... kv) {
        return where(table, kv).size();
    }

    boolean has(String table, String... kv) {
        return !where(table, kv).isEmpty();
    }

    /** The row with this id, or null. */
    JsonObject get(String table, String id) {
        List<JsonObject> rows = where(table, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Appends a row built from key/value pairs, giving it the next free id when it has none.
     * Folio ids start above 9000 so that they never meet item ids (the client sends both as item_id).
     */
    JsonObject add(String table, Object... kv) {
        JsonObject row = Api.obj(kv);
        if (!row.has("id")) {
            long max = table.equals("folios") ? 9000 : 0;
            for (JsonObject r : where(table)) {
                max = Math.max(max, num(r));
            }
            row.addProperty("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    void remove(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** Adds the pair row if absent, else removes it; returns true when it was added. */
    boolean toggle(String table, String... kv) {
        List<JsonObject> rows = where(table, kv);
        if (rows.isEmpty()) {
            add(table, (Object[]) kv);
            return true;
        }
        remove(table, rows.get(0));
        return false;
    }

    /** The row's numeric id (0 for relation rows from the seed, which have none). */
    static long num(JsonObject row) {
        return str(row, "id").isEmpty() ? 0 : Long.parseLong(str(row, "id"));
    }

    /** A column as a string, "" when absent or null. */
    static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A string-list column (ids, image names); empty when absent. */
    static List<String> list(JsonObject row, String key) {
        List<String> out = new ArrayList<>();
        if (row != null && row.has(key) && row.get(key).isJsonArray()) {
            for (JsonElement e : row.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
