/*
 * Draws a full-width row with a bold title at the start and a smaller, muted action label at the
 * end, pushed apart by SpaceBetween. Nothing draws behind the row, so it takes the colour of
 * whatever lies under it.
 */
package com.app.audio.screen.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_4
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * A heading over the discover grid with an action label at its end, on no background; the whole
 * row calls onClick.
 */
@Composable
fun DiscoverTransparentButton(title: String, action: String, onClick: () -> Unit) {
    // clickable comes before padding, so the tap area includes the 15 dp of vertical padding as
    // well as the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title: 16 sp, extra-bold weight, white.
        Text(
            text = title,
            color = whiteColor,
            fontWeight = FontWeight.W800,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(16.sp)
        )
        // Action label: 11 sp, normal weight, in textColor_4, so it reads as secondary beside the
        // title.
        Text(
            text = action,
            color = textColor_4,
            fontWeight = FontWeight.Normal,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(11.sp)
        )
    }
}
