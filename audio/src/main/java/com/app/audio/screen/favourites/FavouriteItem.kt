/*
 * Draws one row of a favourites list for a movie: a poster, the movie's name, a bordered type
 * badge and a favourites icon, with a divider underneath. The caller supplies both callbacks, so
 * the row holds no state. A tap anywhere on the row reports the item, and a tap on the icon
 * reports a delete. The preview at the end shows the row inside the app theme on a dark
 * background.
 */
package com.app.audio.screen.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.app.audio.R
import com.app.audio.commonUI.HLine
import com.app.audio.network.model.response.Movie
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.border1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_4
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun FavouriteItem(
    movie: Movie,
    onDeleteFavourite: () -> Unit,
    onItemClicked: () -> Unit
) {
    // The clickable modifier comes after the padding, so the 5dp vertical margins are not part of
    // the tap area.
    Box(
        modifier = Modifier
            .padding(top = 5.dp, bottom = 5.dp)
            .fillMaxWidth()
            .clickable { onItemClicked() }
    ) {
        Column(
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier.padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The poster address is a fixed base followed by moviePoster. A null moviePoster
                // is interpolated as the text "null". A failed load shows the same placeholder
                // that is shown while loading.
                AsyncImage(
                    model = "https://cdn.example${movie.moviePoster}",
                    contentDescription = "",
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .size(65.dp),
                    placeholder = painterResource(R.drawable.placeholder_vertical),
                    error = painterResource(R.drawable.placeholder_vertical),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1.0f) gives this column all the width left after the poster, spacers and
                // icon, so the icon stays pinned at the end even when the name is long.
                Column(modifier = Modifier.weight(1.0f)) {
                    // A null name renders as empty. There is no maxLines, so a long title wraps
                    // onto more lines and the row grows taller.
                    Text(
                        movie.movieName ?: "",
                        color = whiteColor,
                        fontWeight = FontWeight.W600,
                        fontFamily = plusJakartaSansFontFamily,
                        style = unscaledTextStyle(16.sp)
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The padding is applied before the border, so the 10dp end and bottom gaps
                    // lie outside the outline. The outline itself is 26dp tall.
                    Box(
                        modifier = Modifier
                            .padding(end = 10.dp, bottom = 10.dp)
                            .height(26.dp)
                            .border(1.dp, border1, RoundedCornerShape(5.dp))
                    ) {
                        // The type label is held to one line and ellipsised, so a long type cannot
                        // grow the badge's fixed height.
                        Text(
                            modifier = Modifier
                                .align(alignment = Alignment.CenterStart)
                                .padding(start = 10.dp, end = 10.dp),
                            text = movie.movieType ?: "",
                            color = textColor_4,
                            fontWeight = FontWeight.Normal,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = unscaledTextStyle(11.sp)
                        )
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The icon has its own clickable. Compose delivers the tap to this innermost
                // handler, so it fires onDeleteFavourite without also firing the row's
                // onItemClicked.
                Image(
                    painterResource(R.drawable.favourites),
                    "",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onDeleteFavourite() }
                )
            }
            // The divider sits inside the padded Box but outside the Row's 10dp padding, so it
            // spans the full row width.
            HLine()
        }
    }
}

/**
 * The long sample title exercises the wrapping of the name beside the fixed-size poster and icon.
 */
@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
fun FavouriteItemPreview() {
    BlackSheepTheme {
        FavouriteItem(
            movie = Movie(
                moviePoster = "/path/poster",
                movieName = "A Night to Remember a Very Long Title Here",
                movieType = "Short Movie"
            ),
            onDeleteFavourite = {},
            onItemClicked = {}
        )
    }
}
