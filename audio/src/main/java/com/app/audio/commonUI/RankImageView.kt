/*
 * Draws a fixed-size clickable card that puts an HRectImageItem under a large white rank label
 * anchored to its bottom-left corner. The caller supplies the image string, the rank text and one
 * click callback. That callback is wired to both the outer box and the inner item, so a tap
 * reaches it whichever one handles it. The premium flags are passed through unchanged.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.whiteColor

@Composable
fun RankImageView(image: String,
                  rate: String,
                  isPremiumUser: Boolean = false,
                  isPremiumContent: Boolean = false,
                  onItemClicked: (() -> Unit)) {

    // Padding comes before clip, so the 195 by 118 dp slot keeps a 5 dp gap on each side and the
    // rounded 5 dp clip applies to the inner 185 by 108 dp area.
    Box(
        modifier = Modifier
            .width(195.dp)
            .height(118.dp)
            .padding(5.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(Color.Transparent)
            .border(1.dp, Color.Transparent, RoundedCornerShape(5.dp))
            .clickable { onItemClicked.invoke() },
        contentAlignment = Alignment.TopStart
    ){

        HRectImageItem(
            isPremiumUser = isPremiumUser,
            isPremiumContent = isPremiumContent,
            image = image,
            onItemClicked = { onItemClicked.invoke() }
        )

        // Declared after the image so it is drawn on top; with includeFontPadding off, the 60 sp
        // glyphs sit against the bottom edge rather than above the font's extra padding.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = 10.dp
                )
                .align(Alignment.BottomStart),
            text = rate,
            color = whiteColor,
            fontSize = 60.sp,
            fontWeight = FontWeight.W800,
            fontFamily = plusJakartaSansFontFamily,
            style = MaterialTheme.typography.headlineLarge.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )

    }

}
