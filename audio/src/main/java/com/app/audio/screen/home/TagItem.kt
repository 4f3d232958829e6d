/*
 * Draws a tappable tag chip: white label text centred on an app-coloured pill, with taps reported
 * through a callback that takes no arguments. The preview renders one sample tag inside the app
 * theme.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.app_color_1
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.whiteColor

@Composable
fun TagItem(text: String, onItemClicked: () -> Unit) {
    // Modifier order sets the shape. The 5dp padding inside the 36dp height leaves a 26dp tall
    // pill, and an 18dp corner radius exceeds half of 26dp, so the ends come out fully round. Clip
    // comes before clickable, so the ripple stays inside the pill and the padding margin does not
    // respond to taps.
    Box(
        modifier = Modifier
            .height(36.dp)
            .padding(5.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(app_color_1)
            .border(1.dp, app_color_1, RoundedCornerShape(18.dp))
            .clickable {
                    // No tag value is passed back, so the caller's lambda must already know which
                    // tag it belongs to.
                    onItemClicked()
            },
        contentAlignment = Alignment.Center
    ) {
        // The explicit size, weight and font family override the values in headlineLarge. Turning
        // off font padding keeps the label vertically centred in the short pill.
        Text(
            modifier = Modifier.padding(horizontal = 10.dp),
            text = text,
            color = whiteColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = circularStdFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
}

@Preview
@Composable
fun TagItemPreview() {
    BlackSheepTheme() {
        TagItem("Fantasy", {})
    }
}
