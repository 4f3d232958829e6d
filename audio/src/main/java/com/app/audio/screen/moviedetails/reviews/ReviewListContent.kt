/*
 * Shows a screen of reviews for one movie, with a header and back action above a scrolling list.
 * The composable reads the view model's UI state, sends the movie id to the view model once, and
 * draws one list item for each review in that state.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.BlueTheme
import com.app.audio.theme.app_color_1
import com.app.audio.theme.blackColor

@Composable
fun ReviewListContent(
    movieId: Int,
    onBackPressed: () -> Unit,
    vm: ReviewListVM = hiltViewModel(),
) {
    val state = vm.uiState.collectAsState()

    // Keyed on Unit, so the id event is sent once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        vm.onEvent(ReviewListContract.Event.MovieIdChanged(movieId))
    }

    BlueTheme()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            modifier = Modifier.background(app_color_1),
            title = stringResource(id = R.string.reviews),
            onBackPressed = { onBackPressed() }
        )

        LazyColumn {
            // The item count is read from the current state, so an empty review list shows only
            // the header; each item gets the whole state plus its index.
            items(state.value.reviews.size) {
                ReviewListContentItem(
                    state = state,
                    it
                )
            }
        }
    }
}

@Preview
@Composable
fun ReviewListContentPreview() {
    BlackSheepTheme {
        // Uses a fixed id and a back action that does nothing.
        ReviewListContent(-1, onBackPressed = {})
    }
}
