/*
 * Renders one episode card 195dp wide: a thumbnail image, a two-colour title and a short
 * description stacked top to bottom. Only the image receives the click callback, so taps on the
 * text do nothing. Both text blocks are capped at two lines and end in an ellipsis when longer.
 */
package com.app.audio.screen.moviedetails.episodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.commonUI.HRectImageItem
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.theme.fontColor4
import com.app.audio.theme.fontColor5
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * The end padding is 0, so the only horizontal gap this card adds is its own 10dp start padding.
 */
@Composable
fun EpisodesItem(data : MovieEpisode, onItemClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(top = 5.dp, bottom = 5.dp, start = 10.dp, end = 0.dp)
            .width(195.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null thumbnail is replaced by an empty string before it reaches the image item.
        HRectImageItem(image = data.thumbnail ?: "", onItemClicked = { onItemClicked() })
        Spacer(modifier = Modifier.height(3.dp))
        // The title is built from two styled spans that share size, weight and font and differ
        // only in colour.
        Text(
            buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = fontColor4,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = plusJakartaSansFontFamily,
                    )
                ) {
                    // For example, ordering 3 and name "Pilot" give "E3 " in fontColor4 followed
                    // by "Pilot" in white.
                    append("E" + data.ordering + " ")
                }
                withStyle(
                    style = SpanStyle(
                        color = whiteColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = plusJakartaSansFontFamily,
                    )
                ) {
                    append(data.name)
                }
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            lineHeight = 20.sp
        )

        Spacer(modifier = Modifier.height(3.dp))

        // In Compose Text, the explicit colour, weight, font and line height take precedence over
        // the same fields in the passed style. A null description shows as empty text.
        Text(
            data.description ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color = fontColor5,
            fontWeight = FontWeight.W400,
            fontFamily = plusJakartaSansFontFamily,
            lineHeight = 20.sp,
            style = unscaledTextStyle(12.sp)
        )
    }
}
