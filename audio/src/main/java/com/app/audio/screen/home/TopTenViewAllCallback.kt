package com.app.audio.screen.home

import android.content.Context
import com.app.audio.R

/**
 * View-all action for the top ten row.
 */
class TopTenViewAllCallback(
    private val onViewAll: (String, Int?, String) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val type = com.app.audio.enums.ViewAllType.TopTenList.type
        val title = context.getString(R.string.top_10)
        // Always sends a fixed -1 as the category id rather than a selection from state.
        onViewAll.invoke(type, -1, title)
    }
}
