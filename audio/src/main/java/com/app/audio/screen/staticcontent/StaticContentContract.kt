/*
 * The static page's contract: TypeChanged names the page to fetch, and State carries its title,
 * text and loading flag.
 */
package com.app.audio.screen.staticcontent

interface StaticContentContract {

    data class State(
        val title: String = "",
        val content: String = "",
        val isLoading: Boolean = false
    )

    sealed class Event {
        /** type: terms-and-conditions, privacy-policy, about-us or contact-us */
        data class TypeChanged(val type: String) : Event()
    }

    fun onEvent(event: Event)
}
