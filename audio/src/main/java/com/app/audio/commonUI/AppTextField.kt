/*
 * Draws a single-line white text input with a white underline, a placeholder hint and an optional
 * red error line beneath it. The field holds its own TextFieldValue, seeded from text on first
 * composition. Each edit updates that state and then passes only the plain string to
 * onTextChanged, so callers see the text but not the cursor or selection.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun AppTextField(
    text: String,
    hint: String = "",
    errorMessage: String = "",
    onTextChanged: (String) -> Unit
) {
    // The remember has no key, so this state is created once per composition slot. After that, the
    // field owns its value, and text only sets the starting content.
    val textState = remember { mutableStateOf(TextFieldValue(text)) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                // Underline beneath the input
                .drawBehind {
                    // The underline is drawn before padding is applied, so it spans the full width
                    // of the 45dp row at its bottom edge. A 1dp stroke is centred on that edge, so
                    // about half of it falls outside the row's bounds.
                    val stroke = 1.dp.toPx()
                    drawLine(
                        color = Color.White,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = stroke
                    )
                }
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val textStyle = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily
            )

            // The callback is keyed on textState and onTextChanged, so it is rebuilt only when the
            // caller passes a new listener. Local state is written first, so the field shows the
            // edit before the caller is notified.
            val onValueChanged = remember(textState, onTextChanged) {
                {
                    it: TextFieldValue ->
                    textState.value = it
                    onTextChanged(it.text)
                }
            }

            BasicTextField(
                value = textState.value,
                onValueChange = onValueChanged,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                textStyle = textStyle,
                singleLine = true,
                cursorBrush = SolidColor(Color.White),
                decorationBox = { innerTextField ->
                    if (textState.value.text.isEmpty()) {
                        // The hint is shown only while the text is empty, and innerTextField is
                        // still drawn after it. So the cursor appears over the hint, and typing
                        // one character replaces the hint.
                        Text(
                            text = hint,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = plusJakartaSansFontFamily,
                            color = Color.White,
                            textAlign = TextAlign.Left
                        )
                    }
                    innerTextField()
                }
            )
        }

        // Trimming hides messages made only of whitespace. For example, "  " shows no error line,
        // while " Required" is shown as given, including its leading space.
        if (errorMessage.trim().isNotEmpty()) {
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(12.sp),
                overflow = TextOverflow.Ellipsis,
                color = Color.Red,
                textAlign = TextAlign.Left
            )
        }
    }
}
