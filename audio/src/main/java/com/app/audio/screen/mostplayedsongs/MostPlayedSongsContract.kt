package com.app.audio.screen.mostplayedsongs

import com.app.audio.network.model.response.Movie

interface MostPlayedSongsContract {

    /** The signed-in user's titles, the most played first. */
    data class State(
        val mostPlayedSongs: List<Movie> = ArrayList()
    )

    sealed class Event {
        object ClearAll : Event()
    }

    fun onEvent(event: Event)
}
