/*
 * Opens the target URL of the tapped ad zone in an external browser. It reads adZones from the
 * state at tap time.
 */
package com.app.audio.screen.home

import android.content.Context
import androidx.compose.runtime.State
import com.app.audio.utility.Utility

class AdClickCallback(
    private val uiState: State<HomeContract.State>,
    private val context: Context,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val url = uiState.value.adZones[index].adTargetUrl
        // An ad without a target URL makes the tap do nothing.
        if (url != null) {
            Utility().openExternalBrowser(context, url)
        }
    }
}
