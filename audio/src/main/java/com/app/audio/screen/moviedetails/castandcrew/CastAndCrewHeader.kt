/*
 * Draws a white, start-aligned cast and crew title in a black column with 10dp of space above and
 * below it, plus a themed preview.
 */
package com.app.audio.screen.moviedetails.castandcrew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun CastAndCrewHeader() {
    Column(
        modifier = Modifier
            .padding(start = 10.dp, end = 10.dp)
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // The Text is only as wide as its content, and the column aligns it to the start, so
        // centering shows only if the title wraps onto several lines.
        Text(
            text = stringResource(id = R.string.cast_and_crew),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            fontFamily = circularStdFontFamily,
            textAlign = TextAlign.Center,
            style = unscaledTextStyle(18.sp)
        )
        Spacer(modifier = Modifier.height(10.dp))
    }

}


@Composable
@Preview
fun EpisodesHeaderPreview() {
    BlackSheepTheme {
        CastAndCrewHeader()
    }
}
