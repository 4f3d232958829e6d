package com.app.audio.network.model.response

import com.kdownloader.Status

data class MovieSeason(
    val id: Int? = null,
    val name: String? = null,
    val noOfEpisodes: Int? = null,
    val episodes: List<MovieEpisode>? = null
)

/**
 * downloadStatus, downloadId and filePath (where the download is written) are kept on the device
 * only, for the saved download list.
 */
data class MovieEpisode(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val poster: String? = null,
    val ordering: Int? = null,
    var downloadStatus: Status? = null,
    var downloadId: Int? = null,
    val filePath: String? = null
)

data class MoviesByType(
    val movieId: Int? = null,
    val movieName: String? = null,
    val episodes: List<MovieEpisode>? = null
)
