/*
 * Shows how many episodes a season has as one white, left-aligned line of text, padded 10 dp at
 * the sides and 15 dp above.
 */
package com.app.audio.screen.moviedetails.episodes

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.network.model.response.MovieSeason
import com.app.audio.theme.circularStdFontFamily

@Composable
fun EpisodesCount(data: MovieSeason) {
    // The count goes straight into the string, so a season with noOfEpisodes = 12 shows "12
    // Episodes". The fixed 15 sp size is passed directly as fontSize.
    Text(
        text = "${data.noOfEpisodes} Episodes",
        modifier = Modifier.padding(start = 10.dp, top = 15.dp, end = 10.dp),
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = circularStdFontFamily,
        textAlign = TextAlign.Start
    )
}
