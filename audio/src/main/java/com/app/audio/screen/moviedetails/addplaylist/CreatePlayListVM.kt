/*
 * Keeps the create-playlist form in a StateFlow. Each edit stores its value and clears that
 * field's error. Submit checks both fields before creating the playlist for the signed-in user.
 * Validation errors and a server error both end up in the State's error strings, and a success
 * sets isCreatedPlayList.
 */
package com.app.audio.screen.moviedetails.addplaylist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.YesNoEnum
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.CreatePlayListRequest
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A new playlist: a name and a privacy are required; the Private label is sent as isPrivate "Y",
 * Public as "N".
 */
@HiltViewModel
class CreatePlayListVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository,
    @ApplicationContext private val context: Context
) : ViewModel(), CreatePlayListContract {

    private val _uiState = MutableStateFlow(CreatePlayListContract.State())
    val uiState: StateFlow<CreatePlayListContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: CreatePlayListContract.Event) {
        when (event) {
            is CreatePlayListContract.Event.PlayListNameChanged -> {
                // Typing clears a shown error at once, so the message lasts only until the next
                // edit.
                _uiState.update { it.copy(playlistName = event.name, playlistNameError = "") }
            }

            is CreatePlayListContract.Event.PrivacyChanged -> {
                _uiState.update { it.copy(privacy = event.privacy, privacyError = "") }
            }

            is CreatePlayListContract.Event.OnSubmit -> submit()
        }
    }

    private fun submit() {
        val state = _uiState.value
        // Both errors are set together from the same snapshot, so a blank name and no privacy show
        // two messages at once. A whitespace-only name such as "  " counts as blank.
        _uiState.update {
            it.copy(
                playlistNameError = if (state.playlistName.isBlank()) "Enter a watchlist name" else "",
                privacyError = if (state.privacy.isEmpty()) "Choose the privacy" else ""
            )
        }
        if (state.playlistName.isBlank() || state.privacy.isEmpty()) return
        // Only an exact match with the private_text resource gives Yes; any other label, Public
        // included, gives No.
        val isPrivate = if (state.privacy == context.getString(R.string.private_text)) YesNoEnum.Yes else YesNoEnum.No
        viewModelScope.launch {
            val userId = userPreferencesRepository.profile.first()?.userId?.toInt() ?: 0
            // The name is trimmed only here, so " Drama " is sent as "Drama" while the form keeps
            // the spaces. A missing profile sends user id 0.
            apiRepository.createPlayList(CreatePlayListRequest(state.playlistName.trim(), isPrivate.status, userId))
                .collect { response ->
                    when (response.status) {
                        APIStatus.SUCCESS -> _uiState.update { it.copy(isLoading = false, isCreatedPlayList = true) }

                        APIStatus.ERROR -> _uiState.update {
                            // A server refusal is shown under the name field.
                            it.copy(isLoading = false, playlistNameError = response.message ?: "")
                        }

                        APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                    }
                }
        }
    }
}
