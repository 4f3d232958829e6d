/*
 * Shares one lambda that calls VerticalImageWithDetailsItem with no arguments, so every draw looks
 * the same.
 */
package com.app.audio.screen.home

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVerticalImageWithDetailsItemKt {
    // Preview content for VerticalImageWithDetailsItem
    val verticalImageWithDetailsItemPreview: @Composable () -> Unit = {
        VerticalImageWithDetailsItem()
    }
}
