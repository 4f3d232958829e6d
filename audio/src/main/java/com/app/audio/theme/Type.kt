package com.app.audio.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.app.audio.R

val plusJakartaSansFontFamily = FontFamily(Font(R.font.plus_jakarta_sans))
val circularStdFontFamily = FontFamily(Font(R.font.circular_std))

/** A text style whose size ignores the system font scale. */
@Composable
fun unscaledTextStyle(fontSize: TextUnit): TextStyle =
    TextStyle(fontSize = (fontSize.value / LocalDensity.current.fontScale).sp)
