/*
 * Keeps one movie's details state and answers its events. MovieKeyChanged is the entry point: it
 * cancels the jobs in loads, resets the state to the new id and starts parallel fetches, each
 * writing its own field. Play and download go through playable, which either runs the action or
 * raises moveToPlanScreen. Playback saves VideoPlayerItem lists to preferences before raising
 * isMoveToPlayer, and downloads are queued with the app's downloader and recorded in preferences.
 */
package com.app.audio.screen.moviedetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.MyApp
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.enums.FVODStatus
import com.app.audio.enums.FavouriteStatus
import com.app.audio.enums.PaymentStatus
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.FavouritesMovieRequest
import com.app.audio.network.model.request.PlayMovieRequest
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.MovieSeason
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import com.kdownloader.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Details of one movie: the movie, then its seasons, related and recommended titles and the user's
 * own review, each from its own call. A new MovieKeyChanged (a related or recommended title) loads
 * that movie in place.
 */
@HiltViewModel
class MovieDetailsVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), MovieDetailsContract {

    private val _uiState = MutableStateFlow(MovieDetailsContract.State())
    val uiState: StateFlow<MovieDetailsContract.State> = _uiState.asStateFlow()

    // Loads of the current movie; a new movie key cancels them.
    private val loads = mutableListOf<Job>()

    override fun onEvent(event: MovieDetailsContract.Event) {
        when (event) {
            is MovieDetailsContract.Event.MovieKeyChanged -> {
                // Cancelling first stops a late response for the old movie from writing into the
                // new state. recommended's job is also added to loads, so it is stopped the same
                // way.
                loads.forEach { it.cancel() }
                loads.clear()
                // The whole state is replaced, not copied, so the last movie's seasons, lists and
                // flags are cleared. The loads below read movieId from this new state, so it must
                // be set before they start.
                _uiState.update { MovieDetailsContract.State(movieId = event.movieId) }
                movie()
                movieSeasons()
                relatedVideos()
                yourReview()
            }

            is MovieDetailsContract.Event.MovieSeasonChanged -> {
                // The index is not checked here; every reader uses getOrNull, so an index past the
                // end means no season.
                _uiState.update { it.copy(selectedSeason = event.index) }
            }

            // A series plays the chosen season, from its first episode or from the one tapped.
            is MovieDetailsContract.Event.OnPlay -> {
                val season = _uiState.value.movieSeasons.getOrNull(_uiState.value.selectedSeason)
                val episodes = season?.episodes.orEmpty()
                // Example: a selected season with four episodes gives four items. No season, or no
                // episodes, gives one item for the movie, with season and episode ids 0.
                play(if (episodes.isEmpty()) listOf(playerItem(null, null)) else episodes.map { playerItem(season, it) })
            }

            is MovieDetailsContract.Event.OnEpisodePlay -> {
                val season = _uiState.value.movieSeasons.getOrNull(_uiState.value.selectedSeason)
                // drop skips the episodes before the tapped one, so index 2 of five episodes plays
                // the last three.
                play(season?.episodes.orEmpty().drop(event.index).map { playerItem(season, it) })
            }

            is MovieDetailsContract.Event.OnPromoPlay -> save(listOf(playerItem(null, null, event.url)))

            is MovieDetailsContract.Event.OnDownload -> playable { download() }

            is MovieDetailsContract.Event.OnFavourite -> favourite()

            is MovieDetailsContract.Event.ResetUIState -> {
                _uiState.update { it.copy(isMoveToPlayer = false, moveToPlanScreen = false) }
            }

            is MovieDetailsContract.Event.ResetAPIErrorMessage -> {
                _uiState.update { it.copy(apiErrorMessage = "") }
            }
        }
    }

    /**
     * Only these paths go through the payment check; OnPromoPlay calls save directly.
     */
    private fun play(items: List<VideoPlayerItem>) = playable { save(items) }

    // Paid or free titles play and download; the others lead to the plans (subscribe, or a ticket to book).
    private fun playable(action: () -> Unit) {
        val movie = _uiState.value.movie
        // The action runs if paymentStatus equals the Paid status or fvodEnabled equals
        // FVODStatus.Yes. Any other value, null included, raises moveToPlanScreen.
        if (movie.paymentStatus == PaymentStatus.Paid.status || movie.fvodEnabled == FVODStatus.Yes.status) action()
        else _uiState.update { it.copy(moveToPlanScreen = true) }
    }

    // Each item not saved yet gets its URL from the server's play call, as the player does, and is
    // fetched into the app's files by the app's downloader; it is saved with its download id, and
    // MainActivity keeps its status.
    private fun download() {
        // The state is read once before launching, so the season and items are those of the moment
        // the download was asked for.
        val state = _uiState.value
        val season = state.movieSeasons.getOrNull(state.selectedSeason)
        viewModelScope.launch {
            // Any id already in preferences is skipped, whatever its status. Example: three
            // episodes with two already saved request only the third.
            val saved = userPreferencesRepository.downloads.first().map { it.id }
            state.downloadItems().filter { it.id !in saved }.forEach { item ->
                val episodeId = if (season == null) 0 else item.id ?: 0
                // For a movie without seasons, both episode and season ids are sent as 0. For a
                // season, the episode's own id is sent, or 0 if it is null.
                val request = PlayMovieRequest(episodeId, Utility().getDeviceId(context), state.movieId, season?.id ?: 0)
                // Each request's flow is collected to the end before the next item starts. An
                // ERROR sets the message, and the loop goes on to the next item.
                apiRepository.playMovie(request).collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> response.data?.url?.let { enqueue(item, it) }
                        APIStatus.ERROR -> _uiState.update { it.copy(apiErrorMessage = response.message ?: "") }
                        APIStatus.LOADING -> {}
                    }
                }
            }
        }
    }

    private suspend fun enqueue(item: MovieEpisode, url: String) {
        // The name is the item id plus the URL's text after its last dot; for example, id 12 and a
        // URL ending in .mp4 give downloads/12.mp4.
        val file = File(context.filesDir, "downloads/${item.id}.${url.substringAfterLast('.')}")
        // The injected context is the application context; it is cast to MyApp to reach its
        // kDownloader.
        val downloader = (context as MyApp).kDownloader
        // The downloader takes the directory and the file name separately; file.parent is the
        // downloads folder under filesDir.
        val id = downloader.enqueue(downloader.newRequestBuilder(url, file.parent!!, file.name).build())
        // The record starts as QUEUED and keeps the download id and the path, which LibraryVM uses
        // to delete the file.
        userPreferencesRepository.saveDownload(item.copy(downloadId = id, downloadStatus = Status.QUEUED, filePath = file.path))
    }

    private fun save(items: List<VideoPlayerItem>) {
        viewModelScope.launch {
            userPreferencesRepository.savePlayList(items)
            // The list is saved before the flag is raised, in the same coroutine, so it is stored
            // when the screen reacts.
            _uiState.update { it.copy(isMoveToPlayer = true) }
        }
    }

    // An entry without a URL is played from the URL that the server's play call answers.
    private fun playerItem(season: MovieSeason?, episode: MovieEpisode?, url: String = ""): VideoPlayerItem =
        VideoPlayerItem.videoPlayerMapper(
            _uiState.value.movie, 0, season?.id ?: 0, episode?.id ?: 0, url, false,
            _uiState.value.selectedSeason + 1, season?.name ?: "", episode?.ordering ?: 0, episode?.name ?: "", 0, 0, 0
        )

    private fun movie() {
        loads += viewModelScope.launch {
            apiRepository.movies(_uiState.value.movieId).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        val movie = response.data ?: Movie()
                        _uiState.update { it.copy(movie = movie) }
                        // recommended starts only here, because it needs the loaded movie's
                        // genres.
                        recommended(movie)
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(apiErrorMessage = response.message ?: "") }
                    }

                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }

    private fun movieSeasons() {
        loads += viewModelScope.launch {
            // Only SUCCESS is handled; without seasons, Play and Download fall back to the movie
            // itself.
            apiRepository.movieSeasonsByMovieId(_uiState.value.movieId, 0, 50).collect { response ->
                if (response.status == APIStatus.SUCCESS) {
                    _uiState.update { it.copy(movieSeasons = response.data?.content ?: arrayListOf()) }
                }
            }
        }
    }

    private fun relatedVideos() {
        loads += viewModelScope.launch {
            apiRepository.relatedVideos(_uiState.value.movieId, 0, 20).collect { response ->
                if (response.status == APIStatus.SUCCESS) {
                    _uiState.update { it.copy(relatedVideos = response.data?.content ?: arrayListOf()) }
                }
            }
        }
    }

    // Titles sharing one of the movie's genres; a movie without genres gets none.
    private fun recommended(movie: Movie) {
        // Null genre ids are dropped. Example: genre ids 3 and 7 become "3;7" in place of the
        // query's %s.
        val genres = movie.movieGenres.orEmpty().mapNotNull { it.genreId }
        if (genres.isEmpty()) return
        loads += viewModelScope.launch {
            apiRepository.searchMovies(SearchQuery.Recommended.query.replace("%s", genres.joinToString(";")), 0, 20)
                .collect { response ->
                    if (response.status == APIStatus.SUCCESS) {
                        _uiState.update { it.copy(recommended = response.data?.content ?: arrayListOf()) }
                    }
                }
        }
    }

    // The user's own review among the movie's reviews: its id is the review number that
    // YourReviewContent updates, 0 when the user has written none.
    private fun yourReview() {
        loads += viewModelScope.launch {
            val userId = userPreferencesRepository.profile.first()?.userId
            apiRepository.movieReviewsByMovieId(_uiState.value.movieId, 0, 100).collect { response ->
                if (response.status == APIStatus.SUCCESS) {
                    // Only the first review whose user matches counts; if none matches,
                    // movieReviewNo is 0.
                    val review = response.data?.content?.firstOrNull { it.user?.userId == userId }
                    _uiState.update { it.copy(movieReviewNo = review?.id ?: 0) }
                }
            }
        }
    }

    private fun favourite() {
        viewModelScope.launch {
            val movieId = _uiState.value.movieId
            val userId = userPreferencesRepository.profile.first()?.userId?.toInt() ?: 0
            // The current flag decides the call: a favourite is deleted, and any other value is
            // added.
            val isFavourite = _uiState.value.movie.isFavourite == FavouriteStatus.Favourite.favourite
            val call = if (isFavourite) apiRepository.deleteFavourites(movieId, userId)
            else apiRepository.makeFavourites(movieId, FavouritesMovieRequest(userId, movieId))
            call.collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        val status = if (isFavourite) FavouriteStatus.UnFavourite else FavouriteStatus.Favourite
                        // On success the flag is flipped locally, without fetching the movie
                        // again.
                        _uiState.update { it.copy(movie = it.movie.copy(isFavourite = status.favourite)) }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(apiErrorMessage = response.message ?: "") }
                    }

                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }
}
