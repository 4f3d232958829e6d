/*
 * Renders the home banner item. It reads the current state, keeps two click handlers remembered in
 * the composer, and passes them with the banners to HomeBanner. A banner tap turns a position into
 * a movie id, a watchlist tap passes its id straight through, and a search tap starts
 * SearchActivity from the stored context. The two remember groups must open and close in the same
 * order on every pass so that the stored values line up with their slots.
 */
package com.app.audio.screen.home

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.app.audio.commonUI.HomeBanner

class HomeBannerItem(
    private val onMovieDetails: (Int) -> Unit,
    private val uiState: State<HomeContract.State>,
    private val dirty: Int,
    private val onAddWatchlist: (Int) -> Unit,
    private val context: Context,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Skips the whole body and keeps the earlier output when the masked flags equal 16 and the
        // composer is skipping.
        if (`$changed` and 81 == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -427506424,
                `$changed`,
                -1,
                "com.app.audio.screen.home.HomeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeContent.kt:103)"
            )
        }
        val homeContentState = uiState.value
        // Banner click handler is kept until onMovieDetails or uiState changes
        `$composer`.startReplaceableGroup(511388516)
        sourceInformation(`$composer`, "CC(remember)P(1,2):Composables.kt#9igjgp")
        // The non-short-circuit `or` makes both changed checks run every time, so each one reads
        // its own composer slot even when the first one already reports a change.
        val bannerClickChanged = `$composer`.changed(onMovieDetails) or `$composer`.changed(uiState)
        var onBannerClick = `$composer`.rememberedValue()
        // Composer.Empty marks a slot that holds nothing yet, so the lambda is always built on the
        // first pass.
        if (bannerClickChanged || onBannerClick === Composer.Empty) {
            // Reads banners at tap time. A null movieId is sent as 0, so tapping position 2 with a
            // null movieId calls onMovieDetails(0). The index must be a valid banner position.
            onBannerClick = { index: Int -> onMovieDetails(uiState.value.banners[index].movieId ?: 0) }
            `$composer`.updateRememberedValue(onBannerClick)
        }
        `$composer`.endReplaceableGroup()
        // Watchlist handler is kept until onAddWatchlist changes
        `$composer`.startReplaceableGroup(1157296644)
        sourceInformation(`$composer`, "CC(remember)P(1):Composables.kt#9igjgp")
        val watchlistChanged = `$composer`.changed(onAddWatchlist)
        var onWatchlistClick = `$composer`.rememberedValue()
        if (watchlistChanged || onWatchlistClick === Composer.Empty) {
            onWatchlistClick = { id: Int -> onAddWatchlist(id) }
            `$composer`.updateRememberedValue(onWatchlistClick)
        }
        `$composer`.endReplaceableGroup()
        HomeBanner(
            banners = homeContentState.banners,
            onMovieDetails = onBannerClick as (Int) -> Unit,
            onSearch = {
                Intent(context, SearchActivity::class.java).also { intent ->
                    context.startActivity(intent)
                }
            },
            onAddWatchlist = onWatchlistClick as (Int) -> Unit,
            `$composer` = `$composer`,
            `$changed` = 8,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
