package com.app.audio.screen.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.theme.blackColor

/** The media id the view model's getMovieUrl reads: "movieId/seasonId/episodeId". */
fun VideoPlayerItem.mediaItem(): MediaItem =
    MediaItem.Builder().setMediaId("$movieId/$seasonId/$episodeId").setUri(url).build()

/**
 * Plays the entry at vm.episodeClickPosition of the play list, with the player's own controls,
 * and below them the episode picker when the list holds more than one entry. Each entry but a
 * live one is announced to the server, which answers the play's id and, for an entry without a
 * URL, the URL; a pause, the end and the switch to another entry send the position reached.
 */
@Composable
fun VideoPlayer(list: List<VideoPlayerItem>, vm: VideoPlayerVM) {
    val context = LocalContext.current
    val exoPlayer = remember { ExoPlayer.Builder(context).build() }
    var position by remember { mutableIntStateOf(vm.episodeClickPosition) }
    val entries by rememberUpdatedState(list)

    LaunchedEffect(list.size, position) {
        list.getOrNull(position)?.takeIf { !it.isLive }?.let { vm.getMovieUrl(it.mediaItem()) }
    }

    // The entry starts once it has a URL, where the view model says it was left.
    val url = list.getOrNull(position)?.url.orEmpty()
    LaunchedEffect(url, position) {
        if (url.isNotEmpty()) {
            exoPlayer.setMediaItem(list[position].mediaItem(), vm.seekTime ?: 0)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
    }

    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) = vm.isPlayingChanged(isPlaying)

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                vm.seekTime = exoPlayer.currentPosition
                vm.timeWhenReadyChanged(playWhenReady, reason)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    vm.seekTime = exoPlayer.currentPosition
                    vm.whenEndState()
                    if (vm.episodeClickPosition < entries.lastIndex) {
                        vm.seekTime = 0
                        position = ++vm.episodeClickPosition
                    }
                }
            }
        }
        exoPlayer.addListener(listener)
        onDispose {
            // Leaving pauses first, so the position reached is sent and kept for a recreated screen.
            exoPlayer.pause()
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(blackColor)) {
        AndroidView(
            factory = { PlayerView(it).apply { player = exoPlayer } },
            modifier = Modifier.fillMaxWidth().weight(1f)
        )
        if (list.size > 1) {
            val picker = EpisodesDataPickerItemContent(list, list.getOrNull(position)?.episodeId ?: 0) { episode ->
                vm.seekTime = exoPlayer.currentPosition
                vm.playDurationCalculation()
                vm.seekTime = 0
                vm.episodeClickPosition = list.indexOf(episode)
                position = vm.episodeClickPosition
            }
            LazyRow(modifier = Modifier.padding(10.dp)) {
                items(list.size) { index -> picker(this, index) }
            }
        }
    }
}
