package com.app.audio.screen.discover

import com.app.audio.network.model.response.Categories
import com.app.audio.network.model.response.Movie

interface DiscoverContract {

    /**
     * The categories show while no search text is typed; movie holds the popular searches then,
     * and the matches of the typed text otherwise.
     */
    data class State(
        val isShowCategories: Boolean = true,
        val categories: List<Categories> = ArrayList(),
        val movie: List<Movie> = ArrayList()
    )

    sealed class Event {
        data class SearchTextChanged(val text: String) : Event()
    }

    fun onEvent(event: Event)
}
