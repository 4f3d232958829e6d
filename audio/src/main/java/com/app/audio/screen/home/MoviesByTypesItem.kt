/*
 * Renders one category section: a tappable heading that reports the category's id, followed by a
 * horizontal lazy row of poster tiles, one per episode, each reporting its episode's id. Missing
 * names, ids, posters or episode lists fall back to empty text, 0 or zero items.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.commonUI.VRectImageItem
import com.app.audio.network.model.response.MoviesByType
import com.app.audio.utility.Utility

@Composable
fun MoviesByTypesItem(
    data: MoviesByType,
    onItemClicked: (Int) -> Unit,
) {
    Spacer(modifier = Modifier.height(10.dp))
    Box(modifier = Modifier.padding(start = 10.dp)) {
        HeadingItem(data.movieName ?: "") {
            onItemClicked(data.movieId ?: 0)
        }
    }
    Spacer(modifier = Modifier.height(5.dp))
    LazyRow() {
        // A null episode list yields zero items, so only the heading shows.
        items(data.episodes?.size ?: 0) { index: Int ->
            val current = data.episodes?.get(index);
            val poster = current?.poster ?: "";
            // Both arguments are null, so the flag is the same for every episode.
            val isPremium = Utility().isPremiumContent(null, null)
            // The click lambda is remembered per episode and click handler, so it is rebuilt only
            // when either changes.
            VRectImageItem(
                isPremiumContent = isPremium,
                image = poster,
                onItemClicked = remember(current, onItemClicked) {
                    { onItemClicked(current?.id ?: 0) }
                }
            )
        }
    }
}
