package com.app.audio.screen.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Splash state holder: reads once whether a session is stored, which sends the splash on to the
 * home graph or to login.
 */
@HiltViewModel
class SplashVM @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), SplashContract {

    private val _uiState = MutableStateFlow(SplashContract.State())
    val uiState: StateFlow<SplashContract.State> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val isLoggedIn = userPreferencesRepository.isLoggedIn.first()
            _uiState.update { it.copy(isLogged = isLoggedIn) }
        }
    }
}
