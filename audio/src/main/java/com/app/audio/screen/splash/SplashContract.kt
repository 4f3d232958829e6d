package com.app.audio.screen.splash

interface SplashContract {

    /**
     * isLogged stays null until the stored session has been read, so the splash waits on it.
     */
    data class State(
        val isLogged: Boolean? = null
    )
}
