/*
 * Renders one row of a lazy items list. The index picks an entry from moviesByTypes in the current
 * state, and that entry goes with a remembered click handler to MoviesByTypesItem. The index also
 * feeds the skip decision, so a row is recomposed when its position changes.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class MoviesByTypeItemContent(
    private val onMovieDetails: (Int) -> Unit,
    private val dirty: Int,
    private val uiState: State<HomeContract.State>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Fold the index's change state into the flags when the caller left it unknown
        var changedFlags = `$changed`
        // A zero under the 112 mask means the caller gave no change information for index. In that
        // case the composer is asked, and the flags gain 32 if index changed or 16 if it did not.
        if (`$changed` and 112 == 0) {
            changedFlags = changedFlags or if (`$composer`.changed(index)) 32 else 16
        }
        // Skipping needs the masked flags to equal 144. With incoming flags of 0 and an unchanged
        // index, the flags become 16, and 16 and 721 is 16, so the body still runs.
        if (changedFlags and 721 == 144 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -218757807,
                `$changed`,
                -1,
                "com.app.audio.screen.home.HomeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeContent.kt:154)"
            )
        }
        val homeContentState = uiState.value
        // The index must be a valid position in the current moviesByTypes list.
        val moviesByType = homeContentState.moviesByTypes[index]

        // Movie click handler is kept until onMovieDetails changes
        `$composer`.startReplaceableGroup(1157296644)
        sourceInformation(`$composer`, "CC(remember)P(1):Composables.kt#9igjgp")
        val movieClickChanged = `$composer`.changed(onMovieDetails)
        var onMovieClick = `$composer`.rememberedValue()
        if (movieClickChanged || onMovieClick === Composer.Empty) {
            onMovieClick = MovieDetailsCallback(onMovieDetails)
            `$composer`.updateRememberedValue(onMovieClick)
        }
        `$composer`.endReplaceableGroup()
        MoviesByTypesItem(
            moviesByTypes = moviesByType,
            onMovieDetails = onMovieClick as (Int) -> Unit,
            `$composer` = `$composer`,
            `$changed` = 8,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
