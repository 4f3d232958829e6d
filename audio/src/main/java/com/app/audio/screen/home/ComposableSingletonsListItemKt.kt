/*
 * Shares one lambda that draws ListItem with three empty string arguments.
 */
package com.app.audio.screen.home

import androidx.compose.runtime.Composable

internal object ComposableSingletonsListItemKt {
    // Preview content for ListItem
    val listItemPreview: @Composable () -> Unit = {
        ListItem("", "", "")
    }
}
