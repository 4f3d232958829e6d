package com.app.audio.screen.viewall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.commonUI.Header
import com.app.audio.enums.LoadMoreState
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun ViewAllContent(
    viewAllType: String,
    id: Int,
    title: String,
    onBackPressed: () -> Unit,
    onAudioDetails: (Int) -> Unit,
    viewModel: ViewAllVM = hiltViewModel<ViewAllVM>(),
) {
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on Unit, so these values are sent only once, when this enters composition. Later
    // changes to viewAllType, id or title are not forwarded.
    LaunchedEffect(Unit) {
        viewModel.onEvent(ViewAllContract.Event.ViewAllTypeChanged(viewAllType))
        viewModel.onEvent(ViewAllContract.Event.IdChanged(id))
        viewModel.onEvent(ViewAllContract.Event.TitleChanged(title))
    }

    val lazyColumnListState = rememberLazyListState()

    val shouldLazyColumnStartPaginate =
        remember {
            derivedStateOf {
                (viewModel.loadMoreState == LoadMoreState.IDLE)
                        && (lazyColumnListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: -9) >= (lazyColumnListState.layoutInfo.totalItemsCount - 6)
            }
        }

    LaunchedEffect(shouldLazyColumnStartPaginate.value) {
        if(shouldLazyColumnStartPaginate.value)
        viewModel.onEvent(ViewAllContract.Event.LoadMore)
    }

    val lazyGridState = rememberLazyGridState()
    val shouldLazyGridStartPaginate =
        remember {
            // True only while no load is in progress and the last visible cell is within six of
            // the end. With 30 items and last visible index 24, 24 >= 24 gives true. With nothing
            // laid out, the -9 fallback keeps an empty grid false, since -9 < 0 - 6.
            derivedStateOf {
                (viewModel.loadMoreState == LoadMoreState.IDLE)
                        && (lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: -9) >= (lazyGridState.layoutInfo.totalItemsCount - 6)
            }
        }

    // Keyed on the boolean, so LoadMore is sent once per false-to-true change rather than on every
    // scroll frame. It fires again only after the condition drops back to false.
    LaunchedEffect(shouldLazyGridStartPaginate.value) {
        if(shouldLazyGridStartPaginate.value)
            viewModel.onEvent(ViewAllContract.Event.LoadMore)
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            Arrangement.Top,
            Alignment.Start
        ) {
            Header(
                title = uiState.value.title,
                onBackPressed = { onBackPressed() }
            )
            Spacer(modifier = Modifier.height(10.dp))

            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                state = lazyGridState,
                verticalArrangement = Arrangement.spacedBy(10.dp), // Vertical space between items
                horizontalArrangement = Arrangement.spacedBy(10.dp), // Horizontal space between items
                ) {
                // Each cell gets its own entry from the list and opens that movie's details.
                items(uiState.value.list.size) { index ->
                    ViewAllGridItem(uiState.value.list[index]) { onAudioDetails(uiState.value.list[index].movieId ?: 0) }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ViewAllContentPreview() {
    BlackSheepTheme {
    }
}
