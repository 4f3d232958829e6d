package com.app.audio.screen.favourites

import androidx.compose.runtime.Composable

/** The favourites list's row at index: a tap opens the movie, its heart removes it. */
@Composable
fun FavouritesContentItem(uiState: FavoriteContract.State, vm: FavoriteVM, onMovieDetails: (Int) -> Unit, index: Int) {
    val movie = uiState.myFavourite[index]
    FavouriteItem(
        movie = movie,
        onDeleteFavourite = { vm.onEvent(FavoriteContract.Event.DeleteFavourite(movie)) },
        onItemClicked = { onMovieDetails(movie.movieId ?: 0) }
    )
}
