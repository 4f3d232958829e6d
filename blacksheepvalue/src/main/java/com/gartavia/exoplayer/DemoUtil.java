package com.gartavia.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.gartavia.blacksheepvalue.app.AppController;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The player's shared pieces, each built once per process on first use: the HTTP source, the
 * download cache with its database, the download manager and tracker, and a source that plays from
 * that cache first and the network otherwise. Downloads are written into the cache encrypted, and
 * read back decrypted, with AppController's cipher source and sink.
 */
public final class DemoUtil {

    private static final String DOWNLOAD_CACHE_DIRECTORY = "download_cache";
    private static final int DOWNLOAD_THREADS = 2;

    private static HttpDataSource.Factory httpDataSourceFactory;
    private static DataSource.Factory dataSourceFactory;
    private static DatabaseProvider databaseProvider;
    private static Cache downloadCache;
    private static DownloadManager downloadManager;
    private static DownloadTracker downloadTracker;

    private DemoUtil() {
    }

    /**
     * With extension decoders preferred they are tried before the platform's; otherwise they are
     * used only when the platform has none.
     */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionRenderer) {
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    public static synchronized HttpDataSource.Factory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        }
        return httpDataSourceFactory;
    }

    /**
     * Reads downloaded media from the download cache and anything else from the network, without
     * writing what it streams into the cache.
     */
    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory == null) {
            Context appContext = context.getApplicationContext();
            dataSourceFactory = new CacheDataSource.Factory()
                    .setCache(getDownloadCache(appContext))
                    .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(appContext, getHttpDataSourceFactory(appContext)))
                    .setCacheReadDataSourceFactory(AppController::createEncryptedCacheSource)
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        return dataSourceFactory;
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        ensureDownloadManagerInitialized(context);
        return downloadManager;
    }

    public static synchronized DownloadTracker getDownloadTracker(Context context) {
        ensureDownloadManagerInitialized(context);
        return downloadTracker;
    }

    private static synchronized void ensureDownloadManagerInitialized(Context context) {
        if (downloadManager == null) {
            Context appContext = context.getApplicationContext();
            Cache cache = getDownloadCache(appContext);
            CacheDataSource.Factory downloadSource = new CacheDataSource.Factory().setCache(cache)
                    .setUpstreamDataSourceFactory(getHttpDataSourceFactory(appContext))
                    .setCacheReadDataSourceFactory(AppController::createEncryptedCacheSource)
                    .setCacheWriteDataSinkFactory(() -> AppController.createEncryptedCacheSink(cache));
            downloadManager = new DownloadManager(appContext, new DefaultDownloadIndex(getDatabaseProvider(appContext)),
                    new DefaultDownloaderFactory(downloadSource, Executors.newFixedThreadPool(DOWNLOAD_THREADS)));
            downloadTracker = new DownloadTracker(downloadManager);
        }
    }

    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /**
     * Kept apart from the application's own caches (a folder can hold one cache only). Downloads
     * are never evicted.
     */
    private static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            File directory = context.getExternalFilesDir(null);
            if (directory == null) {
                directory = context.getFilesDir();
            }
            downloadCache = new SimpleCache(new File(directory, DOWNLOAD_CACHE_DIRECTORY), new NoOpCacheEvictor(),
                    getDatabaseProvider(context));
        }
        return downloadCache;
    }
}
