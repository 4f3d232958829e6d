/*
 * Stand-in for the data behind blacksheepvalue's backend: the catalogue seeded from seed.json (categories,
 * videos, a web series with seasons and episodes, live items, podcasts, plans) and, in memory, what the
 * users do (accounts, sessions, OTPs, favourites, playlists, history, comments, likes, notifications,
 * orders). Payment state answers unpaid: no route marks an order paid; only test code may, through
 * current().payOrder(...) or current().setPaid(...).
 */
package stubserver.gartavia;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

public final class GartaviaStore {
    public static final class Category { public int id, parent, is_web_series; public String title, slug; }
    public static final class Genre { public int id; public String name, slug; }
    public static final class Cast { public String name, description; }
    public static final class Video {
        public int id, genre, series, season, episode, is_premium, is_live, upcoming_hours, recommended, likes, view_limit, viewers, skip_intro;
        public int comment_toggle = 1;
        public double price;
        public int[] categories = {};
        public String title, slug, description, stream_id, created_at;
        public List<Cast> cast = new ArrayList<>();
        public List<String> subtitles = new ArrayList<>();
    }
    public static final class Season { public int id; public String title; }
    public static final class Series { public int id, category, genre; public String title, slug, description, starring; public List<Season> seasons; }
    public static final class Channel { public int id, viewers; public String title, slug, description, stream_id; }
    public static final class Podcast { public int id; public String title, album, artist; }
    public static final class PodcastCategory { public int id; public String title, slug; public List<Podcast> podcasts; }
    public static final class Plan { public int id, amount, days; public String name, slug, currency, type; public List<String> description; }
    public static final class AdminPlaylist { public int id; public String name, slug; public List<Integer> videos; }
    public static final class Place { public int id; public String name; public List<Place> states, cities; }
    public static final class SeedNotification { public String type, content; public int video; }

    /** The data file's shape. */
    public static final class Seed {
        public List<Category> categories;
        public List<Genre> genres;
        public List<Video> videos;
        public List<Series> webseries;
        public Channel livetv;
        public Map<String, String> radio;
        public List<PodcastCategory> podcasts;
        public List<Plan> plans;
        public List<Integer> banners, short_stories;
        public List<AdminPlaylist> playlists;
        public List<Map<String, Object>> promotional_ads;
        public List<SeedNotification> notifications;
        public Map<String, List<String>> feedback;
        public List<Place> countries;
    }

    public static final class Device { public String id, name, os, type, ip, updatedAt, revokeMessage; }
    public static final class Notification { public int id, videoId, fromUser; public String type, content, createdAt, readAt; }
    public static final class Purchase { public String transactionId; public int videoId, views; }
    public static final class Card { public int id, month, year; public String name, last4, type; }
    public static final class User {
        public int id, vip;
        public String name = "", email = "", phone = "", countryCode = "", iso = "", password = "", dob = "", country = "", state = "", city = "";
        public String picture = "", deviceToken = "", createdAt;
        public byte[] pictureBytes;
        public Plan plan;
        public long planEnd;
        public final Map<String, String> settings = new LinkedHashMap<>(Map.of("new_video", "1", "reply_comment", "1", "auto_play", "1", "is_subscribed", "1"));
        public final Set<Integer> favourites = new LinkedHashSet<>(), followed = new LinkedHashSet<>();
        public final Map<Integer, Integer> likes = new LinkedHashMap<>(), positions = new LinkedHashMap<>();
        public final List<Integer> history = new ArrayList<>();
        public final Map<String, Device> devices = new LinkedHashMap<>();
        public final List<Notification> notifications = new ArrayList<>();
        public final Map<Integer, Purchase> purchases = new LinkedHashMap<>();
        public final List<Card> cards = new ArrayList<>();

        public boolean subscribed() {
            return plan != null && planEnd > System.currentTimeMillis();
        }
    }
    public static final class Session { public String token, deviceId; public int userId; }
    public static final class Otp { public String code; public final Map<String, String> fields = new LinkedHashMap<>(); }
    public static final class UserPlaylist { public String id, name, slug, createdAt; public int userId; public final List<Integer> videos = new ArrayList<>(); }
    public static final class Comment { public String id, text, createdAt, parentId; public int videoId, userId; public boolean question; }
    public static final class Order {
        public String id, receipt, currency, status = "Created", paymentId, createdAt, updatedAt;
        public int number, userId, amount, planId, videoId;
        public boolean paid;
    }

    private static volatile GartaviaStore current;

    public final Seed seed;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<String, Otp> otps = new LinkedHashMap<>();
    public final Map<String, UserPlaylist> playlists = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Integer> liveViewers = new LinkedHashMap<>();
    public final Set<String> liveWatchers = new LinkedHashSet<>();
    public final List<Map<String, String>> feedback = new ArrayList<>(), contacts = new ArrayList<>(), adViews = new ArrayList<>();
    private int nextId = 1000;

    GartaviaStore() {
        seed = StubServer.GSON.fromJson(new InputStreamReader(
                GartaviaStore.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (Video v : seed.videos) {
            if (v.slug == null) v.slug = v.title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
            if (v.stream_id != null) liveViewers.put(v.stream_id, v.viewers);
        }
        liveViewers.put(seed.livetv.stream_id, seed.livetv.viewers);
        current = this;
    }

    /** The store of the server started last; test code uses it to set payment state. */
    public static GartaviaStore current() {
        return current;
    }

    /** Test code only: the payment gateway captured this order's payment. */
    public synchronized void payOrder(String orderId) {
        orders.get(orderId).paid = true;
    }

    /** Test code only: the user paid for the plan; the subscription starts now. */
    public synchronized Order setPaid(int userId, int planId) {
        Plan plan = plan(planId);
        Order order = newOrder(userId, plan.amount * 100, plan.currency);
        order.paid = true;
        activate(users.get(userId), order, plan);
        return order;
    }

    synchronized int nextId() {
        return ++nextId;
    }

    Order newOrder(int userId, int amount, String currency) {
        Order o = new Order();
        int n = nextId();
        o.number = n;
        o.id = "order_" + Integer.toString(n, 36) + Long.toString(System.nanoTime() % 100000, 36);
        o.receipt = "rcpt_" + n;
        o.userId = userId;
        o.amount = amount;
        o.currency = currency;
        o.createdAt = o.updatedAt = now();
        orders.put(o.id, o);
        return o;
    }

    void activate(User u, Order order, Plan plan) {
        long start = Math.max(System.currentTimeMillis(), u.subscribed() ? u.planEnd : 0);
        u.plan = plan;
        u.planEnd = start + plan.days * 86_400_000L;
        order.planId = plan.id;
        order.status = "Paid";
        order.updatedAt = now();
        notify(u, "subscription", "Your " + plan.name + " plan is active.", 0, 0);
    }

    void notify(User u, String type, String content, int videoId, int fromUser) {
        Notification n = new Notification();
        n.id = nextId();
        n.type = type;
        n.content = content;
        n.videoId = videoId;
        n.fromUser = fromUser;
        n.createdAt = now();
        u.notifications.add(0, n);
    }

    User newUser() {
        User u = new User();
        u.id = nextId();
        u.createdAt = now();
        users.put(u.id, u);
        for (SeedNotification n : seed.notifications) notify(u, n.type, n.content, n.video, 0);
        return u;
    }

    Video video(int id) {
        for (Video v : seed.videos) if (v.id == id) return v;
        return null;
    }

    Video video(String idOrSlug) {
        for (Video v : seed.videos) if (String.valueOf(v.id).equals(idOrSlug) || v.slug.equals(idOrSlug)) return v;
        return null;
    }

    Series series(String idOrSlug) {
        for (Series s : seed.webseries) if (String.valueOf(s.id).equals(idOrSlug) || s.slug.equals(idOrSlug)) return s;
        return null;
    }

    Category category(String idOrSlug) {
        for (Category c : seed.categories)
            if (String.valueOf(c.id).equals(idOrSlug) || c.slug.equals(idOrSlug) || c.title.equalsIgnoreCase(idOrSlug)) return c;
        return null;
    }

    Genre genre(int id) {
        for (Genre g : seed.genres) if (g.id == id) return g;
        return null;
    }

    Plan plan(int id) {
        for (Plan p : seed.plans) if (p.id == id) return p;
        return null;
    }

    AdminPlaylist adminPlaylist(String idOrSlug) {
        for (AdminPlaylist p : seed.playlists) if (String.valueOf(p.id).equals(idOrSlug) || p.slug.equals(idOrSlug)) return p;
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The form the transaction, purchase and device lists show dates in. */
    static String listDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(date));
        } catch (java.text.ParseException e) {
            return date;
        }
    }
}
