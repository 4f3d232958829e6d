/*
 * Builds the home screen as one vertical list of rows (banner, promotional ads, short stories,
 * continue watching, video sections and paged playlists) from a chain of presenter requests. Each
 * success callback stores its part of the response, appends rows to the shared homeMainList,
 * redraws the list through refreshRecycler and issues the next request. The chain starts with the
 * promotional-ads request, whose callback then asks for the banner result. The later requests
 * follow in order: short stories, continuous watching, recommended, home new, then playlist pages
 * loaded as the user scrolls. Shimmer placeholders, an API error view and a no-internet view cover
 * the list until data or a failure arrives.
 */
package com.gartavia.blacksheepvalue.home.view;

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
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.gartavia.blacksheepvalue.model.HomeMainList;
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
import java.util.List;

import retrofit2.Response;

import app.home.HomeVideoLookup;

/*
*  Class for Loading the screen for Home
* */

public class HomeNewFragment extends Fragment implements IHomeView, FavouriteVideo, IMoreVideoView, HomeVideosAdapter.LoadMoreListener {

    /**
     * Item counts from the main layout manager, refreshed on each downward scroll and compared to
     * decide when to fetch the next playlist page.
     */
    public int totalItemCount;
    /**
     * Playlist page last requested; set back to 1 whenever the playlist is restarted from the
     * first page and incremented by the scroll listener.
     */
    public int currentPage = 1;
    /**
     * Gate for scroll paging: set true by onSuccessPlaylist only when a page produced rows, and
     * cleared just before the next page is requested so one scroll burst sends a single request.
     */
    private boolean loading = false;
    private IHomePresenter homePresenter;
    private MoreVideoPresenter myFavouritesPresenter;
    private FragmentActivity activity;
    private LinearLayoutManager mainVideoLayout;
    private int statusCode;
    /**
     * Raw lists of each section's videos, kept in step with homeCategoryInfoList and handed to the
     * adapter. Most callbacks replace these lists with new ones before filling them.
     */
    private List<List> homeCategoryModels = new ArrayList<>();
    private List<HomeCategoryInfo> homeCategoryInfoList = new ArrayList<>();
    /**
     * Ordered rows shown by the recycler. Unlike the other lists it grows across the whole
     * callback chain and is replaced only in loadResponse, so the order of appends is the order on
     * screen.
     */
    private List<HomeMainList> homeMainList = new ArrayList<>();
    private String status;
    private User getUser;
    private ShortStoriesData shortStoriesData;
    private MainRecyclerAdapter recyclerViewAdapter;
    /**
     * Row position and row adapter remembered by onLoadMore so onPresenterSuccess can deliver the
     * fetched page to the row that asked for it.
     */
    private int adapterPosition;
    private HomeVideosAdapter adapter;
    /**
     * Becomes true on the first pause, so onResume restarts the banner auto swipe only when
     * returning to the screen, not on the first display.
     */
    private boolean onResume = false;
    private boolean resumeCalled = false;
    private boolean isRefreshed = false;
    /**
     * Tells the adapter whether a continue-watching row exists; set by
     * onSuccessContinuousWatching.
     */
    private boolean isContinueWatching = false;
    private List<User> continueResponseList = new ArrayList<>();
    private List<HomePageData> homePageResponseList = new ArrayList<>();
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;
    @BindView(R.id.cl_categories_icon)
    public ConstraintLayout categoriesIcon;
    @BindView(R.id.ll_continue)
    public LinearLayout mContinueShimmer;
    @BindView(R.id.ll_normal)
    public LinearLayout mNormalShimmer;
    @BindView(R.id.shimmered)
    public ShimmerFrameLayout mShimmered;
    @BindView(R.id.swipe_home)
    public SwipeRefreshLayout swipeHome;
    @BindView(R.id.cl_logo_header)
    public ConstraintLayout header;
    @BindView(R.id.main_recycler)
    public RecyclerView mainHomeRecycler;
    @BindView(R.id.shimmerViewpager)
    public View shimmerViewpager;
    @BindView(R.id.shimmerViewpager1)
    public View shimmerViewpager1;
    @BindView(R.id.error_message)
    public View apiErrorMessage;
    @BindView(R.id.no_internet_view)
    public View noInternetAvailable;
    @BindView(R.id.home_icon)
    public ImageView homeIcon;
    public int firstVisiblePosition, visibleItemCount;
    /**
     * Host callback for the unread notification count; filled in onAttach and dropped in onDetach.
     */
    private HomeFragmentToMainActivity itemClickInterfaces;
    public List<HomePageResponse> homePageResponses;
    public ArrayList<String> categoryTypes;
    public List<HomePageData> bannerData;
    public List<PromotionalAdsItem> promotionalAds;
    public HomeNewFragment() {
        // Required empty public constructor
    }
    /**
     * Listens for the local "home_api" broadcast and restarts the loading chain only while no home
     * user is held in HomeBannerResponse, so a screen that already has data is not reloaded.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HomeBannerResponse.getUser() == null) {
                homePresenter.onHomePromotionalAds(activity, "home_page");
            }
        }
    };

    /**
     * Routes a failure status: "InternetFailure" in any letter case shows the no-internet view,
     * and any other non-null text shows the API error view. A 403 status code stored in
     * HomeBannerResponse also logs the user out. A null message changes nothing.
     */
    private void failureCases(String message) {
        if (message != null) {
            if ("InternetFailure".equalsIgnoreCase(message)) {
                onInternetFailure(message);
            } else {
                onApiFailure(message, null);
                statusCode = HomeBannerResponse.getStatusCode();
                if (statusCode == 403) {
                    Utils.logOut(getActivity());
                }
            }
        }
    }

    private void getKeyHash(String s,Activity context){
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.gartavia.blacksheepvalue",PackageManager.GET_SIGNATURES);
            for (Signature signature1 : info.signatures) {
                MessageDigest md = MessageDigest.getInstance(s);
                md.update(signature1.toByteArray());
                byte messageDigest[] = md.digest();
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < messageDigest.length; i++) {
                    if (i != 0) hexString.append(":");
                    String h = Integer.toHexString(0xFF & messageDigest[i]);
                    if (h.length() == 1) hexString.append("0");
                    hexString.append(h);
                }
            }
        }catch(PackageManager.NameNotFoundException e){
            e.toString();
        }catch(NoSuchAlgorithmException e){
            e.toString();
        }catch (Exception e){
            e.toString();
        }
    }

    /**
     * Computes the SHA hash of the app signatures; the result is not used.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                new String(Base64.encode(md.digest(), 0));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static accessors that let code outside this class read or change this fragment's private
     * state, given an instance.
     */
    public static FragmentActivity getHostActivity(HomeNewFragment homeFragment){
        return homeFragment.activity;
    }

    public static IHomePresenter getHomePresenter(HomeNewFragment homeFragment){
        return homeFragment.homePresenter;
    }

    public static boolean isLoading(HomeNewFragment homeFragment){
        return homeFragment.loading;
    }

    public static LinearLayoutManager getMainVideoLayout(HomeNewFragment homeFragment){
        return homeFragment.mainVideoLayout;
    }

    public static MainRecyclerAdapter getRecyclerViewAdapter(HomeNewFragment homeFragment){
        return homeFragment.recyclerViewAdapter;
    }

    public static boolean isResumeCalled(HomeNewFragment homeFragment){
        return homeFragment.resumeCalled;
    }

    public static void setRefreshed(HomeNewFragment homeFragment, boolean refreshed){
        homeFragment.isRefreshed = refreshed;
    }

    public static void setLoading(HomeNewFragment homeFragment, boolean loading){
        homeFragment.loading = loading;
    }

    /**
     * Creates the adapter on first use, with every current list, and attaches it to the recycler.
     * Later calls push the latest lists into the same adapter and redraw everything. Because
     * loadResponse nulls the adapter, a fresh banner response always gets a new adapter.
     */
    public void refreshRecycler(){
        if(recyclerViewAdapter == null){
            recyclerViewAdapter = new MainRecyclerAdapter(activity, homePageResponses, HomeNewFragment.this, categoryTypes, this, bannerData, homeCategoryModels, homeCategoryInfoList,shortStoriesData, isContinueWatching);
            recyclerViewAdapter.setMainList(homeMainList);
            mainHomeRecycler.setAdapter(recyclerViewAdapter);
        }else {
            recyclerViewAdapter.setMoreData( homeCategoryModels, homePageResponses, HomeNewFragment.this,categoryTypes,bannerData, homeCategoryInfoList, shortStoriesData, isContinueWatching);
            recyclerViewAdapter.setMainList(homeMainList);
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void favouriteOrUnfavouriteVideos(int videoId, boolean isSet) {
        // Forwards the favourite toggle to the presenter; the result comes back through
        // onFavouriteSuccess as a short message.
        homePresenter.addToFavouriteApiRequest(activity, videoId, isSet);
    }

    @Override
    public void homeAdapterInstance(HomeVideosAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Turns a banner result into the first rows. Loading views are stopped and hidden in any case,
     * and a logged-out user loses the continue-watching list. On "Success" with a user, the
     * category lists are cleared and the old adapter is emptied and dropped. The row list restarts
     * with the banner, then at most one promotional ad whose slug equals the banner's category
     * type. Anything else goes to failureCases.
     */
    public void loadResponse(User user, String status) {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        mShimmered.stopShimmer();
        mShimmered.setVisibility(View.GONE);
        swipeHome.setRefreshing(false);
        getUser = user;
        this.status = status;
        if(!AppController.getBooleanPreference("logged_in", false)){
            continueResponseList = new ArrayList<>();
        }
        if (getUser != null && "Success".equalsIgnoreCase(this.status)){
            // Cleared in place rather than replaced, so the lists the old adapter held are emptied
            // too before it is released.
            homeCategoryModels.clear();
            homeCategoryInfoList.clear();
            if(recyclerViewAdapter != null) {
                recyclerViewAdapter.clearData();
                recyclerViewAdapter.notifyDataSetChanged();
                recyclerViewAdapter = null;
            }
            homePageResponses = new ArrayList<>();
            homeMainList = new ArrayList<>();
            categoryTypes = new ArrayList<>();
            if(getUser.getBanner() != null && getUser.getBanner().getData() != null){
                bannerData = getUser.getBanner().getData();
                HomeMainList homeMainListData = new HomeMainList();
                homeMainListData.setBanner(getUser.getBanner());
                homeMainListData.setCategoryType("banner");
                homeMainList.add(homeMainListData);
            }
            // The break keeps this to the first matching ad; with no ads loaded yet the block is
            // skipped.
            if(promotionalAds != null && getUser.getBanner() != null) {
                for (int i = 0; i < promotionalAds.size(); i++) {
                    if (promotionalAds.get(i).getSlug().equals(getUser.getBanner().getCategoryType())) {
                        HomeMainList homeMainListData = new HomeMainList();
                        homeMainListData.setPromotionalAdsItem(promotionalAds.get(i));
                        homeMainListData.setCategoryType("promotional-ads");
                        homeMainList.add(homeMainListData);
                        break;
                    }
                }
            }
            refreshRecycler();
            // Next step of the chain: request short stories once the banner rows are on screen.
            homePresenter.getShortStories(getActivity());
        } else{
            failureCases(this.status);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 triggers a reload. The 3000 ms delay runs before re-checking the
        // login flag, and the whole chain is restarted from promotional ads.
        if(resultCode == 100) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (AppController.getBooleanPreference("logged_in", false)) {
                        isRefreshed = true;
                        if(recyclerViewAdapter != null){
                            recyclerViewAdapter.clearTimer();
                        }
                        homePresenter.onHomePromotionalAds(activity, "home_page");
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onApiFailure(String message, Response<UserResponse> response) {
        swipeHome.setRefreshing(false);
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        mShimmered.stopShimmer();
        mShimmered.setVisibility(View.GONE);
        apiErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onApiHomeNewSuccess(boolean b, UserResponse response) {
        // Fresh lists each time, while homeCategoryInfoList, homeCategoryModels and homeMainList
        // keep what earlier callbacks added and this section is appended after them.
        homePageResponses= new ArrayList<>();
        categoryTypes= new ArrayList<>();
        getUser = response.getUserDetails();
        if(getUser.getNewVideos() != null){
            homePageResponses.add(getUser.getNewVideos());
            categoryTypes.add(getUser.getNewVideos().getCategoryType());
        }
        if(getUser.getBanner() != null && getUser.getBanner().getData() != null){
            bannerData = getUser.getBanner().getData();
        }
        if(getUser.getNewVideos() != null && getUser.getNewVideos().getTotal() >= 1){
            // The stored page is the server's current page plus one, the next page to fetch: a
            // section returned on page 1 records 2, with its last page for the limit check in
            // onLoadMore.
            HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(getUser.getNewVideos().getTotal(), getUser.getNewVideos().getCurrentPage()+1, getUser.getNewVideos().getLastPage(), getUser.getNewVideos().getCategoryName(), getUser.getNewVideos().getCategoryType(), getUser.getNewVideos().getSlug());
            homeCategoryInfoList.add(homeCategoryInfo);
            homeCategoryModels.add(getUser.getNewVideos().getData());
            HomeMainList homeMainListData = new HomeMainList(getUser.getNewVideos().getTotal(), getUser.getNewVideos().getCurrentPage()+1, getUser.getNewVideos().getLastPage(), getUser.getNewVideos().getCategoryName(), getUser.getNewVideos().getCategoryType(), getUser.getNewVideos().getSlug());
            homeMainListData.setNewVideos(getUser.getNewVideos());
            homeMainListData.setHomeCategoryModels(getUser.getNewVideos().getData());
            homeMainList.add(homeMainListData);
            // Iterates promotionalAds without a null check, so onPromotionalAdsSuccess must have
            // run first; it always leaves a list, possibly empty.
            for(int i=0; i< promotionalAds.size(); i++) {
                if (promotionalAds.get(i).getSlug().equals(homeMainListData.getCategoryType())) {
                    HomeMainList homeMainList1 = new HomeMainList();
                    homeMainList1.setPromotionalAdsItem(promotionalAds.get(i));
                    homeMainList1.setCategoryType("promotional-ads");
                    homeMainList.add(homeMainList1);
                    break;
                }
            }
        }
        refreshRecycler();
        // Restart paging: the playlist is requested from page 1, and onSuccessPlaylist turns
        // scroll paging on if that page has rows.
        currentPage = 1;
        homePresenter.getHomePlaylist(activity,1);
    }

    @Override
    public void onApiRecommendedSuccess(boolean b, UserResponse response) {
        homePageResponses= new ArrayList<>();
        categoryTypes= new ArrayList<>();
        getUser = response.getUserDetails();
        if(getUser.getRecommendVideo() != null){
            homePageResponses.add(getUser.getRecommendVideo());
            categoryTypes.add(getUser.getRecommendVideo().getCategoryType());
        }
        if(getUser.getBanner() != null && getUser.getBanner().getData() != null){
            bannerData = getUser.getBanner().getData();
        }
        // The row is added only when the recommended section has at least one video. The banner
        // data, when present, is still refreshed.
        if(getUser.getRecommendVideo() != null && getUser.getRecommendVideo().getData().size() >= 1){
            HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(getUser.getRecommendVideo().getTotal(), getUser.getRecommendVideo().getCurrentPage()+1, getUser.getRecommendVideo().getLastPage(), getUser.getRecommendVideo().getCategoryName(), getUser.getRecommendVideo().getCategoryType(), getUser.getRecommendVideo().getSlug());
            homeCategoryInfoList.add(homeCategoryInfo);
            homeCategoryModels.add(getUser.getRecommendVideo().getData());
            HomeMainList homeMainListData = new HomeMainList(getUser.getRecommendVideo().getTotal(), getUser.getRecommendVideo().getCurrentPage()+1, getUser.getRecommendVideo().getLastPage(), getUser.getRecommendVideo().getCategoryName(), getUser.getRecommendVideo().getCategoryType(), getUser.getRecommendVideo().getSlug());
            homeMainListData.setRecommendVideo(getUser.getRecommendVideo());
            homeMainListData.setHomeCategoryModels(getUser.getRecommendVideo().getData());
            homeMainList.add(homeMainListData);
            for(int i=0; i< promotionalAds.size(); i++) {
                if (promotionalAds.get(i).getSlug().equals(homeMainListData.getCategoryType())) {
                    HomeMainList homeMainList1 = new HomeMainList();
                    homeMainList1.setPromotionalAdsItem(promotionalAds.get(i));
                    homeMainList1.setCategoryType("promotional-ads");
                    homeMainList.add(homeMainList1);
                }
            }

        }
        // Next step of the chain: the home new request, whose rows are appended after these.
        homePresenter.onGetHomeNewResult(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is kept only when the context is a FragmentActivity; the cast below then
        // binds the host's notification callback, and a failed cast is only logged.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        try {
            itemClickInterfaces = (MainActivity) activity;
        } catch (ClassCastException e) {
            Logger.logInfo(String.valueOf(e));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives for the fragment's
        // whole lifetime, not just while it is visible.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("home_api"));
        // Locks the host activity to portrait while this fragment is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with a themed context so the layout resolves theme attributes
        // from the dark or light style chosen by the app setting, rather than from the activity's
        // theme.
        ContextThemeWrapper contextThemeWrapper = Utils.isDarkThemeEnabled() ?
                new ContextThemeWrapper(getActivity(), R.style.AppThemeDark) :
                new ContextThemeWrapper(getActivity(), R.style.AppTheme);

        LayoutInflater myInflater = inflater.cloneInContext(contextThemeWrapper);

        View view = myInflater.inflate(R.layout.home, container, false);
        // Binds the annotated views and click handlers; the fields are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to a detached host.
        itemClickInterfaces = null;
    }

    @Override
    public void onFavouriteSuccess(String message, boolean isFavourite, int videoId) {
        Logger.showShortMessage(activity, message);
    }

    @Override
    public void onFollowSuccess(String message, int profileId) {

    }

    @Override
    public void onFollowSuccessPresenter(String message) throws IOException {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onInternetFailure(String message) {
        swipeHome.setRefreshing(false);
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        mShimmered.stopShimmer();
        mShimmered.setVisibility(View.GONE);
        noInternetAvailable.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore(String slug, int pageNumber, int position, int lastPage, HomeVideosAdapter adapter) {
        adapterPosition = position;
        this.adapter = adapter;
        if(pageNumber <= lastPage) {
            myFavouritesPresenter.onGetVideos(activity, slug, "", pageNumber);
        }
    }

    @Override
    public void onPause() {
        if(recyclerViewAdapter != null){
            recyclerViewAdapter.clearTimer();
        }
        onResume = true;
        super.onPause();
    }

    @Override
    public void onPresenterSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response) throws IOException {
        HomePageResponse videoViewAllResponse = response.body().getUserDetails();
        recyclerViewAdapter.setLoadMoreData(videoViewAllResponse, adapterPosition, adapter);
    }

    @Override
    public void onPromotionalAdsSuccess(boolean b, UserResponse response) {
        promotionalAds = (response == null || response.getUserDetails() == null || response.getUserDetails().getPromotionalAdsItem() == null) ?
                new ArrayList<>() : response.getUserDetails().getPromotionalAdsItem();
        homePresenter.onGetBannerResult(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after a pause and only when a banner row exists: the old timer is cleared first so
        // one swipe schedule runs at a time.
        if (onResume){
            if(recyclerViewAdapter != null && recyclerViewAdapter.bannerViewHolder != null) {
                recyclerViewAdapter.clearTimer();
                recyclerViewAdapter.setAutoSwipe(recyclerViewAdapter.bannerViewHolder);
            }
        }
    }

    @Override
    public void onSendToModel(boolean b, UserResponse response) {
        homePageResponses = new ArrayList<>();
        categoryTypes = new ArrayList<>();
        homePageResponseList = new ArrayList<>();
        homeCategoryModels = new ArrayList<>();
        homeCategoryInfoList = new ArrayList<>();
        User userDetails = response.getUserDetails();

        itemClickInterfaces.onGetNotificationCount(userDetails.getStatistics().getNotificationCount());

        if(userDetails.getHomePageDataVideos() != null){
            for (int j = 0; j < userDetails.getHomePageDataVideos().size(); j++) {
                homePageResponses.add(userDetails.getHomePageDataVideos().get(j));
                categoryTypes.add(userDetails.getHomePageDataVideos().get(j).getCategoryType());
                if(userDetails.getHomePageDataVideos().get(j).getData().size() >=1) {
                    homeCategoryModels.add(userDetails.getHomePageDataVideos().get(j).getData());
                    HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(userDetails.getHomePageDataVideos().get(j).getTotal(),  userDetails.getHomePageDataVideos().get(j).getCurrentPage()+1, userDetails.getHomePageDataVideos().get(j).getLastPage(), userDetails.getHomePageDataVideos().get(j).getCategoryName(), userDetails.getHomePageDataVideos().get(j).getCategoryType(), userDetails.getHomePageDataVideos().get(j).getSlug());
                    homeCategoryInfoList.add(homeCategoryInfo);
                    HomeMainList homeMainListData = new HomeMainList(userDetails.getHomePageDataVideos().get(j).getTotal(),  userDetails.getHomePageDataVideos().get(j).getCurrentPage()+1, userDetails.getHomePageDataVideos().get(j).getLastPage(), userDetails.getHomePageDataVideos().get(j).getCategoryName(), userDetails.getHomePageDataVideos().get(j).getCategoryType(), userDetails.getHomePageDataVideos().get(j).getSlug());
                    homeMainListData.setHomeCategoryModels(userDetails.getHomePageDataVideos().get(j).getData());
                    homeMainList.add(homeMainListData);
                    for(PromotionalAdsItem promotionalAdsItem: promotionalAds) {
                        // Here ads are matched against the row's sub-category slug, not its
                        // category type as in the other sections.
                        if (promotionalAdsItem.getSlug().equals(homeMainListData.getSubCategorySlug())) {
                            HomeMainList homeMainList1 = new HomeMainList();
                            homeMainList1.setPromotionalAdsItem(promotionalAdsItem);
                            homeMainList1.setCategoryType("promotional-ads");
                            homeMainList.add(homeMainList1);
                            break;
                        }
                    }
                }
            }
        }

        // Runs only when a plan exists: stores the plan name, the subscribed flag and the VIP
        // flag, then notifies listeners of "subscribed".
        if (userDetails.getStatistics().getSubscribedPlan() != null) {
            String value = userDetails.getStatistics().getSubscribedPlan().getName();
            AppController.storeStringPreferences(activity.getString(R.string.subscribed_plan), value);
            if (userDetails.getStatistics().getSubscribedPlan() != null) {
                AppController.storeIntegerPreference("is_subscribed", 1);
            } else {
                AppController.storeIntegerPreference("is_subscribed", 0);
            }
            int isVip = userDetails.getIs_vip();
            AppController.storeIntegerPreference("is_vip",isVip);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("subscribed"));
        }
        currentPage = 1;
        homePresenter.getHomePlaylist(activity,1);
    }

    @Override
    public void onSuccessContinuousWatching(boolean b, ContinuousWatchingResponse response) {
        continueResponseList = new ArrayList<>();
        continueResponseList = response.getUserDetailsList();
        homePageResponses = new ArrayList<>();
        categoryTypes = new ArrayList<>();
        homePageResponseList = new ArrayList<>();
        homeCategoryModels = new ArrayList<>();
        homeCategoryInfoList = new ArrayList<>();
        if (continueResponseList != null && continueResponseList.size()> 0) {
            for (int i = 0; i < continueResponseList.size(); i++) {
                if (response.getUserDetailsList().size() >= 1) {
                    response.getUserDetailsList().get(i).getContinuousWatchVideos().setProgressPercentage(response.getUserDetailsList().get(i).getProgressPercentage());
                    homePageResponseList.add(response.getUserDetailsList().get(i).getContinuousWatchVideos());
                }
            }
            homeCategoryModels.add(homePageResponseList);
            HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(0, 1, 1, "Continue Watching", "continue_watching", "");
            homeCategoryInfoList.add(homeCategoryInfo);
            isContinueWatching = true;
            HomeMainList homeMainListData = new HomeMainList(0, 1, 1, "Continue Watching", "continue_watching", "");
            homeMainListData.setHomeCategoryModels(homePageResponseList);
            homeMainList.add(homeMainListData);
            // An ad is placed after this row only when its slug equals "continue_watching".
            for(int i=0; i< promotionalAds.size(); i++) {
                if (promotionalAds.get(i).getSlug().equals(homeMainListData.getCategoryType())) {
                    HomeMainList homeMainList1 = new HomeMainList();
                    homeMainList1.setPromotionalAdsItem(promotionalAds.get(i));
                    homeMainList1.setCategoryType("promotional-ads");
                    homeMainList.add(homeMainList1);
                    break;
                }
            }
        } else {
            isContinueWatching = false;
        }
        refreshRecycler();
        homePresenter.onLoadRecommended(getActivity());
    }

    @Override
    public void onSuccessLoadBanner(boolean b, UserResponse response) {
        try {
            homePageResponses = new ArrayList<>();
            homePageResponseList = new ArrayList<>();
            homeCategoryModels = new ArrayList<>();
            homeCategoryInfoList = new ArrayList<>();
            categoryTypes = new ArrayList<>();
            getUser = response.getUserDetails();
            HomeBannerResponse.setUser(getUser);
            AppController.storeStringPreferences("homeResponse", new Gson().toJson(response));
            loadResponse(getUser, "Success");
            swipeHome.setRefreshing(false);
        } catch (Exception e) {
            if(activity != null) {
                Logger.logError(e);
                startActivity(new Intent(activity, MainActivity.class));
            }
        }
    }

    @Override
    public void onSuccessPlaylist(boolean b, UserResponse response) {
        boolean isPlaylistAvailable = false;
        homePageResponses = new ArrayList<>();
        homePageResponseList = new ArrayList<>();
        homeCategoryModels = new ArrayList<>();
        homeCategoryInfoList = new ArrayList<>();
        categoryTypes = new ArrayList<>();
        if(response != null && response.getUserDetails() != null && response.getUserDetails().getHomePageDataVideos() != null){
            for (int j = 0; j < response.getUserDetails().getHomePageDataVideos().size(); j++) {

                // Each section is read through HomeVideoLookup by index and cast to
                // HomePageResponse before its videos are checked.
                if(((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getData().size() > 0) {
                    HomeCategoryInfo homeCategoryInfo = new HomeCategoryInfo(((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getTotal(), ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getCurrentPage()+1, ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getLastPage(), ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getName(), ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getCategoryType(), ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getSlug());
                    homeCategoryInfoList.add(homeCategoryInfo);
                    homeCategoryModels.add(((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getData());
                    HomeMainList homeMainListData = new HomeMainList(((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getTotal(), ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getCurrentPage()+1, ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getLastPage(), ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getName(), ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getCategoryType(), ((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getSlug());
                    homeMainListData.setHomeCategoryModels(((HomePageResponse) HomeVideoLookup.getHomeVideo(response, j)).getData());
                    homeMainList.add(homeMainListData);
                    for(PromotionalAdsItem promotionalAdsItem: promotionalAds) {
                        if (promotionalAdsItem.getSlug().equals(homeMainListData.getSubCategorySlug())) {
                            HomeMainList homeMainList1 = new HomeMainList();
                            homeMainList1.setPromotionalAdsItem(promotionalAdsItem);
                            homeMainList1.setCategoryType("promotional-ads");
                            homeMainList.add(homeMainList1);
                            break;
                        }
                    }
                    isPlaylistAvailable = true;
                }
            }
        }


        if (isPlaylistAvailable) {
            refreshRecycler();
            loading = true;
        }

    }

    @Override
    public void onSuccessShortStories(boolean b, UserResponse response) {
        try {
            homePageResponses = new ArrayList<>();
            homePageResponseList = new ArrayList<>();
            homeCategoryModels = new ArrayList<>();
            homeCategoryInfoList = new ArrayList<>();
            categoryTypes = new ArrayList<>();
            shortStoriesData = response.getUserDetails().getShortStoriesData();
            HomeMainList homeMainListData = new HomeMainList();
            homeMainListData.setShortStoriesData(shortStoriesData);
            homeMainListData.setCategoryType("short-stories");
            homeMainList.add(homeMainListData);// This is to add index to recycler
            for(int i=0; i< promotionalAds.size(); i++) {
                if (promotionalAds.get(i).getSlug().equals(homeMainListData.getCategoryType())) {
                    HomeMainList homeMainList1 = new HomeMainList();
                    homeMainList1.setPromotionalAdsItem(promotionalAds.get(i));
                    homeMainList1.setCategoryType("promotional-ads");
                    homeMainList.add(homeMainList1);
                    break;
                }
            }
            refreshRecycler();
            homePresenter.onGetContinuousWatching(getActivity());

        } catch (Exception e) {
            if(activity != null) {
                Logger.logError(e);
                startActivity(new Intent(activity, MainActivity.class));
            }
        }
    }

    @Override
    public void onUnFollowSuccess(String message, int profileId) {

    }

    @Override
    public void onUnfollowSuccessPresenter(String message) throws IOException {

    }

    @OnClick(R.id.stories)
    public void stories() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.updateAnalyticsScreen("Home Screen", "HomeNewFragment");
        mainVideoLayout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mainHomeRecycler.setLayoutManager(mainVideoLayout);
        MaterialColors.getColor(activity, R.attr.home_background_color2, Color.BLACK);
        homePresenter = new HomePresenter(this);
        myFavouritesPresenter = new MoreVideoPresenter(this);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        // Both shimmer pagers take two thirds of the screen height, e.g. 1920 px high gives 1280
        // px.
        int heights = (int) (height/1.5);
        shimmerViewpager.getLayoutParams().height = heights;
        shimmerViewpager1.getLayoutParams().height = heights;

        swipeHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the start of the chain only when isResumeCalled is
                // false and the user is logged in; otherwise the spinner is stopped at once.
                if (!isResumeCalled(HomeNewFragment.this) && AppController.getBooleanPreference("logged_in", false)) {
                    isRefreshed = true;
                    if(recyclerViewAdapter != null){
                        recyclerViewAdapter.clearTimer();
                    }
                    homePresenter.onHomePromotionalAds(activity, "home_page");
                } else {
                    swipeHome.setRefreshing(false);
                }
            }
        });

        // Switches the host MainActivity to tab 1; nothing happens when the activity reference is
        // null.
        categoriesIcon.setOnClickListener(view1 -> {
            MainActivity mainActivity = (MainActivity) activity;
            if(mainActivity != null) {
                ((MainActivity) getActivity()).setTabs(1);
            }
        });
        if(!AppController.getBooleanPreference("logged_in", false)){
            ContinuousWatchingResponses.setStatusCode(0);
        }
        getKeyHash("MD5",activity);
        printHashKey(activity);
        // A cached home response from onSuccessLoadBanner restores the banner user at once and
        // skips the shimmer. Without one, the shimmer starts and the stored user is cleared. In
        // both cases loading starts only when the network check passes, and otherwise the
        // no-internet view is shown.
        String json = AppController.getStringPreference("homeResponse", "");
        UserResponse userResponse = new Gson().fromJson(json, UserResponse.class);
        if(userResponse !=null && userResponse.getUserDetails() != null){
            HomeBannerResponse.setUser(userResponse.getUserDetails());
            if (!Utils.checkNetConnection(activity)) {
                onInternetFailure("");
            } else {
                homePresenter.onHomePromotionalAds(activity, "home_page");
            }
        } else {
            if (!Utils.checkNetConnection(activity)) {
                onInternetFailure("");
            } else {
                mShimmer.startShimmer();
                HomeBannerResponse.setUser(null);
                homePresenter.onHomePromotionalAds(activity, "home_page");
            }
        }


        mainHomeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs only on downward scrolls. When paging is enabled and the last visible item
                // is within two of the end, the next page is requested. For example, with 10
                // items, the first visible at 5 and 3 visible, 8 reaches 10 minus 2 and page
                // currentPage+1 is fetched. The header gets the smoke background while scrolling
                // down and the transparent color otherwise.
                if (dy > 0) {
                    visibleItemCount = mainVideoLayout.getChildCount();
                    totalItemCount = mainVideoLayout.getItemCount();
                    firstVisiblePosition = mainVideoLayout.findFirstVisibleItemPosition();
                    if (loading) {
                        if (((visibleItemCount + firstVisiblePosition) >= (totalItemCount - 2))) {
                            loading = false;
                            currentPage++;
                            homePresenter.getHomePlaylist(activity,currentPage);
                        }
                    }
                    header.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_smoke));
                } else {
                    header.setBackground(ContextCompat.getDrawable(activity, R.color.black_transparent));
                }
            }
        });
    }

    @OnClick(R.id.retry_message)
    public void retryApi() {
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();
        apiErrorMessage.setVisibility(View.GONE);
        if (AppController.getBooleanPreference("logged_in", false)) {
            homePresenter.onHomePromotionalAds(activity, "home_page");
        }
    }

    @OnClick(R.id.no_internet_retry_message)
    public void retryInternet() {
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();
        noInternetAvailable.setVisibility(View.GONE);
        if (AppController.getBooleanPreference("logged_in", false)) {
            homePresenter.onHomePromotionalAds(activity, "home_page");
        }
    }

    /**
     * Implemented by the host MainActivity, which onAttach casts to this type; receives the
     * notification count taken from each dashboard response.
     */
    public interface HomeFragmentToMainActivity {
        void onGetNotificationCount(int value);
    }
}
