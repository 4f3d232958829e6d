/*
 * Renders one library row for a Movie: a cropped poster loaded asynchronously, then a column with
 * the name, the joined actor names and the description, then a trailing icon. The whole row
 * forwards taps to the caller's onItemClicked. Every nullable field falls back to an empty string,
 * so a partly filled Movie still renders.
 */
package com.app.audio.screen.library

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieActors
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.textColor
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65

@Composable
fun LibraryItem(
    movie: Movie, onItemClicked: () -> Unit
) {
    // The click handler sits on the whole Row, so a tap on the poster, the text or the icon calls
    // onItemClicked.
    Row(
        modifier = Modifier
            .clickable { onItemClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The poster model is a fixed base string concatenated with moviePoster. Padding comes
        // before clip, so the 120dp outer size leaves a 110dp rounded, cropped image.
        AsyncImage(
            model = "https://media.example" + movie.moviePoster,
            contentDescription = "",
            modifier = Modifier
                .size(120.dp)
                .padding(5.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column the width left over after the poster and the icon box, so
        // long text wraps instead of pushing the icon out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = movie.movieName ?: "",
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                maxLines = 2,
                style = unscaledTextStyle(15.sp)
            )

            // Actor names are joined with ", ", so actors A and B give "A, B". A null actor name
            // adds an empty entry, and a null list gives "". This Text sets no maxLines.
            Text(
                text = movie.movieActors?.joinToString(separator = ", ") { it: MovieActors ->
                    it.actor?.actorName ?: ""
                } ?: "",
                color = textColor,
                modifier = Modifier.padding(top = 2.dp),
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                style = unscaledTextStyle(12.sp)
            )

            Text(
                text = movie.movieDescription ?: "",
                color = whiteAlpha65,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                maxLines = 4,
                modifier = Modifier.padding(top = 5.dp),
                style = unscaledTextStyle(12.sp)
            )
        }

        // The 120dp height matches the poster, so the icon's align(Center) places it at the
        // poster's vertical middle, overriding the box's TopStart default.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .height(120.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.delete),
                contentDescription = null, modifier = Modifier
                    .align(Alignment.Center)
                    .padding(end = 5.dp)
                    .size(20.dp)
            )
        }
    }
}


@lightmode
@darkmode
@Composable
fun LibraryItemPreview() {
    BlackSheepTheme {
        // Any fields that Movie() leaves null render here as empty text.
        LibraryItem(movie = Movie(), onItemClicked = {})
    }
}
