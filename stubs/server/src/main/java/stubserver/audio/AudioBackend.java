/*
 * Stand-in for audio's backend (APIService under authentication/api/v1 and cholaottservice/api/v1): an
 * in-memory store seeded from a data file, doing the real work of each endpoint. It sends no SMS or mail:
 * it prints each OTP it issues ("OTP for <mobile or e-mail>: NNNNNN"). Requests outside "/public/" and the
 * sign-in calls need "Authorization: Bearer <token>"; a missing, stale or unknown token gets 401. Payment
 * state answers UNPAID; only a test may set an order PAID, through store(). Play answers the URL of a short
 * tone (WAV, written at start) that this server serves.
 */
package stubserver.audio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer;
import stubserver.StubServer.Request;
import stubserver.audio.AudioStore.Order;
import stubserver.audio.AudioStore.Play;
import stubserver.audio.AudioStore.Playlist;
import stubserver.audio.AudioStore.Review;
import stubserver.audio.AudioStore.Session;
import stubserver.audio.AudioStore.User;
import stubserver.gartavia.GartaviaMedia;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.GSON;

public final class AudioBackend implements StubServer.Backend {
    private static final String A = "authentication/api/v1/", C = "cholaottservice/api/v1/";
    private static volatile AudioStore last;
    private AudioStore store;
    private byte[] sample, segment;
    /** The live channel's playlist holds the last five segments of this length, numbered by the clock. */
    private static final int SEGMENT_SECONDS = 6;

    /** The store of the server started last, for tests (e.g. to set an order PAID); no route leads to it. */
    public static AudioStore store() {
        return last;
    }

    private interface Call {
        Object run(Request r, User user) throws Exception;
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    @Override
    public void register(StubServer server) {
        store = last = new AudioStore();
        sample = wav(3);
        segment = wav(SEGMENT_SECONDS);
        // sign-in and profile
        on(server, "POST", A + "users/loginOrRegisterUser", false, (r, u) -> loginOrRegister(body(r)));
        on(server, "POST", A + "users/login", false, (r, u) -> login(body(r)));
        on(server, "POST", A + "users/generatetoken", false, (r, u) -> generateToken(body(r)));
        on(server, "POST", A + "users/forgotpassword", false, (r, u) -> resendOtp(body(r)));
        on(server, "POST", A + "users/forgotpasswordbyphone", false, (r, u) -> resendOtp(body(r)));
        on(server, "POST", A + "updatefirstlogin/{userId}", true, (r, u) -> {
            updateProfile(own(r, u), body(r)).firstLogin = false;
            return ok("Profile completed");
        });
        on(server, "PUT", A + "userinfo/{userId}", true, (r, u) -> updateProfile(own(r, u), body(r)));
        on(server, "POST", A + "uploadprofileimage/{userId}", true, this::uploadImage);
        on(server, "GET", A + "myprofile", true, (r, u) -> u);
        on(server, "DELETE", A + "my/user", true, (r, u) -> {
            store.deleteUser(u.userId);
            return ok("Account deleted");
        });
        // catalogue
        on(server, "GET", C + "public/categories/search", false, (r, u) -> Query.page(new Query(r.param("q")).apply(store.categories), r));
        on(server, "GET", C + "getallgenres", true, (r, u) -> Query.page(store.genres, r));
        on(server, "GET", C + "public/searchactors", false, (r, u) -> Query.page(new Query(r.param("search")).apply(store.actors), r));
        on(server, "GET", C + "searchmovies", true, (r, u) -> Query.page(views(new Query(r.param("search")).apply(store.movies), u, r), r));
        on(server, "GET", C + "movies/{movieId}", true, (r, u) -> view(movieOrEpisode(r), u, r));
        on(server, "GET", C + "public/movies/related/search", false, this::related);
        on(server, "GET", C + "public/movies/moviesbytype", false, this::moviesByType);
        on(server, "GET", C + "movieseasonsbymovie/{movieId}", true, (r, u) -> {
            int movieId = movie(r).get("id").getAsInt();
            return Query.page(new Query("movieId:" + movieId + ",ordering+").apply(store.seasons), r);
        });
        on(server, "GET", C + "mcollections/getall", true, (r, u) -> Query.page(collections("active:Y,ordering+", u, r), r));
        on(server, "GET", C + "public/mcollections/advsearch", false, (r, u) -> Query.page(collections(r.param("q"), u, r), r));
        on(server, "GET", C + "moviecollections/bycollection/{id}", true, (r, u) -> {
            JsonObject c = AudioStore.find(store.collections, "id", number(r.param("id")));
            if (c == null) throw new Failure(404, "No such collection");
            return Query.page(views(moviesOf(c), u, r), r);
        });
        on(server, "GET", C + "public/adzones/search", false, (r, u) -> Query.page(new Query(r.param("q")).apply(store.adZones), r));
        on(server, "GET", C + "public/subsgroup/getall", false, (r, u) -> Query.page(store.plans, r));
        on(server, "GET", C + "public/pages/{page}", false, (r, u) -> {
            JsonObject page = store.pages.get(r.param("page"));
            if (page == null) throw new Failure(404, "No such page");
            return page;
        });
        // favourites
        on(server, "GET", C + "favourites/getmyfavourites", true, (r, u) -> {
            List<JsonObject> list = new ArrayList<>();
            for (int id : store.favouritesOf(u.userId)) list.add(0, AudioStore.find(store.movies, "id", id));
            return views(list, u, r);
        });
        on(server, "POST", C + "movie/{movieId}/favourites", true, (r, u) -> {
            store.favouritesOf(u.userId).add(movie(r).get("id").getAsInt());
            return ok("Added to favourites");
        });
        on(server, "DELETE", C + "movie/{movieId}/favourites/user/{userId}", true, (r, u) -> {
            store.favouritesOf(own(r, u).userId).remove(movie(r).get("id").getAsInt());
            return ok("Removed from favourites");
        });
        on(server, "DELETE", C + "my/favourites", true, (r, u) -> {
            store.favourites.remove(u.userId);
            return ok("Favourites cleared");
        });
        // playlists
        on(server, "POST", C + "playlists", true, this::createPlaylist);
        on(server, "GET", C + "playlists/advsearch", true, (r, u) -> {
            List<JsonObject> visible = new ArrayList<>();
            for (Playlist p : store.playlists.values()) if (p.userId == u.userId || "N".equals(p.isPrivate)) visible.add(playlistView(p, u, r));
            return Query.page(new Query(r.param("q")).apply(visible), r);
        });
        on(server, "DELETE", C + "playlists/{id}", true, (r, u) -> {
            store.playlists.remove(playlist(u, r.param("id")).id);
            return ok("Playlist deleted");
        });
        on(server, "POST", C + "movie/{movieId}/playlistentries", true, (r, u) -> {
            JsonObject b = body(r);
            Playlist p = playlist(u, text(b, "playlistId", "playListId", "id"));
            int movieId = movie(r).get("id").getAsInt();
            if (p.movieIds.contains(movieId)) return ok("Already in " + p.name);
            p.movieIds.add(movieId);
            return ok("Added to " + p.name);
        });
        on(server, "DELETE", C + "playlistentries/playlist/{playlistId}/movie/{movieId}", true, (r, u) -> {
            Playlist p = playlist(u, r.param("playlistId"));
            if (!p.movieIds.remove((Integer) (int) number(r.param("movieId")))) throw new Failure(404, "Not in this playlist");
            return ok("Removed from " + p.name);
        });
        // reviews
        on(server, "GET", C + "moviereviewsbymovie/{movieId}", true, (r, u) -> {
            int movieId = movie(r).get("id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (Review rv : store.reviews.values()) if (rv.movieId == movieId) list.add(0, reviewView(rv));
            return Query.page(list, r);
        });
        on(server, "POST", C + "movie/{movieId}/moviereviews", true, this::saveReview);
        on(server, "PUT", C + "moviereviews/{movieId}", true, this::updateReview);
        // playing, history
        on(server, "POST", C + "playmoview", true, this::play);
        on(server, "PUT", C + "movieplays/{moviePlayId}", true, this::seekTime);
        on(server, "GET", C + "getwatchlist", true, (r, u) -> {
            List<Play> mine = plays(u);
            mine.sort(Comparator.comparingLong((Play p) -> p.lastPlayedAt).reversed());
            Set<Integer> ids = new LinkedHashSet<>();
            mine.forEach(p -> ids.add(p.movieId));
            return Query.page(views(movies(ids), u, r), r);
        });
        on(server, "GET", C + "getmostplayedbyuser", true, (r, u) -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (Play p : plays(u)) counts.merge(p.movieId, p.playCount, Integer::sum);
            List<Integer> ids = new ArrayList<>(counts.keySet());
            ids.sort(Comparator.comparing(counts::get).reversed());
            return Query.page(views(movies(ids), u, r), r);
        });
        on(server, "DELETE", C + "my/movieplays", true, (r, u) -> {
            store.plays.values().removeIf(p -> p.userId == u.userId);
            return ok("History cleared");
        });
        // plans, orders, payments
        on(server, "GET", C + "activesubscription", true, (r, u) -> Query.page(store.activeSubscriptions(u.userId), r));
        on(server, "POST", C + "movie/{movieId}/orders", true, this::createOrder);
        on(server, "PUT", C + "orderpayment/{orderId}", true, (r, u) -> {
            Order o = order(r, u);
            o.transactionNo = text(body(r), "transactionNo", "pgPaymentId", "razorpayPaymentId", "paymentId");
            return o;
        });
        on(server, "GET", C + "orders/{orderId}", true, this::order);
        on(server, "GET", C + "getmovieorders", true, (r, u) -> {
            List<Order> mine = new ArrayList<>();
            for (Order o : store.orders.values()) if (o.userId == u.userId) mine.add(0, o);
            return Query.page(mine, r);
        });
        // files
        on(server, "GET", "media/{name}", false, (r, u) -> {
            if (!r.param("name").equals("sample.wav")) throw new Failure(404, "No such file");
            return new StubServer.Reply(200, sample, "audio/wav");
        });
        on(server, "GET", "media/profile/{userId}/{name}", false, (r, u) -> {
            byte[] image = store.images.get(r.path.substring(1));
            if (image == null) throw new Failure(404, "No such image");
            return new StubServer.Reply(200, image, image.length > 3 && image[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        });
        on(server, "GET", "images/{kind}/{name}", false, (r, u) -> new StubServer.Reply(200, GartaviaMedia.png(r.path), "image/png"));
        on(server, "GET", "channel/{name}", false, this::live);
    }

    private void on(StubServer server, String method, String path, boolean auth, Call call) {
        server.route(method, path, r -> {
            synchronized (store) {
                User user = store.userFor(r.header("Authorization"));
                if (auth && user == null) return error(401, "Missing, stale or unknown token");
                try {
                    return call.run(r, user);
                } catch (Failure f) {
                    return error(f.status, f.getMessage());
                }
            }
        });
    }

    private static StubServer.Reply error(int status, String message) {
        Map<String, Object> m = ok(message);
        m.put("status", status);
        return StubServer.Reply.json(status, m);
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("message", message);
        return m;
    }

    private static JsonObject body(Request r) {
        String text = r.bodyText().trim();
        try {
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(400, "Body is not a JSON object");
        }
    }

    /** The first of the keys that holds a value, as trimmed text; null when none does or it is blank. */
    private static String text(JsonObject b, String... keys) {
        for (String key : keys) {
            JsonElement e = b.get(key);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isBlank()) return e.getAsString().trim();
        }
        return null;
    }

    private static long number(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "Not a number: " + s);
        }
    }

    private static String digits(String s) {
        String d = s == null ? "" : s.replaceAll("[^0-9]", "");
        return d.isEmpty() ? null : d;
    }

    // ---- sign-in and profile

    private Map<String, Object> loginOrRegister(JsonObject b) {
        String email = text(b, "emailId", "email"), mobile = digits(text(b, "mobile", "mobileNumber"));
        String source = text(b, "loginSource"), countryCode = text(b, "countryCode", "phoneCode");
        boolean byEmail = email != null && (mobile == null || "email".equalsIgnoreCase(source));
        if (byEmail ? !validEmail(email) : mobile == null || mobile.length() < 6 || mobile.length() > 15)
            throw new Failure(400, byEmail ? "Enter a valid e-mail address" : "Enter a valid mobile number");
        User user = byEmail ? byEmail(email) : byMobile(mobile, countryCode);
        boolean isNew = user == null;
        if (isNew) {
            user = new User();
            user.userId = store.nextId();
            if (byEmail) user.emailId = email;
            else user.mobile = Long.parseLong(mobile);
            user.countryCode = countryCode;
            user.loginSource = source != null ? source : byEmail ? "Email" : "Mobile";
            user.createdOn = AudioStore.now();
            store.users.put(user.userId, user);
        }
        issueOtp(user, byEmail ? email : mobile);
        Map<String, Object> m = ok("OTP sent");
        m.put("userId", user.userId);
        m.put("isNewUser", isNew);
        m.put("firstLogin", user.firstLogin);
        return m;
    }

    private Map<String, Object> login(JsonObject b) {
        String username = text(b, "username", "userName", "emailId", "mobile"), otp = text(b, "otp", "password");
        if (username == null || otp == null) throw new Failure(400, "Username and OTP are required");
        User user = username.contains("@") ? byEmail(username) : byMobile(digits(username), text(b, "countryCode"));
        if (user == null) throw new Failure(404, "No account for " + username);
        if (!otp.equals(store.otps.get(user.userId))) throw new Failure(400, "Invalid OTP");
        store.otps.remove(user.userId);
        Session s = store.newSession(user.userId);
        Map<String, Object> m = ok("Logged in");
        m.put("token", s.token);
        m.put("refreshToken", s.refreshToken);
        m.put("userId", user.userId);
        m.put("firstLogin", user.firstLogin);
        m.put("profile", user);
        return m;
    }

    private Map<String, Object> generateToken(JsonObject b) {
        Session old = store.refreshTokens.get(String.valueOf(text(b, "refreshToken", "refresh_token", "token")));
        if (old == null || !store.users.containsKey(old.userId)) throw new Failure(401, "Unknown or used refresh token");
        store.endSession(old);
        Session s = store.newSession(old.userId);
        Map<String, Object> m = ok("Token refreshed");
        m.put("token", s.token);
        m.put("refreshToken", s.refreshToken);
        return m;
    }

    private Map<String, Object> resendOtp(JsonObject b) {
        String email = text(b, "emailId", "email"), mobile = digits(text(b, "mobile", "mobileNumber"));
        User user = email != null ? byEmail(email) : mobile != null ? byMobile(mobile, text(b, "countryCode")) : null;
        if (user == null) throw new Failure(404, "No account for " + (email != null ? email : mobile));
        issueOtp(user, email != null ? email : mobile);
        return ok("OTP sent");
    }

    private void issueOtp(User user, String to) {
        String otp = store.otp();
        store.otps.put(user.userId, otp);
        System.out.println("OTP for " + to + ": " + otp);
    }

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private User byEmail(String email) {
        for (User u : store.users.values()) if (email.equalsIgnoreCase(u.emailId)) return u;
        return null;
    }

    private User byMobile(String mobile, String countryCode) {
        String cc = digits(countryCode);
        for (User u : store.users.values())
            if (u.mobile != null && String.valueOf(u.mobile).equals(mobile) && (cc == null || u.countryCode == null || cc.equals(digits(u.countryCode))))
                return u;
        return null;
    }

    /** The signed-in user, when the path's {userId} names them. */
    private static User own(Request r, User u) {
        if (number(r.param("userId")) != u.userId) throw new Failure(403, "Not your account");
        return u;
    }

    private User updateProfile(User u, JsonObject b) {
        String email = text(b, "emailId", "email"), mobile = digits(text(b, "mobile", "mobileNumber"));
        if (email != null) {
            User other = byEmail(email);
            if (!validEmail(email)) throw new Failure(400, "Enter a valid e-mail address");
            if (other != null && other != u) throw new Failure(409, "E-mail address already in use");
            u.emailId = email;
        }
        if (mobile != null) {
            User other = byMobile(mobile, text(b, "countryCode"));
            if (mobile.length() < 6 || mobile.length() > 15) throw new Failure(400, "Enter a valid mobile number");
            if (other != null && other != u) throw new Failure(409, "Mobile number already in use");
            u.mobile = Long.parseLong(mobile);
        }
        if (text(b, "firstName") != null) u.firstName = text(b, "firstName");
        if (text(b, "lastName") != null) u.lastName = text(b, "lastName");
        if (text(b, "gender") != null) u.gender = text(b, "gender");
        if (text(b, "dob") != null) u.dob = text(b, "dob");
        if (text(b, "countryCode") != null) u.countryCode = text(b, "countryCode");
        return u;
    }

    private Object uploadImage(Request r, User u) {
        own(r, u);
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) throw new Failure(400, "The part \"file\" is missing");
        store.images.keySet().removeIf(path -> path.startsWith("media/profile/" + u.userId + "/"));
        String path = "media/profile/" + u.userId + "/" + store.nextId();
        store.images.put(path, file);
        u.userImagePath = "/" + path;
        return u;
    }

    // ---- catalogue

    private JsonObject movie(Request r) {
        JsonObject m = AudioStore.find(store.movies, "id", number(r.param("movieId")));
        if (m == null) throw new Failure(404, "No such movie");
        return m;
    }

    /** A movie, or an episode under its id as the series rail opens it: its series with the episode's id, name, text and pictures. */
    private JsonObject movieOrEpisode(Request r) {
        long id = number(r.param("movieId"));
        JsonObject e = episodeUnder(id);
        if (e == null) return movie(r);
        JsonObject v = seriesOf(e).deepCopy();
        v.addProperty("movieId", id);
        v.add("movieName", e.get("name"));
        v.add("movieDescription", e.get("description"));
        v.add("duration", e.get("duration"));
        v.add("moviePoster", e.get("poster"));
        v.add("webMoviePoster", e.get("thumbnail"));
        return v;
    }

    /** The episode that an id names when no movie has that id (the series rail opens episodes by their id), or null. */
    private JsonObject episodeUnder(long id) {
        return AudioStore.find(store.movies, "id", id) == null ? AudioStore.find(episodes(), "id", id) : null;
    }

    private JsonObject seriesOf(JsonObject episode) {
        return AudioStore.find(store.movies, "id", episode.get("movieId").getAsInt());
    }

    private List<JsonObject> movies(Iterable<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject m = AudioStore.find(store.movies, "id", id);
            if (m != null) out.add(m);
        }
        return out;
    }

    private static String base(Request r) {
        String host = r.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    /** A movie as this user sees it: paid or not, favourite or not, its promo files as full URLs. */
    private JsonObject view(JsonObject m, User u, Request r) {
        JsonObject v = m.deepCopy();
        int id = m.get("id").getAsInt();
        v.addProperty("paymentStatus", u != null && store.paid(u.userId, m) ? "PAID" : "UNPAID");
        v.addProperty("isFavourite", u != null && store.favouritesOf(u.userId).contains(id) ? "Y" : "N");
        for (String key : new String[]{"promoUrl", "teaserUrl", "trailorUrl"})
            if (v.has(key) && v.get(key).getAsString().startsWith("media/")) v.addProperty(key, base(r) + v.get(key).getAsString());
        return v;
    }

    private List<JsonObject> views(List<JsonObject> movies, User u, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : movies) out.add(view(m, u, r));
        return out;
    }

    private Object related(Request r, User u) {
        JsonObject m = AudioStore.find(store.movies, "id", number(r.param("id")));
        if (m == null) throw new Failure(404, "No such movie");
        List<JsonObject> out = new ArrayList<>();
        Set<String> genres = new LinkedHashSet<>();
        m.getAsJsonArray("movieGenres").forEach(g -> genres.add(g.getAsJsonObject().get("genreId").getAsString()));
        String q = "active:Y,androidEnabled:Y,movieGenresDSgenreIdLIST=" + String.join(";", genres) + ",releaseDate-";
        for (JsonObject o : new Query(q).apply(store.movies)) if (o != m) out.add(o);
        return Query.page(views(out, u, r), r);
    }

    private Object moviesByType(Request r, User u) {
        String type = r.param("movieType") == null ? "Series" : r.param("movieType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : new Query("active:Y,movieType:" + type).sortedBy(r.param("sort")).apply(store.movies)) {
            JsonObject v = view(m, u, r);
            JsonArray episodes = new JsonArray();
            for (JsonObject s : new Query("movieId:" + m.get("id").getAsInt() + ",ordering+").apply(store.seasons))
                episodes.addAll(s.getAsJsonArray("episodes"));
            v.add("episodes", episodes);
            out.add(v);
        }
        return Query.page(out, r);
    }

    private List<JsonObject> moviesOf(JsonObject collection) {
        List<Integer> ids = new ArrayList<>();
        collection.getAsJsonArray("movies").forEach(id -> ids.add(id.getAsInt()));
        return new Query("active:Y").apply(movies(ids));
    }

    /** Collections that pass the query, each with its active movies under "movie". */
    private List<JsonObject> collections(String q, User u, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : new Query(q).apply(store.collections)) {
            JsonObject v = c.deepCopy();
            v.remove("movies");
            v.add("movie", Query.array(views(moviesOf(c), u, r)));
            out.add(v);
        }
        return out;
    }

    // ---- playlists and reviews

    private Object createPlaylist(Request r, User u) {
        JsonObject b = body(r);
        String name = text(b, "name", "playlistName"), isPrivate = text(b, "isPrivate");
        if (name == null) throw new Failure(400, "Playlist name is required");
        if (isPrivate != null && !isPrivate.matches("[YN]")) throw new Failure(400, "isPrivate is Y or N");
        Playlist p = new Playlist();
        p.id = store.nextId();
        p.userId = u.userId;
        p.name = name;
        p.isPrivate = isPrivate == null ? "N" : isPrivate;
        p.createdOn = AudioStore.now();
        store.playlists.put(p.id, p);
        return playlistView(p, u, r);
    }

    private Playlist playlist(User u, String id) {
        Playlist p = store.playlists.get(number(id));
        if (p == null || p.userId != u.userId) throw new Failure(404, "No such playlist");
        return p;
    }

    private JsonObject playlistView(Playlist p, User u, Request r) {
        JsonObject v = GSON.toJsonTree(p).getAsJsonObject();
        v.add("movie", Query.array(views(movies(p.movieIds), u, r)));
        return v;
    }

    private static int rating(JsonObject b) {
        String text = text(b, "rating");
        int rating;
        try {
            rating = text == null ? 0 : (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) throw new Failure(400, "Rating is 1 to 5");
        return rating;
    }

    private Object saveReview(Request r, User u) {
        int movieId = movie(r).get("id").getAsInt();
        JsonObject b = body(r);
        int rating = rating(b);
        Review rv = null;
        for (Review x : store.reviews.values()) if (x.userId == u.userId && x.movieId == movieId) rv = x;
        if (rv == null) {
            rv = new Review();
            rv.id = store.nextId();
            rv.userId = u.userId;
            rv.movieId = movieId;
            rv.createdOn = AudioStore.now();
            store.reviews.put(rv.id, rv);
        }
        rv.rating = rating;
        rv.reviewComments = text(b, "reviewComments", "comments", "review");
        rv.updatedOn = AudioStore.now();
        store.rate(movieId);
        Map<String, Object> m = ok("Review saved");
        m.put("id", rv.id);
        return m;
    }

    /** The path holds the review's id; a movie id finds the user's review of that movie. */
    private Object updateReview(Request r, User u) {
        long id = number(r.param("movieId"));
        Review rv = store.reviews.get(id);
        if (rv == null || rv.userId != u.userId) {
            rv = null;
            for (Review x : store.reviews.values()) if (x.userId == u.userId && x.movieId == id) rv = x;
        }
        if (rv == null) throw new Failure(404, "No such review");
        JsonObject b = body(r);
        if (text(b, "rating") != null) rv.rating = rating(b);
        if (text(b, "reviewComments", "comments", "review") != null) rv.reviewComments = text(b, "reviewComments", "comments", "review");
        rv.updatedOn = AudioStore.now();
        store.rate(rv.movieId);
        return ok("Review updated");
    }

    private JsonObject reviewView(Review rv) {
        JsonObject v = GSON.toJsonTree(rv).getAsJsonObject(), user = new JsonObject();
        User author = store.users.get(rv.userId);
        user.addProperty("userId", rv.userId);
        user.addProperty("firstName", author.firstName);
        user.addProperty("lastName", author.lastName);
        user.addProperty("userImageName", author.userImagePath);
        v.add("user", user);
        return v;
    }

    // ---- playing

    private List<Play> plays(User u) {
        List<Play> out = new ArrayList<>();
        for (Play p : store.plays.values()) if (p.userId == u.userId) out.add(p);
        return out;
    }

    private Object play(Request r, User u) {
        JsonObject b = body(r);
        long id = number(text(b, "movieId"));
        JsonObject m = AudioStore.find(store.movies, "id", id), e = episodeUnder(id);
        int seasonId = (int) number(text(b, "seasonId")), episodeId = (int) number(text(b, "episodeId"));
        if (e != null) { // an episode under its id, as its details are served: that episode of its series
            m = seriesOf(e);
            seasonId = e.get("seasonId").getAsInt();
            episodeId = (int) id;
        }
        if (m == null) throw new Failure(404, "No such movie");
        int movieId = m.get("id").getAsInt();
        JsonObject season = seasonId == 0 ? null : AudioStore.find(store.seasons, "id", seasonId);
        if (seasonId != 0 && (season == null || season.get("movieId").getAsInt() != movieId)) throw new Failure(404, "No such season");
        if (episodeId != 0 && new Query("id:" + episodeId + ",movieId:" + movieId + (seasonId == 0 ? "" : ",seasonId:" + seasonId))
                .apply(episodes()).isEmpty()) throw new Failure(404, "No such episode");
        if (!AudioStore.yes(m, "fvodEnabled") && !store.paid(u.userId, m)) throw new Failure(403, "Subscribe or buy a ticket to play this title");
        Play play = null;
        for (Play p : plays(u)) if (p.movieId == movieId && p.seasonId == seasonId && p.episodeId == episodeId) play = p;
        if (play == null) {
            play = new Play();
            play.moviePlayId = store.nextId();
            play.userId = u.userId;
            play.movieId = movieId;
            play.seasonId = seasonId;
            play.episodeId = episodeId;
            store.plays.put(play.moviePlayId, play);
        }
        play.playCount++;
        play.lastPlayedAt = System.nanoTime();
        play.lastPlayedOn = AudioStore.now();
        m.addProperty("movieViews", m.get("movieViews").getAsLong() + 1);
        JsonObject v = GSON.toJsonTree(play).getAsJsonObject();
        v.addProperty("url", base(r) + "media/sample.wav");
        return v;
    }

    private List<JsonObject> episodes() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.seasons) s.getAsJsonArray("episodes").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private Object seekTime(Request r, User u) {
        Play p = store.plays.get(number(r.param("moviePlayId")));
        if (p == null || p.userId != u.userId) throw new Failure(404, "No such play");
        JsonObject b = body(r);
        String stop = digits(text(b, "stop_point")), duration = digits(text(b, "duration"));
        if (stop != null) p.seekTime = Long.parseLong(stop);
        if (duration != null) p.duration = Long.parseLong(duration);
        p.lastPlayedAt = System.nanoTime();
        p.lastPlayedOn = AudioStore.now();
        return p;
    }

    /** The live channel: a playlist of the latest segments, each a tone that this server makes. */
    private Object live(Request r, User u) {
        if (r.param("name").matches("segment-\\d+\\.wav")) return new StubServer.Reply(200, segment, "audio/wav");
        if (!r.param("name").equals("playlist.m3u8")) throw new Failure(404, "No such file");
        long last = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:" + (last - 4) + "\n");
        for (long n = last - 4; n <= last; n++) m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nsegment-").append(n).append(".wav\n");
        return new StubServer.Reply(200, m3u8.toString().getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
    }

    // ---- orders

    private Object createOrder(Request r, User u) {
        JsonObject b = body(r), movie = AudioStore.find(store.movies, "id", number(r.param("movieId")));
        Order o = new Order();
        LocalDateTime start = LocalDateTime.now(ZoneOffset.UTC), end;
        double price;
        if ("PayPerView".equalsIgnoreCase(text(b, "paymentStatus"))) {
            if (movie == null) throw new Failure(404, "No such movie");
            if (!AudioStore.yes(movie, "tvodEnabled") || !movie.has("ticketRate")) throw new Failure(400, "This title is not sold by ticket");
            price = movie.get("ticketRate").getAsDouble();
            end = start.plusHours(24);
            o.itemType = "PayPerView";
            o.subsDtls = new JsonObject();
            o.subsDtls.addProperty("name", "Pay per view");
        } else {
            JsonObject sub = null;
            for (JsonObject plan : store.plans)
                for (JsonElement s : plan.getAsJsonArray("subscriptions"))
                    if (s.getAsJsonObject().get("id").getAsLong() == number(text(b, "subscriptionDetailId"))) sub = s.getAsJsonObject();
            if (sub == null) throw new Failure(404, "No such plan");
            price = sub.get("subValue").getAsDouble();
            int n = sub.get("subDuration").getAsInt();
            String uom = sub.get("uom").getAsString();
            end = uom.equals("Years") ? start.plusYears(n) : uom.equals("Months") ? start.plusMonths(n) : start.plusHours(24);
            o.itemType = "Subscription";
            o.subscriptionId = sub.get("id").getAsInt();
            o.subsDtls = sub.deepCopy();
        }
        o.movieOrderId = store.nextId();
        o.userId = u.userId;
        o.pgOrderId = store.pgOrderId();
        o.orderNo = "ORD" + o.movieOrderId;
        o.orderDate = AudioStore.now();
        o.bookingStartTime = start.format(AudioStore.TIME);
        o.bookingEndTime = end.format(AudioStore.TIME);
        o.subTotal = price;
        o.gst = Math.round(price * 18) / 100.0;
        o.totalPrice = o.totalRoundedValue = Math.round((price + o.gst) * 100) / 100.0;
        o.currency = "INR";
        o.paymentMode = text(b, "paymentMode");
        if (movie != null) {
            o.movieId = movie.get("id").getAsInt();
            o.orderMovie = new JsonObject();
            o.orderMovie.addProperty("movieId", o.movieId);
            o.orderMovie.addProperty("movieName", movie.get("movieName").getAsString());
        }
        store.orders.put(o.movieOrderId, o);
        return o;
    }

    private Order order(Request r, User u) {
        Order o = store.orders.get(number(r.param("orderId")));
        if (o == null || o.userId != u.userId) throw new Failure(404, "No such order");
        return o;
    }

    /** A mono 16-bit 8 kHz WAV of a 440 Hz tone, the file every play answers with. */
    private static byte[] wav(int seconds) {
        int rate = 8000, n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (6000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return b.array();
    }
}
