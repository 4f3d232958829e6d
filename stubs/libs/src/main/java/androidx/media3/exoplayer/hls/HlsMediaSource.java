/*
 * Stand-in for media3-exoplayer-hls (androidx.media3.exoplayer.hls), which no registry here serves: the
 * HlsMediaSource.Factory that media3's DefaultMediaSourceFactory loads by reflection for an .m3u8 URL, with
 * only the members it calls. The source reads the media playlist when the player prepares it (on the
 * player's thread) and plays its segments (each URI, resolved against the playlist's, with its #EXTINF
 * length) one after another through media3's progressive media source, so a segment is any file its
 * extractors read. No multivariant playlists, encryption, playlist reloads or track switching.
 */
package androidx.media3.exoplayer.hls;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UriUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * This stub extends CompositeMediaSource and plays the segments as a concatenated child source.
 * media3's own HlsMediaSource extends BaseMediaSource and plays a playlist through its own HLS
 * media period.
 */
public final class HlsMediaSource extends CompositeMediaSource<Void> {
    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ProgressiveMediaSource.Factory segmentFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            segmentFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            segmentFactory.setDrmSessionManagerProvider(provider);
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            segmentFactory.setLoadErrorHandlingPolicy(policy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory, segmentFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ProgressiveMediaSource.Factory segmentFactory;
    private MediaSource segments;
    private IOException playlistError;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, ProgressiveMediaSource.Factory segmentFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.segmentFactory = segmentFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener transferListener) {
        super.prepareSourceInternal(transferListener);
        String playlist = mediaItem.localConfiguration.uri.toString();
        DataSource dataSource = dataSourceFactory.createDataSource();
        ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
        boolean any = false;
        try {
            dataSource.open(new DataSpec(mediaItem.localConfiguration.uri));
            long durationMs = C.TIME_UNSET;
            for (String line : new String(DataSourceUtil.readToEnd(dataSource), StandardCharsets.UTF_8).split("\\R")) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    durationMs = Math.round(Double.parseDouble(line.substring(8).split(",")[0]) * 1000);
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    builder.add(segmentFactory.createMediaSource(MediaItem.fromUri(UriUtil.resolveToUri(playlist, line))), durationMs);
                    durationMs = C.TIME_UNSET;
                    any = true;
                }
            }
            if (!any) throw ParserException.createForMalformedManifest("No segments in " + playlist, null);
        } catch (IOException e) {
            playlistError = e;
            return;
        } catch (NumberFormatException e) {
            playlistError = ParserException.createForMalformedManifest("Bad #EXTINF in " + playlist, e);
            return;
        } finally {
            DataSourceUtil.closeQuietly(dataSource);
        }
        segments = builder.build();
        prepareChildSource(null, segments);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (playlistError != null) throw playlistError;
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return segments.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        segments.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        super.releaseSourceInternal();
        segments = null;
        playlistError = null;
    }
}
