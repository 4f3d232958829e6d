/*
 * Draws a clickable 120 dp square image loaded asynchronously from a string model, plus a preview
 * that wraps it in the app theme.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

@Composable
fun ImageItem(image: String, onItemClicked: () -> Unit) {
    // Padding follows size, so the 5 dp inset falls inside the 120 dp box and the picture spans
    // about 110 dp. FillBounds then stretches it to that area without keeping its aspect ratio,
    // and the vertical placeholder shows until it loads.
    AsyncImage(
        model = image,
        contentDescription = "",
        modifier = Modifier
            .size(120.dp)
            .padding(5.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(Color.Transparent)
            .border(1.dp, Color.Transparent, RoundedCornerShape(5.dp))
            .clickable { onItemClicked() },
        placeholder = painterResource(R.drawable.placeholder_vertical),
        contentScale = ContentScale.FillBounds
    )
}

@Preview
@Composable
fun ImageItemPreview() {
    BlackSheepTheme {
        ImageItem(image = "") {}
    }
}
