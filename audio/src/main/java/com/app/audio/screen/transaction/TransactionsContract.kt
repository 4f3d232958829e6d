/*
 * The transactions screen's contract: State holds the list and the open transaction, and a click
 * carries a row's position.
 */
package com.app.audio.screen.transaction

import com.app.audio.network.model.response.Transaction

interface TransactionsContract {

    /** transaction is the one whose detail is open. */
    data class State(
        val transactions: List<Transaction> = ArrayList(),
        val transaction: Transaction? = null
    )

    sealed class Event {
        /**
         * index is a position in State.transactions, not a transaction id.
         */
        data class OnTransactionClicked(val index: Int) : Event()
    }

    fun onEvent(event: Event)
}
