/*
 * Wraps each list endpoint's body as a content list of the shared records; MyFavouriteResponse is
 * the one bare list.
 */
package com.app.audio.network.model.response

/*
 * The list bodies are pages: the code reads content, the rest serves paging.
 */

data class CategoriesSearchResponse(val content: List<Categories>? = null)

data class GetAllGenresResponse(val content: List<Genre>? = null)

data class SearchMoviesResponse(val content: List<Movie>? = null)

data class MoviesByTypeResponse(val content: List<MoviesByType>? = null)

data class MostPlayedResponse(val content: List<Movie>? = null)

data class WatchListResponse(val content: List<Movie>? = null)

data class MovieByCollectionIdResponse(val content: List<Movie>? = null)

data class MovieSeasonsByMovieIdResponse(val content: List<MovieSeason>? = null)

data class MovieReviewsByMovieIdResponse(val content: List<Review>? = null)

data class SearchActorsResponse(val content: List<Actor>? = null)

data class PlayListResponse(val content: List<PlayList>? = null)

/**
 * The body is a bare array, so this extends ArrayList instead of holding content; FavoriteVM
 * stores it directly as the favourites list.
 */
class MyFavouriteResponse : ArrayList<Movie>()

data class MCollectionGetAllResponse(val content: List<Content>? = null) {
    /**
     * Each collection groups its movies under an id and a name; the home rails read movie by
     * index.
     */
    data class Content(val id: Int? = null, val name: String? = null, val movie: List<Movie>? = null)
}
