/*
 * Supplies row-scoped content showing the proceed string in white, medium weight,
 * plusJakartaSansFontFamily at 12sp.
 */
package com.app.audio.screen.plan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Its RowScope receiver lets it be passed to any slot that takes row content; the 12sp size goes
 * through unscaledTextStyle instead of a plain fontSize argument.
 */
val planProceedLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.proceed),
        color = whiteColor,
        fontWeight = FontWeight.Medium,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(fontSize = 12.sp)
    )
}
