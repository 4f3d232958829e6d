/*
 * Draws a one-line star rating: filled stars for the given count, unfilled stars up to five, then
 * the count as decimal text.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun FilledStar(rating: Int = 0) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each star is 10dp with 2dp padding on every side, so it takes 14dp; rating 3 draws three
        // filled stars.
        repeat(rating) {
            Image(
                painter = painterResource(R.drawable.star_selected),
                contentDescription = null,
                modifier = Modifier
                    .padding(2.dp)
                    .size(10.dp)
            )
        }
        // Fills the rest of the five-star row. repeat runs zero times for a count of zero or less,
        // so a rating above 5 shows no unfilled stars.
        repeat(5 - rating) {
            Image(
                painter = painterResource(R.drawable.star_unselected),
                contentDescription = null,
                modifier = Modifier
                    .padding(2.dp)
                    .size(10.dp)
            )
        }
        // With only start padding, the Spacer takes 10dp of width between the last star and the
        // text.
        Spacer(modifier = Modifier.padding(start = 10.dp))
        // Converting through Float shows one decimal place, so rating 4 reads as 4.0.
        Text(
            text = rating.toFloat().toString(),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            fontFamily = circularStdFontFamily,
            textAlign = TextAlign.Start,
            style = unscaledTextStyle(
                fontSize = 11.sp,
            ),
        )
    }
}
