// Part of the stand-in for the app's API server (see StubServer): the endpoints and their state.
// State lives in memory, seeded from seed.json; every reply is the {code, message, data} envelope
// (business errors: HTTP 200 with code != 200; no login, or a play the user may not have: HTTP 401).
// Who the user is: the user logged in on the request's key-exchange session, or nobody (requests
// carry no token).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Keeps the whole server state in memory and answers one decoded Request at a time through handle,
 * which routes by method and path to the endpoint bodies below. Every per-user map is keyed by the
 * user id that userOf reads from the request's session. The movie, user, comment, playlist and
 * request objects are live and are changed in place. handle, emailCode and reports are
 * synchronized on this object, so helper calls from outside wait behind a request that is still
 * running.
 */
final class Api {

    /** One request after the frame (if any) is opened. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonObject body;
        final ServerCrypto.Session session;

        Request(String method, String path, Map<String, String> query, JsonObject body, ServerCrypto.Session session) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.session = session;
        }

        /** A parameter from the query, else from the JSON body. */
        String str(String key) {
            String value = query.get(key);
            if (value != null) return value;
            JsonElement element = body.get(key);
            if (element == null || element.isJsonNull()) return null;
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }

        /**
         * Parses through double and then casts, so "3.7" gives 3 and "-2.5" gives -2. A value past
         * the int range saturates at Integer.MAX_VALUE or MIN_VALUE. Blank or non-numeric text
         * gives the fallback.
         */
        int integer(String key, int fallback) {
            String value = str(key);
            if (value == null) return fallback;
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /**
         * Same lookup as integer but keeps the fraction, so "7.5" gives 7.5. Non-numeric or blank
         * text gives the fallback.
         */
        double number(String key, double fallback) {
            String value = str(key);
            if (value == null) return fallback;
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A reply: JSON text (sealed into a frame when the request came in one) or raw bytes. */
    static final class Reply {
        final int status;
        final String json;
        final byte[] raw;
        final String contentType;

        private Reply(int status, String json, byte[] raw, String contentType) {
            this.status = status;
            this.json = json;
            this.raw = raw;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonObject body) {
            return new Reply(status, body.toString(), null, null);
        }

        static Reply raw(int status, String contentType, byte[] bytes) {
            return new Reply(status, null, bytes, contentType);
        }
    }

    /**
     * now() writes this pattern and limitFreeNow reads it. Because the fields are zero-padded and
     * ordered from year to second, comparing two such strings as text orders them in time, and the
     * sorts on update_time, create_time and date rely on this.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * The user id that userOf returns when the request has no session or its session has no bound
     * user.
     */
    private static final int NOT_LOGGED_IN = -1;

    private final String base;
    private final ServerCrypto crypto;
    private final Gson gson = new Gson();
    /**
     * The parsed seed.json, kept for the sections that are read on every request: categories, ads,
     * qualities, filter_options, site, user_groups and hot_keywords.
     */
    private final JsonObject seed;
    private final List<JsonObject> movies = new ArrayList<>();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /**
     * User id to the ids of the films that user favourited, in insertion order once created by
     * POST /favorites.
     */
    private final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /**
     * User id to the comment ids that user liked; commentItem adds their count to each comment's
     * seeded like_count.
     */
    private final Map<Integer, Set<Long>> commentLikes = new HashMap<>();
    /**
     * User id to film id to +1 or -1; one entry per user and film, so countVotes counts voters,
     * not clicks.
     */
    private final Map<Integer, Map<Integer, Integer>> votes = new HashMap<>();
    private final Map<Integer, Map<Integer, JsonObject>> ratings = new HashMap<>();
    private final List<JsonObject> playlists = new ArrayList<>();
    /**
     * User id to watch records keyed "vodId:episode", for example "12:3" for film 12, episode 3.
     */
    private final Map<Integer, Map<String, JsonObject>> watch = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> danmaku = new ArrayList<>();
    private final Map<Integer, List<JsonObject>> activities = new HashMap<>();
    /**
     * Film id to viewer sid to the time in milliseconds of that sid's last heartbeat, trimmed by
     * vodEvent.
     */
    private final Map<Integer, Map<String, Long>> viewers = new HashMap<>();
    /**
     * Trimmed, lower-cased email address to the last code sent to it by emailVerify.
     */
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<Integer, Set<Integer>> purchases = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /**
     * One counter for every generated id: comments, danmaku, ratings, playlists, requests, watch
     * records and the suffix of order ids. Sharing it keeps ids from repeating across kinds within
     * a run. The seeded comments and then the seeded danmaku take the first values, from 1000
     * upward.
     */
    private long nextId = 1000;

    /**
     * Loads seed.json from the class path and fails with IllegalStateException when it is missing
     * or unreadable. Each seeded item is deep-copied, so changes made by requests never reach the
     * seed object. The seed must hold the arrays movies, users, comments, playlists, requests and
     * danmaku, since getAsJsonArray returns null for a missing key and the loop would then throw.
     */
    Api(String base, ServerCrypto crypto) {
        this.base = base;
        this.crypto = crypto;
        try (InputStream in = Api.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("movies")) movies.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(u.get("id").getAsInt(), u);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            // Seeded comments get their ids here in seed order: the first gets 1000, the second
            // 1001, and so on. A seeded "parent" has to use these assigned numbers to attach as a
            // reply.
            c.addProperty("comment_id", nextId++);
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("playlists")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            // A seeded playlist without create_time is dated at start-up, and update_time then
            // copies create_time. view_count starts at 0 unless the seed gives one.
            if (!p.has("create_time")) p.addProperty("create_time", now());
            p.addProperty("update_time", s(p, "create_time"));
            if (!p.has("view_count")) p.addProperty("view_count", 0);
            playlists.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("requests")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            // Seeded requests always get start-up times, replacing any times in the seed.
            q.addProperty("create_time", now());
            q.addProperty("update_time", now());
            requests.add(q);
        }
        for (JsonElement e : seed.getAsJsonArray("danmaku")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("id", nextId++);
            danmaku.add(d);
        }
    }

    // ---------------------------------------------------------------- envelope helpers

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", null);
        return o;
    }

    /**
     * Success body with code 200 and a timestamp in whole seconds. It sets no message itself;
     * playPay adds one afterwards.
     */
    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("data", data);
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return o;
    }

    private static Reply okReply(JsonElement data) {
        return Reply.json(200, ok(data));
    }

    /**
     * Business errors travel with HTTP 200 and the error in "code", for example failReply(404,
     * ...) for an unknown film. Only needLogin and the play gate use HTTP 401.
     */
    private static Reply failReply(int code, String message) {
        return Reply.json(200, fail(code, message));
    }

    private static Reply needLogin() {
        return Reply.json(401, fail(401, "请先登录"));
    }

    /**
     * Uses the JVM's default zone. limitFreeNow compares against UTC time, and register and
     * extendVip write UTC offset times.
     */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The server's address before a path that starts with "/"; other links (http..., movie://...) as they are. */
    private String abs(String path) {
        if (path == null || !path.startsWith("/")) return path;
        return base + path;
    }

    private static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static JsonArray strings(Iterable<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /**
     * A missing key or JSON null reads as "", and numbers come back as their text. A JSON object
     * throws instead of returning.
     */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * A missing key or JSON null reads as 0; a numeric value with a fraction is cut to its integer
     * part by getAsInt.
     */
    static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /**
     * Also turns a non-numeric string into 0 instead of throwing, so a rating of "8.5" gives 8.5
     * and "n/a" gives 0.
     */
    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Returns an empty list when the key is missing or not an array, so callers can test tags or
     * areas on any movie.
     */
    private static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /**
     * Requires the whole path to match, not a prefix. So "/movie/5/comments" does not match
     * "/movie/(\\d+)", and the comment route gets its own pattern.
     */
    private static Matcher match(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    /**
     * Turns a literal "+" into %2B before decoding, so "C++" stays "C++" instead of becoming "C
     * ". Percent escapes decode as UTF-8. A malformed escape makes URLDecoder throw
     * IllegalArgumentException, which leaves handle.
     */
    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /**
     * Returns a fresh list, not a view. For example, with 5 items, offset 3 and limit 10 it gives
     * items 3 and 4. A negative offset counts as 0, and a negative limit gives an empty list.
     */
    private static <T> List<T> page(List<T> all, int offset, int limit) {
        if (offset < 0) offset = 0;
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + Math.max(limit, 0))));
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // ---------------------------------------------------------------- users

    /** The request's user id, or NOT_LOGGED_IN. */
    private int userOf(Request r) {
        if (r.session != null && r.session.userId != null) return r.session.userId;
        return NOT_LOGGED_IN;
    }

    JsonObject user(int id) {
        return users.get(id);
    }

    /**
     * Expects an ISO offset time such as "2030-01-01T00:00:00Z". A blank or unparsable value means
     * not VIP, and so does a time already past.
     */
    private boolean isVip(JsonObject u) {
        String expire = s(u, "vip_expire_time");
        if (expire.isEmpty()) return false;
        try {
            return OffsetDateTime.parse(expire).isAfter(OffsetDateTime.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Works on a copy, so removing the password and rewriting the avatar leave the stored user as
     * it is.
     */
    private JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("avatar", abs(s(u, "avatar")));
        return o;
    }

    /**
     * The token is random and is kept nowhere in this class. A later request is tied to the user
     * only through the session that bindLogin set.
     */
    private JsonObject loginData(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("user_id", i(u, "id"));
        o.addProperty("username", s(u, "username"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("is_vip", isVip(u));
        o.addProperty("vip_expire_time", s(u, "vip_expire_time"));
        o.addProperty("balance", d(u, "balance"));
        o.addProperty("coin", i(u, "coin"));
        o.addProperty("level", i(u, "level"));
        return o;
    }

    /**
     * Without a session the login reply is still sent, but nothing is bound, and the next requests
     * are anonymous.
     */
    private void bindLogin(Request r, int userId) {
        if (r.session != null) r.session.userId = userId;
    }

    /**
     * Puts the newest entry first, which recent-activities returns in that order. An unknown film
     * id gives an empty title rather than an error.
     */
    private void activity(int userId, String type, int vodId, String extra) {
        JsonObject m = movie(vodId);
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.addProperty("title", m == null ? "" : s(m, "title"));
        a.addProperty("vod_id", vodId);
        a.addProperty("extra", extra);
        a.addProperty("time", now());
        a.addProperty("time_text", "刚刚");
        activities.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, a);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject movie(int id) {
        for (JsonObject m : movies) if (i(m, "id") == id) return m;
        return null;
    }

    /**
     * The list form of a film. The movie must have a "tags" member, because it is deep-copied
     * without a null check. vod_total is read from the movie's "total".
     */
    private JsonObject summary(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(m, "id"));
        o.addProperty("parentid", 0);
        o.addProperty("title", s(m, "title"));
        o.addProperty("cover", abs(s(m, "cover")));
        o.addProperty("poster", abs(s(m, "poster")));
        o.addProperty("classifyid", i(m, "classifyid"));
        o.addProperty("year", i(m, "year"));
        o.addProperty("isvip", i(m, "isvip"));
        o.addProperty("limitfree", i(m, "limitfree"));
        o.addProperty("rating", s(m, "rating"));
        o.add("tags", m.get("tags").deepCopy());
        o.addProperty("release_time", s(m, "release_time"));
        o.addProperty("updatetime", s(m, "updatetime"));
        o.addProperty("description", s(m, "description"));
        o.addProperty("vod_total", i(m, "total"));
        o.addProperty("updated_episodes", i(m, "updated_episodes"));
        return o;
    }

    private JsonArray summaries(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(summary(m));
        return a;
    }

    /**
     * Descending by the numeric value of key. Missing or non-numeric values count as 0 and go
     * last.
     */
    private static Comparator<JsonObject> by(String key) {
        return Comparator.comparingDouble((JsonObject m) -> d(m, key)).reversed();
    }

    /**
     * The stream is ordered, so sorted is stable and films that compare equal keep their seed
     * order.
     */
    private List<JsonObject> movies(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        return movies.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    /**
     * Deep-copies each ad, so the abs rewrite of image, url and link changes only the copy sent
     * out.
     */
    private JsonArray ads(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            for (String f : new String[] {"image", "url", "link"}) {
                if (ad.has(f)) ad.addProperty(f, abs(s(ad, f)));
            }
            out.add(ad);
        }
        return out;
    }

    private JsonObject module(String name, String sub, String style, String moreLink, List<JsonObject> vods) {
        JsonObject o = new JsonObject();
        o.addProperty("module_name", name);
        o.addProperty("sub_name", sub);
        o.addProperty("display_style", style);
        o.addProperty("more_link", moreLink);
        o.add("vods", summaries(vods));
        o.add("playlists", new JsonArray());
        return o;
    }

    /**
     * The id is sent as a string. promo_text joins the tags, so ["a","b"] becomes "a / b".
     */
    private JsonObject carousel(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("custom_bg", abs(s(m, "poster")));
        o.addProperty("description", s(m, "description"));
        o.addProperty("movie_id", String.valueOf(i(m, "id")));
        o.addProperty("movie_name", s(m, "title"));
        o.addProperty("title_image", "");
        o.addProperty("title_type", "text");
        o.addProperty("promo_text", String.join(" / ", list(m, "tags")));
        o.addProperty("rating", s(m, "rating"));
        return o;
    }

    /**
     * Returns the live seed entry or null. Callers must not change it.
     */
    private JsonObject category(int id) {
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id) return c;
        }
        return null;
    }

    /** /app/v1/home (classify 0) and the channel pages (/movie-page ... : one category). */
    private Reply home(String path, int classify) {
        Predicate<JsonObject> in = m -> classify == 0 || i(m, "classifyid") == classify;
        JsonObject data = new JsonObject();
        List<JsonObject> featured = movies(in.and(m -> m.get("carousel").getAsBoolean()), by("hot"));
        if (featured.isEmpty()) featured = page(movies(in, by("hot")), 0, 3);
        JsonArray carousel = new JsonArray();
        for (JsonObject m : featured) carousel.add(carousel(m));
        data.add("carousel_items", carousel);
        data.add("ranking_items", summaries(page(movies(in, by("play_week")), 0, 10)));
        JsonArray modules = new JsonArray();
        if (classify == 0) {
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                int id = c.get("id").getAsInt();
                if (id == 0) continue; // 首页 itself
                modules.add(module("热门" + s(c, "name"), "", "grid", "/filter?classify=" + id,
                        page(movies(m -> i(m, "classifyid") == id, by("hot")), 0, 6)));
            }
            data.add("home_modules", modules);
        } else {
            JsonObject c = category(classify);
            String name = s(c, "name");
            modules.add(module("最新" + name, "每日更新", "grid", "/filter?classify=" + classify + "&sort_by=update_time",
                    movies(in, Comparator.comparing((JsonObject m) -> s(m, "updatetime")).reversed())));
            modules.add(module("高分" + name, "口碑之选", "grid", "/filter?classify=" + classify + "&sort_by=score",
                    movies(in, by("rating"))));
            Set<String> tags = new LinkedHashSet<>();
            for (JsonObject m : movies(in, by("hot"))) tags.addAll(list(m, "tags"));
            for (String tag : tags) {
                modules.add(module(tag + name, "", "grid", "/filter?classify=" + classify,
                        movies(in.and(m -> list(m, "tags").contains(tag)), by("hot"))));
            }
            // The channel's module list goes under the key named by the category's own "modules"
            // field, so each channel page can use its own key.
            data.add(s(c, "modules"), modules);
        }
        data.add("ads", ads("home_ads"));
        JsonObject meta = new JsonObject();
        meta.addProperty("upstream_path", path);
        meta.addProperty("upstream_status", 200);
        // Home and channel replies also carry meta and a fresh request_id beside the usual
        // envelope.
        JsonObject reply = ok(data);
        reply.add("meta", meta);
        reply.addProperty("request_id", UUID.randomUUID().toString());
        return Reply.json(200, reply);
    }

    /**
     * Compares ids as text and returns null when the id is not in that option group.
     */
    private String optionName(String group, String id) {
        for (JsonElement e : seed.getAsJsonObject("filter_options").getAsJsonArray(group)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) return s(o, "name");
        }
        return null;
    }

    /**
     * Copies filter_options and adds classifys, built from categories without the id-0 home entry.
     */
    private JsonObject filterOptions() {
        JsonObject data = seed.getAsJsonObject("filter_options").deepCopy();
        JsonArray classifys = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 0) continue; // 首页 is no classify
            JsonObject c = new JsonObject();
            c.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            c.addProperty("name", s(e.getAsJsonObject(), "name"));
            classifys.add(c);
        }
        data.add("classifys", classifys);
        return data;
    }

    /** /app/v1/filter: classify, areas/types/tags/years/tvclasses (option ids), sort, paging. */
    private Reply filter(Request r) {
        Predicate<JsonObject> p = m -> true;
        int classify = r.integer("classify", 0);
        if (classify > 0) p = p.and(m -> i(m, "classifyid") == classify);
        String[][] groups = {{"areas", "areas"}, {"types", "types"}, {"tags", "tags"}, {"tvclasses", "tv_classes"}};
        for (String[] g : groups) {
            String id = r.str(g[0]);
            // An absent, blank or "0" option id leaves that group unfiltered.
            if (id == null || id.isBlank() || id.equals("0")) continue;
            String name = optionName(g[0], id.trim());
            // An option id that is not in the seed makes the whole filter match nothing, so total
            // is 0 instead of the filter being ignored. A "types" name also matches a film whose
            // tags hold it.
            if (name == null) p = p.and(m -> false);
            else p = p.and(m -> list(m, g[1]).contains(name) || (g[0].equals("types") && list(m, "tags").contains(name)));
        }
        // "years" takes precedence, and "year" is read only when "years" is absent or not a
        // number.
        int year = r.integer("years", r.integer("year", 0));
        if (year > 0) p = p.and(m -> i(m, "year") == year);
        String adult = r.str("adult");
        // Compares the adult value as text with the film's integer, so "1" matches adult 1, but
        // "1.0" matches nothing.
        if (adult != null && !adult.isBlank()) p = p.and(m -> String.valueOf(i(m, "adult")).equals(adult.trim()));
        String sortBy = r.str("sort_by");
        Comparator<JsonObject> order;
        // update_time sorts the updatetime strings. score and rating sort numerically. hits and
        // any play_ key sort by that field's value. Anything else sorts by id.
        if (sortBy == null || sortBy.equals("update_time")) order = Comparator.comparing((JsonObject m) -> s(m, "updatetime"));
        else if (sortBy.equals("score") || sortBy.equals("rating")) order = Comparator.comparingDouble((JsonObject m) -> d(m, "rating"));
        else if (sortBy.equals("hits") || sortBy.startsWith("play_")) order = Comparator.comparingDouble((JsonObject m) -> d(m, sortBy));
        else order = Comparator.comparingInt((JsonObject m) -> i(m, "id"));
        if (!"asc".equalsIgnoreCase(r.str("order"))) order = order.reversed();
        List<JsonObject> all = movies(p, order);
        int limit = clamp(r.integer("limit", 20), 1, 100);
        int offset = Math.max(0, r.integer("offset", 0));
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("page", offset / limit + 1);
        data.addProperty("pagesize", limit);
        data.add("results", summaries(page(all, offset, limit)));
        return okReply(data);
    }

    /**
     * Title, actor and director match on a case-insensitive substring, but a tag has to equal the
     * whole keyword, ignoring case.
     */
    private static boolean matches(JsonObject m, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return s(m, "title").toLowerCase(Locale.ROOT).contains(k)
                || s(m, "actor").toLowerCase(Locale.ROOT).contains(k)
                || s(m, "director").toLowerCase(Locale.ROOT).contains(k)
                || list(m, "tags").stream().anyMatch(t -> t.equalsIgnoreCase(keyword));
    }

    /**
     * The keyword is trimmed first, and a blank one is a 400 business error. Results are in hot
     * order and paged by offset and limit.
     */
    private Reply search(Request r, String keyword) {
        keyword = keyword.trim();
        if (keyword.isEmpty()) return failReply(400, "请输入关键词");
        String k = keyword;
        List<JsonObject> all = movies(m -> matches(m, k), by("hot"));
        int limit = clamp(r.integer("limit", 20), 1, 100);
        int offset = Math.max(0, r.integer("offset", 0));
        JsonObject data = new JsonObject();
        data.addProperty("keyword", keyword);
        data.addProperty("total", all.size());
        data.addProperty("limit", limit);
        data.addProperty("offset", offset);
        data.add("results", summaries(page(all, offset, limit)));
        return okReply(data);
    }

    /**
     * An empty keyword skips every film, so both lists come back empty. "corrected" gets only the
     * room that "related" leaves. With limit 8 and 5 related titles, up to 3 corrected are shown;
     * with 10 related, 8 are shown and none corrected.
     */
    private Reply searchRelated(Request r, String keyword) {
        keyword = keyword.trim();
        int limit = clamp(r.integer("limit", 8), 1, 20);
        Set<String> related = new LinkedHashSet<>();
        Set<String> corrected = new LinkedHashSet<>();
        for (JsonObject m : movies(m -> true, by("hot"))) {
            String title = s(m, "title");
            if (keyword.isEmpty()) continue;
            if (matches(m, keyword)) {
                related.add(title);
            } else {
                // "Did you mean": titles sharing at least two characters with the keyword.
                long shared = keyword.chars().distinct().filter(ch -> title.indexOf(ch) >= 0).count();
                if (shared >= 2) corrected.add(title);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("keyword", keyword);
        data.add("related", strings(page(new ArrayList<>(related), 0, limit)));
        data.add("corrected", strings(page(new ArrayList<>(corrected), 0, Math.max(0, limit - related.size()))));
        return okReply(data);
    }

    /**
     * The movie must have all five list fields, because each is deep-copied without a null check.
     * vip_quality lists the titles of seed qualities flagged vip. reviews counts every comment on
     * the film, replies included. like, dislike and favorite are counted from the per-user maps at
     * call time.
     */
    private JsonObject vodInfo(JsonObject m) {
        JsonObject o = new JsonObject();
        int id = i(m, "id");
        o.addProperty("id", id);
        o.addProperty("parent_id", 0);
        o.addProperty("title", s(m, "title"));
        o.addProperty("title_en", s(m, "title_en"));
        o.addProperty("title_sub", "");
        o.addProperty("cover", abs(s(m, "cover")));
        o.addProperty("poster", abs(s(m, "poster")));
        o.addProperty("classify_id", i(m, "classifyid"));
        for (String f : new String[] {"actor", "director", "writer", "description", "rating", "release_time", "duration"}) {
            o.addProperty(f, s(m, f));
        }
        o.addProperty("is_vip", i(m, "isvip"));
        o.addProperty("limit_free", i(m, "limitfree"));
        for (String f : new String[] {"tags", "areas", "types", "langs", "tv_classes"}) o.add(f, m.get(f).deepCopy());
        o.addProperty("pubdate", s(m, "release_time"));
        o.addProperty("year", i(m, "year"));
        o.addProperty("total", i(m, "total"));
        o.addProperty("seasons", 1);
        JsonObject rule = new JsonObject();
        rule.addProperty("price", m.has("price") ? s(m, "price") : "0");
        JsonArray vipQuality = new JsonArray();
        for (JsonElement q : seed.getAsJsonArray("qualities")) {
            if (q.getAsJsonObject().get("vip").getAsBoolean()) vipQuality.add(s(q.getAsJsonObject(), "title"));
        }
        rule.add("vip_quality", vipQuality);
        rule.addProperty("free_episodes", i(m, "free_episodes"));
        // limit_free_end appears only for a limit-free film.
        if (i(m, "limitfree") > 0) rule.addProperty("limit_free_end", s(m, "limit_free_end"));
        o.add("play_rule", rule);
        JsonArray lines = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            lines.add(line);
        }
        o.add("play_urls", lines);
        o.addProperty("score", d(m, "rating"));
        o.addProperty("reviews", (int) comments.stream().filter(c -> i(c, "vod_id") == id).count());
        o.addProperty("hits", i(m, "hits"));
        o.addProperty("play", i(m, "play_month"));
        o.addProperty("like", countVotes(id, 1));
        o.addProperty("dislike", countVotes(id, -1));
        o.addProperty("favorite", (int) favorites.values().stream().filter(f -> f.contains(id)).count());
        o.addProperty("hot_score", i(m, "hot"));
        o.addProperty("adult", i(m, "adult"));
        o.addProperty("update_time", s(m, "updatetime"));
        o.addProperty("updated_episodes", i(m, "updated_episodes"));
        return o;
    }

    /**
     * Counts users whose vote on vodId equals vote, which is one per user, since votes keeps one
     * entry per user and film.
     */
    private int countVotes(int vodId, int vote) {
        int n = 0;
        for (Map<Integer, Integer> v : votes.values()) if (v.getOrDefault(vodId, 0) == vote) n++;
        return n;
    }

    /**
     * Related films share the classify or at least one tag, exclude the film itself, and are the
     * top six by hot.
     */
    private Reply detail(int id) {
        JsonObject m = movie(id);
        if (m == null) return failReply(404, "影片不存在");
        JsonObject data = new JsonObject();
        data.add("vod_info", vodInfo(m));
        Set<String> tags = new LinkedHashSet<>(list(m, "tags"));
        data.add("related_vods", summaries(page(movies(x -> i(x, "id") != id
                && (i(x, "classifyid") == i(m, "classifyid") || list(x, "tags").stream().anyMatch(tags::contains)), by("hot")), 0, 6)));
        data.add("ads", ads("home_ads"));
        data.add("preroll_ads", ads("preroll_ads"));
        return okReply(data);
    }

    /** The episode with play id pid: {movie, line, episode}, or null. */
    private JsonObject[] episode(int pid) {
        for (JsonObject m : movies) {
            for (JsonElement l : m.getAsJsonArray("lines")) {
                for (JsonElement e : l.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (i(e.getAsJsonObject(), "pid") == pid) return new JsonObject[] {m, l.getAsJsonObject(), e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Whether the limit-free window of m is open now (an end left blank never closes it). */
    private static boolean limitFreeNow(JsonObject m) {
        if (i(m, "limitfree") == 0) return false;
        String end = s(m, "limit_free_end");
        return end.isEmpty() || LocalDateTime.now(ZoneOffset.UTC).isBefore(LocalDateTime.parse(end, TIME));
    }

    /**
     * /app/v1/play/{play_id}: the quality list of one episode; VIP qualities locked for non-VIP users.
     * A VIP or priced title plays in its limit-free window, in its free episodes, for a VIP member
     * and for a user who bought it; any other play is refused with HTTP 401, the status on which the
     * app shows its access layer (a 403 would make the app drop its key-exchange session, and with
     * it the login).
     */
    private Reply play(Request r, int playId) {
        int pid = r.integer("nid", 0) > 0 ? r.integer("nid", 0) : playId;
        JsonObject[] found = episode(pid);
        if (found == null) found = episode(playId);
        if (found == null) return failReply(404, "剧集不存在");
        JsonObject m = found[0];
        int vid = r.integer("vid", 0);
        if (vid > 0 && vid != i(m, "id")) return failReply(404, "剧集不属于该影片");
        int uid = userOf(r);
        boolean vip = uid != NOT_LOGGED_IN && isVip(user(uid));
        boolean bought = uid != NOT_LOGGED_IN && purchases.getOrDefault(uid, Set.of()).contains(i(m, "id"));
        boolean gated = i(m, "isvip") > 0 || d(m, "price") > 0;
        if (gated && !limitFreeNow(m) && i(found[2], "num") > i(m, "free_episodes") && !vip && !bought) {
            // The message differs for an anonymous user and a logged-in one, but both get status
            // 401 with code 401.
            return Reply.json(401, fail(401, uid == NOT_LOGGED_IN ? "请先登录" : "该影片需开通VIP会员或购买后观看"));
        }
        String wanted = r.str("q");
        JsonArray qualities = new JsonArray();
        int current = -1;
        int index = 0;
        for (JsonElement e : seed.getAsJsonArray("qualities")) {
            JsonObject q = e.getAsJsonObject();
            boolean vipOnly = q.get("vip").getAsBoolean();
            JsonObject o = new JsonObject();
            o.addProperty("mtype", s(q, "mtype"));
            o.addProperty("bitrate", i(q, "bitrate"));
            o.addProperty("title", s(q, "title"));
            o.addProperty("description", s(q, "description"));
            o.addProperty("isvip", vipOnly);
            o.addProperty("locked", vipOnly && !vip);
            // Builds the address that media() serves: film id, line number, episode num, then
            // quality title and ext, for example base + "/media/5/1/3/720P.m3u8".
            o.addProperty("url", base + "/media/" + i(m, "id") + "/" + i(found[1], "line") + "/" + i(found[2], "num")
                    + "/" + s(q, "title") + "." + s(q, "ext"));
            qualities.add(o);
            boolean usable = !vipOnly || vip;
            boolean asked = wanted != null && (wanted.equals(s(q, "title")) || wanted.equals(String.valueOf(i(q, "bitrate"))));
            // current becomes the first usable quality, and a usable quality asked by title or
            // bitrate overrides it. With qualities [480 free, 720 free, 1080 vip] and a non-VIP
            // user, q=720 gives 1 and q=1080 gives 0. When none is usable, current stays -1 and 0
            // is reported.
            if (usable && (asked || current < 0)) current = index;
            index++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("play_id", pid);
        data.add("subtitle_url", null);
        data.addProperty("current_quality", Math.max(current, 0));
        data.add("quality_urls", qualities);
        // Only a successful play by a logged-in user is logged as activity, with the episode name
        // as extra.
        if (uid != NOT_LOGGED_IN) activity(uid, "play", i(m, "id"), s(found[2], "name"));
        return okReply(data);
    }

    // ---------------------------------------------------------------- comments

    private JsonObject commentItem(JsonObject c, int viewer) {
        JsonObject o = new JsonObject();
        long id = c.get("comment_id").getAsLong();
        o.addProperty("comment_id", id);
        o.addProperty("author", s(c, "author"));
        o.addProperty("author_avatar", abs(s(c, "avatar")));
        o.addProperty("content", s(c, "content"));
        o.addProperty("date", s(c, "date"));
        o.addProperty("parent", c.has("parent") ? c.get("parent").getAsLong() : 0);
        o.addProperty("user_id", i(c, "user_id"));
        int likes = i(c, "like_count") + (int) commentLikes.values().stream().filter(set -> set.contains(id)).count();
        o.addProperty("like_count", likes);
        o.addProperty("dislike_count", 0);
        o.addProperty("my_vote", viewer != NOT_LOGGED_IN && commentLikes.getOrDefault(viewer, Set.of()).contains(id) ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (JsonObject x : comments) {
            if (x.has("parent") && x.get("parent").getAsLong() == id) replies.add(commentItem(x, viewer));
        }
        o.add("replies", replies);
        o.addProperty("reply_count", replies.size());
        return o;
    }

    /**
     * Pages only top-level comments, those whose parent is missing or 0, newest first by date
     * text. total counts top-level comments only. page and pagesize come from the request, with
     * pagesize clamped to 1..100.
     */
    private Reply listComments(Request r, int vodId) {
        int viewer = userOf(r);
        List<JsonObject> top = comments.stream()
                .filter(c -> i(c, "vod_id") == vodId && (!c.has("parent") || c.get("parent").getAsLong() == 0))
                .sorted(Comparator.comparing((JsonObject c) -> s(c, "date")).reversed())
                .collect(Collectors.toList());
        int size = clamp(r.integer("pagesize", 20), 1, 100);
        int pageNo = Math.max(1, r.integer("page", 1));
        JsonArray items = new JsonArray();
        for (JsonObject c : page(top, (pageNo - 1) * size, size)) items.add(commentItem(c, viewer));
        JsonObject data = new JsonObject();
        data.add("comments", items);
        data.addProperty("total", top.size());
        data.addProperty("page", pageNo);
        data.addProperty("pagesize", size);
        return okReply(data);
    }

    /**
     * Checks run in this order: the film exists, the content is not blank, then login. So an
     * anonymous request with empty content gets 400, not 401. parent is stored as given, and the
     * comment then shows as a reply under whichever comment has that id.
     */
    private Reply postComment(Request r, int vodId) {
        if (movie(vodId) == null) return failReply(404, "影片不存在");
        String content = r.str("content");
        if (content == null || content.isBlank()) return failReply(400, "评论内容不能为空");
        int uid = userOf(r);
        if (uid == NOT_LOGGED_IN) return needLogin();
        JsonObject u = user(uid);
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", nextId++);
        c.addProperty("vod_id", vodId);
        // The author shown is the nickname, or the username when the nickname is empty.
        c.addProperty("author", s(u, "nickname").isEmpty() ? s(u, "username") : s(u, "nickname"));
        c.addProperty("avatar", s(u, "avatar"));
        c.addProperty("user_id", uid);
        c.addProperty("content", content.trim());
        c.addProperty("date", now());
        c.addProperty("parent", r.integer("parent", 0));
        c.addProperty("like_count", 0);
        comments.add(c);
        activity(uid, "comment", vodId, content.trim());
        return okReply(commentItem(c, uid));
    }

    // ---------------------------------------------------------------- playlists

    private JsonObject playlistItem(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"id", "user_id", "is_public", "is_featured", "view_count", "like_count"}) o.addProperty(f, i(p, f));
        o.addProperty("title", s(p, "title"));
        o.addProperty("description", s(p, "description"));
        JsonObject owner = user(i(p, "user_id"));
        o.addProperty("user_name", owner == null ? "" : s(owner, "nickname"));
        o.addProperty("dislike_count", 0);
        JsonArray vods = p.getAsJsonArray("vods");
        o.addProperty("item_count", vods.size());
        JsonArray covers = new JsonArray();
        for (int k = 0; k < Math.min(3, vods.size()); k++) {
            JsonObject m = movie(vods.get(k).getAsInt());
            if (m == null) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", i(m, "id"));
            c.addProperty("title", s(m, "title"));
            c.addProperty("cover", abs(s(m, "cover")));
            covers.add(c);
        }
        o.add("cover_items", covers);
        o.addProperty("create_time", s(p, "create_time"));
        o.addProperty("update_time", s(p, "update_time"));
        return o;
    }

    /**
     * total_pages rounds up, so 45 playlists at 20 per page give 3. per_page is clamped to 1..100
     * and page is at least 1.
     */
    private JsonObject playlistPage(List<JsonObject> all, Request r, int defaultSize) {
        int perPage = clamp(r.integer("per_page", defaultSize), 1, 100);
        int pageNo = Math.max(1, r.integer("page", 1));
        JsonArray list = new JsonArray();
        for (JsonObject p : page(all, (pageNo - 1) * perPage, perPage)) list.add(playlistItem(p));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("page", pageNo);
        data.addProperty("per_page", perPage);
        data.addProperty("total_pages", (all.size() + perPage - 1) / perPage);
        return data;
    }

    private JsonObject playlist(int id) {
        for (JsonObject p : playlists) if (i(p, "id") == id) return p;
        return null;
    }

    /**
     * A private playlist answers 404 to everyone but its owner, the same as a missing one.
     * view_count goes up on every successful fetch, the owner's included. Films no longer in the
     * catalogue are skipped, but sort_order keeps their position in vods, so numbers can have
     * gaps.
     */
    private Reply playlistDetail(Request r, int id) {
        JsonObject p = playlist(id);
        int uid = userOf(r);
        if (p == null || (i(p, "is_public") == 0 && i(p, "user_id") != uid)) return failReply(404, "片单不存在");
        p.addProperty("view_count", i(p, "view_count") + 1);
        List<JsonObject> items = new ArrayList<>();
        JsonArray vods = p.getAsJsonArray("vods");
        for (int k = 0; k < vods.size(); k++) {
            JsonObject m = movie(vods.get(k).getAsInt());
            if (m == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", i(m, "id"));
            item.addProperty("sort_order", k + 1);
            item.addProperty("create_time", s(p, "update_time"));
            item.add("movie", summary(m));
            items.add(item);
        }
        int perPage = clamp(r.integer("per_page", 50), 1, 100);
        int pageNo = Math.max(1, r.integer("page", 1));
        JsonObject data = new JsonObject();
        data.add("playlist", playlistItem(p));
        data.add("items", array(page(items, (pageNo - 1) * perPage, perPage)));
        data.addProperty("total", items.size());
        data.addProperty("page", pageNo);
        data.addProperty("per_page", perPage);
        data.addProperty("total_pages", (items.size() + perPage - 1) / perPage);
        return okReply(data);
    }

    /**
     * Absent or null means public. A boolean maps true to 1, and a number or numeric string maps
     * nonzero to 1. A string such as "false" makes getAsInt throw.
     */
    private static int publicFlag(JsonElement e) {
        if (e == null || e.isJsonNull()) return 1;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
        return e.getAsInt() != 0 ? 1 : 0;
    }

    // ---------------------------------------------------------------- watch time

    private JsonObject watchRecent(JsonObject w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.get("id").getAsLong());
        int vodId = i(w, "vod_id");
        o.addProperty("vod_id", vodId);
        o.addProperty("episode", i(w, "episode"));
        o.addProperty("position", i(w, "position"));
        o.addProperty("total_watch", i(w, "total_watch"));
        o.addProperty("update_time", s(w, "update_time"));
        JsonObject m = movie(vodId);
        if (m != null) {
            JsonObject vod = new JsonObject();
            vod.addProperty("vod_id", vodId);
            vod.addProperty("vod_name", s(m, "title"));
            vod.addProperty("vod_pic", abs(s(m, "cover")));
            vod.addProperty("vod_score", s(m, "rating"));
            vod.addProperty("vod_year", i(m, "year"));
            o.add("vod", vod);
        }
        return o;
    }

    /**
     * Newest first. Because reversed applies to the whole comparator, records updated in the same
     * second come in descending id order, so the later-created record comes first.
     */
    private List<JsonObject> watchOf(int uid) {
        return watch.getOrDefault(uid, Map.of()).values().stream()
                .sorted(Comparator.comparing((JsonObject w) -> s(w, "update_time")).thenComparing(w -> w.get("id").getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- orders

    static int vipDays(String duration) {
        switch (duration == null ? "" : duration) {
            case "quarter": return 90;
            case "halfyear": case "half_year": case "halfYear": return 180;
            case "year": return 365;
            case "forever": return 36500;
            default: return 30;
        }
    }

    /**
     * Matches vipDays case by case, so a duration always gets the price field for the same number
     * of days.
     */
    static String priceKey(String duration) {
        switch (duration == null ? "" : duration) {
            case "quarter": return "priceQuarter";
            case "halfyear": case "half_year": case "halfYear": return "priceHalfYear";
            case "year": return "priceYear";
            case "forever": return "priceForever";
            default: return "priceMonth";
        }
    }

    JsonObject group(int id) {
        for (JsonElement e : seed.getAsJsonArray("user_groups")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * A running VIP period is extended from its current end, otherwise from now in UTC. For
     * example, 10 days left plus 30 gives 40 days from now. The result is written without
     * nanoseconds in ISO offset form, which isVip reads back, and group_id is set to the bought
     * group.
     */
    void extendVip(JsonObject u, int groupId, int days) {
        OffsetDateTime from = OffsetDateTime.now(ZoneOffset.UTC);
        if (isVip(u)) from = OffsetDateTime.parse(s(u, "vip_expire_time"));
        u.addProperty("vip_expire_time", from.plusDays(days).withNano(0).toString());
        u.addProperty("group_id", groupId);
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Reply handle(Request r) throws Exception {
        String path = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        String method = r.method.equals("HEAD") ? "GET" : r.method;
        Matcher m;

        // These two prefixes answer any method, not only GET.
        if (path.startsWith("/media/")) return media(path);
        if (path.startsWith("/img/")) return Reply.raw(200, "image/png", Png.solid(path));
        // "/danmaku/abc.3" gives video id "abc" and episode 3. The greedy [^/]+ keeps earlier
        // dots, so "a.b.3" gives "a.b" and 3.
        if ((m = match(path, "/danmaku/([^/]+)\\.(\\d+)")) != null && method.equals("GET")) return danmakuList(decode(m.group(1)), Integer.parseInt(m.group(2)));
        if (path.equals("/danmaku/send") && method.equals("POST")) return danmakuSend(r);
        // The payLink and its /return address show the same order page.
        if ((m = match(path, "/pay/([^/]+)(/return)?")) != null && method.equals("GET")) return payPage(m.group(1));
        if ((m = match(path, "/ad/([^/]+)")) != null && method.equals("GET")) return html("广告", "广告页面: " + m.group(1));
        // Unknown paths outside /app/v1 get HTTP 404 with the error envelope, unlike business
        // errors.
        if (!path.startsWith("/app/v1/")) return Reply.json(404, fail(404, "未找到: " + path));
        String p = path.substring("/app/v1".length());

        // Routes on one "METHOD /path" key, for example "GET /home".
        switch (method + " " + p) {
            case "GET /config": return config();
            case "GET /version": return version();
            case "POST /exchange": return exchange(r);
            case "GET /screenad": return okReply(ads("screen_ads"));
            case "GET /home": return home(p, 0);
            case "GET /movie-page": return home(p, 1);
            case "GET /tv-page": return home(p, 2);
            case "GET /anime-page": return home(p, 3);
            case "GET /variety-page": return home(p, 4);
            case "GET /search-hot": {
                List<String> words = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("hot_keywords")) words.add(e.getAsString());
                // At most 50 hot keywords, 20 by default, in seed order.
                return okReply(strings(page(words, 0, clamp(r.integer("limit", 20), 1, 50))));
            }
            case "GET /filter/options": return okReply(filterOptions());
            case "GET /filter": return filter(r);
            case "GET /about": {
                JsonObject data = new JsonObject();
                data.addProperty("content", s(seed.getAsJsonObject("site"), "about"));
                return okReply(data);
            }
            case "GET /site/info": return siteInfo();
            case "GET /user-groups": return okReply(seed.getAsJsonArray("user_groups").deepCopy());
            case "GET /richlist": return richList();
            case "GET /requests/config": {
                JsonObject data = new JsonObject();
                data.addProperty("min_coin_cost", i(seed.getAsJsonObject("site"), "min_coin_cost"));
                return okReply(data);
            }
            case "GET /users/check-username": {
                String name = r.str("username");
                JsonObject data = new JsonObject();
                // A blank or absent name counts as unavailable. Otherwise the name is trimmed and
                // compared case-insensitively with every username.
                data.addProperty("available", name != null && !name.isBlank()
                        && users.values().stream().noneMatch(u -> s(u, "username").equalsIgnoreCase(name.trim())));
                return okReply(data);
            }
            case "POST /users/login": return login(r);
            case "POST /users/register": return register(r);
            case "POST /email-verify/send": return emailVerify(r);
            case "POST /client/report": return report(r);
            case "GET /playlists": {
                // order_by: create_time, update_time, view_count or like_count; order: desc unless "asc".
                String by = r.str("order_by") == null ? "" : r.str("order_by");
                Comparator<JsonObject> order = by.endsWith("_count") ? Comparator.comparingInt((JsonObject x) -> i(x, by))
                        : by.endsWith("_time") ? Comparator.comparing((JsonObject x) -> s(x, by))
                        : Comparator.comparingInt((JsonObject x) -> i(x, "is_featured")).thenComparing(x -> s(x, "update_time"));
                if (!"asc".equalsIgnoreCase(r.str("order"))) order = order.reversed();
                // Only playlists with is_public exactly 1 are listed.
                List<JsonObject> all = playlists.stream().filter(x -> i(x, "is_public") == 1).sorted(order).collect(Collectors.toList());
                return okReply(playlistPage(all, r, 20));
            }
            default:
                break;
        }
        // (.+) takes the rest of the path, so "/search/a/b" searches "a/b".
        if ((m = match(p, "/search/(.+)")) != null && method.equals("GET")) return search(r, decode(m.group(1)));
        if ((m = match(p, "/search-related/(.+)")) != null && method.equals("GET")) return searchRelated(r, decode(m.group(1)));
        if ((m = match(p, "/movie/(\\d+)")) != null && method.equals("GET")) return detail(Integer.parseInt(m.group(1)));
        // Methods other than GET and POST fall through to the later routes and end as 401 when
        // anonymous or 404 when logged in.
        if ((m = match(p, "/movie/(\\d+)/comments")) != null) {
            int vodId = Integer.parseInt(m.group(1));
            if (method.equals("GET")) return listComments(r, vodId);
            if (method.equals("POST")) return postComment(r, vodId);
        }
        if ((m = match(p, "/play/(\\d+)")) != null && method.equals("GET")) return play(r, Integer.parseInt(m.group(1)));
        if ((m = match(p, "/playlists/(\\d+)/detail")) != null && method.equals("GET")) return playlistDetail(r, Integer.parseInt(m.group(1)));
        if ((m = match(p, "/vods/(\\d+)/(hits|play|viewer)")) != null && method.equals("POST")) return vodEvent(r, Integer.parseInt(m.group(1)), m.group(2));

        // Everything below needs a logged-in user.
        int uid = userOf(r);
        if (uid == NOT_LOGGED_IN || user(uid) == null) return needLogin();
        JsonObject u = user(uid);

        switch (method + " " + p) {
            case "GET /users/me": return okReply(userInfo(u));
            case "PUT /users/me": {
                // Only these four fields can be changed. An absent field is left alone, and an
                // empty string clears it. avatar is stored as given, and userInfo makes it
                // absolute on output.
                for (String f : new String[] {"nickname", "email", "qq", "avatar"}) {
                    String v = r.str(f);
                    if (v != null) u.addProperty(f, v.trim());
                }
                return okReply(userInfo(u));
            }
            case "POST /users/logout": {
                // Clears only this session's binding; other sessions of the same user stay logged
                // in.
                if (r.session != null) r.session.userId = null;
                return okReply(null);
            }
            case "PUT /users/me/change-password": {
                // Compares with the stored plain-text password. An absent old_password never
                // matches a stored password, since s returns text and equals(null) is false.
                if (!s(u, "password").equals(r.str("old_password"))) return failReply(400, "原密码错误");
                String next = r.str("new_password");
                if (next == null || next.length() < 6) return failReply(400, "新密码至少6位");
                u.addProperty("password", next);
                return okReply(null);
            }
            case "GET /users/me/profile-stats": return profileStats(uid);
            case "GET /users/me/recent-activities": {
                List<JsonObject> list = activities.getOrDefault(uid, List.of());
                // Newest first, 10 by default, clamped to 1..50.
                return okReply(array(page(list, 0, clamp(r.integer("limit", 10), 1, 50))));
            }
            case "POST /users/purchase-vip": return purchaseVip(r, u);
            case "POST /play/pay": return playPay(r, u);
            case "POST /favorites": {
                int vodId = r.integer("vod_id", 0);
                if (movie(vodId) == null) return failReply(404, "影片不存在");
                // Adding an id that is already present returns false, which becomes the 409 reply.
                // No activity is logged for it.
                if (!favorites.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(vodId)) return failReply(409, "已收藏");
                activity(uid, "favorite", vodId, null);
                return okReply(null);
            }
            case "GET /votes/check": {
                // The target is not looked up, so an unknown id simply reports voted false with
                // vote_type 0.
                int target = r.integer("target_id", 0);
                Integer vote = votes.getOrDefault(uid, Map.of()).get(target);
                JsonObject data = new JsonObject();
                data.addProperty("voted", vote != null);
                data.addProperty("vote_type", vote == null ? 0 : vote);
                return okReply(data);
            }
            case "POST /votes": {
                int target = r.integer("target_id", 0);
                if (movie(target) == null) return failReply(404, "影片不存在");
                // Zero, positive or absent vote counts as a like (+1), and any negative value as a
                // dislike. A new vote replaces the user's earlier one on the same film.
                int vote = r.integer("vote", 1) >= 0 ? 1 : -1;
                votes.computeIfAbsent(uid, k -> new HashMap<>()).put(target, vote);
                activity(uid, vote > 0 ? "like" : "dislike", target, null);
                return okReply(null);
            }
            case "POST /ratings": {
                int vodId = r.integer("vod_id", 0);
                if (movie(vodId) == null) return failReply(404, "影片不存在");
                double rating = r.number("rating", 0);
                // Accepts values above 0 up to and including 10, for example 7.5.
                if (rating <= 0 || rating > 10) return failReply(400, "评分无效");
                Map<Integer, JsonObject> mine = ratings.computeIfAbsent(uid, k -> new HashMap<>());
                JsonObject old = mine.get(vodId);
                JsonObject o = new JsonObject();
                // An update keeps the earlier rating_id and created_at and refreshes only
                // updated_at and the content.
                o.addProperty("rating_id", old == null ? (int) nextId++ : i(old, "rating_id"));
                o.addProperty("vod_id", vodId);
                o.addProperty("rating", rating);
                o.addProperty("comment", r.str("comment"));
                o.addProperty("created_at", old == null ? now() : s(old, "created_at"));
                o.addProperty("updated_at", now());
                mine.put(vodId, o);
                activity(uid, "rating", vodId, String.valueOf(rating));
                return okReply(o);
            }
            case "GET /playlists/my": {
                // Includes the user's private playlists, newest update first.
                List<JsonObject> all = playlists.stream().filter(x -> i(x, "user_id") == uid)
                        .sorted(Comparator.comparing((JsonObject x) -> s(x, "update_time")).reversed()).collect(Collectors.toList());
                return okReply(playlistPage(all, r, 20));
            }
            case "POST /playlists": {
                String title = r.str("title");
                if (title == null || title.isBlank()) return failReply(400, "片单标题不能为空");
                JsonObject pl = new JsonObject();
                pl.addProperty("id", (int) nextId++);
                pl.addProperty("title", title.trim());
                pl.addProperty("description", r.str("description") == null ? "" : r.str("description"));
                pl.addProperty("user_id", uid);
                // is_public is read from the JSON body only, not the query, and defaults to
                // public.
                pl.addProperty("is_public", publicFlag(r.body.get("is_public")));
                pl.addProperty("is_featured", 0);
                pl.addProperty("view_count", 0);
                pl.add("vods", new JsonArray());
                pl.addProperty("create_time", now());
                pl.addProperty("update_time", now());
                playlists.add(pl);
                return okReply(playlistItem(pl));
            }
            case "GET /watch-time": {
                // The record key is "vodId:episode", with episode 1 when absent. A copy is
                // returned so the caller cannot change the stored record.
                JsonObject w = watch.getOrDefault(uid, Map.of()).get(r.integer("vod_id", 0) + ":" + r.integer("episode", 1));
                return okReply(w == null ? null : w.deepCopy());
            }
            case "DELETE /watch-time": {
                // A user with no records removes from a throwaway map, so the reply is 404 and
                // nothing is stored.
                JsonObject w = watch.getOrDefault(uid, new HashMap<>()).remove(r.integer("vod_id", 0) + ":" + r.integer("episode", 1));
                return w == null ? failReply(404, "没有观看记录") : okReply(null);
            }
            case "POST /watch-time/update": return watchUpdate(r, uid);
            // The newest records, 12 by default and at most 50, each expanded by watchRecent.
            case "GET /watch-time/recent": return okReply(array(page(watchOf(uid), 0, clamp(r.integer("limit", 12), 1, 50))
                    .stream().map(this::watchRecent).collect(Collectors.toList())));
            case "GET /watch-time/history": {
                List<JsonObject> all = watchOf(uid);
                int perPage = clamp(r.integer("per_page", 20), 1, 100);
                int pageNo = Math.max(1, r.integer("page", 1));
                JsonObject data = new JsonObject();
                data.add("records", array(page(all, (pageNo - 1) * perPage, perPage).stream().map(this::watchRecent).collect(Collectors.toList())));
                data.addProperty("total", all.size());
                data.addProperty("page", pageNo);
                data.addProperty("per_page", perPage);
                return okReply(data);
            }
            case "POST /watch-time/batch-progress": {
                JsonObject data = new JsonObject();
                // Each requested film id becomes a key whose object maps episode numbers to
                // progress. A film without records still gets an empty object.
                JsonElement ids = r.body.get("vod_ids");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement e : ids.getAsJsonArray()) {
                        int vodId = e.getAsInt();
                        JsonObject eps = new JsonObject();
                        for (JsonObject w : watch.getOrDefault(uid, Map.of()).values()) {
                            if (i(w, "vod_id") != vodId) continue;
                            JsonObject x = new JsonObject();
                            x.addProperty("position", i(w, "position"));
                            x.addProperty("total_watch", i(w, "total_watch"));
                            x.addProperty("update_time", s(w, "update_time"));
                            eps.add(String.valueOf(i(w, "episode")), x);
                        }
                        data.add(String.valueOf(vodId), eps);
                    }
                }
                return okReply(data);
            }
            case "GET /requests/my": {
                // The user's own requests, newest by create_time, with ties broken by descending
                // id.
                List<JsonObject> all = requests.stream().filter(x -> i(x, "user_id") == uid)
                        .sorted(Comparator.comparing((JsonObject x) -> s(x, "create_time")).thenComparing(x -> i(x, "id")).reversed())
                        .collect(Collectors.toList());
                int perPage = clamp(r.integer("per_page", 20), 1, 100);
                int pageNo = Math.max(1, r.integer("page", 1));
                JsonObject data = new JsonObject();
                data.add("list", array(page(all, (pageNo - 1) * perPage, perPage).stream().map(JsonObject::deepCopy).collect(Collectors.toList())));
                data.addProperty("total", all.size());
                data.addProperty("page", pageNo);
                data.addProperty("per_page", perPage);
                data.addProperty("total_pages", (all.size() + perPage - 1) / perPage);
                return okReply(data);
            }
            case "POST /requests": return createRequest(r, u);
            case "PUT /requests": {
                // Only the owner's request can be changed, and only while its status is 0. A field
                // sent changes it; an absent field is left alone.
                JsonObject req = request(r.integer("id", 0), uid);
                if (req == null) return failReply(404, "求片不存在");
                if (i(req, "status") != 0) return failReply(400, "已处理的求片不能修改");
                for (String f : new String[] {"title", "year", "region", "description", "director", "actors"}) {
                    String v = r.str(f);
                    if (v != null) req.addProperty(f, v);
                }
                req.addProperty("update_time", now());
                JsonObject data = new JsonObject();
                data.addProperty("id", i(req, "id"));
                return okReply(data);
            }
            case "DELETE /requests": {
                // Removes the owner's request whatever its status. The coin_cost taken at creation
                // stays spent.
                JsonObject req = request(r.integer("id", 0), uid);
                if (req == null) return failReply(404, "求片不存在");
                requests.remove(req);
                return okReply(null);
            }
            case "POST /payment/recharge": return recharge(r, uid);
            case "POST /payment/query": {
                JsonObject order = orders.get(r.str("orderId"));
                // An order of another user answers the same 404 as a missing one. payTime is added
                // only once the order is paid.
                if (order == null || i(order, "user_id") != uid) return failReply(404, "订单不存在");
                JsonObject data = new JsonObject();
                data.addProperty("orderId", s(order, "orderId"));
                data.addProperty("orderNo", s(order, "orderNo"));
                data.addProperty("isPaid", order.get("isPaid").getAsBoolean());
                data.addProperty("payAmount", d(order, "payAmount"));
                if (order.get("isPaid").getAsBoolean()) data.addProperty("payTime", s(order, "payTime"));
                return okReply(data);
            }
            default:
                break;
        }
        if ((m = match(p, "/ratings/vod/(\\d+)/my-rating")) != null && method.equals("GET")) {
            // Returns a copy of the user's rating for the film, or null data when there is none.
            JsonObject mine = ratings.getOrDefault(uid, Map.of()).get(Integer.parseInt(m.group(1)));
            return okReply(mine == null ? null : mine.deepCopy());
        }
        if ((m = match(p, "/ratings/vod/(\\d+)")) != null && method.equals("DELETE")) {
            // Removing from a throwaway map when the user has no ratings gives null, and so 404.
            JsonObject removed = ratings.getOrDefault(uid, new HashMap<>()).remove(Integer.parseInt(m.group(1)));
            return removed == null ? failReply(404, "尚未评分") : okReply(null);
        }
        if ((m = match(p, "/favorites/check/(\\d+)")) != null && method.equals("GET")) {
            JsonObject data = new JsonObject();
            data.addProperty("is_favorite", favorites.getOrDefault(uid, Set.of()).contains(Integer.parseInt(m.group(1))));
            return okReply(data);
        }
        if ((m = match(p, "/favorites/(\\d+)")) != null && method.equals("DELETE")) {
            // Removing from a throwaway set when the user has no favourites gives false, and so
            // 404.
            boolean removed = favorites.getOrDefault(uid, new LinkedHashSet<>()).remove(Integer.parseInt(m.group(1)));
            return removed ? okReply(null) : failReply(404, "未收藏");
        }
        if ((m = match(p, "/votes/(\\d+)")) != null && method.equals("DELETE")) {
            Integer removed = votes.getOrDefault(uid, new HashMap<>()).remove(Integer.parseInt(m.group(1)));
            return removed == null ? failReply(404, "未投票") : okReply(null);
        }
        if ((m = match(p, "/comments/(\\d+)/like")) != null) {
            // The comment must exist for both methods. Methods other than POST and DELETE fall
            // through to the final 404.
            long id = Long.parseLong(m.group(1));
            if (comments.stream().noneMatch(c -> c.get("comment_id").getAsLong() == id)) return failReply(404, "评论不存在");
            Set<Long> liked = commentLikes.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            if (method.equals("POST")) return liked.add(id) ? okReply(null) : failReply(409, "已点赞");
            if (method.equals("DELETE")) return liked.remove(id) ? okReply(null) : failReply(404, "未点赞");
        }
        // Only the owner may change or delete a playlist; others get the same 404 as for a missing
        // id. PUT changes only the fields sent and moves update_time.
        if ((m = match(p, "/playlists/(\\d+)")) != null && (method.equals("PUT") || method.equals("DELETE"))) {
            JsonObject pl = playlist(Integer.parseInt(m.group(1)));
            if (pl == null || i(pl, "user_id") != uid) return failReply(404, "片单不存在");
            if (method.equals("DELETE")) {
                playlists.remove(pl);
                return okReply(null);
            }
            if (r.str("title") != null) pl.addProperty("title", r.str("title"));
            if (r.str("description") != null) pl.addProperty("description", r.str("description"));
            if (r.body.has("is_public")) pl.addProperty("is_public", publicFlag(r.body.get("is_public")));
            pl.addProperty("update_time", now());
            return okReply(null);
        }
        // The film must exist and must not be in the list already (409). It is appended, so it
        // takes the next sort_order in playlistDetail.
        if ((m = match(p, "/playlists/(\\d+)/vods")) != null && method.equals("POST")) {
            JsonObject pl = playlist(Integer.parseInt(m.group(1)));
            if (pl == null || i(pl, "user_id") != uid) return failReply(404, "片单不存在");
            int vodId = r.integer("vod_id", 0);
            if (movie(vodId) == null) return failReply(404, "影片不存在");
            JsonArray vods = pl.getAsJsonArray("vods");
            for (JsonElement e : vods) if (e.getAsInt() == vodId) return failReply(409, "影片已在片单中");
            vods.add(vodId);
            pl.addProperty("update_time", now());
            return okReply(null);
        }
        // Reports the method as sent, so a HEAD request shows HEAD here, with the path after its
        // trailing slash was dropped.
        return Reply.json(404, fail(404, "未找到: " + r.method + " " + path));
    }

    // ---------------------------------------------------------------- endpoint bodies

    private Reply config() {
        JsonObject data = new JsonObject();
        // The seed's first category, 首页, is the tab the app maps to the all-category home (/app/v1/home).
        data.add("categories", categories("categories"));
        data.add("tv_categories", categories("tv_categories"));
        // domain and the danmaku get and add addresses all start with this server's base, so the
        // app calls back here.
        data.addProperty("domain", base);
        JsonObject dm = new JsonObject();
        dm.addProperty("get", base + "/danmaku");
        dm.addProperty("add", base + "/danmaku/send");
        data.add("danmaku", dm);
        data.add("ads", ads("home_ads"));
        JsonObject reply = ok(data);
        reply.addProperty("request_id", UUID.randomUUID().toString());
        return Reply.json(200, reply);
    }

    /**
     * Sends every id as a string, because s turns the seed's numbers into text.
     */
    private JsonArray categories(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject c = new JsonObject();
            c.addProperty("id", s(e.getAsJsonObject(), "id"));
            c.addProperty("name", s(e.getAsJsonObject(), "name"));
            out.add(c);
        }
        return out;
    }

    private Reply version() {
        // Sends a copy of the seed's version block, with downlink made absolute and domain set to
        // this server.
        JsonObject data = seed.getAsJsonObject("site").getAsJsonObject("version").deepCopy();
        data.addProperty("downlink", abs(s(data, "downlink")));
        data.addProperty("domain", base);
        return okReply(data);
    }

    private Reply exchange(Request r) {
        // A key exchange must come without a frame. A request that already has a session is
        // refused.
        if (r.session != null) return failReply(400, "密钥交换请求不能加密");
        long timestamp;
        try {
            // Strips a trailing dot followed only by zeros, so "1712.000" parses as 1712, while
            // "1712.5" stays as it is and gives the 400.
            timestamp = Long.parseLong(r.str("timestamp") == null ? "" : r.str("timestamp").trim().replaceAll("\\.0+$", ""));
        } catch (NumberFormatException e) {
            return failReply(400, "timestamp 无效");
        }
        try {
            // The first element is sent as the server key and the second as the session id.
            // IllegalArgumentException from the exchange becomes 400 with its message, and any
            // other exception becomes 500.
            String[] result = crypto.exchange(r.str("client_public_key"), r.str("signature"), timestamp);
            JsonObject data = new JsonObject();
            data.addProperty("server_public_key", result[0]);
            data.addProperty("session_id", result[1]);
            return okReply(data);
        } catch (IllegalArgumentException e) {
            return failReply(400, "密钥交换失败: " + e.getMessage());
        } catch (Exception e) {
            return failReply(500, "密钥交换失败: " + e);
        }
    }

    /**
     * Sends only the site name and a copy of vip_recharge_list from the seed.
     */
    private Reply siteInfo() {
        JsonObject site = seed.getAsJsonObject("site");
        JsonObject settings = new JsonObject();
        settings.addProperty("site_name", s(site, "name"));
        settings.add("vip_recharge_list", site.getAsJsonArray("vip_recharge_list").deepCopy());
        JsonObject data = new JsonObject();
        data.add("site_settings", settings);
        return okReply(data);
    }

    /**
     * Ranks users by coin, highest first, from 1 upward. Equal coins keep the users map's
     * insertion order, because the sort is stable. total is set on the envelope beside data.
     */
    private Reply richList() {
        List<JsonObject> ranked = users.values().stream()
                .sorted(Comparator.comparingInt((JsonObject u) -> i(u, "coin")).reversed()).collect(Collectors.toList());
        JsonArray data = new JsonArray();
        int rank = 1;
        for (JsonObject u : ranked) {
            JsonObject o = new JsonObject();
            o.addProperty("rank", rank++);
            o.addProperty("user_id", i(u, "id"));
            o.addProperty("display_name", s(u, "nickname").isEmpty() ? s(u, "username") : s(u, "nickname"));
            o.addProperty("avatar", abs(s(u, "avatar")));
            o.addProperty("coin", i(u, "coin"));
            o.addProperty("level", i(u, "level"));
            o.addProperty("is_vip", isVip(u));
            o.addProperty("register_time", s(u, "register_time"));
            data.add(o);
        }
        JsonObject reply = ok(data);
        reply.addProperty("total", ranked.size());
        return Reply.json(200, reply);
    }

    /**
     * The trimmed name is matched case-insensitively against username or email, and the first
     * matching user in insertion order decides. A wrong password answers 401 before the disabled
     * check, so status 0 is reported only with the right password. A successful login adds one to
     * login_count and binds the session.
     */
    private Reply login(Request r) {
        String name = r.str("username");
        String password = r.str("password");
        if (name == null || name.isBlank() || password == null || password.isEmpty()) return failReply(400, "请输入用户名和密码");
        for (JsonObject u : users.values()) {
            if (s(u, "username").equalsIgnoreCase(name.trim()) || s(u, "email").equalsIgnoreCase(name.trim())) {
                if (!s(u, "password").equals(password)) return failReply(401, "用户名或密码错误");
                if (i(u, "status") == 0) return failReply(403, "账号已被禁用");
                u.addProperty("login_count", i(u, "login_count") + 1);
                bindLogin(r, i(u, "id"));
                return okReply(loginData(u, UUID.randomUUID().toString().replace("-", "")));
            }
        }
        return failReply(401, "用户名或密码错误");
    }

    /**
     * Checks run in order: length of name and password, an "@" in the email, unique username,
     * unique email, then the code. The code is removed on success, so it works once. The new id is
     * one above the largest, so ids 1, 2 and 7 give 8. The new user starts in group 1 with an
     * empty VIP expiry and is logged in on this session.
     */
    private Reply register(Request r) {
        String name = r.str("username");
        String password = r.str("password");
        String email = r.str("email");
        if (name == null || name.trim().length() < 3) return failReply(400, "用户名至少3位");
        if (password == null || password.length() < 6) return failReply(400, "密码至少6位");
        if (email == null || !email.contains("@")) return failReply(400, "邮箱格式不正确");
        if (users.values().stream().anyMatch(u -> s(u, "username").equalsIgnoreCase(name.trim()))) return failReply(409, "用户名已存在");
        if (users.values().stream().anyMatch(u -> s(u, "email").equalsIgnoreCase(email.trim()))) return failReply(409, "邮箱已被注册");
        String expected = emailCodes.get(email.trim().toLowerCase(Locale.ROOT));
        if (expected == null || !expected.equals(r.str("code"))) return failReply(400, "验证码错误");
        emailCodes.remove(email.trim().toLowerCase(Locale.ROOT));
        int id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("group_id", 1);
        u.addProperty("username", name.trim());
        u.addProperty("password", password);
        u.addProperty("nickname", name.trim());
        u.addProperty("email", email.trim());
        u.addProperty("qq", "");
        u.addProperty("avatar", "/img/avatar/" + id + ".png");
        u.addProperty("balance", 0.0);
        u.addProperty("coin", 0);
        u.addProperty("spent", 0.0);
        u.addProperty("register_time", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString());
        u.addProperty("login_count", 1);
        u.addProperty("vip_expire_time", "");
        u.addProperty("level", 0);
        u.addProperty("status", 1);
        users.put(id, u);
        bindLogin(r, id);
        return okReply(loginData(u, UUID.randomUUID().toString().replace("-", "")));
    }

    /** Makes a 6-digit code for the address; the stand-in has no mail, so tests read it with emailCode. */
    private Reply emailVerify(Request r) {
        String email = r.str("email");
        if (email == null || !email.contains("@")) return failReply(400, "邮箱格式不正确");
        // Zero-padded to six digits, so 4821 becomes "004821". A new request replaces any earlier
        // code for the address.
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        emailCodes.put(email.trim().toLowerCase(Locale.ROOT), code);
        return okReply(null);
    }

    /**
     * Reads under the same lock as handle, using the same trimmed, lower-cased key that
     * emailVerify stored.
     */
    synchronized String emailCode(String email) {
        return emailCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    private Reply report(Request r) {
        String device = r.str("device_id");
        if (device == null || device.isBlank()) return failReply(400, "缺少 device_id");
        int duration = r.integer("duration", 0);
        // Accepts 0 to 1800 inclusive, and an absent duration counts as 0. Only the JSON body is
        // stored; query parameters are not.
        if (duration < 0 || duration > 1800) return failReply(400, "duration 无效");
        reports.add(r.body.deepCopy());
        return okReply(null);
    }

    synchronized List<JsonObject> reports() {
        // Returns a copy of the list, though the JSON objects in it are shared.
        return new ArrayList<>(reports);
    }

    /**
     * "hits" and "play" only add one to the film's counters; play adds to day, week and month
     * together. "viewer" records a heartbeat for sid and counts the sids heard within the last 90
     * seconds. For example, with A seen at t and B posting at t+100 s, A is dropped and the count
     * is 1.
     */
    private Reply vodEvent(Request r, int vodId, String kind) {
        JsonObject m = movie(vodId);
        if (m == null) return failReply(404, "影片不存在");
        if (kind.equals("hits")) {
            m.addProperty("hits", i(m, "hits") + 1);
            return okReply(null);
        }
        if (kind.equals("play")) {
            for (String f : new String[] {"play_day", "play_week", "play_month"}) m.addProperty(f, i(m, f) + 1);
            return okReply(null);
        }
        String sid = r.str("sid");
        if (sid == null || sid.isBlank()) return failReply(400, "缺少 sid");
        long nowMs = System.currentTimeMillis();
        Map<String, Long> seen = viewers.computeIfAbsent(vodId, k -> new HashMap<>());
        seen.put(sid, nowMs);
        // Trimming runs after the current sid is stored, so the caller always counts itself and
        // the count is at least 1.
        seen.values().removeIf(t -> nowMs - t > 90_000);
        JsonObject data = new JsonObject();
        data.addProperty("count", seen.size());
        return okReply(data);
    }

    /**
     * watch_seconds sums total_watch over every record, and watch_hours shows it to one decimal,
     * so 5400 gives "1.5". watch_count counts records, that is, film and episode pairs.
     */
    private Reply profileStats(int uid) {
        long seconds = watch.getOrDefault(uid, Map.of()).values().stream().mapToLong(w -> i(w, "total_watch")).sum();
        JsonObject data = new JsonObject();
        data.addProperty("favorite_count", favorites.getOrDefault(uid, Set.of()).size());
        data.addProperty("request_count", requests.stream().filter(x -> i(x, "user_id") == uid).count());
        data.addProperty("rating_count", ratings.getOrDefault(uid, Map.of()).size());
        data.addProperty("watch_seconds", seconds);
        data.addProperty("watch_hours", String.format(Locale.ROOT, "%.1f", seconds / 3600.0));
        data.addProperty("watch_count", watch.getOrDefault(uid, Map.of()).size());
        return okReply(data);
    }

    /**
     * The film is checked before the episode and position, so an unknown film gives 404 even when
     * the other values are also bad. The record for the film and episode is created on first
     * report.
     */
    private Reply watchUpdate(Request r, int uid) {
        int vodId = r.integer("vod_id", 0);
        int ep = r.integer("episode", 0);
        int position = r.integer("position", -1);
        if (movie(vodId) == null) return failReply(404, "影片不存在");
        if (ep < 1 || position < 0) return failReply(400, "参数无效");
        Map<String, JsonObject> mine = watch.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        JsonObject w = mine.get(vodId + ":" + ep);
        // Without last_position (the app leaves it out at 0), the stored position is the last one.
        int last = r.integer("last_position", w == null ? 0 : i(w, "position"));
        if (w == null) {
            w = new JsonObject();
            w.addProperty("id", nextId++);
            w.addProperty("user_id", uid);
            w.addProperty("vod_id", vodId);
            w.addProperty("episode", ep);
            w.addProperty("total_watch", 0);
            mine.put(vodId + ":" + ep, w);
        }
        // Only forward movement from a known position counts. A first report with last 0, a seek
        // backward, or a stop adds nothing. One call adds at most 3600 seconds.
        int watched = last > 0 && position > last ? position - last : 0;
        w.addProperty("total_watch", i(w, "total_watch") + Math.min(watched, 3600));
        w.addProperty("position", position);
        int duration = r.integer("duration", 0);
        // progress is set only when duration is positive and is capped at 1.0, so 90 of 60 seconds
        // stores 1.0.
        if (duration > 0) w.addProperty("progress", Math.min(1.0, position / (double) duration));
        w.addProperty("device", r.str("device") == null ? "android" : r.str("device"));
        w.addProperty("update_time", now());
        return okReply(null);
    }

    /**
     * Finds a request only when both the id and the owner match, so every caller treats another
     * user's request as missing.
     */
    private JsonObject request(int id, int uid) {
        for (JsonObject x : requests) if (i(x, "id") == id && i(x, "user_id") == uid) return x;
        return null;
    }

    /**
     * The reward must be at least the site minimum and at most the user's coins, and it is taken
     * at once. The optional text fields are stored as strings, "" when absent.
     */
    private Reply createRequest(Request r, JsonObject u) {
        String title = r.str("title");
        if (title == null || title.isBlank()) return failReply(400, "片名不能为空");
        int cost = r.integer("coin_cost", 0);
        int min = i(seed.getAsJsonObject("site"), "min_coin_cost");
        if (cost < min) return failReply(400, "悬赏金币不能少于" + min);
        if (i(u, "coin") < cost) return failReply(400, "金币不足");
        u.addProperty("coin", i(u, "coin") - cost);
        JsonObject req = new JsonObject();
        req.addProperty("id", (int) nextId++);
        req.addProperty("user_id", i(u, "id"));
        req.addProperty("username", s(u, "username"));
        req.addProperty("nickname", s(u, "nickname"));
        for (String f : new String[] {"title", "description", "year", "director", "actors", "region"}) {
            req.addProperty(f, r.str(f) == null ? "" : r.str(f));
        }
        req.addProperty("status", 0);
        req.addProperty("status_text", "待处理");
        req.addProperty("vod_id", 0);
        req.addProperty("upvote_count", 0);
        req.addProperty("coin_cost", cost);
        req.addProperty("create_time", now());
        req.addProperty("update_time", now());
        requests.add(req);
        JsonObject data = new JsonObject();
        data.addProperty("id", i(req, "id"));
        return okReply(data);
    }

    /** A recharge order; it stays unpaid (the stand-in takes no payment; only a test helper pays it). */
    private Reply recharge(Request r, int uid) {
        double amount = r.number("amount", 0);
        if (amount <= 0) return failReply(400, "充值金额无效");
        String payType = r.str("payType") == null ? "alipay" : r.str("payType");
        String orderId = "R" + System.currentTimeMillis() + (nextId++);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", orderId);
        order.addProperty("user_id", uid);
        order.addProperty("payType", payType);
        order.addProperty("payAmount", amount);
        order.addProperty("isPaid", false);
        int groupId = r.integer("groupId", 0);
        order.addProperty("groupId", groupId);
        order.addProperty("vipDuration", r.str("vipDuration"));
        orders.put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("payType", payType);
        data.addProperty("payTypeName", payType.equals("wxpay") ? "微信支付" : "支付宝");
        data.addProperty("payAmount", amount);
        data.addProperty("payLink", base + "/pay/" + orderId);
        data.addProperty("returnUrl", base + "/pay/" + orderId + "/return");
        data.addProperty("autoVip", groupId > 0);
        return okReply(data);
    }

    /** Buys one film from the balance at its play_rule price (POST /app/v1/play/pay). */
    private Reply playPay(Request r, JsonObject u) {
        JsonObject m = movie(r.integer("vod_id", 0));
        if (m == null) return failReply(404, "影片不存在");
        double price = d(m, "price");
        if (price <= 0) return failReply(400, "该影片无需付费");
        int uid = i(u, "id");
        Set<Integer> mine = purchases.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (mine.contains(i(m, "id"))) {
            JsonObject reply = ok(null);
            reply.addProperty("message", "已购买该影片");
            return Reply.json(200, reply);
        }
        double balance = d(u, "balance");
        if (balance < price) return failReply(400, "余额不足，请先充值");
        u.addProperty("balance", balance - price);
        u.addProperty("spent", d(u, "spent") + price);
        mine.add(i(m, "id"));
        activity(uid, "purchase", i(m, "id"), String.valueOf(price));
        JsonObject reply = ok(null);
        reply.addProperty("message", "支付成功");
        return Reply.json(200, reply);
    }

    /** Buys VIP from the balance. */
    private Reply purchaseVip(Request r, JsonObject u) {
        int groupId = r.integer("groupId", 0);
        JsonObject g = group(groupId);
        if (g == null || i(g, "level") == 0) return failReply(400, "会员组无效");
        String duration = r.str("duration");
        double price = d(g, priceKey(duration));
        double balance = d(u, "balance");
        if (balance < price) return failReply(400, "余额不足，请先充值");
        u.addProperty("balance", balance - price);
        u.addProperty("spent", d(u, "spent") + price);
        int days = vipDays(duration);
        extendVip(u, groupId, days);
        JsonObject data = new JsonObject();
        data.addProperty("userId", i(u, "id"));
        data.addProperty("groupId", groupId);
        data.addProperty("orderId", "V" + System.currentTimeMillis() + (nextId++));
        data.addProperty("payAmount", price);
        data.addProperty("oldBalance", balance);
        data.addProperty("newBalance", balance - price);
        data.addProperty("vipDays", days);
        data.addProperty("vipExpireTime", s(u, "vip_expire_time"));
        return okReply(data);
    }

    /**
     * vod_id is compared as text, so a seeded number 12 matches the path id "12". Items are sorted
     * by time, and the envelope uses code 0 and msg, unlike the /app/v1 replies.
     */
    private Reply danmakuList(String videoId, int episode) {
        JsonArray data = new JsonArray();
        danmaku.stream().filter(x -> s(x, "vod_id").equals(videoId) && i(x, "episode") == episode)
                .sorted(Comparator.comparingInt(x -> i(x, "time")))
                .forEach(x -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", x.get("id").getAsLong());
                    o.addProperty("text", s(x, "text"));
                    o.addProperty("time", i(x, "time"));
                    o.addProperty("color", s(x, "color"));
                    o.addProperty("border", false);
                    o.addProperty("mode", i(x, "mode"));
                    o.addProperty("like_count", 0);
                    data.add(o);
                });
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        reply.add("data", data);
        return Reply.json(200, reply);
    }

    private Reply danmakuSend(Request r) {
        JsonObject reply = new JsonObject();
        String text = r.str("content");
        String video = r.str("video_id");
        // A blank text or video id answers HTTP 200 with code 400 in the body, in the same
        // code-and-msg shape as success.
        if (text == null || text.isBlank() || video == null || video.isBlank()) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", "弹幕内容不能为空");
            return Reply.json(200, reply);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", nextId++);
        d.addProperty("vod_id", video.trim());
        d.addProperty("episode", r.integer("episode", 1));
        d.addProperty("text", text.trim());
        d.addProperty("time", r.integer("time", 0));
        d.addProperty("color", r.str("color") == null ? "#ffffff" : r.str("color"));
        // The request's "type" is stored as the item's mode, and danmakuList returns it as mode.
        // The colour defaults to white when absent.
        d.addProperty("mode", r.integer("type", 0));
        danmaku.add(d);
        reply.addProperty("code", 0);
        reply.addProperty("msg", "发送成功");
        return Reply.json(200, reply);
    }

    private static Reply html(String title, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
        return Reply.raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The payLink page: shows the order; there is no way to pay here (orders stay unpaid). */
    private Reply payPage(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) return html("订单不存在", "订单不存在: " + orderId);
        // Reports the order's amount and whether it is paid. The page offers no action, so it
        // never changes isPaid.
        boolean paid = order.get("isPaid").getAsBoolean();
        return html("订单 " + orderId, "订单 " + orderId + " 金额 " + d(order, "payAmount") + " 元，" + (paid ? "已支付" : "等待支付"));
    }

    /** /media/{vod}/{line}/{episode}/{quality}.m3u8|.mp4 and the HLS segments: tiny, decodable-shape media. */
    private Reply media(String path) {
        if (path.endsWith(".m3u8")) {
            // For example, "/media/5/1/3/720P.m3u8" lists six 10-second parts at base +
            // "/media/5/1/3/720P/seg0.ts" through seg5.ts, which the .ts branch below answers.
            String dir = path.substring(0, path.length() - ".m3u8".length());
            StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int k = 0; k < 6; k++) b.append("#EXTINF:10.0,\n").append(base).append(dir).append("/seg").append(k).append(".ts\n");
            b.append("#EXT-X-ENDLIST\n");
            return Reply.raw(200, "application/vnd.apple.mpegurl", b.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (path.endsWith(".ts")) {
            // Eight 188-byte blocks, each starting with the same four fixed bytes and filled with
            // 0xFF after them. Every segment name gets the same bytes.
            byte[] ts = new byte[188 * 8];
            for (int k = 0; k < 8; k++) {
                ts[k * 188] = 0x47;
                ts[k * 188 + 1] = 0x1F;
                ts[k * 188 + 2] = (byte) 0xFF;
                ts[k * 188 + 3] = 0x10;
                java.util.Arrays.fill(ts, k * 188 + 4, (k + 1) * 188, (byte) 0xFF);
            }
            return Reply.raw(200, "video/mp2t", ts);
        }
        if (path.endsWith(".mp4")) {
            // A fixed 24-byte array returned for any .mp4 path.
            byte[] ftyp = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
            return Reply.raw(200, "video/mp4", ftyp);
        }
        // Any other media path, for example one without one of the three suffixes, gets HTTP 404.
        return Reply.json(404, fail(404, "未找到: " + path));
    }
}
