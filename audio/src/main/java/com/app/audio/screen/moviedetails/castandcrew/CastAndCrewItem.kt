/*
 * Renders one cast or crew member as a tappable, centered column: a 50dp circular portrait, then
 * the name in white 14sp, then the primary role in dimmer 11sp. CastItem takes MovieActors and
 * CrewItem takes MovieCrew. Both read image, name and role from the nested actor object. Each
 * hands its own data object back through onItemClicked when tapped.
 */
package com.app.audio.screen.moviedetails.castandcrew

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.app.audio.R
import com.app.audio.network.model.response.MovieActors
import com.app.audio.network.model.response.MovieCrew
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65

/**
 * Every value is read from data on each composition; nothing is remembered, so a new data object
 * redraws at once.
 */
@Composable
fun CastItem(data: MovieActors, onItemClicked: (MovieActors) -> Unit) {
    // Padding comes before clickable in the modifier chain, so the tap target is the area inside
    // the 10dp/5dp margin.
    Column(
            modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                    .clickable {
                        // The same MovieActors instance that was rendered is passed back
                        // unchanged.
                        onItemClicked(data)
                    },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same placeholder drawable is used while loading and on error, so a failed load looks
        // the same as one still in progress; Crop fills the circle without letterboxing.
        AsyncImage(
                model = "https://cdn.example" + data.actor?.actorImage,
                contentDescription = "",
                modifier = Modifier
                        .size(50.dp)
                        .clip(shape = CircleShape),
                placeholder = painterResource(id = R.drawable.profile_placeholder),
                error = painterResource(id = R.drawable.profile_placeholder),
                contentScale = ContentScale.Crop
        )
        // The Elvis fallback draws an empty Text instead of skipping it, so the column keeps its
        // shape when actor or the name is null.
        Text(
                text = data.actor?.actorName ?: "",
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(fontSize = 14.sp)
        )
        // This is the only explicit gap; the portrait and the name sit directly against each
        // other.
        Spacer(Modifier.height(5.dp))
        // whiteAlpha65 and the smaller size set the role below the name in visual weight.
        Text(
                text = data.actor?.primaryRole ?: "",
                color = whiteAlpha65,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(fontSize = 11.sp)
        )
    }
}

/**
 * Same layout as CastItem, but it reads portrait, name and role from MovieCrew's actor field.
 */
@Composable
fun CrewItem(data: MovieCrew, onItemClicked: (MovieCrew) -> Unit) {
    Column(
            modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                    .clickable {
                        // The MovieCrew object itself is passed back, not its nested actor.
                        onItemClicked(data)
                    },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
                model = "https://cdn.example" + data.actor?.actorImage,
                contentDescription = "",
                modifier = Modifier
                        .size(50.dp)
                        .clip(shape = CircleShape),
                placeholder = painterResource(id = R.drawable.profile_placeholder),
                error = painterResource(id = R.drawable.profile_placeholder),
                contentScale = ContentScale.Crop
        )
        Text(
                text = data.actor?.actorName ?: "",
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(fontSize = 14.sp)
        )
        Spacer(Modifier.height(5.dp))
        Text(
                text = data.actor?.primaryRole ?: "",
                color = whiteAlpha65,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(fontSize = 11.sp)
        )
    }
}
