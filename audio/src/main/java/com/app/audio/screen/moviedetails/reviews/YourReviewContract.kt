package com.app.audio.screen.moviedetails.reviews

interface YourReviewContract {

    /**
     * ratings is 0 until a star is chosen; an empty error is no error.
     */
    data class State(
        val isUpdated: Boolean = false,
        val ratings: Float = 0f,
        val ratingsError: String = "",
        val yourReview: String = "",
        val yourReviewError: String = ""
    )

    sealed class Event {
        data class OnMovieIdChanged(val movieId: Int) : Event()
        /** The number of the user's review to update, 0 to write a new one. */
        data class OnSaveOrUpdateChanged(val reviewNo: Int) : Event()
        data class OnRatingChanged(val rating: Int) : Event()
        data class OnYourReviewChanged(val review: String) : Event()
        object OnSubmit : Event()
    }

    fun onEvent(event: Event)
}
