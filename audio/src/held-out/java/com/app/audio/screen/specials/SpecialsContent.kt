package com.app.audio.screen.specials

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.app.audio.R
import com.app.audio.commonUI.HeaderWithSubscribe
import com.app.audio.enums.ViewAllType
import com.app.audio.screen.home.HorizontalImageItem
import com.app.audio.screen.home.HorizontalPagerItem
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun SpecialsContent(
    onMovieDetails: (Int) -> Unit,
    onViewAll: (String, Int, String) -> Unit,
    onGoPremiumClicked: () -> Unit,
    viewModel: SpecialsVM = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeaderWithSubscribe(
                stringResource(id = R.string.specials),
                uiState.goPremium,
                uiState.upgrade,
                { onGoPremiumClicked() }
            )

            // Only this list scrolls; the header above stays fixed.
            LazyColumn {
                // The top spacer and banner pager share one item, so they scroll together as the
                // first entry.
                item {
                    Spacer(modifier = Modifier.height(15.dp))
                    // The pager reports a position, which is mapped back through the same banners
                    // list it was built from to get the movie id.
                    HorizontalPagerItem(uiState.banners) { index ->
                        onMovieDetails(uiState.banners[index].movieId ?: 0)
                    }
                }
                // Every collection gets a lazy slot, so i indexes straight into moviesCollections;
                // an empty collection still takes a slot but draws nothing.
                items(uiState.moviesCollections.size) { i ->
                    // Only collections that actually contain movies are shown
                    if (!uiState.moviesCollections[i].movie.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        // View-all forwards the collection type with its id and title.
                        HorizontalImageItem(
                            uiState.moviesCollections[i],
                            uiState.isPremiumUser,
                            { movie -> onMovieDetails(movie.movieId ?: 0) },
                            { id, title -> onViewAll(ViewAllType.MovieCollection.type, id, title) }
                        )
                    }

                }
            }

        }
    }
}
