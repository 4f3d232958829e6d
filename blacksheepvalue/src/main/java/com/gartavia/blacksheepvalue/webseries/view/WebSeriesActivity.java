/*
 * Shows one web series: its details, its seasons and a paged list of episodes, and opens an
 * episode's detail screen when one is tapped. Loading runs as a chain of presenter callbacks.
 * onCreate asks for the details, the detail callback asks for seasons, and the season callback
 * picks the first season and asks for related videos. The related callback then asks for that
 * season's episode page. Later pages come from scrolling to the bottom, and other seasons come
 * from the drop-down; both go through onSeasonSelection and share mCurrentPage, mLastPage and the
 * loading flags. A short Firebase dynamic link is built for sharing, and on resume the profile can
 * be refetched to refresh the stored subscription state.
 */
package com.gartavia.blacksheepvalue.webseries.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.Profile;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;
import com.gartavia.blacksheepvalue.profile.presenter.ProfilePresenter;
import com.gartavia.blacksheepvalue.profile.view.IProfileView;
import com.gartavia.blacksheepvalue.relatedvideos.view.RelatedVideoView;
import com.gartavia.blacksheepvalue.webseries.presenter.EpisodesAdapter;
import com.gartavia.blacksheepvalue.webseries.presenter.WebSeriesDetailPresenter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Activity that takes the callbacks of the web series, related video, episode adapter and profile
 * presenters; several callbacks have empty bodies.
 */
public class WebSeriesActivity extends BaseActivity implements IWebseriesDetailView, RelatedVideoView, EpisodesAdapter.IEpisodeSelectedListener, IProfileView {
    @BindView(R.id.title_bar_back)
    public ImageView backIcon;
    @BindView(R.id.back_internet)
    public ImageView backInternet;
    @BindView(R.id.emptytitle_bar_back)
    public ImageView emptyViewTitleBarBack;
    @BindView(R.id.progress_loader)
    public ProgressBar mEpisodesLoader;
    @BindView(R.id.episode_recyclerView)
    public RecyclerView episodeRecyclerView;
    @BindView(R.id.root_Lay)
    public ConstraintLayout rootLay;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.error_message)
    public View errorMessage;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.episode_txt)
    public TextView txtEpisode;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;
    @BindView(R.id.title_description)
    public TextView txtDescription;
    @BindView(R.id.season)
    public TextView txtSeason;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.series_imageview)
    public ImageView seriesImageview;
    @BindView(R.id.txt_genere_type)
    public TextView txtGeneretype;
    @BindView(R.id.desc_starring)
    public TextView txtStarringdesc;
    @BindView(R.id.title_starring)
    public TextView titlestarring;
    @BindView(R.id.txt_genere)
    public TextView txtGenere;
    @BindView(R.id.publish_value)
    public TextView txtPublishValue;
    @BindView(R.id.share_layout)
    public RelativeLayout shareLayout;
    /**
     * Adapter over relatedList. It stays null until the first season page arrives, because
     * onCreate installs a separate placeholder adapter.
     */
    public EpisodesAdapter episodesAdapter;
    /**
     * Next episode page to request. It is set to the received page plus one and reset to 1 when a
     * season is picked.
     */
    private int mCurrentPage;
    /**
     * Last page number reported by the server; scroll paging stops once mCurrentPage goes past it.
     */
    private int mLastPage;
    /**
     * True while a season page request is in flight, so the scroll listener does not start a
     * second request for the same page.
     */
    private boolean mIsStillLoading = false;
    /**
     * Set when a season is picked while a page request is still running; the next response that is
     * not page 1 is then dropped.
     */
    private boolean mDiscardStalePage = false;

    private WebSeriesDetailPresenter webSeriesDetailPresenter;
    /**
     * Id of the first episode in the list, sent with every season page request; while it is empty,
     * picking a season requests nothing.
     */
    public String relatedVideoId = "";
    private String categoryType;
    private List<HomePageData> relatedList;
    public String seriesTitle = "";
    /**
     * Short dynamic link. It stays null until shortening succeeds, and sharing does nothing until
     * then.
     */
    public Uri shareLink;
    /**
     * Id of the season whose episodes are shown: the first season after loading, then whichever
     * season is picked.
     */
    private int webSeriesSeasonId;
    private List<HomePageData> seasonsList = new ArrayList<>();
    private ProfilePresenter profilePresenter;
    /**
     * Lets the subscription status snackbar appear at most once for this activity instance.
     */
    private boolean isSubscribeStatus = true;
    private String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
         // The theme is set before super.onCreate and setContentView so that the window and the
         // inflated views use it.
         setDarkTheme();
        super.onCreate(savedInstanceState);
        // Reads the saved language into the language field, which changeLocale needs on the next
        // line; both run before the layout is inflated.
        loadLocale();
        Utils.changeLocale(language,getApplicationContext(),WebSeriesActivity.this);
        setContentView(R.layout.activity_web_series);

        ButterKnife.bind(this);
        categoryType = getIntent().getStringExtra("type");
        webSeriesDetailPresenter = new WebSeriesDetailPresenter(this);
        profilePresenter = new ProfilePresenter(this);
        // The shimmer placeholder runs until onWebSeriesDetailSuccess stops it and reveals
        // rootLay.
        mShimmer.startShimmer();
        webSeriesDetailPresenter.onGetWebseriesDetail(this, categoryType);
        // Empty adapter so the list has one before any data arrives. It is not kept in
        // episodesAdapter, so the first season page builds the real adapter.
        EpisodesAdapter adapter = new EpisodesAdapter(this, new ArrayList<>(), this,false,"");
        episodeRecyclerView.setAdapter(adapter);

        // Load the next page of episodes once the scroll view reaches its bottom
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child is the scroll content. diff is zero when its bottom meets the
                // bottom of the visible area, for example a 2000 px child, an 800 px view and
                // scrollY 1200.
                View view = (View) scrollView.getChildAt(scrollView.getChildCount() - 1);
                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                if (diff == 0) {
                    // Requests only while pages remain and none is loading. After page 2 of 3,
                    // mCurrentPage is 3 and mLastPage is 3, so page 3 is fetched. After page 3,
                    // mCurrentPage is 4 and paging stops.
                    if (mCurrentPage <= mLastPage && !mIsStillLoading) {
                        mIsStillLoading = true;
                        mEpisodesLoader.setVisibility(View.VISIBLE);
                        // Uses the current season id and the first episode id; onSeasonListSuccess
                        // clears the loading flag and appends the page.
                        webSeriesDetailPresenter.onSeasonSelection(WebSeriesActivity.this, relatedVideoId, String.valueOf(webSeriesSeasonId), mCurrentPage);
                    }
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buildDeepLink sets the link asynchronously, so taps before it completes do
                // nothing.
                if (shareLink != null) {
                    String url = shareLink.toString();
                    Utils.shareIntent(url, seriesTitle, WebSeriesActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.back_internet)
    public void onBackPress() {
        onBackPressed();
    }

    @OnClick(R.id.no_internet_view)
    public void retryInternet() {
        // Hiding the overlay and repeating the detail request restarts the whole loading chain
        // from its first step.
        noInternet.setVisibility(View.GONE);
        backInternet.setVisibility(View.GONE);
        webSeriesDetailPresenter.onGetWebseriesDetail(WebSeriesActivity.this, categoryType);
    }

    @OnClick(R.id.error_message)
    public void retryApi() {
        // Same restart as retryInternet, but for the API error overlay.
        errorMessage.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
        webSeriesDetailPresenter.onGetWebseriesDetail(WebSeriesActivity.this, categoryType);
    }

    @Override
    public void onWebSeriesCategorySuccess(Response<UserResponse> response, String type) {

    }

    @Override
    public void onWebSeriesDetailSuccess(Response<UserResponse> response) {
        // First step of the chain: reveal the content, fill the header views, build the share
        // link, then ask for the seasons.
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        rootLay.setVisibility(View.VISIBLE);
        User currentUser = response.body().getUserDetails();
        relatedList = new ArrayList<>();
        seriesTitle = currentUser.getWebseriesInfo().getWebseriesDetail().getTitle();
        txtTitle.setText(seriesTitle);
        txtDescription.setText(currentUser.getWebseriesInfo().getWebseriesDetail().getDescription());
        // Only descriptions longer than 200 characters are passed to makeTextViewResizable, with a
        // limit of 3 lines and the read-more label.
        if (currentUser.getWebseriesInfo().getWebseriesDetail().getDescription().length() > 200) {
            Utils.makeTextViewResizable(WebSeriesActivity.this, txtDescription, 3, getString(R.string.read_more_text), true, scrollView);
        }

        // Genre is optional. A null genre, an empty name or any exception while reading it hides
        // the genre view instead of failing the screen.
        try {
            if (currentUser.getWebseriesInfo().getWebseriesDetail().getGenreData()!=null && !TextUtils.isEmpty(currentUser.getWebseriesInfo().getWebseriesDetail().getGenreData().getName())) {
                txtGeneretype.setText(currentUser.getWebseriesInfo().getWebseriesDetail().getGenreData().getName());
            } else {
                txtGeneretype.setVisibility(View.GONE);
            }
        }catch (Exception e){
            txtGeneretype.setVisibility(View.GONE);
            Logger.logError(e);
        }


        txtStarringdesc.setText(currentUser.getWebseriesInfo().getWebseriesDetail().getStarring());

        // The starring label and its text are hidden or shown together, depending on whether the
        // text is empty.
        if (txtStarringdesc.getText().toString().isEmpty()) {
            txtStarringdesc.setVisibility(View.GONE);
            titlestarring.setVisibility(View.GONE);
        } else {
            txtStarringdesc.setVisibility(View.VISIBLE);
            titlestarring.setVisibility(View.VISIBLE);
        }

        String UtcDateToFormat = currentUser.getWebseriesInfo().getWebseriesDetail().getCreatedAt();

        // Converts the server timestamp from the pattern yyyy-MM-dd HH:mm:ss to a short month
        // name, day and year. If parsing fails, the publish view is left unchanged and the error
        // is only logged.
        if (UtcDateToFormat != null) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date dateObject = null;
            try {
                dateObject = inputFormat.parse(UtcDateToFormat);
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                String formattedDate = outputFormat.format(dateObject);
                txtPublishValue.setText(formattedDate);
            } catch (ParseException e) {
                Logger.logError(e);
            }
        }
        Utils.glideLoadImage(getApplicationContext(), currentUser.getWebseriesInfo().getWebseriesDetail().getPosterImage(), seriesImageview);
        // The share URI comes from the category type and the series slug; buildDeepLink then
        // shortens it into shareLink.
        Uri seriesUrl = Utils.createWebSeriesShareUri(categoryType, currentUser.getWebseriesInfo().getWebseriesDetail().getSlug(), WebSeriesActivity.this);
        buildDeepLink(seriesUrl, WebSeriesActivity.this, "", seriesTitle, "Description");
        // Seasons are requested only after the details are shown, and their callback continues the
        // chain.
        webSeriesDetailPresenter.onGetWebseriesSeason(WebSeriesActivity.this, categoryType);
    }

    @Override
    public void onPresenterSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response) throws IOException {
        // Handles a paged list response. Page 1 clears relatedList, each page appends its data,
        // and the next page to request becomes the received page plus one.
        mIsStillLoading = false;
        HomePageResponse currentUser = response.body().getUserDetails();
        if (isSuccess) {
            if (mCurrentPage == 1) {
                relatedList.clear();
            }
            mCurrentPage = currentUser.getCurrentPage() + 1;
            mLastPage = currentUser.getLastPage();
            relatedList.addAll(currentUser.getData());
            episodesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEpisodeSelected(HomePageData episodePosition, boolean isPlayed, String episodeType) {
        // A null episode is ignored. Otherwise the detail screen gets the id under two keys: as a
        // number under the video_id string resource key and as text under "video_id". It also gets
        // the stream URL and the poster.
        if (episodePosition != null) {
            Intent mainIntent = new Intent(WebSeriesActivity.this, DetailPageActivity.class);
            mainIntent.putExtra(getString(R.string.video_id), episodePosition.getId());
            mainIntent.putExtra("url", episodePosition.getHlsPlaylistUrl());
            mainIntent.putExtra(getString(R.string.bitmap_images), episodePosition.getPosterImage());
            mainIntent.putExtra("video_id", String.valueOf(episodePosition.getId()));
            startActivity(mainIntent);
        }
    }

    @Override
    public void onApiFailure(String failureMessage) {
        // Shows the API error overlay; tapping it calls retryApi.
        errorMessage.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInternetFailure(String failureMessage) {
        // Shows the no-internet overlay; tapping it calls retryInternet.
        noInternet.setVisibility(View.VISIBLE);
        backInternet.setVisibility(View.VISIBLE);
    }


    @Override
    public void onWebSeriesRelatedSuccess(Response<UserResponse> response) {
        // Third step: the related list supplies the episode count, the paging state and the first
        // episode id, which the season page request needs.
        User webSeriesRelatedData = response.body().getUserDetails();
        relatedList = new ArrayList<>();
        relatedList = webSeriesRelatedData.getRelated().getData();
        if (!relatedList.isEmpty()) {
            txtEpisode.setText(getString(R.string.season_episode_text, webSeriesRelatedData.getRelated().getTotal()));
            // mCurrentPage becomes the related page plus one, so the request below asks for that
            // page of the chosen season.
            mCurrentPage = webSeriesRelatedData.getRelated().getCurrentPage() + 1;
            mLastPage = webSeriesRelatedData.getRelated().getLastPage();
            txtEpisode.setVisibility(View.VISIBLE);
            relatedVideoId = String.valueOf(relatedList.get(0).getId());
            // Marks a load as in flight so that scrolling cannot start another request before
            // onSeasonListSuccess runs.
            mIsStillLoading = true;
            mEpisodesLoader.setVisibility(View.VISIBLE);
            webSeriesDetailPresenter.onSeasonSelection(WebSeriesActivity.this, relatedVideoId, String.valueOf(webSeriesSeasonId), mCurrentPage);
        } else {
            // With no related videos no season page is requested, and relatedVideoId keeps its
            // previous value.
            txtEpisode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnfollowSuccessPresenter(String message) throws IOException {

    }

    @Override
    public void onSuccessFollow(String message, int userID) {

    }

    @Override
    public void onFollowSuccessPresenter(String message) throws IOException {

    }

    @Override
    public void onSuccessUnFollow(String message, int userID) {

    }

    @Override
    public void onLoadMoreCategorySuccess(Response<UserResponse> response, String category) {

    }

    @Override
    public void onWebSeriesSeasonSuccess(Response<UserResponse> response) {
        // Second step: keeps the seasons for the drop-down and selects the first one. It then asks
        // for related videos whether or not any season came back.
        User seriesSeasons = response.body().getUserDetails();
        if (!seriesSeasons.getSeasons().isEmpty()) {
            txtSeason.setVisibility(View.VISIBLE);
            // Clearing first stops a repeated load, such as after a retry, from duplicating the
            // seasons.
            if (!seasonsList.isEmpty()) {
                seasonsList.clear();
            }
            // With only one season there is nothing to choose, so the drop-down icon is removed
            // and the label stops reacting to taps.
            if (seriesSeasons.getSeasons().size() == 1) {
                txtSeason.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txtSeason.setClickable(false);
            } else {
                txtSeason.setClickable(true);
            }
            seasonsList.addAll(seriesSeasons.getSeasons());
            // The first season is the default, and its id is sent with the episode page requests.
            webSeriesSeasonId = seasonsList.get(0).getId();
            txtSeason.setText(seasonsList.get(0).getTitle());
        }
        webSeriesDetailPresenter.onGetWebseriesRelated(WebSeriesActivity.this, categoryType);
    }

    @Override
    public void onSeasonListSuccess(Response<UserResponse> response) {
        // The loading state is cleared first, so scrolling can fetch again even if the page below
        // is dropped.
        mIsStillLoading = false;
        mEpisodesLoader.setVisibility(View.GONE);
        User videoSeasonData = response.body().getUserDetails();
        // After a season change, a page other than 1 belongs to the previous season and is
        // dropped, and the flag is reset. For example, page 3 of the old season arriving after a
        // switch is discarded.
        if (mDiscardStalePage && videoSeasonData.getSeasonRelateds().getCurrentPage() != 1) {
            mDiscardStalePage = false;
            return;
        }
        // A page 1 response replaces the episode list, for example after a season change. Any
        // other page appends to it, unless it belongs to the season shown before a change.
        if (videoSeasonData.getSeasonRelateds().getCurrentPage() == 1) {
            relatedList.clear();
        }
        relatedList.addAll(videoSeasonData.getSeasonRelateds().getData());
        // The episode header shows only while the list has entries.
        if (!relatedList.isEmpty()) {
            txtEpisode.setVisibility(View.VISIBLE);
        } else {
            txtEpisode.setVisibility(View.GONE);
        }
        if (!relatedList.isEmpty()) {
            // relatedVideoId follows the first episode of the current list and is used by later
            // requests.
            relatedVideoId = String.valueOf(relatedList.get(0).getId());
        }
        mCurrentPage = videoSeasonData.getSeasonRelateds().getCurrentPage() + 1;
        mLastPage = videoSeasonData.getSeasonRelateds().getLastPage();
        txtEpisode.setText(getString(R.string.season_episode_text, videoSeasonData.getSeasonRelateds().getTotal()));

        // Later pages only refresh the existing adapter. Page 1, or any page when no adapter
        // exists yet, gets a new adapter over relatedList.
        if (videoSeasonData.getSeasonRelateds().getCurrentPage() != 1 && episodesAdapter != null) {
            episodesAdapter.notifyDataSetChanged();
        } else {
            episodesAdapter = new EpisodesAdapter(this, relatedList, this,false,"");
            episodeRecyclerView.setAdapter(episodesAdapter);
        }
    }

    @OnClick(R.id.season)
    public void onSeasonChanged() {
        // The season list opens only when the network is up; otherwise a long message asks the
        // user to check the connection.
        if (Utils.checkNetConnection(WebSeriesActivity.this)) {
            String[] popUpContents = new String[seasonsList.size()];
            for (int i = 0; i < seasonsList.size(); i++) {
                popUpContents[i] = seasonsList.get(i).getTitle();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(WebSeriesActivity.this, R.layout.popup_menu_season, R.id.details, popUpContents);
            final ListPopupWindow popupWindow = new ListPopupWindow(WebSeriesActivity.this);
            // The popup's content width comes from Utils.measureContentWidth over the adapter of
            // season titles.
            int popUpWidth = Utils.measureContentWidth(adapter, WebSeriesActivity.this);
            popupWindow.setContentWidth(popUpWidth);

            float verticalOff = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
            popupWindow.setAdapter(adapter);
            popupWindow.setVerticalOffset((int) verticalOff);
            popupWindow.setAnchorView(txtSeason);
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView textView = findViewById(R.id.season);
                    textView.setText(seasonsList.get(position).getTitle());
                    // The label always shows the picked title, but a season page is requested only
                    // once an episode id is known.
                    if (!relatedVideoId.isEmpty()) {
                        // If the previous season is still loading, onSeasonListSuccess will drop
                        // its next page that is not page 1.
                        if (mIsStillLoading) {
                            mDiscardStalePage = true;
                        }
                        // Page 1 makes onSeasonListSuccess clear the list and build a new adapter
                        // for the picked season.
                        mCurrentPage = 1;
                        webSeriesSeasonId = seasonsList.get(position).getId();
                        webSeriesDetailPresenter.onSeasonSelection(WebSeriesActivity.this, relatedVideoId, String.valueOf(seasonsList.get(position).getId()), mCurrentPage);
                    }
                    popupWindow.dismiss();
                }
            });
            popupWindow.show();
        } else {
            Logger.showLongMessage(WebSeriesActivity.this, getString(R.string.check_internet));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is refetched on a resume only while the stored is_subscribed value is 0,
        // which is also the value used when nothing is stored.
        if (AppController.getIntegerPreferences("is_subscribed", 0) == 0) {
            profilePresenter.sendGetProfileApiRequest(WebSeriesActivity.this, false);
        }
    }

    @OnClick(R.id.title_bar_back)
    public void backClick() {
        supportFinishAfterTransition();
    }

    /**
     * Builds a long dynamic link for the deep link with the Android package, the iOS bundle and
     * App Store id, and social preview tags, then asks Firebase to shorten it. Only a successful
     * result sets shareLink; a failure leaves the old value.
     */
    public void buildDeepLink(@NonNull Uri deepLink, Activity activity, String thumbnailUrl, String title, String description) {
        String dynamicLinkDomain = activity.getString(R.string.dynamic_links_domain);
        DynamicLink.AndroidParameters androidParams = new DynamicLink.AndroidParameters.Builder("com.gartavia.blacksheepvalue")
                .build();
        DynamicLink.IosParameters iosParams = new DynamicLink.IosParameters
                .Builder(activity.getString(R.string.ios_bundle))
                .setAppStoreId(activity.getString(R.string.ios_store_id))
                .build();
        DynamicLink.SocialMetaTagParameters socialMetaTagParameters = new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(title)
                .setImageUrl(Uri.parse(thumbnailUrl))
                .setDescription(description)
                .build();

        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(deepLink)
                .setDynamicLinkDomain(dynamicLinkDomain)
                .setAndroidParameters(androidParams)
                .setIosParameters(iosParams)
                .setSocialMetaTagParameters(socialMetaTagParameters)
                .buildDynamicLink();

        // The completion listener is bound to the activity, so the Tasks API removes it when the
        // activity stops.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(dynamicLink.getUri())
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            shareLink = task.getResult().getShortLink();
                        }
                    }
                });
    }

    @Override
    public void onSuccess(boolean isSuccess, Response<UserResponse> response) throws IOException {
        // Saves the profile's subscription details to preferences; a null user body stores
        // nothing.
        User transactionDetails = response.body().getUserDetails();
        Profile currentUser = transactionDetails != null ? transactionDetails.getProfileDetails() : null;
        if (transactionDetails != null) {
            // Plan name and end date are stored only when a plan is present; otherwise the values
            // already stored stay.
            if (transactionDetails.getSubscribedPlan() != null) {
                AppController.storeStringPreferences(getString(R.string.subscribed_plan), transactionDetails.getSubscribedPlan().getName());
                AppController.storeStringPreferences("end_date", transactionDetails.getSubscribedPlan().getPivot().getEndDate());
            }
            AppController.storeIntegerPreference("is_subscribed",currentUser.getIsSubscribed());
            AppController.storeIntegerPreference("is_vip",currentUser.getIs_vip());
            // The transaction status is shown as a snackbar at most once per activity instance. It
            // needs a non-empty status and the subscription_status_display preference, which is
            // true by default. In every other case the stored subscription_status is emptied.
            if (transactionDetails.getTransactionData() != null && !TextUtils.isEmpty(transactionDetails.getTransactionData().getStatus())
                    && isSubscribeStatus && AppController.getBooleanPreference("subscription_status_display", true)) {
                Utils.customSnack(rootLay, WebSeriesActivity.this, transactionDetails.getTransactionData().getStatus(), "");
                isSubscribeStatus = false;
            } else {
                AppController.storeStringPreferences("subscription_status", "");
            }
        }
    }

    @Override
    public void onSuccessEditProfile(boolean isSuccess, Response<UserResponse> response) throws IOException {

    }

    /**
     * Applies a style resource; it only affects views inflated after the call.
     */
    public void setAppTheme(@StyleRes int themeRes) {
        setTheme(themeRes);
    }

    private void setDarkTheme() {
        // Chooses the dark or the light app theme from Utils.isDarkThemeEnabled.
        boolean currentTheme = Utils.isDarkThemeEnabled();
        if (currentTheme) {
            setAppTheme(R.style.AppThemeDark);
        } else {
            setAppTheme(R.style.AppTheme);
        }
    }
    private void loadLocale() {

        // Falls back to "en" when no language has been saved.
        language = AppController.getStringPreference("language","en");

    }

}
