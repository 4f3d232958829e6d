package com.app.audio.screen.tv

import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie

interface TVContract {

    /**
     * isMoveToPlayer turns true once the live channel is saved as the play list; the screen then
     * sends ResetUIState and starts the player.
     */
    data class State(
        val isMoveToPlayer: Boolean = false,
        val goPremium: Boolean = false,
        val upgrade: Boolean = false,
        val banners: List<Movie> = ArrayList(),
        val moviesCollections: List<MCollectionGetAllResponse.Content> = ArrayList(),
        val isPremiumUser: Boolean = false
    )

    sealed class Event {
        object ResetUIState : Event()
        data class OnPlay(val movie: Movie) : Event()
    }

    fun onEvent(event: Event)
}
