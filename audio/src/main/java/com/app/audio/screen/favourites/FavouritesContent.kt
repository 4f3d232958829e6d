/*
 * Draws the favourites screen as a gradient-filled box holding a header and a lazy list. The
 * screen reads its state from a view model and recomposes when that state changes. The header's
 * right label sends a ClearAll event back to the same view model. Each row receives the whole
 * state, the view model, the details callback and its own index.
 */
package com.app.audio.screen.favourites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun FavouritesContent(
    onBackPressed: () -> Unit,
    onMovieDetails: (Int) -> Unit,
    vm: FavoriteVM = hiltViewModel()) {
    // Collecting the flow as Compose state makes every new emission recompose the header and list.
    val uiState by vm.uiState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                rightLabel = stringResource(R.string.clear_all),
                title = stringResource(R.string.favourites),
                onRightLabelPressed = {
                    vm.onEvent(
                        FavoriteContract.Event.ClearAll
                    )
                },
                onBackPressed = { onBackPressed() },
            )
            LazyColumn(
                modifier = Modifier
                    .padding(10.dp)
            ) {

                // The row count follows myFavourite's size, so an empty list shows only the
                // header; each index goes to the row.
                items(uiState.myFavourite.size) {
                    FavouritesContentItem(uiState, vm,onMovieDetails, it)
                }


            }

        }
    }
}

@Preview(showBackground = true)
@Composable
fun FavouritesContentPreview() {
    BlackSheepTheme {
        // Both navigation callbacks are no-ops here, and the view model comes from its
        // hiltViewModel default.
        FavouritesContent({},{})
    }
}
