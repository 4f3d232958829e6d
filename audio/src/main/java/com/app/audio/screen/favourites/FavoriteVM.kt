/*
 * Keeps the favourites list in a StateFlow. Each change goes to apiRepository, and only on SUCCESS
 * is the whole list fetched again through myFavourites. The screen therefore shows the server's
 * list after each change rather than a local edit.
 */
package com.app.audio.screen.favourites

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
 * The user's favourites: loaded when the screen opens, and again after each removal or Clear All.
 */
@HiltViewModel
class FavoriteVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), FavoriteContract {

    private val _uiState = MutableStateFlow(FavoriteContract.State())
    val uiState: StateFlow<FavoriteContract.State> = _uiState.asStateFlow()

    init {
        myFavourites()
    }

    override fun onEvent(event: FavoriteContract.Event) {
        when (event) {
            is FavoriteContract.Event.DeleteFavourite -> {
                viewModelScope.launch {
                    // A missing profile or userId sends 0; toInt keeps only the low 32 bits of the
                    // Long id.
                    val userId = userPreferencesRepository.profile.first()?.userId?.toInt() ?: 0
                    // ERROR and LOADING emissions are ignored, so the movie stays listed until a
                    // later reload.
                    apiRepository.deleteFavourites(event.movie.movieId ?: 0, userId).collect { response ->
                        if (response.status == APIStatus.SUCCESS) myFavourites()
                    }
                }
            }

            is FavoriteContract.Event.ClearAll -> {
                viewModelScope.launch {
                    apiRepository.clearAllFavourites().collect { response ->
                        if (response.status == APIStatus.SUCCESS) myFavourites()
                    }
                }
            }
        }
    }

    private fun myFavourites() {
        viewModelScope.launch {
            apiRepository.getMyFavourites().collect { response ->
                if (response.status == APIStatus.SUCCESS) {
                    // A SUCCESS with no body empties the list; any other status keeps the last
                    // list shown.
                    _uiState.update { it.copy(myFavourite = response.data ?: arrayListOf()) }
                }
            }
        }
    }
}
