/*
 * Draws a fixed 195 by 118 dp horizontal image tile that loads its picture through imageFullPath
 * and calls one click callback. When the content is premium and the user is not, a small tinted
 * premium badge is stacked over the image's top-left corner. Tapping either the image or the badge
 * runs the same callback.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.premiumBg
import com.app.audio.theme.subscribe
import com.app.audio.utility.imageFullPath

/**
 * With the defaults (premium content, non-premium user), the badge shows unless the caller says
 * otherwise.
 */
@Composable
fun HRectImageItem(
    modifier: Modifier = Modifier,
    isPremiumUser: Boolean = false,
    isPremiumContent: Boolean = true,
    image: String,
    onItemClicked: () -> Unit,
) {
    Box(modifier = modifier
        .height(118.dp)
        .width(195.dp)) {
        // Padding comes before clip and clickable, so the rounded image and its tap area sit 5 dp
        // inside the tile. FillBounds stretches the picture to the tile without keeping its aspect
        // ratio, and the placeholder shows until loading ends.
        AsyncImage(
            model = image.imageFullPath(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color.Transparent)
                .border(1.dp, Color.Transparent, RoundedCornerShape(5.dp))
                .clickable { onItemClicked() },
            placeholder = painterResource(id = R.drawable.placeholder_horizontal),
            contentScale = ContentScale.FillBounds
        )
        // Premium badge shown on locked content for non-premium users
        if (isPremiumContent && !isPremiumUser) {
            // Drawn after the image, so it sits on top at the Box's default top-start position.
            // The outer 10 dp padding insets it, and the inner 5 dp padding around the 13 dp icon
            // makes a 23 dp badge.
            Box(modifier = Modifier
                .padding(10.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(premiumBg)
                .padding(5.dp)
                .clickable { onItemClicked() }, contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = R.drawable.premium_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .width(13.dp)
                        .height(13.dp),
                    colorFilter = ColorFilter.tint(subscribe)
                )
            }
        }
    }

}

@Preview(showBackground = true)
@Composable
fun HRectImageItemPreview() {
    BlackSheepTheme {
        // Only the required arguments are passed, so the defaults show the badge in the preview.
        HRectImageItem(
            image = "",
            onItemClicked = {}
        )
    }
}
