/*
 * Draws a fixed 125×167 dp tappable poster tile whose picture Coil loads from the path that
 * imageFullPath builds. While that image loads, a placeholder drawable is shown. When the content
 * is premium and the user is not, a small tinted badge is layered over the picture's top-start
 * corner.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
 * The defaults (not a premium user, premium content) show the badge unless a caller overrides
 * them.
 */
@Composable
fun VRectImageItem(
    isPremiumUser: Boolean = false,
    isPremiumContent: Boolean = true,
    image: String,
    onItemClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(167.dp)
            .width(125.dp)
    ) {
        // The 5 dp padding comes before the clip, so the rounded, center-cropped picture sits 5 dp
        // inside the tile's edges.
        AsyncImage(
            model = imageFullPath(image),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color.Transparent)
                .border(1.dp, Color.Transparent, RoundedCornerShape(5.dp))
                .clickable { onItemClicked() },
            contentScale = ContentScale.Crop,
            placeholder = painterResource(id = R.drawable.placeholder_horizontal),
        )
        // The badge appears only for the pair premium content and non-premium user; every other
        // combination shows the bare picture.
        if (isPremiumContent && !isPremiumUser) {
            // With no alignment of its own, this sits at the Box's default top-start. The outer 10
            // dp is the picture's 5 dp inset plus 5 dp more. The inner 5 dp is premiumBg
            // surrounding the 13 dp icon, so the badge measures 23 dp. It calls the same
            // onItemClicked, so tapping it acts like tapping the tile.
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(premiumBg)
                    .padding(5.dp)
                    .clickable { onItemClicked() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painterResource(id = R.drawable.premium_icon),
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

/**
 * Uses the component defaults, so the preview shows the premium badge over the placeholder.
 */
@Preview
@Composable
fun VRectImageItemPreview() {
    BlackSheepTheme {
        VRectImageItem(
            image = "",
            onItemClicked = {})

    }
}
