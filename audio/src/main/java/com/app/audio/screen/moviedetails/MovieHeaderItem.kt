/*
 * Draws the top of a movie details screen: a poster banner that fades to black, with a close icon,
 * then the title, a row of short facts split by dots, and one action button. MovieHeaderItem takes
 * all its content from a single Movie and sends taps back through the close and playNow callbacks,
 * so it keeps no state of its own. DotInfo draws each fact in the row in a smaller style. The
 * movie's payment and access flags pick which button appears, but every button calls the same
 * playNow callback.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.commonUI.BookNowButton
import com.app.audio.commonUI.Dot
import com.app.audio.commonUI.PlayNowButton
import com.app.audio.commonUI.SubscribeNowButton
import com.app.audio.enums.FVODStatus
import com.app.audio.enums.PaymentStatus
import com.app.audio.network.model.response.Movie
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.utility.imageFullPath

@Composable
fun MovieHeaderItem(
    movie: Movie,
    close: () -> Unit,
    playNow: () -> Unit,
) {
    val configuration = LocalConfiguration.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The banner has a fixed 230dp height, and the poster uses Fit, so a poster whose shape
        // differs from the box leaves empty bands.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp), contentAlignment = Alignment.TopStart
        ) {

            // When webMoviePoster is null the model is null and no full path is built.
            AsyncImage(
                model = movie.webMoviePoster?.imageFullPath(),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )

            // This overlay is drawn after the poster, so it sits on top of it. Its four evenly
            // spaced stops keep the top two thirds clear and darken only the last third, about
            // 77dp of the 230dp height.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Black.copy(0f),
                                Color.Black.copy(0f),
                                Color.Black.copy(0f),
                                Color.Black.copy(1f)
                            )
                        )
                    )
            )

            // The close icon comes last so it sits above the gradient. Because clickable follows
            // padding and size, only the 18dp icon responds to taps, not its 10dp padding.
            Image(
                painter = painterResource(R.drawable.close),
                contentDescription = "",
                modifier = Modifier
                    .padding(10.dp)
                    .size(18.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        close.invoke()
                    }
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A null name shows as empty text, and a long name is cut to two lines with an
            // ellipsis.
            Text(
                text = movie.movieName.orEmpty(),
                modifier = Modifier.padding(horizontal = 10.dp),
                color = whiteColor,
                fontWeight = FontWeight.W800,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = unscaledTextStyle(18.sp)
            )

            Spacer(modifier = Modifier.height(10.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The movie type is always shown, even when empty. Each later fact adds its dot
                // only when present, so no dot leads or doubles: type "Movie", no year, language
                // "Hindi" gives "Movie • Hindi".
                DotInfo(movie.movieType.orEmpty())

                if (!movie.yearReleased.isNullOrEmpty()) {
                    Dot()
                    DotInfo(movie.yearReleased)
                }
                if (!movie.primaryLanguage.isNullOrEmpty()) {
                    Dot()
                    DotInfo(movie.primaryLanguage)
                }
                if (!movie.movieGenres.isNullOrEmpty()) {
                    Dot()
                    // Genres are joined with the default ", " separator, and null genre names
                    // become empty, so [Drama, null] shows "Drama, ".
                    DotInfo(movie.movieGenres.joinToString { it.movieGenreName.orEmpty() })
                }
                if (!movie.contentRating.isNullOrEmpty()) {
                    Dot()
                    DotInfo(movie.contentRating)
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The play button shows when the movie is paid or free viewing is enabled. Otherwise
            // tvodEnabled decides: an unpaid movie with fvod not Yes and tvod Yes gets Book Now,
            // and any other value gets Subscribe Now.
            if (movie.paymentStatus != PaymentStatus.Paid.status && movie.fvodEnabled != FVODStatus.Yes.status) {
                if (movie.tvodEnabled == FVODStatus.Yes.status) {
                    BookNowButton {
                        playNow.invoke()
                    }
                } else {
                    SubscribeNowButton {
                        playNow.invoke()
                    }
                }
            } else {
                PlayNowButton {
                    playNow.invoke()
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Each fact has 10dp padding on both sides, so neighbouring facts sit 20dp apart around the dot
 * between them.
 */
@Composable
fun DotInfo(text: String) {

    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 10.dp),
        color = whiteColor,
        fontWeight = FontWeight.W500,
        fontFamily = plusJakartaSansFontFamily,
        textAlign = TextAlign.Center,
        style = unscaledTextStyle(11.sp)
    )
}
