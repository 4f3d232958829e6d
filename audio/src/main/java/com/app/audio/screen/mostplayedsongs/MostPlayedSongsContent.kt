/*
 * Renders the most-played songs screen by collecting the view model's UI state and recomposing
 * whenever it changes. A header gets the clear-all and most-played strings, a lambda that sends a
 * ClearAll event to the view model, and a trailing lambda that calls onBackPressed. Below it, a
 * padded list shows one item per entry in mostPlayedSongs.
 */
package com.app.audio.screen.mostplayedsongs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.app_color_1
import com.app.audio.theme.blackColor

@Composable
fun MostPlayedSongsContent(
    onBackPressed: () -> Unit,
    viewModel: MostPlayedSongsVM = hiltViewModel()
) {
    // Each new state emission recomposes this function, so the list below re-reads the current
    // song count.
    val uiState by viewModel.uiState.collectAsState()
    Column(modifier = Modifier
        .fillMaxSize()
        .background(blackColor)) {
        Header(
            modifier = Modifier.background(app_color_1),
            stringResource(R.string.clear_all),
            stringResource(R.string.most_played),
            { viewModel.onEvent(MostPlayedSongsContract.Event.ClearAll) }
        ) {
            onBackPressed.invoke()
        }
        LazyColumn(modifier = Modifier.padding(10.dp)) {
            // Items are keyed only by position, and each receives the whole state plus its index.
            // An empty list leaves just the header.
            items(uiState.mostPlayedSongs.size) { index ->
                MostPlayedSongsItem(uiState, index)
            }
        }
    }
}


@Preview
@Composable
fun MostPlayedSongsContentPreview() {
    BlackSheepTheme {
        // The view model comes from the default hiltViewModel() argument.
        MostPlayedSongsContent(onBackPressed = { })
    }
}
