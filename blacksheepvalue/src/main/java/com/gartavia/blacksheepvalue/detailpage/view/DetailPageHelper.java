/*
 * Base activity for a video detail screen: it inflates and binds the detail layout, applies theme
 * and locale, and follows downloads of the shown video. Two receivers feed the download UI.
 * downloadReceiver handles DownloadManager broadcasts and passes a finished download's status to
 * CheckStatusForDownload. MyBroadRequestReceiver handles "progress_update", "download_complete"
 * and "download_incomplete" broadcasts, checking the local database for the signed-in user's rows
 * first. Their shared state is the donut ring, the progress and save layouts and
 * progressStatusUpload. The class also builds Firebase short share links, toggles the dislike
 * counters, opens login and swaps fragments into the transaction container.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.DownloadVideo;
import com.gartavia.blacksheepvalue.login.view.LoginActivity;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;
import com.gartavia.exoplayer.DownloadTracker;
import com.gartavia.exoplayer.PlayerFragment;

public class DetailPageHelper extends BaseActivity implements PlayerFragment.FullScreenInterface, DownloadTracker.Listener {
    /**
     * Obtained from the AppController application in onCreate; onStart and onStop dereference it,
     * so it must be set before the activity starts.
     */
    public DownloadTracker downloadTracker;
    @BindView(R.id.bt_watch_trailer)
    public Button watchTrailerButton;
    @BindView(R.id.rl_watch_beginning)
    public RelativeLayout watchBeginningLayout;
    /**
     * Created in onCreate around this activity; onProcessingReceiver hands it the status and
     * reason of a finished download.
     */
    public CheckStatusForDownload downloadStatusChecker;
    /**
     * One receiver object serves both filter and filterDownload; its onReceive tells the cases
     * apart by action.
     */
    public BroadcastReceiver downloadReceiver;
    /**
     * Holds the DownloadManager download-complete and notification-clicked actions.
     */
    private IntentFilter filter;
    /**
     * Its action is the text of R.string.completed, with the default category added.
     */
    private IntentFilter filterDownload;
    public DownloadManager downloadManager;
    /**
     * Id of the DownloadManager download named by the last broadcast, or 0 when the broadcast had
     * no id extra; reached through the static getDownloadId and setDownloadId.
     */
    private long downloadId;
    /**
     * Stays null, or keeps its earlier value, until a buildDeepLink request succeeds; a failure
     * leaves it unchanged.
     */
    public Uri shortLink;
    @BindView(R.id.error_message)
    public View errorMessage;
    public int episodeCount;
    public int viewCount;
    public int likeCount;
    public int dislikeCount;
    public FrameLayout transactionContainer;
    /**
     * Set to 1 when the dislike is active and 0 when it is not; setLikeCount keeps the matching
     * one_text or zero_text string in dislikeLayout's tag.
     */
    public int dislikeState;
    /**
     * Set to 1 for an active like and 0 otherwise; setLikeCount clears it and likeLayout's tag
     * together.
     */
    public int likeState;
    public boolean isLoggedIn;
    @BindView(R.id.video_image)
    public ImageView videoImage;
    @BindView(R.id.ll_video_image_empty)
    public LinearLayout videoImageEmpty;
    public MyBroadRequestReceiver broadRequestReceiver;
    @BindView(R.id.season_overlay_view)
    public View nextSeasonOverlayView;
    /**
     * Matched against database rows in MyBroadRequestReceiver; it is 0 until assigned.
     */
    public int videoId;
    @BindView(R.id.ll_continue_watching)
    public LinearLayout continueWatchingLayout;
    @BindView(R.id.ll_continue_watching_section)
    public LinearLayout continueWatchingLayoutParent;
    @BindView(R.id.text_message)
    public TextView messageError;
    @BindView(R.id.pb_video_progress)
    public ProgressBar continueProgressBar;
    @BindView(R.id.progress_layout)
    public RelativeLayout progressLayout;
    @BindView(R.id.donut_progress)
    public DonutProgress donutProgress;
    /**
     * Both are refreshed from the database on every broadcast MyBroadRequestReceiver gets, and are
     * null when no row matches this videoId and user.
     */
    public DownloadVideo queuedVideo;
    public DownloadVideo downloadedVideo;
    @BindView(R.id.favourite_share_section)
    public LinearLayout favouriteShareSection;
    /**
     * Read from the "autoplay" preference, which counts as true when unset.
     */
    public boolean autoplayEnabled;
    private String language;
    @BindView(R.id.progress_detail)
    public ProgressBar progressBarDetail;
    @BindView(R.id.tv_route)
    public TextView routeName;
    @BindView(R.id.geo_fence_text)
    public TextView geoFenceText;
    @BindView(R.id.parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.title_video)
    public TextView videoTextTitle;
    @BindView(R.id.play_button)
    public ImageView playButton;
    @BindView(R.id.views_value)
    public TextView viewsValue;
    @BindView(R.id.season)
    public TextView seasons;
    @BindView(R.id.seasontv)
    public TextView seasonText;
    @BindView(R.id.season_value)
    public TextView seasonsValue;
    @BindView(R.id.desc_starring)
    public TextView descStaring;
    @BindView(R.id.title_starring)
    public TextView starring;
    @BindView(R.id.relative)
    public RelativeLayout relatedVideoSection;
    @BindView(R.id.premium_text)
    public TextView premiumText;
    @BindView(R.id.buy_button)
    public Button buyButton;
    @BindView(R.id.save_layout)
    public RelativeLayout saveLayout;
    @BindView(R.id.save)
    public ImageView saveIcon;
    @BindView(R.id.save_text)
    public TextView saveTextView;
    @BindView(R.id.views)
    public TextView viewLayout;
    @BindView(R.id.viewline)
    public View viewLine;
    @BindView(R.id.publish_layout)
    public RelativeLayout publishLayout;
    @BindView(R.id.publish_value)
    public TextView publishValue;
    @BindView(R.id.share_layout)
    public RelativeLayout shareIntent;
    @BindView(R.id.title_description)
    public TextView videoTextDescription;
    @BindView(R.id.recent_videos)
    public RecyclerView recentRecyclerView;
    @BindView(R.id.name_comment)
    public TextView commentName;
    @BindView(R.id.date_comment)
    public TextView commentDate;
    public ImageView offlineTextView;
    @BindView(R.id.recent_videos_top_detail)
    public RelativeLayout recentVideoTopDetail;
    @BindView(R.id.comment_slider_layout)
    public View commentSlideLayout;
    @BindView(R.id.comment_layout)
    public ConstraintLayout commentLayout;
    @BindView(R.id.profile_image_comment)
    public ImageView commentUserPic;
    @BindView(R.id.comment_profile)
    public ImageView commentUserImage;
    @BindView(R.id.raw_comment_text)
    public TextView commentMessage;
    @BindView(R.id.progressBarLoadMore)
    public ProgressBar replyLoadMore;
    @BindView(R.id.like)
    public ImageView likeButton;
    @BindView(R.id.unlike)
    public ImageView dislikeBtn;
    @BindView(R.id.rl_unlike)
    public RelativeLayout dislikeLayout;
    @BindView(R.id.ll_like)
    public RelativeLayout likeLayout;
    @BindView(R.id.rl_like)
    public LinearLayout likeLinearLayout;
    @BindView(R.id.chat_relative)
    public RelativeLayout chatRelative;
    @BindView(R.id.chat_layout)
    public RelativeLayout chatLayout;
    @BindView(R.id.timer_day)
    public TextView tvTimerDay;
    @BindView(R.id.live_text)
    public TextView liveLinearLayout;
    @BindView(R.id.category_type)
    public TextView tvCategoryType;
    @BindView(R.id.recent_name_header)
    public TextView tvRecentName;
    @BindView(R.id.timer_hours)
    public TextView tvTimerHours;
    @BindView(R.id.timer_mins)
    public TextView tvTimerMins;
    @BindView(R.id.timer_secs)
    public TextView tvTimerSecs;
    @BindView(R.id.like_count)
    public TextView tvLikeCount;
    @BindView(R.id.unlike_count)
    public TextView tvDislikeCount;
    @BindView(R.id.bullet)
    public TextView bulletTextView;
    @BindView(R.id.related_progress_loader)
    public ProgressBar mRelatedEpisodeProgressBar;
    public RelativeLayout relatedVideosParentLayout;
    public RelativeLayout parentDetailsLayout;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.back_internet)
    public ImageView backInternet;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.ll_timer_day)
    public LinearLayout llTimerDay;
    @BindView(R.id.ll_timer_hours)
    public LinearLayout llTimerHours;
    @BindView(R.id.ll_timer_mins)
    public LinearLayout llTimerMins;
    @BindView(R.id.ll_timer_secs)
    public LinearLayout llTimerSecs;
    @BindView(R.id.live_timer_ll)
    public LinearLayout liveTimerLinearLayout;
    @BindView(R.id.comment_profile_reply)
    public ImageView profileReplyImage;
    @BindView(R.id.write_reply)
    public EditText replyComment;
    @BindView(R.id.write_comment)
    public EditText writeComment;
    @BindView(R.id.nest_scrollview_reply)
    public NestedScrollView scrollViewReply;
    @BindView(R.id.nest_scrollview)
    public NestedScrollView scrollView;
    @BindView(R.id.playlist_layout)
    public RelativeLayout playlistLayout;
    @BindView(R.id.comment_send_btn)
    public ImageView sendCommentBtn;
    @BindView(R.id.reply_send_btn)
    public ImageView replySendImage;
    @BindView(R.id.cast_available_rl)
    public RelativeLayout castAvailableLayout;
    @BindView(R.id.comments_counts)
    public TextView tvCommentsCounts;
    @BindView(R.id.title_bar_close)
    public ImageView closeReply;
    @BindView(R.id.reply_layout)
    public View replyLayout;
    @BindView(R.id.title_bar_back)
    public ImageView backIcon;
    @BindView(R.id.favourite)
    public CheckBox favouriteStatus;
    @BindView(R.id.comment_recycler)
    public RecyclerView commentsRecycler;
    @BindView(R.id.comment_loader)
    public ProgressBar commentsLoader;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;
    @BindView(R.id.post_comment)
    public CardView postCommentLayout;
    @BindView(R.id.empty_comment)
    public TextView emptyCommentsText;
    @BindView(R.id.progressBarReply)
    public ProgressBar replyLoader;
    @BindView(R.id.genre_select)
    public LinearLayout genreLayout;
    @BindView(R.id.genre_name)
    public TextView genreName;
    public long lastSeenTime;
    public int pageIndex = 1;
    public int sortMode = 1;
    public long resumePosition = 0;
    public boolean isTrailerPlaying = false;
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public LoadingProgressDialog loadingDialog;
    /**
     * Last percentage from a progress broadcast; completion and failure both reset it to 0.
     */
    private float progressStatusUpload;
    /**
     * Whole-number part of progressStatusUpload, used for the ring.
     */
    private int progressInt;
    public boolean downloadComplete = false;
    @BindView(R.id.comment_sel_layout)
    public RelativeLayout commentSelLayout;

    /**
     * Static accessors for the private downloadId of a given instance; the download receiver
     * stores the broadcast's id with the setter, then reads it back to query it.
     */
    public static long getDownloadId(DetailPageHelper activity) {
        return activity.downloadId;
    }

    public static void setDownloadId(DetailPageHelper detailPageHelper, long downloadId) {
        detailPageHelper.downloadId = downloadId;
    }

    /**
     * Defaults to "en" when no language preference is stored; onCreate must call it before
     * Utils.changeLocale, which reads this field.
     */
    private void loadLocale() {
        language = AppController.getStringPreference("language", "en");
    }

    public static void setProgressStatusUpload(DetailPageHelper detailPageHelper, float progressStatusUpload) {
        detailPageHelper.progressStatusUpload = progressStatusUpload;
    }

    /**
     * Forwards to onProcessingReceiver, which needs downloadManager and downloadStatusChecker,
     * both set in onCreate.
     */
    public static void handleDownloadStatus(DetailPageHelper activity, long downloadId) {
        activity.onProcessingReceiver(downloadId);
    }

    public static void showDownloadComplete(DetailPageHelper activity, Context context, String message) {
        activity.updateDownloadCompleteStatus(context, message);
    }

    /**
     * setTheme only affects views inflated after it, so onCreate calls this before super.onCreate
     * and setContentView.
     */
    public void setAppTheme(@StyleRes int isThemeOn) {
        this.setTheme(isThemeOn);
    }

    /**
     * Works in two steps: it first builds a long link locally, with the domain, iOS bundle, App
     * Store id and social preview tags taken from resources and arguments. It then asks Firebase
     * for a short form. The method returns before the short link arrives, so shortLink is written
     * later, and only on success.
     */
    public void buildDeepLink(@NonNull Uri deepLink, Activity activity, String imageUrl, String titleToShare, String description) {
        String dynamicLinkDomain = activity.getString(R.string.dynamic_links_domain);
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(deepLink)
                .setDynamicLinkDomain(dynamicLinkDomain).setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.videoapp").build())
                .setIosParameters(new DynamicLink.IosParameters.Builder(activity.getString(R.string.ios_bundle)).setAppStoreId(activity.getString(R.string.ios_store_id)).build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(titleToShare).setImageUrl(Uri.parse(imageUrl)).setDescription(description).build())
                .buildDynamicLink();

        // The long link is the full URL that carries every parameter set above; the second builder
        // shortens it.
        Uri dynamicLinkUri = dynamicLink.getUri();
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLinkUri)
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            shortLink = task.getResult().getShortLink();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Empty implementations of the player callbacks; this class takes no action for them.
     */
    @Override
    public void adCompleted() {
    }

    /**
     * Looks up the download by id and passes its status and reason columns to the checker. When no
     * row matches, moveToFirst is false and no message is shown.
     */
    private void onProcessingReceiver(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
            downloadStatusChecker.showStatusMessage(status, reason);

        }
        // The cursor is closed whether or not a row was found.
        c.close();
    }

    // Show Download progress
    public static void showDownloadProgress(DetailPageHelper activity, final Intent intent) {
        // Static wrapper used by MyBroadRequestReceiver to reach the private progress update.
        activity.updateProgressStatus(intent);
    }

    /**
     * Ends a download in the UI. It fills the ring to 100, shows the save layout with the
     * downloaded icon and text, and shows the message. It then hides the progress views, sets
     * downloadComplete and resets the stored percentage, so a later download starts from 0.
     */
    private void updateDownloadCompleteStatus(Context context, String message) {
        donutProgress.setProgress(100);
        saveLayout.setVisibility(View.VISIBLE);
        saveTextView.setText(getString(R.string.text_download));
        saveIcon.setImageDrawable(context.getDrawable(R.drawable.offline_videos_downloaded));
        Logger.showShortMessage(this, message);
        donutProgress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        downloadComplete = true;
        progressStatusUpload = 0.0F;
    }

    /**
     * The "progress" extra is a percentage from 0 to 100. A missing extra is read as 0. For
     * example, 42.7 fills the ring to 42 and shows "42%", because the cast truncates.
     */
    private void updateProgressStatus(final Intent intent) {
        // While a download runs, the progress views replace the save layout.
        progressLayout.setVisibility(View.VISIBLE);
        donutProgress.setVisibility(View.VISIBLE);
        saveLayout.setVisibility(View.GONE);
        progressStatusUpload = intent.getFloatExtra("progress", 0);
        progressInt = (int) progressStatusUpload;
        // A value of 100 or more, such as 100.0, sets the ring to 100, hides it and restores the
        // save layout. The icon and downloadComplete stay unchanged; only the completion broadcast
        // updates them.
        if (progressStatusUpload >= 100.0F) {
            donutProgress.setProgress(100);
            saveLayout.setVisibility(View.VISIBLE);
            donutProgress.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
        } else {
            // For example, 37.9 becomes 37 here, and the ring shows "37%".
            donutProgress.setProgress(progressInt);
            donutProgress.setSuffixText("%");
        }
    }

    /**
     * Calls the superclass back handling directly from the no-internet view's back icon.
     */
    @OnClick(R.id.back_internet)
    public void onBackNoInterenet() {
        super.onBackPressed();
    }

    @OnClick(2131363215)
    public void onBackError() {
        super.onBackPressed();
    }

    @Override
    public void exitFullScreen() {

    }

    @Override
    public void onCastMediaPlayFinished() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView, so the layout's strings inflate in the
        // chosen language.
        loadLocale();
        Utils.changeLocale(language, getApplicationContext(), this);
        setContentView(R.layout.fragment_detail_page_new);
        // Binding looks views up in the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        Utils.setUpUi(findViewById(R.id.parent_layout), this);
        // The login flag is read here and again in every onResume.
        isLoggedIn = AppController.getBooleanPreference("logged_in", Boolean.FALSE);
        // These views have no @BindView annotation, so they are looked up by hand.
        parentDetailsLayout = findViewById(R.id.parent_details);
        relatedVideosParentLayout = findViewById(R.id.related_videos_parent);
        offlineTextView = findViewById(R.id.offline_text);
        transactionContainer = findViewById(R.id.transaction);
        FrameLayout chatFrame = findViewById(R.id.chat_frame);
        filter = new IntentFilter();
        autoplayEnabled = AppController.getBooleanPreference("autoplay", Boolean.TRUE);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The receiver and onProcessingReceiver both depend on this system service.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        filterDownload = new IntentFilter(getString(R.string.completed));
        filterDownload.addCategory(Intent.CATEGORY_DEFAULT);
        downloadStatusChecker = new CheckStatusForDownload(this);
        // On a completed download it stores the id, using 0 if the extra is missing, and queries
        // that download's status. On a notification click it stores the id and opens the cancel
        // dialog with the download manager.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    setDownloadId(DetailPageHelper.this, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
                    handleDownloadStatus(DetailPageHelper.this,getDownloadId(DetailPageHelper.this));
                } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                    setDownloadId(DetailPageHelper.this, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
                    Utils.showCancelTransactionDialog(DetailPageHelper.this, downloadManager);
                }
            }
        };
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        loadingDialog = new LoadingProgressDialog(this, R.style.DialogThemeProgress, false);
        // The cast requires the application object to be an AppController.
        downloadTracker = ((AppController) getApplication()).getDownloadTracker();
        broadRequestReceiver = new MyBroadRequestReceiver();
        // Sensor portrait allows either portrait direction but not landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Exceptions from unregistering are logged, so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(broadRequestReceiver);
            unregisterReceiver(downloadReceiver);
        } catch (Exception exception) {
            Logger.logError(exception);
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadsChanged() {
    }

    @Override
    public void onLoadNextVideo(Integer previousResumePosition, boolean isResumePositionUpdateRequired, boolean isPlayWhenReady) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getString(R.string.permission);
            String permission = permissions[0];
            getString(R.string.was_text);
            int grantResult = grantResults[0];
        }
    }

    /**
     * After a 500 ms delay it hides the soft keyboard from the content view's window. It then
     * re-reads the login flag, so a login finished in another screen, such as LoginActivity, is
     * picked up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A Handler created with no arguments posts to the looper of the thread that creates it,
        // here the thread running onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
            }
        }, 500);
        isLoggedIn = AppController.getBooleanPreference("logged_in", Boolean.FALSE);
    }

    @Override
    public void onStart() {
        // The listener and the download receiver are added here and removed in onStop, so tracker
        // callbacks and download broadcasts only arrive while the activity is started.
        downloadTracker.addListener(this);
        registerReceiver(downloadReceiver, filter);
        registerReceiver(downloadReceiver, filterDownload);
        super.onStart();
    }

    /**
     * Because removeListener comes after the try block, the tracker listener is removed even if
     * unregistering throws.
     */
    @Override
    public void onStop() {
        try {
            unregisterReceiver(broadRequestReceiver);
            unregisterReceiver(downloadReceiver);
        } catch (Exception exception) {
            Logger.logError(exception);
        }
        downloadTracker.removeListener(this);
        super.onStop();
    }

    /**
     * Opens LoginActivity for a result under request code 222.
     */
    public void redirectToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 222);
    }

    /**
     * Replaces the transaction container's content with the given fragment, tagged with the
     * fragment string and faded in. Adding it to the back stack lets Back pop it.
     * commitAllowingStateLoss lets the commit happen after state is saved, but the transaction can
     * then be lost if the activity is recreated.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.transaction, fragment,
                getResources().getString(R.string.fragment)).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Inner receiver that reads and writes the outer activity's video fields and views directly.
     */
    public class MyBroadRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast runs three database lookups keyed by the stored user_id, which counts
            // as 0 when unset: the user's current download, plus this video's queued and
            // downloaded rows.
            DownloadVideo downloadVideo = AppDatabase.getAppDatabase(getApplicationContext()).videoDao().checkVideoDownloading(AppController.getIntegerPreferences("user_id", 0));
            queuedVideo = AppDatabase.getAppDatabase(getApplicationContext()).videoDao().loadQueuedVideo(videoId, AppController.getIntegerPreferences("user_id", 0));
            downloadedVideo = AppDatabase.getAppDatabase(getApplicationContext()).videoDao().loadDownloadedVideo(videoId, AppController.getIntegerPreferences("user_id", 0));
            // Since && binds tighter than ||, this reads as "the active download is this video, or
            // this video is already downloaded". For example, with videoId 5, an active download
            // of video 7 and no downloaded row, control falls to the queued check.
            if (downloadVideo != null && downloadVideo.getVideoId() == videoId || downloadedVideo != null) {
                // Actions are compared with equalsIgnoreCase, so their letter case does not
                // matter.
                if (intent.getAction().equalsIgnoreCase("progress_update")) {
                    showDownloadProgress(DetailPageHelper.this, intent);
                } else if (intent.getAction().equalsIgnoreCase("download_complete")) {
                    String message = intent.getStringExtra("message");
                    showDownloadComplete(DetailPageHelper.this,context,message);

                } else if (intent.getAction().equalsIgnoreCase("download_incomplete")) {
                    // On failure it hides and zeroes the ring, shows the message, resets the
                    // stored percentage and restores the save layout.
                    String message = intent.getStringExtra("message");
                    donutProgress.setVisibility(View.GONE);
                    donutProgress.setProgress(0);
                    Logger.showShortMessage(DetailPageHelper.this, message);
                    DetailPageHelper.setProgressStatusUpload(DetailPageHelper.this, 0);

                    updateFailedStatus();
                }
            } else if (queuedVideo != null) {
                saveLayout.setVisibility(View.VISIBLE);
                saveTextView.setText(getString(R.string.queued_text));
            }
        }
    }

    /**
     * Toggles the dislike. A dislike is added only when the tag reads zero_text and dislikeState
     * is 0; adding one also removes an active like. For example, with likeCount 3 and a like
     * active, the like count drops to 2 and dislikeCount rises from 0 to 1. In every other case
     * the dislike is cleared and dislikeCount drops by one.
     */
    public void setLikeCount() {
        //If the video is not disliked yet then dislike it and remove an existing like
        if (dislikeLayout.getTag().toString().equals(getString(R.string.zero_text)) && dislikeState == 0) {
            //remove the like
            if (likeState == 1) {
                likeLayout.setTag(getString(R.string.zero_text));
                likeState = 0;
                likeButton.setImageResource(R.drawable.like);
                likeCount--;
                // The like counter is hidden at zero rather than showing 0.
                if (likeCount == 0) {
                    tvLikeCount.setVisibility(View.GONE);
                } else {
                    tvLikeCount.setVisibility(View.VISIBLE);
                    tvLikeCount.setText(Utils.withSuffix(likeCount));
                }
            }
            dislikeLayout.setTag(getString(R.string.one_text));
            dislikeState = 1;
            dislikeBtn.setImageResource(R.drawable.dislike_fill);
            dislikeCount++;
        } else {
            dislikeLayout.setTag(getString(R.string.zero_text));
            dislikeState = 0;
            dislikeBtn.setImageResource(R.drawable.dislike);
            dislikeCount--;
        }
        // The dislike counter follows the same rule: hidden at zero, otherwise formatted by
        // Utils.withSuffix.
        if (dislikeCount == 0) {
            tvDislikeCount.setVisibility(View.GONE);
        } else {
            tvDislikeCount.setVisibility(View.VISIBLE);
            tvDislikeCount.setText(Utils.withSuffix(dislikeCount));
        }
    }

    /**
     * Restores the save layout after a failed download.
     */
    public void updateFailedStatus() {
        saveLayout.setVisibility(View.VISIBLE);
    }
}
