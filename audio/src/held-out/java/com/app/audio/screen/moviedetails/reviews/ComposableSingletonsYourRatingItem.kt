package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

/**
 * The rating values are fixed when the object loads and never change afterwards.
 */
object `ComposableSingletons$YourRatingItemKt` {
    // Renders YourRatingItem with a rating of 3 and a no-op callback.
    internal val lambda_1: @Composable () -> Unit = {
        YourRatingItem(3.0f, {})
    }
}
