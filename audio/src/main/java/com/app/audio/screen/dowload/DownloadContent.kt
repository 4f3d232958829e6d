/*
 * Shows a full-screen downloads list under a header whose right label clears every download
 * through the view model. The screen collects the view model's UI state; when that state asks to
 * move to the player, it sends a reset event and then calls onPlay.
 */
package com.app.audio.screen.dowload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun DownloadContent(
    onBackPressed: () -> Unit,
    onPlay: () -> Unit,
    vm: DownloadVM = hiltViewModel(),
) {
    val state = vm.uiState.collectAsState()

    if (state.value.isMoveToPlayer) {
        // Keyed on Unit, this effect starts once each time the branch enters composition, not on
        // every recomposition while the flag stays true.
        LaunchedEffect(Unit) {
            vm.onEvent(DownloadContract.Event.ResetUIState)
            onPlay()
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(backgroundVerticalGradient)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Header(
                title = stringResource(R.string.downloads),
                rightLabel = stringResource(R.string.clear_all),
                onRightLabelPressed = { vm.onEvent(DownloadContract.Event.DeleteAll) },
                onBackPressed = { onBackPressed() }
            )
            LazyColumn {
                // Rows are keyed only by position, and each receives its index with the shared
                // state and view model instead of a download entry.
                items(state.value.downloads.size) { index ->
                    DownloadContentItem(index, state, vm)
                }
            }
        }
    }
}
