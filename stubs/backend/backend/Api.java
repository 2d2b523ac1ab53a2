// Stand-in for the app's remote backend (BuildConfig.API_URL): one handler per RetrofitService path.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

import static backend.Store.list;
import static backend.Store.str;

/**
 * The routes of the backend stand-in, keyed by path (without /apis2/), and the views that turn
 * store rows into the JSON the app's models read. Lists page by "offset": an answer carries the
 * rows from offset on and the offset of the next page. Toggles flip a relation row and say in
 * their message whether it was added or removed. A missing user_id is an anonymous viewer.
 * Votes use status "1" for fash and "2" for pass on items and folios (one table, as folio ids
 * lie above 9000); on posts "1" counts as pass and "2" as fass, as the app counts them.
 */
final class Api {

    private static final Gson GSON = new Gson();
    private static final int PAGE = 10;

    private final Store db;
    private final Map<String, Function<Req, JsonObject>> mRoutes = new HashMap<>();

    Api(Store db) {
        this.db = db;
        accountRoutes();
        catalogueRoutes();
        folioRoutes();
        feedRoutes();
        otherRoutes();
    }

    JsonObject call(String path, JsonObject params) {
        Function<Req, JsonObject> route = mRoutes.get(path);
        return route == null ? err("Unknown endpoint: " + path) : route.apply(new Req(params));
    }

    /** Request fields read leniently: numbers and strings alike, "" when absent. */
    static final class Req {
        final JsonObject p;

        Req(JsonObject p) {
            this.p = p;
        }

        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String key) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String uid() {
            return s("user_id");
        }

        /** A list field sent as a JSON array, or as a comma-separated string. */
        List<String> ids(String key) {
            List<String> out = new ArrayList<>();
            String text = p.has(key) && p.get(key).isJsonArray() ? p.get(key).toString() : s(key);
            for (String x : text.replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!x.isEmpty()) {
                    out.add(x);
                }
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A JSON object from key/value pairs, whose values go through Gson (null values are left
     * out); a JsonObject in place of a key adds all its members.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i++) {
            if (kv[i] instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) kv[i]).entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
            } else if (kv[++i] != null) {
                o.add((String) kv[i - 1], kv[i] instanceof JsonElement ? (JsonElement) kv[i] : GSON.toJsonTree(kv[i]));
            }
        }
        return o;
    }

    /** The objects of a JSON array (an inner list of a row). */
    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** One column of each row. */
    private static List<String> column(List<JsonObject> rows, String key) {
        List<String> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(str(row, key));
        }
        return out;
    }

    /** Named columns of a row as strings; "out=in" renames a column. */
    private static JsonObject cols(JsonObject row, String... names) {
        JsonObject o = new JsonObject();
        for (String name : names) {
            String[] outIn = name.split("=");
            o.addProperty(outIn[0], str(row, outIn[outIn.length - 1]));
        }
        return o;
    }

    static JsonObject ok(String message, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("status", "success");
        o.addProperty("message", message);
        return o;
    }

    /** A failure, flat, with the per-field texts of the app's Errors model ("" unless named). */
    static JsonObject err(String message, String... fieldText) {
        JsonObject o = obj("status", "error", "message", message, "email", "", "username", "", "password", "");
        for (int i = 0; i < fieldText.length; i += 2) {
            o.addProperty(fieldText[i], fieldText[i + 1]);
        }
        return o;
    }

    /** The page of rows starting at the request's offset field (key), and the next offset under key. */
    private static JsonObject pageBy(Req r, List<JsonObject> rows, String key, int size, String message, Object... kv) {
        int from = Math.min(Math.max(r.i(key), 0), rows.size());
        List<JsonObject> part = rows.subList(from, Math.min(from + size, rows.size()));
        JsonObject o = ok(message, kv);
        o.add("data", GSON.toJsonTree(part));
        o.addProperty(key, from + part.size());
        return o;
    }

    private static JsonObject page(Req r, List<JsonObject> rows, String message, Object... kv) {
        return pageBy(r, rows, "offset", PAGE, message, kv);
    }

    /** The views of the rows that pass the filter (null rows are skipped). */
    private static List<JsonObject> pick(List<JsonObject> rows, Predicate<JsonObject> keep, Function<JsonObject,
            JsonObject> view) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row != null && keep.test(row)) {
                out.add(view.apply(row));
            }
        }
        return out;
    }

    private static List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        return pick(rows, row -> true, view);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean has(String text, String keyword) {
        return text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** Rows sorted newest first (highest id first). */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong(Store::num).reversed());
        return rows;
    }

    private void on(String paths, Function<Req, JsonObject> route) {
        for (String path : paths.split(" ")) {
            mRoutes.put(path, route);
        }
    }

    private JsonObject user(String id) {
        return db.get("users", id);
    }

    private JsonObject userBy(String key, String value) {
        List<JsonObject> found = pick(db.where("users"), u -> !value.isEmpty() && str(u, key).equalsIgnoreCase(value), u -> u);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> designers() {
        return pick(db.where("users"), u -> u.has("designer"), u -> u);
    }

    /** The category and all categories below it. */
    private Set<String> catTree(String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (int n = 0; n != ids.size(); ) {
            n = ids.size();
            for (JsonObject c : db.where("categories")) {
                if (ids.contains(str(c, "parent_id"))) {
                    ids.add(str(c, "id"));
                }
            }
        }
        return ids;
    }

    /** Items of a category and its subcategories (all items for ""). */
    private List<JsonObject> itemsIn(String categoryId) {
        Set<String> ids = catTree(categoryId);
        return pick(db.where("items"), it -> categoryId.isEmpty() || ids.contains(str(it, "category_id")), it -> it);
    }

    private List<JsonObject> items(List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            out.add(db.get("items", id));
        }
        return pick(out, it -> true, it -> it);
    }

    /** Whether an item matches a search word by name, description, brand, category or tag. */
    private boolean matches(JsonObject it, String kw) {
        StringBuilder text = new StringBuilder(str(it, "name") + " " + str(it, "description") + " "
                + str(user(str(it, "designer_id")), "name") + " " + str(db.get("categories", str(it, "category_id")), "name"));
        for (String tag : list(it, "tags")) {
            text.append(" ").append(str(db.get("tags", tag), "label"));
        }
        return has(text.toString(), kw);
    }

    private String review(String table, String key, String uid, String id) {
        List<JsonObject> rows = db.where(table, "user_id", uid, key, id);
        return rows.isEmpty() ? "0" : str(rows.get(0), "status");
    }

    /** Inserts or replaces the viewer's vote on an item, folio or post. */
    private void vote(String table, String key, String uid, String id, String status) {
        for (JsonObject row : db.where(table, "user_id", uid, key, id)) {
            db.remove(table, row);
        }
        db.add(table, "user_id", uid, key, id, "status", status);
    }

    private int n(String table, String... kv) {
        return db.count(table, kv);
    }

    /** 1 when the pair row exists, else 0. */
    private int flag(String table, String... kv) {
        return db.has(table, kv) ? 1 : 0;
    }

    // ---------------------------------------------------------------- views

    /** The signed-in user: its fields at the top level and again under data. */
    private JsonObject loginAnswer(JsonObject u, String message) {
        JsonObject data = obj(cols(u, "user_id=id", "id", "username", "email", "name", "profile_pic", "gender"),
                "is_verified", verified(u));
        return obj(ok(message), data, "data", data);
    }

    private JsonObject profile(JsonObject u, String viewer) {
        String id = str(u, "id");
        return obj(person(u, viewer), cols(u, "email", "cover_img", "url", "location", "about", "facebook_profile_URL",
                "twitter_profile_URL", "instagram_profile_URL"), "post_number", n("posts", "user_id", id),
                "follower_number", n("follows", "following_id", id), "following_number", n("follows", "user_id", id));
    }

    private static int verified(JsonObject u) {
        return str(u, "is_verified").equals("1") ? 1 : 0;
    }

    /** A user as user lists show one. */
    private JsonObject person(JsonObject u, String viewer) {
        return obj(cols(u, "id", "name", "username", "profile_pic"), "is_verified", verified(u),
                "is_following", flag("follows", "user_id", viewer, "following_id", str(u, "id")));
    }

    private JsonObject designer(JsonObject d, String viewer) {
        JsonObject o = cols(d, "designer_id=id", "designer_name=name", "designer_username=username",
                "designer_profile_pic=profile_pic", "country");
        o.addProperty("is_favorite", flag("designer_favorites", "user_id", viewer, "designer_id", str(d, "id")));
        o.addProperty("is_following", flag("follows", "user_id", viewer, "following_id", str(d, "id")));
        return o;
    }

    private JsonObject designerInfo(JsonObject d, String viewer) {
        JsonObject o = designer(d, viewer);
        o.addProperty("designer_id", Integer.parseInt(str(d, "id")));
        for (String k : new String[]{"cover_img", "url", "location", "about"}) {
            o.addProperty("designer_" + k, str(d, k));
        }
        for (String k : new String[]{"facebook", "twitter", "instagram", "pinterest", "linkedIn", "tiktok"}) {
            o.addProperty(k + "_profile_URL", str(d, k + "_profile_URL"));
        }
        o.addProperty("post_number", n("posts", "user_id", str(d, "id")));
        o.addProperty("follower_number", n("follows", "following_id", str(d, "id")));
        return o;
    }

    private JsonObject category(JsonObject c) {
        return cols(c, "category_id=id", "category_name=name", "category_image=image");
    }

    /** The fash and pass counts of an item or folio. */
    private JsonObject counts(String id) {
        return obj("fash_count", n("item_reviews", "item_id", id, "status", "1"),
                "pass_count", n("item_reviews", "item_id", id, "status", "2"));
    }

    /** The item card (FeaturedSwipeData) as the viewer sees it. */
    private JsonObject card(JsonObject it, String viewer) {
        String id = str(it, "id");
        JsonObject d = user(str(it, "designer_id"));
        List<String> images = list(it, "images");
        return obj(cols(it, "item_id=id", "item_name=name", "category_id", "item_price=price", "item_currency=currency",
                "item_video=video", "item_url=url", "collection_id"), counts(id),
                "item_category", str(db.get("categories", str(it, "category_id")), "name"), "item_designer", str(d, "name"),
                "designer_id", str(d, "id"), "designer_username", str(d, "username"), "designer_name", str(d, "name"),
                "is_favorite", flag("item_favorites", "user_id", viewer, "item_id", id), "added", false,
                "is_reviewed", review("item_reviews", "item_id", viewer, id), "image", images.get(0), "item_image", images,
                "video_thumb", it.has("video_thumb") ? str(it, "video_thumb") : images.get(0));
    }

    /** The full item of the detail page (Item): the card plus text, shops and similar items. */
    private JsonObject itemDetail(JsonObject it, String viewer) {
        JsonObject o = card(it, viewer);
        return obj(o, "item_description", str(it, "description"), "item_description_html", "<p>" + str(it,
                "description") + "</p>",
                "item_fash", o.get("fash_count"), "item_pass", o.get("pass_count"), "item_url_new", str(it, "url"),
                "available_at", it.has("stores") ? it.get("stores") : new JsonArray(),
                "similar_items", pick(db.where("items", "category_id", str(it, "category_id")), other -> other != it,
                        other -> card(other, viewer)));
    }

    private JsonObject folio(JsonObject f, String viewer) {
        String id = str(f, "id");
        List<JsonObject> cards = cards(items(list(f, "items")), viewer);
        return obj(cols(f, "folio_id=id", "id", "folio_title=title", "user_id", "created"), counts(id),
                "total_items", cards.size(), "items", cards, "is_reviewed", Integer.parseInt(review("item_reviews",
                        "item_id", viewer, id)),
                "is_favorite", flag("folio_favorites", "user_id", viewer, "folio_id", id),
                "username", str(user(str(f, "user_id")), "username"));
    }

    /** A post, item or stream comment, with its author. */
    private JsonObject comment(JsonObject c) {
        JsonObject u = user(str(c, "user_id"));
        return obj(cols(c, "comment_id=id", "id", "user_id", "comment", "timestamp", "time"),
                cols(u, "username", "user_username=username", "user_profile_pic=profile_pic", "profile_pic"),
                "is_verified", verified(u));
    }

    /** A feed post (FeedData), with its two newest comments and the viewer's flags. */
    private JsonObject post(JsonObject p, String viewer) {
        String id = str(p, "id");
        JsonObject u = user(str(p, "user_id"));
        List<JsonObject> comments = newest(db.where("post_comments", "post_id", id));
        JsonObject f = db.get("folios", str(p, "folio_id"));
        return obj(cols(p, "post_id=id", "post_title=title", "post_type=type", "post_user_id=user_id", "post_timestamp=timestamp",
                "post_created_date=created", "post_image=image", "video", "location", "latitude", "longitude"),
                cols(u, "post_username=username", "post_user_username=username", "post_user_full_name=name",
                        "use_profile_image_url=profile_pic"),
                "is_reviewed", review("post_reviews", "post_id", viewer, id), "Folio", f == null ? null : folio(f, viewer),
                "comments", map(comments.subList(0, Math.min(2, comments.size())), c -> obj("UserPostComment", comment(c))),
                "total_comments", comments.size(), "is_verified", verified(u),
                "is_favorite", flag("post_likes", "user_id", viewer, "post_id", id), "total_fav", n("post_likes", "post_id", id),
                "pass", n("post_reviews", "post_id", id, "status", "1"), "fass", n("post_reviews", "post_id", id, "status", "2"),
                "tag_images", p.has("tag_images") ? p.get("tag_images") : new JsonArray(), "volume", false);
    }

    /**
     * The tagged photos of a new post ("tag_images" as sent: image_id and tag_info per photo), each
     * given the URL of its uploaded image, found by image_id among the post's images.
     */
    private static JsonArray tagImages(String sent, List<String> images) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent.isEmpty() ? new JsonArray() : JsonParser.parseString(sent).getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int i = (int) Double.parseDouble(str(t, "image_id"));
            t.addProperty("image", i < images.size() ? images.get(i) : "");
            out.add(t);
        }
        return out;
    }

    private JsonObject collection(JsonObject c) {
        return obj(cols(c, "designer_collection_id=id", "designer_collection_title=title",
                "designer_collection_sub_title=sub_title",
                "designer_collection_image=image", "designer_id"), "designer_name", str(user(str(c, "designer_id")), "name"));
    }

    /** A live stream (DataItem) with its connection details. */
    private JsonObject stream(JsonObject s) {
        String id = str(s, "id");
        return obj(cols(s, "id", "user_id", "title", "status", "video_stored", "thumb"), "user_stream_id", Integer.parseInt(id),
                "username", str(user(str(s, "user_id")), "username"),
                "total_comments", String.valueOf(n("stream_comments", "stream_id", id)),
                "player_hls_playback_url", "media/stream_" + id + ".m3u8",
                "source_connection_information", obj("primary_server", "rtmp://127.0.0.1/live", "host_port", "1935",
                        "stream_name", "stream_" + id, "username", "streamer", "password", "stream" + id));
    }

    private JsonObject voteItem(JsonObject it, String viewer) {
        JsonObject c = card(it, viewer);
        return obj(cols(it, "vote_id=id", "item_id=id", "item_name=name", "item_price=price", "item_currency=currency"),
                counts(str(it, "id")), "image", c.get("image"), "is_reviewed", c.get("is_reviewed").getAsInt(),
                "collection", str(db.get("collections", str(it, "collection_id")), "title"),
                "category", c.get("item_category"), "username", c.get("designer_username"));
    }

    private List<JsonObject> cards(List<JsonObject> items, String viewer) {
        return map(items, it -> card(it, viewer));
    }

    /** A vote of the viewer on an item or folio; answers the new counts. */
    private JsonObject vote(Req r, String id) {
        if (r.uid().isEmpty() || (db.get("items", id) == null && db.get("folios", id) == null)) {
            return err(r.uid().isEmpty() ? "Please log in to vote" : "Item not found");
        }
        vote("item_reviews", "item_id", r.uid(), id, r.s("status"));
        return obj(ok("Vote saved"), counts(id));
    }

    /** Flips the viewer's favourite row; the message says "added" or "removed". */
    private JsonObject toggle(Req r, String table, String key, String what) {
        if (r.uid().isEmpty() || r.s(key).isEmpty()) {
            return err("Please log in first");
        }
        boolean added = db.toggle(table, "user_id", r.uid(), key, r.s(key));
        return ok(what + (added ? " added to favourites" : " removed from favourites"), "is_favorite", added ? 1 : 0);
    }

    // ---------------------------------------------------------------- routes

    private void accountRoutes() {
        on("signin", r -> {
            JsonObject u = userBy("username", r.s("username"));
            u = u != null ? u : userBy("email", r.s("username"));
            if (u == null) {
                return err("Invalid credentials", "username", "No account matches this username or e-mail");
            }
            return str(u, "password").equals(r.s("password")) && !r.s("password").isEmpty()
                    ? loginAnswer(u, "Login successful") : err("Invalid credentials", "password", "Incorrect password");
        });
        on("signup", r -> {
            JsonObject known = userBy("email", r.s("email"));
            boolean social = !(r.s("facebook_id") + r.s("gmail_id")).isEmpty();
            if (social && known != null) {
                // A social sign-in with a registered e-mail signs that account in and links the id.
                for (String k : new String[]{"facebook_id", "gmail_id"}) {
                    if (!r.s(k).isEmpty()) {
                        known.addProperty(k, r.s(k));
                    }
                }
                return loginAnswer(known, "Login successful");
            }
            if (r.s("email").isEmpty() || known != null) {
                String text = known != null ? "This e-mail is already registered" : "Please enter your e-mail";
                return err(text, "email", text);
            }
            if (r.s("username").isEmpty() || userBy("username", r.s("username")) != null) {
                String text = r.s("username").isEmpty() ? "Please choose a username" : "This username is already taken";
                return err(text, "username", text);
            }
            if (!social && r.s("password").isEmpty()) {
                return err("Please enter a password", "password", "Please enter a password");
            }
            JsonObject u = db.add("users", "username", r.s("username"), "email", r.s("email"), "password", r.s("password"),
                    "name", r.s("username"), "gender", r.s("gender"), "profile_pic", r.s("profile_pic"), "cover_img", "",
                    "facebook_id", r.s("facebook_id"), "gmail_id", r.s("gmail_id"), "is_verified", 0);
            return loginAnswer(u, "Registration successful");
        });
        on("checkEmailAddress", r -> userBy("email", r.s("email")) != null
                ? err("This e-mail is already registered") : ok("E-mail address is available"));
        on("checkUsername", r -> userBy("username", r.s("username")) != null
                ? err("This username is already taken") : ok("Username is available"));
        on("forgotPassword", r -> userBy("email", r.s("email")) != null
                ? ok("Password reset instructions have been sent to " + r.s("email"))
                : err("No account is registered with this e-mail"));
        on("signupExtra updateProfile updateDeviceToken updateProfilePic updateProfileCoverBackground", r -> {
            JsonObject u = user(r.uid());
            JsonObject other = userBy("username", r.s("username"));
            if (u == null || (other != null && other != u)) {
                return err(u == null ? "User not found" : "This username is already taken");
            }
            // Every field sent (gender, dob, url, name, location, device token, picture...) is stored.
            for (String k : r.p.keySet()) {
                if (!k.matches("user_id|id|password|email")) {
                    u.addProperty(k, r.s(k));
                }
            }
            return ok("Your profile has been updated", "data", profile(u, r.uid()));
        });
        on("getUserProfile", r -> {
            JsonObject u = r.s("profile_user_id").isEmpty() ? userBy("username", r.s("username")) : user(r.s("profile_user_id"));
            return u == null ? err("User not found") : ok("User profile", "data", profile(u, r.uid()));
        });
        on("getUserList", r -> page(r, pick(db.where("users"), u -> !u.has("designer") && !str(u, "id").equals(r.uid())
                && has(str(u, "username") + " " + str(u, "name"), r.s("keyword")), u -> person(u, r.uid())), "Users"));
        on("getUserFollowers getDesignerFollowers", r -> {
            String id = r.p.has("designer_id") ? r.s("designer_id") : r.s("profile_user_id");
            return page(r, map(db.where("follows", "following_id", id), f -> {
                JsonObject u = user(str(f, "user_id"));
                JsonObject o = cols(u, "follower_id=id", "follower_username=username", "follower_name=name",
                        "follower_profile_pic=profile_pic");
                boolean following = db.has("follows", "user_id", r.uid(), "following_id", str(u, "id"));
                o.addProperty("type", following ? "following" : "follow");
                return o;
            }), "Followers");
        });
        on("addRemoveFollowerUser", r -> {
            JsonObject target = user(r.s("following_id"));
            if (r.uid().isEmpty() || target == null) {
                return err(target == null ? "User not found" : "Please log in to follow");
            }
            boolean added = db.toggle("follows", "user_id", r.uid(), "following_id", r.s("following_id"));
            return ok((added ? "You are now following " : "You unfollowed ") + str(target, "username"),
                    "is_following", added ? 1 : 0);
        });
        on("postUserLike", r -> ok("Likes", "data",
                map(db.where("post_likes", "post_id", r.s("post_id")), like -> person(user(str(like, "user_id")), r.uid()))));
        on("getUserName", r -> ok("Users", "data", pick(db.where("users"),
                u -> str(u, "username").toLowerCase().startsWith(r.s("keyword").replace("@", "").toLowerCase()),
                u -> cols(u, "id", "username", "name", "profile_pic"))));
    }

    private void catalogueRoutes() {
        on("getDesignerInfo", r -> {
            JsonObject d = user(r.s("designer_id"));
            return d == null || !d.has("designer") ? err("Designer not found")
                    : ok("Designer info", "data", designerInfo(d, r.uid()));
        });
        on("getDesignersList getDesignersListByKeyword", r -> {
            // A designer type names a category ("Men", "Dresses"); "Shop by Brand" means all brands.
            String type = r.s("designer_type");
            Set<String> typeCats = new HashSet<>();
            for (JsonObject c : db.where("categories")) {
                if (str(c, "name").equalsIgnoreCase(type)) {
                    typeCats.addAll(catTree(str(c, "id")));
                }
            }
            Set<String> cats = catTree(r.s("category_id"));
            return page(r, pick(designers(), d -> {
                boolean typed = type.isEmpty() || type.equalsIgnoreCase("Shop by Brand");
                // A brand-featured shop category names its brands in "designers".
                boolean inCategory = r.s("category_id").isEmpty()
                        || list(db.get("categories", r.s("category_id")), "designers").contains(str(d, "id"));
                for (JsonObject it : db.where("items", "designer_id", str(d, "id"))) {
                    inCategory |= cats.contains(str(it, "category_id"));
                    typed |= typeCats.contains(str(it, "category_id"));
                }
                return typed && inCategory && has(str(d, "name") + " " + str(d, "username"), r.s("keyword"));
            }, d -> designer(d, r.uid())), "Designers");
        });
        on("getFavoriteDesigners", r -> page(r, map(db.where("designer_favorites", "user_id", r.uid()),
                f -> designer(user(str(f, "designer_id")), r.uid())), "Favourite designers"));
        on("addRemoveFavoriteDesigner", r -> toggle(r, "designer_favorites", "designer_id", "Designer"));
        on("countryDesigners", r -> {
            Map<String, List<JsonObject>> byCountry = new TreeMap<>();
            for (JsonObject d : designers()) {
                byCountry.computeIfAbsent(str(d, "country"), k -> new ArrayList<>()).add(designer(d, r.uid()));
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byCountry.entrySet()) {
                out.add(obj("country", e.getKey(), "designers", e.getValue()));
            }
            return ok("Designers by country", "data", out);
        });
        on("interiorDesigner", r -> ok("Interior designers", "offset", db.table("room_designers").size(), "data",
                map(db.where("room_designers"), d -> cols(d, "room_designer_id=id", "name", "image", "feature_image"))));
        on("rooms", r -> page(r, map(db.where("rooms", "room_designer_id", r.s("room_designer_id")), room -> {
            JsonObject o = cols(room, "room_id=id", "title", "description", "image");
            o.add("coordinates", room.get("coordinates"));
            return o;
        }), "Rooms"));
        on("roomCoordinates", r -> {
            JsonObject room = db.get("rooms", r.s("room_id"));
            return room == null ? err("Room not found") : ok("Room items", "room_image", str(room, "image"), "data",
                    map(objects(room.get("coordinates")), at -> {
                        JsonObject c = card(db.get("items", str(at, "item_id")), r.uid());
                        return obj(c, cols(at, "x_axis", "y_axis"), "shop_url", c.get("item_url"));
                    }));
        });
        on("newShopCategories getCategories", r -> ok("Shop categories", "image", str(db.db, "shop_banner"), "offset", 0,
                "data", map(db.where("categories", "parent_id", "0"), top -> {
                    JsonObject t = category(top);
                    t.addProperty("designer_featured", top.has("designer_featured"));
                    t.add("child", GSON.toJsonTree(map(db.where("categories", "parent_id", str(top, "id")), child -> {
                        JsonObject c = category(child);
                        c.add("sub_category", GSON.toJsonTree(map(db.where("categories", "parent_id", str(child, "id")),
                                this::category)));
                        return c;
                    })));
                    return t;
                })));
        for (String gender : new String[]{"Men", "Women"}) {
            String g = gender.toLowerCase();
            on(gender + "Category", r -> ok(gender + " categories", "data", obj("sub_categories",
                    pick(db.where("categories", "gender", g), c -> !db.has("categories", "parent_id", str(c, "id")),
                            this::category))));
            on("getFeatured" + gender, r -> ok("Featured categories",
                    "data", map(db.where("categories", "gender", g, "featured", "true"), this::category),
                    "top", map(db.where("categories", "gender", g, "top", "true"), this::category)));
            on("getFeaturedHeadSection" + gender + (g.equals("women") ? " getFeaturedHeadSection" : ""),
                    r -> ok("Featured header", "response", db.db.getAsJsonObject("featured_header").get(g)));
        }
        on("getFeaturedItems getItemsByMenWomenCategory getItemsByCategory", r -> {
            String name = str(db.get("categories", r.s("category_id")), "name");
            return page(r, cards(itemsIn(r.s("category_id")), r.uid()), "Items", "category", name, "title", name);
        });
        on("getItemsByMenWomenCategorySort", r -> {
            List<JsonObject> out = cards(itemsIn(r.s("category_id")), r.uid());
            out.sort(Comparator.comparingInt((JsonObject c) -> -c.get("fash_count").getAsInt()));
            return page(r, out, "Items by popularity");
        });
        on("seeMoreItems", r -> {
            JsonObject row = votingRow(r);
            return ok("Items", "data", cards(items(list(row, r.s("type").equalsIgnoreCase("Men") ? "men" : "women")), r.uid()),
                    "title", str(row, "title"), "offset", 0);
        });
        on("getItemsByKeyword", r -> page(r, pick(itemsIn(r.s("category_id")), it -> matches(it, r.s("keyword")),
                it -> card(it, r.uid())), "Items"));
        on("tagItems", r -> {
            String label = str(db.get("tags", r.s("tag_id")), "label");
            return page(r, pick(db.where("items"), it -> list(it, "tags").contains(r.s("tag_id")), it -> card(it, r.uid())),
                    "Items", "title", "#" + label, "category", label);
        });
        on("getItemsByCollection", r -> {
            List<JsonObject> base = r.s("collection_id").isEmpty() ? db.where("items", "designer_id", r.s("designer_id"))
                    : db.where("items", "collection_id", r.s("collection_id"));
            Map<String, Integer> totals = new LinkedHashMap<>();
            for (JsonObject it : base) {
                totals.merge(str(it, "category_id"), 1, Integer::sum);
            }
            List<JsonObject> categories = new ArrayList<>();
            for (Map.Entry<String, Integer> e : totals.entrySet()) {
                categories.add(obj("id", e.getKey(), "name", str(db.get("categories", e.getKey()), "name"), "total",
                        String.valueOf(e.getValue())));
            }
            Set<String> cats = catTree(r.s("category_id"));
            List<JsonObject> out = pick(base, it -> r.s("category_id").isEmpty() || cats.contains(str(it, "category_id")),
                    it -> card(it, r.uid()));
            return page(r, out, "Items", "categories", categories, "total_items", String.valueOf(out.size()));
        });
        on("getItemById getItemByIdNew", r -> {
            JsonObject it = db.get("items", r.s("item_id"));
            if (it == null) {
                return err("Item not found");
            }
            // One object serves both models: the item's own fields (getItemByIdNew), and designer and item (getItemById).
            JsonObject item = itemDetail(it, r.uid());
            JsonObject data = item.deepCopy();
            data.add("designer", cols(user(str(it, "designer_id")), "id", "name", "username", "profile_pic"));
            data.add("item", item);
            return ok("Item", "data", data);
        });
        on("addRemoveFavoriteItem", r -> toggle(r, "item_favorites", "item_id", "Item"));
        on("addRemoveReviewItem", r -> vote(r, r.s("item_id")));
        on("addRemoveVote", r -> vote(r, r.p.has("vote_id") ? r.s("vote_id") : r.s("item_id")));
        on("itemAnalytics", r -> {
            JsonObject it = db.get("items", r.s("item_id"));
            if (it != null) {
                it.addProperty("clicks", Integer.parseInt("0" + str(it, "clicks")) + 1);
            }
            return it == null ? err("Item not found") : ok("Click recorded");
        });
        on("getFavoriteItems", r -> {
            List<String> ids = column(newest(db.where("item_favorites", "user_id", r.uid())), "item_id");
            return page(r, cards(items(ids), r.uid()), "Favourite items");
        });
        on("getFashedItems", r -> {
            String owner = r.s("profile_user_id").isEmpty() ? r.uid() : r.s("profile_user_id");
            List<String> ids = column(newest(db.where("item_reviews", "user_id", owner, "status", "1")), "item_id");
            return page(r, cards(items(ids), r.uid()), "Fashed items", "categories", new JsonArray());
        });
        on("getAllCollections getDesignerCollections", r -> page(r, pick(map(db.where("collections"), this::collection),
                c -> (r.s("designer_id").isEmpty() || str(c, "designer_id").equals(r.s("designer_id")))
                        && has(str(c, "designer_collection_title") + " " + str(c, "designer_collection_sub_title") + " "
                        + str(c, "designer_name"), r.s("keyword")), c -> c), "Collections"));
        on("search homeSearch", r -> {
            String kw = r.p.has("keyword") ? r.s("keyword") : r.s("search");
            JsonObject items = pageBy(r, pick(db.where("items"), it -> matches(it, kw), it -> card(it, r.uid())),
                    "item_offset", 8, "");
            JsonObject collections = pageBy(r, pick(map(db.where("collections"), this::collection),
                    c -> has(str(c, "designer_collection_title") + " " + str(c, "designer_name"), kw), c -> c),
                    "collection_offset", 8, "");
            // The app reads the five groups by position: categories, designers, items, tags, collections.
            return ok("Search results", "item_offset", items.get("item_offset"),
                    "collection_offset", collections.get("collection_offset"), "data", new JsonObject[]{
                            obj("categories", pick(db.where("categories"),
                                    c -> has(str(c, "name"), kw) && !str(c, "parent_id").equals("0"), this::category)),
                            obj("designer", pick(designers(), d -> has(str(d, "name") + " " + str(d, "username"), kw),
                                    d -> designer(d, r.uid()))),
                            obj("items", items.get("data")),
                            obj("tags", pick(db.where("tags"), t -> has(str(t, "label"), kw.replace("#", "")),
                                    t -> cols(t, "tag_id=id", "label"))),
                            obj("collections", collections.get("data"))});
        });
    }

    /** The voting row at the request's position (the last row for larger positions). */
    private JsonObject votingRow(Req r) {
        JsonArray rows = db.table("voting");
        return rows.get(Math.min(r.i("position"), rows.size() - 1)).getAsJsonObject();
    }

    /** The viewer's own folio named by folio_id, or null. */
    private JsonObject ownFolio(Req r) {
        JsonObject f = db.get("folios", r.s("folio_id"));
        return f != null && str(f, "user_id").equals(r.uid()) ? f : null;
    }

    /** A page of folio views, newest first, that pass the filter and the optional keyword. */
    private JsonObject folios(Req r, Predicate<JsonObject> keep) {
        return page(r, pick(newest(db.where("folios")), f -> keep.test(f) && has(str(f, "title"), r.s("keyword")),
                f -> folio(f, r.uid())), "Folios");
    }

    private void folioRoutes() {
        on("createFolio updateFolio", r -> {
            if (r.ids("items").size() > 10) {
                return err("A folio holds at most 10 items");
            }
            JsonObject f = r.p.has("folio_id") ? ownFolio(r)
                    : user(r.uid()) == null ? null : db.add("folios", "user_id", r.uid(), "created", now());
            if (f == null) {
                return err("Folio not found");
            }
            f.addProperty("title", r.s("folio_title"));
            f.add("items", GSON.toJsonTree(r.ids("items")));
            return ok(r.p.has("folio_id") ? "Folio updated successfully" : "Folio created successfully",
                    "data", obj("folio_id", str(f, "id")));
        });
        on("deleteFolio", r -> {
            JsonObject f = ownFolio(r);
            if (f == null) {
                return err("Folio not found");
            }
            db.remove("folios", f);
            for (JsonObject p : db.where("posts", "folio_id", str(f, "id"))) {
                db.remove("posts", p);
            }
            return ok("Folio deleted successfully");
        });
        on("addItemtoFolio", r -> {
            JsonObject f = ownFolio(r);
            List<String> ids = list(f, "items");
            if (f == null || ids.contains(r.s("item_id")) || ids.size() >= 10 || db.get("items", r.s("item_id")) == null) {
                return err(f == null ? "Folio not found"
                        : ids.size() >= 10 ? "This folio is full" : "This item is already in the folio");
            }
            f.getAsJsonArray("items").add(r.s("item_id"));
            return ok("Item added to " + str(f, "title"));
        });
        on("postFolio", r -> {
            JsonObject f = ownFolio(r);
            if (f == null) {
                return err("Folio not found");
            }
            db.add("posts", "user_id", r.uid(), "title", r.s("title"), "type", "folio", "image", "", "video", "",
                    "folio_id", str(f, "id"), "location", "", "latitude", "0.0", "longitude", "0.0",
                    "timestamp", r.s("timestamp"), "created", now());
            return ok("Your folio has been posted");
        });
        on("userFolios", r -> ok("Folios", "data", map(db.where("folios", "user_id", r.uid()), f -> folio(f, r.uid()))));
        on("userFolioItems", r -> {
            JsonObject f = db.get("folios", r.s("folio_id"));
            return f == null ? err("Folio not found") : ok("Folio items", "data", cards(items(list(f, "items")), r.uid()),
                    "folio", cols(f, "id", "folio_title=title"));
        });
        on("allFolios", r -> folios(r, f -> true));
        on("getUserFolios", r -> folios(r, f -> str(f, "user_id").equals(r.s("profile_user_id"))));
        on("getFavoriteFolios", r -> folios(r, f -> db.has("folio_favorites", "user_id", r.uid(), "folio_id", str(f, "id"))));
        on("allFoliosByDesigner", r -> folios(r, f -> str(f, "user_id").equals(r.s("designer_id"))
                || !pick(items(list(f, "items")), it -> str(it, "designer_id").equals(r.s("designer_id")), it -> it).isEmpty()));
        on("addRemoveFavoriteFolio", r -> db.get("folios", r.s("folio_id")) == null ? err("Folio not found")
                : toggle(r, "folio_favorites", "folio_id", "Folio"));
    }

    private void feedRoutes() {
        on("getFeed", r -> page(r, map(newest(db.where("posts")), p -> post(p, r.uid())), "Feed"));
        on("getFeedForUserId getPostsByUserId", r -> page(r, map(newest(db.where("posts", "user_id", r.uid())),
                p -> post(p, r.uid())), "Posts"));
        on("hashtagFeeds", r -> {
            String tag = r.s("keyword").startsWith("#") ? r.s("keyword") : "#" + r.s("keyword");
            return page(r, pick(newest(db.where("posts")), p -> has(str(p, "title"), tag), p -> post(p, r.uid())), "Posts");
        });
        on("createPost createUserPost", r -> {
            if (user(r.uid()) == null || (r.s("image") + r.s("video")).isEmpty()) {
                return err(user(r.uid()) == null ? "Please log in first" : "No photo or video received");
            }
            String type = r.s("video").isEmpty() ? "image" : "video";
            List<String> images = r.ids("image");
            JsonObject p = db.add("posts", "user_id", r.uid(), "title", r.s("title"), "type", type,
                    "image", images.isEmpty() ? "" : images.get(0), "tag_images", tagImages(r.s("tag_images"), images),
                    "video", r.s("video"), "location", r.s("location"), "latitude", r.s("latitude"),
                    "longitude", r.s("longitude"), "timestamp", r.s("timestamp"), "created", now());
            return ok("Your post has been shared", "data", post(p, r.uid()));
        });
        on("editMyWire", r -> {
            JsonObject p = db.get("posts", r.s("post_id"));
            if (p != null) {
                p.addProperty("title", r.s("post_title"));
            }
            return p == null ? err("Post not found") : ok("Post updated successfully");
        });
        on("deleteFeed", r -> {
            JsonObject p = db.get("posts", r.s("user_post_id"));
            if (p == null || !str(p, "user_id").equals(r.uid())) {
                return err(p == null ? "Post not found" : "You can only delete your own posts");
            }
            db.remove("posts", p);
            return ok("Post deleted successfully");
        });
        on("addRemoveFavoritePost addRemoveReviewPost", r -> {
            String id = r.s("user_post_id");
            if (r.uid().isEmpty() || db.get("posts", id) == null) {
                return err(r.uid().isEmpty() ? "Please log in first" : "Post not found");
            }
            if (r.p.has("status")) {
                vote("post_reviews", "post_id", r.uid(), id, r.s("status"));
                return ok("Review saved", "pass", n("post_reviews", "post_id", id, "status", "1"),
                        "fass", n("post_reviews", "post_id", id, "status", "2"));
            }
            boolean added = db.toggle("post_likes", "user_id", r.uid(), "post_id", id);
            return ok(added ? "Like added" : "Like removed", "total_fav", n("post_likes", "post_id", id));
        });
        on("getCommentsByPostId", r -> {
            // An empty page is a failure: the comment screen then stops loading older pages.
            JsonObject o = page(r, map(newest(db.where("post_comments", "post_id", r.s("user_post_id"))), this::comment),
                    "Comments");
            return o.getAsJsonArray("data").size() == 0 ? err("No more comments") : o;
        });
        on("getCommentsByItemId", r -> page(r, map(newest(db.where("item_comments", "item_id", r.s("item_id"))),
                this::comment), "Comments"));
        on("list_stream_comments", r -> page(r, map(newest(db.where("stream_comments", "stream_id", r.s("broadCastId"))),
                this::comment), "Comments"));
        on("addCommentForPost addCommentForItem add_stream_comment", r -> {
            String[] t = r.p.has("user_post_id") ? new String[]{"posts", "post_comments", "post_id", "user_post_id"}
                    : r.p.has("item_id") ? new String[]{"items", "item_comments", "item_id", "item_id"}
                    : new String[]{"streams", "stream_comments", "stream_id", "broadCastId"};
            if (user(r.uid()) == null || r.s("comment").isEmpty() || db.get(t[0], r.s(t[3])) == null) {
                return err(user(r.uid()) == null ? "Please log in first"
                        : r.s("comment").isEmpty() ? "Please write a comment" : "Not found");
            }
            JsonObject c = db.add(t[1], t[2], r.s(t[3]), "user_id", r.uid(), "comment", r.s("comment"),
                    "timestamp", r.s("timestamp"), "time", now());
            return ok("Comment added", "data", comment(c));
        });
        on("deleteCommentForPost", r -> {
            for (JsonObject c : db.where("post_comments", "id", r.s("comment_id"))) {
                if (str(c, "user_id").equals(r.uid()) || str(db.get("posts", str(c, "post_id")), "user_id").equals(r.uid())) {
                    db.remove("post_comments", c);
                    return ok("Comment deleted");
                }
            }
            // Stream screens send the comment's displayed time as its id.
            for (JsonObject c : db.where("stream_comments", "time", r.s("comment_id"), "user_id", r.uid())) {
                db.remove("stream_comments", c);
                return ok("Comment deleted");
            }
            return err("Comment not found");
        });
    }

    private JsonObject contest(Req r) {
        JsonObject c = db.get("contests", r.s("contest_id"));
        return c != null ? c : db.table("contests").get(0).getAsJsonObject();
    }

    /** Moves a stream to a new status and state (and video_stored when not null). */
    private JsonObject setStream(Req r, String status, String state, String stored, String message) {
        JsonObject s = db.get("streams", r.s("id"));
        if (s == null) {
            return err("Stream not found");
        }
        s.addProperty("status", status);
        s.addProperty("state", state);
        if (stored != null) {
            s.addProperty("video_stored", stored);
        }
        return ok(message);
    }

    private void otherRoutes() {
        on("getContest", r -> ok("Contest", "data", contest(r)));
        on("ContestPromoGraphic", r -> ok("Contest", "image", str(contest(r), "promo_image")));
        on("contestParticipationStatus_new saveContestEntries_new", r -> {
            String id = str(contest(r), "id");
            if (user(r.uid()) == null || db.has("contest_entries", "contest_id", id, "user_id", r.uid())) {
                return err(user(r.uid()) == null ? "Please log in to enter the contest"
                        : "You have already entered this contest");
            }
            if (!r.p.has("user_post_id")) {
                return ok("You can enter this contest");
            }
            JsonObject p = db.get("posts", r.s("user_post_id"));
            if (p == null || !str(p, "user_id").equals(r.uid())) {
                return err("Please choose one of your own posts");
            }
            db.add("contest_entries", "contest_id", id, "user_id", r.uid(), "post_id", str(p, "id"));
            return ok("Your entry has been submitted");
        });
        on("contestLeaderboard_new", r -> {
            List<JsonObject> out = map(db.where("contest_entries", "contest_id", str(contest(r), "id")), e -> {
                JsonObject o = cols(user(str(e, "user_id")), "user_id=id", "username", "profile_pic");
                o.addProperty("post_id", str(e, "post_id"));
                o.addProperty("total_fash", String.valueOf(n("post_reviews", "post_id", str(e, "post_id"), "status", "2")));
                return o;
            });
            out.sort(Comparator.comparingInt((JsonObject o) -> -Integer.parseInt(str(o, "total_fash"))));
            return page(r, out, "Leaderboard");
        });
        on("votingList", r -> ok("Voting list", "title", str(votingRow(r), "title"), "data", obj(
                "men", map(items(list(votingRow(r), "men")), it -> voteItem(it, r.uid())),
                "women", map(items(list(votingRow(r), "women")), it -> voteItem(it, r.uid())))));
        on("getRewards", r -> page(r, db.where("rewards"), "Rewards"));
        on("add_live_stream", r -> user(r.uid()) == null ? err("Please log in first") : ok("Stream created", "data",
                cols(db.add("streams", "user_id", r.uid(), "title", r.s("title"), "status", "Created", "state", "stopped",
                        "video_stored", "0", "thumb", "media/stream_new.png", "created", now()), "id")));
        on("golive", r -> setStream(r, "Started", "started", null, "You are live"));
        on("stop", r -> setStream(r, "Stopped", "stopped", "1", "Stream stopped"));
        on("change_status", r -> setStream(r, r.s("status"), r.s("status").toLowerCase(), null, "Status changed"));
        on("get_state", r -> db.get("streams", r.s("id")) == null ? err("Stream not found")
                : ok("Stream state", "data", cols(db.get("streams", r.s("id")), "state")));
        on("get_recording", r -> {
            JsonObject s = db.get("streams", r.s("id"));
            return s == null || !str(s, "video_stored").equals("1") ? err("No recording for this stream")
                    : ok("Recording", "data", obj("download_url", "media/recording_" + str(s, "id") + ".mp4",
                            "transcoder_name", "transcoder_" + str(s, "id")));
        });
        on("my_live_stream", r -> ok("My streams", "data", map(newest(db.where("streams", "user_id", r.uid())), this::stream)));
        on("live_streams", r -> ok("Live streams", "data", pick(newest(db.where("streams")),
                s -> str(s, "status").equals("Started") || str(s, "video_stored").equals("1"), this::stream)));
        on("is_stream_authorized", r -> str(user(r.uid()), "can_live").equals("1")
                ? ok("Live streaming is enabled") : err("Live streaming is not enabled for this account"));
        on("textContent", r -> ok("Text content", "data",
                db.db.getAsJsonObject("text_content").get(r.s("type").equalsIgnoreCase("Men") ? "men" : "women")));
        on("appSlider", r -> ok("Slider", "data", db.db.get("app_slider")));
        on("appSlideCategories", r -> ok("Slide categories", "data", db.db.get("slide_categories")));
        on("getAppSettings", r -> ok("Settings", "data", db.db.get("settings")));
        on("privacyPolicy", r -> ok("Privacy policy", "data", cols(db.db, "policy=privacy")));
        on("termsOfUse", r -> ok("Terms of use", "data", cols(db.db, "description=terms")));
        on("spotlight", r -> page(r, map(db.where("spotlights"), s -> cols(s, "spotlight_id=id", "title", "sub_title",
                "author_name", "date", "image", "coverImage=cover_image", "video")), "Spotlight"));
        on("spotlightDetails", r -> db.get("spotlights", r.s("spotlight_id")) == null ? err("Article not found")
                : ok("Spotlight", "data", cols(db.get("spotlights", r.s("spotlight_id")), "spotlight_id=id", "title",
                        "sub_title", "author_name", "date", "image", "cover_image", "video", "spotlight=body")));
        on("offers", r -> page(r, map(newest(db.where("offers")), o -> cols(o, "offer_id=id", "title", "image", "url",
                "designer_id", "target_type", "create_date_time=created")), "Offers"));
        on("saveFeedback", r -> {
            db.add("feedback", "user_id", r.uid(), "text", r.p.toString(), "created", now());
            return ok("Thank you for your feedback");
        });
    }
}
