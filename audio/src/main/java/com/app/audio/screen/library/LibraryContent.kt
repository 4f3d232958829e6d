/*
 * Renders the audio library screen from LibraryVM's state: a header, three tabs, an item-count
 * row, and a lazy list whose rows depend on the selected tab, with a loader added while a request
 * runs. A tab tap sends OnTabChanged with the tapped position to the view model, which publishes a
 * new state whose selectedTab picks the list branch on recomposition. When the state raises
 * isMoveToPlayer, a one-shot effect sends ResetUIState to the view model and then calls onPlay to
 * leave for the player.
 */
package com.app.audio.screen.library

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.LibraryHeader
import com.app.audio.commonUI.TabMenuControl
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.BlackTheme
import com.app.audio.theme.blackColor
import com.app.audio.theme.plusJakartaSansFontFamily

@Composable
fun LibraryContent(
    onAudioDetails: (Int) -> Unit,
    onMenuClicked: () -> Unit,
    onGoPremiumClicked: () -> Unit,
    onPlay: () -> Unit,
    vm: LibraryVM = hiltViewModel()
) {
    // Delegating to collectAsState makes every new state emitted by the view model recompose this
    // whole screen.
    val uiState by vm.uiState.collectAsState()


    uiState.run {

        // Reset the flag before handing over to the player screen
        if (isMoveToPlayer) {
            // With Unit as the key, the effect starts once each time this branch enters
            // composition, not on every recomposition while the flag stays true.
            LaunchedEffect(Unit) {
                vm.onEvent(LibraryContract.Event.ResetUIState)
                onPlay.invoke()
            }
        }
    }

    BlackTheme()

    // TabMenuControl reports a tab by its index in this list, so this order decides which position
    // each label sends in OnTabChanged.
    val tabs = listOf(
        stringResource(R.string.my_watchlist).uppercase(),
        stringResource(R.string.downloads).uppercase(),
        stringResource(R.string.history).uppercase()
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = blackColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LibraryHeader(
            message = stringResource(R.string.library),
            goPremium = uiState.goPremium,
            onMenuClicked = { onMenuClicked() },
            onGoPremiumClicked = { onGoPremiumClicked() }
        )
        TabMenuControl(
            modifier = Modifier.padding(10.dp),
            items = tabs,
        ) { position ->
            vm.onEvent(LibraryContract.Event.OnTabChanged(position))
        }
        // The count shown comes from uiState.count, not from the size of whichever list is
        // currently displayed.
        ItemCountAndClearAll(uiState)
        Spacer(modifier = Modifier.height(10.dp))
        LazyColumn {
            uiState.run {
                // If selectedTab matches none of the three tab values, no rows are added and the
                // list renders empty.
                when (selectedTab) {
                    LibraryTab.MyPlayList.tab -> {
                        // Each row receives only its index and reads its data from uiState, so the
                        // item count must match the list the row builder indexes.
                        items(playList.size) { position ->
                            playlistItem(uiState, vm, position)
                        }

                    }

                    LibraryTab.History.tab -> {

                        items(history.size) { position ->
                            historyItem(uiState, onAudioDetails, position)
                        }

                    }

                    LibraryTab.Downloads.tab -> {

                        items(downloads.size) { position ->
                            downloadItem(uiState, vm, position)
                        }

                    }
                }
            }

        }

    }

    // The loader is emitted after the Column, in addition to the content, and only while isLoading
    // is true.
    if (uiState.isLoading)
        APICallLoader()
}

@Composable
fun ItemCountAndClearAll(uiState: LibraryContract.State) {
    Row(
        modifier = Modifier
            .padding(
                start = 10.dp,
                end = 10.dp,
                top = 5.dp
            ), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "${uiState.count} ${if (uiState.count <= 1) "Item" else "Items"}",
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Start
        )
        // The weighted spacer takes all leftover row width, pushing the clear-all label to the end
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.clear_all),
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Start
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LibraryContentPreview() {
    BlackSheepTheme {


    }


}
