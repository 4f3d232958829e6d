/*
 * Draws a season picker: a fixed "episodes" label followed by a horizontally scrolling row of
 * season chips. MovieSeasons turns each MovieSeason into a MovieSeasonItem, highlights the one
 * whose list position equals selectedSeason, and reports taps as that position. The caller owns
 * the selection and must pass the new index back in for the highlight to move.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.network.model.response.MovieSeason
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun MovieSeasons(
    movieSeasons: List<MovieSeason>,
    selectedSeason: Int,
    onItemClicked: (index: Int) -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.episodes),
            color = whiteColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W800,
            fontFamily = plusJakartaSansFontFamily
        )
        // weight(1f) gives the chip row all the width left after the label, so the chips scroll
        // inside it instead of pushing the label out.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp)
        ) {
            LazyRow {
                // selectedSeason is compared with the list position, not any season number, so a
                // value below zero or at least movieSeasons.size highlights no chip.
                items(movieSeasons.size) {
                    val item = movieSeasons[it]
                    MovieSeasonItem(
                        isSelected = it == selectedSeason,
                        name = item.name ?: "",
                        onItemClicked = { onItemClicked(it) }
                    )
                }
            }
        }
    }
}

@Composable
fun MovieSeasonItem(
    isSelected: Boolean,
    name: String,
    onItemClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(36.dp)
            .padding(5.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(if (isSelected) appButtonColor else Color.Transparent)
            .clickable {
                onItemClicked.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = name,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = if (isSelected) whiteColor else whiteColor.copy(alpha = 0.5f),
            fontFamily = plusJakartaSansFontFamily,
            fontWeight = FontWeight.W800,
            textAlign = TextAlign.Center,
            style = unscaledTextStyle(fontSize = 10.sp)
        )
    }
}
