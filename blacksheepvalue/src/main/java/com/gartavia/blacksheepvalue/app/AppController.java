/*
 * Application subclass that sets up process-wide services at startup and hands them out through
 * static and instance accessors. onCreate must run first: it stores the default SharedPreferences
 * that every static preference helper reads, and starts Firebase remote config and analytics. It
 * also builds the Cast player and its broadcast receiver, installs a crash handler, and creates
 * the shared media SimpleCache. Download state is built lazily: getDownloadManager and
 * getDownloadTracker both go through initDownloadManager, which builds the download cache on its
 * first run. Encrypted cache reads and writes pair an AES source and sink built from the same key
 * bytes, so content written by the sink can be read back by the source.
 */
package com.gartavia.blacksheepvalue.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.login.view.LoginActivity;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.server.rest.RestClient;
import com.gartavia.blacksheepvalue.server.rest.RestClientLiveCount;
import com.gartavia.exoplayer.CastPlayer;
import com.gartavia.exoplayer.DemoUtil;
import com.gartavia.exoplayer.DownloadTracker;
import com.gartavia.vplay.CastSessionListener;
import com.onesignal.OneSignal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppController extends MultiDexApplication {
    private static final String DOWNLOAD_ACTION_FILE = "actions";
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    private static final String DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions";
    /**
     * Size in bytes of the scratch buffer handed to AesCipherDataSink in buildEncryptedCacheSink:
     * 10240 bytes, or 10 KiB.
     */
    private static final int ENCRYPTION_BUFFER_SIZE = 10240;

    private static final String TAG = "AppController";
    private static final int MAX_SIMULTANEOUS_DOWNLOADS = 1;
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.example.app&hl=en_IN";
    /**
     * Set once in onCreate, only when still null, and read by any code through
     * AppController.simpleCache.
     */
    public static SimpleCache simpleCache;
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static RestClient restClient;
    private static RestClientLiveCount restClientLiveCount;
    /**
     * Null until onCreate calls setPreferences; every static get and store helper dereferences it,
     * so calling them before Application.onCreate throws a NullPointerException.
     */
    private static SharedPreferences preferences;
    /**
     * Starts as an empty ArrayList in onCreate, can be replaced through setQueueItems, and is
     * cleared by CastBroadcastReceiver when a cast session ends.
     */
    public List<MediaItem> queueItems;
    public CastBroadcastReceiver castBroadcastReceiver;
    private CastPlayer castPlayer;
    private boolean castAvailable;
    private CastContext mCastContext;
    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;
    private File downloadDirectoryTracker;
    private Cache downloadCache;
    /**
     * Caches one Typeface per asset file name, filled by getTypeface, so each font file is loaded
     * at most once per process.
     */
    private HashMap<String, Typeface> fonts = new HashMap<>();

    /**
     * Each call returns a new encrypting sink that wraps a CacheDataSink over the given cache.
     */
    public static DataSink createEncryptedCacheSink(final Cache cache){
        return buildEncryptedCacheSink(cache);
    }

    public static DataSource createEncryptedCacheSource(){
        return buildEncryptedCacheSource();
    }
    /**
     * Keeps language and dark_theme across the wipe: both are read first (defaulting to "en" and
     * true), then every key is cleared and applied, and the two are written back with separate
     * apply calls. Reading them after the clear would only return the defaults. Example: with
     * language "fr" and dark_theme false, only those two keys remain afterwards.
     */
    public static void clearPreferences() {
        final Editor preferenceEditor = AppController.preferences.edit();
        String currentLanguage = AppController.getStringPreference("language", "en");
        Boolean isDarkTheme = AppController.getBooleanPreference("dark_theme", Boolean.TRUE);
        preferenceEditor.clear();
        preferenceEditor.apply();
        storeStringPreferences("language", currentLanguage);
        storeBooleanPreferences("dark_theme", isDarkTheme);
    }
    /**
     * Gives the inner receiver access to the private castPlayer field.
     */
    public static CastPlayer getCastPlayerFrom(AppController controller) {
        return controller.castPlayer;
    }

    public static void setCastAvailable(AppController controller, boolean bool) {
        controller.castAvailable = bool;
    }

    /**
     * Bridge from the anonymous handler installed in onCreate to the private
     * handleUncaughtException.
     */
    public static void forwardUncaughtException(AppController controller, Thread thread, Throwable throwable) {
        controller.handleUncaughtException(thread, throwable);
    }

    public static Boolean getBooleanPreference(final String key, final Boolean defaultValue) {
        return AppController.preferences.getBoolean(key, defaultValue);
    }

    /**
     * The method reference builds a new AesCipherDataSource on every createDataSource call.
     */
    private static DataSource.Factory getCacheReadDataSourceFactory(){
        return AppController::createEncryptedCacheSource;
    }
    /**
     * The lambda captures the cache, so every createDataSink call builds a fresh encrypting sink
     * over that same cache.
     */
    private static DataSink.Factory getCacheWriteDataSinkFactory(Cache cache){
        return () -> createEncryptedCacheSink(cache);
    }
    /**
     * Synchronized and null-guarded so concurrent first callers share one SimpleCache for
     * filesDir/downloads/videos. Only the parent folder is created here when the videos folder is
     * missing. NoOpCacheEvictor means downloaded content is never evicted to save space.
     */
    private synchronized Cache getDownloadCache() {
        if (this.downloadCache == null) {
            final File cacheDir = new File(getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "downloads" + File.separator + "videos");
            if (!cacheDir.exists()) {
                final File parent = cacheDir.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            }
            this.downloadCache = new SimpleCache(cacheDir, new NoOpCacheEvictor());
        }
        return this.downloadCache;
    }

    /**
     * Lazily caches the app's internal files directory on first call.
     */
    private File getDownloadFileDirectory() {
        if (this.downloadDirectoryTracker == null) {
            this.downloadDirectoryTracker = getApplicationContext().getFilesDir();
        }
        return this.downloadDirectoryTracker;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return AppController.mFirebaseAnalytics;
    }

    public static int getIntegerPreferences(final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * The default arrives as an int and is widened to long for SharedPreferences.getLong.
     */
    public static long getLongPreferences(final String key, final int defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Creates a RestClient if none is stored yet; onCreate already stores one, so this mainly
     * covers access before that point.
     */
    public static RestClient getRestClient() {
        if (AppController.restClient == null) {
            setRestClient(new RestClient());
        }
        return AppController.restClient;
    }

    /**
     * Builds the live-count client on first call and returns the same instance afterwards.
     */
    public static RestClientLiveCount getRestClientLiveCount() {
        if (AppController.restClientLiveCount == null) {
            AppController.restClientLiveCount = new RestClientLiveCount();
        }
        return AppController.restClientLiveCount;
    }

    public static String getStringPreference(final String key, final String defaultValue) {
        return AppController.preferences.getString(key, defaultValue);
    }

    /**
     * Logs the exception, records it to Crashlytics, then relaunches MainActivity when logged_in
     * is true, otherwise LoginActivity. The relaunched screen gets an IS_ERROR extra set to true.
     * startActivity is called before System.exit(2), so the intent is sent before the process ends
     * with status 2.
     */
    private void handleUncaughtException(final Thread thread, final Throwable e) {
        Logger.logInfo(new StringBuilder("handleUncaughtException ... exception : ").append(e.toString()).toString());
        FirebaseCrashlytics.getInstance().recordException(e);
        final boolean loggedIn = AppController.getBooleanPreference("logged_in", false);
        final Intent intent = new Intent(getApplicationContext(), (loggedIn ? MainActivity.class : LoginActivity.class));
        intent.addFlags(335577088);
        intent.putExtra("IS_ERROR", true);
        this.startActivity(intent);
        System.exit(2);
    }

    /**
     * Synchronized and guarded by a null downloadManager, so the manager and tracker are assigned
     * together on the first call only. Both come from DemoUtil with the application context; the
     * download cache is built first through getDownloadCache.
     */
    private synchronized void initDownloadManager() {
        if (this.downloadManager == null) {
            final Cache downloadCache = this.getDownloadCache();
            DownloaderConstructorHelper constructorHelper = new DownloaderConstructorHelper(downloadCache, this.buildHttpDataSourceFactory(), getCacheReadDataSourceFactory(), getCacheWriteDataSinkFactory(downloadCache), null);
            this.downloadManager = DemoUtil.getDownloadManager(this.getApplicationContext());
            this.downloadTracker = DemoUtil.getDownloadTracker(this.getApplicationContext());
        }
    }


    /**
     * Decrypts with AES as it reads through a FileDataSource; its key bytes come from the same
     * literal as the sink's, and the two must match for cached data to read back.
     */
    private static DataSource buildEncryptedCacheSource() {
        return new AesCipherDataSource(Util.getUtf8Bytes("PLACEHOLDER_KEY0"), new FileDataSource());
    }
    /**
     * The CacheDataSink fragment size is 2097152 = 2 * 1024 * 1024 bytes, so a long write is split
     * into cache files of at most 2 MiB each, and each one is encrypted through the AES sink.
     */
    private static DataSink buildEncryptedCacheSink(Cache cache) {
        final CacheDataSink cacheDataSink = new CacheDataSink (
                cache, 2097152L);
        return new AesCipherDataSink(
                Util.getUtf8Bytes("PLACEHOLDER_KEY0"), cacheDataSink, new byte[ENCRYPTION_BUFFER_SIZE]);
    }
    private static void setPreferences(final SharedPreferences preference) {
        AppController.preferences = preference;
    }

    private static void setRestClient(final RestClient client) {
        AppController.restClient = client;
    }

    /**
     * Delegates to MusicService.stopPlay with the given activity.
     */
    public static void stopMedia(final Activity activity) {
        MusicService.stopPlay(activity);
    }

    /**
     * The value passed as defaultValue is the one stored; apply updates the in-memory preferences
     * at once and writes them to disk in the background.
     */
    public static void storeBooleanPreferences(final String key, final Boolean defaultValue) {
        final Editor prefsEditor = AppController.preferences.edit();
        prefsEditor.putBoolean(key, defaultValue);
        prefsEditor.apply();
    }

    public static void storeIntegerPreference(final String key, final int value) {
        final Editor prefsEditor = AppController.preferences.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public static void storeLongPreference(final String key, final long value) {
        final Editor prefsEditor = AppController.preferences.edit();
        prefsEditor.putLong(key, value);
        prefsEditor.apply();
    }

    public static void storeStringPreferences(final String key, final String value) {
        final Editor prefsEditor = AppController.preferences.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    /**
     * Each call builds a new DefaultDataSourceFactory over a fresh HTTP factory, which handles
     * both local and network URIs.
     */
    public DataSource.Factory buildDataSourceFactory() {
        return new DefaultDataSourceFactory(this, this.buildHttpDataSourceFactory());
    }

    /**
     * Delegates to DemoUtil's cached data source factory for the application context.
     */
    public DataSource.Factory buildDataSourceFactoryCache() {
        return DemoUtil.getDataSourceFactory(this.getApplicationContext());

    }

    /**
     * Each call returns a new HTTP factory with default settings.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory();
    }

    public CastPlayer getCastPlayer() {
        return this.castPlayer;
    }

    /**
     * Runs the lazy initialisation first, so the manager is non-null once this returns.
     */
    public DownloadManager getDownloadManager() {
        this.initDownloadManager();
        return this.downloadManager;
    }

    /**
     * Same lazy path as getDownloadManager; the tracker is created in the same step as the
     * manager.
     */
    public DownloadTracker getDownloadTracker() {
        this.initDownloadManager();
        return this.downloadTracker;
    }

    public List<MediaItem> getQueueItems() {
        return this.queueItems;
    }

    /**
     * Loads "Font/<font>" from assets on first request and caches it. Example: "Roboto.ttf" is
     * read from Font/Roboto.ttf once, and later calls return the stored Typeface.
     */
    public Typeface getTypeface(final String font) {
        if (!this.fonts.containsKey(font)) {
            final Typeface typeface = Typeface.createFromAsset(this.getAssets(), "Font/" + font);
            this.fonts.put(font, typeface);
        }
        return this.fonts.get(font);
    }

    public CastContext getmCastContext() {
        return this.mCastContext;
    }

    public boolean isCastAvailable() {
        return this.castAvailable;
    }

    public void onCreate() {
        super.onCreate();
        Util.getUserAgent(this, getResources().getString( R.string.exo_player));
        MultiDex.install(this);
        // Replaces any existing client with a fresh RestClient, then stores the default
        // SharedPreferences, which the static helpers need.
        AppController.setRestClient(new RestClient());
        AppController.setPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        // Remote config defaults: force_update_required is false, the current version comes from
        // the version_no resource, and the store URL is PLAY_STORE_URL. fetch uses a 60-second
        // minimum interval, and only a successful fetch is activated, so those defaults apply
        // until then.
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        final HashMap<String, Object> value = new HashMap<>();
        value.put("force_update_required", false);
        value.put("force_update_current_version", this.getString(R.string.version_no));
        value.put("force_update_store_url", PLAY_STORE_URL);
        firebaseRemoteConfig.setDefaultsAsync(value);
        firebaseRemoteConfig.fetch(60L).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                final String message = AppController.this.getString(R.string.remote_config_message);
                firebaseRemoteConfig.activate();
            }
        });
        AppController.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The shared CastContext feeds the CastPlayer, whose session availability is reported to a
        // CastSessionListener that receives this controller.
        this.mCastContext = CastContext.getSharedInstance(this);
        this.castPlayer = new CastPlayer(this.mCastContext, this.getApplicationContext());
        this.castPlayer.setSessionAvailabilityListener(new CastSessionListener(this));
        // One receiver instance is registered twice, once per action filter; onReceive tells the
        // two actions apart.
        this.castBroadcastReceiver = new CastBroadcastReceiver();
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        this.registerReceiver(this.castBroadcastReceiver, new IntentFilter("cast_session"));
        this.registerReceiver(this.castBroadcastReceiver, new IntentFilter("cast_media_played"));
        // The queue starts empty on every process start.
        this.queueItems = new ArrayList < > ();
        // Installs a default handler for uncaught exceptions on every thread, routing them to
        // handleUncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread thread, final Throwable throwable) {
                AppController.forwardUncaughtException(AppController.this, thread, throwable);
            }
        });

        // simpleCache is static, so it is built once per process and shared by every player.
        // ExoPlayer allows one SimpleCache per folder at a time, so it must not be rebuilt over
        // its folder. The limit is 90 * 1024 * 1024 = 94,371,840 bytes, past which least
        // recently used content is evicted.
        if(simpleCache == null) {
            // Initialize a LeastRecentlyUsedCacheEvictor with a size limit of 90MB
            final long MAX_CACHE_SIZE = 90L * 1024L * 1024L; // Adjust this size according to your needs
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE);
            simpleCache = new SimpleCache(new File(getCacheDir(), "media"), evictor);
        }
    }

    public void setQueueItems(final List<MediaItem> queueItems) {
        this.queueItems = queueItems;
    }

    /**
     * True whenever the has_extension string resource is non-empty.
     */
    public boolean useExtensionRenderer() {
        boolean hasExtension;
        hasExtension = !this.getResources().getString(R.string.has_extension).equals("");
        return hasExtension;
    }


    /**
     * Inner, non-static class, so it can reach the controller's queue and cast player. For
     * "cast_session", compared without case, the cast_value extra defaults to true when absent. A
     * true value marks cast as available. A false value marks it unavailable, clears the queue,
     * and saves the cast player's current position under castPlayerTime.
     */
    public class CastBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equalsIgnoreCase("cast_session")) {
                if (intent.getBooleanExtra("cast_value", true)) {
                    AppController.setCastAvailable(AppController.this, true);
                } else {
                    AppController.setCastAvailable(AppController.this, false);
                    AppController.this.queueItems.clear();
                    AppController.storeLongPreference("castPlayerTime", AppController.getCastPlayerFrom(AppController.this).getCurrentPosition());
                }
            } else intent.getAction().equalsIgnoreCase("cast_media_played");
        }
    }
}
