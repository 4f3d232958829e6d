/*
 * Draws the rows of the transaction list and the full-screen detail of one transaction, both
 * through TransactionItem. A tap on a row reports its index to TransactionsVM and then calls the
 * caller's navigation. The update is synchronous, so the detail finds the selected transaction
 * already in State.
 */
package com.app.audio.screen.transaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.audio.R
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.Header
import com.app.audio.network.model.response.Transaction
import com.app.audio.theme.backgroundVerticalGradient

/** The list's row at index: a tap selects that transaction and opens its detail. */
@Composable
fun TransactionsItem(
    uiState: TransactionsContract.State,
    vm: TransactionsVM,
    index: Int,
    showTransactionDetail: () -> Unit
) {
    // The list is indexed directly, so index must lie within uiState.transactions or this throws.
    TransactionItem(uiState.transactions[index]) {
        // The event goes first, so State.transaction is set before the detail is shown.
        vm.onEvent(TransactionsContract.Event.OnTransactionClicked(index))
        showTransactionDetail()
    }
}

/** One transaction over the whole screen; back and Done call onFinish. */
@Composable
fun TransactionsDetailContent(transaction: Transaction, onFinish: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)
    ) {
        Column {
            Header(title = stringResource(R.string.transaction_history), onBackPressed = onFinish)
            // An empty click handler: in the detail the row is only displayed and a tap does
            // nothing.
            TransactionItem(transaction) {}
            Box(modifier = Modifier.padding(20.dp)) {
                AppButton(text = stringResource(R.string.done), onClick = onFinish)
            }
        }
    }
}
