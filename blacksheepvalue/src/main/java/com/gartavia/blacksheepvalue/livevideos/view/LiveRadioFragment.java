/*
 * Shows a live radio stream entry followed by paged podcast categories, with promotional ads
 * inserted among them, and can also show live and upcoming video lists. When the fragment is shown
 * it requests promotional ads, and the ads result triggers the live radio request. A successful
 * radio result builds a one-item bannersList holding the stream, rebuilds the podcast adapter,
 * requests podcasts page 1, and starts background playback after a one-second delay. Each podcasts
 * page is appended to that adapter. The shared loading flag and livePage let the scroll listener
 * fetch exactly one further page at a time. Swipe-to-refresh and both retry buttons restart the
 * chain from the live radio request.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.home.presenter.HomeVideosAdapter;
import com.gartavia.blacksheepvalue.livevideos.presenter.LiveBannerAdapter;
import com.gartavia.blacksheepvalue.livevideos.presenter.LivePresenter;
import com.gartavia.blacksheepvalue.livevideos.presenter.LiveVideosAdapter;
import com.gartavia.blacksheepvalue.livevideos.presenter.PodcastMainAdapter;
import com.gartavia.blacksheepvalue.livevideos.presenter.UpcomingLiveVideosAdapter;
import com.gartavia.blacksheepvalue.model.CategoriesItem;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.LiveRadioResponse;
import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.PromotionalAdsItem;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;
import com.gartavia.exoplayer.PlayerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Implements the view callbacks of LivePresenter plus adapter and player listeners, several of
 * which are left empty here.
 */
public class LiveRadioFragment extends Fragment implements ILiveView, LiveVideosAdapter.OnPlayClicked,
        PlayerFragment.SeekPercentageUpddateListener, LiveVideosAdapter.LoadMoreListener, UpcomingLiveVideosAdapter.LoadMoreListener {
    @BindView(R.id.live_now)
    public RelativeLayout liveNowRelativeLayout;
    @BindView(R.id.upcoming_live_now)
    public RelativeLayout upcomingRelativeLayout;
    @BindView(R.id.premium_text)
    public TextView isPremium;
    @BindView(R.id.live_videos_recycler)
    public RecyclerView liveVideosRecycler;
    @BindView(R.id.upcoming_live_videos_recycler)
    public RecyclerView upcomingVideos;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.error_message)
    public View errorMessage;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.swipe_live)
    public SwipeRefreshLayout swipeLive;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.live)
    public TextView live;
    @BindView(R.id.title_description)
    public TextView description;
    @BindView(R.id.banner_thumb)
    public ImageView banner;
    @BindView(R.id.banner_recycler)
    public RecyclerView bannerRecycler;


    /**
     * Static, so the layout passed to newInstance is shared by every instance of this fragment
     * rather than kept per instance.
     */
    private static RelativeLayout toolbarLayout;

    @BindView(R.id.viewTitle)
    public View viewTitle;

    @BindView(R.id.tvPodcastsTitle)
    public TextView tvPodcastsTitle;

    /**
     * Vertical layout manager created in onViewCreated and used by bannerRecycler.
     */
    private RecyclerView.LayoutManager mainVideoLayout;
    private LivePresenter livePresenter;
    private LiveVideosAdapter liveVideosAdapter;
    private UpcomingLiveVideosAdapter upcomingLiveVideoAdapter;
    private ArrayList<HomePageData> liveVideosList;
    private ArrayList<HomePageData> upcomingVideosList;
    /**
     * Holds the single live radio entry built in onLiveRadioSuccess; it stays null until that
     * succeeds, which onHiddenChanged uses to tell whether data has loaded.
     */
    private ArrayList<HomePageData> bannersList;
    public String serverTime;
    /**
     * Next upcoming-videos page to request, stored as the server's current page plus one;
     * onLoadMore requests it only while it is at most lastPageUpcoming.
     */
    private int currentPageUpcoming;
    private int lastPageUpcoming;
    private LoadingProgressDialog loadingProgressDialog;
    private LiveBannerAdapter liveBannerAdapter;
    private int adapterPosition;
    /**
     * removePlayer and removePlayerTwice act only when this is non-null.
     */
    private Fragment playerFrag;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisiblePosition;
    /**
     * Stays null until onPromotionalAdsSuccess runs; while null, onPodcastsSuccess inserts no ads.
     */
    public List<PromotionalAdsItem> promotionalAdsList;

    private boolean isFullScreen;


    /**
     * True only after a podcasts page has been rendered; the scroll listener clears it before
     * requesting the next page, so one request is in flight at a time.
     */
    private boolean loading = false;


    /**
     * Set to null in onLiveRadioSuccess so that the next showPodcasts call builds a fresh adapter
     * instead of appending.
     */
    public PodcastMainAdapter podcastMainAdapter;


    /**
     * Podcasts page number, sent to the presenter as a string; reset to 1 on refresh and on each
     * live radio success.
     */
    public int livePage = 1;


    /**
     * Last podcasts response body serialized to JSON by Gson.
     */
    public String liveRadioJson;

    public LiveRadioFragment() {
        // Required empty public constructor
    }

    /**
     * The layout goes into the static field, and the fragment itself receives no arguments.
     */
    public static Fragment newInstance(RelativeLayout liveLayout) {
        toolbarLayout = liveLayout;
        LiveRadioFragment fragment = new LiveRadioFragment();
        return fragment;
    }

    /**
     * Fills the banner area from one item; the premium and live badges show only when their flag
     * equals exactly 1, and any other value hides them.
     */
    private void setPosterImage(HomePageData data) {
        Utils.glideLoadPosterImage(getActivity(), data.getPosterImage(), banner);
        title.setText(data.getTitle());
        description.setText(data.getDescription());
        if (data.getIsPremium() == 1) {
            isPremium.setVisibility(View.VISIBLE);
        } else {
            isPremium.setVisibility(View.GONE);
        }
        if (data.getIsLiveVideo() == 1) {
            live.setVisibility(View.VISIBLE);
        } else {
            live.setVisibility(View.GONE);
        }
    }

    /**
     * The first call creates and attaches the adapter. Later calls append the page's categories
     * and replace the title; the adapter keeps the videos list it was built with.
     */
    public void showPodcasts(ArrayList<HomePageData> videosList, List<CategoriesItem> categoriesList, String title) {
        if (podcastMainAdapter == null) {
            podcastMainAdapter = new PodcastMainAdapter(getActivity(), videosList, categoriesList, title,
                    new PodcastMainAdapter.LoadMoreListener() {
                        // Paging is not triggered here; the scroll listener in onViewCreated
                        // requests further pages.
                        @Override
                        public void onLoadMore(String loadType, int totalCount, int selectedPosition, int adapterPosition, HomeVideosAdapter adapter) {
                        }


                        // Saves the JSON under the "podcastsViewResponse" preference key.
                        @Override
                        public void launchIntent(String jsonValues) {
                            AppController.storeStringPreferences("podcastsViewResponse", jsonValues);
                        }
                    });
            liveVideosRecycler.setAdapter(podcastMainAdapter);
        } else {
            podcastMainAdapter.setData(categoriesList, title);
            podcastMainAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Replaces whatever is in the R.id.transaction container through the child fragment manager
     * and pushes a back-stack entry, which removePlayer later pops.
     */
    public void addFragment(Fragment videoPlayerFragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.transaction, videoPlayerFragment, getResources().getString(R.string.fragment))
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
    }


    @Override
    public void checkForStopPlayer() {
    }

    @Override
    public void updateSeekPercent(int percent) {
    }


    public boolean getIsFullScreen() {
        return isFullScreen;
    }


    @Override
    public void onApiFailure(String msg) {
        // Shows the generic error view; retryApi hides it again and repeats the live radio
        // request.
        loadingProgressDialog.dismiss();
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait at creation; onViewCreated relaxes this to sensor portrait,
        // and onPlayLive may allow full sensor rotation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clones the inflater with a dark or light theme wrapper, so attributes in the layout
        // resolve against the theme chosen by Utils rather than the activity's own theme.
        LayoutInflater layoutInflater = inflater.cloneInContext(Utils.isDarkThemeEnabled() ? new ContextThemeWrapper(getActivity(), R.style.AppThemeDark) : new ContextThemeWrapper(getActivity(), R.style.AppTheme));

        View rootView = layoutInflater.inflate(R.layout.fragment_live_radio, container, false);
        // Binding must happen here, before onViewCreated, because that method uses the @BindView
        // fields immediately.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDetailClick() {
        removePlayerTwice();
    }

    @Override
    public void onFailure(String msg) {
        // Clears the upcoming adapter's loading state so a later scroll can request the page
        // again.
        upcomingLiveVideoAdapter.setLoading(false);
        Logger.showShortMessage(getContext(), msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding removes any player. When shown again with data already loaded, it asks
        // MainActivity to remove its live fragment and resumes radio playback if nothing is
        // playing; without data it restarts the shimmer placeholder. In both shown cases it
        // refreshes the "podcast_page" promotional ads, which in turn restarts the load chain.
        if (hidden) {
            removePlayer();
        } else {
            if (bannersList != null && liveVideosList != null) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).removeLiveFragment();
                }
                if (MusicService.isIsPlaying() != true) {
                    // A no-argument Handler posts to the looper of the calling thread, here the
                    // main thread; after 1000 ms it plays the first banner entry, which is the
                    // radio stream.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MusicService.playSongs(getActivity(), "wake_up_01", Utils.getSongsMetaDataList(bannersList.get(0), true));
                        }
                    }, 1000);

                }
            } else {
                mShimmer.startShimmer();
            }
            livePresenter.onHomePromotionalAds(getActivity(), "podcast_page");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onInternetFailure(String msg) {
        loadingProgressDialog.dismiss();
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLiveBannerSuccess(boolean success, Response<UserResponse> response) {

    }

    @Override
    public void onLiveRadioFailure(String msg) {
        // Even without the radio entry, the podcasts for the current livePage are still requested
        // so that the list can fill.
        livePresenter.onPodcast(getContext(), livePage + "");


    }

    @Override
    public void onLiveRadioSuccess(boolean success, Response<LiveRadioStatus> response) {
        // Builds one synthetic item for the stream: slug "live_radio", a fixed title and
        // description, the HLS link, and the first banner's URL, or null when the banner data is
        // null or empty.
        LiveRadioResponse liveRadioResponse = response.body().getLiveRadioResponse();
        HomePageData data = new HomePageData();
        data.setSlug("live_radio");
        if (liveRadioResponse.getBanner().getData() != null && liveRadioResponse.getBanner().getData().size() > 0) {
            data.setBannerUrl(liveRadioResponse.getBanner().getData().get(0).getBannerUrl());
        } else {
            data.setBannerUrl(null);
        }
        data.setTitle("Live Radio");
        data.setDescription("by BS Value");
        data.setHlsPlaylistUrl(response.body().getLiveRadioResponse().getData().getLive_radio_link());


        bannersList = new ArrayList<>();
        bannersList.add(data);
        swipeLive.setRefreshing(false);
        upcomingVideosList = new ArrayList<>();

        if (bannersList.isEmpty()) {
            liveVideosRecycler.setVisibility(View.GONE);
            bannerRecycler.setVisibility(View.GONE);
            upcomingRelativeLayout.setVisibility(View.GONE);
            upcomingVideos.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.no_live_videos);
        } else {
            // Resetting the adapter, the page and the loading flag makes showPodcasts create a new
            // adapter that holds only the radio entry, so paging restarts from page 1 without
            // stale categories.
            podcastMainAdapter = null;
            livePage = 1;
            loading = false;
            showPodcasts(bannersList, new ArrayList<>(), "");
        }

        // Requests podcasts page 1; loading stays false until that page renders, so scrolling
        // cannot fire a second request in the meantime.
        livePresenter.onPodcast(getContext(), livePage + "");


        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeLiveFragment();
        }
        // Playback starts only if MusicService does not report that it is already playing, which
        // avoids restarting the stream on every refresh.
        if (MusicService.isIsPlaying() != true) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicService.playSongs(getActivity(), "wake_up_01", Utils.getSongsMetaDataList(bannersList.get(0), true));
                }
            }, 1000);
        }
    }

    @Override
    public void onLoadMore() {
        // Example: after a response with current page 2 and last page 3, the stored page is 3, and
        // 3 <= 3 sends a request; after page 3 it becomes 4, and no further request is made.
        if (currentPageUpcoming <= lastPageUpcoming) {
            livePresenter.onLiveLoadMore(getActivity(), currentPageUpcoming);
        }
    }

    @OnClick(R.id.playBtn)
    public void onPlayClick() {
    }


    @Override
    public void onPlayLive(int position, HomePageData data) {
        // Stores the video id preference and its position, and shows the poster. It allows full
        // sensor rotation only when the system auto-rotate setting reads 1, with 0 as the default
        // when the setting is missing, and then removes any existing player.
        AppController.storeStringPreferences("video_id", String.valueOf(data.getId()));
        adapterPosition = position;
        ArrayList<HomePageData> list = new ArrayList<>();
        setPosterImage(data);
        if (Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        removePlayer();
    }

    @Override
    public void onPodcastsFailure(String msg) {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
    }

    @Override
    public void onPodcastsSuccess(boolean success, Response<LiveRadioStatus> response) {
        // Hides the shimmer and the "live now" header and reveals the podcast list.
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        liveNowRelativeLayout.setVisibility(View.GONE);
        liveVideosRecycler.setVisibility(View.VISIBLE);
        // Serializing the body to JSON and parsing it back yields new objects, so inserting ads
        // into newAdsList leaves response.body() unchanged; the JSON is also kept in
        // liveRadioJson.
        liveRadioJson = new Gson().toJson(response.body());
        LiveRadioStatus liveRadioStatus = new Gson().fromJson(liveRadioJson, LiveRadioStatus.class);
        List<CategoriesItem> newAdsList = liveRadioStatus.getLiveRadioResponse().getCategoriesItem().getData();

        // Insert a promotional ad right after each category whose slug it targets
        if (promotionalAdsList != null) {
            // The size is read again on each pass, so an inserted ad is visited next, and its
            // "promotional-ads" slug matches only an ad that targets that slug. Example: with
            // categories [A, B] and ads X and Y both targeting A, X goes in at index 1 and then Y
            // at index 1, which gives [A, Y, X, B].
            for (int i = 0; i < newAdsList.size(); i++) {
                for (int j = 0; j < promotionalAdsList.size(); j++) {
                    if (promotionalAdsList.get(j).getSlug().equals(newAdsList.get(i).getSlug())) {
                        CategoriesItem categoriesItem = new CategoriesItem();
                        categoriesItem.setPromotionalAdsItem(promotionalAdsList.get(j));
                        categoriesItem.setSlug("promotional-ads");
                        newAdsList.add(i + 1, categoriesItem);
                    }
                }
            }
        }
        showPodcasts(bannersList, newAdsList, liveRadioStatus.getLiveRadioResponse().getTitle());
        // Re-arms the scroll listener for the next page.
        loading = true;


    }

    @Override
    public void onPromotionalAdsSuccess(boolean success, UserResponse promotionalAdsResponse) {
        // A null response gives an empty ad list, so no ads are inserted later, but the list is no
        // longer null.
        if (promotionalAdsResponse != null) {
            promotionalAdsList = promotionalAdsResponse.getUserDetails().getPromotionalAdsItem();
        } else {
            promotionalAdsList = new ArrayList<>();
        }

        livePresenter.onLiveRadio(getContext());

        // A non-null liveVideosList, together with bannersList, is what onHiddenChanged treats as
        // loaded data.
        liveVideosList = new ArrayList<>();
        upcomingVideosList = new ArrayList<>();

    }

    @Override
    public void onSuccess(boolean success, Response<UserResponse> response) {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        swipeLive.setRefreshing(false);
        // Handles the live and upcoming videos result; the first live video, if there is one,
        // fills the poster area.
        User usersData = response.body().getUserDetails();
        serverTime = usersData.getServerTime();
        liveVideosList = new ArrayList<>();
        upcomingVideosList = new ArrayList<>();
        liveVideosList.addAll(usersData.getCurrentLiveVideos());
        upcomingVideosList.addAll(usersData.getUpcomingLiveVideos().getData());
        if (!liveVideosList.isEmpty()) {
            setPosterImage(liveVideosList.get(0));
        }
        // The empty view appears only when both live and upcoming lists are empty; otherwise each
        // section is shown or hidden independently.
        if (liveVideosList.isEmpty() && upcomingVideosList.isEmpty()) {
            liveVideosRecycler.setVisibility(View.GONE);
            bannerRecycler.setVisibility(View.GONE);
            upcomingRelativeLayout.setVisibility(View.GONE);
            upcomingVideos.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.no_live_videos);
        } else {
            if (!liveVideosList.isEmpty()) {
                liveNowRelativeLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                liveVideosAdapter = new LiveVideosAdapter(getActivity(), liveVideosList, true, serverTime, this, this);
                // This reads bannersList, which is set in onLiveRadioSuccess.
                if (!bannersList.isEmpty()) {
                    bannerRecycler.setVisibility(View.VISIBLE);
                    liveBannerAdapter = new LiveBannerAdapter(getActivity(), bannersList, true, this, this);
                    bannerRecycler.setAdapter(liveBannerAdapter);
                    bannerRecycler.setNestedScrollingEnabled(false);
                } else {
                    bannerRecycler.setVisibility(View.GONE);
                }
                liveVideosRecycler.setAdapter(liveVideosAdapter);
                liveVideosRecycler.setNestedScrollingEnabled(false);
            } else {
                liveNowRelativeLayout.setVisibility(View.GONE);
                liveVideosRecycler.setVisibility(View.GONE);
            }

            if (!upcomingVideosList.isEmpty()) {
                upcomingRelativeLayout.setVisibility(View.VISIBLE);
                upcomingLiveVideoAdapter = new UpcomingLiveVideosAdapter(getActivity(), upcomingVideosList, false, serverTime, this);
                LinearLayoutManager upcomingLayout = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                upcomingVideos.setLayoutManager(upcomingLayout);
                upcomingVideos.setFocusable(false);
                upcomingVideos.setHasFixedSize(true);
                upcomingVideos.setAdapter(upcomingLiveVideoAdapter);
                // Example: a response with current page 1, last page 4 and a total of 40 sets the
                // adapter total to 40, the next page to 2 and the last page to 4.
                upcomingLiveVideoAdapter.getTotalCount(usersData.getUpcomingLiveVideos().getTotal());
                currentPageUpcoming = usersData.getUpcomingLiveVideos().getCurrentPage() + 1;
                lastPageUpcoming = usersData.getUpcomingLiveVideos().getLastPage();
                upcomingVideos.setNestedScrollingEnabled(false);
            } else {
                upcomingRelativeLayout.setVisibility(View.GONE);
                upcomingVideos.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccessLoadMore(boolean success, Response<UserResponse> response) throws IOException {
        // The page counters are updated from the response even when success is false, and items
        // are appended only on success.
        HomePageResponse upcomingVideos = response.body().getUserDetails().getUpcomingLiveVideos();
        currentPageUpcoming = upcomingVideos.getCurrentPage() + 1;
        lastPageUpcoming = upcomingVideos.getLastPage();
        if (success) {
            upcomingVideosList.addAll(upcomingVideos.getData());
            if (!upcomingVideosList.isEmpty()) {
                upcomingLiveVideoAdapter.setLoading(false);
                upcomingLiveVideoAdapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    public void onUpcomingLiveSuccess(boolean success, Response<UserResponse> response) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Narrows the onCreate portrait lock to sensor portrait, so the screen can flip between
        // upright and upside-down portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        livePresenter = new LivePresenter(this);
        loadingProgressDialog = new LoadingProgressDialog(getActivity(), R.style.DialogThemeProgress, true);
        // Refresh removes the player, shows the shimmer, hides the list, and resets paging before
        // requesting the radio again, whose success reloads podcasts from page 1.
        swipeLive.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                removePlayer();
                mShimmer.setVisibility(View.VISIBLE);
                mShimmer.startShimmer();
                liveVideosRecycler.setVisibility(View.GONE);
                livePage = 1;
                loading = false;

                livePresenter.onLiveRadio(getContext());
            }
        });
        FrameLayout transactionLayout = (FrameLayout) view.findViewById(R.id.transaction);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int defaultColor = MaterialColors.getColor(getActivity(), R.attr.home_background_color2, Color.BLACK);
        Utils.setSpanCount(getActivity());

        // Declared final so that the scroll listener below can read its counts.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        liveVideosRecycler.setLayoutManager(layoutManager);
        liveVideosRecycler.setFocusable(false);
        liveVideosRecycler.setHasFixedSize(true);
        mainVideoLayout = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mainVideoLayout;
        bannerRecycler.setLayoutManager(linearLayoutManager);
        // Clears any player left in the child fragment manager when the view is created.
        removePlayer();
        liveVideosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Load the next podcasts page when nearing the end of the list
                if ((loading)) {
                    // Loads the next page when the list is within two items of its end. Example:
                    // with 5 visible, the first at 14 and a total of 20, 5 + 14 = 19 >= 18, so
                    // livePage rises and that page is requested.
                    if ((visibleItemCount + firstVisiblePosition) >= totalItemCount - 2) {
                        // Cleared before the request so repeated scroll events do not send
                        // duplicates; onPodcastsSuccess sets it back to true.
                        loading = false;
                        livePage++;
                        livePresenter.onPodcast(getContext(), livePage + "");
                    }
                }

            }
        });

    }


    /**
     * Removes the player fragment and pops the back-stack entry that addFragment pushed.
     */
    public void removePlayer() {
        if (playerFrag != null) {
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction().remove(playerFrag).commit();
            fm.popBackStack();
        }
    }


    /**
     * Performs the same steps as removePlayer.
     */
    public void removePlayerTwice() {
        if (playerFrag != null) {
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction().remove(playerFrag).commit();
            fm.popBackStack();
        }
    }

    @OnClick(R.id.retry)
    public void retryApi() {
        errorMessage.setVisibility(View.GONE);
        livePresenter.onLiveRadio(getContext());
    }

    /**
     * Hides the no-internet view and repeats the live radio request that restarts the load chain.
     */
    @OnClick(R.id.retry_internet)
    public void retryInternet() {
        noInternet.setVisibility(View.GONE);
        livePresenter.onLiveRadio(getContext());
    }


    public void setVideoPlayed(boolean videoPlayed) {

    }
}
