/*
 * Draws a full-width booking button: a rounded, colored strip that runs the caller's onClick when
 * tapped, with a white-tinted icon and a bold label centered inside it. The button keeps no state,
 * and the caller decides what a tap does.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyleRemoveFontPadding
import com.app.audio.theme.whiteColor

@Composable
fun BookNowButton(onClick: () -> Unit) {
    // The 30dp horizontal padding comes first, so it stays outside the colored, clickable area.
    // Clip comes before background and clickable, so the fill and the touch ripple both follow the
    // 5dp rounded corners.
    Box(
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .fillMaxWidth()
            .height(48.dp)
            .clip(shape = RoundedCornerShape(5.dp))
            .background(color = appButtonColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // This child's own alignment overrides the Box's TopStart, so the icon and label are
        // centered as one group. The 10dp padding keeps them away from the edges.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative: a null contentDescription makes accessibility services skip
            // it and read the label. The tint repaints the drawable white whatever its own colors
            // are.
            Image(
                painter = painterResource(R.drawable.premium_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .width(20.dp)
                    .height(20.dp),
                colorFilter = ColorFilter.tint(whiteColor)
            )
            Text(
                text = stringResource(id = R.string.book_now),
                color = whiteColor,
                fontWeight = FontWeight.W700,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyleRemoveFontPadding(
                    fontSize = 18.sp
                )
            )
        }
    }
}
