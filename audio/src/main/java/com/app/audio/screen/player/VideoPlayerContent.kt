/*
 * Collects the view model's UI state and hands its playlist, together with the view model, to
 * VideoPlayer inside a top-start box.
 */
package com.app.audio.screen.player

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun VideoPlayerContent(
    vm : VideoPlayerVM = hiltViewModel(),
) {

    // Reading state.value below subscribes this function, so it recomposes with the new playlist
    // whenever uiState emits.
    val state = vm.uiState.collectAsState()
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart
    ){
        VideoPlayer(
            list = state.value.playList,
            vm = vm, )
    }
}
