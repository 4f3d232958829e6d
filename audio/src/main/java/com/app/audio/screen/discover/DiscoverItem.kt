/*
 * Shows one movie as a clickable row in the discover list, with a cropped poster on the left and a
 * column of title, actor names, description and a type tag on the right. Data flows one way, from
 * the Movie fields into the views. The only interaction is a click anywhere on the row, which
 * calls the callback the caller passed in. Null fields become empty text, so each line keeps its
 * slot.
 */
package com.app.audio.screen.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.screen.home.TagItem
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.textColor_3
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65

@Composable
fun DiscoverItem(movie: Movie, onItemClicked: OnItemClicked) {
    // The whole row is the click target, so poster and text share the one callback.
    Row(modifier = Modifier.clickable {
        onItemClicked()
    },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // The poster path is appended to a fixed base address. The placeholder drawable shows
        // until the image loads.
        AsyncImage(model = "https://media.example"+movie.moviePoster,
            contentDescription = "",
            modifier = Modifier
                .size(120.dp)
                .padding(5.dp)
                .clip(RoundedCornerShape(5.dp)),
            placeholder = painterResource(id = R.drawable.placeholder_vertical),
            contentScale = ContentScale.Crop)

        // Weight 1 gives the text column all the width left after the 120dp poster.
        Column(modifier = Modifier
            .weight(1F)
            .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(movie.movieName?:"", style = unscaledTextStyle(15.sp), color = Color.White, fontWeight = FontWeight.Normal, fontFamily = circularStdFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 2)
            // Actor entries with no actor or no name are dropped before joining. For example, "A",
            // null and "B" give "A, B". With no maxLines, this line can wrap.
            Text(movie.movieActors?.mapNotNull { it.actor?.actorName }?.joinToString() ?: "", style = unscaledTextStyle(12.sp), modifier = Modifier.padding(top = 2.dp), color = textColor_3, fontWeight = FontWeight.Normal, fontFamily = circularStdFontFamily, overflow = TextOverflow.Ellipsis)
            Text(movie.movieDescription?:"", color = whiteAlpha65, style = unscaledTextStyle(12.sp),
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                fontWeight = FontWeight.Normal, fontFamily = circularStdFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 2)
            // TagItem gets an empty click handler here.
            TagItem(movie.movieType ?: "", onItemClicked = {})
        }
    }

}

/**
 * The click callback takes no arguments, since the caller already knows which movie it built the
 * row for.
 */
typealias OnItemClicked = () -> Unit

@Composable
@Preview
fun DiscoverItemPreview(){
    BlackSheepTheme {

    }
}
