/*
 * Drives the profile page. Nothing loads until the screen sends LoadProfile; each one shows the
 * profile stored on the device, then asks the server and, on success, stores and shows its answer.
 */
package com.app.audio.screen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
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
 * The profile page: shows the stored profile at once, then the server's (myprofile), which it
 * stores.
 */
@HiltViewModel
class ProfileVM @Inject constructor(
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), ProfileContract {

    private val _uiState = MutableStateFlow(ProfileContract.State())
    val uiState: StateFlow<ProfileContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: ProfileContract.Event) {
        when (event) {
            is ProfileContract.Event.LoadProfile -> loadProfile()
        }
    }

    private fun loadProfile() {
        viewModelScope.launch {
            // Without a stored profile the state keeps its empty default until the server answers.
            userPreferencesRepository.profile.first()?.let { profile ->
                _uiState.update { it.copy(profile = profile) }
            }
            // The stored profile is read before this collect starts, so a server answer cannot be
            // overwritten by the stored one.
            apiRepository.myProfile().collect { response ->
                // Errors and loading leave the stored profile shown.
                if (response.status == APIStatus.SUCCESS) {
                    response.data?.let { profile ->
                        userPreferencesRepository.saveProfile(profile)
                        _uiState.update { it.copy(profile = profile) }
                    }
                }
            }
        }
    }
}
