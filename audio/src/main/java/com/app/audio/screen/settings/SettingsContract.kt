/*
 * Settings state: isLoading during the delete call, accountDeleted once it succeeded.
 */
package com.app.audio.screen.settings

interface SettingsContract {

    data class State(
        val accountDeleted: Boolean = false,
        val isLoading: Boolean = false
    )

    sealed class Event {
        object OnDeleteAccount : Event()
    }

    fun onEvent(event: Event)
}
