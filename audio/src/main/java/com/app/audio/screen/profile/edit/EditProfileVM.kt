/*
 * Runs the edit-profile form. The stored profile fills the fields once at construction, change
 * events replace one field each, and SaveAndUpdate checks the six checked fields, writes their
 * errors, and stops if any is set. Otherwise it sends trimmed names and the gender's id for the
 * stored user id, and while the request runs isLoading follows its status: success stores the
 * server's profile and sets isUpdated, an error shows the server's message as a toast.
 */
package com.app.audio.screen.profile.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.EditProfileRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import com.app.audio.utility.genderId
import com.app.audio.utility.profileFieldErrors
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The profile form: starts from the stored profile; SaveAndUpdate checks every field, sends them
 * (userinfo), then stores the profile the server answers.
 */
@HiltViewModel
class EditProfileVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), EditProfileContract {

    private val _uiState = MutableStateFlow(EditProfileContract.State())
    val uiState: StateFlow<EditProfileContract.State> = _uiState.asStateFlow()

    /**
     * Set only in init; it stays 0 when no profile is stored, and the save request is then sent
     * for 0.
     */
    private var userId = 0

    init {
        // Read before the screen's first frame: its text fields take their value only once.
        runBlocking { userPreferencesRepository.profile.first() }?.let { profile ->
            userId = profile.userId?.toInt() ?: 0
            _uiState.update {
                it.copy(
                    firstName = profile.firstName ?: "",
                    lastName = profile.lastName ?: "",
                    email = profile.emailId ?: "",
                    mobile = profile.mobile?.toString() ?: "",
                    countryCode = profile.countryCode ?: "",
                    // The profile stores the gender's id; the form shows its label.
                    gender = profile.gender?.takeIf { id -> id.isNotEmpty() }?.let { id -> Utility().getGender(context, id) } ?: "",
                    dob = profile.dob ?: ""
                )
            }
        }
    }

    /**
     * Typing changes only the value; an error shown for a field stays until the next
     * SaveAndUpdate.
     */
    override fun onEvent(event: EditProfileContract.Event) {
        when (event) {
            is EditProfileContract.Event.OnFirstNameChanged -> _uiState.update { it.copy(firstName = event.firstName) }
            is EditProfileContract.Event.OnLastNameChanged -> _uiState.update { it.copy(lastName = event.lastName) }
            is EditProfileContract.Event.OnEmailChanged -> _uiState.update { it.copy(email = event.email) }
            is EditProfileContract.Event.OnMobileChanged -> _uiState.update { it.copy(mobile = event.mobile) }
            is EditProfileContract.Event.OnGenderChanged -> _uiState.update { it.copy(gender = event.gender) }
            is EditProfileContract.Event.OnDobChanged -> _uiState.update { it.copy(dob = event.dob) }
            is EditProfileContract.Event.SaveAndUpdate -> saveAndUpdate()
        }
    }

    private fun saveAndUpdate() {
        val utility = Utility()
        val state = _uiState.value
        // One message per checked field, empty when valid, in the order the next step reads: first
        // name, last name, email, mobile, gender, dob. The country code is passed in but has no
        // error of its own.
        val errors = profileFieldErrors(
            context, state.firstName, state.lastName, state.email, state.mobile, state.countryCode, state.gender, state.dob
        )
        // Written even when every message is empty, which clears the errors of an earlier attempt.
        _uiState.value = state.copy(
            firstNameError = errors[0], lastNameError = errors[1], emailError = errors[2],
            mobileError = errors[3], genderError = errors[4], dobError = errors[5]
        )
        // An invalid form sends nothing and leaves isLoading as it was.
        if (errors.any { it.isNotEmpty() }) return

        // Arguments are positional: names are trimmed, the gender label is turned back into its
        // id, and the other fields go as typed.
        val request = EditProfileRequest(
            state.firstName.trim(), state.lastName.trim(), state.email, state.mobile,
            genderId(context, state.gender).toString(), state.dob, state.countryCode
        )
        viewModelScope.launch {
            apiRepository.editProfile(userId, request).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        // The server's answer, not the form, becomes the stored profile that the
                        // next form and ProfileVM read.
                        userPreferencesRepository.saveProfile(response.data)
                        _uiState.update { it.copy(isLoading = false, isUpdated = true) }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false) }
                        // The fields keep their values, so the user can retry.
                        utility.showToast(context, response.message)
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                }
            }
        }
    }
}
