package com.app.audio.screen.moviesbasedcategory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.app.audio.commonUI.Header
import com.app.audio.enums.ViewAllType
import com.app.audio.screen.home.HorizontalImageItem
import com.app.audio.screen.home.HorizontalPagerItem
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun MovieBasedCategoryContent(
    id: Int,
    title: String,
    onMovieDetails: (Int) -> Unit,
    onViewAll: (String, Int, String) -> Unit,
    onBackPressed: () -> Unit,
    viewModel: MovieBasedCategoryVM = hiltViewModel(),
) {
    // Keyed on Unit, so this runs only when the composable first enters composition; a later
    // change to id or title is not sent again. The id is sent before the title.
    LaunchedEffect(Unit) {
        viewModel.onEvent(MovieBasedCategoryContract.Event.IdChanged(id))
        viewModel.onEvent(MovieBasedCategoryContract.Event.TitleChanged(title))
    }

    val uiState by viewModel.uiState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // header
            Header(
                title = uiState.title,
                onBackPressed = { onBackPressed() }
            )

            LazyColumn {
                item {
                    Spacer(modifier = Modifier.height(15.dp))

                    // The pager reports a position, which is turned into a movie id through the
                    // same banners list it was given.
                    HorizontalPagerItem(
                        list = uiState.banners,
                        onItemClicked = { index ->
                            onMovieDetails(uiState.banners[index].movieId ?: 0)
                        }
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                }

                // Entries whose movie list is null or empty still take a lazy slot but draw
                // nothing, not even the trailing spacer, so empty collections leave no gap.
                items(uiState.moviesCollections.size) { index ->
                    val item = uiState.moviesCollections[index]

                    if(!item.movie.isNullOrEmpty()) {
                        HorizontalImageItem(
                            item,
                            onItemClicked = { movie -> onMovieDetails(movie.movieId ?: 0) },
                            viewAllClicked = { id, title -> onViewAll(ViewAllType.MovieCollection.type, id, title) }
                        )

                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
    }
}
