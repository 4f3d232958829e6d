/*
 * Loads the user's transactions once, when the ViewModel is created, and tracks which one is open.
 * A success replaces the list, an error shows a toast and keeps the old list, and loading changes
 * nothing. A click copies the entry at the tapped position into State.transaction.
 */
package com.app.audio.screen.transaction

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The user's orders (getmovieorders), newest first, and the one whose detail is open. */
@HiltViewModel
class TransactionsVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository
) : ViewModel(), TransactionsContract {

    private val _uiState = MutableStateFlow(TransactionsContract.State())
    val uiState: StateFlow<TransactionsContract.State> = _uiState.asStateFlow()

    init {
        getTransactions()
    }

    override fun onEvent(event: TransactionsContract.Event) {
        when (event) {
            is TransactionsContract.Event.OnTransactionClicked -> _uiState.update {
                // getOrNull turns an out-of-range index into null, so index 5 on a 3-item list
                // clears the selection instead of throwing.
                it.copy(transaction = it.transactions.getOrNull(event.index))
            }
        }
    }

    private fun getTransactions() {
        viewModelScope.launch {
            // Only page 0 with size 100 is requested, so at most 100 transactions are shown and no
            // further pages are fetched.
            apiRepository.allTransaction(page = 0, size = 100).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> _uiState.update {
                        // A success with no body empties the list.
                        it.copy(transactions = response.data?.content ?: ArrayList())
                    }

                    APIStatus.ERROR -> Utility().showToast(context, response.message)

                    APIStatus.LOADING -> Unit
                }
            }
        }
    }
}
