package com.app.audio.screen.viewall

import com.app.audio.network.model.response.Movie

interface ViewAllContract {

    /**
     * list grows by one page at each load; the paging state itself is ViewAllVM.loadMoreState.
     */
    data class State(
        val title: String = "",
        val list: List<Movie> = ArrayList()
    )

    sealed class Event {
        data class ViewAllTypeChanged(val viewAllType: String) : Event()
        data class IdChanged(val id: Int) : Event()
        data class TitleChanged(val title: String) : Event()
        object LoadMore : Event()
    }

    fun onEvent(event: Event)
}
