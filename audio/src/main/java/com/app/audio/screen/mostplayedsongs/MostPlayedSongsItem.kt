package com.app.audio.screen.mostplayedsongs

import androidx.compose.runtime.Composable

/** The row of the index-th title; the screen hands its rows no download action. */
@Composable
fun MostPlayedSongsItem(uiState: MostPlayedSongsContract.State, index: Int) {
    MostPlayedSongItem(movie = uiState.mostPlayedSongs[index], onDownload = {})
}
