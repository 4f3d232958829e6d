/*
 * Loads the signed-in user's most played titles once, when the ViewModel is created, and clears
 * them on request. Both calls act only on SUCCESS. On LOADING and ERROR the list stays as it was,
 * and no loading or error state is kept.
 */
package com.app.audio.screen.mostplayedsongs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MostPlayedSongsVM @Inject constructor(
    private val apiRepository: APIRepository
) : ViewModel(), MostPlayedSongsContract {

    private val _uiState = MutableStateFlow(MostPlayedSongsContract.State())
    val uiState = _uiState.asStateFlow()

    init {
        // The load runs from init, so each new instance fetches the list again.
        mostPlayedSongs()
    }

    override fun onEvent(event: MostPlayedSongsContract.Event) {
        when (event) {
            MostPlayedSongsContract.Event.ClearAll -> clearAll()
        }
    }

    private fun mostPlayedSongs() {
        viewModelScope.launch {
            apiRepository.getMostPlayedByUser(0, 100).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> _uiState.update {
                        // A null body counts as an empty list.
                        it.copy(mostPlayedSongs = response.data?.content ?: arrayListOf())
                    }

                    APIStatus.ERROR -> {}

                    APIStatus.LOADING -> {}
                }
            }
        }
    }

    /** Clearing deletes the plays, which the history is made of too. */
    private fun clearAll() {
        viewModelScope.launch {
            apiRepository.clearAllMostPlayedSongsAndHistory().collect { response ->
                when (response.status) {
                    // The list is emptied locally instead of being fetched again.
                    APIStatus.SUCCESS -> _uiState.update { it.copy(mostPlayedSongs = arrayListOf()) }

                    APIStatus.ERROR -> {}

                    APIStatus.LOADING -> {}
                }
            }
        }
    }
}
