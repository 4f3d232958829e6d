package com.app.audio.screen.tv

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.HeaderWithSubscribe
import com.app.audio.enums.ViewAllType
import com.app.audio.screen.home.HorizontalImageItem
import com.app.audio.screen.home.HorizontalPagerItem
import com.app.audio.screen.player.VideoPlayerActivity
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun TVContent(
    onMovieDetails: (movieId: Int) -> Unit,
    onViewAll: (id: String, tabPosition: Int, title: String) -> Unit,
    onGoPremiumClicked: () -> Unit,
    viewModel: TVVM = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    if (uiState.isMoveToPlayer) {
        // Keyed on Unit, so the effect runs once when this branch enters composition and does not
        // restart on recomposition while isMoveToPlayer stays true. It runs again only if the
        // branch leaves composition and comes back.
        LaunchedEffect(key1 = Unit) {
            // ResetUIState is sent before the player activity is started.
            viewModel.onEvent(TVContract.Event.ResetUIState)
            context.startActivity(
                Intent(
                    context,
                    VideoPlayerActivity::class.java,
                )
            )
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient),

        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderWithSubscribe(
                name = stringResource(R.string.chitiram_tv),
                uiState.goPremium,
                uiState.upgrade,
                { onGoPremiumClicked() }
            )
            LazyColumn(
            ) {

                item {
                    Spacer(modifier = Modifier.height(15.dp))
                    // bannerClick gets an index into uiState.banners, read when the click happens,
                    // so that index must still be valid for the current list.
                    HorizontalPagerItem(uiState.banners, onItemClicked = {
                        onMovieDetails(uiState.banners[it].movieId ?: 0)
                    })
                }

                // A skipped collection still takes a lazy item slot but draws nothing.
                items(uiState.moviesCollections.size) {
                    // Collections without movies are skipped
                    if (uiState.moviesCollections[it].movie != null && uiState.moviesCollections[it].movie!!.isNotEmpty()) {
                        // The spacer sits inside the check, so empty collections leave no gap.
                        Spacer(modifier = Modifier.height(10.dp))
                        HorizontalImageItem(
                            data = uiState.moviesCollections[it],
                            isPremiumUser = uiState.isPremiumUser,
                            onItemClicked = { movie -> onMovieDetails(movie.movieId ?: 0) },
                            viewAllClicked = { id, title -> onViewAll(ViewAllType.MovieCollection.type, id, title) },
                        )
                    }
                }
            }
        }

    }
}
