package com.app.audio.commonUI

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.theme.fontColor1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shows the movies as an endlessly looping pager of posters, with a watchlist, play and share
 * action row for the current poster and a dot indicator below. All three callbacks act on the item
 * under the current page. onItemClicked gets a position in list, not a movie id.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeBanner(
    list: List<Movie>,
    onItemClicked: (Int) -> Unit,
    onShare: (String) -> Unit,
    onAddWatchlist: (Int) -> Unit
) {


    val pageCount = list.size
    // An empty list draws nothing, and returning here also keeps every later `% pageCount` from
    // dividing by zero.
    if (pageCount == 0) return  // safe guard

    val virtualPageCount = Int.MAX_VALUE
    // Starts on a multiple of pageCount near the middle of the virtual range, so the first page
    // shows list[0] and the user can swipe far in either direction. For example, with
    // Int.MAX_VALUE / 2 = 1073741823 and 5 items, 1073741823 % 5 = 3, so initialPage = 1073741820,
    // which maps to index 0.
    val initialPage = (virtualPageCount / 2) - ((virtualPageCount / 2) % pageCount)

    // With a page count of Int.MAX_VALUE, each virtual page is mapped back onto a list item by
    // modulo, which makes the list appear to wrap around.
    val pagerState = rememberPagerState(
        pageCount = { virtualPageCount },
        initialPage = initialPage
    )
    val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()

    val conf = LocalConfiguration.current

    val minHeight = 550.dp

    // Watches the drag state. Each time the user lets go, it waits for the fling to stop and then
    // jumps back near initialPage, so repeated swiping never gets close to either end of the
    // virtual range.
    LaunchedEffect(isDraggedState) {
        snapshotFlow { isDraggedState.value }.collectLatest { isDragged ->
            if (isDragged) return@collectLatest
            // Once released and settled, keep showing the same item near the middle of the virtual page range
            launch {
                // Suspends until the first moment no scroll is running, so the jump cannot
                // interrupt a settling animation.
                snapshotFlow { pagerState.isScrollInProgress }.first { !it }
                // Jumps to the page that shows the same item, so nothing visibly moves. For
                // example, with 5 items, page 1073741830 has remainder 0 and becomes 1073741820.
                // scrollToPage moves without animation.
                pagerState.scrollToPage(initialPage + pagerState.currentPage % pageCount)
            }
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 0.dp),
                pageSpacing = 10.dp
            ) {

                if (pageCount == 0) return@HorizontalPager
                // Maps the virtual page number to a position in list. The same position is passed
                // to the click callback.
                val realIndex = it % pageCount
                val movie = list[realIndex]
                // The poster URL is built by appending moviePoster to a fixed host string, so
                // moviePoster has to be a path that fits after it.
                AsyncImage(
                    model = "https://cdn.example" + movie.moviePoster,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .aspectRatio(0.7727273f)
                        .fillMaxSize()
                        .clickable { onItemClicked(realIndex) },
                    contentScale = ContentScale.Fit
                )
            }

            // Follows currentPage, so the overlay and its actions recompose to the new item each
            // time the pager's current page changes.
            val pageIndex = pagerState.currentPage % pageCount
            val movie = list[pageIndex]

            // Gradient stops are spaced evenly across the 350 px from -250 to 100. The first four
            // stops are transparent, so the darkening only runs over the last quarter, from 12.5
            // px to 100 px. Below 100 px it stays at the 0.9 alpha end colour.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Black.copy(alpha = 0f),
                                Color.Black.copy(alpha = 0f),
                                Color.Black.copy(alpha = 0f),
                                Color.Black.copy(alpha = 0f),
                                Color.Black.copy(alpha = .9f)
                            ),
                            startY = -250.0f,
                            endY = 100f,
                        ),
                    )
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .clickable {
                                // A null movieId is sent as 0, so the callback always gets an Int.
                                onAddWatchlist(list[pageIndex].movieId ?: 0)
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            painter = painterResource(R.drawable.watchlist),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.watchlist),
                            color = fontColor1,
                            fontWeight = FontWeight.W800,
                            fontFamily = plusJakartaSansFontFamily,
                            style = unscaledTextStyle(10.sp)
                        )
                    }

                    // The fixed 220 dp width sets the space between the two side actions, since
                    // the Row centres its children.
                    Box(modifier = Modifier.width(220.dp)) {
                        // Reports the same list position as tapping the poster does.
                        PlayNowButton(
                            onClick = { onItemClicked(pageIndex) }
                        )
                    }

                    Column(
                        modifier = Modifier
                            .clickable {
                                // A null movieKey is sent as an empty string, not skipped.
                                onShare(list[pageIndex].movieKey ?: "")
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            painter = painterResource(R.drawable.share),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.share),
                            color = fontColor1,
                            fontWeight = FontWeight.W800,
                            fontFamily = plusJakartaSansFontFamily,
                            style = unscaledTextStyle(10.sp)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        // Both the current and the target page are reduced to list positions, so the indicator
        // follows the user's finger during a swipe.
        HorizontalPagerIndicator(
            pageCount = pageCount,
            currentPage = pagerState.currentPage % pageCount,
            targetPage = pagerState.targetPage % pageCount
        )
    }
}

/**
 * Draws one small rounded bar for each list item. A bar is fully opaque when it matches either the
 * current or the target page, and at 40% alpha otherwise.
 */
@Composable
private fun HorizontalPagerIndicator(
    pageCount: Int,
    currentPage: Int,
    targetPage: Int,
    modifier: Modifier = Modifier,
    indicatorColor: Color = Color.White
) {
    Row(
        modifier = modifier
            .wrapContentSize()
            .height(20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until pageCount) {
            // During a swipe the current and target pages differ, so two bars are lit at once.
            // When the pager is at rest they are the same, so only one bar is lit.
            val color = if (currentPage == i || targetPage == i) {
                indicatorColor.copy(alpha = 1f)
            } else {
                indicatorColor.copy(alpha = 0.4f)
            }
            // Padding is applied before clip and background, so the 5 dp gap on each side stays
            // transparent. Only the 10 by 4 dp area is filled.
            Box(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(color)
                    .width(10.dp)
                    .height(4.dp)
            )
        }
    }
}
