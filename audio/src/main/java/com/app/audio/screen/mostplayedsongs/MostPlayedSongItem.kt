/*
 * Draws one row of the most-played list from a Movie. The row has a cropped poster loaded by Coil,
 * a text column with the name, a type tag and an episodes/artists line, and a download icon at the
 * end. MostPlayedSongItem keeps no state of its own. It reads the movie's fields during
 * composition and reports taps on the icon only through onDownload, so the caller decides what a
 * download does. The preview composes the row with a Movie built from its no-argument constructor,
 * inside BlackSheepTheme.
 */
package com.app.audio.screen.mostplayedsongs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.screen.home.TagItem
import com.app.audio.theme.app_color_4
import com.app.audio.theme.app_color_8
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Nullable fields never reach Text as null. The name and type fall back to an empty string through
 * orEmpty. The artists text joins each actor's actorName with joinToString's default ", "
 * separator and uses "" for an actor whose actor or name is missing. It also gives "" when
 * movieActors itself is null. For example, actors named A, unnamed and B give "A, , B". Only the
 * download icon is clickable, so taps elsewhere on the row do nothing here.
 */
@Composable
fun MostPlayedSongItem(movie: Movie, onDownload: () -> Unit) {
    // The padding comes before clip and background, so the 5dp gaps above and below stay outside
    // the rounded, coloured card and keep stacked rows apart. Reversing that order would paint the
    // gap in app_color_8 as well.
    Box(modifier = Modifier
        .padding(top = 5.dp, bottom = 5.dp)
        .clip(RoundedCornerShape(5.dp))
        .background(app_color_8)
        .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The poster is fixed at 65dp and the icon at 20dp, while the text Column takes
        // weight(1f). The Column therefore gets all the width left after the fixed pieces and the
        // 10dp spacers, so long text stays inside it and cannot push the icon off the row. The
        // poster URL is built by appending moviePoster straight onto a fixed base string, so the
        // path must carry its own leading separator. The same placeholder drawable shows while
        // loading and after a failed load. The inner metadata Row uses height(IntrinsicSize.Min)
        // so the Divider's fillMaxHeight resolves to the height of the tallest text beside it,
        // drawing a 1dp bar as tall as that line. The artists text is capped at one line and ends
        // in an ellipsis when the joined names run past the space left.
        Row(modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically, content = {
                AsyncImage(
                    model = "https://media.example${movie.moviePoster}",
                    contentDescription = "",
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .size(65.dp),
                    placeholder = painterResource(id = R.drawable.placeholder_vertical),
                    error = painterResource(id = R.drawable.placeholder_vertical),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        Text(
                            text = movie.movieName.orEmpty(),
                            style = unscaledTextStyle(14.sp),
                            color = whiteColor,
                            fontWeight = FontWeight.Medium,
                            fontFamily = plusJakartaSansFontFamily
                        )
                        Spacer(modifier = Modifier.height(2.dp))

                        TagItem(movie.movieType.orEmpty(), {})
                        Spacer(modifier = Modifier.height(2.dp))

                        Row(
                            modifier = Modifier
                                .height(IntrinsicSize.Min),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start, content = {
                                Text(
                                    text = stringResource(id = R.string.episodes),
                                    style = unscaledTextStyle(12.sp),
                                    color = app_color_4,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = plusJakartaSansFontFamily
                                )

                                Spacer(modifier = Modifier.width(10.dp))

                                Text(
                                    text = 20.toString(),
                                    style = unscaledTextStyle(12.sp),
                                    color = whiteColor,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = plusJakartaSansFontFamily
                                )

                                Spacer(modifier = Modifier.width(10.dp))
                                Divider(
                                    color = app_color_4,
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .width(1.dp)
                                )
                                Spacer(modifier = Modifier.width(10.dp))

                                Text(
                                    text = stringResource(id = R.string.artists),
                                    style = unscaledTextStyle(12.sp),
                                    color = app_color_4,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = plusJakartaSansFontFamily
                                )

                                Spacer(modifier = Modifier.width(10.dp))


                                Text(
                                    text = movie.movieActors?.joinToString(transform = { it.actor?.actorName ?: "" }) ?: "",
                                    style = unscaledTextStyle(12.sp),
                                    color = whiteColor,
                                    maxLines = 1,
                                    fontWeight = FontWeight.Normal,
                                    overflow = TextOverflow.Ellipsis,
                                    fontFamily = plusJakartaSansFontFamily
                                )




                            })
                    })
                Spacer(modifier = Modifier.width(10.dp))

                Image(painter = painterResource(id = R.drawable.download_most_played),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onDownload() })


            })

    }

}

/**
 * The design-time preview passes a no-op onDownload, so tapping the icon in the preview has no
 * effect, and the row is drawn from whatever values Movie() holds by default.
 */
@Preview
@Composable
fun MostPlayedSongItemPreview() {
    BlackSheepTheme(content = {
        MostPlayedSongItem(movie = Movie(), onDownload = {})
    })
}
