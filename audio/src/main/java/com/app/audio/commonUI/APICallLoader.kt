package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.app.audio.theme.appColor
import com.app.audio.theme.premiumBg

/**
 * Dims the whole screen and spins while an API call runs; it swallows taps, so the form beneath
 * cannot be sent twice.
 */
@Composable
fun APICallLoader() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(premiumBg)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = appColor)
    }
}
