package com.app.audio.screen.otp

interface OTPContract {

    /**
     * The login the OTP was issued for (as the login screen hands it on), the code typed, and the
     * outcome: isVerified for a returning user, isFirstTimeLogged for one whose profile is still to
     * be completed. isStartTimer asks the screen to count the resend timer down from the start.
     */
    data class State(
        val loginSource: String = "",
        val username: String = "",
        val phoneCode: String = "",
        val mobileNumber: String = "",
        val email: String = "",
        val otpCode: String = "",
        val codeError: String = "",
        val isLoading: Boolean = false,
        val isVerified: Boolean = false,
        val isFirstTimeLogged: Boolean = false,
        val isStartTimer: Boolean = false
    )

    sealed class Event {
        data class LoginSourceChanged(val loginSource: String) : Event()
        data class UsernameChanged(val username: String) : Event()
        data class PhoneCodeChanged(val phoneCode: String) : Event()
        data class MobileNumberChanged(val mobileNumber: String) : Event()
        data class EmailChanged(val email: String) : Event()
        object StopTimer : Event()
        data class otpCodeChanged(val otpCode: String) : Event()
        object Send : Event()
        object Resend : Event()
    }

    fun onEvent(event: Event)
}
