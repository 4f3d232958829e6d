/*
 * State and events of the review list: a movie id goes in and that movie's reviews come out.
 */
package com.app.audio.screen.moviedetails.reviews

import com.app.audio.network.model.response.Review

interface ReviewListContract {

    data class State(
        val reviews: List<Review> = arrayListOf()
    )

    sealed class Event {
        data class MovieIdChanged(val movieId: Int) : Event()
    }

    fun onEvent(event: Event)
}
