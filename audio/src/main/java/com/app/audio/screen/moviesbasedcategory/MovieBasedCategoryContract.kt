/*
 * State of a category screen: its title, its featured banner movies and its movie collections. The
 * id event loads the content, and the title event only sets the heading.
 */
package com.app.audio.screen.moviesbasedcategory

import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie

interface MovieBasedCategoryContract {

    data class State(
        val title: String = "",
        val banners: List<Movie> = ArrayList(),
        val moviesCollections: List<MCollectionGetAllResponse.Content> = ArrayList()
    )

    sealed class Event {
        data class IdChanged(val id: Int) : Event()
        data class TitleChanged(val title: String) : Event()
    }

    fun onEvent(event: Event)
}
