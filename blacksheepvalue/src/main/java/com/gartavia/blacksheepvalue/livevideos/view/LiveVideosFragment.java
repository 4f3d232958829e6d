/*
 * Screen listing live and upcoming live videos, with a banner list and a poster header for the
 * selected live item. Loading runs as a chain of presenter requests: onViewCreated asks for the
 * banner, onLiveBannerSuccess then calls onLiveResult, onSuccess fills the live grid and calls
 * onGetUpcomingLive, and onUpcomingLiveSuccess builds the horizontal upcoming list and its page
 * counters for onLoadMore. refreshLive and both retry handlers restart that chain at the banner
 * request. adapterPosition links the adapter's selection to the header's play click, and the
 * player fragment in playerFrag, when set, is removed on selection, on hide and on reload.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.color.MaterialColors;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.livevideos.presenter.LiveBannerAdapter;
import com.gartavia.blacksheepvalue.livevideos.presenter.LivePresenter;
import com.gartavia.blacksheepvalue.livevideos.presenter.LiveVideosAdapter;
import com.gartavia.blacksheepvalue.livevideos.presenter.UpcomingLiveVideosAdapter;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;
import com.gartavia.exoplayer.PlayerFragment;

import app.playback.events.ViewEventHandler;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

import app.ui.callbacks.CallbackDispatcher;

/**
 * class: {@link  LiveVideosFragment } extends fragment and implements
 * the multiple interfaces like {@link ILiveView},{@link LiveVideosAdapter.LoadMoreListener},{@link LiveVideosAdapter.OnPlayClicked},{@link PlayerFragment.SeekPercentageUpddateListener}
 ** used for display list of the live videos and upcoming live videos
 */
public class LiveVideosFragment extends Fragment implements ILiveView , LiveVideosAdapter.LoadMoreListener, LiveVideosAdapter.OnPlayClicked, UpcomingLiveVideosAdapter.LoadMoreListener, PlayerFragment.SeekPercentageUpddateListener{

    /**
     * Created in onViewCreated; every callback and click handler below calls it, so none may run
     * before the view exists.
     */
    private LivePresenter livePresenter;

    @BindView(R.id.live_videos_recycler)
    public RecyclerView liveVideosRecycler;

    @BindView(R.id.banner_recycler)
    public RecyclerView bannerRecycler;

    @BindView(R.id.upcoming_live_videos_recycler)
    public RecyclerView upcomingVideos;

    @BindView(R.id.upcoming_live_now)
    public RelativeLayout upcomingRelativeLayout;


    @BindView(R.id.parent_layout_live)
    public NestedScrollView parentLayout;

    @BindView(R.id.live_now)
    public RelativeLayout liveNowRelativeLayout;

    @BindView(R.id.empty_layout)
    public View emptyView;

    @BindView(R.id.empty_message)
    public TextView emptyMessage;

    @BindView(R.id.no_internet_view)
    public View noInternet;

    @BindView(R.id.error_message)
    public View errorMessage;

    @BindView(R.id.swipe_live)
    public SwipeRefreshLayout swipeLive;

    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;

    @BindView(R.id.banner_thumb)
    public ImageView banner;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.title_description)
    public TextView description;
    @BindView(R.id.live)
    public TextView live;

    @BindView(R.id.premium_text)
    public TextView isPremium;


    private LiveVideosAdapter liveVideosAdapter;
    /**
     * upcomingVideosList is created in onViewCreated because onSuccess reads it before the first
     * upcoming response arrives; each success callback replaces its list with a fresh one.
     */
    private ArrayList<HomePageData> liveVideosList,upcomingVideosList, bannersList;
    private UpcomingLiveVideosAdapter upcomingLiveVideoAdapter;
    private LiveBannerAdapter liveBannerAdapter;

    /**
     * removePlayer and removePlayerTwice act only when this is non-null.
     */
    private Fragment playerFrag = null;
    private boolean isFullScreen;
    public String serverTime;
    /**
     * Index into liveVideosList used by the header's play click; it starts at 0, the same item
     * whose poster onSuccess shows first.
     */
    private int adapterPosition;
    private RecyclerView.LayoutManager mainVideoLayout;
    private LoadingProgressDialog loadingProgressDialog;

    /**
     * Static, so it is shared by every instance and the latest newInstance call decides its value.
     */
    private static RelativeLayout toolbarLayout;

    /**
     * currentPageUpcoming is the next page to request (server page plus one) and lastPageUpcoming
     * the server's last page; with current 1 and last 3 the next request is page 2.
     */
    private int lastPageUpcoming,currentPageUpcoming;



    public boolean getIsFullScreen() {
        return isFullScreen;
    }


    /**
     * Stores the toolbar in the static field before the fragment exists, so it is set even before
     * onCreate.
     */
    public static Fragment newInstance(RelativeLayout toolbar) {

        toolbarLayout = toolbar;
        Fragment fragment = new LiveVideosFragment();
        return fragment;
    }

    /**
     * Set the poster image of the live video
     * @param homePageData object
     */
    private void setPosterImage(HomePageData homePageData) {
        // Fills the header from one item; the flags below show their label only for the exact
        // value 1, so 0 or 2 both hide it.
        Utils.glideLoadPosterImage(getActivity(), homePageData.getPosterImage(), banner);
        title.setText(homePageData.getTitle());
        description.setText(homePageData.getDescription());

        if (homePageData.getIsPremium() == 1) {
            isPremium.setVisibility(View.VISIBLE);
        } else {
            isPremium.setVisibility(View.GONE);
        }

        if (homePageData.getIsLiveVideo() == 1) {
            live.setVisibility(View.VISIBLE);
        } else {
            live.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait at creation; onViewCreated relaxes this to sensor portrait, and
        // onPlayLive may allow full sensor rotation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Empty: the flag passed in is not used.
     */
    public void setVideoPlayed(boolean b) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with a themed context, so the layout resolves attributes from the
        // dark or light app theme without changing the activity's theme.
        boolean darkMode = Utils.isDarkThemeEnabled();
        inflater = inflater.cloneInContext(darkMode ?
                new ContextThemeWrapper(getActivity(), R.style.AppThemeDark) :
                new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View v = inflater.inflate(R.layout.fragment_live, container, false);
        // Fills every @BindView field from the inflated root and wires the @OnClick methods; the
        // view fields stay null until this runs.
        ButterKnife.bind(this,v);
        return v;
    }


    /**
     * Selects a live video and shows its poster
     * @param itemPosition:adapter position of the live video
     * @param homePageData  :model class object
     */
    @Override
    public void onPlayLive(int itemPosition, HomePageData homePageData) {

        /**
         * id of the selected live video
         */
        AppController.storeStringPreferences("video_id", String.valueOf(homePageData.getId()));

        // Remembered so a later header click in onPlayClick acts on the same item.
        adapterPosition = itemPosition;
        new ArrayList<>();
        setPosterImage(homePageData);
        // Reads the system auto-rotate setting, with 0 if it is missing; only when it is on does
        // the screen follow the sensor into landscape.
        if (android.provider.Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // Any attached player is dropped once the header shows the new selection.
        removePlayer();

    }

    /**
     * Removes the player when the fragment is hidden
     * @param hidden:boolean to check hidden or not
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The player is removed before the framework hide handling runs; becoming visible again
        // changes nothing here.
        if (hidden) {
            removePlayer();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * function to remove the player
     */
    public void removePlayer() {
        // Removes the child fragment, then pops the back stack entry that addFragment pushed;
        // popBackStack is asynchronous and runs after the pending commit.
        if (playerFrag != null) {
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction().remove(playerFrag).commit();
            fm.popBackStack();
        }
    }

    /**
     * Empty implementation of the ILiveView callback.
     */
    @Override
    public void checkForStopPlayer() {

    }

    /**
     * Same steps as removePlayer; reached from onDetailClick.
     */
    public void removePlayerTwice() {
        if (playerFrag != null) {
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction().remove(playerFrag).commit();
            fm.popBackStack();
        }
    }


    /**
     * Replaces whatever is in the transaction container with the given fragment, tagged with the
     * fragment string, with a fade; adding it to the back stack is what lets removePlayer's
     * popBackStack undo it.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        fm.beginTransaction()
                .replace(R.id.transaction, fragment, getResources().getString(R.string.fragment))
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Allows both portrait directions from the sensor, replacing the fixed portrait set in
        // onCreate.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // The presenter must exist before the banner request further down.
        livePresenter = new LivePresenter(this);
        loadingProgressDialog = new LoadingProgressDialog(getActivity(), R.style.DialogThemeProgress, true);
        // Theme colour for the scrolled status bar, falling back to black when the attribute
        // cannot be resolved; it is handed to the scroll listener at the end of this method.
        int colorBase = MaterialColors.getColor(getActivity(), R.attr.home_background_color2, Color.BLACK);
        // Refresh listener built around this fragment.
        swipeLive.setOnRefreshListener(new CallbackDispatcher(this));
        // Shimmer runs until onLiveBannerSuccess stops and hides it.
        mShimmer.startShimmer();
        // Starts the loading chain; both lists below are created right after the request is made.
        livePresenter.onGetLiveBanner(getContext());
        liveVideosList = new ArrayList<>();
        upcomingVideosList = new ArrayList<>();

        FrameLayout playerLayout = (FrameLayout) view.findViewById(R.id.transaction);

        DisplayMetrics metricsB = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metricsB);
        // The same span count drives the grid and the spacing decoration, so the gaps match the
        // columns.
        int defaultSpanCounts = Utils.setSpanCount(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), defaultSpanCounts);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        liveVideosRecycler.addItemDecoration(new GridSpaceItemDecoration(defaultSpanCounts,
                spacingInPixels, true, 0));
        liveVideosRecycler.setLayoutManager(gridLayoutManager);
        // Not focusable, so the grid does not take focus inside the nested scroll view.
        liveVideosRecycler.setFocusable(false);
        liveVideosRecycler.setHasFixedSize(true);
        mainVideoLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Banners stack vertically; the manager is also kept in mainVideoLayout.
        bannerRecycler.setLayoutManager((RecyclerView.LayoutManager) (LinearLayoutManager) mainVideoLayout);
        // Clears any player left from an earlier view of this fragment.
        removePlayer();
        parentLayout.setOnScrollChangeListener(new ViewEventHandler(this,colorBase));

    }

    /**
     * Static bridge that lets an outside handler reach the private status bar method.
     */
    public static void scrollChanged(LiveVideosFragment liveVideosFragment, int colorBase, NestedScrollView parentLayout, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        liveVideosFragment.changeStatusBarColor(colorBase, parentLayout, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Static bridge to the private reload.
     */
    public static void refreshLive(LiveVideosFragment liveVideosFragment) {
        liveVideosFragment.reloadLiveBanner();
    }

    /**
     * Reload the banner
     */
    private void reloadLiveBanner() {
        // Drops the player, then restarts the chain at the same banner request onViewCreated
        // makes.
        removePlayer();
        livePresenter.onGetLiveBanner(getContext());
    }


    /**
     * used to change the color of the status bar on scroll view.
     */
    private void changeStatusBarColor(int colorBase, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Any downward scroll gives the themed colour; only the very top, scrollY 0, gives
        // transparent. The other scroll arguments are not used.
        if (scrollY > 0) {
            getActivity().getWindow().setStatusBarColor(colorBase);
        } else
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
    }



    /**
     * callback of the {@link ILiveView} interface.
     * used to handle the response of the current live videos get api.
     */
    @Override
    public void onSuccess(boolean dataResponse, Response<UserResponse> responseUserResponse) {
        // Expects a response with a body and user details; Retrofit's body() is null for a non-2xx
        // response.
        UserResponse userResponse = responseUserResponse.body();
        User usersList = userResponse.getUserDetails();
        // Kept for both adapters; the upcoming adapter, built later in onUpcomingLiveSuccess,
        // reads the value stored here.
        serverTime = usersList.getServerTime();
        liveVideosList = new ArrayList<>();
        liveVideosList.addAll(usersList.getCurrentLiveVideos());
        if (!liveVideosList.isEmpty()) {
            // The header shows the first live item, the one adapterPosition points to before any
            // selection.
            setPosterImage(liveVideosList.get(0));
        }

        // upcomingVideosList still holds the previous upcoming result, which is empty on first
        // load, because the fresh one is requested only at the end of this method.
        if (liveVideosList.isEmpty() && upcomingVideosList.isEmpty()) {
            liveVideosRecycler.setVisibility(View.GONE);
            bannerRecycler.setVisibility(View.GONE);
            upcomingRelativeLayout.setVisibility(View.GONE);
            upcomingVideos.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.no_live_videos);
            parentLayout.setVisibility(View.GONE);
        } else if (!liveVideosList.isEmpty()) {
            parentLayout.setVisibility(View.VISIBLE);
            liveNowRelativeLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            liveVideosAdapter = new LiveVideosAdapter(getActivity(), liveVideosList, true, serverTime, this, this);
            liveVideosRecycler.setAdapter(liveVideosAdapter);
            liveVideosRecycler.setNestedScrollingEnabled(false);
        } else {
            liveNowRelativeLayout.setVisibility(View.GONE);
            liveVideosRecycler.setVisibility(View.GONE);

        }
        // Next step of the chain, made whatever the live result was.
        livePresenter.onGetUpcomingLive(getContext());

    }

    /**
     * callback of the {@link ILiveView} interface.
     * used to handle the response of the live banner get api.
     */

    @Override
    public void onLiveBannerSuccess(boolean dataResponse, Response<UserResponse> responseUserResponse) {
        // The shimmer and the pull-to-refresh spinner end as soon as any banner response arrives,
        // before the data is checked.
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        swipeLive.setRefreshing(false);
        UserResponse userResponse = responseUserResponse.body();
        User usersList = userResponse.getUserDetails();

        bannersList = new ArrayList<>();
        // A null banner block counts as no banners, so the banner list is hidden.
        if (usersList.getBanner() != null) {
            bannersList.addAll(usersList.getBanner().getData());
        } else {
            bannersList = new ArrayList<>();
        }
        if (!bannersList.isEmpty()) {
            bannerRecycler.setVisibility(View.VISIBLE);
            // The fragment is passed as both listeners, as for the live adapter.
            liveBannerAdapter = new LiveBannerAdapter(getActivity(), bannersList, true, this, this);
            bannerRecycler.setAdapter(liveBannerAdapter);
            bannerRecycler.setNestedScrollingEnabled(false);
        } else {
            bannerRecycler.setVisibility(View.GONE);
        }
        // Next step of the chain, made whether or not there were banners.
        livePresenter.onLiveResult(getContext());
    }

    /**
     * callback of the {@link ILiveView} interface.
     * used to handle the response of the next page of upcoming live videos.
     */
    @Override
    public void onSuccessLoadMore(boolean dataResponse, Response<UserResponse> responseUserResponse) throws IOException {
        UserResponse userResponse = responseUserResponse.body();
        User usersList = userResponse.getUserDetails();
        HomePageResponse result = usersList.getUpcomingLiveVideos();
        // Counters are updated before the dataResponse check, so paging advances even when the
        // items are not added.
        currentPageUpcoming = result.getCurrentPage() + 1;
        lastPageUpcoming = result.getLastPage();
        if (dataResponse) {
            // New items are appended to the list the upcoming adapter was built with, so
            // notifyDataSetChanged shows them in place.
            upcomingVideosList.addAll(result.getData());
            if (!upcomingVideosList.isEmpty()) {
                // Clearing the loading flag lets the adapter ask for the next page again.
                upcomingLiveVideoAdapter.setLoading(false);
                upcomingLiveVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * callback of the {@link ILiveView} interface.
     * used to handle upcoming live videos get api.
     */
    @Override
    public void onUpcomingLiveSuccess(boolean dataResponse, Response<UserResponse> responseUserResponse) {
        UserResponse userResponse = responseUserResponse.body();
        User usersList = userResponse.getUserDetails();
        // A new list replaces the old one, so later load-more pages append to this result.
        upcomingVideosList = new ArrayList<>();

        if (usersList.getUpcomingLiveVideos() != null) {
            upcomingVideosList.addAll(usersList.getUpcomingLiveVideos().getData());
        } else {
            upcomingVideosList = new ArrayList<>();
        }
        if (!upcomingVideosList.isEmpty()) {
            upcomingRelativeLayout.setVisibility(View.VISIBLE);
            // The fragment is the adapter's load-more listener, which is how onLoadMore gets
            // called.
            upcomingLiveVideoAdapter = new UpcomingLiveVideosAdapter(getActivity(), upcomingVideosList, false, serverTime, this);
            LinearLayoutManager linearLayoutManagerUpcomingSeries = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            upcomingVideos.setLayoutManager(linearLayoutManagerUpcomingSeries);
            upcomingVideos.setFocusable(false);
            upcomingVideos.setHasFixedSize(true);
            upcomingVideos.setAdapter(upcomingLiveVideoAdapter);
            upcomingLiveVideoAdapter.getTotalCount(usersList.getUpcomingLiveVideos().getTotal());
            // Paging restarts from the first page's values; for page 1 of 4 the next request is
            // page 2.
            currentPageUpcoming = usersList.getUpcomingLiveVideos().getCurrentPage() + 1;
            lastPageUpcoming = usersList.getUpcomingLiveVideos().getLastPage();
            upcomingVideos.setNestedScrollingEnabled(false);

        } else {
            // Nothing upcoming: the whole section is hidden and the counters keep their earlier
            // values.
            upcomingRelativeLayout.setVisibility(View.GONE);
            upcomingVideos.setVisibility(View.GONE);
        }
    }

    /**
     * The radio, podcast and promotional ad callbacks of ILiveView are left empty here.
     */
    @Override
    public void onLiveRadioSuccess(boolean dataResponse, Response<LiveRadioStatus> response) {

    }

    @Override
    public void onLiveRadioFailure(String message) {

    }

    @Override
    public void onPodcastsSuccess(boolean dataResponse, Response<LiveRadioStatus> response) {

    }

    @Override
    public void onPodcastsFailure(String message) {


    }

    @Override
    public void onPromotionalAdsSuccess(boolean dataResponse, UserResponse responseUserResponse) {

    }


    /**
     * {@link LiveVideosAdapter.LoadMoreListener} Interface Implemented Methods
     */
    @Override
    public void onLoadMore() {
        // Requests continue up to and including the last page; once the last page loads, current
        // becomes last plus one and requests stop.
        if (currentPageUpcoming <= lastPageUpcoming) {
            livePresenter.onLiveLoadMore(getActivity(), currentPageUpcoming);
        }
    }


    @Override
    public void onDetailClick() {
        // Opening a detail screen removes the player first.
        removePlayerTwice();
    }

    /**
     * when an api error occurs this callback will be called
     */
    @Override
    public void onApiFailure(String message) {
        // Shows the error view; retryApi hides it again.
        loadingProgressDialog.dismiss();
        errorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * stops the loading of upcoming videos and shows the message
     */
    @Override
    public void onFailure(String message) {
        // Uses the upcoming adapter, which exists only after onUpcomingLiveSuccess has found
        // upcoming items.
        upcomingLiveVideoAdapter.setLoading(false);
        Logger.showShortMessage(getContext(), message);
    }

    /**
     * when there is no internet connection this callback will be called.
     */
    @Override
    public void onInternetFailure(String message) {
        // Shows the offline view; retryInternet hides it again.
        loadingProgressDialog.dismiss();
        noInternet.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.retry_button)
    public void retryInternet() {
        // Both retry handlers restart the whole chain from the banner request, not only the failed
        // call.
        noInternet.setVisibility(View.GONE);
        livePresenter.onGetLiveBanner(getContext());
    }

    @OnClick(R.id.button_retry)
    public void retryApi() {
        errorMessage.setVisibility(View.GONE);
        livePresenter.onGetLiveBanner(getContext());
    }

    /**
     * on the play button image click this callback is called.
     */
    @OnClick(R.id.video_top_layout)
    public void onPlayClick() {
        // A premium item with no subscription flag stored, which defaults to 0, opens the detail
        // screen instead; with is_subscribed 1 it plays.
        if (liveVideosList.get(adapterPosition).getIsPremium() == 1 && AppController.getIntegerPreferences("is_subscribed", 0) == 0) {
            liveVideosAdapter.goToDetail(adapterPosition);
        } else {
            // Repeats the selection for the current item, which removes any player and may allow
            // sensor rotation.
            onPlayLive(adapterPosition, liveVideosList.get(adapterPosition));
        }
    }

    /**
     * {@link PlayerFragment.SeekPercentageUpddateListener} Interface Implemented Method
     * @param transPercent
     */
    @Override
    public void updateSeekPercent(int transPercent) {

    }


}
