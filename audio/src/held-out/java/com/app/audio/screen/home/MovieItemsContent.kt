package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.enums.ViewAllType

/**
 * index must be within moviesCollections; a null or empty movie list renders nothing, spacer
 * included.
 */
@Composable
private fun MovieItemsContent(
    uiState: State<HomeContract.State>,
    onMovieDetails: (Int) -> Unit,
    onViewAll: (String, Int, String) -> Unit,
): @Composable (LazyItemScope.(index: Int) -> Unit) = { index ->
    uiState.value.moviesCollections[index].movie?.let { movie ->
        if (movie.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            // A missing movieId is passed as 0. View-all sends the collection type with the row's
            // count and title.
            HorizontalImageItem(
                data = uiState.value.moviesCollections[index],
                isPremiumUser = uiState.value.isPremiumUser,
                onItemClicked = {
                    onMovieDetails(it.movieId ?: 0)
                },
                viewAllClicked = { count, title ->
                    onViewAll(ViewAllType.MovieCollection.type, count, title)
                }
            )
        }
    }
}
