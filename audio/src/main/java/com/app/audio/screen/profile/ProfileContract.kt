/*
 * Profile page state holds one profile; LoadProfile is the only event.
 */
package com.app.audio.screen.profile

import com.app.audio.network.model.response.Profile

interface ProfileContract {

    data class State(
        val profile: Profile = Profile()
    )

    sealed class Event {
        object LoadProfile : Event()
    }

    fun onEvent(event: Event)
}
