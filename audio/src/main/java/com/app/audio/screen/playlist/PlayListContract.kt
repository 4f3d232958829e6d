/*
 * Screen state for the user's playlists, empty until PlayListVM loads them.
 */
package com.app.audio.screen.playlist

import com.app.audio.network.model.response.PlayList

interface PlayListContract {

    data class State(
        val playList: List<PlayList> = arrayListOf()
    )
}
