/*
 * Shows a message as a full-width red caption in the app's font, cut with an ellipsis on overflow.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun ErrorText(error: String) {
    // Unlike DropdownWithLabel's error line, this one sets its size through unscaledTextStyle and
    // does not skip blank text, so callers decide when to show it.
    Text(
        text = error,
        modifier = Modifier.fillMaxWidth(),
        color = Color.Red,
        fontWeight = FontWeight.Normal,
        fontFamily = plusJakartaSansFontFamily,
        textAlign = TextAlign.Left,
        overflow = TextOverflow.Ellipsis,
        style = unscaledTextStyle(fontSize = 12.sp)
    )
}
