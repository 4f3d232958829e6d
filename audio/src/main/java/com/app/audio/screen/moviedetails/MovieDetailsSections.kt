/*
 * Compose pieces that draw the details screen from a MovieDetailsContract.State. Each sends its
 * taps to MovieDetailsVM as events, and the view model does all loading and navigation.
 * MovieActions also reads the downloads flow directly from the view model's repository to set the
 * download button. The row sections share Section for heading and spacing. MovieRow's taps load
 * another title and scroll back to the top through the LazyListState passed in.
 */
package com.app.audio.screen.moviedetails

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.commonUI.HRectImageItem
import com.app.audio.commonUI.VRectImageItem
import com.app.audio.network.model.response.Movie
import com.app.audio.screen.moviedetails.castandcrew.CastItem
import com.app.audio.screen.moviedetails.castandcrew.CrewItem
import com.app.audio.screen.moviedetails.episodes.EpisodesCount
import com.app.audio.screen.moviedetails.episodes.EpisodesItem
import com.app.audio.utility.Utility
import com.kdownloader.Status
import kotlinx.coroutines.launch

/*
 * The sections of MovieDetailsContent, top to bottom. Each reads the details state and sends its
 * taps to the view model as events.
 */

@Composable
fun MovieHeader(onBackPressed: () -> Unit, state: MovieDetailsContract.State, vm: MovieDetailsVM) {
    MovieHeaderItem(movie = state.movie, close = onBackPressed) {
        // OnPlay goes through the view model's payment check, so an unpaid title may move to the
        // plans screen instead of the player.
        vm.onEvent(MovieDetailsContract.Event.OnPlay)
    }
}

// Download shows as downloaded once every item it fetches has completed.
@Composable
fun MovieActions(onAddPlayList: (movieId: Int) -> Unit, state: MovieDetailsContract.State, vm: MovieDetailsVM, context: Context) {
    // Starts from an empty list until the repository emits, so the button first shows as not
    // downloaded.
    val downloads by vm.userPreferencesRepository.downloads.collectAsState(initial = emptyList())
    // downloadItems never returns an empty list, so all is not true by default. Example: a season
    // of three episodes with two COMPLETED entries gives false. A null isFavourite or isDownload
    // is passed as an empty string.
    UserOptions(
        isFavourite = state.movie.isFavourite ?: "",
        onFavourite = { vm.onEvent(MovieDetailsContract.Event.OnFavourite) },
        onWatchlist = { onAddPlayList(state.movieId) },
        onShare = { Utility().shareMovie(context, state.movie.movieKey ?: "") },
        isDownload = state.movie.isDownload ?: "",
        onDownload = { vm.onEvent(MovieDetailsContract.Event.OnDownload) },
        isDownloaded = state.downloadItems().all { item -> downloads.any { it.id == item.id && it.downloadStatus == Status.COMPLETED } }
    )
}

@Composable
fun MovieInfo(state: MovieDetailsContract.State) {
    Column {
        Description(state.movie.movieDescription ?: "")
        Starring(state.movie.movieActors.orEmpty())
    }
}

// One card per promo, teaser or trailer the movie has, named under it; a tap plays that clip.
@Composable
fun MoviePromo(state: MovieDetailsContract.State, vm: MovieDetailsVM) {
    // Label and URL stay paired, so after empty URLs are dropped one index picks both. Example:
    // only trailorUrl set gives one card named Trailer.
    val clips = listOf("Promo" to state.movie.promoUrl, "Teaser" to state.movie.teaserUrl, "Trailer" to state.movie.trailorUrl)
        .filterNot { it.second.isNullOrEmpty() }
    Section("Promos") {
        LazyRow {
            items(clips.size) { index ->
                Column {
                    HRectImageItem(isPremiumContent = false, image = state.movie.webMoviePoster ?: "") {
                        // The filter left only non-empty URLs; the elvis only satisfies the
                        // nullable type.
                        vm.onEvent(MovieDetailsContract.Event.OnPromoPlay(clips[index].second ?: ""))
                    }
                    DotInfo(clips[index].first)
                }
            }
        }
    }
}

@Composable
fun MovieCast(state: MovieDetailsContract.State) {
    val cast = state.movie.movieActors.orEmpty()
    Section("Cast") {
        // Cast cards get an empty tap handler, so tapping one does nothing.
        LazyRow { items(cast.size) { CastItem(cast[it]) {} } }
    }
}

@Composable
fun MovieCrewList(state: MovieDetailsContract.State) {
    val crew = state.movie.movieCrew.orEmpty()
    Section("Crew") {
        LazyRow { items(crew.size) { CrewItem(crew[it]) {} } }
    }
}

// The selected season (a tap lists the seasons to choose from) with Download All, then its
// episodes; a tap on an episode plays from it.
@Composable
fun MovieSeasonsSection(state: MovieDetailsContract.State, vm: MovieDetailsVM, onSeasonList: () -> Unit) {
    Column(modifier = Modifier.padding(top = 20.dp)) {
        // With no seasons, or a selectedSeason past the end, only the padded Column is drawn.
        // Download All sends OnDownload, which fetches the selected season's episodes through
        // downloadItems.
        state.movieSeasons.getOrNull(state.selectedSeason)?.let { season ->
            SeasonDropdown(season.name ?: "", { vm.onEvent(MovieDetailsContract.Event.OnDownload) }, onSeasonList)
            val episodes = season.episodes.orEmpty()
            EpisodesCount(season)
            LazyRow(modifier = Modifier.padding(top = 10.dp)) {
                items(episodes.size) { index ->
                    EpisodesItem(episodes[index]) {
                        // The index is the episode's position in the season. The view model drops
                        // the episodes before it, so tapping the third of five plays episodes
                        // three to five.
                        vm.onEvent(MovieDetailsContract.Event.OnEpisodePlay(index))
                    }
                }
            }
        }
    }
}

@Composable
fun RelatedVideosSection(state: MovieDetailsContract.State, vm: MovieDetailsVM, scrollState: LazyListState) {
    MovieRow("Related Videos", state.relatedVideos, vm, scrollState)
}

@Composable
fun RecommendedSection(state: MovieDetailsContract.State, vm: MovieDetailsVM, scrollState: LazyListState) {
    MovieRow("Recommended", state.recommended, vm, scrollState)
}

// A tap opens that title in place of this one and scrolls the details back to the top.
@Composable
private fun MovieRow(name: String, movies: List<Movie>, vm: MovieDetailsVM, scrollState: LazyListState) {
    // The scroll is a suspend call, so it is launched in a scope tied to this composition and not
    // run inside the click handler.
    val scope = rememberCoroutineScope()
    Section(name) {
        LazyRow {
            items(movies.size) { index ->
                val movie = movies[index]
                VRectImageItem(
                    isPremiumContent = Utility().isPremiumContent(movie.tvodEnabled, movie.svodEnabled),
                    image = movie.moviePoster ?: ""
                ) {
                    // A null movieId is sent as 0.
                    vm.onEvent(MovieDetailsContract.Event.MovieKeyChanged(movie.movieId ?: 0))
                    scope.launch { scrollState.animateScrollToItem(0) }
                }
            }
        }
    }
}

@Composable
private fun Section(name: String, content: @Composable () -> Unit) {
    // Only the heading gets horizontal padding; the content row spans the full width.
    Column(modifier = Modifier.padding(top = 20.dp)) {
        Column(modifier = Modifier.padding(horizontal = 10.dp)) {
            SectionHeading(name)
        }
        Spacer(modifier = Modifier.height(10.dp))
        content()
    }
}
