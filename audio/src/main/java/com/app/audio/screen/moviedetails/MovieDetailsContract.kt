package com.app.audio.screen.moviedetails

import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.MovieSeason

interface MovieDetailsContract {

    /**
     * selectedSeason is a position in movieSeasons. movieReviewNo is the id of the user's own review
     * of this movie, 0 while there is none.
     */
    data class State(
        val movieId: Int = 0,
        val movie: Movie = Movie(),
        val movieSeasons: List<MovieSeason> = arrayListOf(),
        val selectedSeason: Int = 0,
        val relatedVideos: List<Movie> = arrayListOf(),
        val recommended: List<Movie> = arrayListOf(),
        val movieReviewNo: Int = 0,
        val isMoveToPlayer: Boolean = false,
        val moveToPlanScreen: Boolean = false,
        val apiErrorMessage: String = ""
    ) {
        /** What Play plays and Download fetches: the chosen season's episodes, else the movie itself. */
        fun downloadItems(): List<MovieEpisode> = movieSeasons.getOrNull(selectedSeason)?.episodes.orEmpty()
            .ifEmpty { listOf(MovieEpisode(id = movieId, name = movie.movieName, thumbnail = movie.webMoviePoster, poster = movie.moviePoster)) }
    }

    sealed class Event {
        data class MovieKeyChanged(val movieId: Int) : Event()
        data class MovieSeasonChanged(val index: Int) : Event()
        object OnPlay : Event()
        data class OnEpisodePlay(val index: Int) : Event()
        data class OnPromoPlay(val url: String) : Event()
        object OnDownload : Event()
        object OnFavourite : Event()
        object ResetUIState : Event()
        object ResetAPIErrorMessage : Event()
    }

    fun onEvent(event: Event)
}
