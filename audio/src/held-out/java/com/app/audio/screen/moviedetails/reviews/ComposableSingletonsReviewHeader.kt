/*
 * Stores one composable lambda in a singleton object, so every access returns the same instance.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable

object `ComposableSingletons$ReviewHeaderKt` {
    // Renders ReviewHeader with no-op actions.
    internal val lambda_1: @Composable () -> Unit = {
        ReviewHeader({}, {})
    }
}
