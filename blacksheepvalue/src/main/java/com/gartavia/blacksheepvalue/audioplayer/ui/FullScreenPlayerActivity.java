/*
 * Shows a full-screen audio player that attaches to the MusicService media session and mirrors its
 * metadata and playback state in views. onStart connects a MediaBrowserCompat. When it connects,
 * connectToSession builds a MediaControllerCompat, registers mCallback and pushes the current
 * state through updatePlaybackState, updateDuration and updateMediaDescription, which later
 * callbacks repeat on every change. While playing, a single-thread scheduler posts
 * mUpdateProgressTask to the main Handler about once a second so updateProgress can extrapolate
 * the position onto the seek bar. Button clicks go out as transport controls, and each new track
 * starts an asynchronous short dynamic link that the share button uses once it is ready.
 */
package com.gartavia.blacksheepvalue.audioplayer.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.audioplayer.utils.LogHelper;
import com.gartavia.blacksheepvalue.livevideos.presenter.PodcastsAdapter;
import com.gartavia.blacksheepvalue.model.PodcastDataItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Its public hook methods (onMetadataChanged, onPlaybackStateChanged, getSongInfo,
 * updateProgress(int)) have empty bodies, so a subclass can react to changes without
 * reimplementing the session wiring. The static methods near the end forward to private members
 * for callers that hold an instance.
 */
public class FullScreenPlayerActivity extends AppCompatActivity {

    /**
     * Log tag built by LogHelper; getTag returns it to other classes.
     */
    private static final String TAG = LogHelper.makeLogTag(FullScreenPlayerActivity.class);
    /**
     * Period in milliseconds between seek bar refreshes while the scheduler runs.
     */
    private static final long PROGRESS_UPDATE_INTERNAL = 1000;
    /**
     * Delay in milliseconds before the first refresh after scheduling, so the bar catches up
     * almost at once.
     */
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    /**
     * Static, so the pending fast-forward flag is shared by every instance and survives the
     * activity being recreated. The rewind and fast-forward clicks set it, and the next
     * onProgressChanged clears it.
     */
    private static boolean isFastForward = false;
    /**
     * Pending jump direction read by updateFastForward: 1 adds 15000 ms, 2 subtracts it, and 0
     * means no jump. It is reset to 0 after each jump.
     */
    private static int SEEK_STATUS = 0;
    /**
     * Media id of the description last shown, written by updateMediaDescription and readable by
     * other classes without an instance.
     */
    public static String songID;
    /**
     * Position formatted by DateUtils.formatElapsedTime as minutes and seconds, refreshed on every
     * updateProgress call.
     */
    public static String elaspedTime;

    /**
     * Handler created on the main thread; scheduler ticks post through it because views may only
     * be touched from that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Runs the periodic ticks off the main thread. It is shut down in onDestroy, after which
     * scheduleSeekbarUpdate no longer schedules anything.
     */
    private final ScheduledExecutorService mExecutorService =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the current periodic tick, kept so stopSeekbarUpdate can cancel it before a new
     * one starts.
     */
    private ScheduledFuture<?> mScheduleFuture;
    public ImageView thumbImage;
    public View controllersView;
    public RecyclerView playListView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView loadingText;
    public ImageView shuffleButton;
    public ImageView playlistButton;
    public ImageView repeatButton;
    public ImageView previousButton;
    public ImageView playPauseButton;
    public ImageView closeButton;
    public ImageView nextButton;
    public ProgressBar loadingProgress;
    public TextView startTimeText;
    public TextView endTimeText;
    public SeekBar seekBar;
    public ImageView rewindButton;
    public ImageView fastForwardButton;
    /**
     * Drawables swapped into playPauseButton by updatePlaybackState: pause while playing, play
     * when paused or stopped.
     */
    public Drawable pauseIcon;
    public Drawable playIcon;
    /**
     * Short share link for the current track. It is null until the request in buildDeepLink
     * succeeds and is reset to null on each metadata change.
     */
    public Uri shareLink;
    /**
     * Icon URI string last handed to Utils.glideCurveImage.
     */
    private String mCurrentArtUrl;
    /**
     * Latest state seen; updateProgress extrapolates from its position and its last update time.
     */
    private PlaybackStateCompat mLastPlaybackState;
    private MediaBrowserCompat mMediaBrowser;
    private TextView tvPlayList;

    /**
     * Main-thread half of the periodic refresh, posted by each scheduler tick.
     */
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Session callbacks, registered in connectToSession and unregistered in onStop, so updates
     * only arrive between a connection and the next stop.
     */
    private final MediaControllerCompat.Callback mCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onMetadataChanged(final MediaMetadataCompat metadata) {
                    // Null metadata is ignored, which leaves the previous track's views in place.
                    if (metadata != null) {
                        // The old link is cleared first, so a share tap made before the new short
                        // link arrives does nothing instead of sharing the previous track.
                        shareLink = null;
                        // The share URI is built from the media id and title. The title is
                        // converted with toString without a null check, so metadata reaching here
                        // needs a title.
                        Uri audioLink =
                                Utils.createAudioShareUri(String.valueOf(metadata.getDescription().getMediaId()), metadata.getDescription().getTitle().toString(), FullScreenPlayerActivity.this);
                        // A missing description becomes an empty string for the social preview.
                        String description = metadata.getDescription().getDescription() != null ?
                                metadata.getDescription().getDescription().toString() : "";
                        buildDeepLink(audioLink, FullScreenPlayerActivity.this, metadata.getDescription().getIconUri(), metadata.getDescription().getTitle().toString(), description);
                        updateMediaDescription(metadata.getDescription());
                        updateDuration(metadata);
                    }
                }

                // Each state change updates the controls, then reaches the public
                // onPlaybackStateChanged hook through updateAnimationState.
                @Override
                public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                    LogHelper.d(TAG, "onPlaybackstate changed", state);
                    updatePlaybackState(state);
                    updateAnimationState( state );
                }

                // Repeat and shuffle changes only defer to the base callback; handleRepeatClick
                // sets the repeat icon locally instead.
                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    super.onRepeatModeChanged(repeatMode);
                }

                @Override
                public void onShuffleModeChanged(int shuffleMode) {
                    super.onShuffleModeChanged(shuffleMode);
                }
            };

    /**
     * When the browser connects, its session token is used to attach a controller. A
     * RemoteException is only logged, which leaves the views unbound.
     */
    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    LogHelper.d(TAG, "onConnected");
                    try {
                        connectToSession(mMediaBrowser.getSessionToken());
                    } catch (RemoteException e) {
                        LogHelper.e(TAG, e, "could not connect media controller");
                    }
                }
            };

    /**
     * Sets the seek bar range and the end time from the track duration, then chooses which
     * controls to show from two flags in the metadata. Example: a duration of 185000 ms gives a
     * max of 185000 and an end text of 03:05.
     */
    private void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        LogHelper.d(TAG, "updateDuration called ");

        // METADATA_KEY_DURATION is in milliseconds. getLong returns 0 when the key is absent,
        // which gives an empty range and 00:00.
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);

        if (seekBar != null) {
            seekBar.setMax(duration);
        }
        if (endTimeText != null) {
            endTimeText.setText(DateUtils.formatElapsedTime(duration / 1000));
        }

        // Both flags read 0 when missing, so metadata without them takes the ordinary-track
        // branch.
        boolean isJingle = 1L == metadata.getLong("__IS_JINGLE__");
        boolean isLive = 1L == metadata.getLong("__IS_LIVE__");

        // For a jingle the bar is forced full and the skip, seek, repeat, shuffle and share
        // (playlistButton) controls are hidden. When the jingle is also live, the time labels are
        // hidden too.
        if (isJingle) {
            if (isLive) {
                if (startTimeText != null) startTimeText.setVisibility(View.INVISIBLE);
                if (endTimeText != null) {
                    endTimeText.setVisibility(View.INVISIBLE);
                    endTimeText.setText(getString(R.string.live_now));
                }
            } else {
                if (startTimeText != null) startTimeText.setVisibility(View.VISIBLE);
                if (endTimeText != null) endTimeText.setVisibility(View.VISIBLE);
            }

            if (seekBar != null) seekBar.setVisibility(View.VISIBLE);
            seekBar.setEnabled(true);
            // This replaces the duration range set above, so for a jingle the bar no longer maps
            // to milliseconds.
            seekBar.setMax(100);
            seekBar.setProgress(100);

            if (previousButton != null) previousButton.setVisibility(View.INVISIBLE);
            if (nextButton != null) nextButton.setVisibility(View.INVISIBLE);
            if (fastForwardButton != null) fastForwardButton.setVisibility(View.INVISIBLE);
            if (rewindButton != null) rewindButton.setVisibility(View.INVISIBLE);
            if (repeatButton != null) repeatButton.setVisibility(View.INVISIBLE);
            if (shuffleButton != null) shuffleButton.setVisibility(View.INVISIBLE);
            if (playlistButton != null) playlistButton.setVisibility(View.INVISIBLE);

        } else {
            // Ordinary tracks show the time labels, skip buttons, repeat, shuffle and share.
            // Rewind and fast-forward stay hidden in both branches.
            if (startTimeText != null) startTimeText.setVisibility(View.VISIBLE);
            if (endTimeText != null) endTimeText.setVisibility(View.VISIBLE);
            if (seekBar != null) seekBar.setVisibility(View.VISIBLE);
            seekBar.setEnabled(true);

            if (previousButton != null) previousButton.setVisibility(View.VISIBLE);
            if (nextButton != null) nextButton.setVisibility(View.VISIBLE);
            if (fastForwardButton != null) fastForwardButton.setVisibility(View.INVISIBLE);
            if (rewindButton != null) rewindButton.setVisibility(View.INVISIBLE);
            if (repeatButton != null) repeatButton.setVisibility(View.VISIBLE);
            if (shuffleButton != null) shuffleButton.setVisibility(View.VISIBLE);
            if (playlistButton != null) playlistButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Attaches a controller for the token and syncs every view to the session's current state.
     * Without metadata there is nothing to show, so the activity finishes.
     */
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = new MediaControllerCompat(this, token);
        if (mediaController.getMetadata() == null) {
            finish();
            return;
        }
        // The controller must be set on the activity before updatePlaybackState runs, because that
        // method reads it back through getMediaController.
        MediaControllerCompat.setMediaController(this, mediaController);
        mediaController.registerCallback(mCallback);
        PlaybackStateCompat state = mediaController.getPlaybackState();
        // Reports the current state and media id to the getSongInfo hook before the views are
        // updated.
        getSongInfo(state.getState(), mediaController.getMetadata().getDescription().getMediaId());
        updatePlaybackState(state);
        updateAnimationState( state );
        MediaMetadataCompat metadata = mediaController.getMetadata();
        if (metadata != null) {
            // Create Dynamic Link for Share //
            Uri audioLink =
                    Utils.createAudioShareUri(String.valueOf(metadata.getDescription().getMediaId()), metadata.getDescription().getTitle().toString(), this);
            String description = metadata.getDescription().getDescription() != null ?
                    metadata.getDescription().getDescription().toString() : "";
            buildDeepLink(audioLink, this, metadata.getDescription().getIconUri(), metadata.getDescription().getTitle().toString(), description);

            // Update title and duration //
            updateMediaDescription(metadata.getDescription());
            updateDuration(metadata);
        }
        // Draws the position once right away instead of waiting for the first tick.
        updateProgress();
        // updatePlaybackState above stops the timer for BUFFERING, so this restarts it and keeps
        // the bar moving while buffering at connect time.
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING || state.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            scheduleSeekbarUpdate();
        }
    }

    /**
     * Loads the track art into thumbImage through Utils.glideCurveImage. With no icon URI, Glide's
     * clear empties the view so stale art is not left behind.
     */
    private void fetchImageAsync(@NonNull MediaDescriptionCompat description) {
        if (description.getIconUri() == null) {
            Glide.with(this).clear(thumbImage);
            return;
        }
        String artUrl = description.getIconUri().toString();
        mCurrentArtUrl = artUrl;
        Utils.glideCurveImage(this, mCurrentArtUrl, thumbImage);

    }
    /**
     * Fills the title and subtitle, starts the art load, calls the onMetadataChanged hook and then
     * records the media id in songID. Null descriptions are ignored.
     */
    private void updateMediaDescription(MediaDescriptionCompat description) {
        if (description == null) {
            return;
        }

        LogHelper.d(TAG, "updateMediaDescription called ");

        if (titleText != null) {
            titleText.setText(description.getTitle());
        }

        if (subtitleText != null) {
            subtitleText.setText(description.getSubtitle());
        }

        fetchImageAsync(description);
        onMetadataChanged(description);
        songID = description.getMediaId();

    }

    /**
     * Stores the state for updateProgress, then switches the play/pause icon, loading spinner and
     * controller visibility on the state. Playing starts the timer and returns. Paused, stopped
     * and buffering fall through to stop the timer, and any other state is only logged and leaves
     * the timer as it was.
     */
    private void updatePlaybackState(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        mLastPlaybackState = state;
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        // Any controller extras clear the loading message.
        if (controller != null && controller.getExtras() != null) {
            updateLoadingText("");

        }

        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this);
        // Reads metadata through the controller set in connectToSession, so this needs a connected
        // controller with metadata.
        getSongInfo(state.getState(), mediaController.getMetadata().getDescription().getMediaId());
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                setLoadingVisibility(View.INVISIBLE);
                updatePlayButtonState(View.VISIBLE, pauseIcon);
                setControllersVisibility(View.VISIBLE);
                scheduleSeekbarUpdate();
                return;
            case PlaybackStateCompat.STATE_PAUSED:
                setControllersVisibility(View.VISIBLE);
                setLoadingVisibility(View.INVISIBLE);
                updatePlayButtonState(View.VISIBLE, playIcon);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                setLoadingVisibility(View.INVISIBLE);
                updatePlayButtonState(View.VISIBLE, playIcon);
                break;
            // While buffering, the play button is hidden and the spinner is tinted with the
            // signinButton_start color and shown with the loading text.
            case PlaybackStateCompat.STATE_BUFFERING:
                hidePlayButton();
                loadingProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.signinButton_start), PorterDuff.Mode.SRC_IN);
                setLoadingVisibility(View.VISIBLE);
                updateLoadingText(getResources().getText(R.string.loading));
                break;
            default:
                LogHelper.d(TAG, "Unhandled state ", state.getState());
                return;
        }
        // Reached for paused, stopped and buffering, so the bar stops moving in those states.
        stopSeekbarUpdate();
    }

    /**
     * Sets visibility and icon together; skipped when the view was not found in the layout.
     */
    private void updatePlayButtonState(int visibility, Drawable icon) {
        if (playPauseButton != null) {
            playPauseButton.setVisibility(visibility);
            playPauseButton.setImageDrawable(icon);
        }
    }

    private void updateLoadingText(CharSequence message) {
        if (loadingText != null) {
            loadingText.setText(message);
        }
    }

    private void hidePlayButton() {
        if (playPauseButton != null) {
            playPauseButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setLoadingVisibility(int visibility) {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(visibility);
        }
    }

    private void setControllersVisibility(int visibility) {
        if (controllersView != null) {
            controllersView.setVisibility(visibility);
        }
    }

    /**
     * Estimates the current position from the last state. While playing, it adds the time since
     * the session last reported a position, scaled by speed. Example: position 30000 reported 2000
     * ms ago at speed 1.0 gives 32000, an elaspedTime of 00:32 and seek bar progress 32000.
     */
    private void updateProgress() {
        if (mLastPlaybackState == null) {
            return;
        }
        long currentPosition = mLastPlaybackState.getPosition();

        if (mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            long timeDelta = SystemClock.elapsedRealtime() -
                    mLastPlaybackState.getLastPositionUpdateTime();
            // The cast binds to timeDelta only, so the product is a float, and the compound
            // assignment narrows it back to long.
            currentPosition += (int) timeDelta * mLastPlaybackState.getPlaybackSpeed();
        }

        elaspedTime = DateUtils.formatElapsedTime(currentPosition / 1000);
        if (seekBar != null) {
            // When the value changes, setting progress fires the seek bar listener, which updates
            // startTimeText and applies any pending jump.
            seekBar.setProgress((int) currentPosition);
        }
    }

    /**
     * Cancels any running tick first so only one periodic task exists, then schedules ticks 100 ms
     * from now and every 1000 ms after that.
     */
    private void scheduleSeekbarUpdate() {
        stopSeekbarUpdate();
        // After onDestroy the executor is shut down and would reject new work, so nothing is
        // scheduled then.
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The tick only posts to the main Handler; updateProgress itself runs
                            // on the main thread.
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, PROGRESS_UPDATE_INITIAL_INTERVAL,
                    PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * cancel(false) lets a tick that is already running finish but stops future ones. A runnable
     * already posted to the Handler may still run once.
     */
    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            mScheduleFuture.cancel(false);
        }
    }

    /**
     * setTheme must run before setContentView in onCreateActivity so that inflated views pick up
     * the theme.
     */
    private void setAppTheme(@StyleRes int theme) {
        setTheme(theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays content out behind a transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // The theme is chosen from Utils.isDarkThemeEnabled before any view is inflated.
        if (Utils.isDarkThemeEnabled()) {
            setAppTheme(R.style.AppThemeDark);
        } else {
            setAppTheme(R.style.AppTheme);
        }

        // Inflation, view lookup and listener setup must run in this order, because prepareViews
        // uses the fields that bindViews fills.
        onCreateActivity();

        bindViews();
        prepareViews();

        // bindViews already loads both icons; these checks keep them set if a subclass's bindViews
        // leaves them null.
        if (pauseIcon == null) {
            pauseIcon = ContextCompat.getDrawable(this, R.drawable.ic_pause_black);
        }
        if (playIcon == null) {
            playIcon = ContextCompat.getDrawable(this, R.drawable.ic_play_black);
        }
        // The browser is only created here; onStart connects it and onStop disconnects it.
        mMediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class), mConnectionCallback, null);
        // A podcasts list cached as JSON in preferences fills a horizontal list. With no cached
        // value, Gson returns null for the empty string and the list stays hidden.
        String strPodcastsListResponse = AppController.getStringPreference("podcastsViewResponse", "");
        List<PodcastDataItem> dataItems = new ArrayList<>();
        Gson gson = new Gson();
        dataItems = gson.fromJson(strPodcastsListResponse, new TypeToken<List<PodcastDataItem>>() {
        }.getType());
        if (dataItems != null && dataItems.size() > 0) {
            tvPlayList.setVisibility(View.VISIBLE);
            playListView.setVisibility(View.VISIBLE);
            playListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The load-more and intent callbacks are left empty, so the list only shows the cached
            // items.
            PodcastsAdapter podcastsAdapter = new PodcastsAdapter(this, false, dataItems, new PodcastsAdapter.LoadMoreListener() {
                @Override
                public void onLoadMore(String searchQuery, int viewType, int limit, int skip, PodcastsAdapter adapter) {

                }

                @Override
                public void intentCall(String myIntent) {

                }

            });
            playListView.setAdapter(podcastsAdapter);
        }
    }

    /**
     * Public so a subclass can inflate a different layout. The action bar, when present, gets an
     * up arrow and an empty title.
     */
    public void onCreateActivity() {
        setContentView(R.layout.activity_full_player);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Connecting each time the activity becomes visible leads to mConnectionCallback and a fresh
     * connectToSession.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mMediaBrowser != null) {
            mMediaBrowser.connect();
        }
    }

    /**
     * Disconnecting and unregistering mCallback stops session updates while the activity is
     * hidden. onStart registers the callback again through connectToSession.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
        }
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null) {
            controller.unregisterCallback(mCallback);
        }
    }

    /**
     * The timer is cancelled and the executor shut down only here, so its thread lasts for the
     * activity's whole life.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSeekbarUpdate();
        mExecutorService.shutdown();
    }

    /**
     * Looks up every view by id. Views missing from the layout stay null, and many methods here
     * check for that before touching them.
     */
    public void bindViews() {
        ImageView backgroundImage = (ImageView) findViewById(R.id.background_image);
        thumbImage = (ImageView) findViewById(R.id.ivThumb);
        playListView = (RecyclerView) findViewById(R.id.rvPlayList);
        tvPlayList = (TextView) findViewById(R.id.tvPlayList);
        pauseIcon = ContextCompat.getDrawable(this, R.drawable.ic_pause_black);
        playIcon = ContextCompat.getDrawable(this, R.drawable.ic_play_black);
        shuffleButton = (ImageView) findViewById(R.id.ivShuffleAudio);
        playlistButton = (ImageView) findViewById(R.id.ivPlaylistAudio);
        repeatButton = (ImageView) findViewById(R.id.ivRepeatAudio);
        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        closeButton = (ImageView) findViewById(R.id.ivCloseView);
        nextButton = (ImageView) findViewById(R.id.next);
        rewindButton = (ImageView) findViewById(R.id.fastrewind);
        fastForwardButton = (ImageView) findViewById(R.id.fastfrward);
        previousButton = (ImageView) findViewById(R.id.prev);
        startTimeText = (TextView) findViewById(R.id.startText);
        endTimeText = (TextView) findViewById(R.id.endText);
        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        titleText = (TextView) findViewById(R.id.line1);
        subtitleText = (TextView) findViewById(R.id.line2);
        loadingText = (TextView) findViewById(R.id.line3);
        loadingProgress = (ProgressBar) findViewById(R.id.progressBar1);
        controllersView = findViewById(R.id.controllers);
    }

    /**
     * Wires every control to the session's transport controls or to the private click handlers.
     * Each click reads the controller from the activity at click time, so clicks only act after
     * connectToSession has set it.
     */
    private void prepareViews() {
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this).getTransportControls().skipToNext();
                    // Skip-next and skip-previous both broadcast the same fixed action right after
                    // sending the transport command.
                    Intent i = new Intent("com.gartavia.blacksheepvalue.audioplayer.GetRestrictedDatasRequest");
                    getApplicationContext().sendBroadcast(i);

                }
            });
        }

        if (fastForwardButton != null) {
            fastForwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only flags the jump here. The seek itself happens in onProgressChanged the
                    // next time progress changes, which during playback is the next tick, about a
                    // second later.
                    setFastForward(true);
                    setSeekStatus(1);
                }
            });
        }

        if (rewindButton != null) {
            rewindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same flag as fast-forward; status 2 makes updateFastForward move
                    // back instead.
                    setFastForward(true);
                    setSeekStatus(2);
                }
            });
        }

        if (previousButton != null) {
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this).getTransportControls().skipToPrevious();
                    Intent i = new Intent("com.gartavia.blacksheepvalue.audioplayer.GetRestrictedDatasRequest");
                    getApplicationContext().sendBroadcast(i);

                }
            });
        }

        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the controller's current state rather than mLastPlaybackState. With no
                    // controller or no state, the tap is ignored.
                    MediaControllerCompat controllerObj = MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this);
                    PlaybackStateCompat stateObj = controllerObj != null ? controllerObj.getPlaybackState() : null;
                    if (stateObj != null) {
                        MediaControllerCompat.TransportControls controls =
                                MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this).getTransportControls();
                        switch (stateObj.getState()) {
                            // Playing or buffering pauses and stops the timer right away instead
                            // of waiting for the state callback.
                            case PlaybackStateCompat.STATE_PLAYING: // fall through
                            case PlaybackStateCompat.STATE_BUFFERING:
                                controls.pause();
                                stopSeekbarUpdate();
                                break;
                            case PlaybackStateCompat.STATE_PAUSED:
                            case PlaybackStateCompat.STATE_STOPPED:
                                // Paused or stopped resumes, marks the service as playing and
                                // restarts the timer.
                                controls.play();
                                MusicService.setIsPlaying(true);
                                scheduleSeekbarUpdate();
                                break;
                            default:
                                LogHelper.d(TAG, "onClick with state ", stateObj.getState());
                        }
                    }
                }
            });
        }

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for user drags and for programmatic setProgress alike, since fromUser
                    // is not checked.
                    updateProgress(progress);

                    // A pending jump is used once: the flag is cleared before seeking, so the
                    // seek's own progress change does not trigger another jump.
                    if (isFastForwarding()) {
                        setFastForward(false);
                        updateFastForward(progress);
                    }
                    if (startTimeText != null) {
                        // Progress is in milliseconds, so dividing by 1000 gives seconds for
                        // formatting; 75000 shows 01:15.
                        startTimeText.setText(DateUtils.formatElapsedTime(progress / 1000));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops the ticks so they do not move the thumb while the user drags.
                    stopSeekbarUpdate();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks only on release, to the final thumb position, then resumes ticking.
                    MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this).getTransportControls()
                            .seekTo(seekBar.getProgress());
                    scheduleSeekbarUpdate();
                }
            });
        }
        // The close, repeat, shuffle and share buttons are used without null checks, so the layout
        // must contain them; share is bound to playlistButton.
        closeButton.setOnClickListener(view -> onBackClick(FullScreenPlayerActivity.this, view));

        repeatButton.setOnClickListener(view -> onRepeatClick(FullScreenPlayerActivity.this, view));

        shuffleButton.setOnClickListener(view -> onShuffleClick(FullScreenPlayerActivity.this, view));

        playlistButton.setOnClickListener(view -> onShareClick(FullScreenPlayerActivity.this, view));


    }

    /**
     * Called from onProgressChanged with the new progress in milliseconds, before any pending jump
     * is applied.
     */
    public void updateProgress(int progress) {
        // Override this to update time
    }

    /**
     * Turns the pending direction into a seek 15000 ms away from progress. Example: at progress
     * 60000, status 1 seeks to 75000 and status 2 seeks to 45000. Status 2 at 10000 seeks to
     * 10000, because the subtraction only happens above 15000. Status 0 seeks to the unchanged
     * progress.
     */
    public void updateFastForward(int progress) {
        if (SEEK_STATUS == 1) {
            progress = progress + 15000;
        } else if (SEEK_STATUS == 2) {
            if (progress > 15000) {
                progress = progress - 15000;
            }
        }

        // Reset before seeking so a later call without a new click does not jump again.
        SEEK_STATUS = 0;

        MediaControllerCompat.getMediaController(this).getTransportControls()
                .seekTo(progress);
    }

    /**
     * Forwards to the onPlaybackStateChanged hook; it runs after every updatePlaybackState in the
     * session callback and in connectToSession.
     */
    public void updateAnimationState(PlaybackStateCompat playbackState) {
        onPlaybackStateChanged(playbackState);

    }

    /**
     * Hook with an empty body, called from updateMediaDescription with each new description.
     */
    public void onMetadataChanged(@NonNull MediaDescriptionCompat mediaDescriptionCompat) {
    }

    /**
     * Hook with an empty body, called through updateAnimationState with each playback state.
     */
    public void onPlaybackStateChanged(@NonNull PlaybackStateCompat playbackState) {
    }

    public void onSongChangedByNextOrPreviousButton(String songId, String adsId) {
    }

    /**
     * Hook with an empty body, called with the state code and media id on connect and on each
     * state update.
     */
    public void getSongInfo(int state, String songId) {

    }

    /**
     * Builds a long dynamic link that wraps url under the app's dynamic link domain, with Android
     * and iOS store parameters and a social preview of title, image and description, then requests
     * its short form. The request is asynchronous: only a successful result writes shareLink, and
     * a failure is only printed, so shareLink stays null after a failure.
     */
    public void buildDeepLink(@NonNull Uri url, Activity activity, Uri thumbUrl, String title, String description) {
        String domain = activity.getString(R.string.dynamic_links_domain);
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(url)
                .setDynamicLinkDomain(domain)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.gartavia.blacksheepvalue")
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder(activity.getString(R.string.ios_bundle))
                                .setAppStoreId(activity.getString(R.string.ios_store_id))
                                .build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(title)
                                .setImageUrl(thumbUrl)
                                .setDescription(description)
                                .build())
                .buildDynamicLink();
        // The completion listener is tied to the activity, so the Tasks API removes it when the
        // activity stops and a late result does not write shareLink.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLink.getUri())
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            shareLink = shortLink;
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Error
                        e.printStackTrace();
                    }
                });
    }

    /**
     * CALLS START //////////////////////
     **/

    public static void onShareClick(FullScreenPlayerActivity fullScreenPlayerActivity, View view) {
        // Each static method in this block forwards to an instance member, so code holding an
        // activity reference can reach its private logic.
        fullScreenPlayerActivity.handleShareClick(view);
    }

    public static void onBackClick(FullScreenPlayerActivity fullScreenPlayerActivity, View view) {
        fullScreenPlayerActivity.handleBackClick(view);
    }

    public static void onRepeatClick(FullScreenPlayerActivity fullScreenPlayerActivity, View view) {
        fullScreenPlayerActivity.handleRepeatClick(view);
    }

    public static void onShuffleClick(FullScreenPlayerActivity fullScreenPlayerActivity, View view) {
        fullScreenPlayerActivity.handleShuffleClick(view);
    }

    /**
     * These getters expose the Handler, browser and progress runnable so outside code can post or
     * cancel the same refresh work.
     */
    public static Handler getHandler(FullScreenPlayerActivity fullScreenPlayerActivity) {
        return fullScreenPlayerActivity.mHandler;
    }

    public static MediaBrowserCompat getMediaBrowser(FullScreenPlayerActivity fullScreenPlayerActivity) {
        return fullScreenPlayerActivity.mMediaBrowser;
    }

    public static Runnable getUpdateProgressTask(FullScreenPlayerActivity fullScreenPlayerActivity) {
        return fullScreenPlayerActivity.mUpdateProgressTask;
    }

    public static void scheduleSeekbar(FullScreenPlayerActivity fullScreenPlayerActivity) {
        fullScreenPlayerActivity.scheduleSeekbarUpdate();
    }

    public static void stopSeekbar(FullScreenPlayerActivity fullScreenPlayerActivity) {
        fullScreenPlayerActivity.stopSeekbarUpdate();
    }

    /**
     * Has the same contract as connectToSession and may finish the activity when the session has
     * no metadata.
     */
    public static void connectSession(FullScreenPlayerActivity fullScreenPlayerActivity, MediaSessionCompat.Token token) throws RemoteException {
        fullScreenPlayerActivity.connectToSession(token);
    }

    public static void updatePlaybackStateFor(FullScreenPlayerActivity fullScreenPlayerActivity, PlaybackStateCompat playbackStateCompat) {
        fullScreenPlayerActivity.updatePlaybackState(playbackStateCompat);
    }

    /**
     * Static setters and getters for the shared fast-forward state; because the fields are static,
     * calls affect every instance.
     */
    public static void setFastForward(boolean videoSeek) {
        isFastForward = videoSeek;
    }

    public static void updateDescriptionFor(FullScreenPlayerActivity fullScreenPlayerActivity, MediaDescriptionCompat mediaDescriptionCompat) {
        fullScreenPlayerActivity.updateMediaDescription(mediaDescriptionCompat);

    }

    public static void updateDurationFor(FullScreenPlayerActivity fullScreenPlayerActivity, MediaMetadataCompat mediaMetadataCompat) {
        fullScreenPlayerActivity.updateDuration(mediaMetadataCompat);

    }

    public static void refreshProgress(FullScreenPlayerActivity fullScreenPlayerActivity) {
        fullScreenPlayerActivity.updateProgress();
    }

    public static String getTag() {
        return TAG;
    }

    public static void setSeekStatus(int status) {
        SEEK_STATUS = status;
    }

    public static boolean isFastForwarding() {
        return isFastForward;
    }


    /**
     * CALLS END //////////////////////
     **/

    private void handleShareClick(View view) {
        // Share does nothing until a short link exists; the title text is sent along with it.
        if (shareLink != null) {
            Utils.shareIntent(shareLink.toString(), titleText.getText().toString(), this);
        }
    }

    private void handleBackClick(View view) {
        // Closing behaves like the system back action.
        onBackPressed();
    }

    /**
     * Cycles the service's loop mode and its icon: 0 becomes 2 with the repeat-all icon, 2 becomes
     * 1 with repeat-one, and 1 or any other non-zero value becomes 0 with repeat-off.
     */
    private void handleRepeatClick(View view) {
        if (MusicService.getSongLoop() == 2) {
            MusicService.setSongLoop(1);
            repeatButton.setImageResource(R.drawable.exo_controls_repeat_one);
        } else if (MusicService.getSongLoop() != 0) {
            repeatButton.setImageResource(R.drawable.exo_controls_repeat_off);
            MusicService.setSongLoop(0);
        } else {
            MusicService.setSongLoop(2);
            repeatButton.setImageResource(R.drawable.exo_controls_repeat_all);
        }
    }

    private void handleShuffleClick(View view) {
        // Delegates to the service with its current playlist; no local icon change follows.
        MusicService.changeShuffleMode(this, MusicService.getPlayList(), true, true);
    }
}
