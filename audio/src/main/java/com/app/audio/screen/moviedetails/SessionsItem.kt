/*
 * Renders a horizontal row of season names with one highlighted; tapping a name moves the
 * highlight there and reports that index to the caller.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.network.model.response.MovieSeason
import com.app.audio.theme.whiteAlpha65
import com.app.audio.theme.whiteColor
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun SessionsItem(selectedPosition: Int, movieSeasons: List<MovieSeason>, onItemClicked: (Int) -> Unit) {
    // Seeded once from selectedPosition; since remember has no key, later changes to
    // selectedPosition do not move the highlight.
    val selectedIndex = remember {
        mutableIntStateOf(selectedPosition)
    }

    LazyRow(modifier = Modifier.padding(top = 15.dp)) {
        items(movieSeasons.size) {
            // Only the item at the stored index is full white; e.g. with index 1 among three
            // seasons, items 0 and 2 are dimmed.
            val color = if (it == selectedIndex.intValue) whiteColor else whiteAlpha65
            // A season with a null name still takes a slot, shown as empty text.
            val movieSeason = movieSeasons[it].name ?: ""

            Text(
                text = movieSeason,
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .clickable(onClick = remember(selectedIndex, it, onItemClicked) {
                        {
                            // Mark this season as selected and report it
                            selectedIndex.intValue = it
                            // Local state changes first, so the highlight moves even if the caller
                            // never passes a new selectedPosition.
                            onItemClicked(it)
                        }
                    }),
                color = color,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(fontSize = 12.sp)
            )
        }
    }
}
