/*
 * Holds the add-to-playlist screen's state in a StateFlow and changes it only through onEvent.
 * Loading the signed-in user's playlists and adding the movie are separate network calls. Each
 * call returns a flow whose LOADING answer sets isLoading and whose SUCCESS and ERROR answers
 * clear it. A successful add also sets isPlayListAdded. The movie id must arrive before Done,
 * since movieId stays 0 until then and is sent exactly as it stands.
 */
package com.app.audio.screen.moviedetails.addplaylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.PlayListEntriesRequest
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Adds one movie to one of the user's playlists: lists them, keeps the chosen one, and on Done
 * adds the movie to it.
 */
@HiltViewModel
class AddPlayListVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), AddPlayListContract {

    private val _uiState = MutableStateFlow(AddPlayListContract.State())
    val uiState: StateFlow<AddPlayListContract.State> = _uiState.asStateFlow()

    /**
     * This is not part of State; it stays 0 until MovieIdChanged and Done sends it unchanged.
     */
    private var movieId: Int = 0

    override fun onEvent(event: AddPlayListContract.Event) {
        when (event) {
            is AddPlayListContract.Event.MovieIdChanged -> movieId = event.movieId

            is AddPlayListContract.Event.CallPlayListAPI -> myPlayLists()

            is AddPlayListContract.Event.SelectedIndexChanged -> {
                _uiState.update { it.copy(selectedIndex = event.index) }
            }

            is AddPlayListContract.Event.OnDone -> addToPlayList()
        }
    }

    private fun myPlayLists() {
        viewModelScope.launch {
            // Reads the stored profile once; with no profile, the user id 0 fills the query's %s
            // placeholder.
            val userId = userPreferencesRepository.profile.first()?.userId ?: 0
            apiRepository.playList(SearchQuery.MyPlayListSearch.query.replace("%s", userId.toString()), 0, 100)
                .collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> _uiState.update {
                            // A success replaces the whole list, and a missing body leaves it
                            // empty.
                            it.copy(playList = response.data?.content ?: arrayListOf(), isLoading = false)
                        }

                        APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }

                        APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                    }
                }
        }
    }

    // Done without a chosen playlist does nothing.
    private fun addToPlayList() {
        // getOrNull turns the -1 of no selection, or an index past the list's end, into null.
        val playList = _uiState.value.playList.getOrNull(_uiState.value.selectedIndex) ?: return
        viewModelScope.launch {
            // The movie id goes both as the call's argument and inside the request body; a
            // playlist without an id is sent as 0.
            apiRepository.playlistEntries(movieId, PlayListEntriesRequest(playList.id ?: 0, movieId))
                .collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> _uiState.update { it.copy(isLoading = false, isPlayListAdded = true) }

                        APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }

                        APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                    }
                }
        }
    }
}
