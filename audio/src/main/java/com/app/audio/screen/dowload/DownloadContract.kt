package com.app.audio.screen.dowload

import com.app.audio.network.model.response.MovieEpisode

interface DownloadContract {

    /** The saved downloads as MainActivity keeps their statuses; isMoveToPlayer opens the player. */
    data class State(
        val downloads: List<MovieEpisode> = ArrayList(),
        val isMoveToPlayer: Boolean = false
    )

    sealed class Event {
        object ResetUIState : Event()
        object DeleteAll : Event()
        data class Play(val download: MovieEpisode) : Event()
        data class Delete(val download: MovieEpisode) : Event()
    }

    fun onEvent(event: Event)
}
