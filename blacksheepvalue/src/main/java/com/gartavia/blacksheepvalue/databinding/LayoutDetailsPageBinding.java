/*
 * Holds typed references to the views of R.layout.layout_details_page, so screen code can work
 * with the details page without looking views up by id. The static inflate and bind factories are
 * the way in. Each one funnels into ViewDataBinding, passing this layout id and a binding
 * component, and casts the result to this type. Every field is final and set once by the
 * constructor, so the set of reachable views is fixed for the life of the binding object. Callers
 * use inflate when they need new views and bind when the view tree already exists.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.views.TypefaceButton;
import com.gartavia.blacksheepvalue.views.TypefaceTextView;

/**
 * Abstract, so callers never create it with new. The factories below obtain an instance through
 * the data binding library and narrow it with a cast. Field declarations and constructor
 * parameters follow one alphabetical order.
 */
public abstract class LayoutDetailsPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    /**
     * TypefaceButton and TypefaceTextView come from the app's own views package, so their extra
     * API is reachable here without a cast, unlike fields typed as plain Button or TextView.
     */
    @NonNull
    public final TypefaceButton btWatchTrailer;

    @NonNull
    public final ImageView btnAddPlaylist;

    @NonNull
    public final Button btnGosubscribe;

    @NonNull
    public final AppCompatTextView bullet;

    @NonNull
    public final TypefaceButton buyButton;

    @NonNull
    public final RelativeLayout castAvailableRl;

    @NonNull
    public final AppCompatTextView categoryType;

    @NonNull
    public final FrameLayout chatFrame;

    @NonNull
    public final ImageView chatIcon;

    @NonNull
    public final RelativeLayout chatLayout;

    @NonNull
    public final RelativeLayout chatRelative;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final RelativeLayout commentSelLayout;

    /**
     * Declared as plain View, like errorMessage, noInternetView, replyLayout, seasonOverlayView
     * and viewline, so only View methods are reachable on these six fields without a cast.
     */
    @NonNull
    public final View commentSliderLayout;

    @NonNull
    public final FrameLayout controlsContainer;

    @NonNull
    public final TypefaceTextView descStarring;

    /**
     * DonutProgress is a circular progress widget from the circleprogress library, and shimmer is
     * typed as ShimmerFrameLayout from the shimmer library. Their APIs come from those libraries,
     * not from the Android framework.
     */
    @NonNull
    public final DonutProgress donutProgress;

    @NonNull
    public final View errorMessage;

    /**
     * A CheckBox, so it keeps its own checked state between clicks, unlike the ImageView fields
     * like, unlike and save, which hold no such state.
     */
    @NonNull
    public final CheckBox favourite;

    @NonNull
    public final RelativeLayout favouriteLayout;

    @NonNull
    public final LinearLayout favouriteShareSection;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatTextView genreName;

    @NonNull
    public final LinearLayout genreSelect;

    @NonNull
    public final AppCompatTextView geoFenceText;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivReload;

    @NonNull
    public final RelativeLayout layPaywall;

    @NonNull
    public final ImageView like;

    @NonNull
    public final AppCompatTextView likeCount;

    @NonNull
    public final AppCompatTextView liveText;

    @NonNull
    public final LinearLayout liveTimerLl;

    @NonNull
    public final LinearLayout llContinueWatching;

    @NonNull
    public final LinearLayout llContinueWatchingSection;

    /**
     * The prefixes do not follow the type: llLike is a RelativeLayout while rlLike is a
     * LinearLayout. Check the declared type before casting, or before building layout params for
     * children.
     */
    @NonNull
    public final RelativeLayout llLike;

    /**
     * llTimerDay through llTimerSecs are LinearLayout containers. The AppCompatTextView fields
     * timerDay through timerSecs further down are separate references, so showing or hiding a unit
     * and setting its text touch different fields.
     */
    @NonNull
    public final LinearLayout llTimerDay;

    @NonNull
    public final LinearLayout llTimerHours;

    @NonNull
    public final LinearLayout llTimerMins;

    @NonNull
    public final LinearLayout llTimerSecs;

    @NonNull
    public final LinearLayout llVideoImageEmpty;

    @NonNull
    public final NestedScrollView nestScrollview;

    @NonNull
    public final View noInternetView;

    @NonNull
    public final RelativeLayout parentDetails;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final ProgressBar pbVideoProgress;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final FrameLayout playerBackgroundView;

    @NonNull
    public final FrameLayout playerViewFrameLayout;

    @NonNull
    public final RelativeLayout playlistLayout;

    @NonNull
    public final AppCompatTextView premiumText;

    @NonNull
    public final ProgressBar progressDetail;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final RelativeLayout publishLayout;

    @NonNull
    public final TypefaceTextView publishOn;

    @NonNull
    public final TypefaceTextView publishValue;

    @NonNull
    public final TypefaceTextView recentNameHeader;

    @NonNull
    public final RecyclerView recentVideos;

    @NonNull
    public final RelativeLayout recentVideosTopDetail;

    @NonNull
    public final ProgressBar relatedProgressLoader;

    @NonNull
    public final RelativeLayout relatedVideosParent;

    @NonNull
    public final RelativeLayout relative;

    @NonNull
    public final View replyLayout;

    @NonNull
    public final LinearLayout rlLike;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlUnlike;

    @NonNull
    public final RelativeLayout rlWatchBeginning;

    @NonNull
    public final ImageView save;

    @NonNull
    public final RelativeLayout saveLayout;

    @NonNull
    public final TypefaceTextView saveText;

    @NonNull
    public final TypefaceTextView season;

    @NonNull
    public final View seasonOverlayView;

    @NonNull
    public final TypefaceTextView seasonValue;

    @NonNull
    public final TypefaceTextView seasontv;

    @NonNull
    public final ImageView share;

    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final AppCompatTextView timerDay;

    @NonNull
    public final AppCompatTextView timerHours;

    @NonNull
    public final AppCompatTextView timerMins;

    @NonNull
    public final AppCompatTextView timerSecs;

    @NonNull
    public final AppCompatTextView titleDescription;

    @NonNull
    public final TypefaceTextView titleStarring;

    @NonNull
    public final AppCompatTextView titleVideo;

    @NonNull
    public final FrameLayout transaction;

    @NonNull
    public final AppCompatTextView tvContinuousText;

    @NonNull
    public final AppCompatTextView tvMinutesLeft;

    /**
     * tvRoute and txtSubscribealert are plain TextView, while most text fields are
     * AppCompatTextView. AppCompatTextView is a TextView subclass, so code written against
     * TextView works for both kinds.
     */
    @NonNull
    public final TextView tvRoute;

    @NonNull
    public final AppCompatTextView tvWatching;

    @NonNull
    public final TextView txtSubscribealert;

    @NonNull
    public final ImageView unlike;

    @NonNull
    public final AppCompatTextView unlikeCount;

    @NonNull
    public final CardView videoDetailsParent;

    @NonNull
    public final ImageView videoImage;

    @NonNull
    public final RelativeLayout videoTopLayout;

    @NonNull
    public final View viewline;

    @NonNull
    public final TypefaceTextView views;

    @NonNull
    public final TypefaceTextView viewsValue;

    /**
     * Parameters match the fields one to one, in the same order. Many share a type, such as
     * RelativeLayout, LinearLayout or AppCompatTextView, so swapping two arguments still compiles
     * and binds the wrong view to a field. Keep the order in step with the field list when adding
     * or removing a view.
     */
    public LayoutDetailsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton, TypefaceButton btWatchTrailer, ImageView btnAddPlaylist, Button btnGosubscribe,
            AppCompatTextView bullet, TypefaceButton buyButton, RelativeLayout castAvailableRl,
            AppCompatTextView categoryType, FrameLayout chatFrame, ImageView chatIcon, RelativeLayout chatLayout,
            RelativeLayout chatRelative, ImageView commentIcon, RelativeLayout commentSelLayout,
            View commentSliderLayout, FrameLayout controlsContainer, TypefaceTextView descStarring,
            DonutProgress donutProgress, View errorMessage, CheckBox favourite, RelativeLayout favouriteLayout,
            LinearLayout favouriteShareSection, FrameLayout frameLayout, AppCompatTextView genreName,
            LinearLayout genreSelect, AppCompatTextView geoFenceText, ImageView ivPlay, ImageView ivReload,
            RelativeLayout layPaywall, ImageView like, AppCompatTextView likeCount, AppCompatTextView liveText,
            LinearLayout liveTimerLl, LinearLayout llContinueWatching, LinearLayout llContinueWatchingSection,
            RelativeLayout llLike, LinearLayout llTimerDay, LinearLayout llTimerHours, LinearLayout llTimerMins,
            LinearLayout llTimerSecs, LinearLayout llVideoImageEmpty, NestedScrollView nestScrollview, View noInternetView,
            RelativeLayout parentDetails, RelativeLayout parentLayout, ProgressBar pbVideoProgress, ImageView playButton,
            FrameLayout playerBackgroundView, FrameLayout playerViewFrameLayout, RelativeLayout playlistLayout,
            AppCompatTextView premiumText, ProgressBar progressDetail, RelativeLayout progressLayout,
            RelativeLayout publishLayout, TypefaceTextView publishOn, TypefaceTextView publishValue,
            TypefaceTextView recentNameHeader, RecyclerView recentVideos, RelativeLayout recentVideosTopDetail,
            ProgressBar relatedProgressLoader, RelativeLayout relatedVideosParent, RelativeLayout relative,
            View replyLayout, LinearLayout rlLike, RelativeLayout rlTitle, RelativeLayout rlUnlike,
            RelativeLayout rlWatchBeginning, ImageView save, RelativeLayout saveLayout,
            TypefaceTextView saveText, TypefaceTextView season, View seasonOverlayView, TypefaceTextView seasonValue,
            TypefaceTextView seasontv, ImageView share, RelativeLayout shareLayout, ShimmerFrameLayout shimmer,
            AppCompatTextView timerDay, AppCompatTextView timerHours, AppCompatTextView timerMins,
            AppCompatTextView timerSecs, AppCompatTextView titleDescription, TypefaceTextView titleStarring,
            AppCompatTextView titleVideo, FrameLayout transaction, AppCompatTextView tvContinuousText,
            AppCompatTextView tvMinutesLeft, TextView tvRoute, AppCompatTextView tvWatching,
            TextView txtSubscribealert, ImageView unlike, AppCompatTextView unlikeCount, CardView videoDetailsParent,
            ImageView videoImage, RelativeLayout videoTopLayout, View viewline, TypefaceTextView views,
            TypefaceTextView viewsValue) {
        // _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
        // observable values bound in the layout. _root becomes the view returned by getRoot().
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain reference copies and no view is looked up here. Whoever calls this
        // constructor must already have found each view inside _root.
        this.backButton = backButton;
        this.btWatchTrailer = btWatchTrailer;
        this.btnAddPlaylist = btnAddPlaylist;
        this.btnGosubscribe = btnGosubscribe;
        this.bullet = bullet;
        this.buyButton = buyButton;
        this.castAvailableRl = castAvailableRl;
        this.categoryType = categoryType;
        this.chatFrame = chatFrame;
        this.chatIcon = chatIcon;
        this.chatLayout = chatLayout;
        this.chatRelative = chatRelative;
        this.commentIcon = commentIcon;
        this.commentSelLayout = commentSelLayout;
        this.commentSliderLayout = commentSliderLayout;
        this.controlsContainer = controlsContainer;
        this.descStarring = descStarring;
        this.donutProgress = donutProgress;
        this.errorMessage = errorMessage;
        this.favourite = favourite;
        this.favouriteLayout = favouriteLayout;
        this.favouriteShareSection = favouriteShareSection;
        this.frameLayout = frameLayout;
        this.genreName = genreName;
        this.genreSelect = genreSelect;
        this.geoFenceText = geoFenceText;
        this.ivPlay = ivPlay;
        this.ivReload = ivReload;
        this.layPaywall = layPaywall;
        this.like = like;
        this.likeCount = likeCount;
        this.liveText = liveText;
        this.liveTimerLl = liveTimerLl;
        this.llContinueWatching = llContinueWatching;
        this.llContinueWatchingSection = llContinueWatchingSection;
        this.llLike = llLike;
        this.llTimerDay = llTimerDay;
        this.llTimerHours = llTimerHours;
        this.llTimerMins = llTimerMins;
        this.llTimerSecs = llTimerSecs;
        this.llVideoImageEmpty = llVideoImageEmpty;
        this.nestScrollview = nestScrollview;
        this.noInternetView = noInternetView;
        this.parentDetails = parentDetails;
        this.parentLayout = parentLayout;
        this.pbVideoProgress = pbVideoProgress;
        this.playButton = playButton;
        this.playerBackgroundView = playerBackgroundView;
        this.playerViewFrameLayout = playerViewFrameLayout;
        this.playlistLayout = playlistLayout;
        this.premiumText = premiumText;
        this.progressDetail = progressDetail;
        this.progressLayout = progressLayout;
        this.publishLayout = publishLayout;
        this.publishOn = publishOn;
        this.publishValue = publishValue;
        this.recentNameHeader = recentNameHeader;
        this.recentVideos = recentVideos;
        this.recentVideosTopDetail = recentVideosTopDetail;
        this.relatedProgressLoader = relatedProgressLoader;
        this.relatedVideosParent = relatedVideosParent;
        this.relative = relative;
        this.replyLayout = replyLayout;
        this.rlLike = rlLike;
        this.rlTitle = rlTitle;
        this.rlUnlike = rlUnlike;
        this.rlWatchBeginning = rlWatchBeginning;
        this.save = save;
        this.saveLayout = saveLayout;
        this.saveText = saveText;
        this.season = season;
        this.seasonOverlayView = seasonOverlayView;
        this.seasonValue = seasonValue;
        this.seasontv = seasontv;
        this.share = share;
        this.shareLayout = shareLayout;
        this.shimmer = shimmer;
        this.timerDay = timerDay;
        this.timerHours = timerHours;
        this.timerMins = timerMins;
        this.timerSecs = timerSecs;
        this.titleDescription = titleDescription;
        this.titleStarring = titleStarring;
        this.titleVideo = titleVideo;
        this.transaction = transaction;
        this.tvContinuousText = tvContinuousText;
        this.tvMinutesLeft = tvMinutesLeft;
        this.tvRoute = tvRoute;
        this.tvWatching = tvWatching;
        this.txtSubscribealert = txtSubscribealert;
        this.unlike = unlike;
        this.unlikeCount = unlikeCount;
        this.videoDetailsParent = videoDetailsParent;
        this.videoImage = videoImage;
        this.videoTopLayout = videoTopLayout;
        this.viewline = viewline;
        this.views = views;
        this.viewsValue = viewsValue;
    }

    /**
     * The shortest path. It passes the default component to the two-argument overload, which ends
     * in inflateInternal with a null parent and attachToRoot false.
     */
    @NonNull
    public static LayoutDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the new root is not added to any ViewGroup and gets no parent layout
        // params. The caller attaches getRoot() itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Follows LayoutInflater.inflate semantics. With a non-null root and attachToRoot true, the
     * inflated views are added to root. With attachToRoot false, root only supplies layout params
     * for the new top view.
     */
    @NonNull
    public static LayoutDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload so that the layout id and the cast live in one
        // place.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads accept an explicit component. The non-deprecated overloads fill it in
     * from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    @Deprecated
    public static LayoutDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library mapping R.layout.layout_details_page to an instance of
        // this type. If the layout id here changes, the cast target must change with it.
        return (LayoutDetailsPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_details_page, root, attachToRoot, component);
    }

    /**
     * Trace for inflate(inflater): the call arrives here with the default component, then goes to
     * inflateInternal with root null and attachToRoot false. The result is the detached root
     * wrapped in this binding.
     */
    @NonNull
    @Deprecated
    public static LayoutDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The same inflateInternal call as the four-argument overload, with the parent and attach
        // flag fixed to null and false.
        return (LayoutDetailsPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_details_page, null, false, component);
    }

    public static LayoutDetailsPageBinding bind(@NonNull View view) {
        // Supplies the default component, matching what the non-deprecated inflate overloads do.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDetailsPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The argument order differs from inflateInternal: the component comes first, then the
        // view, then the layout id that names which binding to build. The cast to this type again
        // depends on that id.
        return (LayoutDetailsPageBinding) ViewDataBinding.bind(component, view, R.layout.layout_details_page);
    }
}
