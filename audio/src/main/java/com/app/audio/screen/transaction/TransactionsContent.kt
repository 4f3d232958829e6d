/*
 * Builds the transaction history screen: a full-screen gradient box holding a header and a lazy
 * list of rows, all fed by the uiState flow of TransactionsVM. A row tap raises a local flag that
 * overlays the detail view for uiState.transaction, and closing that view lowers the flag again.
 */
package com.app.audio.screen.transaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun TransactionsContent(
    onBackPressed: () -> Unit, viewModel: TransactionsVM = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Kept with remember only, so it survives recomposition but not saved-state restoration.
    var showTransactionDetail by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(title = stringResource(R.string.transaction_history), onBackPressed = { onBackPressed() })
            LazyColumn {
                // Items are keyed by position alone, and each row gets the whole uiState and
                // index.
                items(uiState.transactions.size) { index ->
                    TransactionsItem(uiState, viewModel, index) { showTransactionDetail = true }
                }
            }
        }
    }

    if (showTransactionDetail) {
        // If no transaction is selected, the flag is reset, so nothing shows and the next tap can
        // try again.
        uiState.transaction?.let {
            TransactionsDetailContent(transaction = it) {
                showTransactionDetail = false
            }
        } ?: run { showTransactionDetail = false }
    }
}
