package com.app.audio.screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.AppTextField
import com.app.audio.commonUI.PhoneNumberTextField
import com.app.audio.enums.LoginSource
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.BlackTheme
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha75
import com.app.ccp.CountryData

@Composable
fun LoginContent(
    data: CountryData,
    onOTP: (source: String, source2: String, source3: String, source4: String, source5: String) -> Unit,
    onCountry: () -> Unit,
    onTermsAndConditions: () -> Unit,
    vm: LoginVM = hiltViewModel()
) {
    // remember has no key, so countryData keeps the data from the first composition. A later
    // different data argument is ignored while this screen stays composed.
    val countryData by remember { mutableStateOf(data) }
    val uiState by vm.uiState.collectAsState()
    // This runs on every recomposition, not once, so PhoneCodeChanged is re-sent with the
    // remembered code each time the state changes.
    vm.onEvent(LoginContract.Event.PhoneCodeChanged(countryData.countryPhoneCode))
    // The effect is keyed on Unit, so it launches once each time isOTPSent turns true and this
    // branch enters composition. ResetUIState is sent before navigating.
    if (uiState.isOTPSent) {
        LaunchedEffect(Unit) {
            vm.onEvent(LoginContract.Event.ResetUIState)
            // Argument order is source, login identifier, phone code, mobile number, then the
            // identifier again. The India code logs in by mobile number; any other code logs in by
            // email.
            if (uiState.phoneCode == vm.indiaPhoneCode) {
                onOTP(
                    LoginSource.Mobile.source,
                    uiState.mobileNumber,
                    uiState.phoneCode,
                    uiState.mobileNumber,
                    uiState.mobileNumber
                )
            } else {
                onOTP(
                    LoginSource.Email.source,
                    uiState.email,
                    uiState.phoneCode,
                    uiState.mobileNumber,
                    uiState.email
                )
            }
        }
    }
    BlackTheme()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(50.dp))
        Image(
            painter = painterResource(id = R.drawable.logo_white_big),
            contentDescription = null,
            modifier = Modifier
                .width(150.dp)
                .height(100.dp)
        )
        Spacer(Modifier.height(50.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // drawBehind comes before padding, so the underline spans the full 45dp box. clickable
            // comes after padding, so the outer 5dp does not respond to taps.
            Box(
                modifier = Modifier
                    .height(45.dp)
                    .drawBehind {
                        // Underline beneath the country picker
                        val strokeWidth = 1.dp.toPx()
                        // Drawing the line half a stroke above the bottom keeps the whole stroke
                        // inside the box. For example, a 90px box with a 2px stroke puts y at 89,
                        // so the line covers 88 to 90.
                        val y = size.height - strokeWidth / 2
                        drawLine(
                            color = Color.LightGray,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = strokeWidth
                        )
                    }
                    .padding(5.dp)
                    .clickable {
                        onCountry()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = countryData.flagResID),
                        contentDescription = null,
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                    )

                    Text(
                        text = countryData.countryPhoneCode,
                        modifier = Modifier.padding(
                            start = 6.dp,
                            end = 6.dp
                        ),
                        color = Color.White,
                        fontFamily = plusJakartaSansFontFamily,
                        fontWeight = FontWeight.Normal,
                        style = unscaledTextStyle(15.sp)
                    )

                    Image(
                        painter = painterResource(id = R.drawable.dropdown_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(
                                CircleShape
                            )
                            .width(12.dp)
                            .height(12.dp)
                    )
                }
            }
            Spacer(Modifier.width(20.dp))
            PhoneNumberTextField(
                uiState.mobileNumber,
                stringResource(R.string.mobile_number),
                uiState.mobileNumberError,
                onTextChanged = {
                    vm.onEvent(LoginContract.Event.MobileNumberChanged(it))
                }
            )
        }

        // The email field appears only for non-India codes, matching the email branch of the OTP
        // callback. This check reads countryData, while that callback reads uiState.phoneCode.
        if (countryData.countryPhoneCode != vm.indiaPhoneCode) {
            Spacer(Modifier.height(5.dp))
            AppTextField(
                uiState.email,
                stringResource(R.string.email),
                uiState.emailError,
                onTextChanged = {
                    vm.onEvent(LoginContract.Event.EmailChanged(it))
                }
            )
        }

        Spacer(Modifier.height(20.dp))
        AppButton(
            stringResource(R.string.continue_text),
            onClick = {
                vm.onEvent(LoginContract.Event.Submit)
            }
        )
        // With the Column filling the screen, this weighted spacer takes the leftover height and
        // pins the terms text to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.by_signing_up),
            modifier = Modifier
                .fillMaxWidth(),
            color = whiteAlpha75,
            fontFamily = plusJakartaSansFontFamily,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = unscaledTextStyle(13.sp)
        )

        Text(
            text = stringResource(R.string.terms_and_conditions),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onTermsAndConditions()
                },
            color = whiteAlpha75,
            fontFamily = plusJakartaSansFontFamily,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = unscaledTextStyle(13.sp)
        )

    }
    // The loader is emitted after the Column, so it is drawn after the form.
    if (uiState.isLoading) {
        APICallLoader()
    }
}


@Preview
@Composable
fun LoginContentPreview() {
    BlackSheepTheme {
    }
}
