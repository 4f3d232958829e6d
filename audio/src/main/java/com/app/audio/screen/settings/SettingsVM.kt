/*
 * Handles the settings screen's account deletion. OnDeleteAccount launches the delete call, and
 * each answer updates the state: loading raises isLoading, an error lowers it and shows the
 * server's message as a toast, and success clears the stored session before the screen is told.
 */
package com.app.audio.screen.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Settings: deleting the account (my/user) ends the session as a logout does, then tells the
 * screen through accountDeleted.
 */
@HiltViewModel
class SettingsVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), SettingsContract {

    private val _uiState = MutableStateFlow(SettingsContract.State())
    val uiState: StateFlow<SettingsContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: SettingsContract.Event) {
        when (event) {
            is SettingsContract.Event.OnDeleteAccount -> deleteAccount()
        }
    }

    /**
     * Each OnDeleteAccount starts its own call; a second tap while one runs sends another request.
     */
    private fun deleteAccount() {
        viewModelScope.launch {
            apiRepository.deleteAccount().collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        // Tokens and the logged-in flag are cleared inside the collector, before
                        // accountDeleted is set, so the screen hears of the deletion only after
                        // these calls return.
                        userPreferencesRepository.run {
                            saveToken("")
                            saveRefreshToken("")
                            saveLoggedIn(false)
                        }
                        // accountDeleted is the screen's cue to leave; nothing here resets it to
                        // false.
                        _uiState.update { it.copy(isLoading = false, accountDeleted = true) }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false) }
                        Utility().showToast(context, response.message)
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                }
            }
        }
    }
}
