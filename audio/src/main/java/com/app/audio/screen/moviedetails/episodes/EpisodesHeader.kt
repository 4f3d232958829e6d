/*
 * Draws the header row above a season's episode list. The row shows the episode total on the left
 * and a download icon with its label on the right. The outer Row holds the count, which takes the
 * spare width, and an inner Row groups the icon, the spacer and the label so they stay together at
 * the trailing edge. Both texts use unscaledTextStyle at 12 sp.
 */
package com.app.audio.screen.moviedetails.episodes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.network.model.response.MovieSeason
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.background
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun EpisodesHeader(data: MovieSeason) {
    // The padding comes before the background in the chain, so the 10 dp margin sits outside the
    // black fill.
    Row(
        modifier = Modifier
            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
            .background(Color.Black),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {


        // weight(1f) gives this Text all the width the inner Row does not measure for itself. That
        // pushes the download group to the right edge.
        Text(
            text = "${data.noOfEpisodes} Episodes",
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            fontFamily = circularStdFontFamily,
            textAlign = TextAlign.Start,
            style = unscaledTextStyle(12.sp)
        )

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null contentDescription, so accessibility services skip it and read
            // only the label beside it. The tint recolours the drawable with the theme's
            // background colour.
            Image(
                painter = painterResource(R.drawable.download),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                colorFilter = ColorFilter.tint(background)
            )
            Spacer(Modifier.width(5.dp))

            Text(
                text = stringResource(R.string.download_all),
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(12.sp)
            )
        }
    }
}

@Preview
@Composable
fun EpisodesHeaderPreview() {
    BlackSheepTheme {
        // The preview uses a sample season with one episode, wrapped in the app theme.
        EpisodesHeader(MovieSeason(name = "Movies", noOfEpisodes = 1))
    }
}
