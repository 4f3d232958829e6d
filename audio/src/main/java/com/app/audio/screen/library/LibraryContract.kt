/*
 * Describes the library screen: one state for the playlists, history and downloads tabs, flags for
 * opening the player or the premium screen, and the events its rows send.
 */
package com.app.audio.screen.library

import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.PlayList

interface LibraryContract {

    /** count is the number of entries on the selected tab (LibraryTab). */
    data class State(
        val isMoveToPlayer: Boolean = false,
        val goPremium: Boolean = false,
        val selectedTab: Int = LibraryTab.MyPlayList.tab,
        val playList: List<PlayList> = ArrayList(),
        val history: List<Movie> = ArrayList(),
        val downloads: List<MovieEpisode> = ArrayList(),
        val count: Int = 0,
        val isLoading: Boolean = false
    )

    /**
     * Playlist events carry ids, while the play and download events carry the whole record.
     */
    sealed class Event {
        object ResetUIState : Event()
        data class OnTabChanged(val tab: Int) : Event()
        data class PlayMovie(val movie: Movie) : Event()
        data class DeletePlayList(val playListId: Int) : Event()
        /**
         * Needs both ids, since the same movie can sit in more than one playlist.
         */
        data class DeleteMovieFromPlayList(val playListId: Int, val movieId: Int) : Event()
        data class PlayDownload(val download: MovieEpisode) : Event()
        data class DeleteDownload(val download: MovieEpisode) : Event()
    }

    fun onEvent(event: Event)
}
