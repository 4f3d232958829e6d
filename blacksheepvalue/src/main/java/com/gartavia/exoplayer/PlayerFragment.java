/*
 * Plays one video with ExoPlayer inside a hosting activity. newInstance puts its arguments in
 * static fields. onViewCreated then binds the views, cast state, gestures and the watermark, and
 * onStart or onResume calls initializePlayer. That method builds the player once through player(),
 * then builds a MediaItem with its subtitles and ad tag and prepares it. While the video plays,
 * PlayerEventListener and the self-rescheduling updateProgress drive the spinner, the one-minute
 * limit for unsubscribed viewers, progress reports to the host listeners and the next episode.
 * Positions are saved to preferences on pause or stop, and CastBroadcastReceiver swaps the local
 * player for the app's CastPlayer and back.
 */
package com.gartavia.exoplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.FacebookSdk;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.rubensousa.previewseekbar.PreviewBar;
import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DoubleTapPlayerView;
import com.google.android.exoplayer2.ui.DoubleTapView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PreviewTimeBar;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.gartavia.blacksheepvalue.DownloadResultReceiver;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.detailpage.presenter.DetailPresenter;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.detailpage.view.IDetailView;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.SubOfflineList;
import com.gartavia.blacksheepvalue.localdb.SubtitleOffline;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.NextEpisodeDetails;
import com.gartavia.blacksheepvalue.model.SubtitleList;
import com.gartavia.blacksheepvalue.model.TvodResponse;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.XRay;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.services.DownloadVideo;
import com.gartavia.blacksheepvalue.services.TrafficUtils;
import com.gartavia.blacksheepvalue.subcategory.view.SubCategoryActivity;
import com.gartavia.blacksheepvalue.subscription.view.SubscriptionActivity;
import com.gartavia.blacksheepvalue.views.OrientationManager;
import com.gartavia.blacksheepvalue.views.PlayerScreenMotionLayout;
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesCategoryActivity;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import retrofit2.Response;

/**
 * Fragment that plays videos with ExoPlayer, including casting, ads, subtitles and offline playback.
 */
public class PlayerFragment extends Fragment implements View.OnClickListener, PlayerControlView.VisibilityListener, DownloadResultReceiver.Receiver, DialogInterface.OnClickListener, TrackSelectionHelper.TrackSelected, DownloadTracker.Listener, EventLogger.OnVideoResolutionChangedListener, SubtitleTrackSelection.SubtitleSelected, OrientationManager.OrientationChangeListener, ArtistGridFragment.CloseClickListener, PreviewLoader, PreviewBar.OnScrubListener, VideoAdPlayer.VideoAdPlayerCallback, IDetailView, PreviewBar.OnPreviewVisibilityListener {

    /**
     * initializePlayer loads media only when intentAction equals this value. Any other action
     * shows the unexpected-action toast instead. The static fields below are written by
     * newInstance and read by the instance, so every instance shares them and the last newInstance
     * call wins.
     */
    public static final String ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW";
    /**
     * When true, initializePlayer locks the screen to sensor landscape and opens the fullscreen
     * dialog before it builds or resumes the player.
     */
    public static boolean startFullscreen;
    /**
     * updateProgress reads this with videoType: the one-minute limit can apply only when videoType
     * is empty or contentType is not 1. resumeVideoSubscribe sets it to 1.
     */
    public static int contentType;
    public static String videoType;
    public static final String DRM_KEY_REQUEST_PROPERTIES = "drm_key_request_properties";
    public static final String DRM_LICENSE_URL = "drm_license_url";
    public static final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
    public static final String EXTENSION_EXTRA = "extension";
    /**
     * When true, updateProgress skips its percentage reports, end handling and one-minute limit,
     * and the settings menu, sprite previews and next-episode controls stay hidden. At the end of
     * playback the stop report is sent with the trailer flag set.
     */
    public static boolean isTrailer;
    public static final String PREFER_EXTENSION_DECODERS = "prefer_extension_decoders";
    private static ArtistGridFragment.CloseClickListener closeClickListener;
    /**
     * Static reference to the hosting activity, assigned in onViewCreated. getBitmapFromURL, the
     * popup adapters and the track dialogs use it, so it is null until a view has been created.
     */
    private static Activity context;
    private static List<HomePageData> episodeList;
    /**
     * Kept static so the static exitFullScreenViewUpdate and fullScreenViewUpdate can click these
     * buttons from outside the instance.
     */
    private static View exitFullscreen;
    public static ImageButton fullscreen;
    private static boolean isFromDetailPage;
    private static View mParentLayout;
    /**
     * Queue handed to the app for casting. CastBroadcastReceiver clears it and refills it with one
     * item, so the list passed to newInstance must be mutable.
     */
    private static List<MediaItem> playQueueItems;
    public static String intentAction;
    /**
     * Static so retryPlay can click it. updateButtonVisibilities moves it into debugRootView each
     * time it runs.
     */
    private static ImageView retryButton;
    /**
     * Subscription state from newInstance, 0 meaning not subscribed. onResume resumes a stopped
     * video only when this is non-zero or the video is offline.
     */
    public static int subscriptionStatus;
    private static SeekPercentageUpddateListener seekPercentageUpddateListener;
    /**
     * Preview sprite sheet URL. An empty string makes the scrub callbacks disable the preview and
     * hide its frame. Null leaves previews enabled, and getBitmapFromURL is then asked to load a
     * null source.
     */
    private static String spriteThumbnail;
    /**
     * Holds newInstance's isDownloadable argument. updateProgress applies the one-minute limit
     * only when this equals 1.
     */
    public static int accessType;
    /**
     * Key for the lastViewedVideoId preference, for the downloaded-video and offline-subtitle
     * database lookups and for the download service's videoId extra.
     */
    public static int currentVideoId;
    public static String videoCreatedAt;
    private static String videoAdUrl;
    private static String videoLink;
    private static VideoStopUpdateListener videoStopUpdateListener;
    public static String artworkUrl;
    public static String videoTitle;
    private static Button xRayButton;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(null).build();
    public static int choosenTitle = -1;
    /**
     * Prefix joined to each online subtitle path in initializePlayer. For offline videos,
     * onViewCreated replaces it with the base URL stored with the downloaded subtitles.
     */
    public static String baseUrl = "";
    public static List<SubtitleList> subtitleList = new ArrayList<>();
    public static List<XRay> xrayList = new ArrayList<>();
    /**
     * Only resumeVideoSubscribe sets this true. newInstance resets it to false when isSubscribed
     * is 0 and otherwise keeps the earlier value.
     */
    private static boolean isSubscribe = false;
    /**
     * onViewCreated installs this as the process-wide default CookieHandler if another handler is
     * set. The static block below limits it to cookies that come from the server that set them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();
    private static boolean isLiveFlag = false;
    /**
     * When false, the cast route button stays hidden at view creation whatever the cast state is.
     */
    private static boolean misVideoCanCast = true;
    /**
     * Start position in milliseconds. initializePlayer seeks here after prepare when it is
     * positive. CastBroadcastReceiver overwrites it with the cast position when playback returns
     * to the device.
     */
    public static long seekStartMs = 0;
    /**
     * End of the intro in milliseconds. A value of 0 keeps the skip-intro button hidden, and
     * tapping the button seeks here.
     */
    public static long skipIntroMs = 0;
    /**
     * Preview sprite sheet shared by all instances. getBitmapFromURL fills it asynchronously,
     * loadPreview crops frames from it, and releasePlayer clears it.
     */
    public static Bitmap thumbnailBitmap = null;

    static {
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * The menu most recently shown. Each show method replaces it, so dismissing it only affects
     * the latest popup, and pipHideControls dismisses it when controls hide.
     */
    public ListPopupWindow popupWindow;
    /**
     * Subtitle records for a downloaded video, loaded in onViewCreated. initializePlayer builds
     * file paths from them, and the menu button checks whether they hold any entries.
     */
    public SubtitleOffline offlineSubtitles;
    public AlertDialog.Builder formatDialogBuilder;
    public Button hdButton;
    private FragmentActivity activityContext;
    private ViewGroup adUiViewGroup;
    private ImaAdsLoader adsLoader;
    private Fragment artistGridFragment;
    /**
     * Set in onViewCreated when the video is found among the user's downloads and
     * setIsFromOfflineVideos(true) was called. It selects local subtitle files and the download
     * request's properties in initializePlayer.
     */
    public boolean isOffline;
    private RelativeLayout backgroundLayout;
    private RelativeLayout bottomLayout;
    private Button btnSubscribe;
    public Intent downloadIntent;
    private PlayerControlView castControlView;
    private boolean castMediaQueueCreationPending;
    private CastPlayer castPlayer;
    private ImageView castPlayerImage;
    private CastBroadcastReceiver castReceiver;
    private ImageView chatIcon;
    @Nullable
    private AdsLoader clientSideAdsLoader;
    private int currentItemIndex;
    private Player currentPlayer;
    /**
     * Built by buildView, with one row per track group of renderer 0 and one box per track.
     * trackSelected indexes it with the group and track pair stored in each box's tag.
     */
    public CheckBox[][] trackCheckBoxes;
    private LinearLayout debugRootView;
    private DetailPresenter detailPresenter;
    private DonutProgress donutProgress;
    private DoubleTapView doubleTapOverlay;
    private ImageButton downloadButton;
    /**
     * Used as the loop counter in buildView, so once that method returns it holds the length of
     * the last group it listed.
     */
    public int trackIndex;
    private ImageView episodeImage;
    private RelativeLayout episodeLayout;
    public Uri downloadUri;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private FrameLayout frameRoot;
    private FrameLayout frameThumbnail;
    private ImageView fwdimage;
    public int selectedTrackIndex;
    public PlaybackParameters playbackParameters;
    private TextView hideTextView;
    /**
     * Last visibility reported by the controller. updateProgress copies it to the next-episode
     * layout on every tick, so that layout follows the controls.
     */
    public int controllerVisibility;
    /**
     * Host callbacks, assigned in onAttach only for the four known host activities. Fullscreen
     * exit, next-episode loading and the cast-finish signal all go through it.
     */
    private FullScreenInterface interfaceLive;
    private boolean isDownloaded;
    private boolean isInterrupted;
    /**
     * Set when cast media finishes while the activity is paused. onStart or onResume then delivers
     * onCastMediaPlayFinished and clears it.
     */
    private boolean isMediaFinished;
    public boolean isPlaying;
    private boolean isShowingTrackSelectionDialog;
    private boolean isTimelineStatic;
    public ImageView ivWaterMark;
    public RelativeLayout castLayout;
    public LinearLayout rewindLayout;
    public LinearLayout forwardLayout;
    private String language;
    private TrackGroupArray lastSeenTrackGroupArray;
    private int lastViewVideoId;
    private LinearLayout layoutParent;
    private LinearLayout llNoInternet;
    private LinearLayout llSubscribe;
    private Uri loadedAdTagUri;
    public FragmentManager fragmentManager;
    private CastContext mCastContext;
    /**
     * True while rootView sits inside mFullScreenDialog. openFullscreenDialog and
     * closeFullscreenDialog move the view and flip this flag together.
     */
    private boolean mExoPlayerFullscreen;
    private Dialog mFullScreenDialog;
    private MediaRouteButton mMediaRouteButton;
    private Handler mainHandler;
    private DataSource.Factory mediaDataSourceFactory;
    private MediaRouter mediaRouter;
    private LinearLayout messageLayout;
    private Fragment messageListFragment;
    private ImageView multiAudioImage;
    public ImageView thumbnailView;
    private View next;
    private TextView nextEpisodeTextView;
    private String nextEpisodeTitle;
    private String nextImageUrl;
    public ImageView backButton;
    private int orientation;
    private OrientationManager orientationManager;
    @Nullable
    private DefaultTrackSelector.SelectionOverride override;
    private ImageButton pauseButton;
    private ImageButton playButton;
    public ExoPlayer player;
    /**
     * Set by player() and by a playback error other than one behind the live window. It is cleared
     * once media is set and prepared, and while it is set updateButtonVisibilities shows the retry
     * button.
     */
    private boolean playerNeedsSource;
    /**
     * releasePlayer saves this position, which stays C.TIME_UNSET when the current window cannot
     * be seeked. playerWindow holds the window index saved with it.
     */
    private long playerPosition;
    private int playerWindow;
    private int positionInList;
    private View prev;
    private ProgressBar progressBar;
    private float progressStatusUpload;
    public ChatFragment chatFragment;
    private FrameLayout rootLayout;
    private FrameLayout rootView;
    private ImageView rwdimage;
    private PreviewTimeBar seekBar;
    private RelativeLayout seekLayout;
    @Nullable
    private ImaServerSideAdInsertionMediaSource.AdsLoader serverSideAdsLoader;
    /**
     * Passed to the server-side ads loader builder when non-null, so a rebuilt loader can continue
     * from a saved state.
     */
    private ImaServerSideAdInsertionMediaSource.AdsLoader.State serverSideAdsLoaderState;
    private LinearLayout settingsLayout;
    /**
     * Play-when-ready value used when a player is built. onViewCreated and updateStartPosition set
     * it true, and releasePlayer copies the released player's value into it.
     */
    private boolean shouldAutoPlay;
    public DoubleTapPlayerView simpleExoPlayerView;
    private Snackbar snackbar;
    private View snackbarAnchor;
    private CoordinatorLayout snackbarAnchorRoot;
    private RelativeLayout spinnerView;
    private int storedVideoId;
    private SubtitleTrackSelection subtitleTrackSelection;
    private SubtitleView subtitleView;
    private TextView titlePlayer;
    private TrackSelectionHelper trackSelectionHelper;
    private TrackSelectionParameters trackSelectionParameters;
    private DefaultTrackSelector trackSelector;
    private TextView tvDuration;
    private TextView tvForward;
    private TextView tvRewind;
    private TextView tvRouteName;
    private TextView tvSkipIntro;
    private TextView tvSubscribe;
    public TextView tvWaterMark;
    /**
     * Created in onCreateView. Each updateProgress call removes any queued copy and posts it again
     * on handler while playback is buffering or ready.
     */
    private Runnable updateProgressAction;
    private String userId;
    private String videoAdID;
    private ImageView viewMore;
    /**
     * Reused by releasePlayer to read whether the current timeline window can be seeked, without
     * allocating a new window each time.
     */
    private Timeline.Window window;
    private RecyclerView xrayRecyclerView;
    public ImageView zoomView;
    private boolean isFromOfflineVideos = false;
    /**
     * Gates the stop reports sent to videoStopUpdateListener. updateProgress sets it from the
     * progress percentage on every tick, and handing off to the next episode clears it.
     */
    private boolean continuePausePlay = false;
    /**
     * Sent with stop reports. updateProgress makes it false from 5 to 50 percent and true outside
     * that range.
     */
    private boolean isGreaterThanNineFive = false;
    /**
     * Set once control passes to the next episode. After that, pauses and releasePlayer no longer
     * send stop reports for this video.
     */
    private boolean isNextVideo = false;
    /**
     * Play-when-ready state saved by onPause or onStop, left unchanged for an ended player.
     * initializePlayer clicks play when a player already exists and this is true.
     */
    private boolean isPlayState = false;
    /**
     * Latch so that each reporting band of updateProgress fires once. It is set inside the 10–30
     * and 60–80 percent bands and cleared everywhere else.
     */
    private boolean isInSeekPosition = false;
    private boolean isDownloadTrackSelected = false;
    /**
     * Runs updateProgressAction on the looper of the thread that created the fragment. onDestroy
     * and onDestroyView remove pending callbacks from it.
     */
    private final Handler handler = new Handler();
    private final boolean receiverResultFlag;
    private final boolean isFullScreen;
    /**
     * Labels of the user's speed, quality and subtitle choices for the settings menus. An empty
     * string means nothing has been chosen, and the menu then shows a default label.
     */
    private String listitemSelected;
    private String selectedTrack;
    private String videoResolution;
    private String listSubtitleSelected;
    /**
     * Local position saved when a cast session starts. onPause and onStop store it as the resume
     * time while casting, and initializePlayer reads the stored value back.
     */
    private long playerPositionCast;
    /**
     * True between onPause or onStop and the next start while a cast session is active. It holds
     * back the cast-finished callback, and onResume uses it for live streams.
     */
    private boolean isActivityPaused;
    /**
     * Id of the following episode from nextEpisodeData. Null means there is none, which keeps the
     * next-episode layout hidden and stops automatic advance.
     */
    public Integer nextVideoId;
    private boolean hideClicked;
    /**
     * Set when updateProgress reaches the end of a non-trailer video, so later pauses and
     * releasePlayer send no further stop report.
     */
    public boolean playbackCompleted;
    /**
     * Background thread that moves the watermark text. RandomPosition replaces it, and
     * onDestroyView interrupts it.
     */
    private Thread watermarkThread;
    private CastStateListener castStateListener;

    /**
     * Gives the selection labels empty values so the popup menus can call isEmpty without null
     * checks. The video settings themselves come from newInstance's static fields.
     */
    public PlayerFragment() {
        receiverResultFlag = false;
        isFullScreen = false;
        listitemSelected = "";
        selectedTrack = "";
        videoResolution = "";
        listSubtitleSelected = "";
        playerPositionCast = 0L;
        isActivityPaused = false;
        nextVideoId = null;
        hideClicked = false;
        playbackCompleted = false;
    }

    /**
     * Stores every argument in static fields rather than a fragment arguments bundle and returns a
     * fresh instance, so the values are shared by all instances. Null link and poster values
     * become empty strings so later string handling does not meet null.
     */
    public static Fragment newInstance(String videoLinkUrl, String actionValue, int isSubscribed, int videoId, String
            videoTitleValue, String videoPosterImage, String videoCreationTimeAgo, Boolean isFullScreenValue, int isDownloadable, String mimeType, String baseUrlValue, List<SubtitleList> subtitle, boolean isLive, List<MediaItem> mediaItems, String vidAdUrl, List<XRay> xRayLists, SeekPercentageUpddateListener updateStatus, VideoStopUpdateListener updateVideoStatus, boolean canCast, String spriteThumbvaluenail, boolean isFromReels, List<HomePageData> episodeListData, boolean isStartFullscreen, View layout, int video_type, String videoTypes, double startAtSeek, Boolean isForTrailer, long startAtIntro) {
        PlayerFragment playerFragment = new PlayerFragment();
        if (videoLinkUrl == null) {
            PlayerFragment.videoLink = "";
        } else {
            PlayerFragment.videoLink = videoLinkUrl;
        }
        intentAction = actionValue;
        if (videoPosterImage == null) {
            artworkUrl = "";
        } else {
            artworkUrl = videoPosterImage;
        }
        subscriptionStatus = isSubscribed;
        currentVideoId = videoId;
        videoCreatedAt = videoCreationTimeAgo;
        videoTitle = videoTitleValue;
        accessType = isDownloadable;
        baseUrl = baseUrlValue;
        subtitleList = subtitle;
        isLiveFlag = isLive;
        playQueueItems = mediaItems;
        videoAdUrl = vidAdUrl;
        xrayList = xRayLists;
        seekPercentageUpddateListener = updateStatus;
        videoStopUpdateListener = updateVideoStatus;
        PlayerFragment.misVideoCanCast = canCast;
        spriteThumbnail = spriteThumbvaluenail;
        isFromDetailPage = isFromReels;
        contentType = video_type;
        videoType = videoTypes;
        // Only ever clears isSubscribe. A non-zero status keeps whatever resumeVideoSubscribe set
        // earlier.
        if (isSubscribed == 0) {
            isSubscribe = false;
        }
        episodeList = episodeListData;
        startFullscreen = isStartFullscreen;
        mParentLayout = layout;
        // The cast to long applies to startAtSeek before the multiplication, so fractions of a
        // second are dropped: 12.7 becomes 12 seconds, which is 12000 ms.
        seekStartMs = (long) startAtSeek * 1000;
        isTrailer = isForTrailer;
        // startAtIntro is in seconds. For example, 90 becomes 90000 ms, and the skip-intro button
        // then shows for the first 90 seconds.
        skipIntroMs = startAtIntro * 1000;
        return playerFragment;
    }

    /**
     * Works only after onViewCreated has assigned the static button. Before that, exitFullscreen
     * is null.
     */
    public static void exitFullScreenViewUpdate() {
        exitFullscreen.performClick();
    }

    public static void fullScreenViewUpdate() {
        fullscreen.performClick();
    }

    /**
     * Needs xrayList to be non-null and xRayButton to be bound. An empty list hides the button,
     * and any entries show it.
     */
    public static void xrayButtonView() {
        if (xrayList.size() == 0) {
            xRayButton.setVisibility(View.GONE);
        } else {
            xRayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a ripple in pressedColor over the given background with no mask, so the ripple is not
     * clipped to a mask shape.
     */
    public static RippleDrawable getBackgroundDrawable(@ColorInt int pressedColor, Drawable background) {
        return new RippleDrawable(getPressedState(pressedColor), background, null);
    }

    /**
     * A single empty state set matches every view state, so this list returns pressedColor
     * whatever state the view is in.
     */
    public static ColorStateList getPressedState(@ColorInt int pressedColor) {
        return new ColorStateList(new int[][]{new int[]{}}, new int[]{pressedColor});
    }

    /**
     * Scales by densityDpi over the default 160 dpi. For example, 30 dp on a 480 dpi screen is 30
     * × 3 = 90 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Marks the viewer as subscribed. The next onResume then seeks to the current position,
     * resumes playback and swaps the subscribe prompt for the settings layout.
     */
    public static void resumeVideoSubscribe() {
        subscriptionStatus = 1;
        contentType = 1;
        PlayerFragment.isSubscribe = true;
    }

    public static void retryPlay() {
        retryButton.performClick();
    }

    /**
     * Converts bits per second to megabits with two decimals: 2500000 gives "2.50Mbit". Locale.US
     * keeps a dot as the decimal separator, and an unknown bitrate gives an empty string.
     */
    private static String buildBitrateString(Format format) {
        int bitrate = format.bitrate;
        return bitrate == Format.NO_VALUE ? "" : String.format(Locale.US, "%.2fMbit", bitrate / 1000000f);
    }

    /**
     * Treats "und", the undetermined language code, the same as a missing language, giving an
     * empty string.
     */
    private static String buildLanguageString(Format format) {
        return (TextUtils.isEmpty(format.language) || "und".equals(format.language)) ? ""
                : format.language;
    }

    private static String buildTrackIdString(Format format) {
        return format.id == null ? "" : "id:" + format.id;
    }

    /**
     * A video track is labelled only by its resolution. An audio track joins language, channel
     * count and sample rate, bitrate and id. Other tracks drop the channel part. For example,
     * English stereo at 48000 Hz, 128000 bps and id 3 gives "en, 2ch, 48000Hz, 0.13Mbit, id:3".
     */
    private static String buildTrackName(Format format) {
        String trackName;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName = buildResolutionString(format);
        } else {
            trackName = joinWithSeparator(
                    joinWithSeparator(
                            MimeTypes.isAudio(format.sampleMimeType)
                                    ? joinWithSeparator(buildLanguageString(format), buildAudioPropertyString(format))
                                    : buildLanguageString(format),
                            buildBitrateString(format)),
                    buildTrackIdString(format));
        }
        // If every part is empty, for example a video format with no size, the label falls back to
        // "unknown".
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    /**
     * Needs both the channel count and the sample rate. If either is unknown, the whole part is
     * left out rather than showing half of it.
     */
    private static String buildAudioPropertyString(Format format) {
        return format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE
                ? ""
                : format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    /**
     * Skips empty parts so no stray separators appear: ("", "x") gives "x", and ("en", "x") gives
     * "en, x".
     */
    private static String joinWithSeparator(String first, String second) {
        return first.length() == 0 ? second : (second.length() == 0 ? first : first + ", " + second);
    }

    /**
     * Width is checked only to confirm the size is known; the label uses the height alone, so
     * 1920×1080 gives "1080p".
     */
    private static String buildResolutionString(Format format) {
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? ""
                : format.height + "p";
    }

    /**
     * Returns true when errorCode is ERROR_CODE_BEHIND_LIVE_WINDOW or a BehindLiveWindowException
     * appears in the cause chain. The chain includes the exception itself.
     */
    private static boolean isBehindLiveWindow(PlaybackException e) {
        if (e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            return true;
        }
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Starts an asynchronous Glide load of src into the static thumbnailBitmap. The return value
     * is whatever thumbnailBitmap held at the time of the call, so callers look at the field
     * later, as loadPreview does on the next scrub. An exception while starting the load returns
     * null.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(src)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            thumbnailBitmap = resource;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            return thumbnailBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the activity captured in onAttach. Code in this class that calls getContext
     * therefore gets that FragmentActivity, including requireContext in showSnack.
     */
    @Override
    public Context getContext() {
        return activityContext;
    }

    /**
     * Created on the first media item that carries an ads configuration, then reused. Each call
     * attaches it to the current player field, which changes whenever player() builds a new
     * ExoPlayer. With setPlayAdBeforeStartPosition(false), ad breaks before a seek start position
     * are not played.
     */
    private AdsLoader getClientSideAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        if (clientSideAdsLoader == null) {
            clientSideAdsLoader = new ImaAdsLoader.Builder(activityContext).setPlayAdBeforeStartPosition(false).setDebugModeEnabled(true).build();
        }
        clientSideAdsLoader.setPlayer(player);
        return clientSideAdsLoader;
    }

    /**
     * Builds the factory the player uses for every MediaItem. Items with an ads configuration are
     * routed to the client-side IMA loader, server-side ad streams go through the IMA server-side
     * factory, and DRM requests use the demo HTTP data source. It also stores a new
     * serverSideAdsLoader, so it must run before configurePlayerWithServerSideAdsLoader.
     */
    private MediaSource.Factory createMediaSourceFactory() {
        DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        drmSessionManagerProvider.setDrmHttpDataSourceFactory(DemoUtil.getHttpDataSourceFactory(activityContext));
        ImaServerSideAdInsertionMediaSource.AdsLoader.Builder serverSideAdLoaderBuilder = new ImaServerSideAdInsertionMediaSource
                .AdsLoader.Builder(activityContext, simpleExoPlayerView);
        // Reuses a saved loader state, when one exists, so the new server-side loader continues
        // from that state.
        if (serverSideAdsLoaderState != null) {
            serverSideAdLoaderBuilder.setAdsLoaderState(serverSideAdsLoaderState);
        }
        serverSideAdsLoader = serverSideAdLoaderBuilder.build();
        ImaServerSideAdInsertionMediaSource.Factory serverSideAdInsertionMediaSourceFactory =
                new ImaServerSideAdInsertionMediaSource.Factory(
                        serverSideAdsLoader, new DefaultMediaSourceFactory(activityContext).setDataSourceFactory(mediaDataSourceFactory));
        return new DefaultMediaSourceFactory(activityContext)
                .setDataSourceFactory(mediaDataSourceFactory)
                .setDrmSessionManagerProvider(drmSessionManagerProvider)
                .setLocalAdInsertionComponents((adsConfiguration) -> getClientSideAdsLoader(adsConfiguration), simpleExoPlayerView)
                .setServerSideAdInsertionMediaSourceFactory(serverSideAdInsertionMediaSourceFactory);
    }

    /**
     * Downloaded videos read through the app's cache-backed factory, and streamed ones through its
     * network factory.
     */
    private DataSource.Factory buildDataSourceFactory() {
        if (isOffline) {
            return ((AppController) activityContext.getApplication())
                    .buildDataSourceFactoryCache();
        } else {
            return ((AppController) activityContext.getApplication())
                    .buildDataSourceFactory();
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        return buildMediaSource(uri, null);
    }

    /**
     * The content type comes from overrideExtension when it is given, otherwise from the last path
     * segment of the URI. For example, "master.m3u8" is inferred as HLS and "clip.mp4" as other,
     * which yields a progressive source. A type with no case here throws IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        @C.ContentType int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension)
                ? "." + overrideExtension
                : uri.getLastPathSegment());
        switch (type) {
            case C.CONTENT_TYPE_DASH:
            case C.CONTENT_TYPE_SS:
            case C.CONTENT_TYPE_HLS:
                // Offline HLS also sets the default playlist parser factory. Both HLS paths allow
                // chunkless preparation, which lets the player prepare from the playlist alone
                // when it can.
                if (isOffline) {
                    return new HlsMediaSource.Factory(mediaDataSourceFactory)
                            .setAllowChunklessPreparation(true)
                            .setPlaylistParserFactory(new DefaultHlsPlaylistParserFactory())
                            .createMediaSource(MediaItem.fromUri(uri));
                }
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private List<StreamKey> getOfflineStreamKeys(Uri uri) {
        return ((AppController) activityContext.getApplication()).getDownloadTracker().getOfflineStreamKeys(uri);
    }

    /**
     * Returns the item unchanged when no download exists. Otherwise it swaps in the download's id,
     * URI, cache key, MIME type and stream keys, so playback reads the downloaded copy. Any DRM
     * configuration on the item also gets the download's offline key set id.
     */
    private static MediaItem maybeSetDownloadProperties(
            MediaItem mediaItem, @Nullable DownloadRequest downloadRequest) {
        if (downloadRequest == null) {
            return mediaItem;
        }
        MediaItem.Builder builder = mediaItem.buildUpon();
        builder
                .setMediaId(downloadRequest.id)
                .setUri(downloadRequest.uri)
                .setCustomCacheKey(downloadRequest.customCacheKey)
                .setMimeType(downloadRequest.mimeType)
                .setStreamKeys(downloadRequest.streamKeys);

        @Nullable MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        if (drmConfiguration != null) {
            builder.setDrmConfiguration(
                    drmConfiguration.buildUpon()
                            .setKeySetId(downloadRequest.keySetId)
                            .build());
        }
        return builder.build();
    }

    private MediaSource buildMediaSourceAds(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(buildDataSourceFactory())
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(buildDataSourceFactory())
                        .createMediaSource(MediaItem.fromUri(uri));

            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private DrmSessionManager buildDrmSessionManager(
            UUID uuid, String licenseUrl, Map<String, String> keyRequestPropertiesArray) throws UnsupportedDrmException {
        return null;
    }

    /**
     * Applies a watermark response cached in preferences. The logo always loads. The user's email
     * becomes the moving text only for live playback, or when the user's live flag is 0, and only
     * if an email exists. For any other user the text is cleared.
     */
    private void onWatermarkUpdate(UserResponse body) {
        User user = body.getUserDetails();
        Utils.glideLoadWaterMark(context, user.getWatermark_logo(), ivWaterMark);
        if (isLiveFlag || user.getUserinfo_live() == 0) {
            if (!TextUtils.isEmpty(user.getEmail())) {
                tvWaterMark.setText(user.getEmail());
                RandomPosition();
            }
        } else
            tvWaterMark.setText("");

        // The opacity is a whole percentage: "40" gives alpha 0.4 on both the logo and the text.
        // The digits-only check keeps Integer.valueOf from being given values such as "40%".
        if (!TextUtils.isEmpty(user.getWatermark_opacity()) && TextUtils.isDigitsOnly(user.getWatermark_opacity())) {
            double value = Integer.valueOf(user.getWatermark_opacity()) * 0.01;
            ivWaterMark.setAlpha((float) value);
            tvWaterMark.setAlpha((float) value);
        }
    }

    // Moves the watermark text to a random position every 10 seconds.
    private void RandomPosition() {
        // Each call interrupts the previous background thread and starts another. A thread ends
        // only if it is interrupted or finds no activity when it wakes. All view changes are
        // posted to the UI thread.
        if (watermarkThread != null) {
            watermarkThread.interrupt();
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Sleeping comes before the first move, so the text stays at its layout
                        // position for the first 10 seconds after each RandomPosition call.
                        Thread.sleep(10000);

                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ViewGroup vg = (ViewGroup) tvWaterMark.getParent();
                                int nWidgetWidth = tvWaterMark.getWidth();
                                int nWidgetHeight = tvWaterMark.getHeight();
                                // X lands in [textWidth, parentWidth - textWidth), keeping one
                                // text width clear on each side; for a 1000 px parent and 200 px
                                // text that is 200 to 799. A parent not more than twice the
                                // text's width and height (a minimized or hidden player) leaves
                                // the text where it is.
                                int nContainerWidth = vg.getWidth() - nWidgetWidth;
                                int nContainerHeight = vg.getHeight() - nWidgetHeight;
                                if (nContainerWidth <= nWidgetWidth || nContainerHeight <= nWidgetHeight) return;
                                Random random = new Random();
                                int nRandomX = random.nextInt(nContainerWidth - nWidgetWidth);
                                nRandomX += nWidgetWidth;
                                int nRandomY = random.nextInt(nContainerHeight - nWidgetHeight);
                                nRandomY += nWidgetHeight;
                                // Pins the text to its current measured size before it is moved
                                // and re-added.
                                tvWaterMark.setWidth(nWidgetWidth);
                                tvWaterMark.setHeight(nWidgetHeight);
                                // A zero-duration animation sets x and y at once. Both are offsets
                                // from the parent's left and top edges.
                                tvWaterMark.animate().x(nRandomX).y(nRandomY).setDuration(0).start();
                                // Removing and re-adding the text makes it the parent's last
                                // child, so it draws above the other children.
                                vg.removeView(tvWaterMark);
                                vg.addView(tvWaterMark);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        watermarkThread = thread;
        thread.start();
    }

    private void setRenderersFactory(ExoPlayer.Builder playerBuilder, boolean preferExtensionDecoders) {
        playerBuilder.setRenderersFactory(DemoUtil.buildRenderersFactory(activityContext, preferExtensionDecoders));
    }

    /**
     * Called from onStart above API 23, from onResume at API 23 and below or when no player
     * exists, and from the retry button and a granted permission. It is also called after an error
     * behind the live window and when a cast session ends.
     */
    private void initializePlayer() {
        Intent intent = activityContext.getIntent();
        if (startFullscreen) {
            activityContext.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            openFullscreenDialog();
        }
        // A retry after an error keeps the player, which already has its listeners.
        boolean isNewPlayer = player == null;
        if (player == null) {
            // playerDetails builds a new player through player(), which sets playerNeedsSource so
            // the block below loads the media.
            playerDetails(intent);
        } else if (isPlayState) {
            playButton.performClick();
        }
        // Media is set only when a new player or an error asked for it. A resume that keeps a
        // loaded player skips this block.
        if (playerNeedsSource) {
            if (ACTION_VIEW.equals(intentAction)) {
                Uri.parse(videoLink);
                List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
                // Downloaded subtitles are read from the app's external "SubTitles" directory plus
                // each stored file name, for example ".../SubTitles/en.vtt". Each one is added as
                // a forced WebVTT track in its stored language.
                if (isOffline) {
                    if (offlineSubtitles != null && offlineSubtitles.getSubtitleList() != null) {
                        for (int i = 0; i < offlineSubtitles.getSubtitleList().size(); i++) {
                            File downloadedFile = new File(context.getBaseContext().getExternalFilesDir("SubTitles")
                                    .getAbsolutePath() + File.separator
                                    + ((SubOfflineList) offlineSubtitles.getSubtitleList().get(i)).getUrl());
                            MediaItem.SubtitleConfiguration subtitleConfiguration =
                                    new MediaItem.SubtitleConfiguration.Builder(Uri.parse(downloadedFile.getAbsolutePath()))
                                            .setMimeType(MimeTypes.TEXT_VTT)
                                            .setLanguage(((SubOfflineList) offlineSubtitles.getSubtitleList().get(i)).getLanguage())
                                            .setSelectionFlags(C.SELECTION_FLAG_FORCED)
                                            .build();
                            subtitles.add(subtitleConfiguration);
                        }
                    }
                } else {
                    // Online subtitle URIs are baseUrl followed by each entry's path: "B/" and
                    // "en.vtt" give "B/en.vtt". Each one is also a forced WebVTT track.
                    for (int i = 0; i < subtitleList.size(); i++) {
                        MediaItem.SubtitleConfiguration subtitleConfiguration =
                                new MediaItem.SubtitleConfiguration.Builder(Uri.parse(baseUrl + subtitleList.get(i).getUrl()))
                                        .setMimeType(MimeTypes.TEXT_VTT)
                                        .setLanguage(subtitleList.get(i).getLanguage())
                                        .setSelectionFlags(C.SELECTION_FLAG_FORCED)
                                        .build();
                        subtitles.add(subtitleConfiguration);
                    }
                }
                MediaItem.Builder mediaItemBuilder = new MediaItem.Builder()
                        .setUri(videoLink);
                // An ad tag URL adds an ads configuration, which routes the item through
                // getClientSideAdsLoader. The tag doubles as the ads id, so items with the same
                // tag share ad playback state. Without a tag, the item carries only its subtitles.
                if (!TextUtils.isEmpty(videoAdUrl)) {
                    mediaItemBuilder.setSubtitleConfigurations(subtitles);
                    mediaItemBuilder.setAdsConfiguration(
                            new MediaItem.AdsConfiguration
                                    .Builder(Uri.parse(videoAdUrl))
                                    .setAdsId(videoAdUrl)
                                    .build());
                } else {
                    mediaItemBuilder.setSubtitleConfigurations(subtitles);
                }
                List<MediaItem> mediaItems = new ArrayList<>();
                MediaItem mediaItem = mediaItemBuilder.build();
                mediaItems.add(mediaItem);
                // For a downloaded video, the download request matching the item's URI replaces
                // the URI, cache key, stream keys and DRM key set. If no request is found, the
                // plain item is used.
                if (isOffline) {
                    List<MediaItem> updatedMediaItem = new ArrayList<>();
                    DownloadRequest downloadRequest =
                            ((AppController) activityContext.getApplication())
                                    .getDownloadTracker().getDownloadRequest(mediaItems.get(0).localConfiguration.uri);
                    if (downloadRequest != null) {
                        updatedMediaItem.add(maybeSetDownloadProperties(mediaItems.get(0), downloadRequest));
                        player.setMediaItems(updatedMediaItem);
                    } else {
                        player.setMediaItems(mediaItems);
                    }
                } else {
                    player.setMediaItems(mediaItems);
                }
                player.prepare();
                // Reads the cast position stored at the last pause or stop. onPause and onStop
                // store it again from playerPositionCast.
                playerPositionCast = AppController.getLongPreferences("castPlayerTime", 0);
                playerNeedsSource = false;
                progressBar.setVisibility(View.VISIBLE);
                // Runs after playerNeedsSource is cleared, so the retry button and the no-internet
                // banner hide.
                updateButtonVisibilities(false);
                // Listeners are attached only to a newly built player. A retry reuses the player
                // and its listeners, which would otherwise be registered twice.
                if (isNewPlayer) {
                    player.addListener(new PlayerEventListener());
                    player.addAnalyticsListener(new EventLogger(this));
                }
                seekBar.setPreviewLoader(this);
                seekBar.addOnPreviewVisibilityListener(this);
                // The seek happens after prepare so it applies to the item just set. A value of 0
                // starts at the default position.
                if (seekStartMs > 0) {
                    player.seekTo(seekStartMs);
                }
            } else {
                showToast(getString(R.string.unexpected_intent_action, intentAction));
            }
        }
    }

    /**
     * Matches by class name against the running-service list. On Android 8.0 and later that list
     * contains only this app's own services, which still includes DownloadVideo.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) activityContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The retry button rebuilds the media. A button inside debugRootView, such as hdButton
        // tagged with its renderer index, opens the track dialog for that renderer. The subscribe
        // button opens the subscription screen.
        if (view == retryButton) {
            initializePlayer();
        } else if (view.getParent() == debugRootView) {
            if (trackSelector.getCurrentMappedTrackInfo() != null) {
                trackSelectionHelper.showSelectionDialog(activityContext,
                        ((Button) view).getText(), trackSelector.getCurrentMappedTrackInfo(),
                        (Integer) view.getTag(), viewMore);
            }
        } else if (view.getId() == R.id.button_subscribe) {
            Intent in = new Intent(activityContext, SubscriptionActivity.class);
            in.putExtra("title", "Subscription Details");
            in.putExtra("fromDetail", true);
            // Started from the activity with request code 203, so the result goes to the
            // activity's onActivityResult and not to this fragment.
            activityContext.startActivityForResult(in, 203);
        }
    }

    /**
     * Saves playback at API 23 and below, where onStop does not. Above 23, onStop saves playback
     * and onStart rebuilds the player instead.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!castPlayer.isCastSessionAvailable()) {
            if (Util.SDK_INT <= 23) {
                AppController.storeIntegerPreference("lastViewedVideoId", currentVideoId);
                long castPlayerTime;
                // A position at or past the duration counts as finished, so both the resume and
                // cast times are stored as 0. Otherwise the resume time is the local position and
                // the cast time is playerPositionCast.
                if (player.getCurrentPosition() >= player.getDuration()) {
                    castPlayerTime = 0;
                    AppController.storeLongPreference("resumeTime", 0);
                } else {
                    AppController.storeLongPreference("resumeTime", player.getCurrentPosition());
                    castPlayerTime = playerPositionCast;
                }
                AppController.storeLongPreference("castPlayerTime", castPlayerTime);
                // An ended player keeps the earlier isPlayState, so a finished video is not
                // restarted just because play-when-ready is still set.
                if (player.getPlaybackState() != Player.STATE_ENDED) {
                    isPlayState = player.getPlayWhenReady();
                }
                // Pausing through the button click keeps the controller's play and pause buttons
                // in step with the player.
                pauseButton.performClick();
            }
        } else {
            // While casting there is no local position to save, so the position captured when
            // casting began is stored as both times. isActivityPaused then holds back the
            // cast-finished callback until the activity starts again.
            AppController.storeIntegerPreference("lastViewedVideoId", currentVideoId);
            AppController.storeLongPreference("castPlayerTime", playerPositionCast);
            AppController.storeLongPreference("resumeTime", playerPositionCast);
            isActivityPaused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!castPlayer.isCastSessionAvailable()) {
            // Without a cast session, the player is rebuilt here at API 23 and below, or whenever
            // none exists. With a cast session, a cast end that arrived while paused is reported
            // now.
            if (Util.SDK_INT <= 23 || player == null) {
                initializePlayer();
            }
        } else if (isMediaFinished && (Util.SDK_INT <= 23 || player == null)) {
            interfaceLive.onCastMediaPlayFinished();
            isMediaFinished = false;
        }
        // The condition groups as: (subscribed or offline) and (isSubscribe, or live and paused
        // during casting). It runs after subscribing mid-video, resuming from the current position
        // and replacing the subscribe prompt with the settings.
        if ((subscriptionStatus != 0 || isOffline) && (isSubscribe || isLiveFlag && isActivityPaused)) {
            player.seekTo(player.getCurrentPosition());
            player.setPlayWhenReady(true);
            llSubscribe.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.VISIBLE);
        }
        isActivityPaused = false;
    }

    /**
     * Mirrors the controller's visibility onto the custom overlays and the next-episode row. While
     * the retry button shows, it forces the controls back on so retry stays reachable. Subtitles
     * get 30 dp of bottom padding while the controls show, so captions sit above them.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        controllerVisibility = visibility;
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(simpleExoPlayerView.getWindowToken(), 0);
        debugRootView.setVisibility(visibility);
        seekLayout.setVisibility(visibility);
        if (nextVideoId != null && !isTrailer) {
            episodeLayout.setVisibility(visibility);
        }
        spinnerView.setVisibility(visibility);
        if (retryButton.getVisibility() == View.VISIBLE) {
            debugRootView.setVisibility(View.VISIBLE);
            simpleExoPlayerView.showController();
        }
        if (visibility == View.GONE) {
            subtitleView.setPadding(0, 0, 0, 0);
        } else {
            subtitleView.setPadding(0, 0, 0, (int) convertDpToPixel(30, activityContext));
        }
        // Acts on the fullscreen dialog's window even when not fullscreen, so mFullScreenDialog
        // must already exist. initFullscreenDialog creates it in onViewCreated.
        hideNavigationKeys();
    }

    @Override
    public void onVisibilityChanged(PreviewBar previewBar, boolean isPreviewShowing) {

    }

    @Override
    public void onLoaded(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onContentComplete() {

    }

    @Override
    public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) {

    }

    @Override
    public void onBuffering(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onPlay(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onVolumeChanged(AdMediaInfo adMediaInfo, int i) {

    }

    @Override
    public void onPause(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onResume(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onEnded(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onAdsStoreApiSuccess(boolean success, Response<TvodResponse> response) {

    }

    @Override
    public void onError(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onSuccessVideoAnalytics(String msg) {

    }

    @Override
    public void onSuccessContinueWatchPresenter(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onSuccessSendCommentPresenter(boolean b, String result) {

    }

    @Override
    public void onSuccessGetTimeStamp(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onSuccessCommentsListPresenter(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onSuccessLike(boolean success, String msg) {

    }

    @Override
    public void onSuccessDislike(boolean success, String msg) {

    }

    @Override
    public void onSuccessGetReply(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onSuccessCommentDeleted(boolean success, Response<UserResponse> response, boolean reply) {

    }

    @Override
    public void onSuccessDetailPresenter(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onSuccessSeekPostPresenter(boolean success, Response<TvodResponse> response) {

    }

    @Override
    public void onSuccessVideosPaymentPresenter(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onSuccessRecentlyView(Response<UserResponse> response) {

    }

    @Override
    public void onSuccessRelatedListPresenter(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onSuccessSeasonListPresenter(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onSeasonListSuccess(Response<UserResponse> response) {

    }

    @Override
    public void onInternetFailure(String msg) {

    }

    /**
     * Keeps the activity for getContext and the other calls, and binds interfaceLive when the host
     * is one of four known activities, checked in order. Any other host leaves interfaceLive null,
     * so the host must be one of these for fullscreen exit, next-episode and cast callbacks.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            activityContext = (FragmentActivity) context;
        }
        try {
            if (activityContext instanceof DetailPageActivity) {
                interfaceLive = (DetailPageActivity) activityContext;
            }
            if (activityContext instanceof MainActivity) {
                interfaceLive = (MainActivity) activityContext;
            }
            if (activityContext instanceof SubCategoryActivity) {
                interfaceLive = (SubCategoryActivity) activityContext;
            }
            if (activityContext instanceof WebSeriesCategoryActivity) {
                interfaceLive = (WebSeriesCategoryActivity) activityContext;
            }
        } catch (ClassCastException e) {
            Logger.logInfo(String.valueOf(e));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDownloadsChanged() {

    }

    /**
     * Runs on each player event and on its own timer. It applies the one-minute limit, sends
     * percentage and end reports to the listeners, sets the pause-report flags, reschedules
     * itself, and shows or hides the skip-intro button.
     */
    private void updateProgress() {
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();

        // Integer percentage of the duration: 45000 ms of 90000 ms gives 50.
        long progress = (position * 100) / player.getDuration();
        // After one minute (position above 59999 ms), a non-trailer video with access type 1 and a
        // stored is_subscribed of 0 rewinds to the start, pauses and shows the subscribe prompt.
        // This applies only when videoType is empty or contentType is not 1.
        if (position > 59999 && ((videoType.isEmpty() || contentType != 1)) && accessType == 1 && AppController.getIntegerPreferences("is_subscribed", 0) == 0 && !isTrailer) {
            player.seekTo(0);
            player.setPlayWhenReady(false);
            llSubscribe.setVisibility(View.VISIBLE);
            tvSubscribe.setVisibility(View.VISIBLE);
            btnSubscribe.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.GONE);
        }
        if (nextVideoId != null && !isTrailer) {
            episodeLayout.setVisibility(controllerVisibility);
        }
        Logger.logInfo("updateProgress ... " + progress);
        // Reports 50 once while progress is 10 to 30 and 100 once while it is 60 to 80. The latch
        // keeps later ticks quiet. For example, ticks at 12 and 13 percent send one report, and
        // the band can fire again only after progress has left it.
        if (progress > 9 && progress < 31) {
            if (!isInSeekPosition && !isTrailer) {
                seekPercentageUpddateListener.updateSeekPercent(50);
            }
            isInSeekPosition = true;
        } else if (progress > 59 && progress < 81) {
            if (!isInSeekPosition && !isTrailer) {
                seekPercentageUpddateListener.updateSeekPercent(100);
            }
            isInSeekPosition = true;
        } else if (progress > 99.9) {
            if (!isTrailer) {
                continuePausePlay = false;
                if (player.getContentPosition() / 1000 > 0) {
                    videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, true, false, continuePausePlay);
                }
                playbackCompleted = true;
                seekPercentageUpddateListener.checkForStopPlayer();
                player.setPlayWhenReady(shouldAutoPlay);
                player.stop();
                player.seekTo(0);
            }
            isInSeekPosition = false;
        } else {
            isInSeekPosition = false;
        }
        // Both branches leave continuePausePlay true. isGreaterThanNineFive is false from 5 to 50
        // percent and true otherwise: 30 gives false, and 70 or 3 give true.
        if (progress >= 5 && progress <= 50) {
            continuePausePlay = true;
            isGreaterThanNineFive = false;
        } else {
            continuePausePlay = false;
            if (progress > 50 || progress < 5) {
                continuePausePlay = true;
                isGreaterThanNineFive = true;
            }
        }
        long delayMs = 1000;
        // Removes any queued tick first, so at most one update is pending however many events call
        // this method.
        handler.removeCallbacks(updateProgressAction);

        @Player.State int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // Ticks continue only while buffering or ready. Idle and ended states stop the loop until
        // a player event calls this method again.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                float playbackSpeed = player.getPlaybackParameters().speed;
                // Aligns ticks to whole seconds of media time. At speed 1 the period is 1000 ms:
                // position 12300 waits 700 ms, while position 12900 would wait 100 ms, which is
                // under a fifth of the period, so it waits 1100. At speed 0.25 the period is 250
                // ms and the wait is divided by 0.25. Speeds at or below 0.1 use 1000 ms, and
                // speeds above 5 use 200 ms.
                if (playbackSpeed <= 0.1f) {
                    delayMs = 1000;
                } else if (playbackSpeed <= 5.0f) {
                    long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                    long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (position % mediaTimeUpdatePeriodMs);
                    if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                        mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                    }
                    delayMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                } else {
                    delayMs = 200;
                }
            }
            handler.postDelayed(updateProgressAction, delayMs);
        }
        // For video on demand the button stays up while the position has not passed the intro end.
        // With skipIntroMs of 90000 it shows for the first 90 seconds. A value of 0 always hides
        // it.
        if (!isLiveFlag && skipIntroMs != 0 && skipIntroMs >= player.getCurrentPosition()) {
            tvSkipIntro.setVisibility(View.VISIBLE);
        } else {
            tvSkipIntro.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used after a playback error. It saves the current position as the resume point, pauses, and
     * sets shouldAutoPlay so the next player built starts playing.
     */
    private void updateStartPosition() {
        if (player != null) {
            AppController.storeIntegerPreference("lastViewedVideoId", currentVideoId);
            AppController.storeLongPreference("resumeTime", player.getCurrentPosition());
            player.setPlayWhenReady(false);
            shouldAutoPlay = true;
        }
    }

    private void clearStartPosition() {
        shouldAutoPlay = true;
        playerWindow = C.INDEX_UNSET;
        playerPosition = C.TIME_UNSET;
    }

    /**
     * Rounds to the nearest second. 3725600 ms gives 3726 s and "1:02:06". 65400 ms gives 65 s and
     * "01:05". C.TIME_UNSET counts as 0. formatBuilder is cleared first because the formatter
     * appends to it.
     */
    private String stringForTime(long timeMs) {
        long totalSeconds = ((timeMs == C.TIME_UNSET ? 0 : timeMs) + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onOrientationChanged(int currentOrientationType) {
        // Acts only while system auto-rotate is on. Otherwise sensor changes are ignored, and only
        // the fullscreen and back buttons switch modes. Any value other than landscape leaves
        // fullscreen.
        orientation = currentOrientationType;
        Logger.logInfo("onOrientationChanged orientation :: " + orientation);
        if (Settings.System.getInt(activityContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // 2 is landscape
            if (currentOrientationType == 2) {
                activityContext.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                openFullscreenDialog();
            } else {
                activityContext.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                interfaceLive.exitFullScreen();
                closeFullscreenDialog();
            }
        }
    }

    /**
     * Stores the height for the quality label in the settings menus: 720 shows "Quality: 720p".
     */
    @Override
    public void onVideoSizeChanged(int height) {
        videoResolution = String.valueOf(height);
    }

    /**
     * A non-null details object stores its id and shows the next-episode row. Null clears
     * nextVideoId, which turns off the row and automatic advance.
     */
    public void nextEpisodeData(NextEpisodeDetails nextEpisodeDetails, String videoAdID) {
        this.videoAdID = videoAdID;
        if (nextEpisodeDetails != null) {
            nextVideoId = nextEpisodeDetails.getNextEpisodeId();
            episodeLayout.setVisibility(View.VISIBLE);
        } else {
            nextVideoId = null;
            episodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses through the button click so the controls stay in step with the player, then leaves
     * fullscreen if the player is fullscreen.
     */
    public void pausePlayer() {
        if (pauseButton != null) {
            pauseButton.performClick();
        }
        if (player != null) {
            if (mExoPlayerFullscreen) {
                interfaceLive.exitFullScreen();
                closeFullscreenDialog();
            }
        }
    }

    public void startPlayer() {
        if (playButton != null) {
            playButton.performClick();
        }
    }

    /**
     * Rewinds to the start and leaves play-when-ready on, then leaves fullscreen if the player is
     * fullscreen.
     */
    public void stopPlayer() {
        if (player != null) {
            player.seekTo(0);
            player.setPlayWhenReady(true);
            if (mExoPlayerFullscreen) {
                interfaceLive.exitFullScreen();
                closeFullscreenDialog();
            }
        }
    }

    /**
     * Shows whichever of play or pause matches the last known isPlaying, so only one of the two
     * buttons appears.
     */
    public void pipShowControls() {
        debugRootView.setVisibility(View.VISIBLE);
        seekLayout.setVisibility(View.VISIBLE);
        if (nextVideoId != null && !isTrailer) {
            episodeLayout.setVisibility(View.VISIBLE);
        }
        spinnerView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        if (isPlaying) {
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void pipHideControls() {
        debugRootView.setVisibility(View.GONE);
        seekLayout.setVisibility(View.GONE);
        if (nextVideoId != null && !isTrailer) {
            episodeLayout.setVisibility(View.GONE);
        }
        spinnerView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void showControls() {
        debugRootView.setVisibility(View.VISIBLE);
        seekLayout.setVisibility(View.VISIBLE);
        if (nextVideoId != null && !isTrailer) {
            episodeLayout.setVisibility(View.VISIBLE);
        }
        spinnerView.setVisibility(View.VISIBLE);
    }

    /**
     * R.array.speed_values and R.array.speeds are parallel arrays read by the same index: the
     * label shown at a row is remembered for the menu, and the value string at that row is parsed
     * as the speed. If row i held "1.5", the player would run at 1.5×. The popup sits 30 dp up and
     * 40 dp left of the menu button.
     */
    private void showPopSpeed() {
        String[] sitesSpeedGroupTitle = activityContext.getResources().getStringArray(R.array.speed_values);
        String[] speedGroupTitle = activityContext.getResources().getStringArray(R.array.speeds);
        CustomArrayAdapter adapter = new CustomArrayAdapter(context, speedGroupTitle);
        popupWindow = new ListPopupWindow(activityContext);
        int width = Utils.measureContentWidth(adapter, activityContext);
        popupWindow.setContentWidth(width);
        Resources r = activityContext.getResources();
        float px1 = -30;
        px1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px1, r.getDisplayMetrics());
        float px2 = -40;
        px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px2, r.getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(activityContext, R.drawable.res_popup_dialog_background);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setAdapter(adapter);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setVerticalOffset((int) px1);
        popupWindow.setHorizontalOffset((int) px2);
        popupWindow.setAnchorView(viewMore);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                listitemSelected = speedGroupTitle[position];
                playbackParameters = new PlaybackParameters(Float.valueOf(sitesSpeedGroupTitle[position]));
                player.setPlaybackParameters(playbackParameters);
            }
        });
        popupWindow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        popupWindow.show();
    }

    /**
     * Opens ExoPlayer's video track dialog for the current player. A choice there applies directly
     * to the player's track selection.
     */
    private void showPopQuality() {
        new TrackSelectionDialogBuilder(context, "Video", player, C.TRACK_TYPE_VIDEO)
                .build()
                .show();
    }

    /**
     * Full menu: row 0 is speed, row 1 quality and row 2 subtitles, and the branches cover each
     * mix of chosen and unchosen speed, quality and subtitle. Choices show after the label, and
     * unchosen ones show defaults. A tap on row 0 opens speeds, row 1 quality, and any other row
     * subtitles.
     */
    private void showPopUpMenu(ImageView viewMore) {
        String[] sitesTitle = activityContext.getResources().getStringArray(R.array.popup_menu_player);
        if (listitemSelected.isEmpty() && selectedTrack.isEmpty() && listSubtitleSelected.isEmpty()) {
            sitesTitle[0] = "Speed: Normal";
            if (videoResolution.isEmpty()) {
                sitesTitle[1] = "Quality: Auto";
            } else {
                sitesTitle[1] = "Quality: " + videoResolution + "p";
            }
            sitesTitle[2] = "Subtitles";
        } else if (!listitemSelected.isEmpty() && !selectedTrack.isEmpty() && !listSubtitleSelected.isEmpty()) {
            sitesTitle[0] = "Speed:  " + listitemSelected;
            sitesTitle[1] = "Quality:  " + selectedTrack;
            sitesTitle[2] = "Subtitles";
        } else if (!listitemSelected.isEmpty() && selectedTrack.isEmpty() && !listSubtitleSelected.isEmpty()) {
            sitesTitle[0] = "Speed:  " + listitemSelected;
            sitesTitle[1] = "Quality: " + videoResolution + "p";
            sitesTitle[2] = "Subtitles";
        } else if (listitemSelected.isEmpty() && !selectedTrack.isEmpty() && !listSubtitleSelected.isEmpty()) {
            sitesTitle[0] = "Speed: Normal";
            sitesTitle[1] = "Quality:  " + selectedTrack;
            sitesTitle[2] = "Subtitles";
        } else if (!listitemSelected.isEmpty() && !selectedTrack.isEmpty() && listSubtitleSelected.isEmpty()) {
            sitesTitle[0] = "Speed:  " + listitemSelected;
            sitesTitle[1] = "Quality:  " + selectedTrack;
            sitesTitle[2] = "Subtitles";
        } else if (listitemSelected.isEmpty() && selectedTrack.isEmpty() && !listSubtitleSelected.isEmpty()) {
            sitesTitle[0] = "Speed: Normal";
            sitesTitle[1] = "Quality: " + videoResolution + "p";
            sitesTitle[2] = "Subtitles";
        } else if (listitemSelected.isEmpty() && !selectedTrack.isEmpty() && listSubtitleSelected.isEmpty()) {
            sitesTitle[0] = "Speed: Normal";
            sitesTitle[1] = "Quality:  " + selectedTrack;
            sitesTitle[2] = "Subtitles";
        } else if (!listitemSelected.isEmpty() && selectedTrack.isEmpty() && listSubtitleSelected.isEmpty()) {
            sitesTitle[0] = "Speed:  " + listitemSelected;
            sitesTitle[1] = "Quality: " + videoResolution + "p";
            sitesTitle[2] = "Subtitles";
        }
        CustomArrayAdapter adapter = new CustomArrayAdapter(context, sitesTitle);
        popupWindow = new ListPopupWindow(activityContext);
        int width = Utils.measureContentWidth(adapter, activityContext);
        popupWindow.setContentWidth(width);
        Resources r = activityContext.getResources();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -30, r.getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -40, r.getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(activityContext, R.drawable.res_popup_dialog_background);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setAdapter(adapter);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setDropDownGravity(Gravity.END);
        popupWindow.setAnchorView(viewMore);
        popupWindow.setOverlapAnchor(true);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    popupWindow.dismiss();
                    showPopSpeed();
                } else if (position == 1) {
                    popupWindow.dismiss();
                    showPopQuality();
                } else {
                    popupWindow.dismiss();
                    showSubtitle();
                }
            }
        });
        popupWindow.show();
    }

    /**
     * Menu for streamed videos with no subtitles: speed in row 0 and quality in row 1, labelled
     * the same way as the full menu.
     */
    private void showPopUpMenuList(ImageView viewMore) {
        String[] sitesTitle = activityContext.getResources().getStringArray(R.array.popup_menu_player_list);
        if (listitemSelected.isEmpty() && selectedTrack.isEmpty()) {
            sitesTitle[0] = "Speed: Normal";
            if (videoResolution.isEmpty()) {
                sitesTitle[1] = "Quality: Auto";
            } else {
                sitesTitle[1] = "Quality: " + videoResolution + "p";
            }

        } else if (!listitemSelected.isEmpty() && !selectedTrack.isEmpty()) {
            sitesTitle[0] = "Speed:  " + listitemSelected;
            sitesTitle[1] = "Quality:  " + selectedTrack;
        } else if (!listitemSelected.isEmpty() && selectedTrack.isEmpty()) {
            sitesTitle[0] = "Speed: " + listitemSelected;
            sitesTitle[1] = "Quality: " + videoResolution + "p";
        } else if (listitemSelected.isEmpty() && !selectedTrack.isEmpty()) {
            sitesTitle[0] = "Speed: Normal";
            sitesTitle[1] = "Quality:  " + selectedTrack;
        }
        CustomArrayAdapter adapter = new CustomArrayAdapter(context, sitesTitle);
        popupWindow = new ListPopupWindow(activityContext);
        int width = Utils.measureContentWidth(adapter, activityContext);
        popupWindow.setContentWidth(width);
        activityContext.getResources();
        Drawable drawable = ContextCompat.getDrawable(activityContext, R.drawable.res_popup_dialog_background);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setAdapter(adapter);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setDropDownGravity(Gravity.END);
        popupWindow.setAnchorView(viewMore);
        popupWindow.setOverlapAnchor(true);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    popupWindow.dismiss();
                    showPopSpeed();
                } else if (position == 1) {
                    popupWindow.dismiss();
                    showPopQuality();
                }
            }
        });
        popupWindow.show();
    }

    /**
     * Menu for live streams, which offers only quality. Before any choice it shows the detected
     * resolution, or "Auto" if none has been reported yet.
     */
    private void showPopUpMenuLive(ImageView viewMore) {
        String[] sitesTitle = activityContext.getResources().getStringArray(R.array.popup_menu_player_list_live);
        if (selectedTrack.isEmpty()) {
            if (videoResolution.isEmpty()) {
                sitesTitle[0] = "Quality: Auto";
            } else {
                sitesTitle[0] = "Quality: " + videoResolution + "p";
                check4KVideo(sitesTitle[0]);
            }
        } else {
            sitesTitle[0] = "Quality:  " + selectedTrack;
        }
        CustomArrayAdapter adapter = new CustomArrayAdapter(context, sitesTitle);
        popupWindow = new ListPopupWindow(activityContext);
        int width = Utils.measureContentWidth(adapter, activityContext);
        popupWindow.setContentWidth(width);
        activityContext.getResources();
        Drawable drawable = ContextCompat.getDrawable(activityContext, R.drawable.res_popup_dialog_background);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setAdapter(adapter);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setDropDownGravity(Gravity.END);
        popupWindow.setAnchorView(viewMore);
        popupWindow.setOverlapAnchor(true);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    popupWindow.dismiss();
                    showPopQuality();
                }
            }
        });
        popupWindow.show();
    }

    private void check4KVideo(String toString) {
    }

    /**
     * Menu for downloaded videos without subtitles: a single speed row, placed with the same
     * offsets as the speed list.
     */
    private void showPopUpMenuOffline(ImageView viewMore) {
        String[] sitesTitle = activityContext.getResources().getStringArray(R.array.popup_menu_player_list_offline);
        if (listitemSelected.isEmpty()) {
            sitesTitle[0] = "Speed: Normal";
        } else {
            sitesTitle[0] = "Speed:  " + listitemSelected;
        }
        CustomArrayAdapter adapter = new CustomArrayAdapter(context, sitesTitle);
        popupWindow = new ListPopupWindow(activityContext);
        int width = Utils.measureContentWidth(adapter, activityContext);
        popupWindow.setContentWidth(width);
        Resources r = activityContext.getResources();
        float px1 = -30;
        px1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px1, r.getDisplayMetrics());
        float px2 = -40;
        px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px2, r.getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(activityContext, R.drawable.res_popup_dialog_background);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setAdapter(adapter);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setVerticalOffset((int) px1);
        popupWindow.setHorizontalOffset((int) px2);
        popupWindow.setAnchorView(viewMore);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    popupWindow.dismiss();
                    showPopSpeed();
                }
            }
        });
        popupWindow.show();
    }

    /**
     * Opens ExoPlayer's text track dialog with a disable option and with that option checked when
     * the dialog opens.
     */
    private void showSubtitle() {
        new TrackSelectionDialogBuilder(context, "Subtitle", player, C.TRACK_TYPE_TEXT)
                .setShowDisableOption(true).setIsDisabled(true)
                .build()
                .show();
    }

    private void showAudioPopup(ImageView multiAudioImage) {
        new TrackSelectionDialogBuilder(context, "Audio", player, C.TRACK_TYPE_AUDIO)
                .build()
                .show();
    }

    // Shows the poor network snackbar if the player is still buffering on a slow connection after 3 seconds.
    private void showSnack() {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // The speed pair is a number and a unit. The snackbar shows only when the
                        // unit is " KB", the number is below 75 and the device still has a
                        // connection, so a missing connection shows no snackbar here.
                        if (progressBar.getVisibility() == View.VISIBLE
                                && ((String) TrafficUtils.Companion.getNetworkSpeed().component2()).equals(" KB")
                                && ((Integer) TrafficUtils.Companion.getNetworkSpeed().component1()) < 75
                                && Utils.checkNetConnection(requireContext())) {
                            if (snackbar != null) {
                                snackbar.show();
                            }
                        }
                    }
                }, 3000);
    }

    /**
     * Builds the snackbar once and reuses it. It is indefinite, fades in and out, and has a
     * transparent background and a custom view placed first in its layout, 80 px high and pinned
     * to the bottom. showSnack then decides whether it appears.
     */
    public void showNetworkSnackbar() {
        if (snackbar == null) {
            snackbar = Snackbar.make(snackbarAnchorRoot, "",
                    BaseTransientBottomBar.LENGTH_INDEFINITE).setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
            View customSnackView = getLayoutInflater().inflate(R.layout.custom_poor_network_snackbar, null);
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.height = 80;
            params.gravity = Gravity.BOTTOM;
            snackbarLayout.setLayoutParams(params);
            snackbarLayout.setPadding(0, 0, 0, 0);
            snackbarLayout.addView(customSnackView, 0);
        }
        showSnack();
    }

    /**
     * Called while scrubbing. If no sprite is loaded yet, the frame hides and a load starts. Later
     * calls crop the frame for currentPosition out of the sprite with
     * GlideThumbnailTransformation. A position of 0 loads nothing, and trailers never show
     * previews.
     */
    @Override
    public void loadPreview(long currentPosition, long max) {
        if (!isTrailer) {
            if (thumbnailBitmap == null) {
                if (frameThumbnail != null) {
                    frameThumbnail.setVisibility(View.GONE);
                }
                getBitmapFromURL(spriteThumbnail);
            } else {
                if (currentPosition > 0) {
                    Glide.with(context)
                            .load(thumbnailBitmap)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .transform(new GlideThumbnailTransformation(currentPosition))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(thumbnailView);
                }
            }
        } else {
            frameThumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * An empty sprite URL means no previews. Each scrub callback turns the preview off and hides
     * its frame.
     */
    @Override
    public void onScrubStart(PreviewBar previewBar) {
        if (spriteThumbnail != null && spriteThumbnail.isEmpty()) {
            previewBar.setPreviewEnabled(false);
            frameThumbnail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrubMove(PreviewBar previewBar, int progress, boolean fromUser) {
        if (spriteThumbnail != null && spriteThumbnail.isEmpty()) {
            previewBar.setPreviewEnabled(false);
            frameThumbnail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrubStop(PreviewBar previewBar) {
        if (spriteThumbnail != null && spriteThumbnail.isEmpty()) {
            previewBar.setPreviewEnabled(false);
            frameThumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * Above API 23, the player is built here and saved in onStop. At API 23 and below, onResume
     * and onPause do it. While casting, this instead delivers a cast end that arrived during the
     * stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!castPlayer.isCastSessionAvailable()) {
            if (Util.SDK_INT > 23) {
                initializePlayer();
            }
        } else {
            isActivityPaused = false;
            if (isMediaFinished && Util.SDK_INT > 23) {
                interfaceLive.onCastMediaPlayFinished();
                isMediaFinished = false;
            }
        }
    }

    @Override
    public void onAudioSelected(String audio) {

    }

    /**
     * "Auto", in any letter case, is stored as empty, so the menus show the detected resolution
     * instead of a fixed choice.
     */
    @Override
    public void onTrackSelected(String track) {
        if (track.equalsIgnoreCase("Auto")) {
            selectedTrack = "";
        } else {
            selectedTrack = track;
        }
    }

    /**
     * Makes one track box checked per row, like radio buttons. The tag pair from buildView gives
     * the group row and the track index, and every box in that row is cleared before the chosen
     * one is checked.
     */
    public void trackSelected(View view, boolean success, CheckBox[][] boxCheckedArray) {
        Pair pair = (Pair) view.getTag();
        isDownloadTrackSelected = true;
        int currentRenderId = (int) pair.first;
        selectedTrackIndex = (int) pair.second;
        for (int i = 0; i < trackCheckBoxes[currentRenderId].length; i++) {
            trackCheckBoxes[currentRenderId][i].setChecked(false);
        }
        trackCheckBoxes[currentRenderId][selectedTrackIndex].setChecked(true);
    }

    private String getDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy HH:mm a");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Builds the crash-log line: make, model and OS release, the stored user id, then the
     * throwable on a new line. It never returns null.
     */
    private String getDetailedThrowable(Throwable throwable) {
        return "Exo Player exception  Device : " + Build.MANUFACTURER
                + "  Model : " + Build.MODEL
                + " Android Versoin : " + Build.VERSION.RELEASE
                + " User ID : " + AppController.getIntegerPreferences("user_id", 0)
                + "\n" + String.valueOf(throwable);
    }

    /**
     * "None", in any letter case, is stored as empty, meaning no subtitle is chosen.
     */
    @Override
    public void onSubtitleSelected(String subtitle) {
        if (subtitle.equalsIgnoreCase("None")) {
            listSubtitleSelected = "";
        } else {
            listSubtitleSelected = subtitle;
        }
    }

    /**
     * Same saving as onPause, run above API 23, where the video stays on screen while paused, for
     * example in multi-window mode.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.logInfo("orientation .. onStop");
        if (!castPlayer.isCastSessionAvailable()) {
            if (Util.SDK_INT > 23) {
                AppController.storeIntegerPreference("lastViewedVideoId", currentVideoId);
                long castPlayerTime;
                if (player.getCurrentPosition() >= player.getDuration()) {
                    castPlayerTime = 0;
                    AppController.storeLongPreference("resumeTime", 0);
                } else {
                    AppController.storeLongPreference("resumeTime", player.getCurrentPosition());
                    castPlayerTime = playerPositionCast;
                }
                AppController.storeLongPreference("castPlayerTime", castPlayerTime);
                if (player.getPlaybackState() != Player.STATE_ENDED) {
                    isPlayState = player.getPlayWhenReady();
                }
                pauseButton.performClick();
            }
        } else {
            AppController.storeIntegerPreference("lastViewedVideoId", currentVideoId);
            AppController.storeLongPreference("castPlayerTime", playerPositionCast);
            AppController.storeLongPreference("resumeTime", playerPositionCast);
            isActivityPaused = true;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    /**
     * Closes the x-ray grid and resumes playback.
     */
    @Override
    public void onCloseClick() {
        hideFragment(artistGridFragment);
        player.setPlayWhenReady(true);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void onSuccess(boolean check, Response<UserResponse> response) {

    }

    @Override
    public void onSeekPostApiFailure(String message, int isFinalReq) {

    }

    @Override
    public void onApiFailure(String message, int isFinalReq) {

    }

    @Override
    public void onXrayApiSuccess(boolean success, Response<UserResponse> response) {

    }

    /**
     * Applies a fresh watermark response: email text, logo and opacity. Movement starts only when
     * the opacity is a valid whole percent. response.body() must be non-null.
     */
    @Override
    public void onWatermarkApiSuccess(boolean success, Response<UserResponse> response) {
        User user = response.body().getUserDetails();
        tvWaterMark.setText(user.getEmail());
        Utils.glideLoadWaterMark(context, user.getWatermark_logo(), ivWaterMark);
        if (!TextUtils.isEmpty(user.getWatermark_opacity()) && TextUtils.isDigitsOnly(user.getWatermark_opacity())) {
            double value = Integer.valueOf(user.getWatermark_opacity()) * 0.01;
            ivWaterMark.setAlpha((float) value);
            tvWaterMark.setAlpha((float) value);
            RandomPosition();
        }
    }

    @Override
    public void onCanDownloadApiSuccess(boolean success, Response<UserResponse> response) {
    }

    @Override
    public void onHeartBeatApiSuccess(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onAdsLoadApiFailure(String error, int code) {}

    /**
     * Shows the format list built by buildView. OK goes to this fragment's DialogInterface
     * onClick.
     */
    private void callPopup() {
        formatDialogBuilder =
                new AlertDialog.Builder(activityContext, android.R.style.Theme_Material_Dialog_Alert);
        String title = "Select Format";
        formatDialogBuilder
                .setTitle(title)
                .setView(buildView(formatDialogBuilder.getContext()))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    @SuppressLint("InflateParams")
    private View buildView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        View view = inflater.inflate(R.layout.track_selection_dialog, null);
        ViewGroup root = view.findViewById(R.id.root);
        if (trackSelector.getCurrentMappedTrackInfo() != null) {

            TrackGroupArray trackGroups = trackSelector.getCurrentMappedTrackInfo()
                    .getTrackGroups(0);
            boolean[] trackGroupsAdaptive = new boolean[trackGroups.length];
            TypedArray a = activityContext.getTheme()
                    .obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            int selectableItemBackground = a.getResourceId(0, 0);
            a.recycle();
            trackCheckBoxes = new CheckBox[trackGroups.length][];
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroup group = trackGroups.get(i);
                boolean adaptive = trackGroupsAdaptive[i];
                trackCheckBoxes[i] = new CheckBox[group.length];
                for (trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    if (trackIndex == 0) {
                        root.addView(inflater.inflate(R.layout.list_divider, root, false));
                    }
                    CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.checked_layout,
                            root, false);
                    checkBox.setBackgroundResource(selectableItemBackground);
                    checkBox.setText(buildTrackName(group.getFormat(trackIndex)));
                    if (trackSelector.getCurrentMappedTrackInfo().getTrackSupport(0, i, trackIndex)
                            == C.FORMAT_HANDLED) {
                        checkBox.setFocusable(true);
                        checkBox.setTag(Pair.create(i, trackIndex));
                        checkBox.setOnClickListener(this);
                    } else {
                        checkBox.setFocusable(false);
                        checkBox.setEnabled(false);
                    }
                    trackCheckBoxes[i][trackIndex] = checkBox;
                    root.addView(checkBox);
                }
            }
        }
        return view;
    }

    /**
     * Reads options from the hosting activity's intent, then builds the player through player().
     */
    public void playerDetails(Intent intent) {
        boolean preferExtensionDecoders = intent.getBooleanExtra(PREFER_EXTENSION_DECODERS, false);
        UUID drmSchemeUuid = intent.hasExtra(DRM_SCHEME_UUID_EXTRA) ? UUID.fromString(intent.getStringExtra(DRM_SCHEME_UUID_EXTRA)) : null;
        if (drmSchemeUuid != null) {
            String drmLicenseUrl = intent.getStringExtra(DRM_LICENSE_URL);
            String[] keyRequestPropertiesArray = intent.getStringArrayExtra(DRM_KEY_REQUEST_PROPERTIES);
            Map<String, String> keyRequestProperties;
            if (keyRequestPropertiesArray != null && keyRequestPropertiesArray.length >= 2) {
                keyRequestProperties = new HashMap<>();
                for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                    keyRequestProperties.put(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
                }
            }
        }
        player(preferExtensionDecoders, null);
    }

    /**
     * Builds a fresh track selector and selection helpers, then the ExoPlayer with the media
     * source factory and renderers. It handles audio focus and binds the player view and
     * double-tap overlay. Last, it sets playerNeedsSource so initializePlayer loads the media
     * next.
     */
    public void player(boolean preferExtensionDecoders, DrmSessionManager drmSessionManager) {
        ((AppController) activityContext.getApplication()).useExtensionRenderer();
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        trackSelector = new DefaultTrackSelector(context, adaptiveTrackSelectionFactory);
        trackSelectionHelper = new TrackSelectionHelper(trackSelector, adaptiveTrackSelectionFactory, this);
        subtitleTrackSelection = new SubtitleTrackSelection(trackSelector, adaptiveTrackSelectionFactory, this);
        trackSelectionParameters =
                new TrackSelectionParameters.Builder(activityContext).build();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(activityContext)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(createMediaSourceFactory());
        setRenderersFactory(builder, true);

        player = builder.build();
        player.setTrackSelectionParameters(trackSelectionParameters);
        player.setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true);
        player.setPlayWhenReady(shouldAutoPlay);
        simpleExoPlayerView.setPlayer(player);

        // Needs the serverSideAdsLoader that createMediaSourceFactory stored just above, so this
        // call must follow the builder.
        configurePlayerWithServerSideAdsLoader();

        // Double taps seek by 10 seconds, and taps up to 500 ms apart count as a double tap.
        doubleTapOverlay.setPlayer(simpleExoPlayerView).setForwardRewindIncrementMs(10000);
        simpleExoPlayerView.activateDoubleTap(true).setDoubleTapListener(doubleTapOverlay).setDoubleTapDelay(500);

        if (isTimelineStatic) {
            if (playerPosition == C.TIME_UNSET) {
                player.seekToDefaultPosition(playerWindow);
            } else {
                player.seekTo(playerWindow, playerPosition);
            }
        }
        player.setPlayWhenReady(shouldAutoPlay);
        playerNeedsSource = true;
    }

    private void configurePlayerWithServerSideAdsLoader() {
        serverSideAdsLoader.setPlayer(player);
    }

    /**
     * Rebuilds the button row on each call. The retry button is always added, then the HD button
     * is placed before it when a video renderer has tracks. Retry and the no-internet banner show
     * only while media still has to be loaded.
     */
    public void updateButtonVisibilities(boolean isEnded) {
        debugRootView.removeAllViews();

        retryButton.setVisibility(playerNeedsSource ? View.VISIBLE : View.GONE);
        if (!Utils.checkNetConnection(activityContext)) {
            llNoInternet.setVisibility(playerNeedsSource ? View.VISIBLE : View.GONE);
        } else {
            llNoInternet.setVisibility(View.GONE);
        }
        if (retryButton.getVisibility() == View.VISIBLE) {
            hdButton.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.ic_refresh);
            progressBar.setVisibility(View.GONE);
            if (retryButton.getParent() != null)
                ((ViewGroup) retryButton.getParent()).removeView(retryButton);
        } else {
            hdButton.setVisibility(View.GONE);
            playButton.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_play);
            if (retryButton.getParent() != null)
                ((ViewGroup) retryButton.getParent()).removeView(retryButton);
        }
        debugRootView.addView(retryButton);

        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

        if (mappedTrackInfo == null) {
            return;
        }
        // Renderer index 1 with more than one track group shows the multiple-audio button.
        if (mappedTrackInfo.getTrackGroups(1).length <= 1) {
            multiAudioImage.setVisibility(View.GONE);
        } else {
            multiAudioImage.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getTrackGroups(i).length != 0 && player.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                hdButton.setTag(i);
                hdButton.setOnClickListener(this);
                if (hdButton.getParent() != null)
                    ((ViewGroup) hdButton.getParent()).removeView(hdButton);
                // 55 dp converted to pixels, rounded to nearest: at density 3 it is 165.5, which
                // truncates to 165 px. It sets the left margin of the HD button's container.
                float dip = 55;
                int marginInDp = (int) (dip * getContext().getResources()
                        .getDisplayMetrics().density + 0.5f);
                LinearLayout.LayoutParams buttonParams = new LinearLayout
                        .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonParams.gravity = Gravity.CENTER;
                buttonParams.leftMargin = marginInDp;
                layoutParent.setLayoutParams(buttonParams);
                debugRootView.addView(hdButton, debugRootView.getChildCount() - 1);
            }
        }
    }

    public void showToast(int messageId) {
        showToast(getString(messageId));
    }

    public void showToast(String message) {
        Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Turns a decoder setup failure into a message. It picks the decoder-query failure, a missing
     * secure decoder, a missing decoder for the MIME type, or the diagnostic text. Any other
     * exception returns null.
     */
    public String exceptionHandling(Exception e) {
        String errorString = null;
        if (e instanceof MediaCodecRenderer.DecoderInitializationException) {
            MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) e;
            if (decoderInitializationException.diagnosticInfo == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = getString(R.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString =
                            getString(
                                    R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                } else {
                    errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                }
            } else {
                errorString =
                        getString(
                                R.string.error_instantiating_decoder,
                                decoderInitializationException.diagnosticInfo);
            }
        }
        return errorString;
    }

    /**
     * From API 23 a missing grant starts the permission request with request code 1 and returns
     * false. Earlier APIs grant at install, so it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activityContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(activityContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * One second after creation, stops the app's music playback if it is still running, so it does
     * not play over the video.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicService.isIsPlaying()) {
                    AppController.stopMedia(context);
                }
            }
        }, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The saved language, default "en", is passed to Utils.changeLocale before the layout is
        // inflated.
        loadLocale();
        Utils.changeLocale(language, FacebookSdk.getApplicationContext(), Objects.requireNonNull(activityContext));

        castReceiver = new CastBroadcastReceiver();

        // One receiver is registered for both cast actions. onDestroyView unregisters it.
        IntentFilter filter = new IntentFilter("cast_session");
        activityContext.registerReceiver(castReceiver, filter);
        IntentFilter filter1 = new IntentFilter("cast_media_played");
        activityContext.registerReceiver(castReceiver, filter1);

        updateProgressAction = new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        };
        // Inflates with a dark or light app theme wrapper, depending on the app's theme setting.
        Context contextThemeWrapper = Utils.isDarkThemeEnabled() ? new ContextThemeWrapper(activityContext, R.style.AppThemeDark) :
                new ContextThemeWrapper(activityContext, R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        return localInflater.inflate(R.layout.player_activity, container, false);
    }

    private void loadLocale() {
        language = AppController.getStringPreference("language", "en");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the window secure so its content is kept out of screenshots and non-secure
        // displays. onDestroyView clears the flag, and the fullscreen dialog sets it on its own
        // window.
        activityContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View root = view;
        shouldAutoPlay = true;
        context = getActivity();
        Utils.setUpUi(root.findViewById(R.id.frame_root), activityContext);
        root.findViewById(R.id.frame_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
                return false;
            }
        });
        userId = String.valueOf(AppController.getIntegerPreferences("user_id", 0));
        mMediaRouteButton = root.findViewById(R.id.media_route_button);
        mediaRouter = MediaRouter.getInstance(activityContext);

        XrayRecyclerAdapter xrayRecyclerAdapter = new XrayRecyclerAdapter(context, xrayList);
        castPlayerImage = root.findViewById(R.id.castPlayerImage);
        Utils.glideLoadPosterImage(activityContext, artworkUrl, castPlayerImage);
        CastButtonFactory.setUpMediaRouteButton(getContext(), mMediaRouteButton);

        mCastContext = ((AppController) activityContext.getApplication()).getmCastContext();

        currentItemIndex = -1;
        // The cast button shows only when some device is present and this video may be cast. The
        // listener below shows it again when devices appear; it does not check the cast flag.
        if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE || !misVideoCanCast) {
            mMediaRouteButton.setVisibility(View.GONE);
        } else {
            mMediaRouteButton.setVisibility(View.VISIBLE);
        }

        castStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
                if (newState == CastState.NO_DEVICES_AVAILABLE) {
                    mMediaRouteButton.setVisibility(View.GONE);
                } else if (mMediaRouteButton.getVisibility() == View.GONE) {
                    mMediaRouteButton.setVisibility(View.VISIBLE);
                }
            }
        };
        mCastContext.addCastStateListener(castStateListener);
        spinnerView = root.findViewById(R.id.spinner_layout);
        hdButton = (Button) root.findViewById(R.id.hd_button);
        thumbnailView = (ImageView) root.findViewById(com.google.android.exoplayer2.ui.R.id.thumbnail_imageview);
        frameThumbnail = (FrameLayout) root.findViewById(com.google.android.exoplayer2.ui.R.id.previewFrameLayout);
        rootView = (FrameLayout) root.findViewById(R.id.root);
        snackbarAnchor = root.findViewById(R.id.snackbar_anchor);
        snackbarAnchorRoot = root.findViewById(R.id.snackbar_anchor_root);
        llSubscribe = root.findViewById(R.id.ll_subscribe);
        llNoInternet = root.findViewById(R.id.ll_no_connection);
        tvSubscribe = root.findViewById(R.id.tv_subscribe);
        viewMore = root.findViewById(R.id.view_more);
        chatIcon = root.findViewById(R.id.chat_icon);
        multiAudioImage = root.findViewById(R.id.multiple_audio);
        settingsLayout = root.findViewById(R.id.setting_layout);
        messageLayout = root.findViewById(R.id.message_layout);
        backgroundLayout = root.findViewById(com.google.android.exoplayer2.ui.R.id.background_layout);
        episodeImage = root.findViewById(R.id.episode_image);
        episodeLayout = root.findViewById(R.id.episode_layout);
        nextEpisodeTextView = root.findViewById(R.id.episode_text);
        hideTextView = root.findViewById(R.id.hide_tv);
        // Looks up the video among the current user's downloads by id. Offline mode also needs
        // setIsFromOfflineVideos(true) to have been called before the view is created.
        com.gartavia.blacksheepvalue.localdb.DownloadVideo downloadVideo = AppDatabase.getAppDatabase(activityContext)
                .videoDao().loadDownloadedVideo(currentVideoId, Integer.parseInt(userId));
        if (downloadVideo != null && isFromOfflineVideos) {
            isOffline = true;
            viewMore.setVisibility(View.VISIBLE);
            videoLink = downloadVideo.getVideoUrl();
            offlineSubtitles = AppDatabase.getAppDatabase(activityContext).videoSubtitleDao().loadAllByIds(currentVideoId);

            if (offlineSubtitles != null) {
                baseUrl = offlineSubtitles.getBaseUrl();
            }
        } else {
            viewMore.setVisibility(View.VISIBLE);
            isOffline = false;
        }
        if (isTrailer) {
            viewMore.setVisibility(View.GONE);
        }
        btnSubscribe = root.findViewById(R.id.button_subscribe);
        btnSubscribe.setOnClickListener(this);
        // Must be set before player() runs, since createMediaSourceFactory passes it to every
        // media source factory.
        mediaDataSourceFactory = DemoUtil.getDataSourceFactory(activityContext);
        mainHandler = new Handler();

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        window = new Timeline.Window();
        // Installs the shared cookie manager only when a different handler is the default.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        debugRootView = root.findViewById(R.id.controls_root);
        seekLayout = root.findViewById(com.google.android.exoplayer2.ui.R.id.seekLay);
        layoutParent = root.findViewById(R.id.linear_hd_button);
        bottomLayout = root.findViewById(com.google.android.exoplayer2.ui.R.id.exo_bottom_layout);
        progressBar = root.findViewById(com.facebook.R.id.progress_bar);
        retryButton = root.findViewById(R.id.retry_button);
        pauseButton = root.findViewById(R.id.exo_pause);
        playButton = root.findViewById(R.id.exo_play);
        seekBar = root.findViewById(R.id.exo_progress);
        tvDuration = root.findViewById(R.id.exo_duration);
        subtitleView = root.findViewById(R.id.exo_subtitles);
        xRayButton = root.findViewById(R.id.xray_button);
        rwdimage = root.findViewById(com.google.android.exoplayer2.ui.R.id.rwd_image);
        fwdimage = root.findViewById(com.google.android.exoplayer2.ui.R.id.frwd_image);
        tvForward = root.findViewById(com.google.android.exoplayer2.ui.R.id.text_Forward);
        tvRewind = root.findViewById(com.google.android.exoplayer2.ui.R.id.text_Rewind);
        tvSkipIntro = root.findViewById(com.google.android.exoplayer2.ui.R.id.tvSkipIntro);
        ivWaterMark = root.findViewById(com.google.android.exoplayer2.ui.R.id.ivWaterMark);
        tvWaterMark = root.findViewById(com.google.android.exoplayer2.ui.R.id.tvWaterMark);
        rootLayout = root.findViewById(R.id.root);
        frameRoot = root.findViewById(R.id.frame_root);

        titlePlayer = root.findViewById(com.hbb20.R.id.title);
        titlePlayer.setText(videoTitle);
        rootLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        simpleExoPlayerView = root.findViewById(R.id.player_view);
        doubleTapOverlay = root.findViewById(R.id.doubleTapOverlay);
        xrayRecyclerView = root.findViewById(com.google.android.exoplayer2.ui.R.id.xray_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        xrayRecyclerView.setLayoutManager(mLayoutManager);
        xrayRecyclerView.setHasFixedSize(false);
        xrayRecyclerView.setNestedScrollingEnabled(false);
        xrayRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        xrayRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL));
        xrayRecyclerView.setAdapter(xrayRecyclerAdapter);
        simpleExoPlayerView.setControllerVisibilityListener(this);
        fullscreen = root.findViewById(R.id.exo_fullscreen);
        zoomView = root.findViewById(R.id.exo_resize);
        exitFullscreen = root.findViewById(com.google.android.exoplayer2.ui.R.id.exo_exitfullscreen);

        simpleExoPlayerView.requestFocus();
        progressBar.setVisibility(View.VISIBLE);
        chatFragment = new ChatFragment();
        // Committed with state loss allowed so the transaction does not throw if state has already
        // been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.message_view, chatFragment).commitAllowingStateLoss();

        // Creates the fullscreen dialog before anything can open it. openFullscreenDialog,
        // hideNavigationKeys and onDestroy all expect it to exist.
        initFullscreenDialog();
        zoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between fitting the whole frame and zooming to fill the view.
                if (simpleExoPlayerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                } else {
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                }
            }
        });
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles fullscreen. When leaving it inside MainActivity, the live channel screen
                // is also told it left fullscreen and the first tab is selected.
                if (!mExoPlayerFullscreen) {
                    openFullscreenDialog();
                } else {
                    if (activityContext instanceof MainActivity) {
                        ((MainActivity) activityContext).liveChannelFragment.setFullScreen(false);
                        ((MainActivity) activityContext).liveChannelFragment.getBinding().tvSkipToHomepage.performClick();
                        ((MainActivity) activityContext).setTabs(0);
                    }
                    interfaceLive.exitFullScreen();
                    closeFullscreenDialog();
                }
            }
        });

        rewindLayout = root.findViewById(com.google.android.exoplayer2.ui.R.id.rewind_lay);
        forwardLayout = root.findViewById(com.google.android.exoplayer2.ui.R.id.forward_lay);
        TextView positionText = root.findViewById(R.id.exo_position);
        TextView textView = root.findViewById(com.google.android.exoplayer2.ui.R.id.exo_live);
        TextView textLiveBullet = root.findViewById(com.google.android.exoplayer2.ui.R.id.exo_live_bullet);
        backButton = root.findViewById(R.id.back_button_player);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rwd_translate);
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.fwd_translate);
        // Double tap seeks forward and flashes the arrow for 500 ms. A fling right zooms and a
        // fling left fits. A single tap toggles the controls. Returning true consumes every touch,
        // so the player view underneath receives none from this area.
        forwardLayout.setOnTouchListener(new View.OnTouchListener() {
                                             private final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                                                 @Override
                                                 public boolean onDoubleTap(final MotionEvent e) {

                                                     fwdimage.setVisibility(View.VISIBLE);
                                                     tvForward.setVisibility(View.VISIBLE);
                                                     simpleExoPlayerView.onSeekClick(true);
                                                     fwdimage.startAnimation(animation1);
                                                     new Handler().postDelayed(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             fwdimage.setVisibility(View.INVISIBLE);
                                                             tvForward.setVisibility(View.INVISIBLE);
                                                         }
                                                     }, 500);
                                                     return super.onDoubleTap(e);
                                                 }

                                                 @Override
                                                 public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                                                        float velocityY) {
                                                     e1.getAction();
                                                     e2.getAction();

                                                     if (velocityX > 0) {
                                                         simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                                                     } else {
                                                         simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                                                     }
                                                     return super.onFling(e1, e2, velocityX, velocityY);
                                                 }

                                                 @Override
                                                 public boolean onSingleTapConfirmed(MotionEvent e) {
                                                     if (simpleExoPlayerView.isControllerVisible()) {
                                                         simpleExoPlayerView.hideController();
                                                     } else {
                                                         simpleExoPlayerView.showController();
                                                     }
                                                     return super.onSingleTapConfirmed(e);
                                                 }
                                             });

                                             @Override
                                             public boolean onTouch(View v, MotionEvent event) {
                                                 gestureDetector.onTouchEvent(event);
                                                 return true;
                                             }
                                         }
        );
        // Mirror of the forward area: a double tap seeks back, with the same fling and single-tap
        // handling.
        rewindLayout.setOnTouchListener(new View.OnTouchListener() {
                                            private final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                                                @Override
                                                public boolean onDoubleTap(final MotionEvent e) {
                                                    rwdimage.setVisibility(View.VISIBLE);
                                                    tvRewind.setVisibility(View.VISIBLE);
                                                    simpleExoPlayerView.onSeekClick(false);
                                                    rwdimage.startAnimation(animation);
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            rwdimage.setVisibility(View.INVISIBLE);
                                                            tvRewind.setVisibility(View.INVISIBLE);
                                                        }
                                                    }, 500);
                                                    return super.onDoubleTap(e);
                                                }

                                                @Override
                                                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                                                       float velocityY) {
                                                    e1.getAction();
                                                    e2.getAction();

                                                    if (velocityX > 0) {
                                                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                                                    } else {
                                                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                                                    }
                                                    return super.onFling(e1, e2, velocityX, velocityY);
                                                }

                                                @Override
                                                public boolean onSingleTapConfirmed(MotionEvent e) {
                                                    if (simpleExoPlayerView.isControllerVisible()) {
                                                        simpleExoPlayerView.hideController();
                                                    } else {
                                                        simpleExoPlayerView.showController();
                                                    }
                                                    return super.onSingleTapConfirmed(e);
                                                }
                                            });

                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                gestureDetector.onTouchEvent(event);
                                                return true;
                                            }
                                        }
        );
        if (storedVideoId == currentVideoId && !isDownloaded && isMyServiceRunning(DownloadVideo.class)) {
            downloadButton.setImageResource(R.drawable.ic_cancel_download);
            donutProgress.setVisibility(View.VISIBLE);
        }
        castLayout = root.findViewById(R.id.castLayout);
        tvRouteName = root.findViewById(R.id.tv_routeName);

        // Picks the settings menu. Live streams get quality only. Downloaded videos without
        // subtitles get speed only, and streamed videos without subtitles get speed and quality.
        // Everything else gets the full menu.
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLiveFlag) {
                    showPopUpMenuLive(viewMore);
                } else {
                    if (isOffline) {
                        if (offlineSubtitles == null || offlineSubtitles.getSubtitleList() == null
                                || offlineSubtitles.getSubtitleList().size() <= 0) {
                            showPopUpMenuOffline(viewMore);
                            return;
                        }
                    } else if (subtitleList.size() == 0) {
                        showPopUpMenuList(viewMore);
                        return;
                    }
                    showPopUpMenu(viewMore);
                }
            }
        });
        multiAudioImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAudioPopup(multiAudioImage);
            }
        });
        artistGridFragment = ArtistGridFragment.newInstanceValue(xrayList, this);
        fragmentManager = activityContext.getSupportFragmentManager();
        // A null background marks the x-ray button as off. Each tap switches its colors and
        // toggles the x-ray list.
        xRayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (xRayButton.getBackground() == null) {
                    xRayButton.setTextColor(getResources().getColor(R.color.black));
                    xRayButton.setBackground(getResources().getDrawable(R.drawable.res_xray_button));
                } else {
                    xRayButton.setTextColor(getResources().getColor(R.color.dark_white));
                    xRayButton.setBackground(null);
                }
                if (xrayRecyclerView.getVisibility() == View.VISIBLE) {
                    xrayRecyclerView.setVisibility(View.GONE);
                } else {
                    xrayRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        xrayButtonView();
        episodeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the current position in seconds before handing the next episode id to
                // the host, then marks the hand-off so later pauses send no report.
                if (continuePausePlay && !isTrailer) {
                    videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, isGreaterThanNineFive, false, continuePausePlay);
                    continuePausePlay = false;
                    isNextVideo = true;
                }
                interfaceLive.onLoadNextVideo(nextVideoId, mExoPlayerFullscreen, false);
            }
        });
        hideTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the next-episode row until the next visibility change or progress tick
                // shows it again.
                hideClicked = true;
                episodeLayout.setVisibility(View.GONE);
            }
        });

        chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the chat creates the chat fragment if it is missing. The icon shows "on"
                // while the chat is hidden and "off" while it is shown.
                if (messageLayout.getVisibility() == View.VISIBLE) {
                    if (chatFragment == null) {
                        chatFragment = new ChatFragment();
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.message_view, chatFragment).commitAllowingStateLoss();
                    }
                    messageLayout.setVisibility(View.GONE);
                    chatIcon.setImageResource(R.drawable.ic_chat_on);
                } else {
                    messageLayout.setVisibility(View.VISIBLE);
                    chatIcon.setImageResource(R.drawable.ic_chat_off);
                }
            }
        });

        // Live streams have no timeline, so seeking, duration, skip-intro and next-episode
        // controls hide and the live badge shows instead.
        if (isLiveFlag) {
            seekLayout.setVisibility(View.GONE);
            episodeLayout.setVisibility(View.GONE);
            seekBar.setVisibility(View.INVISIBLE);
            tvSkipIntro.setVisibility(View.INVISIBLE);
            tvDuration.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            textLiveBullet.setVisibility(View.VISIBLE);
            positionText.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.VISIBLE);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textLiveBullet.setBackgroundColor(Color.TRANSPARENT);
            fullscreen.setBackgroundColor(Color.TRANSPARENT);
            exitFullscreen.setBackgroundColor(Color.TRANSPARENT);
        }
        if (isLiveFlag && !isFromDetailPage) {
            titlePlayer.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }

        // The app-wide cast player, fetched here before onStart, onResume, onPause and onStop use
        // it.
        castPlayer = ((AppController) activityContext.getApplication())
                .getCastPlayer();

        // Orientation callbacks go to onOrientationChanged. onDestroyView clears the listener and
        // disables the manager.
        orientationManager = OrientationManager.getInstance(getContext());
        orientationManager.setOrientationChangedListener(this);
        orientationManager.enable();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExoPlayerFullscreen) {
                    activityContext.supportFinishAfterTransition();
                } else {
                    if (activityContext instanceof MainActivity) {
                        ((MainActivity) activityContext).liveChannelFragment.setFullScreen(false);
                        ((MainActivity) activityContext).liveChannelFragment.getBinding().tvSkipToHomepage.performClick();
                        ((MainActivity) activityContext).setTabs(0);
                    }
                    interfaceLive.exitFullScreen();
                    closeFullscreenDialog();
                }
            }
        });
        tvSkipIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the end of the intro and resumes playback.
                player.seekTo(skipIntroMs);
                player.setPlayWhenReady(true);
                tvSkipIntro.setVisibility(View.INVISIBLE);
            }
        });
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            if (thumbnailBitmap == null) {
                getBitmapFromURL(spriteThumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        detailPresenter = new DetailPresenter(this);

        // Applies the watermark response cached as JSON in preferences at once, without waiting
        // for a network reply.
        String response = AppController.getStringPreference("videoWatermark", "");
        if (!TextUtils.isEmpty(response)) {
            UserResponse userResponse = new Gson().fromJson(response, UserResponse.class);
            if (userResponse != null)
                onWatermarkUpdate(userResponse);
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment).commit();
    }

    /**
     * Hides the fragment with a normal commit, which throws if the activity has already saved its
     * state.
     */
    private void hideFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment).commit();
    }

    /**
     * Releases the player, dismisses the dialog and stops the progress ticks. releasePlayer does
     * nothing for a player already released in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mFullScreenDialog.dismiss();
        releasePlayer();
        orientationManager.setOrientationChangedListener(null);
        handler.removeCallbacks(updateProgressAction);
        nextVideoId = null;
    }

    /**
     * Undoes what onViewCreated set up: the secure window flag, the player, orientation callbacks,
     * the progress loop, the cast receiver and listener, and the watermark thread.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activityContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mFullScreenDialog.dismiss();
        releasePlayer();
        orientationManager.setOrientationChangedListener(null);
        orientationManager.disable();
        handler.removeCallbacks(updateProgressAction);
        activityContext.unregisterReceiver(castReceiver);
        mCastContext.removeCastStateListener(castStateListener);
        if (watermarkThread != null) {
            watermarkThread.interrupt();
        }
    }

    /**
     * Sends a final stop report for a paused or unfinished non-live video. It saves
     * play-when-ready, the window and, when the window can be seeked, the position. It then
     * releases the player and ad loaders and drops the selection helpers so the next player()
     * rebuilds them.
     */
    private void releasePlayer() {
        if (player != null) {
            if (!isLiveFlag && continuePausePlay && !isNextVideo && !playbackCompleted && !isTrailer) {
                videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, isGreaterThanNineFive, false, continuePausePlay);
            }

            shouldAutoPlay = player.getPlayWhenReady();
            playerWindow = player.getCurrentWindowIndex();
            playerPosition = C.TIME_UNSET;
            Timeline timeline = player.getCurrentTimeline();
            // Live windows that cannot be seeked keep C.TIME_UNSET, so a rebuilt player starts at
            // the live default position.
            if (!timeline.isEmpty() && timeline.getWindow(playerWindow, window).isSeekable) {
                playerPosition = player.getCurrentPosition();
            }
            player.release();
            if (adsLoader != null) {
                adsLoader.release();
            }
            if (serverSideAdsLoader != null) {
                serverSideAdsLoader.release();
                serverSideAdsLoader = null;
            }
            player = null;
            trackSelector = null;
            trackSelectionHelper = null;
            subtitleTrackSelection = null;
            try {
                // The shared sprite bitmap is dropped together with the player. Glide owns it, so
                // it is not recycled here.
                thumbnailBitmap = null;
            } catch (Exception e) {
            }
        }
        if (clientSideAdsLoader != null) {
            clientSideAdsLoader.release();
        }
    }

    /**
     * Any grant starts the player. A denial shows a toast and closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showToast(R.string.storage_permission_denied);
            activityContext.finish();
        }
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory() {
        return ((AppController) activityContext.getApplication()).buildHttpDataSourceFactory();
    }

    /**
     * Maps a DRM failure to a message. Below API 18 DRM is reported as unsupported, an unsupported
     * scheme gets its own message, and anything else stays unknown.
     */
    public void playerException(UnsupportedDrmException e) {
        int errorStringId = R.string.error_drm_unknown;
        if (Util.SDK_INT < 18) {
            errorStringId = R.string.error_drm_not_supported;
        } else {
            switch (e.reason) {
                case UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME:
                    errorStringId = R.string.error_drm_unsupported_scheme;
                    break;
                default:
                    break;
            }
        }
        showToast(errorStringId);
        Logger.logError(e);
    }

    /**
     * Builds the download path from the link. The second-to-last path segment and everything after
     * it become the file name. For example, "H/p/vid9/index.m3u8" gives
     * filesDir/vplay/<userId>/media/videos/vid9/index.m3u8. If that file is missing, its folder is
     * made and the download restarts; otherwise the user is asked to pick a resolution.
     */
    public void restartDownload() {
        String[] segmentedVideoLink = videoLink.split("/");
        String identifierString = segmentedVideoLink[segmentedVideoLink.length - 2];
        int indexJSON = videoLink.indexOf(identifierString);
        String constantValue = videoLink.substring(0, indexJSON);
        downloadButton.setImageResource(R.drawable.ic_cancel_download);
        donutProgress.setVisibility(View.VISIBLE);
        downloadUri = Uri.parse(videoLink);

        File RootFile = getContext().getFilesDir();
        StringBuilder root = new StringBuilder();
        root.append(RootFile.getAbsolutePath());
        root.append(File.separator);
        root.append("vplay");
        root.append(File.separator);
        root.append(userId);
        root.append(File.separator);
        root.append("media");
        root.append(File.separator);
        root.append("videos");
        root.append(File.separator);
        String fileNameDownload = videoLink.substring(constantValue.length());
        String filePath = root.append(fileNameDownload).toString();

        File destinationFolder = new File(filePath);
        if (!destinationFolder.exists()) {

            File mediaRoot = destinationFolder.getParentFile();

            if (!mediaRoot.exists()) {
                mediaRoot.mkdirs();
            }
            showToast(getString(R.string.download_restarted_toast));
            downloadMediaSource(downloadUri, "", String.valueOf(currentVideoId), videoTitle, selectedTrackIndex, artworkUrl);

            isDownloadTrackSelected = false;
        } else {
            Logger.showShortMessage(activityContext, "Please select the download resolution option");
        }
    }

    /**
     * Starts the download service with the URL, title, poster, creation time, extension, track
     * index and video id. Progress comes back through a result receiver on this thread's handler
     * to onReceiveResult.
     */
    private void downloadMediaSource(Uri uri, String extension, String videoId, String title, int trackPosition, String posterUrl) {
        DownloadResultReceiver receiver = new DownloadResultReceiver(new Handler());
        receiver.setReceiver(this);
        downloadIntent = new Intent(Intent.ACTION_SYNC, null, activityContext, DownloadVideo.class);
        downloadIntent.putExtra(getString(R.string.download_url), uri.toString());
        downloadIntent.putExtra("video_title", title);
        downloadIntent.putExtra("video_url", posterUrl);
        downloadIntent.putExtra("video_created_at", videoCreatedAt);
        downloadIntent.putExtra(getString(R.string.download_receiver), receiver);
        downloadIntent.putExtra(getString(R.string.download_extention), extension);
        downloadIntent.putExtra(getString(R.string.track_index), trackPosition);
        downloadIntent.putExtra("videoId", videoId);
        activityContext.startService(downloadIntent);
    }

    /**
     * Must be called before the view is created, because onViewCreated reads it to decide offline
     * mode.
     */
    public void setIsFromOfflineVideos(boolean isFromOfflineVideos) {
        this.isFromOfflineVideos = isFromOfflineVideos;
    }

    private void initFullscreenDialog() {
        // Back inside fullscreen first closes the x-ray grid and resumes playback, then leaves
        // fullscreen. In MainActivity it also resets the live channel screen and selects the first
        // tab.
        mFullScreenDialog = new Dialog(activityContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (artistGridFragment.isVisible()) {
                    hideFragment(artistGridFragment);
                    player.setPlayWhenReady(true);
                }
                if (mExoPlayerFullscreen) {
                    interfaceLive.exitFullScreen();
                    closeFullscreenDialog();
                }
                if (activityContext instanceof MainActivity) {
                    ((MainActivity) activityContext).liveChannelFragment.setFullScreen(false);
                    ((MainActivity) activityContext).liveChannelFragment.getBinding().tvSkipToHomepage.performClick();
                    ((MainActivity) activityContext).setTabs(0);
                }
                super.onBackPressed();
            }
        };
        mFullScreenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Locks sensor landscape and moves rootView from its parent into the dialog. It then hides the
     * system bars and flips the flag, so rootView must have a parent when this is called.
     * mParentLayout must be non-null, since it is made visible.
     */
    private void openFullscreenDialog() {
        activityContext.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        mFullScreenDialog.addContentView(rootView, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        hideNavigationKeys();
        mExoPlayerFullscreen = true;
        // Live chat is hidden in fullscreen and handed the dialog so it can show over it.
        if (isLiveFlag) {
            chatIcon.setImageResource(R.drawable.ic_chat_on);
            chatIcon.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            if (chatFragment != null && chatFragment.isAdded()) {
                chatFragment.setValues(mFullScreenDialog);
            }
        }
        if (isLiveFlag && !isFromDetailPage) {
            titlePlayer.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        }

        fullscreen.setPadding(0, 0, (int) convertDpToPixel(20, activityContext), 0);

        fullscreen.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_ic_fullscreen_exit);
        titlePlayer.setVisibility(View.VISIBLE);
        mFullScreenDialog.show();
        mParentLayout.setVisibility(View.VISIBLE);
        zoomView.setVisibility(View.VISIBLE);
    }

    /**
     * Immersive sticky mode on the dialog's window: the status and navigation bars hide, and
     * swipes reveal them briefly without changing the layout.
     */
    private void hideNavigationKeys() {
        mFullScreenDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Moves rootView from the dialog back into frameRoot and returns orientation to the sensor's
     * choice. It also restores the small-screen buttons and dismisses the dialog.
     */
    private void closeFullscreenDialog() {
        activityContext.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        frameRoot.addView(rootView);
        mExoPlayerFullscreen = false;
        titlePlayer.setVisibility(View.GONE);
        if (isLiveFlag) {
            messageLayout.setVisibility(View.GONE);
            chatIcon.setVisibility(View.GONE);
        }
        if (isLiveFlag && !isFromDetailPage) {
            titlePlayer.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
        mFullScreenDialog.dismiss();
        zoomView.setVisibility(View.GONE);
        fullscreen.setPadding(0, 0, 0, 0);
        fullscreen.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_ic_fullscreen_enter);
    }

    /**
     * Handles the cast broadcasts. Each one rebuilds a one-item HLS queue that starts at the local
     * position, with title, video id as track number and artwork, and hands it to the app.
     */
    public class CastBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute();
            playQueueItems.clear();

            playQueueItems.add(new MediaItem.Builder()
                    .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder()
                            .setStartPositionMs(player == null ? 0 : player.getCurrentPosition()).build())
                    .setUri(videoLink)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .setMediaMetadata(new MediaMetadata.Builder()
                            .setTitle(videoTitle)
                            .setTrackNumber(currentVideoId)
                            .setArtworkUri(Uri.parse(artworkUrl))
                            .build())
                    .build());

            ((AppController) activityContext.getApplication()).setQueueItems(playQueueItems);
            // The cast_value extra defaults to true, meaning a session started. The local position
            // is read before releasePlayer clears the player, then the queue loads on the cast
            // device.
            if (intent.getAction().equalsIgnoreCase("cast_session")) {
                if (intent.getBooleanExtra("cast_value", true)) {
                    simpleExoPlayerView.setVisibility(View.GONE);
                    castLayout.setVisibility(View.VISIBLE);
                    tvRouteName.setText(activityContext.getResources().getString(R.string.play_text) + " " + route.getName());
                    playerPositionCast = player.getCurrentPosition();
                    releasePlayer();
                    castPlayer.setMediaItems(playQueueItems);
                } else {
                    // When casting ends, the cast position becomes seekStartMs, so the rebuilt
                    // local player continues from where the cast device stopped.
                    simpleExoPlayerView.setVisibility(View.VISIBLE);
                    castLayout.setVisibility(View.GONE);
                    playerPositionCast = castPlayer.getCurrentPosition();
                    PlayerFragment.seekStartMs = playerPositionCast;
                    initializePlayer();
                }
            } else if (intent.getAction().equalsIgnoreCase("cast_media_played")) {
                // A cast end that arrives while the activity is paused is stored and delivered by
                // onStart or onResume.
                isMediaFinished = true;
                if (!isActivityPaused) {
                    interfaceLive.onCastMediaPlayFinished();
                    isMediaFinished = false;
                }
            }
        }
    }

    public class PlayerEventListener implements Player.Listener {

        private PlayerEventListener() {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        /**
         * Pausing hides the spinner and sends a stop report. Buffering shows the spinner and the
         * slow-network check, and ready hides them. This handler and onPlaybackStateChanged run
         * the same end logic.
         */
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updateProgress();
            isPlaying = playWhenReady;
            int playbackState = player.getPlaybackState();
            if (!playWhenReady) {
                progressBar.setVisibility(View.GONE);
                if (player != null && !isLiveFlag && continuePausePlay && !isNextVideo && !playbackCompleted && !isTrailer) {
                    videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, isGreaterThanNineFive, false, continuePausePlay);
                }
            } else if (playWhenReady && playbackState == Player.STATE_BUFFERING) {
                progressBar.setVisibility(View.VISIBLE);
                showNetworkSnackbar();
                updateButtonVisibilities(false);
            } else if (playWhenReady && playbackState == Player.STATE_READY) {
                playButton.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_play);
                progressBar.setVisibility(View.GONE);
                updateButtonVisibilities(false);
                if (snackbar != null) {
                    snackbar.dismiss();
                }
            }
            // This groups as (playing and ended) or (not live and idle), so the stop() in
            // updateProgress, which leaves the player idle, also enters here. Only a real end
            // while playing loads the next episode.
            if (isPlaying && playbackState == Player.STATE_ENDED || !isLiveFlag && playbackState == Player.STATE_IDLE) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                progressBar.setVisibility(View.GONE);
                if (nextVideoId != null) {
                    if (continuePausePlay && !isTrailer) {
                        videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, true, false, continuePausePlay);
                        continuePausePlay = false;
                        isNextVideo = true;
                    }
                    if (isPlaying && playbackState == Player.STATE_ENDED) {
                        interfaceLive.onLoadNextVideo(nextVideoId, mExoPlayerFullscreen, true);
                    }
                }
                if (isTrailer) {
                    videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, true, isTrailer, continuePausePlay);
                }
                showControls();
                // Inside the motion layout, fullscreen is exited. Otherwise the button row is
                // refreshed.
                if (mParentLayout instanceof PlayerScreenMotionLayout) {
                    if (activityContext instanceof MainActivity && ((MainActivity) activityContext).liveChannelFragment != null) {
                        ((MainActivity) activityContext).liveChannelFragment.setFullScreen(false);
                        ((MainActivity) activityContext).liveChannelFragment.getBinding().tvSkipToHomepage.performClick();
                        ((MainActivity) activityContext).setTabs(0);
                    }
                    interfaceLive.exitFullScreen();
                    closeFullscreenDialog();
                } else {
                    updateButtonVisibilities(true);
                }
            }
        }

        /**
         * Same flow as onPlayWhenReadyChanged, driven by state changes, with isPlaying read back
         * from the player.
         */
        @Override
        public void onPlaybackStateChanged(int state) {
            updateProgress();
            isPlaying = player.getPlayWhenReady();
            if (!isPlaying) {
                progressBar.setVisibility(View.GONE);
                if (player != null && !isLiveFlag && continuePausePlay && !isNextVideo && !playbackCompleted && !isTrailer) {
                    videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, isGreaterThanNineFive, false, continuePausePlay);
                }
            } else if (isPlaying && state == Player.STATE_BUFFERING) {
                progressBar.setVisibility(View.VISIBLE);
                showNetworkSnackbar();
                updateButtonVisibilities(false);
            } else if (isPlaying && state == Player.STATE_READY) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                playButton.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_play);
                progressBar.setVisibility(View.GONE);
                updateButtonVisibilities(false);
            }
            if (isPlaying && state == Player.STATE_ENDED || !isLiveFlag && state == Player.STATE_IDLE) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                progressBar.setVisibility(View.GONE);
                if (nextVideoId != null) {
                    if (continuePausePlay && !isTrailer) {
                        videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, true, false, continuePausePlay);
                        continuePausePlay = false;
                        isNextVideo = true;
                    }
                    if (isPlaying && state == Player.STATE_ENDED) {
                        interfaceLive.onLoadNextVideo(nextVideoId, mExoPlayerFullscreen, true);
                    }
                }
                if (isTrailer) {
                    videoStopUpdateListener.videoStopped(player.getContentPosition() / 1000, true, isTrailer, continuePausePlay);
                }
                showControls();
                if (mParentLayout instanceof PlayerScreenMotionLayout) {
                    if (activityContext instanceof MainActivity && ((MainActivity) activityContext).liveChannelFragment != null) {
                        ((MainActivity) activityContext).liveChannelFragment.setFullScreen(false);
                        ((MainActivity) activityContext).liveChannelFragment.getBinding().tvSkipToHomepage.performClick();
                        ((MainActivity) activityContext).setTabs(0);
                    }
                    interfaceLive.exitFullScreen();
                    closeFullscreenDialog();
                } else {
                    updateButtonVisibilities(true);
                }
            }
        }

        /**
         * Every error is logged to Crashlytics with device details. Falling behind the live window
         * tears the player down and rebuilds it at the live edge without ads. Any other error
         * shows its code name, saves the position and shows the retry button.
         */
        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            String errorString = getDetailedThrowable(error.getCause());
            if (errorString != null) {
                FirebaseCrashlytics.getInstance().log(errorString);
            }
            if (isBehindLiveWindow(error)) {
                mFullScreenDialog.dismiss();
                releasePlayer();
                orientationManager.setOrientationChangedListener(null);
                handler.removeCallbacks(updateProgressAction);
                // Clearing the ad URL means the rebuilt MediaItem carries no ads configuration.
                videoAdUrl = "";
                videoAdID = "";
                initializePlayer();
            } else {
                String errorMessage = error.getErrorCodeName();
                if (errorMessage != null) {
                    showToast(errorMessage);
                }
                playerNeedsSource = true;
                updateStartPosition();
                updateButtonVisibilities(false);
                showControls();
            }
        }

        /**
         * Refreshes the buttons on new tracks. It warns when renderer 2 holds only unsupported
         * tracks (video message) or renderer 1 does (audio message).
         */
        @Override
        public void onTracksChanged(@NonNull Tracks tracks) {
            updateButtonVisibilities(false);
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getRendererSupport(2)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getRendererSupport(1)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_audio);
                }
            }
        }
    }

    /**
     * Callbacks the host activity provides through onAttach. isFromEnd is true when the next
     * episode loads because playback ended, and false when the user tapped the next-episode row.
     */
    public interface FullScreenInterface {
        void adCompleted();

        void exitFullScreen();

        void onCastMediaPlayFinished();

        void onLoadNextVideo(Integer nextVideoId, boolean isFullscreen, boolean isFromEnd);
    }

    /**
     * positionSeconds is whole seconds of content position, because callers divide milliseconds by
     * 1000.
     */
    public interface VideoStopUpdateListener {
        void videoStopped(long positionSeconds, boolean isGreaterThanNineFive, boolean isTrailer, boolean continuePausePlay);
    }

    /**
     * updateSeekPercent receives 50 or 100 from updateProgress. checkForStopPlayer is called once
     * a non-trailer video reaches its end.
     */
    public interface SeekPercentageUpddateListener {
        void checkForStopPlayer();

        void updateSeekPercent(int percent);
    }
}
