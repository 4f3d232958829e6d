/*
 * Renders one movie as a tappable list row, with a cropped poster on the left and a text column
 * holding name, type and description on the right. The whole row hands its Movie back through the
 * caller's callback, and nothing is remembered between recompositions, so the row depends only on
 * the Movie it is given. A preview shows the row inside the app theme.
 */
package com.app.audio.screen.movieitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.textColor
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65

/**
 * Stateless, so the caller owns both the Movie and what a tap does.
 */
@Composable
fun MovieListItem(
    data: Movie, onItemClicked: (Movie) -> Unit
) {

    // Putting clickable on the Row makes the image and text one tap target that passes this same
    // data instance to onItemClicked.
    Row(
        Modifier.clickable(onClick = { onItemClicked(data) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The URL is a fixed base string joined to moviePoster, and Kotlin string concatenation
        // turns a null poster into the text "null". size 120.dp followed by padding 5.dp leaves
        // 110.dp for the clipped image, which Crop fills completely.
        AsyncImage(model = "https://cdn.example" + data.moviePoster,
            contentDescription = "",
            modifier = Modifier
                .size(120.dp)
                .padding(5.dp)
                .clip(RoundedCornerShape(5.dp)),
            placeholder = painterResource(R.drawable.placeholder_vertical),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the column all width left after the fixed 120.dp image, so long text
        // wraps instead of squeezing the poster.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // Null fields fall back to empty text, which keeps the column's layout intact.
            Text(data.movieName ?: "",
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily, style = unscaledTextStyle(15.sp),
                maxLines = 2
            )

            Text(data.movieType ?: "",
                modifier = Modifier.padding(top = 2.dp),
                color = textColor,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily, style = unscaledTextStyle(12.sp)
            )

            Text(data.movieDescription ?: "",
                modifier = Modifier.padding(top = 5.dp),
                color = whiteAlpha65,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily, style = unscaledTextStyle(12.sp),
                maxLines = 4
            )
        }
    }
}

@Composable
@Preview
fun MovieListItemItemPreview() {
    BlackSheepTheme {
        // The empty lambda means taps do nothing in the preview.
        MovieListItem(data = Movie(), onItemClicked = {})
    }
}
