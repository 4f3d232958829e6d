/*
 * Renders one feature line of a lazy list from the subscription detail at the given index.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
private fun LazyItemScope.PlanFeatureItem(uiState: State<PlanContract.State>, index: Int) {
    // A null feature shows as empty text; an index past subsDetail throws.
    FeatureItem(feature = uiState.value.subsDetail[index].feature ?: "")
}
