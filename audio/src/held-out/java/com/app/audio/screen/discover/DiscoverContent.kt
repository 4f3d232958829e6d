package com.app.audio.screen.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.app.audio.R
import com.app.audio.commonUI.GenreItem
import com.app.audio.commonUI.HLine
import com.app.audio.commonUI.SearchBar
import com.app.audio.network.model.response.Genre
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun DiscoverContent(
    onViewAll: (
        viewAll: String,
        id: Int,
        genreName: String
    ) -> Unit,
    onAudioDetails: (id: Int) -> Unit,
    onMenuClicked: () -> Unit,
    onGoPremiumClicked: () -> Unit,
    onCategory: (Int, String) -> Unit,

    vm: DiscoverVM = hiltViewModel()
) {

    // Reading uiState.value inside the grid makes it recompose whenever the view model emits a new
    // state.
    val uiState = vm.uiState.collectAsState()


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart,
    ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            SearchBar(
                modifier = Modifier.padding(top = 20.dp),
                onTextChanged = {
                    vm.onEvent(DiscoverContract.Event.SearchTextChanged(it))
                },
            )


            // The grid always has three columns, whatever the screen width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3)) {
                // The categories row is added only while isShowCategories is set; otherwise the
                // grid starts at the header.
                if (uiState.value.isShowCategories) {
                    // maxLineSpan makes this item fill all three columns, so the category row sits
                    // above the grid cells instead of inside one.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        PopularCategories(
                            list = uiState.value.categories,
                            { onCategory(it.id, it.name) },
                        )
                    }
                }
                item(span = { GridItemSpan(maxLineSpan) }) {
                    DiscoverTransparentButton(
                        stringResource(R.string.discover),
                        stringResource(R.string.more),
                        {},
                    )

                }

                // Each movie takes one cell, so three appear per row. Only the index is passed;
                // DiscoverMovieItem reads the movie from uiState itself.
                items(uiState.value.movie.size) { index ->
                    DiscoverMovieItem(uiState, onAudioDetails, index )
                }

            }
        }

    }
}
@Composable
fun GenreSection(
    genres: List<Genre>,
    onItemClicked: (Int, String) -> Unit
) {

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(20.dp))
            LazyRow {
                // Items are keyed by position, so genres[it] stays within 0 until size. An empty
                // list shows no items, but the spacers and line still render.
                items(genres.size) {
                    val genre = genres[it]
                    GenreItem(genre, { onItemClicked(genre.id, genre.genreName) })
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            HLine()

        }
    }


}
