package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

/**
 * This object is initialised once, so every read returns this same lambda instance.
 */
object `ComposableSingletons$ReviewListContentKt` {
    // Renders ReviewListContent with no reviews and a no-op action.
    internal val lambda_1: @Composable () -> Unit = {
        ReviewListContent(0, {})
    }
}
