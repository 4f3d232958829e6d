/*
 * Draws one collapsible playlist card. The header row shows the playlist's name, a private or
 * public label and a delete icon. When the card is open, it adds one row per movie with a poster,
 * name, type and a remove action. Expansion lives in local Compose state, seeded from
 * playList.isExpand and copied back to that field on every header tap. Plays and deletions go out
 * only through the three callbacks, with null ids sent as 0.
 */
package com.app.audio.screen.library

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.enums.YesNoEnum
import com.app.audio.network.model.response.PlayList
import com.app.audio.theme.app_color_4
import com.app.audio.theme.blackColor
import com.app.audio.theme.border1
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_4
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.utility.imageFullPath

/**
 * Stateless apart from the expansion flag: the caller owns the list and must act on the play,
 * delete-playlist and remove-movie callbacks.
 */
@Composable
fun PlayListItem(playList: PlayList, onPlayClicked: (videoId: Int) -> Unit, onDeletePlayList: (videoId: Int) -> Unit, onDeleteMovieFromPlayList: (playListId: Int, videoId: Int) -> Unit) {
    // remember has no key, so playList.isExpand is read only when the item enters composition; a
    // later outside change to that field is not seen while the item stays composed.
    var isExpand by remember { mutableStateOf(playList.isExpand) }
    // clip comes before border and background so that both are drawn inside the 5dp rounded
    // corners.
    Box(modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
        .clip(RoundedCornerShape(5.dp))
        .border(1.dp, border1, RoundedCornerShape(5.dp))
        .background(blackColor)
        .fillMaxWidth()) {
        // The header row comes first, and the movie rows are appended below it only while the card
        // is expanded.
        Column() {
            Row (modifier = Modifier
                .clickable {
                    // Flipping the state recomposes the card, which swaps the arrow icon and shows
                    // or hides the movie rows.
                    isExpand = !isExpand
                    // Writing the flag back to the model lets a recreated item start in the same
                    // expanded or collapsed state.
                    playList.isExpand = isExpand
                }
                .background(blackColor)
                .fillMaxWidth()
                .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The arrow icon reflects the current state, so it changes on the same tap that
                // toggles the rows.
                Image(painter = painterResource(id = if (isExpand) R.drawable.clopse_arrow else R.drawable.expand_arrow), contentDescription = "",
                    Modifier
                        .size(18.dp))
                Text(
                    text = playList.name.orEmpty(),
                    modifier = Modifier.padding(start = 10.dp, end = 5.dp),
                    color = whiteColor,
                    fontWeight = FontWeight.Medium,
                    fontFamily = circularStdFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = unscaledTextStyle(fontSize = 13.sp)
                )

                // Only a value equal to YesNoEnum.Yes.status shows the private label; anything
                // else, including null, shows the public label.
                Text(
                    text = if (playList.isPrivate == YesNoEnum.Yes.status) stringResource(id = R.string.private_text) else stringResource(id = R.string.public_text),
                    modifier = Modifier.padding(start = 10.dp, end = 20.dp),
                    color = app_color_4,
                    fontWeight = FontWeight.Normal,
                    fontFamily = circularStdFontFamily,
                    maxLines = 1,
                    style = unscaledTextStyle(fontSize = 11.sp)
                )
                // The weighted spacer takes all leftover width, which pushes the delete icon to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // A playlist with a null id is reported as 0 to onDeletePlayList.
                Image(painter = painterResource(id = R.drawable.delete), contentDescription = "",
                    Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .size(20.dp)
                        .clickable { onDeletePlayList.invoke(playList.id ?: 0) })
            }

            // Movie rows are built only when expanded, so a collapsed card composes just the
            // header.
            if (isExpand) {
                // A null movie list counts as 0, so an expanded card with no movies shows only the
                // header.
                val movieCount = playList.movie?.size ?: 0
                for (index in 0 until movieCount) {
                    // The element may be null; every field read below then falls back to an empty
                    // string or to id 0.
                    val movie = playList.movie?.get(index)
                    // A 1dp line is drawn above each movie, so the first movie is also separated
                    // from the header.
                    Box(modifier = Modifier
                        .background(border1)
                        .fillMaxWidth()
                        .height(1.dp))
                    // padding is applied before clickable, so the 15dp outer margin is not part of
                    // the tap area; a tap sends the movie id, or 0 if missing, to onPlayClicked.
                    Row(modifier = Modifier
                        .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 15.dp)
                        .clickable { onPlayClicked.invoke(movie?.movieId ?: 0) }, verticalAlignment = Alignment.CenterVertically) {
                        // The vertical placeholder shows while the poster loads and also when
                        // loading fails; FillBounds stretches the image into the 50dp square.
                        AsyncImage(
                            model = movie?.moviePoster?.imageFullPath(),
                            contentDescription = "", modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .size(50.dp),
                            placeholder = painterResource(R.drawable.placeholder_vertical),
                            error = painterResource(R.drawable.placeholder_vertical),
                            contentScale = ContentScale.FillBounds
                        )
                        // weight(1f) gives the name and type column the remaining width, which
                        // keeps the Remove text on screen when names are long.
                        Column(modifier = Modifier
                            .padding(start = 10.dp, end = 10.dp)
                            .weight(1f)) {
                            Text(
                                text = movie?.movieName.orEmpty(),
                                color = whiteColor,
                                fontWeight = FontWeight.Medium,
                                fontFamily = circularStdFontFamily,
                                maxLines = 1,
                                style = unscaledTextStyle(fontSize = 13.sp)
                            )
                            // Fixed 26dp bordered box that frames the movie type as a single-line
                            // tag.
                            Box(
                                modifier = Modifier
                                    .padding(top = 5.dp, end = 10.dp, bottom = 10.dp)
                                    .height(26.dp)
                                    .border(1.dp, border1, RoundedCornerShape(5.dp))
                            ) {
                                Text(
                                    text = movie?.movieType.orEmpty(),
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .padding(start = 10.dp, end = 10.dp),
                                    color = textColor_4,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = plusJakartaSansFontFamily,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = unscaledTextStyle(fontSize = 11.sp)
                                )
                            }
                        }
                        // Remove has its own click handler inside the clickable row and removes
                        // this movie from the playlist instead of playing it.
                        Text(
                            text = stringResource(id = R.string.remove),
                            modifier = Modifier.clickable {
                                // Both ids default to 0 when null, so the receiver gets 0 rather
                                // than null for a missing id.
                                onDeleteMovieFromPlayList.invoke(playList.id ?: 0, movie?.movieId ?: 0)
                            },
                            color = whiteColor,
                            fontWeight = FontWeight.Medium,
                            fontFamily = circularStdFontFamily,
                            style = unscaledTextStyle(fontSize = 13.sp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview draws only the theme wrapper with empty content, so no playlist card appears in it.
 */
@Preview(showBackground = true)
@Composable
fun PlayListItemPreview() {
    BlackSheepTheme {

    }
}
