/*
 * Shares one lambda that draws ImageItem with an empty string and a no-op callback.
 */
package com.app.audio.screen.home

import androidx.compose.runtime.Composable

internal object ComposableSingletonsImageItemKt {
    // Preview content for ImageItem
    val imageItemPreview: @Composable () -> Unit = {
        ImageItem("", {})
    }
}
