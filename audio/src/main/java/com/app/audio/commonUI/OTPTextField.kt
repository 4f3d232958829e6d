/*
 * Draws one underlined cell for a one-digit code entry and keeps its value in local state. An edit
 * is stored and passed to onTextChanged only if it is empty or a single decimal digit. The text
 * parameter only sets the starting value, because the remembered state is created once and has no
 * key.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily

@Composable
fun OTPTextField(text: String, onTextChanged: (String) -> Unit) {
    // Built once per composition so it is not recompiled on every edit; it matches one or more
    // digits, so it also passes "12", and the length check below limits input to one digit.
    val regex = remember { Regex("^\\d+$") }
    val state = remember { androidx.compose.runtime.mutableStateOf(text) }

    Row(
        modifier = Modifier
            .width(35.dp)
            .height(45.dp)
            // Underline beneath the digit cell
            .drawBehind {
                // Drawn at size.height, the bottom edge of the 45dp cell, because drawBehind comes
                // before the padding; the stroke is 2 pixels wide.
                drawLine(
                    color = Color.White,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 2f
                )
            }
            .padding(5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            value = state.value,
            onValueChange = { newValue ->
                if (newValue.isEmpty() || newValue.matches((regex))) {
                    // For example, typing a second digit gives "12", which is dropped and the
                    // field keeps its first digit; "a" never gets this far.
                    if (newValue.length <= 1) {
                        state.value = newValue
                        onTextChanged(newValue)
                    }
                }
            },
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            readOnly = false,
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true,
            cursorBrush = SolidColor(Color.White)
        )

    }
}
