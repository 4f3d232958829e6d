/*
 * Turns the login form's edits into state and, on Submit, checks only the field that the dialling
 * code selects before asking the server for an OTP. Both error fields are rewritten on every
 * Submit, so an old message under the unused field is cleared. Request progress comes through the
 * repository's flow: LOADING sets isLoading, SUCCESS sets isOTPSent, and ERROR puts the server's
 * message under the submitted field. ResetUIState lowers isOTPSent, so a later success is seen as
 * a new state.
 */
package com.app.audio.screen.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.enums.LoginSource
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.RegisterOrLoginRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Login state holder: India's dialling code logs in by mobile number, every other code by e-mail.
 * Submit checks that field and asks the server to issue an OTP for it (loginOrRegisterUser).
 */
@HiltViewModel
class LoginVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository
) : ViewModel(), LoginContract {

    /** India's code as the country list (com.app.ccp.Country) writes it. */
    val indiaPhoneCode = "+91"

    private val _uiState = MutableStateFlow(LoginContract.State())
    val uiState: StateFlow<LoginContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: LoginContract.Event) {
        when (event) {
            is LoginContract.Event.PhoneCodeChanged -> _uiState.update { it.copy(phoneCode = event.phoneCode) }
            is LoginContract.Event.MobileNumberChanged -> _uiState.update { it.copy(mobileNumber = event.mobileNumber) }
            is LoginContract.Event.EmailChanged -> _uiState.update { it.copy(email = event.email) }
            is LoginContract.Event.Submit -> submit()
            is LoginContract.Event.ResetUIState -> _uiState.update { it.copy(isOTPSent = false) }
        }
    }

    private fun submit() {
        val state = _uiState.value
        // Only an exact match counts: with the default empty phoneCode, or with "+44", the email
        // path is taken.
        val byMobile = state.phoneCode == indiaPhoneCode
        val mobileNumberError = if (byMobile && !Utility().isValidMobileNo(state.mobileNumber, state.phoneCode)) {
            context.getString(R.string.enter_valid_mobile_number)
        } else ""
        val emailError = if (!byMobile && !Utility().isValidEmail(state.email)) {
            context.getString(R.string.enter_valid_email)
        } else ""
        _uiState.update { it.copy(mobileNumberError = mobileNumberError, emailError = emailError) }
        // The errors are stored before returning, so the screen can show them; a failed check
        // sends no request and leaves isLoading untouched.
        if (mobileNumberError.isNotEmpty() || emailError.isNotEmpty()) return

        val request = if (byMobile) {
            // Only the chosen contact is sent and the other is null; phoneCode is sent in both
            // cases.
            RegisterOrLoginRequest(state.mobileNumber, null, state.phoneCode, LoginSource.Mobile.source)
        } else {
            RegisterOrLoginRequest(null, state.email, state.phoneCode, LoginSource.Email.source)
        }
        viewModelScope.launch {
            apiRepository.loginOrRegisterUser(request).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { it.copy(isLoading = false, isOTPSent = true) }
                    }

                    // The server's message goes under the field that was sent.
                    APIStatus.ERROR -> {
                        // A null server message becomes an empty error, which the screen treats as
                        // no error.
                        val message = response.message ?: ""
                        _uiState.update {
                            if (byMobile) it.copy(isLoading = false, mobileNumberError = message)
                            else it.copy(isLoading = false, emailError = message)
                        }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                }
            }
        }
    }
}
