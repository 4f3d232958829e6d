/*
 * Renders a remote image as a fixed-size, tappable, rounded tile, plus a themed preview. The image
 * path goes through imageFullPath before Coil's AsyncImage loads it, and a tap calls the caller's
 * callback.
 */
package com.app.audio.commonUI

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.utility.imageFullPath

@Composable
fun HRectVideoItem(image: String, onItemClicked: () -> Unit) {
    // The outer box fixes the tile at 195 by 118 dp, and the image fills it apart from its
    // padding.
    Box(modifier = Modifier
        .height(118.dp)
        .width(195.dp)
    ) {
        // Padding comes before clip, so the 5 dp margin lies outside the rounded 185 by 108 dp
        // image, and clickable comes after clip, so the tap ripple stays inside the corners.
        // FillBounds stretches the image to that size without keeping its aspect ratio.
        AsyncImage(
            model = imageFullPath(image),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color.Transparent)
                .border(
                    1.dp,
                    Color.Transparent,
                    RoundedCornerShape(5.dp)
                )
                .clickable(onClick = { onItemClicked() }),
            placeholder = painterResource(id = R.drawable.placeholder_horizontal),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Preview(showBackground = true)
@Composable
fun HRectVideoItemPreview() {
    BlackSheepTheme {
        // The preview renders the tile inside the app theme with a click handler that does
        // nothing.
        HRectVideoItem(image = "") { }
    }
}
