package com.app.audio.screen.home

import android.content.Context
import androidx.compose.runtime.State

/**
 * View-all action for the trending row.
 */
class TrendingViewAllCallback(
    private val onViewAll: (String, Int?, String) -> Unit,
    private val context: Context,
    private val uiState: State<HomeContract.State>,
) : () -> Unit {
    override fun invoke() {
        val type = com.app.audio.enums.ViewAllType.Trending.type
        // Read at click time, so it follows the current category selection. It may be null.
        val selectedCategoriesId = uiState.value.selectedCategoriesId
        val title = context.getString(com.app.audio.R.string.trending)
        onViewAll(type, selectedCategoriesId, title)
    }
}
