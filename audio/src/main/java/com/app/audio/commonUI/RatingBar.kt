/*
 * Shows a five-star row whose filled count comes from local remembered state, and reports each
 * tap's new value through onItemSelection. Selected stars are drawn first, then unselected ones,
 * so a star's place in the row equals the rating it sets.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.app.audio.R

@Composable
fun RatingBar(rating: Int = 0, onItemSelection:((Int) -> Unit)) {
    // Seeded from rating only on first composition; later changes to the rating argument do not
    // reset it.
    val ratingState = remember { mutableIntStateOf(rating) }
    // A rating above 5 makes this negative, and repeat then draws no unselected stars.
    val remaining = 5 - ratingState.value
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        repeat(ratingState.value) {
            Image(
                painterResource(id = R.drawable.star_selected),
                contentDescription = null,
                modifier = Modifier
                    .padding(2.dp)
                    .size(25.dp)
                    .clickable {
                        ratingState.value = it + 1
                        onItemSelection.invoke(ratingState.value)
                    }
            )
        }
        repeat(remaining) {
            Image(
                painterResource(id = R.drawable.star_unselected),
                contentDescription = null,
                modifier = Modifier
                    .padding(2.dp)
                    .size(25.dp)
                    .clickable {
                        // Here it counts only unselected stars, so adding it + 1 gives the
                        // absolute position: with 2 selected, tapping the second empty star (it =
                        // 1) sets 4.
                        ratingState.value += it + 1
                        onItemSelection.invoke(ratingState.value)
                    }

            )
        }
    }

}
