package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable
import com.app.audio.network.model.response.Review

/**
 * What renders here follows Review()'s defaults, so changing those defaults changes it.
 */
object `ComposableSingletons$ReviewItemKt` {
    // Renders ReviewItem for a review built from default values only.
    internal val lambda_1: @Composable () -> Unit = {
        ReviewItem(review = Review())
    }
}
