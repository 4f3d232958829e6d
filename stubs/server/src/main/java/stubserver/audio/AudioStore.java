/*
 * Part of the stand-in for audio's backend: its in-memory store. The catalogue (movies with cast, crew,
 * genres, seasons and episodes; categories, genres, collections, ad zones, plans, static pages) comes from
 * seed.json beside this class; users, sessions, OTPs, favourites, playlists, reviews, plays and orders are
 * kept here while the server runs. Every order's payment state stays UNPAID: no route sets it PAID; a
 * test may set it directly (orders.get(id).paymentStatus = "PAID").
 */
package stubserver.audio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AudioStore {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    /** A user; also the answer of myprofile (Profile). */
    public static final class User {
        public long userId;
        public String firstName, lastName, emailId;
        public Long mobile;
        public String countryCode, gender, dob, userImagePath, loginSource, createdOn;
        /** true until the profile is completed (updatefirstlogin): the app then routes to profile completion */
        public boolean firstLogin = true;
    }

    public static final class Session {
        public final long userId;
        public final String token, refreshToken;

        Session(long userId, String token, String refreshToken) {
            this.userId = userId;
            this.token = token;
            this.refreshToken = refreshToken;
        }
    }

    public static final class Playlist {
        public long id, userId;
        public String name, isPrivate, createdOn;
        public final transient List<Integer> movieIds = new ArrayList<>();
    }

    public static final class Review {
        public long id, userId;
        public int movieId, rating;
        public String reviewComments, createdOn, updatedOn;
    }

    /** One user's plays of one movie, season and episode: the seek time and the minutes watched. */
    public static final class Play {
        public long moviePlayId, userId;
        public int movieId, seasonId, episodeId, playCount;
        public Long seekTime;
        public long duration;
        public String lastPlayedOn;
        transient long lastPlayedAt;
    }

    /** An order (a subscription or a pay-per-view ticket); also the Transaction the app reads. */
    public static final class Order {
        public long movieOrderId, userId;
        public int movieId;
        public Integer subscriptionId;
        public String pgOrderId, orderNo, itemType, orderDate, bookingStartTime, bookingEndTime, currency, paymentMode;
        public double subTotal, gst, totalPrice, totalRoundedValue;
        /** UNPAID unless a test sets "PAID" */
        public String paymentStatus = "UNPAID";
        public String transactionNo;
        public JsonObject subsDtls, orderMovie;
    }

    public final List<JsonObject> movies = new ArrayList<>(), seasons = new ArrayList<>(), categories = new ArrayList<>(),
            genres = new ArrayList<>(), actors = new ArrayList<>(), collections = new ArrayList<>(),
            adZones = new ArrayList<>(), plans = new ArrayList<>();
    public final Map<String, JsonObject> pages = new LinkedHashMap<>();

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** sessions by access token and by refresh token; a refresh replaces the pair, so the old token is stale */
    public final Map<String, Session> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    /** the last OTP issued per user */
    public final Map<Long, String> otps = new HashMap<>();
    public final Map<Long, Set<Integer>> favourites = new HashMap<>();
    public final Map<Long, Playlist> playlists = new LinkedHashMap<>();
    public final Map<Long, Review> reviews = new LinkedHashMap<>();
    public final Map<Long, Play> plays = new LinkedHashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    /** uploaded profile photos by their path under the server */
    public final Map<String, byte[]> images = new HashMap<>();

    private final Map<Integer, JsonElement> seededRatings = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    AudioStore() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(AudioStore.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("audio seed.json unreadable", e);
        }
        fill(genres, seed, "genres");
        fill(categories, seed, "categories");
        fill(actors, seed, "actors");
        fill(movies, seed, "movies");
        fill(seasons, seed, "seasons");
        fill(collections, seed, "collections");
        fill(adZones, seed, "adZones");
        fill(plans, seed, "plans");
        seed.getAsJsonObject("pages").entrySet().forEach(e -> pages.put(e.getKey(), e.getValue().getAsJsonObject()));
        for (JsonObject g : genres) g.addProperty("genreName", g.get("name").getAsString());
        for (JsonObject m : movies) {
            m.addProperty("movieId", m.get("id").getAsInt());
            seededRatings.put(m.get("id").getAsInt(), m.get("avgRating"));
            m.addProperty("movieKey", "m" + m.get("id").getAsInt());
            String poster = "/images/movies/" + m.get("id").getAsInt();
            m.addProperty("moviePoster", poster + "-poster.jpg");
            m.addProperty("webMoviePoster", poster + "-wide.jpg");
            m.addProperty("webStreamingNow", poster + "-banner.jpg");
            m.addProperty("image", poster + "-thumb.jpg");
            m.add("movieActors", people(m.getAsJsonArray("movieActors")));
            m.add("movieCrew", people(m.getAsJsonArray("movieCrew")));
            JsonArray movieGenres = new JsonArray();
            for (JsonElement id : m.getAsJsonArray("movieGenres")) {
                JsonObject g = find(genres, "id", id.getAsInt()), mg = new JsonObject();
                mg.addProperty("genreId", id.getAsInt());
                mg.addProperty("movieGenreName", g.get("name").getAsString());
                movieGenres.add(mg);
            }
            m.add("movieGenres", movieGenres);
        }
        for (JsonObject s : seasons) {
            JsonArray episodes = s.getAsJsonArray("episodes");
            s.addProperty("title", s.get("name").getAsString());
            s.addProperty("noOfEpisodes", episodes.size());
            for (JsonElement e : episodes) {
                JsonObject ep = e.getAsJsonObject();
                ep.addProperty("seasonId", s.get("id").getAsInt());
                ep.addProperty("movieId", s.get("movieId").getAsInt());
                ep.addProperty("thumbnail", "/images/episodes/" + ep.get("id").getAsInt() + "-thumb.jpg");
                ep.addProperty("poster", "/images/episodes/" + ep.get("id").getAsInt() + "-poster.jpg");
            }
        }
    }

    private static void fill(List<JsonObject> into, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    /** Cast or crew entries: the actor under "actor", and the name under each of the names the app's screens read. */
    private JsonArray people(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject actor = find(actors, "actorId", id.getAsInt()), entry = new JsonObject(), actedBy = new JsonObject();
            String name = actor.get("actorName").getAsString();
            entry.addProperty("actorId", id.getAsInt());
            entry.add("actor", actor);
            entry.addProperty("actorName", name);
            entry.addProperty("name", name);
            entry.addProperty("crewName", name);
            actedBy.addProperty("name", name);
            entry.add("actedBy", actedBy);
            out.add(entry);
        }
        return out;
    }

    static JsonObject find(List<JsonObject> list, String key, long id) {
        for (JsonObject o : list) if (o.has(key) && o.get(key).getAsLong() == id) return o;
        return null;
    }

    long nextId() {
        return ++nextId;
    }

    String otp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** A Razorpay-style order id: "order_" and fourteen letters and digits. */
    String pgOrderId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder("order_");
        for (int i = 0; i < 14; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    Session newSession(long userId) {
        Session s = new Session(userId, token(), token());
        accessTokens.put(s.token, s);
        refreshTokens.put(s.refreshToken, s);
        return s;
    }

    void endSession(Session s) {
        accessTokens.remove(s.token);
        refreshTokens.remove(s.refreshToken);
    }

    /** The user a "Bearer <token>" header belongs to, or null for a missing, stale or unknown token. */
    User userFor(String authorization) {
        if (authorization == null) return null;
        Session s = accessTokens.get(authorization.replaceFirst("(?i)^Bearer\\s+", "").trim());
        return s == null ? null : users.get(s.userId);
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    static LocalDateTime parseTime(String s) {
        if (s == null) return null;
        try {
            return LocalDateTime.parse(s.trim(), TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The user's paid subscriptions whose booking has not ended, newest first. */
    List<Order> activeSubscriptions(long userId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values())
            if (o.userId == userId && "Subscription".equals(o.itemType) && running(o)) out.add(0, o);
        return out;
    }

    boolean running(Order o) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC), start = parseTime(o.bookingStartTime), end = parseTime(o.bookingEndTime);
        return "PAID".equals(o.paymentStatus) && start != null && end != null && !now.isBefore(start) && now.isBefore(end);
    }

    /** Paid for this user: a subscription movie with a running subscription, or a ticket movie with a running ticket. */
    boolean paid(long userId, JsonObject movie) {
        if (yes(movie, "svodEnabled") && !activeSubscriptions(userId).isEmpty()) return true;
        if (!yes(movie, "tvodEnabled")) return false;
        for (Order o : orders.values())
            if (o.userId == userId && "PayPerView".equals(o.itemType) && o.movieId == movie.get("id").getAsInt() && running(o)) return true;
        return false;
    }

    static boolean yes(JsonObject o, String key) {
        return o.has(key) && "Y".equals(o.get(key).getAsString());
    }

    Set<Integer> favouritesOf(long userId) {
        return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The movie's average rating over its reviews (the seeded rating until it has one). */
    void rate(int movieId) {
        int count = 0, sum = 0;
        for (Review r : reviews.values()) if (r.movieId == movieId) {
            count++;
            sum += r.rating;
        }
        JsonObject m = find(movies, "id", movieId);
        if (m != null) m.add("avgRating", count > 0 ? new JsonPrimitive(Math.round(10.0 * sum / count) / 10.0) : seededRatings.get(movieId));
    }

    /** Forgets a user and everything kept for them. */
    void deleteUser(long userId) {
        users.remove(userId);
        otps.remove(userId);
        favourites.remove(userId);
        accessTokens.values().removeIf(s -> s.userId == userId);
        refreshTokens.values().removeIf(s -> s.userId == userId);
        playlists.values().removeIf(p -> p.userId == userId);
        Set<Integer> rated = new LinkedHashSet<>();
        reviews.values().removeIf(r -> r.userId == userId && (rated.add(r.movieId) || true));
        rated.forEach(this::rate);
        plays.values().removeIf(p -> p.userId == userId);
        orders.values().removeIf(o -> o.userId == userId);
        images.keySet().removeIf(path -> path.startsWith("media/profile/" + userId + "/"));
    }
}
