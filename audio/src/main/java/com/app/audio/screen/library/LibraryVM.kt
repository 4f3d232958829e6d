/*
 * Holds the library screen's state: three tab lists (server playlists, locally saved downloads,
 * server watch history), a premium flag and a count for the selected tab. The init block starts
 * two preference collectors that run for the ViewModel's life, plus two one-off server loads.
 * Every update that changes a list or the tab goes through counted, so count follows the selected
 * tab. Playback saves a one-item play list to preferences and then raises isMoveToPlayer;
 * ResetUIState lowers the flag again.
 */
package com.app.audio.screen.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.response.CommonResponse
import com.app.audio.network.Response
import com.app.audio.network.repository.APIRepository
import com.app.audio.screen.dowload.offlinePlayItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LibraryVM @Inject constructor(
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), LibraryContract {

    private val _uiState = MutableStateFlow(LibraryContract.State())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // goPremium is the inverse of the stored premium flag and follows each change for as
            // long as the ViewModel lives.
            userPreferencesRepository.isPremiumUser.collect { premium ->
                _uiState.update { it.copy(goPremium = !premium) }
            }
        }
        viewModelScope.launch {
            // Downloads come from local preferences, not the server; each new list also refreshes
            // count in case the Downloads tab is the selected one.
            userPreferencesRepository.downloads.collect { downloads ->
                _uiState.update { it.copy(downloads = downloads).counted() }
            }
        }
        playList()
        history()
    }

    override fun onEvent(event: LibraryContract.Event) {
        when (event) {
            // Lowering the flag lets the next play raise it again as a real change, because a
            // StateFlow emits nothing when the new state equals the old one.
            LibraryContract.Event.ResetUIState -> _uiState.update { it.copy(isMoveToPlayer = false) }

            is LibraryContract.Event.OnTabChanged -> _uiState.update { it.copy(selectedTab = event.tab).counted() }

            is LibraryContract.Event.PlayMovie -> play(
                VideoPlayerItem.videoPlayerMapper(event.movie, 0, 0, 0, "", false, 1, "", 1, "", 0, 0, 0)
            )

            is LibraryContract.Event.PlayDownload -> play(event.download.offlinePlayItem())

            is LibraryContract.Event.DeleteDownload -> viewModelScope.launch {
                // The file is deleted first, then the stored record; with no filePath only the
                // record is removed.
                event.download.filePath?.let { File(it).delete() }
                userPreferencesRepository.deleteDownload(event.download)
            }

            is LibraryContract.Event.DeletePlayList ->
                changePlayList { apiRepository.deletePlaylistEntries(event.playListId) }

            is LibraryContract.Event.DeleteMovieFromPlayList ->
                changePlayList { apiRepository.deleteMovieFromPlaylistEntries(event.playListId, event.movieId) }
        }
    }

    // region for the player
    private fun play(item: VideoPlayerItem) {
        viewModelScope.launch {
            // The list is stored before the flag is raised, in the same coroutine, so it is
            // already saved when the screen reacts to isMoveToPlayer.
            userPreferencesRepository.savePlayList(arrayListOf(item))
            _uiState.update { it.copy(isMoveToPlayer = true) }
        }
    }
    // endregion

    // region for my playlists
    private fun playList() {
        viewModelScope.launch {
            // With no stored profile the user id falls back to 0; the id replaces the %s
            // placeholder in the playlist query.
            val userId = userPreferencesRepository.profile.first()?.userId ?: 0
            apiRepository.playList(SearchQuery.MyPlayListSearch.query.replace("%s", userId.toString()), 0, 100)
                .collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> _uiState.update {
                            it.copy(playList = response.data?.content ?: arrayListOf(), isLoading = false).counted()
                        }

                        APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }

                        APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                    }
                }
        }
    }

    /** A playlist or one of its movies is deleted; the playlists are then read again. */
    private fun changePlayList(call: suspend () -> Flow<Response<CommonResponse>>) {
        // SUCCESS starts a new fetch through playList and leaves isLoading as LOADING set it,
        // until that fetch reports.
        viewModelScope.launch {
            call().collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> playList()

                    APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }

                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }
    // endregion

    // region for history
    private fun history() {
        // playList and history both write the one isLoading flag, so whichever reports last
        // decides its value.
        viewModelScope.launch {
            apiRepository.getWatchList(0, 100).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> _uiState.update {
                        it.copy(history = response.data?.content ?: arrayListOf(), isLoading = false).counted()
                    }

                    APIStatus.ERROR -> _uiState.update { it.copy(isLoading = false) }

                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }
    // endregion
}

/**
 * Picks the list size for the selected tab. Example: selectedTab 1 with three downloads gives
 * count 3; any tab value other than 0 or 1, History included, counts the history list.
 */
private fun LibraryContract.State.counted() = copy(
    count = when (selectedTab) {
        LibraryTab.MyPlayList.tab -> playList.size
        LibraryTab.Downloads.tab -> downloads.size
        else -> history.size
    }
)
