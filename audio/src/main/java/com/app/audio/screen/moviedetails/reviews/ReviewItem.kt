/*
 * Draws a single review: a 38dp circular avatar beside a column holding the reviewer's first name
 * and creation date on one line, a star rating, and the comment text, with a full-width 1dp
 * divider under the whole item. Each nullable field of Review falls back to an empty string or a
 * rating of 0, so a partly filled review still lays out without crashing. The preview function
 * only wraps the theme.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.app.audio.R
import com.app.audio.commonUI.FilledStar
import com.app.audio.network.model.response.Review
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.lineColor
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha65

@Composable
fun ReviewItem(
    data: Review
) {
    // Padding is set on the start, top and end sides only, so the divider drawn last sits flush
    // with the bottom edge of the item.
    Column(
        modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {

            // The model is a fixed prefix joined with the user's image name by string
            // concatenation. The same drawable is used as placeholder while loading and as error
            // on a failed load, so the avatar circle is never left blank.
            AsyncImage(
                model = "https://cdn.example" + data.user?.userImageName,
                contentDescription = "",
                modifier = Modifier
                    .size(38.dp)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.profile_placeholder),
                error = painterResource(R.drawable.profile_placeholder),
                contentScale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier.padding(start = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = data.user?.firstName ?: "",
                        color = Color.White,
                        fontWeight = FontWeight.Normal,
                        fontFamily = circularStdFontFamily,
                        textAlign = TextAlign.Start,
                        style = unscaledTextStyle(14.sp)
                    )
                    // With weight 1, the spacer takes whatever width the row has left, which
                    // pushes the date to the far end, away from the name.
                    Spacer(modifier = Modifier.weight(1.0f))
                    Text(
                        text = data.createdOn ?: "",
                        color = whiteAlpha65,
                        fontWeight = FontWeight.Normal,
                        fontFamily = circularStdFontFamily,
                        textAlign = TextAlign.Start,
                        style = unscaledTextStyle(10.sp)
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))
                // A null rating is passed on as 0 instead of skipping the star row, so every item
                // keeps the same height.
                FilledStar(rating = data.rating ?: 0)
                Spacer(modifier = Modifier.height(5.dp))
                // A 12sp line height on 11sp text keeps wrapped comment lines close together.
                Text(
                    text = data.reviewComments ?: "",
                    color = whiteAlpha65,
                    fontWeight = FontWeight.Normal,
                    fontFamily = circularStdFontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 12.sp,
                    style = unscaledTextStyle(11.sp)
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // A box 1dp high with a background color serves as the separator line between items when
        // they are stacked in a list.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(lineColor)
        )
    }
}

@Preview
@Composable
fun ReviewItemPreview() {
    BlackSheepTheme {

    }
}
