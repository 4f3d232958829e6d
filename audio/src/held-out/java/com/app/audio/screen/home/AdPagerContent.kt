/*
 * Renders one home-screen list item: a 10 dp spacer, then the ad pager built from the current
 * adZones, with ad taps sent to AdClickCallback. It reads uiState.value during composition, so a
 * new adZones list is shown when this item recomposes.
 */
package com.app.audio.screen.home

import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AdPagerContent(
    private val uiState: State<HomeContract.State>,
    private val context: Context,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // When the masked change flags equal 16 and the composer is skipping, nothing is emitted
        // and the group is closed, so the previous output stays on screen.
        if (`$changed` and 81 == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                167694043,
                `$changed`,
                -1,
                "com.app.audio.screen.home.HomeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeContent.kt:142)"
            )
        }
        val homeContentState = uiState.value
        Spacer(
            modifier = Modifier.height(10.dp),
            `$composer` = `$composer`,
            `$changed` = 6,
        )
        AdPagerItem(
            ads = homeContentState.adZones,
            onAdClick = AdClickCallback(uiState, context),
            `$composer` = `$composer`,
            `$changed` = 8,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
