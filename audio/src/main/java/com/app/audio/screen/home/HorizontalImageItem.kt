/*
 * Shows one content collection as a titled horizontal strip. It draws a heading whose view-all
 * action passes the collection's id (0 if null) and name (empty if null). A 5 dp gap follows, then
 * a lazily built row with one MovieRow per movie.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie

/**
 * Each item renders MovieRow with its position in the content's movie list.
 */
@Composable
fun HorizontalImageItem(
    data: MCollectionGetAllResponse.Content,
    isPremiumUser: Boolean = false,
    onItemClicked: (Movie) -> Unit,
    viewAllClicked: (Int, String) -> Unit,
) {
    HeadingItem(heading = data.name ?: "") {
        viewAllClicked(data.id ?: 0, data.name ?: "")
    }
    Spacer(modifier = Modifier.height(5.dp))
    LazyRow{
        // A null movie list gives a count of zero, so only the heading and gap appear.
        items(data.movie?.size ?: 0) {
            MovieRow(data, it, isPremiumUser, onItemClicked)
        }
    }
}
