package com.app.audio.screen.moviedetails.addplaylist

interface CreatePlayListContract {

    /**
     * privacy holds the label the user picked (Private or Public); an empty error is no error.
     */
    data class State(
        val playlistName: String = "",
        val playlistNameError: String = "",
        val privacy: String = "",
        val privacyError: String = "",
        val isLoading: Boolean = false,
        val isCreatedPlayList: Boolean = false
    )

    sealed class Event {
        data class PlayListNameChanged(val name: String) : Event()
        data class PrivacyChanged(val privacy: String) : Event()
        object OnSubmit : Event()
    }

    fun onEvent(event: Event)
}
