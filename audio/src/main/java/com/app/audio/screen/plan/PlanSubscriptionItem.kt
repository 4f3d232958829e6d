/*
 * Renders one subscription option in a lazy list, highlighted when selected, and reports a tap to
 * the view model as a plan change.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
private fun LazyItemScope.PlanSubscriptionItem(uiState: State<PlanContract.State>, viewModel: PlanVM, index: Int) {
    // Choosing sends OnPlanChanged carrying this index, so selection is updated in the view model,
    // not here.
    PlanItem(subscription = uiState.value.subscription[index],
        isSelected = when (index) {
            uiState.value.selectedSubscriptionPosition -> true
            else -> false
        },
        onChoose = { viewModel.onEvent(event = PlanContract.Event.OnPlanChanged(index)) })
}
