package com.app.audio.screen.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.commonUI.HRectImageItem
import com.app.audio.commonUI.HomeBanner
import com.app.audio.commonUI.RankImageView
import com.app.audio.commonUI.VRectImageItem
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.utility.Utility

/*
 * The rows of the home list (HomeContent), each reading its data from the home state, and the
 * cells of the rails. A missing movie id is sent as 0.
 */

/**
 * The banner pager. A tap (or Play Now) on a live channel plays it; any other movie opens its
 * details. Share hands the movie key to the system share sheet.
 */
@Composable
fun BannerItem(
    onMovieDetails: (Int) -> Unit,
    uiState: HomeContract.State,
    onAddWatchlist: (Int) -> Unit,
    context: Context,
    onPlay: (Movie) -> Unit
) {
    HomeBanner(
        list = uiState.banners,
        onItemClicked = { index ->
            val movie = uiState.banners[index]
            if (movie.movieType == "Live") onPlay(movie) else onMovieDetails(movie.movieId ?: 0)
        },
        onShare = { movieKey -> Utility().shareMovie(context, movieKey) },
        onAddWatchlist = onAddWatchlist
    )
}

@Composable
fun TrendingNowItem(
    onMovieDetails: (Int) -> Unit,
    uiState: HomeContract.State,
    onViewAll: (String, Int, String) -> Unit,
    context: Context
) {
    val state = rememberUpdatedState(uiState)
    Spacer(Modifier.height(10.dp))
    TrendingNowItem(
        movies = uiState.trendingNow,
        isPremiumUser = uiState.isPremiumUser,
        onItemClicked = { movie -> onMovieDetails(movie.movieId ?: 0) },
        viewAllClicked = TrendingViewAllCallback(onViewAll, context, state)
    )
}

@Composable
fun TopTenItem(
    onMovieDetails: (Int) -> Unit,
    uiState: HomeContract.State,
    onViewAll: (String, Int, String) -> Unit,
    context: Context
) {
    Spacer(Modifier.height(10.dp))
    RattedItem(
        list = uiState.topTenMovies,
        isPremiumUser = uiState.isPremiumUser,
        onItemClicked = { movie -> onMovieDetails(movie.movieId ?: 0) },
        viewAllClicked = TopTenViewAllCallback(onViewAll, context)
    )
}

/** The home-bottom-1 ads; a tap opens the ad's target in the browser. */
@Composable
fun AdZonesItem(uiState: HomeContract.State, context: Context) {
    val state = rememberUpdatedState(uiState)
    Spacer(Modifier.height(10.dp))
    AdPagerItem(uiState.adZones, AdClickCallback(state, context))
}

/** The home-bottom-2 ads. */
@Composable
fun AdZones1Item(uiState: HomeContract.State, context: Context) {
    val state = rememberUpdatedState(uiState)
    Spacer(Modifier.height(10.dp))
    AdPagerItem(uiState.adZones1, AdZones1ClickCallback(state, context))
}

/** The series at index of moviesByTypes with its episodes. */
@Composable
fun MoviesByTypeItem(onMovieDetails: (Int) -> Unit, uiState: HomeContract.State, index: Int) {
    MoviesByTypesItem(uiState.moviesByTypes[index], MovieDetailsCallback(onMovieDetails))
}

/** A portrait poster cell of the trending rail. */
@Composable
fun MovieItem(movie: Movie, isPremiumUser: Boolean, onItemClicked: (Movie) -> Unit) {
    VRectImageItem(
        isPremiumUser = isPremiumUser,
        isPremiumContent = Utility().isPremiumContent(movie.tvodEnabled, movie.svodEnabled),
        image = movie.moviePoster ?: "",
        onItemClicked = { onItemClicked(movie) }
    )
}

/** The wide cell of a collection's rail for the movie at index. */
@Composable
fun MovieRow(
    data: MCollectionGetAllResponse.Content,
    index: Int,
    isPremiumUser: Boolean,
    onItemClicked: (Movie) -> Unit
) {
    val movie = data.movie.orEmpty()[index]
    HRectImageItem(
        isPremiumUser = isPremiumUser,
        isPremiumContent = Utility().isPremiumContent(movie.tvodEnabled, movie.svodEnabled),
        image = movie.webMoviePoster ?: "",
        onItemClicked = { onItemClicked(movie) }
    )
}

/** A top-ten cell: the wide poster of the movie at index with its rank, index + 1, over it. */
@Composable
fun RattedItemItem(list: List<Movie>, index: Int, isPremiumUser: Boolean, onItemClicked: (Movie) -> Unit) {
    val movie = list[index]
    RankImageView(
        image = movie.webMoviePoster ?: "",
        rate = (index + 1).toString(),
        isPremiumUser = isPremiumUser,
        isPremiumContent = Utility().isPremiumContent(movie.tvodEnabled, movie.svodEnabled),
        onItemClicked = { onItemClicked(movie) }
    )
}
