package com.app.audio.screen.login

interface LoginContract {

    /**
     * An empty error is no error. isOTPSent turns true once the server has issued the OTP.
     */
    data class State(
        val mobileNumber: String = "",
        val mobileNumberError: String = "",
        val email: String = "",
        val emailError: String = "",
        val phoneCode: String = "",
        val isOTPSent: Boolean = false,
        val isLoading: Boolean = false
    )

    sealed class Event {
        data class PhoneCodeChanged(val phoneCode: String) : Event()
        data class MobileNumberChanged(val mobileNumber: String) : Event()
        data class EmailChanged(val email: String) : Event()
        object Submit : Event()
        object ResetUIState : Event()
    }

    fun onEvent(event: Event)
}
