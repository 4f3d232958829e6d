/*
 * Holds the movie record that list and detail responses share, with cast, crew and genres nested
 * as their own records. Every field is nullable with a null default, so code reading it supplies
 * its own fallback, as the screens do with movieId ?: 0.
 */
package com.app.audio.network.model.response

/**
 * One movie, series, live channel or episode holder as the backend sends it. Flags such as
 * fvodEnabled are "Y" or "N".
 */
data class Movie(
    val movieId: Int? = null,
    val movieName: String? = null,
    val movieType: String? = null,
    val movieDescription: String? = null,
    val movieKey: String? = null,
    val moviePoster: String? = null,
    val webMoviePoster: String? = null,
    val webStreamingNow: String? = null,
    val movieActors: List<MovieActors>? = null,
    val movieCrew: List<MovieCrew>? = null,
    val movieGenres: List<MovieGenre>? = null,
    val yearReleased: String? = null,
    val primaryLanguage: String? = null,
    val contentRating: String? = null,
    val paymentStatus: String? = null,
    val fvodEnabled: String? = null,
    val tvodEnabled: String? = null,
    val svodEnabled: String? = null,
    val isFavourite: String? = null,
    val isDownload: String? = null,
    val ticketRate: Double? = null,
    val promoUrl: String? = null,
    val teaserUrl: String? = null,
    val trailorUrl: String? = null
)

/**
 * One genre tag of a movie: its id and display name, both nullable.
 */
data class MovieGenre(val genreId: Int? = null, val movieGenreName: String? = null)
