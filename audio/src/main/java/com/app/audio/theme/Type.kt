package com.app.audio.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.app.audio.R

val plusJakartaSansFontFamily = FontFamily(Font(R.font.plus_jakarta_sans))
val circularStdFontFamily = FontFamily(Font(R.font.circular_std))

/** The Material type scale of BlackSheepTheme: the defaults (each screen sets its own font and size). */
val Typography = Typography()

/** A text style whose size ignores the system font scale. */
@Composable
fun unscaledTextStyle(fontSize: TextUnit): TextStyle =
    TextStyle(fontSize = (fontSize.value / LocalDensity.current.fontScale).sp)

/** The same style, called on the size: 9.sp.unscaledTextStyle(). */
@Composable
@JvmName("unscaledTextStyleOf")
fun TextUnit.unscaledTextStyle(): TextStyle = unscaledTextStyle(this)

/** The unscaled style for the text inside the outlined OTP boxes: white and centred. */
@Composable
fun unscaledTextStyleOutline(fontSize: TextUnit): TextStyle =
    unscaledTextStyle(fontSize).copy(color = whiteColor, textAlign = TextAlign.Center)

/** The unscaled style without the font's extra top and bottom padding, for text inside buttons. */
@Composable
fun unscaledTextStyleRemoveFontPadding(fontSize: TextUnit): TextStyle =
    unscaledTextStyle(fontSize).copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
