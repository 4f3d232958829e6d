/*
 * Shows a full-screen splash animation loaded from a raw resource while it watches the view
 * model's login state, and calls exactly one navigation callback once that state is known. The
 * state flows from the view model's `uiState` into `isLogged`. A null value leaves the splash
 * showing. True or false starts an effect that calls `onHome` or `onLogin`.
 */
package com.app.audio.screen.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.request.repeatCount
import com.app.audio.R
import com.app.audio.theme.whiteColor

@Composable
fun SplashContent(
    onLogin: () -> Unit,
    onHome: () -> Unit,
    vm: SplashVM = hiltViewModel()
) {
    // Each new `uiState` emission recomposes this function.
    val state by vm.uiState.collectAsState()

    when (state.isLogged) {
        // Null means login status is still unknown, so nothing navigates yet.
        null -> Unit
        // The `Unit` key makes the effect run once while this branch stays composed, so later
        // recompositions don't navigate again.
        true -> LaunchedEffect(Unit) {
            onHome()
        }
        false -> LaunchedEffect(Unit) {
            onLogin()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(whiteColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        // `Crop` fills the whole screen and cuts off any overflow. A null description marks the
        // image as decorative.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(R.raw.splash_video)
                    // Play the splash animation once, without repeating
                    .repeatCount(0)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
