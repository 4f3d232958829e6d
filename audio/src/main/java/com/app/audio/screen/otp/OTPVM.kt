/*
 * Drives the OTP screen from a StateFlow. The login screen hands over the login source and
 * identifiers as events, and the user types the code. Send and Resend start network calls whose
 * LOADING, SUCCESS and ERROR answers update isLoading and codeError. A successful Send passes the
 * session to the preferences repository before raising isVerified or isFirstTimeLogged. Resend
 * picks phone or e-mail from the login source and, on success, raises isStartTimer, which
 * StopTimer lowers again.
 */
package com.app.audio.screen.otp

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.LoginSource
import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.request.ForgotPasswordByPhoneRequest
import com.app.audio.network.model.request.ForgotPasswordRequest
import com.app.audio.network.model.request.LoginRequest
import com.app.audio.network.model.response.CommonResponse
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * OTP state holder: Send verifies the six digits (login) and stores the session and profile;
 * Resend has the server issue a new OTP for the same mobile number or e-mail.
 */
@HiltViewModel
class OTPVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), OTPContract {

    private val _uiState = MutableStateFlow(OTPContract.State())
    val uiState: StateFlow<OTPContract.State> = _uiState.asStateFlow()

    /**
     * Field events only copy their value into State; nothing is checked until Send.
     */
    override fun onEvent(event: OTPContract.Event) {
        when (event) {
            is OTPContract.Event.LoginSourceChanged -> _uiState.update { it.copy(loginSource = event.loginSource) }
            is OTPContract.Event.UsernameChanged -> _uiState.update { it.copy(username = event.username) }
            is OTPContract.Event.PhoneCodeChanged -> _uiState.update { it.copy(phoneCode = event.phoneCode) }
            is OTPContract.Event.MobileNumberChanged -> _uiState.update { it.copy(mobileNumber = event.mobileNumber) }
            is OTPContract.Event.EmailChanged -> _uiState.update { it.copy(email = event.email) }
            is OTPContract.Event.StopTimer -> _uiState.update { it.copy(isStartTimer = false) }
            is OTPContract.Event.otpCodeChanged -> _uiState.update { it.copy(otpCode = event.otpCode) }
            is OTPContract.Event.Send -> send()
            is OTPContract.Event.Resend -> resend()
        }
    }

    private fun send() {
        val state = _uiState.value
        // Only exactly six digits pass: "12345" fails on length and "12a456" on the letter. The
        // error text comes from the enter_valid_otp resource.
        if (state.otpCode.length != OTP_LENGTH || !state.otpCode.all { it.isDigit() }) {
            _uiState.update { it.copy(codeError = context.getString(R.string.enter_valid_otp)) }
            return
        }
        // Clears any earlier error before the request, so an old message is not shown while the
        // request runs.
        _uiState.update { it.copy(codeError = "") }
        // The code is sent as the login request's second value, together with the username, the
        // login source and the value of Utility's getDeviceId.
        val request = LoginRequest(state.username, state.otpCode, state.loginSource, Utility().getDeviceId(context))
        viewModelScope.launch {
            apiRepository.login(request).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        val login = response.data
                        // The token, refresh token, logged-in flag and profile are handed to the
                        // preferences repository before State changes, so the session is already
                        // stored when a screen moves on because of isVerified.
                        userPreferencesRepository.run {
                            saveToken(login?.token)
                            saveRefreshToken(login?.refreshToken)
                            saveLoggedIn(true)
                            saveProfile(login?.profile)
                        }
                        // A missing body or a missing firstLogin counts as false, so the user is
                        // then treated as verified rather than first-time.
                        val firstLogin = login?.firstLogin == true
                        _uiState.update {
                            it.copy(isLoading = false, isFirstTimeLogged = firstLogin, isVerified = !firstLogin)
                        }
                    }

                    APIStatus.ERROR -> {
                        // A null server message clears the error instead of leaving an old one in
                        // place.
                        _uiState.update { it.copy(isLoading = false, codeError = response.message ?: "") }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                }
            }
        }
    }

    private fun resend() {
        // The state is read once, before the launch, so later edits do not change this request.
        val state = _uiState.value
        viewModelScope.launch {
            // Any source other than the mobile one, including an empty one, resends by e-mail.
            val call: Flow<Response<CommonResponse>> = if (state.loginSource == LoginSource.Mobile.source) {
                apiRepository.forgotPasswordByPhone(ForgotPasswordByPhoneRequest(state.mobileNumber, state.phoneCode))
            } else {
                apiRepository.forgotPassword(ForgotPasswordRequest(state.email))
            }
            call.collect { response ->
                when (response.status) {
                    // A new code: the old one no longer holds, and the timer starts again.
                    APIStatus.SUCCESS -> {
                        _uiState.update { it.copy(isLoading = false, codeError = "", isStartTimer = true) }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false, codeError = response.message ?: "") }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                }
            }
        }
    }

    private companion object {
        const val OTP_LENGTH = 6
    }
}
