package com.app.audio.screen.discover

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.screen.viewall.ViewAllGridItem
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * One cell of the discover grid: the poster of the movie at index, its name under it. A tap on the
 * poster opens the movie; a missing id is sent as 0.
 */
@Composable
fun DiscoverMovieItem(
    uiState: State<DiscoverContract.State>,
    onAudioDetails: (id: Int) -> Unit,
    index: Int
) {
    val movie = uiState.value.movie[index]
    Column(modifier = Modifier.padding(5.dp)) {
        ViewAllGridItem(movie) { onAudioDetails(movie.movieId ?: 0) }
        Text(
            text = movie.movieName ?: "",
            modifier = Modifier.padding(top = 5.dp),
            color = whiteColor,
            fontWeight = FontWeight.Normal,
            fontFamily = circularStdFontFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = unscaledTextStyle(12.sp)
        )
    }
}
