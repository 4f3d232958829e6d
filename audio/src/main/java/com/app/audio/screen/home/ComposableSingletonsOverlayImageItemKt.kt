/*
 * Holds two stored composable lambdas: an empty lazy-item body and an argument-free
 * OverlayImageItem call.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsOverlayImageItemKt {
    /**
     * Ignores the index and emits nothing, so any slot using it stays blank.
     */
    val emptyItemContent: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    }

    // Preview content for OverlayImageItem
    val overlayImageItemPreview: @Composable () -> Unit = {
        OverlayImageItem()
    }
}
