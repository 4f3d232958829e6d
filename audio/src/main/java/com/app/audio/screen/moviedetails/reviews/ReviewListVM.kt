/*
 * Loads a movie's reviews when its id arrives and exposes them as a StateFlow that the list screen
 * renders.
 */
package com.app.audio.screen.moviedetails.reviews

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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** All reviews of one movie, newest first as the server sends them. */
@HiltViewModel
class ReviewListVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), ReviewListContract {

    private val _uiState = MutableStateFlow(ReviewListContract.State())
    val uiState: StateFlow<ReviewListContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: ReviewListContract.Event) {
        when (event) {
            is ReviewListContract.Event.MovieIdChanged -> {
                // Each id starts its own collection in viewModelScope, which ends when the view
                // model is cleared.
                viewModelScope.launch {
                    // The call answers with a flow of statuses, not a single value.
                    apiRepository.movieReviewsByMovieId(event.movieId, 0, 100).collect { response ->
                        if (response.status == APIStatus.SUCCESS) {
                            _uiState.update { it.copy(reviews = response.data?.content ?: arrayListOf()) }
                        }
                    }
                }
            }
        }
    }
}
