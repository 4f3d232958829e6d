package com.app.audio.screen.menu

import android.net.Uri
import androidx.annotation.DrawableRes
import com.app.audio.network.model.response.Profile
import com.app.audio.network.model.response.Transaction

/** One entry of the menu list: its label and icon. */
data class MenuItem(val name: String, @DrawableRes val icon: Int)

interface MenuContract {

    /**
     * image and filePath hold a newly cropped photo for its upload; activeSubscription is the
     * running plan shown under the name, null when there is none.
     */
    data class State(
        val menu: List<MenuItem> = ArrayList(),
        val profile: Profile = Profile(),
        val image: Uri? = null,
        val filePath: String? = null,
        val activeSubscription: Transaction? = null,
        val isLoading: Boolean = false,
        val accountDeletedOrLogout: Boolean = false
    )

    sealed class Event {
        object OnLogout : Event()
        data class OnImageChanged(val image: Uri, val filePath: String) : Event()
        object OnDeleteAccount : Event()
    }

    fun onEvent(event: Event)
}
