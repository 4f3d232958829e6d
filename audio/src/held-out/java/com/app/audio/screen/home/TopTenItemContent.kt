/*
 * Renders the top-ten item: a 10 dp spacer, then RattedItem with the current topTenMovies and the
 * isPremiumUser flag. Movie taps go through a remembered lambda that forwards the id. The view-all
 * tap goes through a TopTenViewAllCallback that is built on each pass from onViewAll and the
 * context. State comes from uiState.value, so each recomposition uses the latest list.
 */
package com.app.audio.screen.home

import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TopTenItemContent(
    private val onMovieDetails: (Int) -> Unit,
    private val dirty: Int,
    private val uiState: State<HomeContract.State>,
    private val onViewAll: (String, Int?, String) -> Unit,
    private val context: Context,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Returns early without emitting anything when the masked flags equal 16 and the composer
        // is skipping.
        if (`$changed` and 81 == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                321467098,
                `$changed`,
                -1,
                "com.app.audio.screen.home.HomeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeContent.kt:130)"
            )
        }
        val homeContentState = uiState.value
        Spacer(
            modifier = Modifier.height(10.dp),
            `$composer` = `$composer`,
            `$changed` = 6,
        )
        // Movie click handler is kept until onMovieDetails changes
        `$composer`.startReplaceableGroup(1157296644)
        sourceInformation(`$composer`, "CC(remember)P(1):Composables.kt#9igjgp")
        val movieClickChanged = `$composer`.changed(onMovieDetails)
        var onMovieClick = `$composer`.rememberedValue()
        if (movieClickChanged || onMovieClick === Composer.Empty) {
            // Keeping the lambda remembered means RattedItem gets the same instance across passes
            // for as long as onMovieDetails stays the same.
            onMovieClick = { id: Int -> onMovieDetails(id) }
            `$composer`.updateRememberedValue(onMovieClick)
        }
        `$composer`.endReplaceableGroup()
        RattedItem(
            ratedMovies = homeContentState.topTenMovies,
            isPremiumUser = homeContentState.isPremiumUser,
            onMovieDetails = onMovieClick as (Int) -> Unit,
            onViewAll = TopTenViewAllCallback(onViewAll, context),
            `$composer` = `$composer`,
            `$changed` = 8,
            `$default` = 0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
