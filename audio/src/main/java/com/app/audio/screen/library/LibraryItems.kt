package com.app.audio.screen.library

import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.app.audio.network.model.response.Movie
import com.app.audio.screen.dowload.DownloadRow

/** The previews of an item in the light and the dark system theme. */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
annotation class lightmode

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class darkmode

/** One of my playlists; a movie in it plays, and the playlist or the movie can be deleted. */
@Composable
fun LazyItemScope.playlistItem(uiState: LibraryContract.State, vm: LibraryVM, index: Int) {
    val playList = uiState.playList[index]
    PlayListItem(
        playList = playList,
        onPlayClicked = { movieId ->
            playList.movie?.firstOrNull { it?.movieId == movieId }?.let {
                vm.onEvent(LibraryContract.Event.PlayMovie(it))
            }
        },
        onDeletePlayList = { vm.onEvent(LibraryContract.Event.DeletePlayList(it)) },
        onDeleteMovieFromPlayList = { playListId, movieId ->
            vm.onEvent(LibraryContract.Event.DeleteMovieFromPlayList(playListId, movieId))
        }
    )
}

/** One movie played before; a tap opens its details. */
@Composable
fun LazyItemScope.historyItem(uiState: LibraryContract.State, onAudioDetails: (Int) -> Unit, index: Int) {
    val movie: Movie = uiState.history[index]
    LibraryItem(movie = movie, onItemClicked = { onAudioDetails(movie.movieId ?: 0) })
}

/** One saved download; a tap plays it from its file, the bin deletes it. */
@Composable
fun LazyItemScope.downloadItem(uiState: LibraryContract.State, vm: LibraryVM, index: Int) {
    val download = uiState.downloads[index]
    DownloadRow(
        download,
        onPlay = { vm.onEvent(LibraryContract.Event.PlayDownload(download)) },
        onDelete = { vm.onEvent(LibraryContract.Event.DeleteDownload(download)) }
    )
}
