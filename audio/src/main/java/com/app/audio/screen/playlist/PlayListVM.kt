/*
 * Keeps the user's playlists in a state flow for the watchlist screen. Every change goes through
 * the server: a delete call runs first and, on a success answer, the whole list is fetched again
 * and replaces the shown one, so the screen never edits its own copy. Loading and error answers
 * change nothing.
 */
package com.app.audio.screen.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.response.CommonResponse
import com.app.audio.network.repository.APIRepository
import com.app.audio.network.Response
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The user's playlists (the watchlist screen): loaded when the screen opens and again after a
 * playlist is deleted or a movie is taken out of one.
 */
@HiltViewModel
class PlayListVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), PlayListContract {

    private val _uiState = MutableStateFlow(PlayListContract.State())
    val uiState: StateFlow<PlayListContract.State> = _uiState.asStateFlow()

    init {
        // Fetched at creation, so the screen sends nothing to see its list.
        myPlayLists()
    }

    fun removePlayList(playlistId: Int) {
        thenReload { apiRepository.deletePlaylistEntries(playlistId) }
    }

    fun updatePlayList(playlistId: Int, movieId: Int) {
        thenReload { apiRepository.deleteMovieFromPlaylistEntries(playlistId, movieId) }
    }

    /**
     * Each success answer the delete flow emits starts a fresh fetch.
     */
    private fun thenReload(call: suspend () -> Flow<Response<CommonResponse>>) {
        viewModelScope.launch {
            call().collect { response ->
                if (response.status == APIStatus.SUCCESS) myPlayLists()
            }
        }
    }

    private fun myPlayLists() {
        viewModelScope.launch {
            // Without a stored profile the id is 0.
            val userId = userPreferencesRepository.profile.first()?.userId ?: 0
            // The template's %s is replaced by the id, so for id 42 it holds 42; page 0 of size
            // 100 caps the list at 100 playlists.
            apiRepository.playList(SearchQuery.MyPlayListSearch.query.replace("%s", userId.toString()), 0, 100)
                .collect { response ->
                    if (response.status == APIStatus.SUCCESS) {
                        // A success without content clears the shown list.
                        _uiState.update { it.copy(playList = response.data?.content ?: arrayListOf()) }
                    }
                }
        }
    }
}
