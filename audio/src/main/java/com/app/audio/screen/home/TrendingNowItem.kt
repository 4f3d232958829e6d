/*
 * Emits a trending heading, a small gap and a horizontally scrolling row of movie cards straight
 * into the caller's layout, because it has no container of its own.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.app.audio.R
import com.app.audio.network.model.response.Movie

@Composable
fun TrendingNowItem(
    movies: List<Movie>,
    isPremiumUser: Boolean = false,
    onItemClicked: (Movie) -> Unit,
    viewAllClicked: () -> Unit
) {
    HeadingItem(stringResource(R.string.trending),false,
        {}
    )
    Spacer(Modifier.height(5.dp))
    LazyRow(){
        // Each card gets the premium flag and the click callback with its own Movie; an empty list
        // leaves only the heading.
        items(movies.size){ index ->
            MovieItem(movies[index],isPremiumUser,onItemClicked)
        }
    }
}
