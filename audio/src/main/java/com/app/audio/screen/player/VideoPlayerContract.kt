package com.app.audio.screen.player

import com.app.audio.datastore.VideoPlayerItem

interface VideoPlayerContract {

    /** The saved play list; an entry without a URL gets the one the server's play call answers. */
    data class State(
        val playList: List<VideoPlayerItem> = ArrayList()
    )

    sealed class Event {
        data class MovieUrlChanged(val seasonId: String, val episodeId: String, val url: String) : Event()
    }

    fun onEvent(event: Event)
}
