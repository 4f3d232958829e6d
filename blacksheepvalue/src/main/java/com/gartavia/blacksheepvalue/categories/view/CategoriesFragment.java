/*
 * Shows categories in a two-column paged grid, with pull-to-refresh, a shimmer placeholder and
 * empty, no-internet and error views. onViewCreated sets up state and requests page 1. The
 * presenter answers through onSuccessPresenter, which appends the page to the shared list, records
 * the total and the next page, and creates the adapter on the first non-empty load or notifies it
 * afterwards. Scrolling asks for the next page while none is loading and not all items are loaded.
 * Refresh and both retry buttons clear the list, reset paging and request page 1 again.
 */
package com.gartavia.blacksheepvalue.categories.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.categories.presenter.CategoriesAdapter;
import com.gartavia.blacksheepvalue.categories.presenter.CategoriesPresenter;
import com.gartavia.blacksheepvalue.model.CategoryModel;
import com.gartavia.blacksheepvalue.model.HomeCategory;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.views.CategoryScrollListener;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CategoriesFragment extends Fragment implements ICategoriesView {
    @BindView(R.id.recyclerView)
    public RecyclerView categoryRecyclerView;
    @BindView(R.id.swipeCategory)
    public SwipeRefreshLayout swipeCategories;
    /**
     * categories accumulates every loaded page and is the list the adapter holds; pageCategories
     * keeps only the latest page.
     */
    public List<HomeCategory> categories, pageCategories;
    private CategoriesAdapter categoriesAdapter;
    private CategoriesPresenter categoriesPresenter;
    /**
     * Set when a next-page request starts and cleared on success, so the scroll listener does not
     * send the same page twice.
     */
    private boolean isLoading = false;

    @BindView(R.id.no_internet_view)
    public View noInternet;

    @BindView(R.id.empty_layout)
    public View emptyView;

    @BindView(R.id.error_message)
    public View errorMessage;

    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;

    /*Pagination*/
    private int currentPage, totalCategoryData, lastPage;

    /**
     * Reads categories lazily, so it only works once onViewCreated has created the list.
     */
    private void onCategoriesScrollChange(GridLayoutManager layoutManager) {
        categoryRecyclerView.addOnScrollListener(new CategoryScrollListener(layoutManager) {
            @Override
            public void loadNextPage() {
                isLoading = true;
                categoriesPresenter.getCategoryDetails(getActivity(), currentPage);
            }

            @Override
            public boolean isLastPage() {
                // For example, a total of 25 with 25 loaded stops paging; after a reset both are
                // 0, so paging waits until a response sets the total.
                return (totalCategoryData == categories.size());

            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

    }

    @Override
    public void onApiFailure(String message) {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the host activity to portrait whenever this fragment is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context;
        // Wraps the activity in a themed context so only this layout picks up the dark or light
        // style.
        if (Utils.isDarkThemeEnabled()) {
            context = new ContextThemeWrapper(getActivity(), R.style.AppThemeDark);
        } else {
            context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        }
        LayoutInflater localInflater = inflater.cloneInContext(context);
        View view = localInflater.inflate(R.layout.activity_categories, container, false);
        // Fills the @BindView fields and click handlers; onViewCreated depends on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onInternetFailure(String message) {
        mShimmer.startShimmer();
        mShimmer.setVisibility(View.GONE);
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessPresenter(boolean b, Response<UserResponse> response) throws IOException {
        // The view is reached through the response body's user details and then their category
        // model.
        CategoryModel categoryModel = response.body().getUserDetails().getCategoryModel();
        isLoading = false;
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        swipeCategories.setRefreshing(false);
        pageCategories = categoryModel.getData();
        totalCategoryData = categoryModel.getTotal();
        // One past the page the server reports, e.g. receiving page 2 makes the next scroll
        // request page 3.
        currentPage = categoryModel.getCurrentPage() + 1;
        lastPage = categoryModel.getLastPage();
        // Appends rather than replaces because the list holds earlier pages; the reset paths clear
        // it first.
        categories.addAll(pageCategories);
        if (categories.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            categoryRecyclerView.setVisibility(View.GONE);
        } else {
            categoryRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Created once, with the same list reference, so later appends only need
            // notifyDataSetChanged.
            if (categoriesAdapter == null) {
                categoriesAdapter = new CategoriesAdapter(getActivity(), categories);
                categoryRecyclerView.setAdapter(categoriesAdapter);
            } else {
                categoriesAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.updateAnalyticsScreen("Category Screen", "CategoriesFragment");

        // Created before the first request because the callbacks and the scroll listener read
        // categories.
        pageCategories = new ArrayList<>();
        categories = new ArrayList<>();
        categoriesPresenter = new CategoriesPresenter(this);
        swipeCategories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request stops the grid from showing old rows
                // while page 1 loads.
                categories.clear();
                // The adapter only exists once a non-empty page has been loaded
                if (categoriesAdapter != null) {
                    categoriesAdapter.notifyDataSetChanged();
                }
                // Resetting the page and total makes the next-page logic start again from page 1.
                currentPage = 1;
                totalCategoryData = 0;
                categoriesPresenter.getCategoryDetails(getActivity(), currentPage);
            }
        });
        // The two columns here match the span count of 2 given to the spacing decoration.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        int margin = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin_category);
        categoryRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, margin, true, 0));
        categoryRecyclerView.setLayoutManager(layoutManager);
        onCategoriesScrollChange(layoutManager);
        mShimmer.startShimmer();
        // The first load passes 1 directly; currentPage stays 0 until the response sets it.
        categoriesPresenter.getCategoryDetails(getActivity(), 1);
    }

    @OnClick(R.id.retry_button)
    public void retryInternet() {
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();
        // Same reset as pull-to-refresh, but it also brings back the shimmer and hides the
        // no-internet view.
        noInternet.setVisibility(View.GONE);
        categories.clear();
        if (categoriesAdapter != null) {
            categoriesAdapter.notifyDataSetChanged();
        }
        currentPage = 1;
        totalCategoryData = 0;
        categoriesPresenter.getCategoryDetails(getActivity(), currentPage);
    }

    @OnClick(R.id.button_retry)
    public void retryApi() {
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();
        // Same reset as retryInternet, but it hides the API error view instead.
        errorMessage.setVisibility(View.GONE);
        categories.clear();
        if (categoriesAdapter != null) {
            categoriesAdapter.notifyDataSetChanged();
        }
        currentPage = 1;
        totalCategoryData = 0;
        categoriesPresenter.getCategoryDetails(getActivity(), currentPage);
    }
}
