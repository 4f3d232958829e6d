package com.app.audio.screen.otp

import androidx.compose.runtime.Composable

/**
 * Empty values and no-op callbacks render OTPContent without starting any timer or verification.
 */
internal val otpContentPreview: @Composable () -> Unit = {
    OTPContent(
        email = "",
        loginSource = "",
        username = "",
        phoneCode = "",
        mobileNumber = "",
        onBackPressed = {},
        onHome = {},
        onProfileCompletion = {}
    )
}
