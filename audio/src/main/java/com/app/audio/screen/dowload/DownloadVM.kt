/*
 * Mirrors the stored download list from UserPreferencesRepository into state and turns list
 * actions into storage changes. Deleting removes the file first, then the stored entry. Playing a
 * finished download saves it as the player's one-item playlist and then raises isMoveToPlayer.
 * Only ResetUIState lowers that flag again, so the screen sends it after navigating.
 */
package com.app.audio.screen.dowload

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.network.model.response.MovieEpisode
import com.kdownloader.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadVM @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), DownloadContract {

    private val _uiState = MutableStateFlow(DownloadContract.State())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Collects for the VM's whole life; deletions made below reach the state through this
            // flow, not by editing the state directly.
            userPreferencesRepository.downloads.collect { downloads ->
                _uiState.update { it.copy(downloads = downloads) }
            }
        }
    }

    override fun onEvent(event: DownloadContract.Event) {
        when (event) {
            DownloadContract.Event.ResetUIState -> _uiState.update { it.copy(isMoveToPlayer = false) }

            // Only finished downloads are listed again; their files go with them.
            DownloadContract.Event.DeleteAll -> viewModelScope.launch {
                // The list is read once with first() and the files are removed before the stored
                // list is cleared; entries that are not COMPLETED lose their record, but no file
                // of theirs is deleted.
                userPreferencesRepository.downloads.first()
                    .filter { it.downloadStatus == Status.COMPLETED }
                    .forEach { download -> download.filePath?.let { File(it).delete() } }
                userPreferencesRepository.deleteAllDownload()
            }

            is DownloadContract.Event.Delete -> viewModelScope.launch {
                // A null filePath skips the file and still removes the stored entry; File.delete
                // returns false rather than throwing when the file is gone, and that result is not
                // checked.
                event.download.filePath?.let { File(it).delete() }
                userPreferencesRepository.deleteDownload(event.download)
            }

            // A download plays from its file, so it needs no network.
            is DownloadContract.Event.Play -> if (event.download.downloadStatus == Status.COMPLETED) {
                viewModelScope.launch {
                    // The playlist is saved before the flag is raised, so the player finds this
                    // item when it opens; a download that is not COMPLETED sends nothing.
                    userPreferencesRepository.savePlayList(arrayListOf(event.download.offlinePlayItem()))
                    _uiState.update { it.copy(isMoveToPlayer = true) }
                }
            }
        }
    }
}

/** The player's entry for a finished download: its file, under the episode's id and name. */
fun MovieEpisode.offlinePlayItem() =
    VideoPlayerItem(episodeId = id ?: 0, url = filePath.orEmpty(), title = name.orEmpty())
