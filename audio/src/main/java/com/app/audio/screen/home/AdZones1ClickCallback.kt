/*
 * Opens the tapped adZones1 entry's target URL in an external browser.
 */
package com.app.audio.screen.home

import android.content.Context
import androidx.compose.runtime.State
import com.app.audio.utility.Utility

class AdZones1ClickCallback(
    private val uiState: State<HomeContract.State>,
    private val context: Context,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val url = uiState.value.adZones1[index].adTargetUrl
        // A null adTargetUrl is ignored. The index must lie within adZones1.
        if (url != null) {
            Utility().openExternalBrowser(context, url)
        }
    }
}
