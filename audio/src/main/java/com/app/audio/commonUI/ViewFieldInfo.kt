/*
 * Shows a read-only labelled value, a small grey caption above a larger bold white value, inside a
 * 1dp square border. ViewFieldInfo takes both strings plus an outer modifier that applies only to
 * the bordered Box, and ViewFieldInfoPreview renders it with sample text under the app theme.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.border2
import com.app.audio.theme.fontColor6
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun ViewFieldInfo(modifier: Modifier = Modifier.Companion,
                  hint: String,
                  value: String) {
    // The border is chained after the caller's modifier, so any padding or size passed in sits
    // outside the border, while the inner 10dp padding is fixed.
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = border2,
                shape = RoundedCornerShape(0.dp)
            )
    ) {
        // fillMaxWidth lets the text column span whatever width the caller's modifier gives the
        // Box, so the border wraps the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
        ) {
            Text(
                text = hint,
                color = fontColor6,
                fontWeight = FontWeight.W500,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(13.sp)
            )
            // The 2dp top padding is the only gap between caption and value.
            Text(
                text = value,
                modifier = Modifier.padding(top = 2.dp),
                color = whiteColor,
                fontWeight = FontWeight.W700,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(16.sp)
            )
        }
    }
}

@Preview
@Composable
fun ViewFieldInfoPreview() {
    BlackSheepTheme {
        ViewFieldInfo(
            Modifier.Companion,
            "Price",
            "40.1",
        )
    }
}
