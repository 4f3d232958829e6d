/*
 * Defines the home screen's contract: an immutable State snapshot, a sealed set of Events, and a
 * single onEvent entry point through which an implementer receives them.
 */
package com.app.audio.screen.home

import com.app.audio.network.model.response.Ad
import com.app.audio.network.model.response.Categories
import com.app.audio.network.model.response.Genre
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MoviesByType
import com.app.audio.network.model.response.Profile

interface HomeContract {

    /**
     * Every field has a default, so State() alone builds the starting snapshot, with
     * selectedCategoriesId at -1, isPodcast true and every list empty.
     */
    data class State(
        val banners: List<Movie> = ArrayList(),
        val trendingNow: List<Movie> = ArrayList(),
        val topTenMovies: List<Movie> = ArrayList(),
        val genres: List<Genre> = ArrayList(),
        val moviesCollections: List<MCollectionGetAllResponse.Content> = ArrayList(),
        val moviesByTypes: List<MoviesByType> = ArrayList(),
        val categories: List<Categories> = ArrayList(),
        val isPodcast: Boolean = true,
        val profile: Profile = Profile(),
        val isLoading: Boolean = false,
        val goPremium: Boolean = false,
        val upgrade: Boolean = false,
        val selectedCategoriesId: Int = -1,
        val adZones: List<Ad> = ArrayList(),
        val adZones1: List<Ad> = ArrayList(),
        val isMoveToPlayer: Boolean = false,
        val moveToPlanScreen: Boolean = false,
        val isPremiumUser: Boolean = false
    )

    /**
     * Because Event is sealed, a when over it can be exhaustive; ResetUIState and CallAllAPI carry
     * no data, while CategoryChanged carries an id and OnPlay a Movie.
     */
    sealed class Event {
        object ResetUIState : Event()
        object CallAllAPI : Event()
        data class CategoryChanged(val id: Int) : Event()
        data class OnPlay(val movie: Movie) : Event()
    }

    fun onEvent(event: Event)
}
