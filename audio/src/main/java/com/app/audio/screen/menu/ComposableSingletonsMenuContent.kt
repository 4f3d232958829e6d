/*
 * Provides a preview composable that renders MenuContent with four empty callbacks.
 */
package com.app.audio.screen.menu

import androidx.compose.runtime.Composable

internal val menuContentPreview: @Composable () -> Unit = {
    MenuContent({}, {}, {}, {})
}
