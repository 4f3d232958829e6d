/*
 * Draws a full-width, rounded call-to-action bar with a white premium icon beside a bold label,
 * and passes each tap to the caller's callback without keeping any state of its own.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.app.audio.theme.whiteColor
import com.app.audio.theme.unscaledTextStyleRemoveFontPadding

@Composable
fun SubscribeNowButton(onClick: () -> Unit) {
    // Modifier order matters here: padding comes first, so the 30dp side margins sit outside the
    // tappable area. Clip comes before background and clickable, so both the fill and the press
    // ripple follow the 5dp corners.
    Box(
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(appButtonColor)
            .clickable {
                // Runs once for each tap that clickable registers.
                onClick.invoke()
            }, contentAlignment = Alignment.TopStart
    ) {
        // align(Alignment.Center) overrides the Box's TopStart alignment for this Row. The
        // icon-and-label group is therefore centred in the 48dp bar.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null description marks the icon as decorative. The tint paints it white whatever
            // colours the drawable contains.
            Image(
                painter = painterResource(id = R.drawable.premium_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .width(20.dp)
                    .height(20.dp),
                colorFilter = ColorFilter.tint(whiteColor)
            )
            // The explicit color, weight and family take precedence over any values of the same
            // kind in the supplied style.
            Text(
                text = stringResource(id = R.string.subscribe_now),
                style = unscaledTextStyleRemoveFontPadding(
                    fontSize = 18.sp
                ),
                color = whiteColor,
                fontWeight = FontWeight.W700,
                fontFamily = plusJakartaSansFontFamily
            )
        }
    }
}
