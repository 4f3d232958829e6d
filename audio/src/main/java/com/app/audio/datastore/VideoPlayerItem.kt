package com.app.audio.datastore

import com.app.audio.network.model.response.Movie

/**
 * One entry of the saved play list (stored as JSON by UserPreferencesRepository.savePlayList).
 * An entry with an empty url is played from the URL that the server's play call answers; a live
 * channel or a downloaded file carries its own.
 */
data class VideoPlayerItem(
    val moviePlayId: Int = 0,
    val seasonId: Int = 0,
    val episodeId: Int = 0,
    val movieId: Int = 0,
    val url: String = "",
    val isLive: Boolean = false,
    val title: String = ""
) {
    companion object {
        /**
         * The player reads the ids, the url, the live flag and a title (the episode's name, else
         * the movie's); the season and episode numbers, the season name and the last three values
         * are taken in the form the callers pass them and not read.
         */
        fun videoPlayerMapper(
            movie: Movie,
            moviePlayId: Int,
            seasonId: Int,
            episodeId: Int,
            url: String,
            isLive: Boolean,
            seasonNumber: Int,
            seasonName: String,
            episodeNumber: Int,
            episodeName: String,
            seekTime: Int,
            duration: Int,
            position: Int
        ) = VideoPlayerItem(
            moviePlayId = moviePlayId,
            seasonId = seasonId,
            episodeId = episodeId,
            movieId = movie.movieId ?: 0,
            url = url,
            isLive = isLive,
            title = episodeName.ifEmpty { movie.movieName.orEmpty() }
        )
    }
}
