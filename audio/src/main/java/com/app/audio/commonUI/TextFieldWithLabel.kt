/*
 * Draws a labelled text input whose edits are kept in a local TextFieldValue and forwarded as
 * plain strings to the caller. The label sits above a fixed-height row that paints a white
 * underline behind a single-line BasicTextField, and an optional red error line sits below the
 * row. The hint and the error line each appear only under their own condition: the hint while the
 * text is empty, the error while the message has visible characters.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.app_color_3
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle

/**
 * Labelled single-line input with a white underline, a hint shown while empty and an optional
 * error line below; reports each edit's plain text through onValueChange.
 */
@Composable
fun TextFieldWithLabel(label:String, value: String,hint:String = "", errorMessage:String="", enabled:Boolean=true, readOnly:Boolean = false , onValueChange: (String) -> Unit) {
    // Holds the full editor state, including cursor and selection, seeded from value when first
    // composed and remembered across recompositions. Every edit writes it here before the plain
    // text is passed to onValueChange.
    var textState by remember { mutableStateOf(TextFieldValue(value)) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = app_color_3,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = circularStdFontFamily
        )

        // Fixed 45dp height, so the underline drawn in drawBehind sits at the same place whatever
        // the content. The 5dp padding is applied after drawBehind, so it insets the field but not
        // the line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .drawBehind {
                    val strokeWidth = 2.dp.toPx()
                    // Centres the stroke half its width above the bottom edge so the whole line
                    // stays inside the row. At a density of 2, strokeWidth is 4px and a 90px row
                    // gives y = 88, so the line covers 86–90px.
                    val y = size.height - strokeWidth / 2
                    drawLine(
                        color = Color.White,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = strokeWidth
                    )
                }
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {



            // The weight(1f) makes the field take all remaining row width, and the 8dp end padding
            // keeps text off the right edge.
            BasicTextField(
                value = textState,
                onValueChange = { value ->
                    textState = value
                    onValueChange(value.text)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(0.dp, 0.dp, 8.dp, 0.dp),
                enabled = enabled,
                readOnly = readOnly,
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily
                ),
                singleLine = true,
                cursorBrush = SolidColor(Color.White),
                decorationBox = { innerTextField ->
                    if (textState.text.isEmpty()) {
                        // Drawn before innerTextField in the same decoration box, so the hint lies
                        // under the empty field and is removed as soon as any character is typed.
                        androidx.compose.material.Text(
                            text = hint,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Left,
                        )
                    }
                    innerTextField()
                }
            )
        }
        // Trimming first means a message made only of whitespace shows no error line and takes no
        // space.
        if (errorMessage.trim().isNotEmpty()){
            Text(
                text = errorMessage,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.Red,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                style = unscaledTextStyle(12.sp)
            )
        }

    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun TextFieldWithLabelPreview() {
    // The preview renders only the theme wrapper with empty content.
    BlackSheepTheme {
    }
}
