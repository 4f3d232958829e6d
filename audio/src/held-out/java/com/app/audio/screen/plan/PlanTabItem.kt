/*
 * Renders one plan tab in a lazy list and marks it selected when its index matches the state's
 * selected tab position.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun LazyItemScope.PlanTabItem(uiState: PlanContract.State, onTabSelected: (Int) -> Unit, index: Int) {
    TabItem(title = uiState.plans[index].name ?: "",
        isSelected = when (index) {
            // Only the tab whose index equals tabSelectedPosition is selected; all others are not.
            uiState.tabSelectedPosition -> true
            else -> false
        },
        //Recompose for onSelected lambda - remember
        onSelected = remember(onTabSelected, index) { { onTabSelected(index) } })
}
