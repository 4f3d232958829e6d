/*
 * Describes the add-to-playlist screen's state and the events its view model accepts; the screen
 * sends events through onEvent and draws whatever State it receives.
 */
package com.app.audio.screen.moviedetails.addplaylist

import com.app.audio.network.model.response.PlayList

interface AddPlayListContract {

    /**
     * selectedIndex is the chosen playlist's position in playList, -1 while none is chosen.
     */
    data class State(
        val selectedIndex: Int = -1,
        val playList: List<PlayList> = arrayListOf(),
        val isLoading: Boolean = false,
        val isPlayListAdded: Boolean = false
    )

    sealed class Event {
        data class MovieIdChanged(val movieId: Int) : Event()
        object CallPlayListAPI : Event()
        data class SelectedIndexChanged(val index: Int) : Event()
        /**
         * OnDone asks to add the movie to the chosen playlist.
         */
        object OnDone : Event()
    }

    fun onEvent(event: Event)
}
