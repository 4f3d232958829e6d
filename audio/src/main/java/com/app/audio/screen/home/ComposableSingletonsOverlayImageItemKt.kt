package com.app.audio.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsOverlayImageItemKt {
    /**
     * Item content that draws nothing, for any index; the Int parameter is ignored.
     */
    val lambda_1: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    }

    // Preview content for OverlayImageItem
    val lambda_2: @Composable () -> Unit = {
        OverlayImageItem()
    }
}
