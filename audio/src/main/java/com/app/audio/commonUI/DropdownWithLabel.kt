/*
 * Renders a tappable selection field: a small label above a 45dp row that shows the current value
 * and an icon, underlined in white, with an optional red error line below. It holds no state of
 * its own. The caller passes value and errorMessage in and handles taps through onClicked, so any
 * new selection comes back as new arguments.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.app_color_3
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle

/**
 * The icon defaults to the dropdown arrow, and errorMessage defaults to empty, which hides the
 * error line.
 */
@Composable
fun DropdownWithLabel(
    label: String,
    value: String,
    icon: Int = R.drawable.dropdown_arrow,
    errorMessage: String = "",
    onClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(label,
            color = app_color_3,
            fontWeight = FontWeight.Normal,
            fontFamily = circularStdFontFamily,
            style = unscaledTextStyle(fontSize = 12.sp))
        // Modifier order matters here: drawBehind comes before padding, so the underline sits at
        // the bottom of the full 45dp row, while clickable comes after padding, so the tap area is
        // the content inset by 5dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .drawBehind {
                    // Underline along the bottom edge of the dropdown field
                    val y = size.height
                    // The line runs at y = size.height, the row's bottom edge, from x 0 to the
                    // full width, and is 1dp thick after conversion to pixels.
                    drawLine(
                        color = Color.White,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = 1.dp.toPx()
                    )
                }
                .padding(5.dp)
                .clickable {
                    onClicked()
                }, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the value all the width left after the 20dp icon, so a long value
            // ends in an ellipsis instead of pushing the icon off.
            Text(value,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(20.dp)
            )
        }
        // Because of the trim, a whitespace-only message such as "  " shows no error line.
        if(errorMessage.trim().isNotEmpty()){
            Text(errorMessage,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Red,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis
            )
        }

    }
}

/**
 * A preview with placeholder text and a no-op click handler, wrapped in the app theme.
 */
@Preview(showBackground = true)
@Composable
fun DropdownWithLabelPreview() {
    BlackSheepTheme {
        DropdownWithLabel(label = "Label", value = "Select", onClicked = {})
    }
}
