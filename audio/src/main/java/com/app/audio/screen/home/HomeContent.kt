/*
 * Builds the home screen from a HomeVM's state. On first composition it asks the view model to
 * load all its data. It then draws a pull-to-refresh list of banners, optional trending, top-ten
 * and ad rows, and one row per type and per collection. A fixed header with the logo, a premium or
 * upgrade button and scrolling categories sits on top of the list. User actions go out through the
 * navigation callbacks passed in, or back to the view model as HomeContract events. isLoading
 * drives the refresh gesture and its indicator, and isMoveToPlayer triggers a one-shot start of
 * VideoPlayerActivity.
 */
package com.app.audio.screen.home

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.SubscribeButton
import com.app.audio.commonUI.UpgradeButton
import com.app.audio.screen.player.VideoPlayerActivity
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.lineColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeContent(
    onMovieDetails: (Int) -> Unit,
    onMenuClicked: () -> Unit,
    onViewAll: (String, Int, String) -> Unit,
    onCategory: (Int, String) -> Unit,
    onGoPremiumClicked: () -> Unit,
    onAddWatchlist: (Int) -> Unit,
    viewModel: HomeVM = hiltViewModel()
) {
    // collectAsState recomposes this screen each time the view model's uiState flow emits a new
    // value.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(HomeContract.Event.CallAllAPI)
    }
    // A live channel saved as the play list opens the player, as on the TV tab.
    if (uiState.isMoveToPlayer) {
        // The reset clears isMoveToPlayer, so this effect leaves composition. A later true value
        // then enters a fresh effect and launches the player again.
        LaunchedEffect(key1 = Unit) {
            viewModel.onEvent(HomeContract.Event.ResetUIState)
            context.startActivity(Intent(context, VideoPlayerActivity::class.java))
        }
    }
    // Pulling sends the same CallAllAPI event as the first load. Because refreshing follows
    // isLoading, the indicator hides only when the view model reports loading has finished.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isLoading,
        onRefresh = {
            viewModel.onEvent(HomeContract.Event.CallAllAPI)
        }
    )

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Scroll back to the top whenever the banners change
    LaunchedEffect(uiState.banners) {
        listState.animateScrollToItem(0, 0)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)

    ) {
        // The pullRefresh modifier is on this inner Box, so the pull gesture is detected only over
        // the list and not over the header Column drawn beside it.
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            LazyColumn(state = listState

            ) {
                // The banner is always item 0, which is the item the banner-change effect scrolls
                // back to.
                item {
                    // Play requests are not handled here. The lambda wraps the chosen movie in an
                    // OnPlay event for the view model.
                    BannerItem(
                        onMovieDetails,
                        uiState,
                        onAddWatchlist,
                        context,
                        { movie -> viewModel.onEvent(HomeContract.Event.OnPlay(movie)) }
                    )
                }

                // An empty section adds no item at all, so it leaves no gap in the list.
                if (uiState.trendingNow.isNotEmpty()) {
                    item {
                        TrendingNowItem(
                            onMovieDetails,
                            uiState,
                            onViewAll,
                            context
                        )
                    }
                }
                if (uiState.topTenMovies.isNotEmpty()) {
                    item {
                        TopTenItem(
                            onMovieDetails,
                            uiState,
                            onViewAll,
                            context
                        )
                    }
                }
                if (uiState.adZones.isNotEmpty()) {
                    item {
                        AdZonesItem(uiState, context)
                    }
                }
                // One list item per entry. Each composable gets the index and picks its own entry
                // from uiState; for example, three types give indices 0, 1 and 2.
                items(count = uiState.moviesByTypes.size) { index ->

                    MoviesByTypeItem(
                        onMovieDetails,
                        uiState,
                        index
                    )

                }
                if (uiState.adZones1.isNotEmpty()) {
                    item {
                        AdZones1Item(uiState, context)
                    }
                }

                // The lambda's parameter is the item index, from 0 to size - 1, and not a list.
                items(count = uiState.moviesCollections.size) { dataList ->

                    MoviesCollectionItem(
                        onMovieDetails,
                        onViewAll,
                        uiState,
                        dataList
                    )
                }
            }
            // The indicator is placed after the LazyColumn in the same Box, so it draws above the
            // list, pinned to the top centre.
            PullRefreshIndicator(
                refreshing = uiState.isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
        // This Column is a sibling of the refresh Box inside the outer Box. It draws over the top
        // of the list and stays put while the list scrolls.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(start = 1.dp, top = 1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.logo_white_small),
                    contentDescription = null,
                    modifier = Modifier
                        .width(80.dp)
                        .height(60.dp),
                )
                // goPremium is checked first, so when both flags are true only SubscribeButton
                // shows. Both buttons call the same onGoPremiumClicked. When neither flag is set,
                // no button or divider is drawn.
                if (uiState.goPremium) {
                    SubscribeButton(onGoPremiumClicked)
                    Divider(
                        color = lineColor,
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .height(20.dp)
                            .width(2.dp)
                    )
                } else if (uiState.upgrade) {
                    UpgradeButton(onGoPremiumClicked)
                    Divider(
                        color = lineColor,
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .height(20.dp)
                            .width(2.dp)
                    )
                }


                LazyRow {
                    // Categories scroll horizontally inside the header row, and each CategoryItem
                    // receives its index into uiState.categories.
                    items(count = uiState.categories.size) { categorie ->
                        CategoryItem(
                            uiState,
                            onCategory,
                            categorie
                        )
                    }

                }

            }
        }
    }
}
