/*
 * Drives the home screen. It starts from a cached home reply or fetches the banner, then walks a
 * chain of presenter requests, each success handler starting the next: promotional ads, short
 * stories, recommended, new videos, continue watching, landing, then paged playlists. The handlers
 * rebuild shared row lists in which homeCategoryModels holds a category's videos and
 * homeCategoryInfoList holds that category's paging info at the same index, and several of them
 * push those lists into one MainRecyclerAdapter through updateRecyclerAdapter. Scrolling the outer
 * list asks for more playlist pages while the loading flag is set, and each inner row's load-more
 * request goes through MoreVideoPresenter, with the reply routed back to that row by slug.
 * Lifecycle callbacks stop and restart the banner auto-swipe timer, and a local broadcast
 * refetches the banner when no user is held in HomeBannerResponse.
 */
package com.gartavia.blacksheepvalue.home.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.color.MaterialColors;
import com.google.gson.Gson;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.home.model.HomeBannerResponse;
import com.gartavia.blacksheepvalue.home.model.HomeCategoryInfo;
import com.gartavia.blacksheepvalue.home.presenter.HomePresenter;
import com.gartavia.blacksheepvalue.home.presenter.HomeVideosAdapter;
import com.gartavia.blacksheepvalue.home.presenter.IHomePresenter;
import com.gartavia.blacksheepvalue.home.presenter.MainRecyclerAdapter;
import com.gartavia.blacksheepvalue.interfaces.FavouriteVideo;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponse;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponses;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.PromotionalAdsItem;
import com.gartavia.blacksheepvalue.model.ShortStoriesData;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;
import com.gartavia.blacksheepvalue.morevideodetails.presenter.MoreVideoPresenter;
import com.gartavia.blacksheepvalue.morevideodetails.view.IMoreVideoView;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import app.home.HomeVideoLookup;

/**
 * Home screen showing the banner, continue watching and category video rows,
 * each row displayed through a
 * {@link com.gartavia.blacksheepvalue.home.presenter.HomeVideosAdapter}.
 */
public class HomeFragment extends Fragment implements IHomeView, FavouriteVideo, IMoreVideoView, HomeVideosAdapter.LoadMoreListener {

    //declaration of variables
    @BindView(R.id.main_recycler)
    public RecyclerView mainHomeRecycler;
    /**
     * The single outer adapter. It is created by the first updateRecyclerAdapter call and reset to
     * null in loadResponse, so the next update builds a fresh one. Every timer call checks it for
     * null because it does not exist until the first reply is shown.
     */
    private MainRecyclerAdapter recyclerViewAdapter;
    private IHomePresenter homePresenter;
    private MoreVideoPresenter myFavouritesPresenter;
    /**
     * Written by the scroll listener on each downward scroll and used only there to decide whether
     * the next playlist page is due.
     */
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisiblePosition;
    /**
     * Paging gate for the outer list: onSuccessPlaylist sets it to true once a page has brought
     * rows, and the scroll listener sets it to false before asking for the next page, so at most
     * one page request is outstanding.
     */
    private boolean loading = false;
    /**
     * Page number for getHomePlaylist. onSendToModel resets it to 1 and the scroll listener
     * increments it before each further request.
     */
    public int currentPage = 1;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;

    @BindView(R.id.shimmered)
    public ShimmerFrameLayout mShimmered;

    @BindView(R.id.error_message)
    public View apiErrorMessage;

    @BindView(R.id.no_internet_view)
    public View noInternetAvailable;

    /**
     * homePageVideos and categoryTypes are filled together, one category type per response, so
     * their indexes line up.
     */
    public List<HomePageResponse> homePageVideos;
    private int statusCode;
    public List<PromotionalAdsItem> promotionalAds;
    public ArrayList<String> categoryTypes;
    /**
     * Replaced only in loadResponse and only when the banner carries data, so later handlers keep
     * passing the last banner to the adapter.
     */
    public List<HomePageData> bannerData;
    private Activity activity;
    private HomeVideosAdapter adapter;
    /**
     * Always changed in step with homeCategoryInfoList: every add to one is paired with an add to
     * the other, so index i in both describes the same row. The handlers replace or clear both
     * lists together.
     */
    private List<List> homeCategoryModels = new ArrayList<>();
    private List<HomeCategoryInfo> homeCategoryInfoList = new ArrayList<>();
    /**
     * The host activity, cast in onAttach and cleared in onDetach. It stays null when the host is
     * not a MainActivity.
     */
    private HomeFragmentToMainActivity itemClickInterfaces;
    /**
     * Becomes true at the first onPause, so onResume restarts the banner auto-swipe only after the
     * fragment has been paused at least once.
     */
    private boolean onResume = false;
    private boolean isRefreshed = false;
    /**
     * Fallback target for load-more replies whose slug is unknown. It is overwritten by every
     * onLoadMore call.
     */
    private int adapterPosition;
    /**
     * Both maps are keyed by category slug. onLoadMore fills them and onPresenterSuccess removes
     * the entry when its reply arrives. A second request for the same slug before the reply
     * overwrites the first entry.
     */
    private final Map<String, Integer> loadMorePositions = new HashMap<>();
    private final Map<String, HomeVideosAdapter> loadMoreAdapters = new HashMap<>();

    @BindView(R.id.cl_categories_icon)
    public ConstraintLayout categoriesIcon;

    private String status;

    @BindView(R.id.shimmerViewpager)
    public View shimmerViewpager;

    @BindView(R.id.shimmerViewpager1)
    public View shimmerViewpager1;

    @BindView(R.id.ll_continue)
    public LinearLayout mContinueShimmer;

    @BindView(R.id.ll_normal)
    public LinearLayout mNormalShimmer;

    @BindView(R.id.cl_logo_header)
    public ConstraintLayout header;

    @BindView(R.id.home_icon)
    public ImageView homeIcon;

    @BindView(R.id.swipe_home)
    public SwipeRefreshLayout swipeHome;

    /**
     * Holds the details of the last home reply that was handled. It is reassigned by several
     * handlers and by loadResponse.
     */
    private User getUser;
    private boolean resumeCalled = false;
    /**
     * Set only by onSuccessShortStories and then passed unchanged to the adapter on every later
     * update.
     */
    private ShortStoriesData shortStoriesData;

    /**
     * Tells the adapter whether a continue-watching row was built. It is recomputed on each
     * continue-watching reply.
     */
    private boolean isContinueWatching = false;
    private List<User> continueResponseList = new ArrayList<>();
    /**
     * Filled only for the continue-watching row. The other handlers just replace it with an empty
     * list.
     */
    private List<HomePageData> homePageResponseList = new ArrayList<>();

    /**
     * Inflates the home layout with the currently selected theme.
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a cloned inflater bound to the dark or light app theme, so
        // theme attributes in R.layout.home resolve from that choice and not from the activity's
        // own theme.
        boolean theme = Utils.isDarkThemeEnabled();
        ContextThemeWrapper context;
        if (theme) {
            context = new ContextThemeWrapper(getActivity(), R.style.AppThemeDark);
        } else {
            context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        }
        LayoutInflater localInflater = inflater.cloneInContext(context);
        final View view = localInflater.inflate(R.layout.home, container, false);
        // Fills the @BindView fields from the inflated view. onViewCreated depends on them being
        // set first.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the list, presenters and listeners, and loads the cached or remote home data.
     *
     * @param view               view
     * @param savedInstanceState savedInstanceState
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.updateAnalyticsScreen("Home Screen", "HomeFragment");
        // mainVideoLayout is declared further down but is set here. The scroll listener reads it
        // through getMainVideoLayout.
        mainVideoLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mainHomeRecycler.setLayoutManager(mainVideoLayout);

        MaterialColors.getColor(activity, R.attr.home_background_color2, Color.BLACK);

        homePresenter = new HomePresenter(this);
        myFavouritesPresenter = new MoreVideoPresenter(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses the activity captured in onAttach. The two shimmer placeholders are sized to two
        // thirds of the screen height: for example, 1920 px / 1.5 gives 1280 px.
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = shimmerViewpager.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = shimmerViewpager1.getLayoutParams();
        layoutParams.height = (int) ((double) height / 1.5);
        layoutParams1.height = layoutParams.height;

        swipeHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is ignored while resumeCalled is set. Logged-out users only get
                // the spinner stopped, since no request is made for them.
                if (!resumeCalled) {
                    if (AppController.getBooleanPreference("logged_in", false)) {
                        isRefreshed = true;
                        if (recyclerViewAdapter != null) {
                            // Stops the banner auto-swipe before reloading, because the refetched
                            // banner leads loadResponse to discard this adapter.
                            recyclerViewAdapter.clearTimer();
                        }

                        homePresenter.onGetBannerResult(getActivity());
                    } else {
                        swipeHome.setRefreshing(false);
                    }
                }
            }
        });

        categoriesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The categories shortcut asks the host MainActivity to switch to tab index 1.
                // Nothing happens when the fragment is detached and getActivity returns null.
                MainActivity mainActivity = (MainActivity) getActivity();

                if (mainActivity != null) {
                    mainActivity.setTabs(1);
                }
            }
        });

        // For a logged-out user the shared continue-watching status code is reset to 0 before any
        // data is loaded.
        if (!AppController.getBooleanPreference("logged_in", false)) {
            ContinuousWatchingResponses.setStatusCode(0);
        }

        // Both signing-certificate digests are computed once per view creation. Failures inside
        // them are caught there and do not stop setup.
        getKeyHash("MD5", activity);
        printHashKey(activity);

        // The last banner reply saved by onSuccessLoadBanner is reused when it parses to a user
        // with details. This shows the home rows without a network call, and loadResponse then
        // continues the request chain.
        String homeResponseJSONString = AppController.getStringPreference("homeResponse", "");
        Gson homeGSON = new Gson();
        UserResponse user = homeGSON.fromJson(homeResponseJSONString, UserResponse.class);
        if (user != null && user.getUserDetails() != null) {
            HomeBannerResponse.setUser(user.getUserDetails());
            loadResponse(HomeBannerResponse.getUser(), "Success");
        } else {
            //network call to get BannerData
            mShimmer.startShimmer();
            // Without a usable cache, the shared user is cleared so the home_api broadcast
            // receiver will also refetch, and the shimmer runs until the banner reply arrives.
            HomeBannerResponse.setUser(null);
            homePresenter.onGetBannerResult(getActivity());
        }

        mainHomeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging. Any scroll with dy of 0 or less takes
                // the else branch and just resets the header background.
                if (dy > 0) {

                    visibleItemCount = getMainVideoLayout(HomeFragment.this).getChildCount();
                    totalItemCount = getMainVideoLayout(HomeFragment.this).getItemCount();
                    firstVisiblePosition = getMainVideoLayout(HomeFragment.this).findFirstVisibleItemPosition();

                    if (loading) {
                        // Next page is requested when the last visible item is within two of the
                        // end: with 5 children visible from position 10 and 16 items in total, 5 +
                        // 10 = 15 >= 14, so the page is loaded.
                        if ((visibleItemCount + firstVisiblePosition) >= totalItemCount - 2) {
                            // Cleared before the request so later scroll events cannot send the
                            // same page again. onSuccessPlaylist sets it back only when the new
                            // page has rows.
                            loading = false;
                            currentPage++;
                            homePresenter.getHomePlaylist(getFragmentActivity(HomeFragment.this), currentPage);
                        }
                    }

                    // While scrolling down the header gets the smoke background. Scrolling up or a
                    // dy of 0 returns it to the transparent colour.
                    header.setBackground(ContextCompat.getDrawable(getFragmentActivity(HomeFragment.this), R.drawable.bg_smoke));
                } else {
                    header.setBackground(ContextCompat.getDrawable(getFragmentActivity(HomeFragment.this), R.color.black_transparent));
                }
            }
        });
    }

    /**
     * These static accessors give callers holding a fragment reference access to its private
     * state. The scroll listener above reads the activity, layout manager and presenter through
     * them.
     */
    public static Activity getFragmentActivity(HomeFragment homeFragment) {
        return homeFragment.activity;
    }

    public static IHomePresenter getHomePresenter(HomeFragment homeFragment) {
        return homeFragment.homePresenter;
    }

    public static boolean isLoading(HomeFragment homeFragment) {
        return homeFragment.loading;
    }

    public static LinearLayoutManager getMainVideoLayout(HomeFragment homeFragment) {
        return homeFragment.mainVideoLayout;
    }


    public static MainRecyclerAdapter getRecyclerViewAdapter(HomeFragment homeFragment) {
        return homeFragment.recyclerViewAdapter;
    }

    public static boolean isResumeCalled(HomeFragment homeFragment) {
        return homeFragment.resumeCalled;
    }

    public static void setRefreshed(HomeFragment homeFragment, boolean isRefreshed) {
        homeFragment.isRefreshed = isRefreshed;
    }

    public static void setLoading(HomeFragment homeFragment, boolean isLoading) {
        homeFragment.loading = isLoading;
    }

    /**
     * Outer list layout manager, assigned in onViewCreated and read through getMainVideoLayout.
     */
    private LinearLayoutManager mainVideoLayout;

    /**
     * Implemented by the host: onSendToModel passes the notification count from the landing
     * statistics through it.
     */
    public interface HomeFragmentToMainActivity {
        void onGetNotificationCount(int notification_count);
    }

    @Override
    public void onInternetFailure(String message) {
        // The refresh spinner and shimmer are stopped and the no-internet panel is shown.
        // retryInternet hides it again and retries.
        swipeHome.setRefreshing(false);
        //hide shimmer view
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);

        //show no internet view
        noInternetAvailable.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the new-videos row and shows it, then starts the continue-watching request.
     * homePageVideos and categoryTypes are replaced, but homeCategoryModels and
     * homeCategoryInfoList are kept, so a row added by onApiRecommendedSuccess just before stays
     * ahead of this one.
     */
    @Override
    public void onApiHomeNewSuccess(boolean success, UserResponse userResponse) {
        User user;

        homePageVideos = new ArrayList<>();
        categoryTypes = new ArrayList<>();
        user = userResponse.getUserDetails();
        getUser = user;

        if (user.getNewVideos() != null) {
            homePageVideos.add(user.getNewVideos());
            categoryTypes.add(user.getNewVideos().getCategoryType());
        }

        if (user.getNewVideos() != null) {
            // The row is built only when the category reports a total of at least 1.
            // HomeCategoryInfo gets currentPage + 1 as the next page to load, so a page 1 reply
            // stores 2.
            if (user.getNewVideos().getTotal() >= 1) {
                HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(user.getNewVideos().getTotal(),
                        user.getNewVideos().getCurrentPage() + 1,
                        user.getNewVideos().getLastPage(),
                        user.getNewVideos().getCategoryName(),
                        user.getNewVideos().getCategoryType(),
                        user.getNewVideos().getSlug());
                homeCategoryInfoList.add(homeCategoryInfo);
                homeCategoryModels.add(user.getNewVideos().getData());
            }
        }

        updateRecyclerAdapter();

        //network call to get continuous watching data
        homePresenter.onGetContinuousWatching(getActivity());
    }

    /**
     * The first call creates the adapter with all current lists and attaches it. Later calls hand
     * the adapter the current list objects and redraw everything, because the handlers replace
     * those fields with new lists.
     */
    public void updateRecyclerAdapter() {
        if (recyclerViewAdapter == null) {
            MainRecyclerAdapter adapter = new MainRecyclerAdapter(getActivity(), homePageVideos, HomeFragment.this, categoryTypes, this, bannerData, homeCategoryModels, homeCategoryInfoList, shortStoriesData, isContinueWatching);
            recyclerViewAdapter = adapter;
            mainHomeRecycler.setAdapter(adapter);
        } else {
            recyclerViewAdapter.setMoreData(homeCategoryModels, homePageVideos, HomeFragment.this, categoryTypes, bannerData, homeCategoryInfoList, shortStoriesData, isContinueWatching);
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Method to get success response
     *
     * @param success      status of success response
     * @param userResponse user response of type {@link UserResponse}
     */
    @Override
    public void onApiRecommendedSuccess(boolean success, UserResponse userResponse) {
        // Adds the recommended row to the shared lists without redrawing. The following new-videos
        // handler shows it along with its own row.
        homePageVideos = new ArrayList<>();
        categoryTypes = new ArrayList<>();
        User user = userResponse.getUserDetails();
        getUser = user;

        if (user.getRecommendVideo() != null) {
            homePageVideos.add(user.getRecommendVideo());
            categoryTypes.add(user.getRecommendVideo().getCategoryType());
        }

        if (user.getRecommendVideo() != null) {
            // Unlike the new-videos row, this row is built when its data list is non-empty,
            // whatever its reported total is.
            if (user.getRecommendVideo().getData().size() >= 1) {
                HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(user.getRecommendVideo().getTotal(),
                        user.getRecommendVideo().getCurrentPage() + 1,
                        user.getRecommendVideo().getLastPage(),
                        user.getRecommendVideo().getCategoryName(),
                        user.getRecommendVideo().getCategoryType(),
                        user.getRecommendVideo().getSlug());
                homeCategoryInfoList.add(homeCategoryInfo);
                homeCategoryModels.add(user.getRecommendVideo().getData());
            }
        }

        //network call to get home_new Result
        homePresenter.onGetHomeNewResult(getActivity());
    }

    /**
     * The activity is kept for later calls that need a context after detachment checks. A host
     * that is not a MainActivity only logs the ClassCastException and leaves itemClickInterfaces
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        try {
            itemClickInterfaces = (MainActivity) this.activity;

        } catch (final ClassCastException e) {

            Logger.logInfo(String.valueOf(e));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        itemClickInterfaces = null;
    }

    @Override
    public void onFollowSuccess(String message, int userId) {

    }

    @Override
    public void onUnFollowSuccess(String message, int userId) {

    }

    @Override
    public void onFavouriteSuccess(String message, boolean status, int videoId) {
        Logger.showShortMessage(getActivity(), message);
    }

    @Override
    public void onFollowSuccessPresenter(String message) throws IOException {

    }

    @Override
    public void onUnfollowSuccessPresenter(String message) throws IOException {

    }

    /**
     * The response argument is not read. Every API failure just stops the spinner and shimmer and
     * shows the retry panel.
     */
    @Override
    public void onApiFailure(String message, Response<UserResponse> response) {

        swipeHome.setRefreshing(false);
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);

        apiErrorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the home_page promotional ads from the reply for later use, then starts the
     * short-stories request.
     */
    @Override
    public void onPromotionalAdsSuccess(boolean success, UserResponse userResponse) {
        User user = userResponse.getUserDetails();
        promotionalAds = user.getPromotionalAdsItem();

        //network call to get shortStories
        homePresenter.getShortStories(getActivity());
    }

    /**
     * Handles the landing reply: it stops the second shimmer and the refresh spinner, rebuilds
     * every row list from the landing categories, stores subscription state and starts the
     * playlist paging from page 1.
     */
    @Override
    public void onSendToModel(boolean success, UserResponse userResponse) {
        mShimmered.stopShimmer();
        mShimmered.setVisibility(View.GONE);

        swipeHome.setRefreshing(false);

        // All five lists are replaced before rebuilding, so rows from earlier handlers are not
        // carried into the landing rows.
        homePageVideos = new ArrayList<>();
        categoryTypes = new ArrayList<>();
        homePageResponseList = new ArrayList<>();
        homeCategoryModels = new ArrayList<>();
        homeCategoryInfoList = new ArrayList<>();

        User user = userResponse.getUserDetails();
        int notification_count = user.getStatistics().getNotificationCount();
        // The notification count is read from the reply statistics and passed to the host. This
        // needs a MainActivity host, so that itemClickInterfaces is set.
        itemClickInterfaces.onGetNotificationCount(notification_count);

        List<HomePageResponse> homePageDataVideos = user.getHomePageDataVideos();
        if (homePageDataVideos != null) {
            // Each category adds to homePageVideos and categoryTypes, but only categories with at
            // least one video add a row. For example, three categories of which one is empty give
            // three entries in homePageVideos and two rows.
            for (int i = 0; i < homePageDataVideos.size(); i++) {
                homePageVideos.add(user.getHomePageDataVideos().get(i));
                categoryTypes.add(user.getHomePageDataVideos().get(i).getCategoryType());

                if (user.getHomePageDataVideos().get(i).getData().size() >= 1) {
                    homeCategoryModels.add(user.getHomePageDataVideos().get(i).getData());
                    HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(user.getHomePageDataVideos().get(i).getTotal(),
                            user.getHomePageDataVideos().get(i).getCurrentPage() + 1,
                            user.getHomePageDataVideos().get(i).getLastPage(),
                            user.getHomePageDataVideos().get(i).getCategoryName(),
                            user.getHomePageDataVideos().get(i).getCategoryType(),
                            user.getHomePageDataVideos().get(i).getSlug());
                    homeCategoryInfoList.add(homeCategoryInfo);
                }
            }
        }

        //This is for activating the subscribe plans
        if (user.getStatistics().getSubscribedPlan() != null) {
            // With a subscribed plan, its name, the subscribed flag and the VIP value are stored
            // and a local subscribed broadcast is sent. With no plan, none of these preferences
            // are changed.
            String subscribedPlan = user.getStatistics().getSubscribedPlan().getName();
            AppController.storeStringPreferences(activity.getString(R.string.subscribed_plan), subscribedPlan);

            if (user.getStatistics().getSubscribedPlan() != null)
                AppController.storeIntegerPreference("is_subscribed", 1);
            else
                AppController.storeIntegerPreference("is_subscribed", 0);

            AppController.storeIntegerPreference("is_vip", user.getIs_vip());
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("subscribed"));
        }

        // Paging restarts at page 1 on every landing reply, so a refresh does not continue from
        // the page reached earlier.
        currentPage = 1;

        homePresenter.getHomePlaylist(activity, currentPage);
    }

    /**
     * The adapter given here is also the fallback row adapter used by onPresenterSuccess until
     * onLoadMore replaces it.
     */
    @Override
    public void homeAdapterInstance(HomeVideosAdapter homeAdapterInstance) {
        //this instance stores the HomeVideosAdapter instance for the Load more option
        this.adapter = homeAdapterInstance;
    }

    /**
     * Adds a video to or removes it from the favourites.
     *
     * @param itemId  itemId
     * @param addFlag codeword for add or remove
     */
    @Override
    public void favouriteOrUnfavouriteVideos(int itemId, boolean addFlag) {
        //For favourite and un-favourite a particular video
        homePresenter.addToFavouriteApiRequest(getActivity(), itemId, addFlag);
    }

    /**
     * Message receiver for banner API
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Registered in onCreate for the home_api action. It refetches the banner only when no
        // user is held in HomeBannerResponse, so a cached or loaded home reply prevents repeat
        // requests.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HomeBannerResponse.getUser() == null) {
                homePresenter.onGetBannerResult(getActivity());
            }
        }
    };

    /**
     * The auto-swipe restarts only after an earlier pause and only once the banner holder exists,
     * because onPause stopped its timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (onResume) {
            if (recyclerViewAdapter != null) {
                if (recyclerViewAdapter.bannerViewHolder != null) {
                    recyclerViewAdapter.setAutoSwipe(recyclerViewAdapter.bannerViewHolder);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it stays active across
        // view re-creation while the fragment exists.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mMessageReceiver, new IntentFilter("home_api"));

        //home page orientation remains portrait always
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Must pair with the registration in onCreate. Without it the receiver would stay
        // registered after the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Retrying the API shows the shimmer and hides the error panel. Only logged-in users trigger a
     * new banner request, so for others the shimmer keeps running.
     */
    @OnClick(R.id.retry)
    public void retryApi() {
        //shows the shimmer view
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();

        //hides the retry btn
        apiErrorMessage.setVisibility(View.GONE);

        if (AppController.getBooleanPreference("logged_in", false)) {
            homePresenter.onGetBannerResult(getActivity());
        }
    }

    /**
     * Same as retryApi but for the no-internet panel: it hides that panel and refetches the banner
     * for logged-in users.
     */
    @OnClick(R.id.internet_retry)
    public void retryInternet() {
        //shows the shimmer view
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();

        //hides the retry btn
        noInternetAvailable.setVisibility(View.GONE);

        if (AppController.getBooleanPreference("logged_in", false)) {
            homePresenter.onGetBannerResult(getActivity());
        }
    }

    /**
     * Requests the next page of videos for a category row.
     *
     * @param slug            slug of the category
     * @param currentPage     page to load
     * @param adapterPosition adapter position
     * @param lastPage        last available page
     * @param adapter         {@link HomeVideosAdapter}
     */
    @Override
    public void onLoadMore(String slug, int currentPage, int adapterPosition, int lastPage, HomeVideosAdapter adapter) {
        // The row is recorded by slug so onPresenterSuccess can apply the result to the row that
        // asked. These fields are used when a reply carries no known slug.
        this.adapterPosition = adapterPosition;
        this.adapter = adapter;
        loadMorePositions.put(slug, adapterPosition);
        loadMoreAdapters.put(slug, adapter);
        // A page is requested only while it does not exceed the last page: with lastPage 3, page 3
        // is fetched and page 4 is skipped. The map entries are still recorded for the skipped
        // page.
        if (currentPage <= lastPage)
            myFavouritesPresenter.onGetVideos(getActivity(), slug, "", currentPage);
    }

    /**
     * Passes data from presenter to the view.
     *
     * @param success  success state of the task
     * @param response is used for generating message
     */
    @Override
    public void onPresenterSuccess(final Boolean success, final Response<VideoViewAllResponse> response) throws IOException {
        // The row is chosen by the slug in the reply. A known slug consumes its map entries, so a
        // later reply for the same slug falls back to the last position and adapter fields.
        HomePageResponse moreVideoResponse = response.body().getUserDetails();
        String slug = moreVideoResponse != null ? moreVideoResponse.getSlug() : null;
        if (slug != null && loadMoreAdapters.containsKey(slug)) {
            recyclerViewAdapter.setLoadMoreData(moreVideoResponse, loadMorePositions.remove(slug), loadMoreAdapters.remove(slug));
        } else {
            // Used when the reply has no details, no slug or a slug with no pending entry. The row
            // is then the one from the most recent onLoadMore or homeAdapterInstance call.
            recyclerViewAdapter.setLoadMoreData(moreVideoResponse, adapterPosition, adapter);
        }
    }

    /**
     * Marks that a pause has happened, for onResume, and stops the banner auto-swipe timer while
     * the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!onResume)
            onResume = true;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.clearTimer();
        }
    }

    /**
     * Hiding the fragment, for example by a fragment hide transaction, stops the banner timer.
     * Showing it again restarts auto-swipe when the banner holder exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (recyclerViewAdapter != null) {
                recyclerViewAdapter.clearTimer();
            }
        } else {
            if (recyclerViewAdapter != null) {
                if (recyclerViewAdapter.bannerViewHolder != null) {
                    recyclerViewAdapter.setAutoSwipe(recyclerViewAdapter.bannerViewHolder);
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * A null status is ignored. InternetFailure, matched without regard to case, shows the
     * no-internet panel. Any other status shows the API error panel and checks the shared banner
     * status code.
     */
    private void failureCases(String status) {
        if (status != null) {
            //no internet connection
            if ("InternetFailure".equalsIgnoreCase(status)) {
                onInternetFailure(status);
            } else {

                //API error
                onApiFailure(status, null);

                //error code is checked for log out
                statusCode = HomeBannerResponse.getStatusCode();

                // Only 403 is handled: it logs the user out. Other codes leave the error panel
                // showing.
                switch (statusCode) {
                    //User is unauthorized
                    case 403:
                        Utils.logOut(getActivity());
                        break;
                }
            }
        }
    }

    /**
     * Shows the new-videos row and banner from a banner reply, then starts the promotional-ads
     * request. That request is made on both the success and failure paths.
     */
    public void loadResponse(User getUser, String status) {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);

        this.getUser = getUser;
        this.status = status;

        // For a logged-out user any continue-watching items held from before are dropped.
        if (!AppController.getBooleanPreference("logged_in", false)) {
            continueResponseList = new ArrayList<>();
        }

        // Anything but a non-null user with status Success goes to failureCases. For example, a
        // null user with status Success is not InternetFailure, so the API error panel is shown.
        if (this.getUser != null && "Success".equalsIgnoreCase(this.status)) {
            homeCategoryModels.clear();
            homeCategoryInfoList.clear();
            if (recyclerViewAdapter != null) {
                recyclerViewAdapter.clearData();
                recyclerViewAdapter.notifyDataSetChanged();
                // The old adapter is cleared and dropped, so updateRecyclerAdapter builds a new
                // one from the rebuilt lists and not from stale rows.
                recyclerViewAdapter = null;
            }

            homePageVideos = new ArrayList<>();
            categoryTypes = new ArrayList<>();

            if (this.getUser.getNewVideos() != null) {
                homePageVideos.add(this.getUser.getNewVideos());
                categoryTypes.add(this.getUser.getNewVideos().getCategoryType());
            }

            // A missing banner or banner data keeps the previous bannerData.
            if (this.getUser.getBanner() != null) {
                if (this.getUser.getBanner().getData() != null) {
                    bannerData = this.getUser.getBanner().getData();
                }
            }

            if (this.getUser.getNewVideos() != null) {
                if (this.getUser.getNewVideos().getTotal() >= 1) {
                    HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(this.getUser.getNewVideos().getTotal(),
                            this.getUser.getNewVideos().getCurrentPage() + 1,
                            this.getUser.getNewVideos().getLastPage(),
                            this.getUser.getNewVideos().getCategoryName(),
                            this.getUser.getNewVideos().getCategoryType(),
                            this.getUser.getNewVideos().getSlug());
                    homeCategoryInfoList.add(homeCategoryInfo);
                    homeCategoryModels.add(this.getUser.getNewVideos().getData());
                }
            }

            updateRecyclerAdapter();
        } else {
            failureCases(this.status);
        }

        //network call to get homePromotional Ads
        homePresenter.onHomePromotionalAds(getActivity(), "home_page");
    }

    /**
     * Publishes the banner reply to the shared holder, saves it as JSON under homeResponse for the
     * next onViewCreated, and displays it through loadResponse.
     */
    @Override
    public void onSuccessLoadBanner(boolean success, UserResponse userResponse) {
        try {
            homePageVideos = new ArrayList<>();
            homePageResponseList = new ArrayList<>();
            homeCategoryModels = new ArrayList<>();
            homeCategoryInfoList = new ArrayList<>();
            categoryTypes = new ArrayList<>();

            //assign home new getUser from the user response given
            getUser = userResponse.getUserDetails();
            HomeBannerResponse.setUser(getUser);

            // The whole reply is serialised, not just the user details, so the cache parses back
            // into UserResponse in onViewCreated.
            Gson gson = new Gson();
            String homeUserResponse = gson.toJson(userResponse);
            AppController.storeStringPreferences("homeResponse", homeUserResponse);

            loadResponse(getUser, "Success");
        } catch (Exception exception) {
            if (getActivity() != null) {
                Logger.logError(exception);
                //launch Home page
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        }
    }

    /**
     * Clears all row lists, keeps the short stories for the adapter and redraws, then starts the
     * recommended request. Any exception is logged and MainActivity is relaunched.
     */
    @Override
    public void onSuccessShortStories(boolean success, UserResponse userResponse) {
        try {
            homePageVideos = new ArrayList<>();
            homePageResponseList = new ArrayList<>();
            homeCategoryModels = new ArrayList<>();
            homeCategoryInfoList = new ArrayList<>();
            categoryTypes = new ArrayList<>();

            // The short stories are stored before the redraw so that the adapter, new or existing,
            // receives them.
            shortStoriesData = userResponse.getUserDetails().getShortStoriesData();

            updateRecyclerAdapter();

            //network call to load recommended videos
            homePresenter.onLoadRecommended(getActivity());
        } catch (Exception exception) {
            if (getActivity() != null) {
                Logger.logError(exception);
                //launch Home page
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        }
    }

    /**
     * Builds one row per playlist with at least one video and redraws only when there is such a
     * row. Re-arming loading then allows the next page to be requested by scrolling.
     */
    @Override
    public void onSuccessPlaylist(boolean success, UserResponse userResponse) {
        boolean isNewData = false;

        homePageVideos = new ArrayList<>();
        homePageResponseList = new ArrayList<>();
        homeCategoryModels = new ArrayList<>();
        homeCategoryInfoList = new ArrayList<>();
        categoryTypes = new ArrayList<>();

        // Each entry comes from HomeVideoLookup and is cast to HomePageResponse. The row title
        // uses getName, where the other handlers use getCategoryName.
        for (int i = 0; i < userResponse.getUserDetails().getHomePageDataVideos().size(); i++) {
            if (((HomePageResponse) HomeVideoLookup.getHomeVideo(userResponse, i)).getData().size() > 0) {
                isNewData = true;
                HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(((HomePageResponse) HomeVideoLookup.getHomeVideo(userResponse, i)).getTotal(),
                        ((HomePageResponse) HomeVideoLookup.getHomeVideo(userResponse, i)).getCurrentPage() + 1,
                        ((HomePageResponse) HomeVideoLookup.getHomeVideo(userResponse, i)).getLastPage(),
                        ((HomePageResponse) HomeVideoLookup.getHomeVideo(userResponse, i)).getName(),
                        ((HomePageResponse) HomeVideoLookup.getHomeVideo(userResponse, i)).getCategoryType(),
                        ((HomePageResponse) HomeVideoLookup.getHomeVideo(userResponse, i)).getSlug());
                homeCategoryInfoList.add(homeCategoryInfo);
                homeCategoryModels.add(((HomePageResponse) HomeVideoLookup.getHomeVideo(userResponse, i)).getData());
            }
        }

        // A page whose playlists are all empty leaves loading false. For example, an empty page 3
        // means scrolling never requests page 4 until onSendToModel restarts paging.
        if (isNewData) {
            updateRecyclerAdapter();
            loading = true;
        }
    }

    /**
     * Rebuilds a single continue-watching row, redraws, then starts the landing request. An empty
     * or null list yields no row and sets isContinueWatching to false.
     */
    @Override
    public void onSuccessContinuousWatching(boolean success, ContinuousWatchingResponse continuousWatchingResponse) {
        continueResponseList = new ArrayList<>();
        continueResponseList = continuousWatchingResponse.getUserDetailsList();

        homePageVideos = new ArrayList<>();
        categoryTypes = new ArrayList<>();
        homePageResponseList = new ArrayList<>();
        homeCategoryModels = new ArrayList<>();
        homeCategoryInfoList = new ArrayList<>();

        if (continueResponseList != null && continueResponseList.size() > 0) {
            for (int i = 0; i < continueResponseList.size(); i++) {
                if (continuousWatchingResponse.getUserDetailsList().size() >= 1) {
                    // Each item's progress percentage is copied onto its video object before the
                    // video is added, so the row can show progress.
                    continuousWatchingResponse.getUserDetailsList().get(i).getContinuousWatchVideos().setProgressPercentage(continuousWatchingResponse.getUserDetailsList().get(i).getProgressPercentage());
                    homePageResponseList.add(continuousWatchingResponse.getUserDetailsList().get(i).getContinuousWatchVideos());
                }
            }

            homeCategoryModels.add(homePageResponseList);
            // This row has a fixed title and type, a total of 0, a next page and last page of 1,
            // and an empty slug.
            HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(0,
                    1,
                    1,
                    "Continue Watching",
                    "continue_watching",
                    "");
            homeCategoryInfoList.add(homeCategoryInfo);
            isContinueWatching = true;
        } else {
            isContinueWatching = false;
        }

        updateRecyclerAdapter();

        //network call to load landing results
        homePresenter.onGetLandingResult(getActivity());
    }

    /**
     * Computes the colon-separated hex digest of the app's signing certificates.
     *
     * @param type     key algorithm
     * @param activity activity instance
     */
    private void getKeyHash(String type, Activity activity) {
        // Algorithm names are those accepted by MessageDigest.getInstance, for example MD5 as
        // passed from onViewCreated. Each signing certificate gets its own string, and all
        // exceptions are caught here.
        Signature[] signatures;
        try {
            @SuppressLint("PackageManagerGetSignatures") PackageInfo info = activity.getPackageManager().getPackageInfo("com.gartavia.blacksheepvalue", PackageManager.GET_SIGNATURES);
            signatures = info.signatures;

            for (Signature signature : signatures) {
                // A new MessageDigest is created for each certificate, so the digests do not mix.
                MessageDigest messageDigest = MessageDigest.getInstance(type);
                messageDigest.update(signature.toByteArray());
                byte[] digest = messageDigest.digest();
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < digest.length; i++) {

                    if (i != 0) {
                        sb.append(":");

                    }
                    //conversion to hexadecimal
                    int b = digest[i] & 0xff;

                    // Each byte is masked to 0 to 255 and written as two lowercase hex digits: a
                    // byte of 10 gives a, padded to 0a, and a byte of -1 becomes 255, giving ff.
                    // The pairs are joined by colons.
                    String str = Integer.toHexString(b);

                    if (str.length() == 1) {
                        sb.append("0");
                    }

                    sb.append(str);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is turned into a string and not logged, so setup in onViewCreated goes
            // on.
            e.toString();

        } catch (NoSuchAlgorithmException e) {
            e.toString();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Hashes each signing certificate of the running package with SHA and encodes it in Base64.
     * Any exception, such as an unknown package name or algorithm, is caught and ignored.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {

                //Base64 encoded SHA digest of the signing certificate
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                // Flag 0 is Base64.DEFAULT, which wraps lines and ends the encoded text with a
                // newline.
                String hashKey = new String(Base64.encode(md.digest(), 0));

            }
        } catch (Exception e) {
            //do nothing
        }
    }

    @OnClick(R.id.cl_see_all_stories)
    public void stories() {

    }
}
