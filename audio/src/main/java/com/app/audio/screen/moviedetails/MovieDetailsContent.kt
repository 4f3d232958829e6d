/*
 * Renders a movie details screen in Jetpack Compose from the `MovieDetailsVM` UI state.
 * `MovieDetailsContent` collects the state and sends the movie key once. It turns one-shot state
 * flags into navigation by resetting the state first and then leaving the screen. It builds a
 * scrolling list whose optional sections appear only when their data is present, and overlays an
 * error alert and a season picker sheet. The smaller composables draw the section heading, the row
 * of user options, the starring line and a description whose collapsed text is cut after layout to
 * fit a "know more" suffix.
 */
package com.app.audio.screen.moviedetails

import android.content.Intent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.HLine
import com.app.audio.commonUI.ListBottomSheet
import com.app.audio.commonUI.ShowAlertMessage
import com.app.audio.enums.FavouriteStatus
import com.app.audio.network.model.response.MovieActors
import com.app.audio.screen.moviedetails.reviews.ReviewHeader
import com.app.audio.screen.player.VideoPlayerActivity
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.fontColor2
import com.app.audio.theme.fontColor3
import com.app.audio.theme.fontColor4
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun MovieDetailsContent(
    movieId: Int,
    onBackPressed: () -> Unit,
    onPlay: () -> Unit,
    onAddPlayList: (movieId: Int) -> Unit,
    onYourReviewClicked: (movieId: Int, movieReviewNo: Int) -> Unit,
    onReviewViewAllClicked: (movieId: Int) -> Unit,
    onSubscriptionPlan: (movieId: Int) -> Unit,
    onViewAll: (type: String, id: Int, name: String) -> Unit,
    onOpenDownloadList: () -> Unit,
    viewModel: MovieDetailsVM = hiltViewModel()
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    // Plain `remember`, not `rememberSaveable`, so the sheet's open state lives only in this
    // composition and is lost if the activity is recreated.
    var isShowSeasonList by remember { mutableStateOf(false) }
    
    // Keyed on `Unit`, so the key is sent only when this composable first enters composition; a
    // later different `movieId` passed to the same instance is not resent.
    LaunchedEffect(Unit) {
        viewModel.onEvent(MovieDetailsContract.Event.MovieKeyChanged(movieId))
    }
    
    // The effect sits inside the `if` and is keyed on `Unit`, so it starts each time the flag
    // turns true. Sending `ResetUIState` first lets the branch leave composition, so the next true
    // value starts a fresh effect instead of being ignored.
    if (state.isMoveToPlayer) {
        LaunchedEffect(Unit) {
            viewModel.onEvent(MovieDetailsContract.Event.ResetUIState)
            
            context.startActivity(Intent(context, VideoPlayerActivity::class.java))
        }
    }
    
    // Follows the same reset-then-navigate pattern as the player branch, here handing the current
    // movie id to the plan callback.
    if (state.moveToPlanScreen) {
        LaunchedEffect(Unit) {
            viewModel.onEvent(MovieDetailsContract.Event.ResetUIState)
            onSubscriptionPlan(state.movieId)
        }
    }
    
    // The same list state is shared with the related and recommended sections below, which receive
    // it as a parameter.
    val scrollState = rememberLazyListState()
    Box(
        Modifier
            .fillMaxSize()
            .background(brush = backgroundVerticalGradient)) {
        LazyColumn(state = scrollState) {
            item {
                MovieHeader(onBackPressed = onBackPressed, state, viewModel)
            }
            
            item {
                MovieActions(onAddPlayList = onAddPlayList, state, viewModel, context)
            }
            
            item {
                MovieInfo(state)
            }
            
            // The promo item is added if at least one of the three URLs is non-null and non-empty.
            // For example, it appears when only the teaser URL is set.
            if (!state.movie.promoUrl.isNullOrEmpty() || !state.movie.teaserUrl.isNullOrEmpty() || !state.movie.trailorUrl.isNullOrEmpty()) {
                item {
                    MoviePromo(state, viewModel)
                }
            }
            
            if (!state.movie.movieActors.isNullOrEmpty()) {
                item {
                    MovieCast(state)
                }
            }
            
            if (!state.movie.movieCrew.isNullOrEmpty()) {
                item {
                    MovieCrewList(state)
                }
            }
            
            // `movieSeasons` and the other lists below are tested with `isNotEmpty()`, so they are
            // non-null here. The cast and crew lists above are nullable and use `isNullOrEmpty()`.
            if (state.movieSeasons.isNotEmpty()) {
                item {
                    MovieSeasonsSection(state, viewModel) { isShowSeasonList = true }
                }
            }
            
            if (state.relatedVideos.isNotEmpty()) {
                item {
                    RelatedVideosSection(state, viewModel, scrollState)
                }
            }
            
            if (state.recommended.isNotEmpty()) {
                item {
                    RecommendedSection(state, viewModel, scrollState)
                }
            }

            // The review header is always the last item, whatever sections precede it. Its lambdas
            // read `state` when clicked, so they pass the current movie id and review number.
            item {
                ReviewHeader({ onReviewViewAllClicked(state.movieId) }, { onYourReviewClicked(state.movieId, state.movieReviewNo) })
            }
        }
    }
    
    // The alert stays on screen while the message is non-empty; its dismiss callback sends
    // `ResetAPIErrorMessage` to the view model.
    if (state.apiErrorMessage.isNotEmpty()) {
        ShowAlertMessage(state.apiErrorMessage) {
            viewModel.onEvent(MovieDetailsContract.Event.ResetAPIErrorMessage)
        }
    }
    
    // `map` keeps list order, so the index the sheet reports matches the position in
    // `movieSeasons`. A season with a null name is listed as an empty string.
    if(isShowSeasonList) {
        ListBottomSheet(
            data = state.movieSeasons.map { it.name ?: "" },
            onDismiss = {
                isShowSeasonList = false
            }) { item, index ->
            viewModel.onEvent(MovieDetailsContract.Event.MovieSeasonChanged(index))
            isShowSeasonList = false
        }
    }
}

@Composable
fun SectionHeading(name: String) {
    Text(
        text = name,
        color = whiteColor,
        fontWeight = FontWeight.W800,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(14.sp)
    )
}

@Composable
fun UserOptions(isFavourite: String, onFavourite: () -> Unit, onWatchlist: () -> Unit, onShare: () -> Unit, isDownload: String, onDownload: () -> Unit, isDownloaded: Boolean) {
    // Only an exact match with `FavouriteStatus.Favourite.favourite` shows the filled icon; any
    // other string, including an empty one, shows the unfavourite icon.
    val favouriteIcon = if (isFavourite == FavouriteStatus.Favourite.favourite) R.drawable.favourites else R.drawable.unfavourites
    Box(
        modifier = Modifier.padding(horizontal = 10.dp)
    ) {
        Column {
            Spacer(modifier = Modifier.height(10.dp))
            // Each item has weight 1, so the row splits evenly into three columns, or four when
            // the download option is shown.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                UserOptionItem(modifier = Modifier.weight(1f), favouriteIcon, stringResource(R.string.favourites), onFavourite)
                UserOptionItem(modifier = Modifier.weight(1f), R.drawable.watchlist_movie, stringResource(R.string.watchlist), onWatchlist)
                UserOptionItem(modifier = Modifier.weight(1f), R.drawable.share_movie, stringResource(R.string.share), onShare)
                // The download option appears only for the exact string "Y". Its icon and label
                // switch between download and downloaded according to `isDownloaded`.
                if(isDownload == "Y")
                    UserOptionItem(modifier = Modifier.weight(1f), if (isDownloaded) R.drawable.tick else R.drawable.download,
                        stringResource(if (isDownloaded) R.string.downloaded else R.string.download), onDownload)
            }
            Spacer(modifier = Modifier.height(20.dp))
            HLine()
        }
    }
}

@Composable
fun UserOptionItem(modifier: Modifier, icon: Int, name: String, onClick: () -> Unit) {
    // The whole column is the click target, and the image has an empty content description.
    Column(
        modifier = modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = name,
            color = fontColor2,
            fontWeight = FontWeight.W500,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Center,
            style = unscaledTextStyle(12.sp)
        )
    }
}

@Composable
fun Starring(starring: List<MovieActors>) {
    // `joinToString` uses ", " as the separator, and an actor with no name contributes an empty
    // string. One nameless actor gives "", which hides the section, while two give ", ", which
    // shows it.
    val starringText = starring.joinToString { star ->
        star.actor?.actorName ?: ""
    }
    Box(
        modifier = Modifier.padding(horizontal = 10.dp)
    ) {
        // When the joined text is empty, the spacers and the divider are skipped as well, leaving
        // only the padded `Box`.
        if(starringText.isNotEmpty()) {
            Column {
                Spacer(modifier = Modifier.height(20.dp))
                val text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = 10.sp,
                            color = fontColor2, fontWeight = FontWeight.W400, fontFamily = plusJakartaSansFontFamily
                        )
                    ) {
                        append(
                            "Starring : "
                        )
                    }
                    withStyle(
                        style = SpanStyle(
                            fontSize = 10.sp,
                            color = fontColor3, fontWeight = FontWeight.W400, fontFamily = plusJakartaSansFontFamily
                        )
                    ) {
                        append(
                            starringText
                        )
                    }
                }
                Text(text = text)
                Spacer(modifier = Modifier.height(20.dp))
                HLine()
            }
        }
    }
}

@Composable
fun Description(description: String) {
    Box(
        modifier = Modifier.padding(horizontal = 10.dp)
    ) {
        // An empty description skips the whole block, including its divider.
        if(description.isNotEmpty()) {
            Column {
                Spacer(modifier = Modifier.height(20.dp))
                ExpandableTextCustom(
                    text = description
                )
                Spacer(modifier = Modifier.height(20.dp))
                HLine()
            }
        }
    }
}

@Composable
fun ExpandableTextCustom(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    collapsedMaxLine: Int = 3,
    showMoreText: String = "...Know more",
    showMoreStyle: SpanStyle = SpanStyle(
        color = fontColor4,
        fontWeight = FontWeight.W400, fontFamily = plusJakartaSansFontFamily
    ),
    showLessText: String = " Less",
    showLessStyle: SpanStyle = showMoreStyle,
) {
    // All three states are keyed on `text`, so new text starts collapsed and not clickable, and
    // its overflow is measured again.
    var isExpanded by remember(text) { mutableStateOf(false) }
    var clickable by remember(text) { mutableStateOf(false) }
    var lastCharIndex by remember(text) { mutableIntStateOf(0) }
    // The click handler is applied before the caller's `modifier`, so the caller's modifiers sit
    // inside the tappable area. Taps do nothing until overflow has been detected.
    Box(
        modifier = Modifier
            .clickable(enabled = clickable) {
                isExpanded = !isExpanded
            }
            .then(modifier)
    ) {
        androidx.compose.material.Text(
            text = buildAnnotatedString {
                // On the first pass `clickable` is false and the plain text is laid out with
                // `collapsedMaxLine` lines. If it overflows, `onTextLayout` sets the flag and the
                // index, which triggers a recomposition with the cut text.
                if (clickable) {
                    if (isExpanded) {
                        append(text)
                        withStyle(showLessStyle) { append(showLessText) }
                    } else {
                        // Worked example: with `lastCharIndex` 120 and the default 12-character
                        // suffix, the substring of 120 characters loses 12 to make 108. Trailing
                        // spaces and dots are then removed, and adding the suffix gives at most
                        // 120 characters. If `substring` throws on an out-of-range index, the
                        // catch prints the exception and this branch appends nothing.
                        try {
                            // Cut the collapsed text so the "show more" suffix fits, without trailing spaces or dots
                            val adjustText = text.substring(startIndex = 0, endIndex = lastCharIndex)
                                .dropLast(showMoreText.length)
                                .dropLastWhile { it.isWhitespace() || it == '.' }
                            append(adjustText)
                            withStyle(showMoreStyle) { append(showMoreText) }
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                    }
                } else append(text)
            },
            modifier = textModifier
                .fillMaxWidth()
                .animateContentSize(),
            color = whiteColor,
            fontWeight = FontWeight.W400,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Start,
            style = unscaledTextStyle(12.sp),
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLine,
            onTextLayout = {
                if (!isExpanded && it.hasVisualOverflow) {
                    // This flag is only ever set to true, so once overflow has been seen the text
                    // stays tappable until the text changes. Overflow is checked only while
                    // collapsed.
                    clickable = true
                    lastCharIndex = it.getLineEnd(collapsedMaxLine - 1)
                }
            }
        )
    }
}
