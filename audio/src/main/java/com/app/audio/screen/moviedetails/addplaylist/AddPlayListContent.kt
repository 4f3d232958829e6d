/*
 * Shows the screen for adding a movie to a watchlist, driven by the view model's UI state. On
 * first composition it sends the movie id and then asks the view model to load the lists. It draws
 * a header, a create button, one row per list entry and a Done button. It overlays a loader while
 * loading and goes back once the add is flagged as done. The selected row index lives in a
 * remembered int state that is handed to every row along with the state and view model.
 */
package com.app.audio.screen.moviedetails.addplaylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.BorderButton
import com.app.audio.commonUI.Header
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.app_color_3
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun AddPlayListContent(movieId: Int, onBackPressed: () -> Unit, onCreatePlayList: () -> Unit, viewModel: AddPlayListVM = hiltViewModel()) {
    val state = viewModel.uiState.collectAsState()
    // Because remember has no key, this is seeded from the state's selectedIndex only once. Later
    // changes to that field in the view model do not reset it.
    val selectedIndex: MutableIntState = remember { mutableIntStateOf(state.value.selectedIndex) }

    // The Unit key makes these two events fire once per entry into composition, not on each
    // recomposition. The movie id is always sent before the load request.
    LaunchedEffect(Unit) {
        viewModel.onEvent(AddPlayListContract.Event.MovieIdChanged(movieId))
        viewModel.onEvent(AddPlayListContract.Event.CallPlayListAPI)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(title = stringResource(R.string.add_watchlist)) {
                onBackPressed()
            }

            Column(
                modifier = Modifier.padding(start = 10.dp, top = 20.dp, end = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BorderButton(stringResource(R.string.create_watchlist), borderColor = app_color_3) {
                    onCreatePlayList()
                }

                Spacer(modifier = Modifier.height(10.dp))

                LazyColumn {
                    // Draws one row per playList entry. If the list is empty, only the trailing
                    // item with the Done button shows.
                    items(state.value.playList.size) { index ->
                        AddPlayListRow(selectedIndex = selectedIndex, state = state, index = index, vm = viewModel)
                    }

                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                        // addPlayListDoneClick runs during composition, and its result becomes the
                        // click handler. It is called again whenever this item recomposes.
                        AppButton(text = stringResource(R.string.done), onClick = addPlayListDoneClick(viewModel))
                        Spacer(modifier = Modifier.height(40.dp))
                    }
                }
            }
        }
    }

    // Drawn after the Box, so the loader sits on top of the screen content.
    if (state.value.isLoading) {
        APICallLoader()
    }

    if (state.value.isPlayListAdded) {
        // Runs onBackPressed once while isPlayListAdded stays true. If the flag turns false and
        // then true again, the effect starts over.
        LaunchedEffect(Unit) {
            onBackPressed()
        }
    }
}

@Composable
@Preview(showBackground = true)
fun AddPlayListContentPreview() {
    BlackSheepTheme {
        AddPlayListContent(0, {}, {})
    }
}
