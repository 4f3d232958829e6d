/*
 * Renders one row of the episode picker and marks it selected when its episode id matches
 * selectedEpisodeId.
 */
package com.app.audio.screen.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.app.audio.datastore.VideoPlayerItem

internal class EpisodesDataPickerItemContent(
    private val  list: List<VideoPlayerItem>,
    private val selectedEpisodeId: Int,
    private val onEpisodeClick: (VideoPlayerItem) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope, i: Int) {

        // remember keyed on onEpisodeClick keeps the same wrapper lambda across recompositions
        // until a new callback is passed.
        val clickHandler = remember(onEpisodeClick) { { episode: VideoPlayerItem -> onEpisodeClick(episode) } }

        EpisodesDataPickerItem(
            item = list[i],
            selected = selectedEpisodeId == list[i].episodeId,
            onPickerItemClick = clickHandler
        )
    }
}
