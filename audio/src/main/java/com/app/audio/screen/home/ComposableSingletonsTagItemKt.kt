/*
 * Shares one lambda that draws TagItem with the label "Item" and a no-op click callback.
 */
package com.app.audio.screen.home

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTagItemKt {
    // Preview content for TagItem
    val tagItemPreview: @Composable () -> Unit = {
        TagItem("Item", {})
    }
}
