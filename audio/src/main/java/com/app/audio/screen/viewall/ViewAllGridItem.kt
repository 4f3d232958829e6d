/*
 * Shows one movie as a tappable poster tile for a grid. The whole column forwards taps to
 * onItemClicked. The poster is loaded asynchronously by Coil from a path built with imageFullPath,
 * with a vertical placeholder drawable while it loads.
 */
package com.app.audio.screen.viewall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.utility.imageFullPath

@Composable
fun ViewAllGridItem(
    data: Movie,
    onItemClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.clickable { onItemClicked() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null moviePoster keeps the model null rather than passing anything to imageFullPath.
        val posterImagePath = data.moviePoster?.let { imageFullPath(it) }
        // Only the height is fixed here, and FillBounds stretches the image to fill its bounds
        // without keeping its aspect ratio.
        AsyncImage(
            model = posterImagePath,
            contentDescription = "",
            modifier = Modifier
                .height(162.dp)
                .clip(RoundedCornerShape(5.dp)),
            placeholder = painterResource(id = R.drawable.placeholder_vertical),
            contentScale = ContentScale.FillBounds,
        )

    }
}
