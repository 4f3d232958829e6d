package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

/**
 * Named arguments keep the two zero values from binding to the wrong parameter.
 */
object `ComposableSingletons$YourReviewContentKt` {
    // Renders YourReviewContent with zero values and a no-op action.
    internal val lambda_1: @Composable () -> Unit = {
        YourReviewContent(
            rating = 0,
            reviewId = 0,
            action = {})
    }
}
