/*
 * Renders a labelled, bordered five-line comment input with a hint and an optional error line
 * beneath it. The field keeps its own TextFieldValue, seeded once from text, and reports each edit
 * to the caller as plain text through onTextChanged. The label sits above the bordered row, and
 * the error text is added only when errorMessage has non-blank content.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.app_color_3
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun CommentTextField(
    label: String,
    text: String,
    hint: String = "",
    errorMessage: String = "",
    onTextChanged: (String) -> Unit
) {
    // Holds the full value, including cursor and selection, so edits keep the caret position.
    // Because remember has no key, text only seeds the field on first composition, and later
    // changes to that parameter are not shown.
    var textState by remember { mutableStateOf(TextFieldValue(text)) }
    Column(modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = label,
            color = app_color_3,
            fontWeight = FontWeight.Normal,
            fontFamily = circularStdFontFamily,
            style = unscaledTextStyle(12.sp)

        )
        Spacer(modifier = Modifier.height(5.dp))
        // The 10dp padding comes after the border in the modifier chain, so it insets the content
        // inside the 1dp rounded outline rather than outside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color(0xFF565E66), shape = RoundedCornerShape(5.dp))
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Local state is updated before the callback runs, so the field shows the edit even if
            // the caller never feeds it back. Equal minLines and maxLines fix the visible height
            // at five lines. weight(1f) gives the field the row's remaining width.
            BasicTextField(
                value = textState,
                onValueChange = {
                    textState = it
                    onTextChanged.invoke(it.text)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, end = 8.dp),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily
                ),
                singleLine = false,
                maxLines = 5,
                minLines = 5,
                cursorBrush = SolidColor(Color.White),
                decorationBox = { innerTextField ->
                    // Shows the hint while the field is empty
                    if (textState.text.isEmpty()) {
                        Text(
                            text = hint,
                            color = Color.White,
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.Normal,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Left,
                            style = unscaledTextStyle(15.sp)

                        )
                    }
                    innerTextField()
                }
            )
        }
        // Trimming means a whitespace-only message such as "  " shows no ErrorText, while "
        // Required " shows it with its spaces kept, since the untrimmed string is passed on.
        if (errorMessage.trim().isNotEmpty()) {
            ErrorText(errorMessage)
        }
    }
}

@Preview(showSystemUi = true, showBackground = false)
@Composable
fun CommentTextFieldPreview() {
    BlackSheepTheme {
    }
}
