/*
 * Holds the review form in a StateFlow and keeps the movie id and the review number as plain
 * fields, which the screen sets before submit. Rating and text edits clear their own errors.
 * Submit validates the form, then either saves a new review or updates an existing one. A success
 * sets isUpdated for the screen to react to.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.SaveReviewRequest
import com.app.audio.network.model.request.UpdateReviewRequest
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The user's rating and review of one movie: a rating and a text are required; a new review is
 * saved under the movie, an existing one (its number came in) is updated.
 */
@HiltViewModel
class YourReviewVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), YourReviewContract {

    private val _uiState = MutableStateFlow(YourReviewContract.State())
    val uiState: StateFlow<YourReviewContract.State> = _uiState.asStateFlow()

    private var movieId: Int = 0
    /**
     * 0 means a new review is saved. Any other value is the number of the review to update, and
     * movieId then goes unused.
     */
    private var reviewNo: Int = 0

    override fun onEvent(event: YourReviewContract.Event) {
        when (event) {
            is YourReviewContract.Event.OnMovieIdChanged -> movieId = event.movieId

            is YourReviewContract.Event.OnSaveOrUpdateChanged -> reviewNo = event.reviewNo

            is YourReviewContract.Event.OnRatingChanged -> {
                // Ratings arrive as whole stars and are kept as a Float; the starting 0 stays
                // below the required minimum of 1.
                _uiState.update { it.copy(ratings = event.rating.toFloat(), ratingsError = "") }
            }

            is YourReviewContract.Event.OnYourReviewChanged -> {
                _uiState.update { it.copy(yourReview = event.review, yourReviewError = "") }
            }

            is YourReviewContract.Event.OnSubmit -> submit()
        }
    }

    private fun submit() {
        val state = _uiState.value
        _uiState.update {
            it.copy(
                ratingsError = if (state.ratings < 1) "Choose your rating" else "",
                yourReviewError = if (state.yourReview.isBlank()) "Write your review" else ""
            )
        }
        if (state.ratings < 1 || state.yourReview.isBlank()) return
        // A rating of 4f is sent as 4. The text is trimmed, so "  Great  " goes as "Great".
        val rating = state.ratings.toInt()
        val review = state.yourReview.trim()
        viewModelScope.launch {
            val call = if (reviewNo == 0) apiRepository.saveReview(movieId, SaveReviewRequest(rating, review))
            else apiRepository.updateReview(reviewNo, UpdateReviewRequest(rating, review))
            call.collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> _uiState.update { it.copy(isUpdated = true) }

                    // Server messages appear under the review text. A loading answer changes
                    // nothing, since this State has no loading flag.
                    APIStatus.ERROR -> _uiState.update { it.copy(yourReviewError = response.message ?: "") }

                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }
}
