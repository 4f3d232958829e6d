/*
 * Both composables render an endlessly looping image carousel, one for Movie items and one for Ad
 * items. Each gives the pager Int.MAX_VALUE pages and maps a page to a list index with page %
 * size, so swiping can go on in either direction. A drag-watching effect snaps the pager to the
 * nearest whole page when the finger lifts. Clicks and the shared private indicator use list
 * indexes, not pager page numbers.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.audio.network.model.response.Ad
import com.app.audio.network.model.response.Movie
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalPagerItem(list: List<Movie>, onItemClicked: (Int) -> Unit) {

    // An empty list returns before any state is remembered, so nothing is drawn; below this line
    // size is at least 1, which keeps every modulo defined.
    val size = list.size.takeIf { it != 0 } ?: return

    // Start near the middle of the virtually endless pager, on a page that maps to the first item
    val initialPage = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2 % size)

    // With size 4, Int.MAX_VALUE / 2 is 1073741823, whose remainder by 4 is 3, so initialPage is
    // 1073741820 and 1073741820 % 4 is 0.
    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
    val draggedState = pagerState.interactionSource.collectIsDraggedAsState()

    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The image width is the screen width minus 30 dp, e.g. 360 becomes 330 dp.
    val width = (screenWidth - 30).dp
    val sidePadding = (screenWidth - 30).div(2).dp

    // The key is the remembered State object, so the effect starts once; collectLatest cancels a
    // running snap animation as soon as the drag state flips again.
    LaunchedEffect(key1 = draggedState) {
        snapshotFlow { draggedState.value }.collectLatest { isDragged ->
            when (isDragged) {
                false -> pagerState.apply {
                    // On release, an offset of more than half a page picks the neighbour: page 10
                    // at fraction 0.6 goes to 11, at -0.7 to 9, and at 0.3 stays on 10.
                    val targetPage = when {
                        currentPageOffsetFraction < -0.5 -> currentPage - 1
                        currentPageOffsetFraction > 0.5 -> currentPage + 1
                        else -> currentPage
                    }
                    animateScrollToPage(targetPage, pageOffsetFraction = 0F)
                }

                true -> pagerState.apply {
                    // While dragging, scrolls by (currentPage - targetPage) * 1000 px, which is
                    // zero when both pages are equal.
                    animateScrollBy((currentPage - targetPage) * 1000F)
                }
            }
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        HorizontalPager(
            modifier = Modifier.fillMaxWidth(),
            pageSpacing = 10.dp,
            contentPadding = PaddingValues(horizontal = 0.dp),

            state = pagerState,
            reverseLayout = false
        ) { page ->

            val pageIndex = page % size
            if (size == 0) return@HorizontalPager

            // pageIndex is always in 0 until size, so this lookup stays in bounds.
            val movieModel = list[pageIndex]

            Box(
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .clip(shape = RoundedCornerShape(5.dp))
                    .clickable { onItemClicked(pageIndex) }
            ) {

                // The image URL is the fixed host followed by webStreamingNow; the width with a
                // 3:1 aspect ratio sets the banner's height.
                AsyncImage(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .aspectRatio(3f)
                        .width(width)
                        .clip(shape = RoundedCornerShape(5.dp))
                    ,
                    model = "https://media.example${movieModel.webStreamingNow}",
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )

            }
        }

        // Both pages are reduced modulo size, so during a scroll the source dot and the
        // destination dot can be lit together.
        HorizontalPagerIndicator(
            pageCount = size,
            currentPage = pagerState.currentPage % size,
            targetPage = pagerState.targetPage % size,
        )
    }


}

/**
 * Draws one small bar per item and shows the current and target positions at full opacity.
 */
@Composable
private fun HorizontalPagerIndicator(
    pageCount: Int,
    currentPage: Int,
    targetPage: Int,
    modifier: Modifier = Modifier,
    indicatorColor: Color = Color.White,
) {

    Row(
        modifier = modifier.wrapContentSize().height(20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        repeat(pageCount) { page ->

            val color = when (currentPage != page && targetPage != page) {
                true -> {
                    indicatorColor.copy(alpha = 0.4f)
                }
                false -> {
                    indicatorColor.copy(alpha = 1F)
                }
            }

            Box(modifier = Modifier
                .padding(horizontal = 5.dp)
                .clip(shape = RoundedCornerShape(5.dp))
                .background(color)
                .width(10.dp)
                .height(4.dp)
            )
        }
    }

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AdPagerItem(list: List<Ad>, onItemClicked: (Int) -> Unit) {

    // An empty list again draws nothing and leaves size non-zero for the modulo operations.
    val size = list.size.takeIf { it != 0 } ?: return

    // Start near the middle of the virtually endless pager, on a page that maps to the first item
    val initialPage = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2 % size)

    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
    val draggedState = pagerState.interactionSource.collectIsDraggedAsState()

    val currentScreenWidth = LocalConfiguration.current.screenWidthDp
    val screenWidth = (currentScreenWidth - 30)

    val screenWidthDp = screenWidth.dp

    val screenHeightDp = 120.dp

    // Uses the same snap-on-release and drag scroll logic as the movie pager.
    LaunchedEffect(key1 = draggedState) {
        snapshotFlow { draggedState.value }.collectLatest { isDragged ->
            when (isDragged) {
                false -> pagerState.apply {
                    val targetPage = when {
                        currentPageOffsetFraction < -0.5 -> currentPage - 1
                        currentPageOffsetFraction > 0.5 -> currentPage + 1
                        else -> currentPage
                    }
                    animateScrollToPage(targetPage, pageOffsetFraction = 0F)
                }

                true -> pagerState.apply {
                    animateScrollBy((currentPage - targetPage) * 1000F)
                }
            }
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        HorizontalPager(
            modifier = Modifier.fillMaxWidth(),
            pageSpacing = 10.dp,
            contentPadding = PaddingValues(horizontal = 0.dp),
            state = pagerState,
            reverseLayout = false
        ) { page ->

            val pageIndex = page % size
            if (size == 0) return@HorizontalPager

            val adModel = list[pageIndex]

            Box(
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .clip(shape = RoundedCornerShape(5.dp))
                    .clickable { onItemClicked(pageIndex) }

            ) {

                // Ad banners use a wider 3.83 aspect ratio at the same width as the movie images;
                // the URL appends imagePath to the host.
                AsyncImage(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .aspectRatio(3.83f)
                        .width(screenWidthDp)
                        .clip(shape = RoundedCornerShape(5.dp)),
                    model = "https://media.example${adModel.imagePath}",
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds,
                )

            }
        }

        // A single ad shows no indicator, because one dot would carry no position information.
        if (size > 1) {
            HorizontalPagerIndicator(
                pageCount = size,
                currentPage = pagerState.currentPage % size,
                targetPage = pagerState.targetPage % size,
            )
        }
    }


}
