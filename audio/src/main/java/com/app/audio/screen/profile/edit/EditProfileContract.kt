package com.app.audio.screen.profile.edit

interface EditProfileContract {

    /**
     * The form's fields as shown (gender as its label, dob as dd-MM-yyyy), each with its error; an
     * empty error is no error. isUpdated turns true once the server has saved the profile.
     */
    data class State(
        val firstName: String = "",
        val firstNameError: String = "",
        val lastName: String = "",
        val lastNameError: String = "",
        val email: String = "",
        val emailError: String = "",
        val mobile: String = "",
        val mobileError: String = "",
        val countryCode: String = "",
        val gender: String = "",
        val genderError: String = "",
        val dob: String = "",
        val dobError: String = "",
        val isLoading: Boolean = false,
        val isUpdated: Boolean = false
    )

    sealed class Event {
        data class OnFirstNameChanged(val firstName: String) : Event()
        data class OnLastNameChanged(val lastName: String) : Event()
        data class OnEmailChanged(val email: String) : Event()
        data class OnMobileChanged(val mobile: String) : Event()
        data class OnGenderChanged(val gender: String) : Event()
        data class OnDobChanged(val dob: String) : Event()
        object SaveAndUpdate : Event()
    }

    fun onEvent(event: Event)
}
