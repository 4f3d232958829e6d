/*
 * The favourites screen's state is a movie list; its events remove one movie or clear them all.
 */
package com.app.audio.screen.favourites

import com.app.audio.network.model.response.Movie

interface FavoriteContract {

    data class State(
        val myFavourite: List<Movie> = arrayListOf()
    )

    sealed class Event {
        data class DeleteFavourite(val movie: Movie) : Event()
        object ClearAll : Event()
    }

    fun onEvent(event: Event)
}
