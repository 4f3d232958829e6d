/*
 * Draws the playlist screen from the view model's state: a full-screen gradient box holds a header
 * and a lazy list with one row per playlist entry. State flows in from vm.uiState, and row actions
 * flow out either to the caller's navigation callback or back into the view model, whose updated
 * state then recomposes the list.
 */
package com.app.audio.screen.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.screen.library.PlayListItem
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun PlayListContent(
    onBackPressed: () -> Unit,
    onMovieDetails: (Int) -> Unit,
    vm: PlayListVM = hiltViewModel()
) {
    // collectAsState recomposes this function on each new emitted state, so removals and check
    // changes made through vm show up here.
    val uiState by vm.uiState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ---- 헤더
            Header(
                rightLabel = stringResource(R.string.clear_all),
                title = stringResource(R.string.watchlist),
                onRightLabelPressed = {},
                onBackPressed = {
                    onBackPressed.invoke()
                },
            )

            LazyColumn(
                modifier = Modifier.padding(top = 10.dp)
            ) {

                // Count and lookups both index the same uiState snapshot; an empty playList draws
                // nothing below the header.
                items(uiState.playList.size) { index ->
                    val list = uiState.playList[index]
                    // Arguments are passed by position (item, open details, remove, checked
                    // change), so their order must match PlayListItem's parameters.
                    PlayListItem(
                        list,
                        { id -> onMovieDetails(id) },
                        { item -> vm.removePlayList(item) },
                        { item, checked -> vm.updatePlayList(item, checked) },
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PlayListContentPreview() {
    BlackSheepTheme {
        // vm keeps its default, so the preview also obtains its view model through hiltViewModel.
        PlayListContent(
            onBackPressed = {},
            onMovieDetails = {}
        )
    }
}
