/*
 * Shows one "view all" list screen whose content comes from its arguments: cached short stories, a
 * podcast list, a podcast detail grid, or a grid of videos or web series passed in as JSON.
 * onCreateView copies the arguments into fields, and onViewCreated picks a branch from type, sets
 * the layout, starts the first request through a presenter and, for the grid branch, attaches a
 * paging scroll listener. The presenter callbacks below then fill or extend the adapter.
 * pageNumber, hasMore and isLoadingMore are shared between the scroll listener and those
 * callbacks, and together they decide whether another page may be requested.
 */
package com.gartavia.blacksheepvalue.viewall;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.databinding.FragmentViewAllBinding;
import com.gartavia.blacksheepvalue.home.presenter.HomeVideosAdapter;
import com.gartavia.blacksheepvalue.home.presenter.StoriesHomeAdapter;
import com.gartavia.blacksheepvalue.livevideos.presenter.PodcastMainAdapter;
import com.gartavia.blacksheepvalue.livevideos.presenter.PodcastsAdapter;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.PodcastDataItem;
import com.gartavia.blacksheepvalue.model.SubCategoriesItem;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;
import com.gartavia.blacksheepvalue.model.WebSeriesCategoryData;
import com.gartavia.blacksheepvalue.model.WebSeriesCategoryDetail;
import com.gartavia.blacksheepvalue.morevideodetails.presenter.MoreVideoPresenter;
import com.gartavia.blacksheepvalue.morevideodetails.view.IMoreVideoView;
import com.gartavia.blacksheepvalue.subcategory.presenter.ISubCategoryPresenter;
import com.gartavia.blacksheepvalue.subcategory.presenter.SubcategoryPresenter;
import com.gartavia.blacksheepvalue.subcategory.view.ISubCategoryView;
import com.gartavia.blacksheepvalue.viewall.presenter.LivePresenter;
import com.gartavia.blacksheepvalue.webseries.presenter.WebSeriesDetailPresenter;
import com.gartavia.blacksheepvalue.webseries.presenter.WebSeriesSubCategoryVideoAdapter;
import com.gartavia.blacksheepvalue.webseries.view.IWebseriesDetailView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * Acts as the view for four presenter interfaces, but only the load-more, video, podcast and
 * failure callbacks do any work; the others are left empty.
 */
public class ViewAllFragment extends Fragment implements ILiveView, IMoreVideoView, ISubCategoryView, IWebseriesDetailView {
    public FragmentViewAllBinding binding;
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public FragmentActivity activity;
    public HomeVideosAdapter homeVideosAdapter;
    public WebSeriesSubCategoryVideoAdapter webSeriesAdapter;

    private LivePresenter livePresenter;
    private String type, title = "", slug = "", data = "", subCatId = "", fromClass = "";
    /**
     * Filled on each downward scroll from the grid layout manager and compared in the fallback
     * paging check.
     */
    public int visibleCount, totalCount, firstVisibleItem;
    /**
     * lastPage defaults to 0, so unless the caller passes a larger value, the lastPage-driven
     * paging never fires because pageNumber starts at 1.
     */
    private Integer lastPage = 0, webSeries = 0;
    private String isWebSeries = "", catType = "";
    private ISubCategoryPresenter iSubCategoryPresenter;
    private MoreVideoPresenter myFavouritesPresenter;
    private WebSeriesDetailPresenter webSeriesDetailPresenter;
    /**
     * Stays -1 when the caller passes no "position" argument.
     */
    private int position = -1;

    /**
     * Lets the fallback scroll check request one more page; it is cleared before each request so
     * the same page is not asked for twice, and the success callbacks set it again.
     */
    public boolean hasMore = false;
    /**
     * The page last requested. It starts at 1 for the first request and is raised before each
     * further request, so the callbacks treat 1 as "replace the list" and anything higher as "add
     * to it".
     */
    public int pageNumber = 1;
    /**
     * Guards only the lastPage-driven paging. It is set when a page is requested and cleared by
     * the load-more success and failure callbacks.
     */
    private boolean isLoadingMore = false;

    /**
     * Stores the two strings under the param keys; onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static ViewAllFragment newInstance(String param1, String param2) {
        ViewAllFragment fragment = new ViewAllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The activity is cached here and used later for adapters, presenters and closing the
        // screen from the back arrow.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_all, container, false);
        // Each field keeps its default when its key is absent, so a caller passes only the keys
        // its screen needs.
        if (getArguments() != null) {
            if (getArguments().containsKey("type"))
                type = getArguments().getString("type");
            if (getArguments().containsKey("title"))
                title = getArguments().getString("title");
            if (getArguments().containsKey("slug"))
                slug = getArguments().getString("slug");
            if (getArguments().containsKey("subCatId"))
                subCatId = getArguments().getString("subCatId");

            if (getArguments().containsKey("isWebSeries"))
                isWebSeries = getArguments().getString("isWebSeries");

            if (getArguments().containsKey("lastPage"))
                lastPage = getArguments().getInt("lastPage");

            if (getArguments().containsKey("catType"))
                catType = getArguments().getString("catType");

            // fromClass must be read before the next check, which only reads the int form of
            // isWebSeries for the web series category caller.
            if (getArguments().containsKey("class"))
                fromClass = getArguments().getString("class");
            if (getArguments().containsKey("isWebSeries") && fromClass.equals("WebSeriesCategoryActivity"))
                webSeries = getArguments().getInt("isWebSeries");
            if (getArguments().containsKey("data"))
                data = getArguments().getString("data");
            if (getArguments().containsKey("position"))
                position = getArguments().getInt("position");
        }
        // The live presenter is created on every view creation because the podcast branches in
        // onViewCreated call it right away.
        livePresenter = new LivePresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvViewAllTitle.setText(title);
        // Branches on type: "stories", "podcasts-view" and "podcasts" each have their own path,
        // and any other value, null included, takes the video grid path below.
        if(!TextUtils.isEmpty(type) && type.equals("stories")) {
            binding.llShimmerStories.setVisibility(View.VISIBLE);
            binding.llShimmerVideo.setVisibility(View.GONE);
            // Short stories come from a cached preference, not a request, and are shown only after
            // a fixed 3000 ms delay while the shimmer runs.
            new Handler().postDelayed(() -> loadShortStories(), 3000);
        } else if(!TextUtils.isEmpty(type) && type.equals("podcasts-view")) {
            binding.llShimmerStories.setVisibility(View.VISIBLE);
            binding.llShimmerVideo.setVisibility(View.GONE);
            livePresenter.onPodcastView(activity, slug);
        } else if(!TextUtils.isEmpty(type) && type.equals("podcasts")) {
            binding.llShimmerStories.setVisibility(View.GONE);
            binding.llShimmerVideo.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
            binding.rvViewAllList.setLayoutManager(linearLayoutManager1);
            binding.rvViewAllList.setFocusable(false);
            binding.rvViewAllList.setHasFixedSize(true);
            livePresenter.onPodcastList(activity, slug);
        } else {
            binding.llShimmerStories.setVisibility(View.GONE);
            binding.llShimmerVideo.setVisibility(View.GONE);
            // These three presenters are created only in this branch, so the scroll listener and
            // the load-more callbacks that use them work only for the grid path.
            myFavouritesPresenter = new MoreVideoPresenter(this);
            iSubCategoryPresenter = new SubcategoryPresenter(this);
            webSeriesDetailPresenter = new WebSeriesDetailPresenter(this);

            // Grids use three columns except for continue watching, which uses two.
            int spanCount = 3;
            boolean isContinueWatching = false;
            if(!TextUtils.isEmpty(type) && type.equals("continue_watching")) {
                isContinueWatching = true;
                spanCount = 2;
            }

            final GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            binding.rvViewAllList.setLayoutManager(layoutManager);

            // The same JSON is parsed as both list types, and fromClass decides which one is
            // shown. An empty data string makes Gson return null, so neither adapter is set and
            // the list stays empty.
            List<HomePageData> mList = new Gson().fromJson(data, new TypeToken<List<HomePageData>>() {
            }.getType());

            List<WebSeriesCategoryData> mSeriesList = new Gson().fromJson(data, new TypeToken<List<WebSeriesCategoryData>>() {
            }.getType());

            // A web series list is used only for WebSeriesCategoryActivity. Its paging is then
            // driven by lastPage in the scroll listener, and hasMore stays false so the fallback
            // check never pages it.
            if(fromClass.equals("WebSeriesCategoryActivity") && mSeriesList != null && mSeriesList.size() > 0) {
                webSeriesAdapter = new WebSeriesSubCategoryVideoAdapter(requireActivity(), webSeries, true);
                webSeriesAdapter.updateList(mSeriesList);
                binding.rvViewAllList.setAdapter(webSeriesAdapter);
                hasMore = false;
            } else if(mList != null && mList.size() > 0) {
                // Sub category callers start by requesting page 1 even though a list was passed
                // in; a genre category sends catType and type first, other categories send type
                // and subCatId with an empty third value.
                if(fromClass.equals("SubCategoryActivity")) {
                    hasMore = false;
                    if(catType.equals(getString(R.string.gener_text))) {
                        iSubCategoryPresenter.getVideosLoadMore(getContext(), catType, type, subCatId, pageNumber, isWebSeries);
                    } else {
                        iSubCategoryPresenter.getVideosLoadMore(getContext(), type, subCatId, "", pageNumber, isWebSeries);
                    }
                } else if(fromClass.equals("WebSeriesCategoryActivity")) {
                    hasMore = false;
                    // A genre section sends the flag "2" with subCatId, other sections send "1"
                    // with an empty id; the scroll listener below repeats the same choice for
                    // later pages.
                    if(type.equals(getString(R.string.gener_text))) {
                        webSeriesDetailPresenter.onLoadMoreWebSeriesCategorySection(requireActivity(), catType, pageNumber, "2", subCatId);
                    } else {
                        webSeriesDetailPresenter.onLoadMoreWebSeriesCategorySection(requireActivity(), catType, pageNumber, "1", "");
                    }
                } else {
                    // Any other caller pages by scroll position, so hasMore is set true to allow
                    // the fallback check to run.
                    myFavouritesPresenter.onGetVideos(activity, type, slug, pageNumber);
                    hasMore = true;
                }
                // The adapter is built from the passed list right after the request is issued, so
                // the list appears before any response arrives.
                homeVideosAdapter = new HomeVideosAdapter(activity, mList, isContinueWatching,true);
                binding.rvViewAllList.setAdapter(homeVideosAdapter);
            }

            binding.rvViewAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls can load more; upward or sideways movement leaves the
                    // paging state alone.
                    if(dy > 0) {
                        visibleCount = layoutManager.getChildCount();
                        totalCount = layoutManager.getItemCount();
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                        if(getFromClass().equals("SubCategoryActivity")) {
                            // For these two sources paging is bounded only by lastPage, not by
                            // scroll position. A downward scroll event requests the next page
                            // while pageNumber < lastPage and no page is still loading. With
                            // lastPage 3, pages 2 and 3 are requested, then the flow falls
                            // through to the check below.
                            if (pageNumber < getLastPage()) {
                                if (isLoadingMore) return;
                                isLoadingMore = true;
                                pageNumber = pageNumber + 1;
                                if (getCatType().equals(getString(R.string.gener_text))) {
                                    getSubCategoryPresenter().getVideosLoadMore(getContext(), getCatType(), getType(), getSubCatId(), pageNumber, getIsWebSeries());
                                } else {
                                    getSubCategoryPresenter().getVideosLoadMore(getContext(), getType(), getSubCatId(), "", pageNumber, getIsWebSeries());
                                }
                                return;
                            }
                        } else if(getFromClass().equals("WebSeriesCategoryActivity")) {
                            if (pageNumber < getLastPage()) {
                                if (isLoadingMore) return;
                                isLoadingMore = true;
                                pageNumber = pageNumber + 1;
                                if (getType().equals(getString(R.string.gener_text))) {
                                    getWebSeriesDetailPresenter().onLoadMoreWebSeriesCategorySection(requireActivity(), getCatType(), pageNumber, "2", getSubCatId());
                                } else {
                                    getWebSeriesDetailPresenter().onLoadMoreWebSeriesCategorySection(requireActivity(), getCatType(), pageNumber, "1", "");
                                }
                                return;
                            }
                        }

                        // Asks for the next page when the last visible row is within three items
                        // of the end. For example, with 30 items, 9 on screen and the first
                        // visible at 18, 27 >= 27 passes. hasMore is cleared first so the
                        // following scroll events cannot repeat the request before
                        // onPresenterSuccess sets it again.
                        if (hasMore && (visibleCount + firstVisibleItem) >= (totalCount - 3)) {
                            hasMore = false;
                            pageNumber = pageNumber + 1;
                            getMyFavouritesPresenter().onGetVideos(activity, getType(), getSlug(), pageNumber);
                        }
                    }
                }
            });
        }

        // The back arrow closes the whole host activity, not just this fragment.
        binding.ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    /**
     * Runs from the delayed handler in onViewCreated. It hides the shimmer and the no-data text,
     * then shows a three-column grid of the short stories found in the cached home page response.
     */
    private void loadShortStories() {
        binding.shimmered.stopShimmer();
        binding.shimmered.setVisibility(View.GONE);
        binding.tvNoDataAvailable.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.rvViewAllList.setLayoutManager(gridLayoutManager);
        String response = AppController.getStringPreference("homePageResponseShortStories", "");
        // With no cached response the grid stays without an adapter, and the no-data text stays
        // hidden.
        if (!response.isEmpty()) {
            UserResponse homePageResponse = new Gson().fromJson(response, UserResponse.class);
            binding.rvViewAllList.setAdapter(new StoriesHomeAdapter(activity, homePageResponse.getUserDetails().getShortStoriesData().getData(), false));
        }
    }

    @Override
    public void onWebSeriesCategorySuccess(Response<UserResponse> response, String isEditor) {

    }

    @Override
    public void onWebSeriesDetailSuccess(Response<UserResponse> response) {

    }

    @Override
    public void onWebSeriesRelatedSuccess(Response<UserResponse> response) {

    }

    @Override
    public void onWebSeriesSeasonSuccess(Response<UserResponse> response) {

    }

    /**
     * Failures only end the pending load: the list keeps whatever it already shows, and hasMore
     * is not restored.
     */
    @Override
    public void onInternetFailure(String message) {
        isLoadingMore = false;
    }

    @Override
    public void onApiFailure(String message) {
        isLoadingMore = false;
    }

    @Override
    public void onApiResult(boolean isSuccess, Response<UserResponse> response, String type) {

    }

    @Override
    public void onWatermarkApiSuccess(boolean isSuccess, Response<UserResponse> response) {

    }

    /**
     * Handles a web series page requested by onLoadMoreWebSeriesCategorySection and clears the
     * loading flag first, so the next lastPage step can run whatever the outcome.
     */
    @Override
    public void onLoadMoreCategorySuccess(Response<UserResponse> response, String isEditor) {
        isLoadingMore = false;
        if(response.body() != null) {
            WebSeriesCategoryDetail webSeriesCategoryDetail = null;

            // With isEditor "1", the first entry of the category response is used; in every other
            // case the list comes from the more web series block.
            if(Objects.equals(isEditor, "1") && response.body().getUserDetails().getWebSeriesCategoryResponse() != null && response.body().getUserDetails().getWebSeriesCategoryResponse().size() > 0) {
                webSeriesCategoryDetail = response.body().getUserDetails().getWebSeriesCategoryResponse().get(0);
            } else {
                if(response.body().getUserDetails() != null && response.body().getUserDetails().getMoreWebSeries() != null)
                    webSeriesCategoryDetail = response.body().getUserDetails().getMoreWebSeries().getSeriesList();
            }

            // When neither source yields a detail, an empty list is passed, so the adapter still
            // gets its update call.
            webSeriesAdapter.updateGridList(webSeriesCategoryDetail == null ? new ArrayList<>() : webSeriesCategoryDetail.getData());
        } else {
            // A null body stops only the fallback paging; the lastPage-driven paging depends on
            // isLoadingMore, which is already cleared.
            hasMore = false;
        }
    }

    /**
     * Handles a sub category page. Page 1 replaces the adapter, and later pages are handed to
     * notifyGridAdapter on the existing one.
     */
    @Override
    public void onApiLoadMoreSuccess(boolean isSuccess, Response<UserResponse> response) throws IOException {
        isLoadingMore = false;
        if (response.body() != null) {
            HomePageResponse mHomePageResponse = response.body().getUserDetails().getCategoryMoreVideos().getVideoList();
            // Any non-null body sets hasMore, even when the returned page is empty.
            hasMore = true;
            if (pageNumber == 1) {
                homeVideosAdapter = new HomeVideosAdapter(activity, mHomePageResponse.getData(), false, true);
                binding.rvViewAllList.setAdapter(homeVideosAdapter);
            } else {
                homeVideosAdapter.notifyGridAdapter(mHomePageResponse.getData(), false);
            }
        } else {
            hasMore = false;
        }
    }

    @Override
    public void onApiNewSuccess(boolean isSuccess, Response<UserResponse> response, String type) {

    }

    @Override
    public void onApiPopularSuccess(boolean isSuccess, Response<UserResponse> response, String type) {

    }

    /**
     * Fills the linear podcast list set up by the "podcasts" branch of onViewCreated.
     */
    @Override
    public void onPodcastsSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {
        binding.shimmered.stopShimmer();
        binding.shimmered.setVisibility(View.GONE);
        binding.tvNoDataAvailable.setVisibility(View.GONE);
        Gson gson = new Gson();
        // The body is serialized and parsed again by Gson, so the adapter gets a LiveRadioStatus
        // built from that JSON rather than the response object itself.
        String json = gson.toJson(response.body());
        LiveRadioStatus liveRadioStatus = gson.fromJson(json, LiveRadioStatus.class);
        List<SubCategoriesItem> mList = liveRadioStatus.getLiveRadioResponse().getPodcasts();
        PodcastMainAdapter podcastMainAdapter = new PodcastMainAdapter(getActivity(), mList, new PodcastMainAdapter.LoadMoreListener() {
            // Paging requests from this adapter are ignored, so the podcast list shows only what
            // the first response held.
            @Override
            public void onLoadMore(String videoType, int podcastPosition, int page, int podcastTotalCount, HomeVideosAdapter adapter) {

            }

            @Override
            public void launchIntent(String data) {
                // Opening an item stores its data under the preference key "podcastsViewResponse";
                // this callback does nothing else.
                AppController.storeStringPreferences("podcastsViewResponse", data);
            }
        }, true);
        binding.rvViewAllList.setAdapter(podcastMainAdapter);
    }

    /**
     * On a podcast failure, the shimmer stops and the no-data text is shown; no retry is
     * attempted.
     */
    @Override
    public void onPodcastsFailure(String message) {
        binding.shimmered.stopShimmer();
        binding.shimmered.setVisibility(View.GONE);
        binding.tvNoDataAvailable.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the "podcasts-view" branch with the podcasts of the first podcast data item, shown as
     * a two-column grid.
     */
    @Override
    public void onPodcastViewSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {
        binding.shimmered.stopShimmer();
        binding.shimmered.setVisibility(View.GONE);
        binding.tvNoDataAvailable.setVisibility(View.GONE);
        Gson gson = new Gson();
        String json = gson.toJson(response.body());
        LiveRadioStatus liveRadioStatus = gson.fromJson(json, LiveRadioStatus.class);
        List<PodcastDataItem> mList = liveRadioStatus.getLiveRadioResponse().getPodcastDataItems().get(0).getPodcasts();
        // When that item has no podcast list, the layout is left unchanged and the no-data text
        // stays hidden.
        if (mList != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            binding.rvViewAllList.setLayoutManager(gridLayoutManager);

            int margin = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
            PodcastsAdapter favouritesAdapter = new PodcastsAdapter(activity,true, mList, new PodcastsAdapter.LoadMoreListener() {
                @Override
                public void onLoadMore(String videoType, int podcastPosition, int page, int podcastTotalCount, PodcastsAdapter adapter) {
                }

                @Override
                public void intentCall(String data) {
                    // As in the podcast list, opening an item only stores its data under
                    // "podcastsViewResponse".
                    AppController.storeStringPreferences("podcastsViewResponse", data);
                }
            });
            binding.rvViewAllList.setAdapter(favouritesAdapter);
        }
    }

    @Override
    public void onPodcastDetailsSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {
    }

    @Override
    public void onFollowSuccessPresenter(String msg) throws IOException {
    }

    @Override
    public void onUnfollowSuccessPresenter(String msg) throws IOException {
    }

    /**
     * Handles pages requested through onGetVideos. A non-empty page turns hasMore back on so the
     * fallback check can ask for the next one, and an empty page ends fallback paging.
     */
    @Override
    public void onPresenterSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response) throws IOException {
        HomePageResponse mHomePageResponse = response.body().getUserDetails();
        if (mHomePageResponse.getData() != null && mHomePageResponse.getData().size() > 0) {
            hasMore = true;
            // Page 1 replaces the adapter, and later pages go to notifyGridAdapter on the existing
            // one, as in onApiLoadMoreSuccess.
            if (pageNumber == 1) {
                homeVideosAdapter = new HomeVideosAdapter(activity, mHomePageResponse.getData(), false, true);
                binding.rvViewAllList.setAdapter(homeVideosAdapter);
            } else {
                homeVideosAdapter.notifyGridAdapter(mHomePageResponse.getData(), false);
            }
        } else {
            hasMore = false;
        }
    }

    @Override
    public void onSeasonListSuccess(Response<UserResponse> response) {

    }

    /**
     * Getters used by the scroll listener to read the fragment's current argument and presenter
     * state.
     */
    private Integer getLastPage() {
        return lastPage;
    }

    private MoreVideoPresenter getMyFavouritesPresenter() {
        return myFavouritesPresenter;
    }

    private String getType() {
        return type;
    }

    private String getSubCatId() {
        return subCatId;
    }

    private String getSlug() {
        return slug;
    }

    private String getIsWebSeries() {
        return isWebSeries;
    }

    private ISubCategoryPresenter getSubCategoryPresenter() {
        return iSubCategoryPresenter;
    }

    private WebSeriesDetailPresenter getWebSeriesDetailPresenter() {
        return webSeriesDetailPresenter;
    }

    private String getFromClass() {
        return fromClass;
    }

    private String getCatType() {
        return catType;
    }
}
