/*
 * Renders a six-digit one-time-code screen and passes the caller's login details, the typed code
 * and the verify and resend actions to OTPVM as OTPContract events. The view model's uiState
 * drives the loader, the error text, navigation to home or profile completion, and the restart of
 * the resend countdown. The countdown, the six digit slots and focus movement between them are
 * held locally in composition. The digit slots are joined only when Verify is pressed, and then
 * sent before the Send event.
 */
package com.app.audio.screen.otp

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.AppButtonTransparent
import com.app.audio.commonUI.BasicHeader
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.unscaledTextStyleOutline
import com.app.audio.theme.whiteAlpha60
import com.app.audio.theme.whiteAlpha75
import kotlinx.coroutines.delay

@Composable
fun OTPContent(
    loginSource: String,
    username: String,
    phoneCode: String,
    mobileNumber: String,
    email: String,
    onBackPressed: () -> Unit,
    onHome: () -> Unit,
    onProfileCompletion: () -> Unit,
    viewModel: OTPVM = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current

    // Seconds left before Resend is offered. It is remembered, so it survives recomposition and is
    // reset to 60 only from the isStartTimer branch at the end.
    var timer by remember { mutableIntStateOf(60) }
    val otpLength = 6
    // Six empty strings spread into a snapshot list, so writing one slot recomposes only what
    // reads it.
    val otpValues = remember { mutableStateListOf(*Array(otpLength) { "" }) }
    // Not remembered, so a new list of requesters is built on each composition and bound to the
    // fields by index.
    val focusRequesters = List(otpLength) { FocusRequester() }

    // These calls run in the composable body, so they repeat on every recomposition and send the
    // same five arguments again each time.
    viewModel.onEvent(OTPContract.Event.LoginSourceChanged(loginSource))
    viewModel.onEvent(OTPContract.Event.UsernameChanged(username))
    viewModel.onEvent(OTPContract.Event.PhoneCodeChanged(phoneCode))
    viewModel.onEvent(OTPContract.Event.MobileNumberChanged(mobileNumber))
    viewModel.onEvent(OTPContract.Event.EmailChanged(email))

    // Counts the resend timer down by one each second
    LaunchedEffect(timer) {
        // Each decrement changes the key and restarts the effect, so one tick runs per second.
        // Once timer reaches 0 the body is skipped and counting stops until timer is set again.
        // StopTimer is sent before every wait.
        if (timer > 0) {
            viewModel.onEvent(OTPContract.Event.StopTimer)
            delay(1000L)
            timer--
        }
    }

    // The LaunchedEffect(Unit) enters composition only once the flag is true, so onHome fires once
    // per entry rather than on every recomposition.
    if (state.isVerified) {
        LaunchedEffect(Unit) {
            onHome()
        }
    }

    if (state.isFirstTimeLogged) {
        LaunchedEffect(Unit) {
            onProfileCompletion()
        }
    }

    // Runs once on first composition to put the cursor in the first slot.
    LaunchedEffect(Unit) {
        focusRequesters[0].requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BasicHeader(stringResource(R.string.verification)) { onBackPressed() }

        Spacer(Modifier.height(40.dp))

        // Country code 91 shows the mobile number, any other the e-mail
        val (msg, contact) = if (phoneCode != "91" && phoneCode != "+91") {
            stringResource(R.string.otp_screen_message_email) to email
        } else {
            stringResource(R.string.otp_screen_message_number) to mobileNumber
        }

        Text(
            text = msg,
            modifier = Modifier.fillMaxWidth(),
            color = whiteAlpha75,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
            style = unscaledTextStyle(15.sp)
        )
        Text(
            text = contact,
            modifier = Modifier.fillMaxWidth(),
            color = whiteAlpha75,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
            style = unscaledTextStyle(15.sp)
        )

        Spacer(Modifier.height(30.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            repeat(otpLength) { index ->
                OutlinedTextField(
                    value = otpValues[index],
                    onValueChange = { newValue ->
                        if (newValue.length <= 1) {
                            otpValues[index] = newValue
                            try {
                                if (newValue.isNotEmpty()) {
                                    // Typing moves focus forward and clearing moves it back. For
                                    // example, clearing slot 3 focuses slot 2, while a digit in
                                    // slot 5 (the last) leaves focus where it is.
                                    if (index < otpLength - 1) {
                                        focusRequesters.getOrNull(index + 1)?.requestFocus()
                                    }
                                } else if (newValue.isEmpty()) {
                                    if (index > 0) {
                                        focusRequesters.getOrNull(index - 1)?.requestFocus()
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("OTPFieldScreen", "Error requesting focus: ${e.message}")
                            }
                        }
                    },
                    modifier = Modifier
                        .width(50.dp)
                        .focusRequester(focusRequesters[index]),
                    textStyle = unscaledTextStyleOutline(20.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
            }
        }

        // Whitespace-only errors are treated as no error and hide the text.
        if (state.codeError.trim().isNotEmpty()) {
            Text(
                text = state.codeError,
                color = Color.Red,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                style = unscaledTextStyle(12.sp)
            )
        }

        Spacer(Modifier.height(30.dp))

        Box(
            modifier = Modifier.padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            AppButton(stringResource(R.string.verify_otp)) {
                focusManager.clearFocus()
                // The code is set before Send so the view model has it when sending. Empty slots
                // add nothing, so "1","2","","4","5","6" yields the five-character "12456".
                viewModel.onEvent(OTPContract.Event.otpCodeChanged(otpValues.joinToString("")))
                viewModel.onEvent(OTPContract.Event.Send)
            }
        }

        Spacer(Modifier.height(10.dp))

        // The resend button replaces the countdown text only at exactly 0. Until then the text is
        // formatted with the remaining seconds.
        if (timer == 0) {
            AppButtonTransparent(stringResource(R.string.resend)) {
                viewModel.onEvent(OTPContract.Event.Resend)
            }
        } else {
            Text(
                text = stringResource(R.string.resend_otp_in, timer),
                color = whiteAlpha60,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(12.sp)
            )
        }
    }
    // The loader is composed after the column and stays for as long as isLoading is true.
    if (state.isLoading) {
        APICallLoader()
    }
    // This writes state during composition. While the flag stays true, each recomposition puts
    // timer back to 60, and the changed key restarts the countdown effect above.
    if (state.isStartTimer) {
        timer = 60
    }
}

@Preview
@Composable
fun OTPContentPreview() {
    BlackSheepTheme {
        // Preview arguments are all empty strings and no-op callbacks. The empty phone code
        // selects the e-mail message with an empty address, and the view model still comes from
        // hiltViewModel.
        OTPContent("", "", "", "", "", {}, {}, {})
    }
}
