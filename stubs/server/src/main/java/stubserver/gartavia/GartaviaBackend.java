/*
 * Stand-in for blacksheepvalue's backend (VplayServices at api.base.url, and the viewer-count server of
 * ILiveCountService at live.count.base.url): an in-memory store seeded from a data file, doing the real
 * work of each endpoint. Replies use the app's UserResponse envelope {error, message, status, statusCode,
 * response}; errors come with a non-2xx code and the same envelope (401 when the bearer token is unknown).
 * Playback URLs point at media this server generates (GartaviaMedia).
 */
package stubserver.gartavia;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.gartavia.GartaviaStore.AdminPlaylist;
import stubserver.gartavia.GartaviaStore.Category;
import stubserver.gartavia.GartaviaStore.Comment;
import stubserver.gartavia.GartaviaStore.Device;
import stubserver.gartavia.GartaviaStore.Genre;
import stubserver.gartavia.GartaviaStore.Notification;
import stubserver.gartavia.GartaviaStore.Order;
import stubserver.gartavia.GartaviaStore.Otp;
import stubserver.gartavia.GartaviaStore.Plan;
import stubserver.gartavia.GartaviaStore.Podcast;
import stubserver.gartavia.GartaviaStore.PodcastCategory;
import stubserver.gartavia.GartaviaStore.Purchase;
import stubserver.gartavia.GartaviaStore.Season;
import stubserver.gartavia.GartaviaStore.Series;
import stubserver.gartavia.GartaviaStore.Session;
import stubserver.gartavia.GartaviaStore.User;
import stubserver.gartavia.GartaviaStore.UserPlaylist;
import stubserver.gartavia.GartaviaStore.Video;

/**
 * Handles the app's endpoint paths against an in-memory store that register builds fresh, so
 * everything a client changes lasts only while the server runs. Each route goes through on, which
 * takes a lock on the store so requests run one at a time, and turns a thrown Fail into an error
 * reply with its code. Handlers that need a caller call user or requireUser, which look up the
 * bearer token and check it against the X-USER-ID header. Video lists pass through item for each
 * video's JSON and page for slices of ten. Sign-in keeps the fields of each OTP request under the
 * phone's digits, or else the lower-cased e-mail, until verifyOtp finds a user by phone or e-mail,
 * or creates one, and opens a session. A subscription or a video purchase takes an order from
 * createOrder whose paid flag is set, and its amount in the smallest currency unit must equal the
 * plan's amount or the video's price times 100.
 */
public final class GartaviaBackend implements StubServer.Backend {
    private static final int PER_PAGE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private GartaviaStore store;

    /** A refused request: sent as the envelope with this HTTP code. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Handler {
        Object handle(Request r) throws Exception;
    }

    @Override
    public void register(StubServer server) {
        store = new GartaviaStore();
        // accounts and sign-in
        on(server, "POST", "userlogin/api/v3/auth/registerLoginOtp", this::issueOtp);
        on(server, "POST", "userlogin/api/v2/auth/registerLoginOtp", this::issueOtp);
        on(server, "POST", "users/api/v2/auth/resend_otp", this::issueOtp);
        on(server, "POST", "userlogin/api/v2/auth/verifyotploginupdate", this::verifyOtp);
        on(server, "POST", "userlogin/api/v2/auth/login", this::login);
        on(server, "POST", "users/api/v2/auth/register", this::register);
        on(server, "POST", "users/api/v2/auth/registerprofile", r -> issueOtp(r, requireUser(r)));
        on(server, "POST", "users/api/v2/auth/verifyotpprofileupdate", this::verifyPhoneChange);
        on(server, "POST", "users/api/v2/auth/forgotpassword", this::forgotPassword);
        on(server, "PUT", "users/api/v2/auth/change", this::changePassword);
        on(server, "POST", "users/api/v2/auth/device_token", this::deviceToken);
        on(server, "POST", "users/api/v2/customer-device-list", this::devices);
        on(server, "POST", "users/api/v2/auth/revoke_device", this::revokeDevice);
        on(server, "GET", "users/api/v2/customer-delete", this::deleteAccount);
        on(server, "GET", "users/api/v2/profile", this::profile);
        on(server, "POST", "users/api/v2/customerProfile", this::updateProfile);
        on(server, "POST", "medias/api/v2/countries", r -> places(store.seed.countries, false));
        on(server, "POST", "medias/api/v2/states", r -> places(children(store.seed.countries, r.param("country"), true), false));
        on(server, "POST", "users/api/v2/cities", r -> places(children(store.seed.countries, r.param("state_id"), false), true));
        // home
        on(server, "GET", "mediahome/api/v3/home_page_banner", this::banner);
        on(server, "GET", "mediahome/api/v3/home_new_videos", r -> ok("", map("new", rail(r, "new", "New Videos", "new", 1))));
        on(server, "GET", "mediahome/api/v2/recommend_for_you", r -> ok("", map("recommend", rail(r, "recommend", "Recommended For You", "recommend", 1))));
        on(server, "GET", "medias/api/v2/continue_watching", this::continueWatching);
        on(server, "GET", "medias/api/v2/shortstories/all", this::shortStories);
        on(server, "POST", "medias/api/v2/promotional-ads", this::promotionalAds);
        on(server, "GET", "mediahome/api/v3/home_page_playlist", this::homePlaylists);
        on(server, "GET", "medias/api/v2/home_page", this::homePage);
        on(server, "GET", "medias/api/v2/home_more", r -> map("statusCode", 200, "status", "success", "message", "",
                "response", rail(r, r.param("type"), null, r.param("slug"), intParam(r, "page", 1))));
        on(server, "POST", "medias/api/v2/videosRelatedTrending", this::relatedTrending);
        on(server, "GET", "useractions/api/v2/playlists/video-playlists/{video_id}", this::adminPlaylistVideos);
        on(server, "POST", "useractions/api/v2/playlists", r -> follow(r, true));
        on(server, "PUT", "useractions/api/v2/playlists", r -> follow(r, false));
        on(server, "GET", "medias/api/v2/getLivevideos", this::liveVideos);
        // categories
        on(server, "GET", "medias/api/v4/home_category_all_videos", this::categoryAll);
        on(server, "GET", "medias/api/v4/home_category_genres_videos", this::categoryGenres);
        on(server, "GET", "medias/api/v3/home_category_new_videos", r -> categorySection(r, "new"));
        on(server, "GET", "medias/api/v3/home_category_popular_videos", r -> categorySection(r, "popular"));
        on(server, "GET", "medias/api/v2/more_category_videos", this::moreCategoryVideos);
        on(server, "GET", "medias/api/v2/category_list", this::categoryList);
        // detail page and playback
        on(server, "GET", "mediadetail/api/v3/videos/{video_id}/{slug}", r -> ok("", detail(video(r), user(r), r)));
        on(server, "GET", "medias/api/v3/watchvideo/{video_id}", this::watch);
        on(server, "GET", "mediaseries/api/v3/watchvideo/series/{video_id}", this::watch);
        on(server, "POST", "mediadetail/api/v3/videos/related-videos/{video_id}", r -> ok("", map("related", related(video(r), r, 1))));
        on(server, "POST", "mediadetail/api/v3/videos/comments/{video_id}", r -> ok("", map("comments", comments(video(r).id, null, false, 1, r))));
        on(server, "POST", "mediadetail/api/v3/videos/continue-watching/{video_id}", r -> ok("", map("continue_watching_detail", position(video(r), user(r)))));
        on(server, "POST", "mediadetail/api/v3/videos/payment-info/{video_id}", r -> ok("", map("payment_info", paymentInfo(video(r), user(r)))));
        on(server, "POST", "mediadetail/api/v3/videos/seasons/{video_id}", this::seasons);
        on(server, "GET", "medias/api/v2/season_videos/{slug}/{season}", this::seasonVideos);
        on(server, "GET", "medias/api/v2/video/cast/{videoId}", this::cast);
        on(server, "POST", "medias/api/v2/video/watermark", this::watermark);
        on(server, "POST", "medias/api/v2/ads_view_stored", this::adView);
        on(server, "POST", "medias/api/v2/tvod_view_count", this::tvodViewCount);
        on(server, "GET", "medias/api/v2/can-download-video", r -> ok("", map("can_download", requireUser(r).subscribed())));
        on(server, "GET", "title", r -> ok("", map("title", map("title", String.valueOf(System.currentTimeMillis() / 1000),
                "time", System.currentTimeMillis()), "server_time", GartaviaStore.now())));
        // Nothing about the heart beat is kept here: the reply only echoes isPlaying, which is 0
        // when the field is missing or not a number.
        on(server, "POST", "medias/api/v2/heart-beat", r -> ok("Heart beat stored", map("isPlaying", intParam(r, "isPlaying", 0))));
        on(server, "POST", "medias/api/v2/stop-heart-beat", r -> ok("Heart beat stopped", map("isPlaying", 0)));
        on(server, "POST", "analytics/api/v2/videoanalytics", this::analytics);
        on(server, "POST", "medias/api/v2/clear_recent_view", this::clearHistory);
        on(server, "POST", "useractions/api/v2/like", r -> like(r, 1));
        on(server, "POST", "useractions/api/v2/dislike", r -> like(r, -1));
        on(server, "POST", "useractions/api/v2/videoComments", this::storeComment);
        on(server, "GET", "useractions/api/v2/getvideoComments", r -> ok("", map("comments",
                comments(intParam(r, "video_id", 0), null, false, intParam(r, "page", 1), r))));
        on(server, "GET", "useractions/api/v2/replyComments/{comment_id}", this::replies);
        on(server, "DELETE", "useractions/api/v2/videoComments/{commentId}", this::deleteComment);
        on(server, "POST", "videoQuestions", this::questions);
        // favourites and playlists
        on(server, "POST", "useractions/api/v2/favourite", r -> favourite(r, true));
        on(server, "PUT", "useractions/api/v2/favourite", r -> favourite(r, false));
        on(server, "GET", "useractions/api/v2/favourite", this::favourites);
        on(server, "GET", "useractions/api/v2/create_playlist", this::myPlaylists);
        on(server, "POST", "useractions/api/v2/create_playlist", this::savePlaylist);
        on(server, "DELETE", "useractions/api/v2/create_playlist", this::deletePlaylist);
        on(server, "GET", "useractions/api/v2/create_playlist_videos", this::playlistVideos);
        on(server, "DELETE", "useractions/api/v2/create_playlist_videos", this::removePlaylistVideo);
        // live, radio and podcasts
        on(server, "GET", "medialive/api/v3/livevideos", this::liveVideos);
        on(server, "GET", "medialive/api/v3/upcomming_live", this::liveVideos);
        on(server, "GET", "medias/api/v2/live_more_videos", this::liveVideos);
        on(server, "GET", "medialive/api/v3/live_banner_videos", r -> ok("", map("banner", page(items(live(v -> v.is_live == 1), r), 1, "Live", "banner", "live"))));
        on(server, "GET", "medialive/api/v2/livetv", this::liveTv);
        on(server, "GET", "medias/api/v2/liveradio", this::liveRadio);
        on(server, "GET", "medias/api/v3/podcast-list", this::podcasts);
        on(server, "GET", "rest/v2/broadcasts/{stream_id}/broadcast-statistics", this::viewerCount);
        on(server, "GET", "medias/api/v2/podcast-detail-list", r -> podcastCategory(r, "subcategories"));
        on(server, "GET", "medias/api/v2/podcast-detail-view", r -> podcastCategory(r, "podcastDetails"));
        on(server, "GET", "medias/api/v2/audio/{slug}", this::podcastDetails);
        // web series
        on(server, "GET", "mediaseries/api/v3/childWebseries/{category}/genre", this::webSeriesCategory);
        on(server, "GET", "medias/api/v2/more_child_webseries", this::moreWebSeries);
        on(server, "GET", "mediaseries/api/v3/webseries/{id}", r -> ok("", map("webseries_info", map("webseries_detail", seriesItem(series(r), r)))));
        on(server, "GET", "mediaseries/api/v3/series-season/{id}", r -> ok("", map("seasons", seasonsOf(episodes(series(r), 0).get(0), r).get("seasons"))));
        on(server, "GET", "mediaseries/api/v3/series-related/{id}", r -> ok("", map("related", page(items(episodes(series(r), series(r).seasons.get(0).id), r), 1, "Episodes", "related", series(r).slug))));
        on(server, "GET", "medias/api/v2/webseason_videos/{slug}/{season}", this::seasonVideos);
        // search
        on(server, "GET", "search/elastic/search", this::search);
        on(server, "POST", "search/elastic/search/audio", this::searchAudio);
        // notifications
        on(server, "GET", "notifications/api/v2/notifications", this::notifications);
        on(server, "GET", "notifications/api/v2/notification/read/{id}", r -> readNotification(r, r.param("id")));
        on(server, "POST", "notifications/api/v2/notification/isRead", r -> readNotification(r, r.param("id")));
        on(server, "GET", "notifications/api/v2/notification/remove/{id}", this::removeNotification);
        on(server, "GET", "notifications/api/v2/notification/remove_all", this::clearNotifications);
        on(server, "POST", "notifications/api/v2/notification/settings", this::notificationSettings);
        // subscriptions, orders, purchases, cards
        on(server, "GET", "payments/api/v2/subscriptions", this::subscriptions);
        on(server, "POST", "payments/api/v2/subscriptions/razorpay/order_id", this::createOrder);
        on(server, "POST", "payments/api/v2/subscription/status", this::orderStatus);
        on(server, "POST", "payments/api/v2/subscription/add", this::subscribe);
        on(server, "DELETE", "payments/api/v2/unsubscription", this::unsubscribe);
        on(server, "POST", "payments/api/v2/purchase_video/payment", this::purchaseVideo);
        on(server, "POST", "payments/api/v2/purchase_videos/records", r -> records(r, true));
        on(server, "POST", "payments/api/v2/transactions/records", r -> records(r, false));
        on(server, "GET", "payments/api/v2/cards", r -> ok("", map("cards", cards(requireUser(r)))));
        on(server, "POST", "payments/api/v2/cards", this::addCard);
        on(server, "DELETE", "payments/api/v2/cards", this::deleteCard);
        // feedback and contact
        on(server, "GET", "common/api/v2/feedback_issue_type", r -> ok("", store.seed.feedback));
        on(server, "POST", "common/api/v2/staticContent/feedback", r -> stored(store.feedback, r, "Thank you for your feedback."));
        on(server, "POST", "common/api/v2/staticContent/contactus", r -> stored(store.contacts, r, "Thank you for contacting us."));
        on(server, "GET", "gartavia/media/{name}", r -> GartaviaMedia.serve(r.param("name"), store));
    }

    /** Registers a route; requests run one at a time against the store, and a Fail becomes its error reply. */
    private void on(StubServer server, String method, String path, Handler handler) {
        server.route(method, path, r -> {
            synchronized (store) {
                try {
                    Object result = handler.handle(r);
                    return result instanceof Reply ? result : Reply.json(200, result);
                } catch (Fail f) {
                    return Reply.json(f.code, envelope(f.code, f.getMessage(), null));
                }
            }
        });
    }

    // ---------------------------------------------------------------- envelope, paging, session

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static Map<String, Object> envelope(int code, String message, Object response) {
        return map("error", code >= 400, "message", message, "status", code >= 400 ? "error" : "success",
                "statusCode", code, "response", response);
    }

    private static Map<String, Object> ok(String message, Object response) {
        return envelope(200, message, response);
    }

    /** A Laravel-style page of the list, with the given rail keys (category_name, category_type, slug). */
    private static Map<String, Object> page(List<?> all, int page, String name, String type, String slug) {
        int last = Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE);
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * PER_PAGE);
        int to = Math.min(all.size(), from + PER_PAGE);
        // For an empty list this gives "from" 1 and "to" 0, and a page past the end gives "from"
        // total+1 (12 items, page 3: index 20 is clamped to 12, so "from" is 13 and "to" is 12).
        // Laravel's paginator gives null for both in these cases.
        Map<String, Object> m = map("current_page", page, "last_page", last, "per_page", PER_PAGE, "total", all.size(),
                "from", from + 1, "to", to, "data", new ArrayList<>(all.subList(from, to)));
        if (name != null) m.putAll(map("category_name", name, "name", name, "category_type", type, "slug", slug));
        return m;
    }

    private static int intParam(Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String text(Request r, String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    private static String base(Request r) {
        String host = r.header("Host");
        return "http://" + (host == null ? "127.0.0.1:8080" : host) + "/";
    }

    /** The signed-in user, or null without a token; an unknown token or a user id that is not its owner is refused. */
    private User user(Request r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) return null;
        Session s = store.sessions.get(auth.substring(7).trim());
        String userId = r.header("X-USER-ID");
        if (s == null || userId != null && !userId.equals("0") && !userId.equals(String.valueOf(s.userId)))
            throw new Fail(401, "Unauthenticated.");
        return store.users.get(s.userId);
    }

    private User requireUser(Request r) {
        User u = user(r);
        if (u == null) throw new Fail(401, "Unauthenticated.");
        return u;
    }

    private Video video(Request r) {
        String id = r.param("video_id") != null ? r.param("video_id") : r.param("video_slug");
        Video v = id == null ? null : store.video(id.trim());
        if (v == null) throw new Fail(422, "No video " + id);
        return v;
    }

    private String startSession(User u, Request r) {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        Session s = new Session();
        s.token = token.toString();
        s.userId = u.id;
        s.deviceId = r.header("X-DEVICE-ID") == null ? "unknown" : r.header("X-DEVICE-ID");
        store.sessions.put(s.token, s);
        Device d = u.devices.computeIfAbsent(s.deviceId, k -> new Device());
        d.id = s.deviceId;
        d.name = r.header("X-DEVICE-NAME");
        d.os = r.header("X-DEVICE-OS");
        d.type = r.header("X-DEVICE-TYPE");
        d.ip = "127.0.0.1";
        d.updatedAt = GartaviaStore.now();
        return s.token;
    }

    // ---------------------------------------------------------------- JSON of the app's models

    private Map<String, Object> item(Video v, User u, Request r) {
        String base = base(r);
        Category c = v.categories.length > 0 ? store.category(String.valueOf(v.categories[0])) : null;
        Series s = v.series > 0 ? store.series(String.valueOf(v.series)) : null;
        Genre g = store.genre(v.genre);
        String image = GartaviaMedia.image(base, "video-" + v.id), banner = GartaviaMedia.image(base, "banner-" + v.id);
        Purchase bought = u == null ? null : u.purchases.get(v.id);
        String season = "";
        if (s != null) for (Season se : s.seasons) if (se.id == v.season) season = se.title;
        List<Object> categories = new ArrayList<>();
        for (int id : v.categories) {
            Category cat = store.category(String.valueOf(id));
            categories.add(map("id", cat.id, "title", cat.title, "slug", cat.slug, "image_url", GartaviaMedia.image(base, "category-" + cat.id)));
        }
        return map("id", v.id, "video_id", v.id, "title", v.title, "slug", v.slug, "description", v.description,
                "short_description", v.description, "thumbnail_image", image, "selected_thumb", image,
                "poster_image", GartaviaMedia.image(base, "poster-" + v.id), "banner_image", banner, "mobile_banner_image", banner,
                "banner_url", banner, "mobile_banner_url", banner, "hls_playlist_url", GartaviaMedia.video(base),
                "trailer_hls_url", GartaviaMedia.video(base), "trailer_status", "1", "is_premium", v.is_premium,
                "is_live", v.is_live, "is_webseries", s != null ? 1 : 0, "is_subscribed", u != null && u.subscribed() ? 1 : 0,
                "is_favourite", u != null && u.favourites.contains(v.id) ? 1 : 0, "price", v.price, "currency", "INR",
                "progress_percentage", position(v, u).get("progress_percentage"), "scheduledStartTime", startTime(v),
                "video_category_name", s != null ? s.title : c != null ? c.title : "", "video_duration", GartaviaMedia.DURATION,
                "created_at", v.created_at, "published_on", v.created_at, "categories", categories,
                "collection", c == null ? null : map("id", c.id, "name", c.title, "slug", c.slug, "order", c.id, "created_at", v.created_at),
                "genre", g == null ? null : map("name", g.name, "slug", g.slug, "group_image", GartaviaMedia.image(base, "genre-" + g.id)),
                "genre_name", g == null ? "" : g.name, "season_name", season, "video_order", v.episode, "stream_id", v.stream_id,
                "view_count", bought == null ? 0 : bought.views, "global_video_view_count", v.view_limit,
                "customer_video_view_count", bought == null ? 0 : bought.views, "like_count", reactions(v, 1),
                "dislike_count", reactions(v, -1), "is_like", u != null && u.likes.getOrDefault(v.id, 0) == 1 ? 1 : 0,
                "is_dislike", u != null && u.likes.getOrDefault(v.id, 0) == -1 ? 1 : 0,
                "comments_count", count(c2 -> c2.videoId == v.id && c2.parentId == null && !c2.question),
                "qa_count", count(c2 -> c2.videoId == v.id && c2.question), "comment_toggle", v.comment_toggle,
                "auto_play", u == null ? 1 : Integer.parseInt(u.settings.get("auto_play")),
                "subtitle", map("base_url", base, "subtitle_list", v.subtitles.stream().map(language -> map("url",
                        GartaviaMedia.subtitle(v, language), "language", language)).collect(Collectors.toList())), "is_restricted", 0, "skip_intro", v.skip_intro,
                "sprite_image", "", "ads_id", "", "ads_url", "", "presenter", "", "starring", s == null ? "" : s.starring,
                "is_feature_time", 0, "redirect_profile", 0, "word", "", "pdf", "", "mp3", "");
    }

    private List<Object> items(List<Video> videos, Request r) {
        User u = user(r);
        return videos.stream().map(v -> (Object) item(v, u, r)).collect(Collectors.toList());
    }

    /** A web series in the place of a video (list items of a web-series category). */
    private Map<String, Object> seriesItem(Series s, Request r) {
        String image = GartaviaMedia.image(base(r), "series-" + s.id);
        Genre g = store.genre(s.genre);
        return map("id", s.id, "title", s.title, "slug", s.slug, "description", s.description, "short_description", s.description,
                "thumbnail_image", image, "selected_thumb", image, "poster_image", image, "is_webseries", 1, "is_premium", 0,
                "is_live", 0, "starring", s.starring, "parent_category_id", s.category, "genre_id", s.genre,
                "genre", g == null ? null : map("name", g.name, "slug", g.slug, "group_image", image));
    }

    private String startTime(Video v) {
        if (v.upcoming_hours <= 0) return v.created_at;
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() + v.upcoming_hours * 3_600_000L));
    }

    private int reactions(Video v, int kind) {
        int n = kind == 1 ? v.likes : 0;
        for (User u : store.users.values()) if (u.likes.getOrDefault(v.id, 0) == kind) n++;
        return n;
    }

    private int count(Predicate<Comment> test) {
        return (int) store.comments.values().stream().filter(test).count();
    }

    private Map<String, Object> position(Video v, User u) {
        int seconds = u == null ? 0 : u.positions.getOrDefault(v.id, 0);
        return map("seconds", seconds, "progress_percentage", Math.min(100, seconds * 100 / GartaviaMedia.SECONDS));
    }

    private Map<String, Object> paymentInfo(Video v, User u) {
        Purchase p = u == null ? null : u.purchases.get(v.id);
        return map("transaction_id", p == null ? "" : p.transactionId, "user_view_count", p == null ? 0 : p.views,
                "global_view_count", v.view_limit, "is_bought", p == null ? 0 : 1);
    }

    private Map<String, Object> planJson(User u) {
        if (!u.subscribed()) return null;
        Plan p = u.plan;
        String end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date(u.planEnd));
        return map("id", p.id, "name", p.name, "slug", p.slug, "description", String.join(", ", p.description),
                "amount", String.valueOf(p.amount), "duration", p.days + " days", "type", p.type,
                "pivot", map("end_date", end));
    }

    private Map<String, Object> userJson(User u, String token, Request r) {
        Map<String, Object> m = map("id", u.id, "user_id", String.valueOf(u.id), "name", u.name, "email", u.email,
                "phone", u.phone, "country_code", u.countryCode, "profile_picture", picture(u, r), "country", u.country,
                "state", u.state, "city", u.city, "address", "", "is_subscribed", u.subscribed() ? 1 : 0, "is_vip", u.vip,
                "subscribed_plan", planJson(u), "notification_setting", u.settings);
        if (token != null) m.put("access_token", token);
        return m;
    }

    private String picture(User u, Request r) {
        return u.pictureBytes != null ? base(r) + "gartavia/media/" + u.picture : u.picture;
    }

    private Map<String, Object> statistics(User u) {
        return map("favourites_count", u == null ? 0 : u.favourites.size(),
                "notification_count", u == null ? 0 : (int) u.notifications.stream().filter(n -> n.readAt == null).count(),
                "plan_duration_left", u == null || !u.subscribed() ? "" : ((u.planEnd - System.currentTimeMillis()) / 86_400_000L) + " days",
                "subscribed_plan", u == null ? null : planJson(u));
    }

    private Map<String, Object> customer(User u, Request r) {
        return u == null ? null : map("id", u.id, "name", u.name, "profile_picture", picture(u, r));
    }

    // ---------------------------------------------------------------- accounts and sign-in

    private static String otpKey(String phone, String email) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return !digits.isEmpty() ? digits : email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    /** Issues a new 6-digit OTP for the phone (or the e-mail); it prints the OTP instead of sending an SMS. */
    private Object issueOtp(Request r) {
        return issueOtp(r, null);
    }

    private Object issueOtp(Request r, User editing) {
        String phone = text(r, "phone"), email = text(r, "email"), key = otpKey(phone, email);
        if (key.isEmpty()) throw new Fail(422, "The phone field is required.");
        if (editing != null) {
            for (User other : store.users.values())
                if (other != editing && otpKey(other.phone, null).equals(key)) throw new Fail(422, "The phone has already been taken.");
        }
        if (r.form.containsKey("password")) // the sign-up form
            for (User other : store.users.values())
                if (other.email.equalsIgnoreCase(email)) throw new Fail(422, "The email has already been taken.");
        Otp otp = new Otp();
        otp.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Otp previous = store.otps.get(key);
        if (previous != null) otp.fields.putAll(previous.fields);
        otp.fields.putAll(r.form);
        store.otps.put(key, otp);
        System.out.println("OTP for " + (phone.isEmpty() ? email : text(r, "country_code") + " " + phone) + ": " + otp.code);
        return ok("OTP sent to " + (phone.isEmpty() ? email : phone), map("phone", phone, "email", email));
    }

    /** Checks the OTP against the last one issued for the number; returns the fields sent with it. */
    private Map<String, String> checkOtp(Request r) {
        String key = otpKey(text(r, "phone"), text(r, "email"));
        Otp otp = store.otps.get(key);
        if (otp == null) throw new Fail(422, "No OTP was sent to this number. Please request a new one.");
        if (!otp.code.equals(text(r, "otp"))) throw new Fail(422, "The OTP is invalid.");
        store.otps.remove(key);
        return otp.fields;
    }

    private Object verifyOtp(Request r) {
        Map<String, String> fields = new LinkedHashMap<>(checkOtp(r));
        fields.putAll(r.form);
        String key = otpKey(fields.get("phone"), null);
        User u = null;
        for (User candidate : store.users.values()) if (!key.isEmpty() && otpKey(candidate.phone, null).equals(key)) u = candidate;
        String email = fields.getOrDefault("email", "");
        if (u == null && !email.isEmpty())
            for (User candidate : store.users.values()) if (candidate.email.equalsIgnoreCase(email)) u = candidate;
        boolean created = u == null;
        if (created) u = store.newUser();
        if (created || "signup".equals(fields.get("login_type"))) applyProfile(u, fields);
        String token = startSession(u, r);
        Map<String, Object> reply = ok(created ? "Registered successfully" : "Logged in successfully", userJson(u, token, r));
        reply.put("device_restriction_type", null);
        return reply;
    }

    /** Takes the profile fields of a form (sign-up, or a verified profile change) into the user. */
    private static void applyProfile(User u, Map<String, String> f) {
        for (String k : new String[] {"name", "username", "user_name"}) if (f.get(k) != null && !f.get(k).isBlank()) u.name = f.get(k).trim();
        if (f.get("email") != null && !f.get("email").isBlank()) u.email = f.get("email").trim();
        if (f.get("phone") != null && !f.get("phone").isBlank()) u.phone = f.get("phone").trim();
        if (f.get("country_code") != null) u.countryCode = f.get("country_code").trim();
        if (f.get("iso") != null) u.iso = f.get("iso");
        if (f.get("password") != null && !f.get("password").isEmpty()) u.password = f.get("password");
        for (String k : new String[] {"age", "dob"}) if (f.get(k) != null) u.dob = f.get(k).trim();
        if (f.get("country") != null) u.country = f.get("country");
        if (f.get("state") != null) u.state = f.get("state");
        if (f.get("city") != null) u.city = f.get("city");
    }

    /** Signs in by e-mail (or phone number) and password; there is no social sign-in provider here. */
    private Object login(Request r) {
        String name = text(r, "email"), password = r.form.getOrDefault("password", "");
        User found = null;
        for (User u : store.users.values()) {
            boolean same = name.contains("@") ? u.email.equalsIgnoreCase(name)
                    : !name.isEmpty() && otpKey(u.phone, null).equals(otpKey(name, null));
            if (same) found = u;
        }
        if (found == null || found.password.isEmpty() || !found.password.equals(password))
            throw new Fail(422, "These credentials do not match our records.");
        Map<String, Object> reply = ok("Logged in successfully", userJson(found, startSession(found, r), r));
        reply.put("device_restriction_type", null);
        return reply;
    }

    private Object register(Request r) {
        String email = text(r, "email"), phone = text(r, "phone"), password = r.form.getOrDefault("password", "");
        if (text(r, "name").isEmpty() || email.isEmpty()) throw new Fail(422, "The name and email fields are required.");
        if (password.length() < 6 || !password.equals(r.form.get("password_confirmation")))
            throw new Fail(422, "The password must be at least 6 characters and confirmed.");
        for (User other : store.users.values()) {
            if (other.email.equalsIgnoreCase(email)) throw new Fail(422, "The email has already been taken.");
            if (!phone.isEmpty() && otpKey(other.phone, null).equals(otpKey(phone, null))) throw new Fail(422, "The phone has already been taken.");
        }
        User u = store.newUser();
        applyProfile(u, r.form);
        Map<String, Object> reply = ok("Registered successfully", userJson(u, startSession(u, r), r));
        reply.put("device_restriction_type", null);
        return reply;
    }

    private Object verifyPhoneChange(Request r) {
        User u = requireUser(r);
        Map<String, String> fields = new LinkedHashMap<>(checkOtp(r));
        fields.putAll(r.form);
        applyProfile(u, fields);
        return ok("Profile updated successfully", userJson(u, bearer(r), r));
    }

    private static String bearer(Request r) {
        return r.header("Authorization").substring(7).trim();
    }

    private Object forgotPassword(Request r) {
        String email = text(r, "email");
        for (User u : store.users.values()) {
            if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) {
                // No e-mail is sent by this stub: it only prints this line, although the reply
                // says that a reset link was e-mailed.
                System.out.println("Password reset requested for " + email);
                return ok("We have e-mailed your password reset link!", null);
            }
        }
        throw new Fail(422, "We can't find a user with that e-mail address.");
    }

    private Object changePassword(Request r) {
        User u = requireUser(r);
        String password = text(r, "password");
        if (!u.password.isEmpty() && !u.password.equals(text(r, "old_password"))) throw new Fail(422, "The old password is incorrect.");
        if (password.length() < 6 || !password.equals(text(r, "password_confirmation")))
            throw new Fail(422, "The password must be at least 6 characters and confirmed.");
        u.password = password;
        return ok("Password changed successfully", null);
    }

    private Object deviceToken(Request r) {
        User u = user(r);
        if (u != null) u.deviceToken = text(r, "device_token");
        return ok("Device token stored", map("device_token", text(r, "device_token"), "device_type", text(r, "device_type")));
    }

    private Object devices(Request r) {
        User u = requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Device d : u.devices.values())
            list.add(map("device_id", d.id, "device_name", d.name, "device_os", d.os, "device_category", d.type,
                    "request_ip", d.ip, "request_type", "mobile", "updated_at", GartaviaStore.listDate(d.updatedAt),
                    "customer_device_revoke_request", d.revokeMessage == null ? null : map("status", "PENDING", "message", d.revokeMessage)));
        return ok("", map("customerDeviceList", list));
    }

    /**
     * Files the viewer's request, with its message, to sign the device out; the list shows it PENDING (the app's
     * CustomerDevice) until the service's staff, who are not part of this stand-in, handle it.
     */
    private Object revokeDevice(Request r) {
        User u = requireUser(r);
        Device d = u.devices.get(text(r, "requested_device_id"));
        if (d == null) throw new Fail(422, "No such device.");
        d.revokeMessage = r.form.getOrDefault("message", "");
        return ok("Your request to revoke the device has been sent.", null);
    }

    private Object deleteAccount(Request r) {
        User u = requireUser(r);
        store.users.remove(u.id);
        store.sessions.values().removeIf(s -> s.userId == u.id);
        store.playlists.values().removeIf(p -> p.userId == u.id);
        store.comments.values().removeIf(c -> c.userId == u.id);
        return ok("Account deleted", null);
    }

    private Object profile(Request r) {
        User u = requireUser(r);
        Map<String, Object> m = userJson(u, null, r);
        m.put("profile", map("id", u.id, "name", u.name, "email", u.email, "dob", u.dob, "profile_picture", picture(u, r),
                "phone", u.phone, "country_code", u.countryCode, "is_subscribed", u.subscribed() ? 1 : 0, "is_vip", u.vip));
        m.put("statistics", statistics(u));
        Order last = null;
        for (Order o : store.orders.values()) if (o.userId == u.id) last = o;
        m.put("transaction", last == null ? null : map("id", last.number, "transaction_id", last.id, "amount", amount(last),
                "transaction_status", last.status.toLowerCase(Locale.ROOT), "subscription_plan_id", last.planId, "customer_id", u.id,
                "created_at", last.createdAt, "updated_at", last.updatedAt, "name", u.name, "email", u.email, "phone", u.phone));
        return ok("", m);
    }

    /** The multipart profile form; a new phone number must have been verified by OTP first. */
    private Object updateProfile(Request r) {
        User u = requireUser(r);
        String phone = text(r, "phone");
        if (!phone.isEmpty() && !otpKey(phone, null).equals(otpKey(u.phone, null)))
            throw new Fail(422, "Verify the new phone number first.");
        Map<String, String> fields = new LinkedHashMap<>(r.form);
        fields.remove("password");
        applyProfile(u, fields);
        byte[] photo = r.files.get("profile_picture");
        if (photo != null && photo.length > 0) {
            u.pictureBytes = photo;
            u.picture = "profile-" + u.id + "-" + store.nextId() + ".jpg";
        } else if (r.form.get("profile_picture") != null && !r.form.get("profile_picture").isBlank()
                && !r.form.get("profile_picture").equals(picture(u, r))) {
            u.picture = r.form.get("profile_picture").trim();
            u.pictureBytes = null;
        }
        return ok("Profile updated successfully", userJson(u, bearer(r), r));
    }

    private static List<GartaviaStore.Place> children(List<GartaviaStore.Place> countries, String parentId, boolean states) {
        List<GartaviaStore.Place> found = new ArrayList<>();
        for (GartaviaStore.Place c : countries) {
            if (states && String.valueOf(c.id).equals(parentId)) found.addAll(c.states);
            if (!states) for (GartaviaStore.Place s : c.states) if (String.valueOf(s.id).equals(parentId)) found.addAll(s.cities);
        }
        return found;
    }

    /** Countries and states come as "response"; cities as a page under "data" (Cities.getData().getData()). */
    private static Object places(List<GartaviaStore.Place> places, boolean paged) {
        List<Object> list = places.stream().map(p -> (Object) map("id", p.id, "name", p.name)).collect(Collectors.toList());
        Map<String, Object> reply = ok("", paged ? null : list);
        if (paged) reply.put("data", map("current_page", 1, "last_page", 1, "total", list.size(), "data", list));
        return reply;
    }

    // ---------------------------------------------------------------- home

    /** The videos of a rail: a fixed rail (new, recommend, trending, recent, continue_watching), an admin playlist or a category. */
    private List<Video> railVideos(String type, String slug, User u) {
        List<Video> vod = live(v -> v.is_live == 0 && v.upcoming_hours == 0);
        switch (type == null ? "" : type) {
            case "new":
                vod.sort(Comparator.comparing((Video v) -> v.created_at).reversed());
                return vod;
            case "recommend":
                vod.removeIf(v -> v.recommended == 0);
                return vod;
            case "trending":
                vod.sort(Comparator.comparing((Video v) -> reactions(v, 1)).reversed());
                return vod;
            case "recent":
                return u == null ? new ArrayList<>() : ids(u.history);
            case "continue_watching":
                return u == null ? new ArrayList<>() : ids(new ArrayList<>(u.positions.keySet()));
            default:
                String key = slug == null || slug.isEmpty() ? type : slug;
                AdminPlaylist playlist = key == null ? null : store.adminPlaylist(key);
                if (playlist != null) return ids(playlist.videos);
                Category c = key == null ? null : store.category(key);
                return c == null ? new ArrayList<>() : inCategory(c);
        }
    }

    private Map<String, Object> rail(Request r, String type, String name, String slug, int page) {
        User u = user(r);
        String title = name;
        if (title == null) {
            Category c = store.category(slug == null || slug.isEmpty() ? String.valueOf(type) : slug);
            AdminPlaylist p = store.adminPlaylist(slug == null || slug.isEmpty() ? String.valueOf(type) : slug);
            title = c != null ? c.title : p != null ? p.name : String.valueOf(type);
        }
        return page(items(railVideos(type, slug, u), r), page, title, type, slug == null || slug.isEmpty() ? type : slug);
    }

    private List<Video> ids(List<Integer> ids) {
        List<Video> list = new ArrayList<>();
        for (int id : ids) if (store.video(id) != null) list.add(store.video(id));
        return list;
    }

    private List<Video> live(Predicate<Video> test) {
        return store.seed.videos.stream().filter(test).collect(Collectors.toCollection(ArrayList::new));
    }

    private List<Video> inCategory(Category c) {
        return live(v -> {
            for (int id : v.categories) {
                Category vc = store.category(String.valueOf(id));
                if (vc.id == c.id || vc.parent == c.id) return v.upcoming_hours == 0;
            }
            return false;
        });
    }

    private Object banner(Request r) {
        return ok("", map("banner", page(items(ids(store.seed.banners), r), 1, "Banner", "banner", "banner")));
    }

    private Object continueWatching(Request r) {
        User u = user(r);
        List<Object> list = new ArrayList<>();
        if (u != null) {
            List<Integer> ids = new ArrayList<>(u.positions.keySet());
            java.util.Collections.reverse(ids);
            for (Video v : ids(ids)) {
                Map<String, Object> entry = position(v, u);
                entry.put("video", item(v, u, r));
                list.add(entry);
            }
        }
        return map("statusCode", 200, "status", "success", "message", "", "response", list);
    }

    /** A story is short: it plays the short clip, and the viewer moves on at its end. */
    private Object shortStories(Request r) {
        List<Object> stories = new ArrayList<>();
        for (Video v : ids(store.seed.short_stories)) {
            String image = GartaviaMedia.image(base(r), "story-" + v.id);
            stories.add(map("video_id", v.id, "title", v.title, "slug", v.slug, "thumbnail_image", image, "poster_image", image,
                    "banner_url", image, "shortstory_url", GartaviaMedia.audio(base(r)), "created_at", v.created_at));
        }
        return ok("", map("shortstories", map("data", stories)));
    }

    private Object promotionalAds(Request r) {
        String type = text(r, "type");
        List<Object> ads = new ArrayList<>();
        for (Map<String, Object> ad : store.seed.promotional_ads) {
            if (!type.isEmpty() && !type.equals(ad.get("page"))) continue;
            Map<String, Object> m = new LinkedHashMap<>(ad);
            m.put("id", ((Number) ad.get("id")).intValue());
            m.put("is_active", 1);
            m.put("app_background_image", GartaviaMedia.image(base(r), "ad-" + m.get("id")));
            m.put("web_background_image", m.get("app_background_image"));
            m.put("web_external_url", ad.get("app_external_url"));
            ads.add(m);
        }
        return ok("", map("promotional_ads", ads));
    }

    /** Admin playlists as home rails, two per page. */
    private Object homePlaylists(Request r) {
        List<AdminPlaylist> all = store.seed.playlists;
        int pageNo = intParam(r, "playlist_page", 1), last = Math.max(1, (all.size() + 1) / 2);
        List<Object> rails = new ArrayList<>();
        User u = user(r);
        for (AdminPlaylist p : all.subList(Math.min(all.size(), (pageNo - 1) * 2), Math.min(all.size(), pageNo * 2))) {
            Map<String, Object> rail = page(items(ids(p.videos), r), 1, p.name, "playlist", p.slug);
            rail.put("id", p.id);
            rail.put("is_follow", u != null && u.followed.contains(p.id) ? 1 : 0);
            rails.add(rail);
        }
        return ok("", map("home_content", rails, "current_page", pageNo, "last_page", last));
    }

    /** The category rails with the user's counters. */
    private Object homePage(Request r) {
        User u = user(r);
        List<Object> rails = new ArrayList<>();
        for (Category c : store.seed.categories) {
            if (c.parent != 0) continue;
            List<Object> list = c.is_web_series == 1
                    ? store.seed.webseries.stream().filter(s -> s.category == c.id).map(s -> (Object) seriesItem(s, r)).collect(Collectors.toList())
                    : items(inCategory(c), r);
            rails.add(page(list, 1, c.title, c.slug, c.slug));
        }
        return ok("", map("home_content", rails, "statistics", statistics(u), "is_vip", u == null ? 0 : u.vip,
                "is_subscribed", u != null && u.subscribed() ? 1 : 0));
    }

    private Object relatedTrending(Request r) {
        Video v = store.video(text(r, "id"));
        List<Video> list = v != null ? relatedVideos(v) : railVideos(text(r, "type"), text(r, "playlist_id"), user(r));
        return map("statusCode", 200, "status", "success", "message", "",
                "response", page(items(list, r), intParam(r, "page", 1), "Related", "related", v == null ? "" : v.slug));
    }

    private Object adminPlaylistVideos(Request r) {
        AdminPlaylist p = store.adminPlaylist(r.param("video_id"));
        if (p == null) throw new Fail(422, "No playlist " + r.param("video_id"));
        return map("statusCode", 200, "status", "success", "message", "",
                "response", page(items(ids(p.videos), r), intParam(r, "page", 1), p.name, "playlist", p.slug));
    }

    private Object follow(Request r, boolean follow) {
        User u = requireUser(r);
        AdminPlaylist p = store.adminPlaylist(text(r, "playlist_slug"));
        if (p == null) throw new Fail(422, "No playlist " + text(r, "playlist_slug"));
        if (follow) u.followed.add(p.id);
        else u.followed.remove(p.id);
        return ok(follow ? "Playlist followed" : "Playlist unfollowed", map("is_follow", follow ? 1 : 0));
    }

    // ---------------------------------------------------------------- categories

    private Category category(Request r) {
        Category c = r.param("section") == null ? null : store.category(text(r, "section"));
        if (c == null && r.param("category") != null) c = store.category(text(r, "category"));
        if (c == null) throw new Fail(422, "No category " + r.param("category"));
        return c;
    }

    private Map<String, Object> section(int id, String name, String type, List<Object> list, int page) {
        return map("id", id, "name", name, "title", name, "type", type, "video_list", page(list, page, name, type, String.valueOf(id)));
    }

    private List<Object> categoryItems(Category c, Request r) {
        if (c.is_web_series == 1)
            return store.seed.webseries.stream().filter(s -> s.category == c.id).map(s -> (Object) seriesItem(s, r)).collect(Collectors.toList());
        return items(inCategory(c), r);
    }

    private Object categoryAll(Request r) {
        Category c = category(r);
        List<Object> sections = new ArrayList<>();
        sections.add(section(c.id, c.title, "category", categoryItems(c, r), 1));
        List<Object> children = new ArrayList<>();
        for (Category child : store.seed.categories) {
            if (child.parent != c.id) continue;
            sections.add(section(child.id, child.title, "sub_category", categoryItems(child, r), 1));
            children.add(map("id", child.id, "title", child.title, "slug", child.slug));
        }
        return ok("", map("main", sections, "categories", map("id", c.id, "title", c.title, "name", c.title, "slug", c.slug,
                "is_web_series", c.is_web_series, "image_url", GartaviaMedia.image(base(r), "category-" + c.id), "child_category", children)));
    }

    private Object categoryGenres(Request r) {
        Category c = category(r);
        List<Object> sections = new ArrayList<>();
        for (Genre g : store.seed.genres) {
            List<Video> list = inCategory(c);
            list.removeIf(v -> v.genre != g.id);
            if (!list.isEmpty()) sections.add(section(g.id, g.name, "genre", items(list, r), 1));
        }
        return ok("", map("genre_videos", sections));
    }

    /** The top categories, a page at a time (the categories tab). */
    private Object categoryList(Request r) {
        List<Object> list = new ArrayList<>();
        for (Category c : store.seed.categories)
            if (c.parent == 0) list.add(map("id", c.id, "title", c.title, "name", c.title, "slug", c.slug,
                    "is_web_series", c.is_web_series, "image_url", GartaviaMedia.image(base(r), "category-" + c.id)));
        return ok("", map("category_list", page(list, intParam(r, "page", 1), null, null, null)));
    }

    private List<Video> sorted(List<Video> list, String order) {
        if ("new".equals(order)) list.sort(Comparator.comparing((Video v) -> v.created_at).reversed());
        if ("popular".equals(order)) list.sort(Comparator.comparing((Video v) -> reactions(v, 1)).reversed());
        return list;
    }

    private Object categorySection(Request r, String order) {
        Category c = category(r);
        String name = order.equals("new") ? "New in " + c.title : "Popular in " + c.title;
        return ok("", map("category_videos", List.of(section(c.id, name, order, items(sorted(inCategory(c), order), r), 1))));
    }

    private Object moreCategoryVideos(Request r) {
        Category c = category(r);
        List<Video> list = sorted(inCategory(c), text(r, "type"));
        int genre = intParam(r, "genre", 0);
        if (genre != 0) list.removeIf(v -> v.genre != genre);
        return ok("", map("more_category_videos", section(c.id, c.title, text(r, "type"), items(list, r), intParam(r, "page", 1))));
    }

    // ---------------------------------------------------------------- detail page and playback

    private List<Video> relatedVideos(Video v) {
        return live(o -> o.id != v.id && o.is_live == 0 && o.upcoming_hours == 0
                && (o.genre == v.genre || o.categories.length > 0 && v.categories.length > 0 && o.categories[0] == v.categories[0]));
    }

    private Map<String, Object> related(Video v, Request r, int page) {
        return page(items(relatedVideos(v), r), page, "Related Videos", "related", v.slug);
    }

    private Video nextEpisode(Video v) {
        if (v.series == 0) return null;
        List<Video> episodes = episodes(store.series(String.valueOf(v.series)), 0);
        int i = episodes.indexOf(v);
        return i >= 0 && i + 1 < episodes.size() ? episodes.get(i + 1) : null;
    }

    private List<Video> episodes(Series s, int seasonId) {
        List<Video> list = live(v -> v.series == s.id && (seasonId == 0 || v.season == seasonId));
        list.sort(Comparator.comparing((Video v) -> s.seasons.indexOf(season(s, v.season))).thenComparing(v -> v.episode));
        return list;
    }

    private static Season season(Series s, int id) {
        for (Season se : s.seasons) if (se.id == id) return se;
        return null;
    }

    private Map<String, Object> detail(Video v, User u, Request r) {
        Video next = nextEpisode(v);
        Map<String, Object> m = map("video_info", item(v, u, r), "videos", map("ads_url", "", "ads_id", "",
                        "next_episode_slug", next == null ? null : map("id", next.id)),
                "payment_info", paymentInfo(v, u), "continue_watching_detail", position(v, u),
                "related", related(v, r, 1), "is_subscribed", u != null && u.subscribed() ? 1 : 0, "server_time", GartaviaStore.now());
        if (v.series > 0) m.putAll(seasonsOf(v, r));
        return m;
    }

    /** Opening a video to watch: it goes into the history, and a live video counts each new viewer once. */
    private Object watch(Request r) {
        Video v = video(r);
        User u = user(r);
        if (u != null) {
            u.history.remove((Integer) v.id);
            u.history.add(0, v.id);
        }
        String viewer = v.stream_id + "/" + (u != null ? u.id : r.header("X-DEVICE-ID"));
        if (v.is_live == 1 && v.stream_id != null && store.liveWatchers.add(viewer)) store.liveViewers.merge(v.stream_id, 1, Integer::sum);
        return ok("", detail(v, u, r));
    }

    private Map<String, Object> seasonsOf(Video v, Request r) {
        Series s = store.series(String.valueOf(v.series));
        List<Object> seasons = new ArrayList<>();
        for (Season se : s.seasons)
            seasons.add(map("id", se.id, "title", se.title, "slug", String.valueOf(se.id), "video_id", v.id,
                    "thumbnail_image", GartaviaMedia.image(base(r), "season-" + se.id)));
        return map("seasons", seasons, "season_list", page(items(episodes(s, v.season), r), 1, season(s, v.season).title, "season", s.slug),
                "webseries_info", map("webseries_detail", seriesItem(s, r)));
    }

    private Series series(Request r) {
        Series s = store.series(r.param("id"));
        if (s == null) throw new Fail(422, "No web series " + r.param("id"));
        return s;
    }

    /** A web-series category: its series (main), and its genres a section at a time ("section" counts from 1). */
    private Object webSeriesCategory(Request r) {
        Category c = store.category(r.param("category"));
        if (c == null) throw new Fail(422, "No category " + r.param("category"));
        List<Object> genres = new ArrayList<>();
        for (Genre g : store.seed.genres) {
            List<Object> list = store.seed.webseries.stream().filter(s -> s.category == c.id && s.genre == g.id)
                    .map(s -> (Object) seriesItem(s, r)).collect(Collectors.toList());
            if (!list.isEmpty()) genres.add(map("id", g.id, "name", g.name, "series_list", page(list, 1, g.name, "genre", g.slug)));
        }
        int section = Math.max(1, intParam(r, "section", 1));
        return ok("", map("main_webseries", List.of(page(categoryItems(c, r), 1, c.title, "main", c.slug)),
                "genre_webseries", genres.subList(Math.min(section - 1, genres.size()), Math.min(section, genres.size())),
                "total_section", genres.size()));
    }

    /** The next page of a web-series row: the category's series ("type" empty) or those of genre "type". */
    private Object moreWebSeries(Request r) {
        Category c = store.category(text(r, "category"));
        if (c == null) throw new Fail(422, "No category " + r.param("category"));
        int genre = intParam(r, "type", 0), pageNo = intParam(r, "page", 1);
        List<Object> list = store.seed.webseries.stream().filter(s -> s.category == c.id && (genre == 0 || s.genre == genre))
                .map(s -> (Object) seriesItem(s, r)).collect(Collectors.toList());
        Map<String, Object> rows = page(list, pageNo, c.title, genre == 0 ? "main" : "genre", c.slug);
        return ok("", map("main_webseries", List.of(rows), "more_webseries", map("id", genre, "series_list", rows)));
    }

    private Object seasons(Request r) {
        Video v = video(r);
        if (v.series == 0) return ok("", map("seasons", List.of()));
        return ok("", seasonsOf(v, r));
    }

    private Object seasonVideos(Request r) {
        Series s = store.series(r.param("slug"));
        if (s == null) {
            Video v = store.video(r.param("slug"));
            s = v == null || v.series == 0 ? null : store.series(String.valueOf(v.series));
        }
        if (s == null) throw new Fail(422, "No web series " + r.param("slug"));
        Season se = season(s, intParam(r, "season", 0));
        if (se == null) throw new Fail(422, "No season " + r.param("season"));
        return ok("", map("season_list", page(items(episodes(s, se.id), r), intParam(r, "page", 1), se.title, "season", s.slug)));
    }

    private Object cast(Request r) {
        Video v = store.video(r.param("videoId"));
        if (v == null) throw new Fail(422, "No video " + r.param("videoId"));
        List<Object> cast = new ArrayList<>();
        for (GartaviaStore.Cast c : v.cast)
            cast.add(map("name", c.name, "description", c.description, "banner_image", GartaviaMedia.image(base(r), "cast-" + c.name.hashCode()),
                    "external_url", ""));
        return ok("", map("cast_info", cast));
    }

    private Object watermark(Request r) {
        User u = user(r);
        return ok("", map("email", u == null ? "" : u.email, "watermark_logo", GartaviaMedia.image(base(r), "watermark"),
                "watermark_opacity", "40"));
    }

    private Object adView(Request r) {
        store.adViews.add(Map.of("ads_id", text(r, "ads_id"), "video_id", text(r, "video_id")));
        return ok("Ad view stored", null);
    }

    /** A pay-per-view video counts one view when the viewer passes half of it, up to the video's view limit. */
    private Object tvodViewCount(Request r) {
        User u = requireUser(r);
        String transaction = text(r, "transaction_id");
        Purchase p = u.purchases.values().stream().filter(x -> x.transactionId.equals(transaction)).findFirst().orElse(null);
        if (p == null) throw new Fail(422, "No purchase " + transaction);
        Video v = store.video(p.videoId);
        int percent = intParam(r, "complete_percentage", 0);
        if (percent >= 50 && percent < 100) {
            if (v.view_limit > 0 && p.views >= v.view_limit) throw new Fail(422, "You have used all views of this video.");
            p.views++;
        }
        return map("statusCode", 200, "status", "success", "message", "View stored", "response",
                map("video_id", String.valueOf(v.id), "global_view_count", v.view_limit, "view_count", p.views, "status", "success"));
    }

    /** Playback progress: history, continue-watching position, and completion. */
    private Object analytics(Request r) {
        User u = requireUser(r);
        Video v = store.video(text(r, "video_slug"));
        if (v == null) throw new Fail(422, "No video " + text(r, "video_slug"));
        if (intParam(r, "isWatchHistoryActive", 0) == 1) {
            u.history.remove((Integer) v.id);
            u.history.add(0, v.id);
        }
        if (intParam(r, "isContinueWatchingHistoryActive", 0) == 1) {
            u.positions.remove(v.id);
            u.positions.put(v.id, intParam(r, "seconds", 0));
        }
        if (intParam(r, "isCompletelyWatchingHistoryActive", 0) == 1) u.positions.remove(v.id);
        return ok("Analytics stored", position(v, u));
    }

    private Object clearHistory(Request r) {
        User u = requireUser(r);
        String id = text(r, "video_id");
        if (id.isEmpty()) u.history.clear();
        else u.history.remove((Integer) Integer.parseInt(id));
        return ok(id.isEmpty() ? "History cleared" : "Removed from history", null);
    }

    private Object like(Request r, int kind) {
        User u = requireUser(r);
        Video v = video(r);
        if (intParam(r, "status", 1) == 1) u.likes.put(v.id, kind);
        else if (u.likes.getOrDefault(v.id, 0) == kind) u.likes.remove(v.id);
        return ok(kind == 1 ? "Like updated" : "Dislike updated", map("like_count", reactions(v, 1), "dislike_count", reactions(v, -1)));
    }

    private Map<String, Object> commentJson(Comment c, Request r) {
        User author = store.users.get(c.userId);
        List<Comment> replies = store.comments.values().stream().filter(x -> c.id.equals(x.parentId)).collect(Collectors.toList());
        return map("_id", c.id, "comment", c.text, "created_at", c.createdAt, "user_id", c.userId, "user_type", "customer",
                "is_active", 1, "customer", customer(author, r), "reply_comment",
                page(replies.stream().map(x -> (Object) commentJson(x, r)).collect(Collectors.toList()), 1, null, null, null));
    }

    private Map<String, Object> comments(int videoId, String parentId, boolean questions, int page, Request r) {
        List<Object> list = new ArrayList<>();
        List<Comment> all = new ArrayList<>(store.comments.values());
        java.util.Collections.reverse(all);
        for (Comment c : all)
            if (c.videoId == videoId && java.util.Objects.equals(c.parentId, parentId) && c.question == questions) list.add(commentJson(c, r));
        return page(list, page, null, null, null);
    }

    private Object storeComment(Request r) {
        User u = requireUser(r);
        Video v = video(r);
        String text = text(r, "comment"), parent = r.param("parent_id");
        if (text.isEmpty()) throw new Fail(422, "The comment field is required.");
        Comment p = parent == null ? null : store.comments.get(parent);
        if (parent != null && p == null) throw new Fail(422, "No comment " + parent);
        Comment c = new Comment();
        c.id = "c" + store.nextId();
        c.text = text;
        c.videoId = v.id;
        c.userId = u.id;
        c.parentId = parent;
        c.createdAt = GartaviaStore.now();
        store.comments.put(c.id, c);
        User author = p == null ? null : store.users.get(p.userId);
        if (author != null && author != u && "1".equals(author.settings.get("reply_comment")))
            store.notify(author, "reply_comment", u.name + " replied to your comment: " + text, v.id, u.id);
        return ok(parent == null ? "Comment added" : "Reply added", commentJson(c, r));
    }

    private Object replies(Request r) {
        Comment c = store.comments.get(r.param("comment_id"));
        if (c == null) throw new Fail(422, "No comment " + r.param("comment_id"));
        Map<String, Object> list = map("_id", c.id, "comment", c.text, "customer_id", c.userId, "user_type", "customer",
                "is_active", 1, "created_at", c.createdAt, "reply_comment", comments(c.videoId, c.id, false, intParam(r, "page", 1), r));
        return ok("", map("reply_list", list));
    }

    private Object deleteComment(Request r) {
        User u = requireUser(r);
        Comment c = store.comments.get(r.param("commentId"));
        if (c == null) throw new Fail(422, "No comment " + r.param("commentId"));
        if (c.userId != u.id) throw new Fail(422, "You can delete only your own comments.");
        store.comments.values().removeIf(x -> x == c || c.id.equals(x.parentId));
        return ok("Comment deleted", null);
    }

    /** Questions on a video: posting one (question) or reading a page of them (page). */
    private Object questions(Request r) {
        Video v = video(r);
        String question = r.param("question");
        if (question == null) return ok("", map("comments", comments(v.id, null, true, intParam(r, "page", 1), r)));
        User u = requireUser(r);
        if (question.isBlank()) throw new Fail(422, "The question field is required.");
        Comment c = new Comment();
        c.id = "q" + store.nextId();
        c.text = question.trim();
        c.videoId = v.id;
        c.userId = u.id;
        c.question = true;
        c.createdAt = GartaviaStore.now();
        store.comments.put(c.id, c);
        return ok("Question sent", commentJson(c, r));
    }

    // ---------------------------------------------------------------- favourites and playlists

    private Object favourite(Request r, boolean add) {
        User u = requireUser(r);
        Video v = video(r);
        if (add) u.favourites.add(v.id);
        else u.favourites.remove(v.id);
        return ok(add ? "Added to favourites" : "Removed from favourites", map("is_favourite", add ? 1 : 0));
    }

    private Object favourites(Request r) {
        User u = requireUser(r);
        List<Integer> ids = new ArrayList<>(u.favourites);
        java.util.Collections.reverse(ids);
        return ok("", paged(items(ids(ids), r), intParam(r, "page", 1)));
    }

    /** A page whose keys sit in the response itself (User.getData/getTotalValue/getCurrentPage/getLastPage). */
    private static Map<String, Object> paged(List<Object> list, int page) {
        return page(list, page, null, null, null);
    }

    private Map<String, Object> playlistJson(UserPlaylist p, String videoId, Request r) {
        Video first = p.videos.isEmpty() ? null : store.video(p.videos.get(0));
        return map("_id", p.id, "name", p.name, "slug", p.slug, "video_count", p.videos.size(), "is_admin", 0,
                "user_id", String.valueOf(p.userId), "is_active", 1, "created_at", p.createdAt,
                "is_added", videoId != null && !videoId.isEmpty() && p.videos.contains(intOr(videoId)) ? 1 : 0,
                "poster_image", first == null ? "" : GartaviaMedia.image(base(r), "poster-" + first.id));
    }

    private static int intOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private UserPlaylist playlist(User u, String id) {
        UserPlaylist p = id == null ? null : store.playlists.get(id.trim());
        if (p == null || p.userId != u.id) throw new Fail(422, "No playlist " + id);
        return p;
    }

    private Object myPlaylists(Request r) {
        User u = requireUser(r);
        List<Object> list = new ArrayList<>();
        for (UserPlaylist p : store.playlists.values()) if (p.userId == u.id) list.add(playlistJson(p, r.param("video_id"), r));
        java.util.Collections.reverse(list);
        return ok("", map("my_playlist", page(list, intParam(r, "page", 1), null, null, null)));
    }

    /** Creates a playlist (no id), renames one (id and name), or adds videos to one (id and videos). */
    private Object savePlaylist(Request r) {
        User u = requireUser(r);
        String id = text(r, "id"), name = text(r, "name"), videos = text(r, "videos");
        UserPlaylist p;
        if (id.isEmpty()) {
            if (name.isEmpty()) throw new Fail(422, "The name field is required.");
            for (UserPlaylist other : store.playlists.values())
                if (other.userId == u.id && other.name.equalsIgnoreCase(name)) throw new Fail(422, "A playlist with this name already exists.");
            p = new UserPlaylist();
            p.id = "p" + store.nextId();
            p.userId = u.id;
            p.createdAt = GartaviaStore.now();
            store.playlists.put(p.id, p);
        } else {
            p = playlist(u, id);
        }
        if (!name.isEmpty() && (id.isEmpty() || videos.isEmpty())) {
            p.name = name;
            p.slug = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "-" + p.id;
        }
        for (String each : videos.split(",")) {
            Video v = each.isBlank() ? null : store.video(each.trim());
            if (v != null && !p.videos.contains(v.id)) p.videos.add(v.id);
        }
        String message = id.isEmpty() ? "Playlist created" : videos.isEmpty() ? "Playlist renamed" : "Video added to playlist";
        return ok(message, map("playlist", playlistJson(p, videos, r)));
    }

    private Object deletePlaylist(Request r) {
        UserPlaylist p = playlist(requireUser(r), r.param("playlist_id"));
        store.playlists.remove(p.id);
        return ok("Playlist deleted", null);
    }

    private Object playlistVideos(Request r) {
        UserPlaylist p = playlist(requireUser(r), r.param("playlist_id"));
        User u = user(r);
        List<Object> list = new ArrayList<>();
        for (Video v : ids(p.videos))
            list.add(map("_id", p.id + "-" + v.id, "video_id", String.valueOf(v.id), "playlist_id", p.id, "is_active", 1,
                    "created_at", p.createdAt, "video", item(v, u, r)));
        return ok("", map("playlist_videos", page(list, intParam(r, "page", 1), null, null, null), "name", p.name));
    }

    private Object removePlaylistVideo(Request r) {
        UserPlaylist p = playlist(requireUser(r), r.param("playlist_id"));
        if (!p.videos.remove((Integer) intOr(text(r, "video_id")))) throw new Fail(422, "The video is not in this playlist.");
        return ok("Video removed from playlist", null);
    }

    // ---------------------------------------------------------------- live, radio and podcasts

    private Object liveVideos(Request r) {
        List<Video> upcoming = live(v -> v.upcoming_hours > 0);
        upcoming.sort(Comparator.comparing((Video v) -> v.upcoming_hours));
        return ok("", map("current_live_videos", items(live(v -> v.is_live == 1), r),
                "upcoming_live_videos", page(items(upcoming, r), intParam(r, "page", 1), "Upcoming", "upcoming", "upcoming"),
                "server_time", GartaviaStore.now()));
    }

    private Object liveTv(Request r) {
        GartaviaStore.Channel c = store.seed.livetv;
        String image = GartaviaMedia.image(base(r), "channel-" + c.id);
        return ok("", map("livetv", map("id", c.id, "title", c.title, "slug", c.slug, "description", c.description,
                "hls_playlist_url", GartaviaMedia.video(base(r)), "stream_id", c.stream_id, "is_live", 1, "is_livetv", 1,
                "is_premium", 0, "is_active", 1, "thumbnail_image", image, "poster_image", image, "mobile_poster_image", image,
                "logo_image", image, "scheduledStartTime", GartaviaStore.now(), "subtitle", map("base_url", base(r), "subtitle_list", List.of()))));
    }

    private Object liveRadio(Request r) {
        String banner = GartaviaMedia.image(base(r), "radio");
        return ok("", map("title", store.seed.radio.get("title"), "banner",
                page(List.of(map("id", 0, "title", store.seed.radio.get("title"), "banner_url", banner, "banner_image", banner)), 1, null, null, null),
                "data", map("title", store.seed.radio.get("title"), "description", store.seed.radio.get("description"),
                        "live_radio_link", GartaviaMedia.audio(base(r)), "thumbnail_image", banner)));
    }

    private Map<String, Object> podcastJson(Podcast p, PodcastCategory c, Request r) {
        String image = GartaviaMedia.image(base(r), "podcast-" + p.id), album = p.album.toLowerCase(Locale.ROOT).replace(' ', '-');
        return map("id", p.id, "audio_title", p.title, "title", p.title, "audio_url", GartaviaMedia.audio(base(r)),
                "hls_playlist_url", GartaviaMedia.audio(base(r)), "audio_thumbnail", image, "thumbnail_image", image,
                "album_id", p.album.hashCode() & 0xffff, "album_name", p.album, "album_slug", album,
                "audio_artist_id", p.artist.hashCode() & 0xffff, "artist_name", p.artist,
                "artist_slug", p.artist.toLowerCase(Locale.ROOT).replace(' ', '-'), "slug", c == null ? album : c.slug,
                "is_favourite", 0, "is_live", 0, "is_premium", 0);
    }

    private Object podcasts(Request r) {
        List<Object> categories = new ArrayList<>();
        for (PodcastCategory c : store.seed.podcasts)
        {
            List<Object> podcasts = c.podcasts.stream().map(p -> (Object) podcastJson(p, c, r)).collect(Collectors.toList());
            categories.add(map("id", c.id, "title", c.title, "slug", c.slug, "podcasts", podcasts,
                    "subcategories", List.of(map("id", c.id, "title", c.title, "slug", c.slug, "podcasts", podcasts))));
        }
        return ok("", map("title", "Podcasts", "categories", page(categories, intParam(r, "page", 1), null, null, null)));
    }

    /** A podcast category's podcasts as one sub-category, under the key the screen reads. */
    private Object podcastCategory(Request r, String key) {
        for (PodcastCategory c : store.seed.podcasts)
            if (String.valueOf(c.id).equals(text(r, "slug")))
                return ok("", map(key, List.of(map("id", c.id, "title", c.title, "slug", c.slug,
                        "podcasts", c.podcasts.stream().map(p -> (Object) podcastJson(p, c, r)).collect(Collectors.toList())))));
        throw new Fail(422, "No podcasts " + r.param("slug"));
    }

    private Object podcastDetails(Request r) {
        for (PodcastCategory c : store.seed.podcasts)
            for (Podcast p : c.podcasts) if (String.valueOf(p.id).equals(r.param("slug"))) return ok("", podcastJson(p, c, r));
        throw new Fail(422, "No podcast " + r.param("slug"));
    }

    private Object viewerCount(Request r) {
        Integer count = store.liveViewers.get(r.param("stream_id"));
        if (count == null) return Reply.json(404, map("message", "Broadcast not found"));
        return map("totalWebRTCWatchersCount", count);
    }

    // ---------------------------------------------------------------- search

    private static boolean matches(String query, String... texts) {
        String q = query.toLowerCase(Locale.ROOT);
        for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    private Object search(Request r) {
        String q = text(r, "q");
        List<Video> found = live(v -> v.upcoming_hours == 0 && !q.isEmpty() && matches(q, v.title, v.description));
        return ok("", paged(items(found, r), intParam(r, "page", 1)));
    }

    private Object searchAudio(Request r) {
        String q = text(r, "search");
        List<Object> found = new ArrayList<>();
        for (PodcastCategory c : store.seed.podcasts)
            for (Podcast p : c.podcasts)
                if (!q.isEmpty() && matches(q, p.title, p.album, p.artist)) found.add(podcastJson(p, c, r));
        return ok("", map("audios", paged(found, intParam(r, "page", 1))));
    }

    // ---------------------------------------------------------------- notifications

    private Object notifications(Request r) {
        User u = requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Notification n : u.notifications) {
            Video v = n.videoId == 0 ? null : store.video(n.videoId);
            list.add(map("id", n.id, "_id", n.id, "type", n.type, "type_id", n.videoId, "title", n.content, "content", n.content,
                    "date", n.createdAt, "created_at", n.createdAt, "read_at", n.readAt, "slug", v == null ? "" : v.slug,
                    "customer", customer(store.users.get(n.fromUser), r), "video", v == null ? null : item(v, u, r)));
        }
        Map<String, Object> m = paged(list, intParam(r, "page", 1));
        m.put("statistics", statistics(u));
        return ok("", m);
    }

    private Notification notification(User u, String id) {
        for (Notification n : u.notifications) if (String.valueOf(n.id).equals(id == null ? "" : id.trim())) return n;
        throw new Fail(422, "No notification " + id);
    }

    private Object readNotification(Request r, String id) {
        Notification n = notification(requireUser(r), id);
        if (n.readAt == null) n.readAt = GartaviaStore.now();
        return ok("Notification read", map("statistics", statistics(requireUser(r))));
    }

    private Object removeNotification(Request r) {
        User u = requireUser(r);
        u.notifications.remove(notification(u, r.param("id")));
        return ok("Notification removed", map("statistics", statistics(u)));
    }

    private Object clearNotifications(Request r) {
        User u = requireUser(r);
        u.notifications.clear();
        return ok("Notifications cleared", map("statistics", statistics(u)));
    }

    /** Without fields it reads the settings; with fields it stores them. */
    private Object notificationSettings(Request r) {
        User u = requireUser(r);
        for (String key : new String[] {"new_video", "reply_comment", "auto_play", "is_subscribed"})
            if (r.form.get(key) != null) u.settings.put(key, r.form.get(key).trim());
        u.settings.put("is_subscribed", u.subscribed() ? "1" : "0"); // the settings show "cancel subscription" by it
        return ok(r.form.isEmpty() ? "" : "Settings updated", map("notification_setting", u.settings));
    }

    // ---------------------------------------------------------------- subscriptions, orders, purchases, cards

    private Object subscriptions(Request r) {
        User u = user(r);
        List<Object> plans = new ArrayList<>();
        for (Plan p : store.seed.plans)
            plans.add(map("id", p.id, "name", p.name, "slug", p.slug, "description", StubServer.GSON.toJson(p.description.stream().map(d -> map("description", d)).collect(Collectors.toList())),
                    "amount", p.amount, "currency", p.currency, "type", p.type, "duration", p.days,
                    "is_subscribe", u != null && u.subscribed() && u.plan.id == p.id ? 1 : 0));
        Map<String, Object> m = map("subscription", plans, "subscribed_plan", u == null ? null : planJson(u));
        if (u != null) m.put("profile", map("id", u.id, "name", u.name, "is_subscribed", u.subscribed() ? 1 : 0, "is_vip", u.vip));
        return ok("", m);
    }

    /** A Razorpay-style order for the amount (in the smallest currency unit); it stays unpaid here. */
    private Object createOrder(Request r) {
        User u = requireUser(r);
        int amount = intParam(r, "amount", 0);
        if (amount <= 0) throw new Fail(422, "The amount must be greater than zero.");
        Order o = store.newOrder(u.id, amount, text(r, "currency").isEmpty() ? "INR" : text(r, "currency"));
        Map<String, Object> reply = ok("Order created", null);
        reply.put("data", map("id", o.id, "receipt", o.receipt, "amount", o.amount, "currency", o.currency, "status", "created"));
        return reply;
    }

    private Order order(User u, Request r) {
        Order o = store.orders.get(text(r, "razorpay_order_id"));
        if (o == null || o.userId != u.id) throw new Fail(422, "No order " + text(r, "razorpay_order_id"));
        return o;
    }

    private Object orderStatus(Request r) {
        User u = requireUser(r);
        Order o = order(u, r);
        String status = text(r, "status");
        if (!o.status.equals("Paid") && !status.isEmpty()) {
            o.status = Character.toUpperCase(status.charAt(0)) + status.substring(1).toLowerCase(Locale.ROOT);
            o.updatedAt = GartaviaStore.now();
        }
        Plan p = store.plan(intParam(r, "subscription_plan_id", 0));
        if (p != null && o.planId == 0) o.planId = p.id;
        Video v = p == null ? store.video(text(r, "subscription_plan_id")) : null; // a pay-per-view video's checkout names the video there
        if (v != null && v.price > 0 && o.planId == 0 && o.videoId == 0) o.videoId = v.id;
        return ok("Payment status stored", map("transaction", map("transaction_id", o.id, "transaction_status", o.status)));
    }

    /** Starts the plan when the order's payment was captured; an unpaid order is refused. */
    private Object subscribe(Request r) {
        User u = requireUser(r);
        Order o = order(u, r);
        Plan p = store.plan(intParam(r, "subscription_plan_id", 0));
        if (p == null) throw new Fail(422, "No plan " + r.param("subscription_plan_id"));
        if (!o.paid) throw new Fail(402, "The payment for this order has not been received.");
        if (o.status.equals("Paid")) throw new Fail(422, "This order was already used.");
        if (o.amount != p.amount * 100) throw new Fail(422, "The order amount does not match the plan.");
        o.paymentId = text(r, "razorpay_payment_id");
        store.activate(u, o, p);
        return ok("Subscribed to " + p.name, userJson(u, null, r));
    }

    private Object unsubscribe(Request r) {
        User u = requireUser(r);
        if (!u.subscribed()) throw new Fail(422, "You have no active subscription.");
        u.plan = null;
        u.planEnd = 0;
        return ok("Subscription cancelled", userJson(u, null, r));
    }

    /** Buys a pay-per-view video with a captured order of its price; an unpaid order is refused. */
    private Object purchaseVideo(Request r) {
        User u = requireUser(r);
        Video v = store.video(text(r, "slug"));
        if (v == null || v.price <= 0) throw new Fail(422, "No pay-per-view video " + text(r, "slug"));
        Order o = store.orders.get(text(r, "razorpay_order_id"));
        if (o == null || o.userId != u.id || !o.paid) throw new Fail(402, "The payment for this video has not been received.");
        if (o.status.equals("Paid")) throw new Fail(422, "This order was already used.");
        if (o.amount != (int) Math.round(v.price * 100)) throw new Fail(422, "The order amount does not match the price.");
        o.videoId = v.id;
        o.paymentId = text(r, "razorpay_payment_id");
        o.status = "Paid";
        o.updatedAt = GartaviaStore.now();
        Purchase p = new Purchase();
        p.transactionId = o.id;
        p.videoId = v.id;
        u.purchases.put(v.id, p);
        return ok("Video purchased", map("payment_info", paymentInfo(v, u)));
    }

    private static String amount(Order o) {
        return o.amount % 100 == 0 ? String.valueOf(o.amount / 100) : String.format(Locale.ROOT, "%.2f", o.amount / 100.0);
    }

    /** The user's orders (or only the bought videos), newest first, as TransactionResponse pages. */
    private Object records(Request r, boolean videosOnly) {
        User u = requireUser(r);
        List<Object> list = new ArrayList<>();
        List<Order> orders = new ArrayList<>(store.orders.values());
        java.util.Collections.reverse(orders);
        for (Order o : orders) {
            Video v = o.videoId == 0 ? null : store.video(o.videoId);
            Purchase bought = v == null ? null : u.purchases.get(v.id);
            if (o.userId != u.id || videosOnly && (bought == null || !o.id.equals(bought.transactionId))) continue; // bought with this order
            Plan p = store.plan(o.planId);
            list.add(map("id", o.number, "transaction_id", o.id, "amount", amount(o), "currency", o.currency,
                    "plan_name", p == null ? "" : p.name, "subscription_plan_id", o.planId, "payment_method_id", 2,
                    "status", o.status, "created_at", GartaviaStore.listDate(o.createdAt), "updated_at", GartaviaStore.listDate(o.updatedAt),
                    "customer_id", u.id, "email", u.email, "phone", u.phone, "video", v == null ? null : item(v, u, r),
                    "view_count", bought == null ? 0 : bought.views, "global_view_count", v == null ? 0 : v.view_limit));
        }
        int rows = intParam(r, "rowsPerPage", PER_PAGE), pageNo = intParam(r, "page", 1);
        int last = Math.max(1, (list.size() + rows - 1) / rows), from = Math.min(list.size(), (Math.max(pageNo, 1) - 1) * rows);
        return map("statusCode", 200, "status", "success", "message", "", "data", map("current_page", pageNo, "last_page", last,
                "per_page", rows, "total", list.size(), "data", list.subList(from, Math.min(list.size(), from + rows))));
    }

    private List<Object> cards(User u) {
        List<Object> list = new ArrayList<>();
        for (GartaviaStore.Card c : u.cards)
            list.add(map("id", c.id, "name", c.name, "card_number", "XXXX XXXX XXXX " + c.last4,
                    "cvv", 0, "month", c.month, "year", c.year, "type", c.type, "user_id", u.id));
        return list;
    }

    private Object addCard(Request r) {
        User u = requireUser(r);
        String number = text(r, "card_number").replaceAll("\\D", "");
        int month = intParam(r, "month", 0), year = intParam(r, "year", 0);
        if (number.length() < 12 || month < 1 || month > 12 || year <= 0) throw new Fail(422, "The card details are invalid.");
        GartaviaStore.Card c = new GartaviaStore.Card();
        c.id = store.nextId();
        c.name = text(r, "name");
        c.last4 = number.substring(number.length() - 4);
        c.month = month;
        c.year = year;
        c.type = text(r, "type");
        u.cards.add(c);
        return ok("Card added", map("cards", cards(u)));
    }

    private Object deleteCard(Request r) {
        User u = requireUser(r);
        int id = intParam(r, "id", 0);
        if (!u.cards.removeIf(c -> c.id == id)) throw new Fail(422, "No card " + id);
        return ok("Card deleted", map("cards", cards(u)));
    }

    private Object stored(List<Map<String, String>> into, Request r, String message) {
        if (text(r, "message").isEmpty() || text(r, "email").isEmpty()) throw new Fail(422, "The email and message fields are required.");
        into.add(new LinkedHashMap<>(r.form));
        return ok(message, null);
    }
}
