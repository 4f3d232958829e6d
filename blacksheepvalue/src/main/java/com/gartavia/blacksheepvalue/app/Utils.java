/*
 * Gathers static helpers used across the app's screens: Glide image loading with a referer header,
 * media session metadata for playback, server error handling that can force a logout or a new
 * login, share links built through Firebase Dynamic Links, a read more / read less text toggle,
 * popup menus for videos, date and count formatting, and device id handling. Several helpers share
 * state through AppController preferences, such as the login flag, the theme flag, the unique id,
 * the download id and the subscription status. The text toggle runs makeTextViewResizable, which
 * waits for layout, then applyMaxLines and maxLineBinding. The clickable span that maxLineBinding
 * adds calls makeTextViewResizable again to switch state. Popup menus send each pick to
 * DialogPlayList, the login screen, a removal callback, or buildDeepLink followed by shareIntent,
 * while the unique id is taken from a stored preference, then ANDROID_ID, then a UUID kept in an
 * installation file.
 */
package com.gartavia.blacksheepvalue.app;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.login.view.LoginActivity;
import com.gartavia.blacksheepvalue.model.Data;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.PodcastDataItem;
import com.gartavia.blacksheepvalue.model.TvodResponse;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.myfavourites.presenter.MyFavouritesAdapter;
import com.gartavia.blacksheepvalue.playlist.view.DialogPlayList;
import com.gartavia.blacksheepvalue.playlistdetailpage.presenter.PlaylistDetailAdapter;
import com.gartavia.blacksheepvalue.profile.view.UpdateProfileAlertDialogFragment;
import com.gartavia.blacksheepvalue.server.rest.RestClient;
import com.gartavia.blacksheepvalue.views.CustomAlertFragment;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;
import com.gartavia.blacksheepvalue.views.ReadmoreTextView;
import com.onesignal.OneSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.strings.DownloadPathBuilder;

import retrofit2.Converter;
import retrofit2.Response;

import format.SuffixFormatter;

import files.FileNameBuilder;

/**
 * Has only static members and a private constructor, so every helper is called as Utils.method and
 * the static fields below act as process-wide state shared by all callers.
 */
public final class Utils {
    /**
     * Process-wide keyboard flag: only setKeyboardShowing writes it and getKeyboardShowing reads
     * it, so it is only as current as the last caller that reported a change.
     */
    public static boolean isKeyboardVisible;
    private static final String TAG = Utils.makeLogTag(Utils.class);
    /**
     * Shared buffer that getContinuousDisplayWidth, getDisplayWidth and getDisplayWidthxHeight
     * each refill before reading, so afterwards it holds the metrics of the last activity
     * measured; glideDynamicHeightImage and setSpanCount use their own local instance instead.
     */
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Set by setUniqueID from the stored preference, ANDROID_ID or the installation file;
     * getUniqueID reads the preference rather than this field.
     */
    private static String uniqueID = null;
    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Caches the installation file's contents after the first uuid call, so the file is read at
     * most once per process.
     */
    private static String sID = null;
    /**
     * Anchored pattern: a local part, a domain with at least one dot before the last label, and a
     * final label of two to six letters; CASE_INSENSITIVE lets the A-Z classes accept lower case
     * too.
     */
    private static final Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    private Utils() {
        // Makes sure class is never instantiated
    }

    /**
     * A helper method to configure ExpandedmaxLine for TextView
     */
    public static void applyMaxLines(Activity context, TextView tv, String originalString, int maxLine, NestedScrollView svDescription, boolean detail) {
        // Passes straight to maxLineBinding; makeTextViewResizable calls this only from its layout
        // listener, once the TextView has a Layout to measure.
        Utils.maxLineBinding(context, tv, originalString, maxLine, svDescription, detail);
    }

    /**
     * Method to generate spannable string for  ExpandedmaxLine for TextView
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Activity context, final Spanned strSpanned, final TextView tv, final String originalString, final boolean detail, final NestedScrollView svDescription) {
        // The plain string is used only to find where the suffix sits, while the builder keeps the
        // spans of the HTML-parsed text passed in.
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        // If the suffix is absent, the text comes back unchanged with no clickable part; indexOf
        // finds the first occurrence, so body text that already holds the suffix words gets the
        // span there instead of at the end.
        if (str.contains(originalString)) {
            // The span's onClick switches state: detail true means the text is collapsed now, so a
            // tap expands it; detail false means it is expanded, so a tap collapses it.
            ReadmoreTextView readmoreTextView = new ReadmoreTextView(context) {
                @Override
                public void onClick(View widget) {
                    if (detail) {
                        // Setting the same layout params again requests a new layout pass, and
                        // that pass fires the global layout listener that makeTextViewResizable
                        // registers next.
                        tv.setLayoutParams(tv.getLayoutParams());
                        // The tag holds the full text saved by makeTextViewResizable, so both
                        // directions start from the untrimmed text rather than from the already
                        // cut one.
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        // maxLine -1 falls into the last branch of maxLineBinding, which keeps
                        // every line and appends the read less label; detail false makes the next
                        // tap collapse.
                        Utils.makeTextViewResizable(context, tv, -1, context.getString(R.string.read_less), false, svDescription);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        // Collapses to four lines with the read more label; detail true makes the
                        // next tap expand again.
                        Utils.makeTextViewResizable(context, tv, 4, context.getString(R.string.read_more), true, svDescription);
                        // Scrolls the enclosing view back to the top, since the collapsed text is
                        // shorter than the spot the user may have scrolled to; null is allowed for
                        // screens without a scroll view.
                        if (svDescription != null) {
                            svDescription.scrollTo(0, 0);
                        }
                    }
                }
            };
            // The span covers exactly the suffix characters, and EXCLUSIVE_EXCLUSIVE keeps it from
            // growing when text is inserted at either edge.
            ssb.setSpan(readmoreTextView,
                    str.indexOf(originalString),
                    str.indexOf(originalString) + originalString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * To set the meta data of a song
     */
    public static void addSongMetaDataToList(ArrayList<MediaMetadataCompat> metadataList, Data song, boolean isJingle) {
        // MediaMetadataCompat stores flags as longs, so the boolean is kept as 1 or 0 under a
        // custom key.
        long isJingleL = isJingle ? 1L : 0L;
        // Uses the slug as the media id and the audio URL as the media URI; the title falls back
        // to the audio title when empty, __IS_LIVE__ is 0 to mark on-demand audio, and
        // __CACHE_DIR__ is left empty.
        metadataList.add(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.getSlug())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, song.getAudio_url())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, !TextUtils.isEmpty(song.getTitle()) ? song.getTitle() : song.getAudio_title())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getDescription())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, song.getThumbnailImage())
                .putString("__CACHE_DIR__", "")
                .putLong("__IS_JINGLE__", isJingleL)
                .putLong("__IS_LIVE__", 0L)
                .build());
    }

    /**
     * To set the meta data of a live home page item
     */
    public static void addSongMetaDataToList(ArrayList<MediaMetadataCompat> metadataList, HomePageData song, boolean isJingle) {
        long isJingleL = isJingle ? 1L : 0L;
        // Live variant: the HLS playlist URL becomes the media URI, album art is empty, and
        // __IS_LIVE__ is 1, so code reading that key can tell a live stream from on-demand audio.
        metadataList.add(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.getSlug())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, song.getHlsPlaylistUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getDescription())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, "")
                .putString("__CACHE_DIR__", "")
                .putLong("__IS_JINGLE__", isJingleL)
                .putLong("__IS_LIVE__", 1L)
                .build());
    }

    /**
     * To set the meta data of podcast items
     */
    public static void addSongMetaDataToList(ArrayList<MediaMetadataCompat> metadataList, List<PodcastDataItem> items, boolean isJingle) {
        long isJingleL = isJingle ? 1L : 0L;
        // Adds one metadata entry per podcast item in list order; an empty list adds nothing.
        for (int j = 0; j < items.size(); j++) {
            // The media id joins the album name with a one-based position, so items of an album
            // named Show get the ids Show1, Show2 and so on.
            metadataList.add(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, items.get(j).getAlbumName() + (j + 1))
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, items.get(j).getAudioUrl())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, items.get(j).getAudioTitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, items.get(j).getAlbumName())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, items.get(j).getAlbumName())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, items.get(j).getAudioThumbnail())
                    .putString("__CACHE_DIR__", "")
                    .putLong("__IS_JINGLE__", isJingleL)
                    .putLong("__IS_LIVE__", 0L)
                    .build());
        }
    }

    /**
     * Opens the login screen.
     */
    public static void requestLogin(Activity context) {
        // Starts the login screen for a result with request code 222, the same code onSuccessError
        // uses for its 401 case.
        redirectLogin(context);
    }

    /**
     * Builds a short dynamic link for the given deep link and shares it.
     */
    public static void buildDeepLink(@NonNull Uri deepLink, final Activity context, String image, String title, String description) {
        // Makes two Firebase calls: the first only assembles a long link carrying Android, iOS and
        // social preview parameters, and the second asks the Dynamic Links service to shorten it
        // asynchronously.
        String domain = context.getString(R.string.dynamic_links_domain);
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(deepLink)
                .setDynamicLinkDomain(domain)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.gartavia.blacksheepvalue").build())
                .setIosParameters(new DynamicLink.IosParameters.Builder(context.getString(R.string.ios_bundle)).setAppStoreId(context.getString(R.string.ios_store_id)).build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(title)
                                .setImageUrl(Uri.parse(image))
                                .setDescription(description)
                                .build())
                .buildDynamicLink();

        // Shortening runs as a Firebase task, and the listener is tied to the activity, so it is
        // dropped if the activity stops before the task completes.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLink.getUri())
                .buildShortDynamicLink()
                .addOnCompleteListener(context, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // A failed shortening does nothing visible; only a successful result
                        // reaches shareIntent.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Utils.shareIntent(shortLink.toString(), title, context);
                        }
                    }
                });
    }

    /**
     * Shares the given home page item through a deep link.
     */
    public static void shareHomePageData(HomePageData data, Activity context) {
        // Goes through share, which builds the video share Uri from the item's id and slug before
        // creating the dynamic link.
        share(data, context);
    }

    /**
     * Cancels the current download
     */
    public static void cancelDownload(Activity context, DownloadManager downloadManager) {
        // The download id is kept as a string preference under the cancel_download key; if none
        // was stored, the default cannot be parsed and the call throws NumberFormatException
        // before the toast.
        downloadManager.remove(Long.parseLong(AppController.getStringPreference(context.getString(R.string.cancel_download), "")));
        Toast.makeText(context, R.string.error_message_cancelled, Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancels the notification with the given id and lowers the stored notification count
     */
    public static void cancelNotification(Activity context, int notificationId, int notificationSize) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification, then lowers the stored count by the number being cleared, with
        // no lower bound: a stored 5 with notificationSize 2 leaves 3, while a stored 1 with 2
        // leaves -1.
        notificationManager.cancel(notificationId);
        int notificationCount = AppController.getIntegerPreferences(context.getString(R.string.notification_count), 0) - notificationSize;
        AppController.storeIntegerPreference(context.getString(R.string.notification_count), notificationCount);
    }

    /**
     * Response from server is in String format we need to change the format while it is showing in UI(User Interface)
     */
    public static String changeDateFormat(String date) {
        // Shows a server timestamp as day and short month name; dateFormat returns input it cannot
        // parse unchanged.
        return dateFormat(date, "dd MMM");
    }

    /**
     * Changes the locale of the given context and activity resources
     */
    public static void changeLocale(String languageCode, Context context, Activity context1) {
        // Updates both the activity's resources and those of the given context, so strings fetched
        // through either one use the new language; setLayoutDirection also flips layouts to
        // right-to-left for such locales.
        Resources resources = context1.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(languageCode);
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Resources resources1 = context.getResources();
        Configuration configuration1 = resources1.getConfiguration();
        configuration1.setLocale(locale);
        configuration1.setLayoutDirection(locale);
        resources1.updateConfiguration(configuration1, resources1.getDisplayMetrics());
    }

    /**
     * Returns how long ago the given date was, like "min ago", "hours ago", "days ago"
     */
    public static String changeTimeFormat(String date, Context context) {
        // Stays null when the date cannot be parsed or formatting fails, so callers get null on
        // any failure.
        String formated_date = null;
        try {
            // The input pattern comes from a string resource and uses the default locale and time
            // zone, so the server value has to match that pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.simple_date_format));
            Date current_date = simpleDateFormat.parse(date);
            Date currentDate = new Date();

            // All four units come from the same difference and are truncated, not rounded; for a
            // date 90 minutes ago, seconds is 5400, minutes 90, hours 1 and days 0, so the hours
            // branch runs and shows 1.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(currentDate.getTime() - current_date.getTime());
            long minutes = TimeUnit.MILLISECONDS.toMinutes(currentDate.getTime() - current_date.getTime());
            long hours = TimeUnit.MILLISECONDS.toHours(currentDate.getTime() - current_date.getTime());
            long days = TimeUnit.MILLISECONDS.toDays(currentDate.getTime() - current_date.getTime());

            // Branches go from the smallest unit up and the first unit still under its limit wins;
            // a future date gives a negative difference, which lands in the seconds branch with a
            // negative number.
            if (seconds < 60) {
                formated_date = String.format(context.getString(R.string.seconds_ago), seconds);
            } else if (minutes < 60) {
                formated_date = String.format(context.getString(R.string.minutes_ago), minutes);
            } else if (hours < 24) {
                formated_date = String.format(context.getString(R.string.hours_ago), hours);
            } else {
                formated_date = String.format(context.getString(R.string.days_ago), days);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

        return formated_date;
    }

    /**
     * To check given email id is valid or not
     */
    public static boolean checkEmailForValidity(String emailId) {
        // find on a pattern anchored with ^ and $ acts like a full match, so any extra text fails;
        // a final label of one letter, or of more than six, is rejected.
        return VALID_EMAIL_ADDRESS_REGEX.matcher(emailId).find();
    }

    /**
     * Returns true if the device has a network connection of any type (WiFi, mobile)
     */
    public static boolean checkNetConnection(Context context) {
        ConnectivityManager connectivityManager;
        // Only Wi-Fi and mobile count, so an active Ethernet, VPN or Bluetooth network returns
        // false; a connecting network also counts, so this can be true before traffic flows.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && ((activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
                || (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE))
                && activeNetInfo.isConnectedOrConnecting();
    }

    /**
     * Returns true if there is a connection, otherwise shows a message and returns false
     */
    public static boolean checkNetworkAndShowDialog(Context context) {
        // Shows a long message asking to check the internet and returns false, so callers can
        // return early without a check of their own.
        if (!Utils.checkNetConnection(context)) {
            Logger.showLongMessage(context, context.getString(R.string.check_internet));
            return false;
        }
        return true;
    }

    /**
     * User validation while login or signup, showing error while empty
     */
    public static boolean checkUserName(String number, Context context, TextView textView) {
        // Checks only for null or empty text; focus moves to the field and the error uses the
        // email_id string, so the user sees where input is missing.
        if (!TextUtils.isEmpty(number)) return true;
        textView.requestFocus();
        textView.setError(context.getString(R.string.email_id));
        return false;
    }

    /**
     * Email validation while login or signup
     */
    public static boolean checkValidEmailId(String email, Context context, TextView textView) {
        // Uses the platform EMAIL_ADDRESS pattern rather than VALID_EMAIL_ADDRESS_REGEX from
        // checkEmailForValidity, so the two checks can disagree on the same input.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        }
        textView.requestFocus();
        textView.setError(context.getString(R.string.valid_email_id));
        return false;
    }

    /**
     * Loads the picture shown in the comment section
     */
    public static void commentPicture(Context context, String url, ImageView comment_pic) {
        // Circle-cropped and cached at every stage, with animation off so the placeholder is
        // swapped without a fade; the URL goes through getUrlWithHeaders to carry the referer
        // header.
        Glide.with(context)
                .load(Utils.getUrlWithHeaders(url, context))
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.img_comment_place_holder)
                .into(comment_pic);
    }

    /**
     * Creating the Uri while user clicks audio share option.
     */
    public static Uri createAudioShareUri(String videoSlug, String tvShowSlug, Activity context) {
        // Builds a Uri whose scheme comes from share_http, with the path audio, then the show
        // slug, and the video slug as the videoId query parameter; Uri.Builder encodes each part.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(context.getString(R.string.share_http))
                .authority("media.example")
                .appendPath("audio")
                .appendPath(tvShowSlug)
                .appendQueryParameter("videoId", videoSlug);
        return builder.build();
    }

    /**
     * Creating the Uri while user shares a video
     */
    public static Uri createShareUri(String videoSlug, String tvShowSlug, Activity context) {
        // Same shape as createAudioShareUri, but the first path segment comes from the video_text
        // string resource; share and the popup menus hand this Uri to buildDeepLink.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(context.getString(R.string.share_http))
                .authority("media.example")
                .appendPath(context.getString(R.string.video_text))
                .appendPath(tvShowSlug)
                .appendQueryParameter("videoId", videoSlug);
        return builder.build();
    }

    /**
     * Creating the Uri while user taps share option for web series.
     */
    public static Uri createWebSeriesShareUri(String videoSlug, String tvShowSlug, Activity context) {
        // Same shape again, with the webseries string resource as the first path segment.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(context.getString(R.string.share_http))
                .authority("media.example")
                .appendPath(context.getString(R.string.webseries))
                .appendPath(tvShowSlug)
                .appendQueryParameter("videoId", videoSlug);
        return builder.build();
    }

    /**
     * Shows a custom alert dialog with the given title and description.
     */
    public static void customDialog(FragmentActivity context, String title, String description) {
        // Title and description go in as fragment arguments under the keys title and description;
        // show with a transaction adds the fragment under the tag dialog and commits.
        CustomAlertFragment customAlertFragment = new CustomAlertFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("description", description);
        customAlertFragment.setArguments(b);
        customAlertFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ViewCountDialogTheme);
        customAlertFragment.show(context.getSupportFragmentManager().beginTransaction(), "dialog");
    }

    /**
     * Shows a snackbar with the subscription payment status and stores that status
     */
    public static void customSnack(View view, Activity context, String status, String message) {
        // Created with empty text; its own layout is made transparent further down, and the
        // inflated custom view carries the message and the colour.
        Snackbar snack = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
                .setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View customSnack = layoutInflater.inflate(R.layout.layout_subscription_update, null);
        ConstraintLayout constraintLayoutParent = customSnack.findViewById(R.id.layoutSnackParent);
        AppCompatTextView textView = customSnack.findViewById(R.id.tvSubscriptionStatus);
        textView.setText(message);
        // The status is saved before the switch for every value, unknown ones included; a null
        // status would throw at the switch.
        AppController.storeStringPreferences("subscription_status", status);
        // paid and failed set subscription_status_display to false and any other status sets it to
        // true, so the flag is true only while the status is neither of those two.
        switch (status) {
            case "paid": {
                AppController.storeBooleanPreferences("subscription_status_display", false);
                constraintLayoutParent.setBackgroundColor(ContextCompat.getColor(context, R.color.payment_success));
                // The fallback text applies only when the caller passed an empty message, since
                // the message was already set above.
                if (message.isEmpty()) textView.setText("Payment Success");
                break;
            }
            case "failed": {
                AppController.storeBooleanPreferences("subscription_status_display", false);
                constraintLayoutParent.setBackgroundColor(ContextCompat.getColor(context, R.color.payment_failed));
                if (message.isEmpty()) textView.setText("Payment Failure");
                break;
            }
            default: {
                AppController.storeBooleanPreferences("subscription_status_display", true);
                constraintLayoutParent.setBackgroundColor(ContextCompat.getColor(context, R.color.premium_color));
                if (message.isEmpty()) textView.setText("Payment in processing");
                break;
            }
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snack.dismiss();
            }
        });
        // Casting to SnackbarLayout lets the custom view go in at index 0, ahead of the default
        // text, and the transparent background lets only the custom layout's colour show; the
        // bottom padding uses the watermark_width dimension.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snack.getView();
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.setPadding(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.watermark_width));
        snackbarLayout.addView(customSnack, 0);
        snack.show();
    }

    /**
     * Response from server is in String format we need to change the format while it is showing in UI(User Interface)
     */
    private static String dateFormat(String date, String dateFormat) {
        // The source pattern is fixed and uses the default locale and time zone; the output
        // pattern comes from the caller.
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsed = null;
        try {
            parsed = sourceFormat.parse(date);
        } catch (Exception e) {
            Logger.logError(e);
        }
        // A failed parse returns the input unchanged, so callers show the raw server value rather
        // than null; a null input also ends here after parse throws.
        if (parsed == null) {
            return date;
        }
        SimpleDateFormat destFormat = new SimpleDateFormat(dateFormat);
        return destFormat.format(parsed);
    }

    public static void logThrowable(String message, Throwable throwable) {
    }

    /**
     * Decodes two hex digits per byte, high nibble first, so "0aff" gives two bytes, 0x0A and
     * 0xFF; the length has to be even, because with an odd length the last pair reads past the end
     * and throws StringIndexOutOfBoundsException.
     */
    public static byte[] fromHexString(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Returns a part of the screen width that depends on the diagonal screen size
     */
    public static int getContinuousDisplayWidth(final Activity activity) {
        // Fills the shared displayMetrics field, so this method and its two siblings overwrite
        // each other's values.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        activity.getResources().getConfiguration();
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        float dpiWidth = displayMetrics.xdpi;
        final float dpiHeight = displayMetrics.ydpi;

        // Pixel count divided by dots per inch gives physical inches on each axis, and the
        // diagonal of those decides the tier.
        float inchesWidth = (float) displayWidth / dpiWidth;
        float inchesHeight = (float) displayHeight / dpiHeight;

        // calculate the diagonal size in inches using pythagoras theorem
        double diagonalInches = Math.sqrt(
                (inchesWidth * inchesWidth)
                        + (inchesHeight * inchesHeight));

        int displayWidthFinal;
        // The first tier rounds the diagonal, so 9.5 inches already counts as 10, while the 7 inch
        // tier compares the unrounded value; a 1080 by 2340 screen at 400 dpi is 2.7 by 5.85
        // inches, about 6.44 diagonal, so it takes the last tier and 1080 / 2.2 truncates to 490
        // pixels.
        if (Math.round(diagonalInches) >= 10) {
            displayWidthFinal = (int) (displayMetrics.widthPixels / 4.2);
        } else if (diagonalInches >= 7) {
            displayWidthFinal = (int) (displayMetrics.widthPixels / 3.2);
        } else {
            displayWidthFinal = (int) (displayMetrics.widthPixels / 2.2);
        }

        return displayWidthFinal;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Returns the device OS version
     */
    public static String getDeviceOs() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns a part of the screen width that depends on the diagonal screen size
     */
    public static int getDisplayWidth(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        activity.getResources().getConfiguration();
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        float dpiWidth = displayMetrics.xdpi;
        final float dpiHeight = displayMetrics.ydpi;

        float inchesWidth = (float) displayWidth / dpiWidth;
        float inchesHeight = (float) displayHeight / dpiHeight;

        // calculate the diagonal size in inches using pythagoras theorem
        double diagonalInches = Math.sqrt(
                (inchesWidth * inchesWidth)
                        + (inchesHeight * inchesHeight));

        int displayWidthFinal;
        // Same diagonal tiers as getContinuousDisplayWidth with larger divisors, so items come out
        // narrower: the 1080 pixel, 6.44 inch example gives 1080 / 3.1, truncated to 348.
        if (Math.round(diagonalInches) >= 10) {
            displayWidthFinal = (int) (displayMetrics.widthPixels / 5.1);
        } else if (diagonalInches >= 7) {
            displayWidthFinal = (int) (displayMetrics.widthPixels / 4.1);
        } else {
            displayWidthFinal = (int) (displayMetrics.widthPixels / 3.1);
        }

        return displayWidthFinal;
    }

    /**
     * Returns a part of the screen width that depends on the diagonal screen size
     */
    public static int getDisplayWidthxHeight(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        activity.getResources().getConfiguration();
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        float dpiWidth = displayMetrics.xdpi;
        final float dpiHeight = displayMetrics.ydpi;

        float inchesWidth = (float) displayWidth / dpiWidth;
        float inchesHeight = (float) displayHeight / dpiHeight;

        // calculate the diagonal size in inches using pythagoras theorem
        double diagonalInches = Math.sqrt(
                (inchesWidth * inchesWidth)
                        + (inchesHeight * inchesHeight));

        int displayWidthFinal;
        if (Math.round(diagonalInches) >= 10) {
            displayWidthFinal = (int) (displayMetrics.widthPixels / 5.1);
        } else if (diagonalInches >= 7) {
            displayWidthFinal = (int) (displayMetrics.widthPixels / 4.1);
        } else {
            // Differs from getDisplayWidth only in this small-screen divisor of 2.5, so the 1080
            // pixel example gives 432 instead of 348.
            displayWidthFinal = (int) (displayMetrics.widthPixels / 2.5);
        }

        return displayWidthFinal;
    }

    /**
     * convert error response from type object to Response to get the error code
     */
    public static int getErrorCode(Context context, Response<UserResponse> response) {
        // Builds a Retrofit instance only to borrow its converter, so the error body is parsed the
        // same way normal UserResponse bodies are.
        Converter<ResponseBody, UserResponse> converter =
                RestClient.getRetrofit(new OkHttpClient.Builder()).responseBodyConverter(UserResponse.class, new Annotation[0]);
        // For 500 and 404 the body is not parsed and the HTTP code itself is returned; for any
        // other code the status code inside the JSON error body is returned.
        if (response.raw().code() != 500 && response.raw().code() != 404) {
            try {
                UserResponse error = converter.convert(response.errorBody());
                return error.getStatusCode();
            } catch (Exception e) {
                // A conversion failure shows a generic message and falls through to return 0,
                // which callers get when no code could be read.
                Logger.logError(e);
                Logger.showShortMessage(context, context.getString(R.string.something_went_wrong));
            }
        } else {
            return response.raw().code();
        }
        return 0;
    }

    /**
     * Error message by the server response will be parsed to string
     */
    public static String getErrorMessage(Context context, Response<UserResponse> response) {
        Converter<ResponseBody, UserResponse> converter =
                RestClient.getRetrofit(new OkHttpClient.Builder())
                        .responseBodyConverter(UserResponse.class, new Annotation[0]);
        // Same split as getErrorCode: for 500 and 404 the HTTP reason phrase is returned, such as
        // Not Found; otherwise the message from the parsed body, or the generic string when
        // parsing fails.
        if (response.raw().code() != 500 && response.raw().code() != 404) {
            try {
                UserResponse error = converter.convert(response.errorBody());
                return error.getMessage();
            } catch (Exception e) {
                return context.getString(R.string.something_went_wrong);
            }
        } else {
            return response.raw().message();
        }
    }

    public static boolean getKeyboardShowing() {
        return isKeyboardVisible;
    }

    /**
     * Wraps a single item in a new list for callers that need a queue with one entry.
     */
    public static ArrayList<MediaMetadataCompat> getSongsMetaDataList(Data song, boolean isJingle) {
        ArrayList<MediaMetadataCompat> metadataList = new ArrayList<>();
        Utils.addSongMetaDataToList(metadataList, song, isJingle);
        return metadataList;
    }

    public static ArrayList<MediaMetadataCompat> getSongsMetaDataList(HomePageData song, boolean isJingle) {
        ArrayList<MediaMetadataCompat> metadataList = new ArrayList<>();
        Utils.addSongMetaDataToList(metadataList, song, isJingle);
        return metadataList;
    }

    /**
     * Returns one entry per podcast item, with ids numbered from 1.
     */
    public static ArrayList<MediaMetadataCompat> getSongsMetaDataList(List<PodcastDataItem> song, boolean isJingle) {
        ArrayList<MediaMetadataCompat> metadataList = new ArrayList<>();
        Utils.addSongMetaDataToList(metadataList, song, isJingle);
        return metadataList;
    }

    /**
     * To get t-vod error code from retrofit response
     */
    public static int getTvodErrorCode(Context context, Response<TvodResponse> response) {
        // Same flow as getErrorCode for TvodResponse bodies: the HTTP code for 500 and 404, the
        // parsed status code otherwise, and 0 after a conversion failure.
        Converter<ResponseBody, TvodResponse> converter =
                RestClient.getRetrofit(new OkHttpClient.Builder()).responseBodyConverter(TvodResponse.class, new Annotation[0]);
        if (response.raw().code() != 500 && response.raw().code() != 404) {
            try {
                TvodResponse error = converter.convert(response.errorBody());
                return error.getStatusCode();
            } catch (Exception e) {
                Logger.logError(e);
                Logger.showShortMessage(context, context.getString(R.string.something_went_wrong));
            }
        } else {
            return response.raw().code();
        }
        return 0;
    }

    public static String getUniqueID() {
        // Reads the preference that setUniqueID fills; until setUniqueID has run, this returns the
        // empty default.
        return AppController.getStringPreference("PREF_UNIQUE_ID", "");
    }

    /**
     * When passing url,we need to pass header with our video thumbnails
     */
    private static GlideUrl getUrlWithHeaders(String url, Context context) {
        // Adds the referer header from string resources to each request; when the GlideUrl cannot
        // be built, as with a null or empty URL, null is returned and Glide receives a null model,
        // which it treats as a failed load.
        try {
            return new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader(context.getString(R.string.s3bucket_referer_key), context.getString(R.string.s3bucket_referer_value))
                    .build());
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * helper method for glide loading image normal curve, we pass the url and imageview to the glide method
     */
    public static void glideCurveImage(Context context, String url, ImageView imageView) {
        // Both branches set the same options in a different call order, which does not change
        // Glide's result; RoundedCorners(32) rounds each corner by 32 pixels.
        if (isDarkThemeEnabled()) {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .apply(new RequestOptions().transform(new RoundedCorners(32)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_bs_default_thumbnail)
                    .error(R.drawable.ic_bs_default_thumbnail)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .apply(new RequestOptions().transform(new RoundedCorners(32)))
                    .placeholder(R.drawable.ic_bs_default_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_bs_default_thumbnail)
                    .into(imageView);
        }
    }

    /**
     * helper method for glide loading image height, we pass the url and imageview to the glide method
     */
    public static void glideDynamicHeightImage(Activity context, String url, ImageView imageView) {
        // Uses a local metrics object, not the shared field; the decode is capped at the full
        // screen width and two thirds of the height, so a 1080 by 2340 screen requests 1080 by
        // 1560.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Glide.with(context)
                .load(getUrlWithHeaders(url, context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .override(width, (int) (height / 1.5))
                .into(imageView);
    }

    /**
     * To load ad images
     */
    public static void glideLoadAds(Context context, String url, ImageView imageView) {
        // placeholder(0) and error(0) mean no drawable is shown while loading or after a failure,
        // so the view stays empty unless the ad loads.
        if (isDarkThemeEnabled()) {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(0)
                    .error(0)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .placeholder(0)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(0)
                    .into(imageView);
        }
    }

    /**
     * To load an image from a byte array
     */
    public static void glideLoadByte(Context context, byte[] url, ImageView imageView) {
        // Loads the image bytes directly, so no headers are involved; there is no remote source
        // for the disk cache to skip.
        if (isDarkThemeEnabled()) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_bs_default_thumbnail)
                    .error(R.drawable.ic_bs_default_thumbnail)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_bs_default_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_bs_default_thumbnail)
                    .into(imageView);
        }
    }

    /**
     * helper method for glide loading image normal, we pass the url and imageview to the glide method
     */
    public static void glideLoadImage(Context context, String url, ImageView imageView) {
        if (isDarkThemeEnabled()) {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_bs_default_thumbnail)
                    .error(R.drawable.ic_bs_default_thumbnail)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .placeholder(R.drawable.ic_bs_default_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_bs_default_thumbnail)
                    .into(imageView);
        }
    }

    /**
     * helper method for glide loading image corners, we pass the url and imageview to the glide method
     */
    public static void glideLoadImageCorners(Context context, String url, ImageView imageView) {
        // Rounds all four corners by 10 pixels with a 2 pixel margin through the
        // glide-transformations library, with animation off.
        Glide.with(context)
                .load(getUrlWithHeaders(url, context))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 2, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * helper method for loading file glide with corners.
     */
    public static void glideLoadImageFileWithRoundedCorners(Context context, String url, ImageView imageView) {
        // Loads the string as given, without getUrlWithHeaders, which suits local file paths;
        // radius 15 with a margin of 2.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 2, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * helper method for glide loading image top corners, we pass the url and imageview to the glide method
     */
    public static void glideLoadImageTopCorners(Context context, String url, ImageView imageView) {
        // Rounds only the two top corners by 8 pixels with no margin; both branches set the same
        // options.
        if (isDarkThemeEnabled()) {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_bs_default_thumbnail)
                    .error(R.drawable.ic_bs_default_thumbnail)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP)))
                    .placeholder(R.drawable.ic_bs_default_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_bs_default_thumbnail)
                    .into(imageView);
        }
    }

    /**
     * helper method for glide loading image corners, we pass the url and imageview to the glide method
     */
    public static void glideLoadImageWithRoundedCorners(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(getUrlWithHeaders(url, context))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 2, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * helper method for glide loading image normal, we pass the url and imageview to the glide method
     */
    public static void glideLoadPoster(Context context, String url, ImageView imageView) {
        // Same as glideLoadImage but with the audio placeholder for both loading and failure.
        if (isDarkThemeEnabled()) {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.empty_placeholder_audio)
                    .error(R.drawable.empty_placeholder_audio)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .placeholder(R.drawable.empty_placeholder_audio)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.empty_placeholder_audio)
                    .into(imageView);
        }
    }

    /**
     * helper method for glide loading image normal, we pass the url and imageview to the glide method
     */
    public static void glideLoadPosterImage(Context context, String url, ImageView imageView) {
        // Single branch with animation off, so the placeholder is swapped without a cross fade.
        Glide.with(context)
                .load(getUrlWithHeaders(url, context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_bs_default_thumbnail)
                .error(R.drawable.ic_bs_default_thumbnail)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.NONE skips the disk cache, so the watermark is fetched from the network
     * whenever it is not in memory; no placeholder or error image is set.
     */
    public static void glideLoadWaterMark(Context context, String url, ImageView imageView) {
        if (isDarkThemeEnabled()) {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(0)
                    .error(0)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .placeholder(0)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(0)
                    .into(imageView);
        }
    }

    /**
     * helper method for glide loading image normal scape, we pass the url and imageview to the glide method
     */
    public static void glideScapeImage(Context context, String url, ImageView imageView) {
        if (isDarkThemeEnabled()) {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.empty_placeholder_audio)
                    .error(R.drawable.empty_placeholder_audio)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(getUrlWithHeaders(url, context))
                    .placeholder(R.drawable.empty_placeholder_audio)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.empty_placeholder_audio)
                    .into(imageView);
        }
    }

    /**
     * To hide the soft keyboard
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Needs a focused view to get the window token; with nothing focused the call does
        // nothing.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * To share url, we need to create a intent
     */
    public static void intentShare(Activity activity, String videoID) {
        // Strips any api/v1/ or api/v2/ segment from the base before appending video-detail/ and
        // the id, so the shared link points at the web page rather than the API.
        String url = "https://api.media.example/".replace("api/v1/", "").replace("api/v2/", "") + "video-detail/" + videoID;
        // ShareCompat builds a plain text send intent and opens the chooser with the share_via
        // title.
        ShareCompat.IntentBuilder.from(activity)
                .setText(url)
                .setType("text/plain")
                .setChooserTitle(R.string.share_via)
                .startChooser();
    }

    /**
     * To check whether dark theme is enabled or disabled in user mobile
     */
    public static boolean isDarkThemeEnabled() {
        // The preference defaults to true, so dark theme counts as on until something stores
        // false.
        return AppController.getBooleanPreference("dark_theme", true);
    }

    /**
     * Returns true if the touch event happened outside of the view
     */
    public static boolean isTouchInsideView(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Returns true when the touch lies on or beyond any edge of the view in screen
        // coordinates: for a view at (100, 200) sized 50 by 40, a touch at (120, 220) gives false,
        // and one at (160, 220) gives true because 160 reaches 150.
        return event.getRawX() <= location[0]
                || event.getRawY() <= location[1]
                || event.getRawX() >= location[0] + view.getWidth()
                || event.getRawY() >= location[1] + view.getHeight();
    }

    /**
     * To check the valid phone number
     */
    public static boolean isValidMobile(String phone) {
        // Rejects input made only of letters and needs 7 to 13 characters; Pattern.matches
        // requires a full match, so a single digit is enough to pass the letter check, and digits
        // are otherwise not required.
        return !Pattern.matches("[a-zA-Z]+", phone) && (phone.length() > 6) && (phone.length() <= 13);
    }

    /**
     * To check the url is valid or not.
     */
    public static boolean isValidUrl(String hyperlinkUrl) {
        try {
            // The URL constructor fails on an unknown or missing protocol, and toURI fails on
            // characters not allowed in a URI, such as spaces; either one makes the method return
            // false.
            new URL(hyperlinkUrl).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Live videos date format will be in format we need to change that while showing in Ui.
     */
    public static String liveDateFormat(String date) {
        // Outputs month name, day, year and 12-hour time with AM/PM in the default locale.
        return Utils.dateFormat(date, "MMM dd yyyy, h:mm a");
    }

    /**
     * Formats the scheduled date of a live video.
     */
    public static String liveTimer(String date) {
        // Outputs only day, short month and year, dropping the time part.
        return Utils.dateFormat(date, "dd MMM, yyyy");
    }

    /**
     * Clears the stored preferences and sends the user back to the login screen.
     */
    public static void logOut(Context context) {
        // The context has to be an Activity, or this cast throws ClassCastException.
        Activity mContext = (Activity) context;
        Intent loginActivityIntent = new Intent(mContext, LoginActivity.class);
        // Preferences are cleared before login starts; the two flags empty the whole task so Back
        // cannot return to signed-in screens, and finish ends the caller.
        AppController.clearPreferences();
        loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(loginActivityIntent);
        mContext.finish();
    }

    public static String makeLogTag(Class<?> cls) {
        try {
            return makeLogTag(Class.forName(cls.getSimpleName()));
        } catch (ClassNotFoundException e) {
            Utils.logThrowable(TAG, e);
            return null;
        }
    }

    /**
     * Method to make TextView Resizable
     */
    public static void makeTextViewResizable(final Activity context, final TextView textView, final int maxLine, final String originalString, final boolean detail, final NestedScrollView svDescription) {
        // Saves the full text only on the first call, so later toggles restore from the original
        // rather than from a trimmed version.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        // getLayout is null until the view has been laid out, so trimming waits for the next
        // layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = textView.getViewTreeObserver();
                // Removing the listener first makes it run once per call; otherwise the text
                // changes made in maxLineBinding would start another pass and trim again.
                obs.removeOnGlobalLayoutListener(this);
                Utils.applyMaxLines(context, textView, originalString, maxLine, svDescription, detail);
            }
        });

    }

    /**
     * Helper method for To set the ExpandedMaxline on TextView
     */
    private static void maxLineBinding(final Activity context, final TextView tv, final String originalString, final int maxLine, final NestedScrollView svDescription, final boolean detail) {
        CharSequence text;
        if (maxLine == 0) {
            int lineDetail = tv.getLayout().getLineEnd(0);
            text = tv.getText().subSequence(0, lineDetail - originalString.length() + 1) + " " + originalString;
        } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
            // Applies only when the text reaches maxLine lines; shorter text falls to the last
            // branch and keeps every line.
            int lineDetail = tv.getLayout().getLineEnd(maxLine - 1);
            text = tv.getText().subSequence(0, lineDetail - originalString.length() + 1) + " " + originalString;
        } else {
            // Covers maxLine -1, used for the expanded state, and text shorter than maxLine: all
            // lines are kept, the suffix is appended, and the result is parsed as HTML.
            int lineDetail = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
            text = Html.fromHtml(tv.getText().subSequence(0, lineDetail) + " " + originalString);
        }
        tv.setText(text);
        // LinkMovementMethod routes taps to clickable spans; without it the suffix span's onClick
        // would never run.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is parsed as HTML again so markup becomes spans, then the clickable suffix span
        // is added on top.
        tv.setText(
                addClickablePartTextViewResizable(context, Html.fromHtml(tv.getText().toString()), tv, originalString,
                        detail, svDescription), TextView.BufferType.SPANNABLE);

    }

    /**
     * Returns the width of the widest item, if they are all measured with measurespec 0,0
     *
     * @param listAdapter the list adapter to measure the widths of the items of
     * @return the width of the widest item in the listadapter
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context) {
        ViewGroup mMeasureParent = null;
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;

        // UNSPECIFIED specs let each row take its natural width.
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = listAdapter.getCount();

        for (int i = 0; i < count; i++) {
            final int positionType = listAdapter.getItemViewType(i);
            // Row views are reused only while consecutive items share a view type; a type change
            // drops the recycled view so the adapter inflates one of the right kind.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // The parent is created once and passed in so the adapter can inflate rows with proper
            // layout params; it is never attached to a window.
            if (mMeasureParent == null) {
                mMeasureParent = new FrameLayout(context);
            }

            itemView = listAdapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        // An empty adapter skips the loop and returns 0.
        return maxWidth;
    }

    /**
     * To  change the format of date to required one.
     */
    public static String notificationDateFormat(String date) {
        // Day, short month, year and a two-digit 12-hour time with AM/PM.
        return Utils.dateFormat(date, "dd MMM, yyyy hh:mm a");
    }

    /**
     * Shows the error message of a server response; logs the user out on 403 and asks for login again on 401.
     */
    public static void onSuccessError(Context context, Response<UserResponse> response) {
        Converter<ResponseBody, UserResponse> converter =
                RestClient.getRetrofit(new OkHttpClient.Builder())
                        .responseBodyConverter(UserResponse.class, new Annotation[0]);
        String errorMessage;
        // For codes other than 500 and 404 the JSON error body decides the outcome; for those two
        // the code and reason phrase are shown together, such as 404 Not Found.
        if (response.raw().code() != 500 && response.raw().code() != 404) {
            try {
                UserResponse status = converter.convert(response.errorBody());
                // On 403 it shows the message, logs out through logOut, and then stores the status
                // under un_authorised; the write comes after logOut because logOut clears
                // preferences and would wipe an earlier one.
                if (status.getStatusCode() != null && status.getStatusCode() == 403) {
                    Logger.showShortMessage(context, status.getMessage());
                    logOut(context);
                    AppController.storeIntegerPreference(context.getString(R.string.un_authorised), status.getStatusCode());
                    return;
                }
                // On 401 it clears preferences and opens login for result 222 with the current
                // intent's extras copied, so the calling activity stays underneath and resumes
                // when login returns.
                if (status.getStatusCode() != null && status.getStatusCode() == 401) {
                    Logger.showShortMessage(context, status.getMessage());
                    AppController.clearPreferences();
                    Activity mContext = (Activity) context;
                    Intent loginActivityIntent = new Intent(mContext, LoginActivity.class);
                    loginActivityIntent.putExtras(mContext.getIntent());
                    mContext.startActivityForResult(loginActivityIntent,222);
                    return;
                }
                // Any other status only shows the server message, and the return skips the generic
                // toast below.
                Logger.showShortMessage(context, status.getMessage());
                return;
            } catch (Exception e) {
                Logger.logError(e);
                // If conversion fails, the generic message is shown instead.
                errorMessage = context.getString(R.string.something_went_wrong);
            }
        } else {
            errorMessage = response.raw().code() + " " + response.raw().message();
        }
        Logger.showShortMessage(context, errorMessage);
    }

    /**
     * Same error handling as onSuccessError, except that 403 and 401 go on to show the server
     * message afterwards, and 401 replaces the whole task with login instead of waiting for a
     * result.
     */
    public static void onSuccessErrorHome(Context context, Response<UserResponse> response) {
        Converter<ResponseBody, UserResponse> converter =
                RestClient.getRetrofit(new OkHttpClient.Builder())
                        .responseBodyConverter(UserResponse.class, new Annotation[0]);
        String errorMessage;
        if (response.raw().code() != 500 && response.raw().code() != 404) {
            try {
                UserResponse status = converter.convert(response.errorBody());
                if (status.getStatusCode() != null && status.getStatusCode() == 403) {
                    logOut(context);
                    // Written after logOut has cleared preferences, so the value survives.
                    AppController.storeIntegerPreference(context.getString(R.string.un_authorised), status.getStatusCode());
                } else if (status.getStatusCode() != null && status.getStatusCode() == 401) {
                    AppController.clearPreferences();
                    Activity mContext = (Activity) context;
                    Intent loginActivityIntent = new Intent(mContext, LoginActivity.class);
                    // New task plus clear task drop every activity, and finish ends the caller, so
                    // the user starts over at login and no result comes back.
                    loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(loginActivityIntent);
                    mContext.finish();
                }
                Logger.showShortMessage(context, status.getMessage());
                return;
            } catch (Exception e) {
                Logger.logError(e);
                errorMessage = context.getString(R.string.something_went_wrong);
            }
        } else {
            errorMessage = response.raw().code() + " " + response.raw().message();
        }
        Logger.showShortMessage(context, errorMessage);
    }

    /**
     * To update profile picture
     */
    public static void profileUpdate(Context context, String url, ImageView comment_pic) {
        // Same options as commentPicture, with the edit profile placeholder.
        Glide.with(context)
                .load(getUrlWithHeaders(url, context))
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.img_edit_profile_place_holder)
                .into(comment_pic);
    }

    /**
     * Reads the whole file into memory and decodes it with the platform default charset;
     * writeInstallationFile puts a UUID string there, so this returns that text.
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void redirectLogin(Activity context) {
        Intent loginActivityIntent = new Intent(context, LoginActivity.class);
        // Request code 222 lets the calling activity recognise the login result in
        // onActivityResult.
        context.startActivityForResult(loginActivityIntent, 222);
    }

    /**
     * Method for pushing extended user data to One Signal
     */
    public static void sendExtendedOneSignalTag(User user) {
        // Sends name, phone and email as OneSignal tags, then registers the same email and phone
        // for the email and SMS channels; any exception, such as a JSON error, is printed and the
        // remaining calls are skipped.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", user.getName());
            jsonObject.put("phone", user.getPhone());
            jsonObject.put("email", user.getEmail());
            OneSignal.sendTags(jsonObject);
            OneSignal.setEmail(user.getEmail());
            OneSignal.setSMSNumber(user.getPhone());
            jsonObject.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void setKeyboardShowing(boolean keyboardShowing) {
        isKeyboardVisible = keyboardShowing;
    }

    /**
     * Returns the grid span count for the screen's diagonal size.
     */
    public static int setSpanCount(final Activity activity) {
        // Uses the same diagonal tiers as the width helpers: 5 columns from a rounded 10 inches, 4
        // from 7 inches, otherwise 3, so the 6.44 inch phone example gets 3.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        activity.getResources().getConfiguration();
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        float dpiWidth = displayMetrics.xdpi;
        final float dpiHeight = displayMetrics.ydpi;
        float inchesWidth = (float) displayWidth / dpiWidth;
        float inchesHeight = (float) displayHeight / dpiHeight;
        double diagonalInches = Math.sqrt((inchesWidth * inchesWidth) + (inchesHeight * inchesHeight));
        int spanCount;
        spanCount = Math.round(diagonalInches) >= 10 ? 5 : diagonalInches >= 7 ? 4 : 3;
        return spanCount;
    }

    /**
     * synchronized so that two threads cannot both find the preference empty and write different
     * ids.
     */
    public static synchronized void setUniqueID(Context context) {
        uniqueID = AppController.getStringPreference("PREF_UNIQUE_ID", "");
        // With no stored id it tries ANDROID_ID first, stores it, and reads it back.
        if (uniqueID == null || uniqueID.equalsIgnoreCase("")) {
            uniqueID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            AppController.storeStringPreferences("PREF_UNIQUE_ID", uniqueID);
            uniqueID = AppController.getStringPreference("PREF_UNIQUE_ID", "");
            // If the value read back is empty, the id comes from the installation file kept by
            // uuid, which keeps the same content while the app's files remain.
            if (uniqueID.equalsIgnoreCase("")) {
                uniqueID = uuid(context);
                AppController.storeStringPreferences("PREF_UNIQUE_ID", uniqueID);
            }
        }
    }

    /**
     * Walks the view tree recursively and gives every view except EditText a touch listener that
     * hides the keyboard, so tapping outside a field dismisses it; this replaces any touch
     * listener those views already had.
     */
    public static void setUpUi(View view, final Activity activity) {
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the event unconsumed, so normal clicks and scrolls
                    // still happen.
                    return false;
                }
            });

            if (view instanceof ViewGroup) {

                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                    android.view.View innerView = ((ViewGroup) view).getChildAt(i);
                    setUpUi(innerView, activity);
                }
            }
        }
    }

    public static synchronized String uuid(Context context) {
        // The first call creates the file if absent and caches its content in sID, and later calls
        // return the cached value without touching disk; I/O failures are rethrown as
        // RuntimeException.
        if (sID == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    /**
     * to validate mobile number for Indian users only
     */
    public static boolean validIndianNumber(String countryCode, String mobile) {
        // The country code has to be exactly the string 91, without a plus sign, and the number
        // exactly 10 characters long; the characters are not checked to be digits.
        return countryCode.equals("91") && mobile.length() == 10;
    }

    /**
     * Shortens counts with the suffixes k, M, G, T, P and E; values under 1000, negatives
     * included, go to SuffixFormatter with an empty prefix.
     */
    public static String withSuffix(long count) {
        if (count < 1000) return SuffixFormatter.format("", count);
        // Integer power of a thousand: 1500 gives exp 1, and 2500000 gives exp 2.
        int exp = (int) (Math.log(count) / Math.log(1000));
        // Raises the power when rounding to one decimal would show 1000.0: 999999 divides to
        // 999.999, which reaches 999.95, so exp becomes 2 and the value formats as 1.0.
        if (exp < 6 && count / Math.pow(1000, exp) >= 999.95) exp++;
        // Locale.US keeps a dot as the separator, so the split still works under locales that use
        // a comma.
        String[] split = String.format(Locale.US, "%.1f", count / Math.pow(1000, exp)).split("\\.");
        // A zero decimal is dropped, so 2000 formats as 2.0 and returns 2k, and 999999 returns 1M.
        if (split[1].equals("0")) {
            return split[0] + ("kMGTPE").charAt(exp - 1);
        } else {
            // Otherwise the one-decimal text, such as 1.5 for 1500, goes to FileNameBuilder and
            // the suffix letter is appended.
            String format = String.format(Locale.US, "%.1f", count / Math.pow(1000, exp));
            return FileNameBuilder.build(format).append(("kMGTPE").charAt(exp - 1)).toString();
        }
    }

    /**
     * Writes a fresh random UUID string in the platform default charset; uuid calls this only when
     * the file does not exist, so an existing id is never replaced.
     */
    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    /**
     * Building the deep link  url.
     */
    private static void share(HomePageData data, Activity context) {
        // Uses the item's numeric id as videoId and its slug as the path segment, with thumbnail,
        // title and description for the link preview.
        buildDeepLink(createShareUri(String.valueOf(data.getId()), data.getSlug(), context), context, data.getThumbnailImage(), data.getTitle(), data.getDescription());
    }

    public static void shareIntent(String url, String title, Activity context) {
        // A null URL shows the share error message instead of opening the chooser.
        if (url != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject));
            // DownloadPathBuilder assembles the message text from the prefix, the title, fixed
            // text and the URL.
            shareIntent.putExtra(Intent.EXTRA_TEXT, DownloadPathBuilder.build(new StringBuilder().append("Watch "), title, " on Example TV ", url));
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_invite_via)));
        } else {
            Logger.showShortMessage(context, context.getString(R.string.share_short_message_error));
        }
    }

    /**
     * Close only dismisses the dialog; the cancel download button removes the download whose id
     * was stored under cancel_download, then dismisses.
     */
    public static void showCancelTransactionDialog(final Activity context, final DownloadManager manager) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(R.string.dialog_pause);
        alertDialogBuilder.setPositiveButton(R.string.dialog_close,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel_download,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.cancelDownload(context, manager);
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows the list of banks in a dropdown anchored to the given layout and puts the chosen one into the text view.
     */
    public static void showDropDownBanks(final Activity context, RelativeLayout parent, final TextView tv) {
        // Bank names come from a string array, and the picked row index maps back into that same
        // array.
        final String[] banks = context.getResources().getStringArray(R.array.bank_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (context, R.layout.popup_menu, R.id.details, banks);
        final ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAdapter(adapter);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnchorView(parent);
        // Modal, so a touch outside closes the popup instead of reaching the views beneath.
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(banks[position]);
                popup.dismiss();
            }
        });
        popup.show();
    }

    /**
     * Shows the overflow menu of a video with playlist and share options.
     */
    public static void showPopUpMenu(final Activity context, ImageView icNavOverflow, final HomePageData data, boolean isRemove, final PlaylistDetailAdapter.RemovePlaylistVideo onRemoveVideo, final String playListId, final int position) {
        boolean log_in;
        // Login state is read once when the menu opens, and the click handler uses this captured
        // value.
        log_in = AppController.getBooleanPreference("logged_in", false);
        // Chooses between the remove and add menus; the click handler treats row 0 as the playlist
        // action and row 1 as share in both.
        int arrayId = isRemove ? R.array.popup_menu_remove : R.array.popup_menu_add;
        final String[] home = context.getResources().getStringArray(arrayId);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (context, R.layout.popup_menu, R.id.details, home);
        final ListPopupWindow popup = new ListPopupWindow(context);
        // The widest row is measured and set as the content width, so the popup fits its longest
        // entry.
        int width = measureContentWidth(adapter, context);
        popup.setContentWidth(width);
        // Converts -20 dp to pixels for this screen density, lifting the popup so it overlaps its
        // anchor.
        float yOffPix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20, context.getResources().getDisplayMetrics());
        popup.setAdapter(adapter);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setVerticalOffset((int) yOffPix);
        popup.setAnchorView(icNavOverflow);
        popup.setModal(true);
        // The progress dialog goes to DialogPlayList and is shown right after it, without dimming.
        final LoadingProgressDialog progress = new LoadingProgressDialog(context, R.style.DialogThemeProgress, false);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                // Row 0 removes the video through the callback when isRemove, adds it to a
                // playlist when logged in, and otherwise opens login; row 1 shares.
                if (itemPosition == 0) {
                    if (isRemove) {
                        onRemoveVideo.onRemoveVideoFromPlaylist(String.valueOf(data.getId()), playListId, position);
                    } else if (log_in) {
                        DialogPlayList dialogPlayList = new DialogPlayList(context, context, String.valueOf(data.getId()), progress);
                        dialogPlayList.show();
                        progress.setDimDialog(false);
                        progress.showProgress();
                    } else {
                        requestLogin(context);
                    }
                } else if (itemPosition == 1) {
                    shareHomePageData(data, context);
                } else {
                    // Any other row returns before dismiss, leaving the popup open.
                    return;
                }
                popup.dismiss();
            }
        });
        popup.show();
    }

    /**
     * Shows the overflow menu of a favourite video.
     */
    public static void showPopUpMenuFavorite(final Activity context, ImageView hero_overflow_menu, final Data data, MyFavouritesAdapter.RemoveFavourite removeFavourite, final int positions) {
        boolean log_in = AppController.getBooleanPreference("logged_in", false);
        String[] episodePopUp;
        // Live favourites get a two-row menu and others a three-row one, and the click handler
        // checks isLive again to map the positions.
        if (data.getIsLive() == 1) {
            episodePopUp = context.getResources().getStringArray(R.array.popup_menu_favorite_live);
        } else {
            episodePopUp = context.getResources().getStringArray(R.array.popup_menu_favorite);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (context, R.layout.popup_menu, R.id.details, episodePopUp);
        final ListPopupWindow popup = new ListPopupWindow(context);
        int width = measureContentWidth(adapter, context);
        popup.setContentWidth(width);
        float yOffPix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        popup.setAdapter(adapter);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setVerticalOffset((int) yOffPix);
        popup.setAnchorView(hero_overflow_menu);
        popup.setModal(true);
        final LoadingProgressDialog progress = new LoadingProgressDialog(context, R.style.DialogThemeProgress, false);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Live: row 0 removes and row 1 shares; not live: row 0 adds to a playlist or asks
                // for login, row 1 removes, and row 2 shares, each handled row closing the popup.
                if (data.getIsLive() == 1) {
                    if (position == 0) {
                        removeFavourite.removeFavouriteFromList(context, positions, data.getId());
                        popup.dismiss();
                    } else if (position == 1) {
                        buildDeepLink(createShareUri(String.valueOf(data.getId()), data.getSlug(), context), context, data.getVideoThumbnailImage(), data.getTitle(), data.getDescription());
                        popup.dismiss();
                    }
                } else {
                    if (position == 0) {
                        if (log_in) {
                            DialogPlayList dialogPlayList = new DialogPlayList(context, context, String.valueOf(data.getId()), progress);
                            dialogPlayList.show();
                            progress.setDimDialog(false);
                            progress.showProgress();
                            popup.dismiss();
                        } else {
                            requestLogin(context);
                            popup.dismiss();
                        }
                    } else if (position == 1) {
                        removeFavourite.removeFavouriteFromList(context, positions, data.getId());
                        popup.dismiss();
                    } else if (position == 2) {
                        buildDeepLink(createShareUri(String.valueOf(data.getId()), data.getSlug(), context), context, data.getVideoThumbnailImage(), data.getTitle(), data.getDescription());
                        popup.dismiss();
                    }
                }
            }
        });
        popup.show();
    }

    /**
     * It is used to show the overflow menu in Related videos
     */
    public static void showPopUpMenuRelated(final Activity context, ImageView hero_overflow_menu, final Data data, boolean isFromAddPlaylistView) {
        boolean log_in = AppController.getBooleanPreference("logged_in", false);
        // With isFromAddPlaylistView the remove menu is loaded, but row 0 then only closes the
        // popup.
        String[] playlistArray = context.getResources().getStringArray(isFromAddPlaylistView ? R.array.popup_menu_remove : R.array.popup_menu_add);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (context, R.layout.popup_menu, R.id.details, playlistArray);
        final ListPopupWindow popup = new ListPopupWindow(context);

        int width = measureContentWidth(adapter, context);
        popup.setContentWidth(width);
        float yOffPix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        popup.setAdapter(adapter);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setVerticalOffset((int) yOffPix);
        popup.setAnchorView(hero_overflow_menu);
        popup.setModal(true);

        final LoadingProgressDialog progress = new LoadingProgressDialog(context, R.style.DialogThemeProgress, false);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if (!isFromAddPlaylistView) {
                        if (log_in) {
                            DialogPlayList dialogPlayList = new DialogPlayList(context, context, String.valueOf(data.getId()), progress);
                            dialogPlayList.show();
                            progress.setDimDialog(false);
                            progress.showProgress();
                        } else {
                            // Calls redirectLogin directly, with the same request code 222 as
                            // requestLogin.
                            redirectLogin(context);
                        }
                    }
                } else if (position == 1) {
                    buildDeepLink(createShareUri(String.valueOf(data.getId()), data.getSlug(), context), context, data.getVideoThumbnailImage(), data.getTitle(), data.getDescription());
                } else {
                    return;
                }
                popup.dismiss();
            }
        });
        popup.show();
    }

    public static void slideDown(View view) {
        // Moves the view down by its own height over 500 ms, and the view becomes GONE as soon as
        // the animation starts; before layout getHeight is 0, so there is no movement.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);

    }

    /**
     * Slides the view up into place and hides the given scroll view when the animation ends.
     */
    public static void slideUp(View view, NestedScrollView nestedScrollView) {
        // Starts one view height below and moves into place; the view becomes visible when the
        // animation starts and the scroll view is hidden when it ends, so the scroll view stays
        // visible until the slide finishes.
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nestedScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);

    }

    /**
     * Shows the message as a long toast
     */
    public static void toastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Logs a screen view event to Firebase Analytics.
     */
    public static void updateAnalyticsScreen(String screenName, String screenClass) {
        Bundle bundle = new Bundle();
        // Screen name and class are sent as a SCREEN_VIEW event through the shared
        // FirebaseAnalytics instance from AppController.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        AppController.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Shows the update profile dialog.
     */
    public static void updateProfileDialog(FragmentActivity context) {
        // Shown without a title bar in the same dialog theme as customDialog, under the tag
        // dialog.
        UpdateProfileAlertDialogFragment customAlertFragment = new UpdateProfileAlertDialogFragment();
        customAlertFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ViewCountDialogTheme);
        customAlertFragment.show(context.getSupportFragmentManager().beginTransaction(), "dialog");
    }
}
