/*
 * Shows a fixed-height rounded card with an uppercase "your ratings" caption above a RatingBar and
 * the current rating number. The rating starts from the rating argument and is kept in remembered
 * local state. Each selection from the RatingBar updates that state, which redraws the number, and
 * is then passed on to onRatingChanged as an Int.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.commonUI.RatingBar
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.background
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.textColor_1
import com.app.audio.theme.unscaledTextStyle

@Composable
fun YourRatingItem(
    rating: Float, onRatingChanged: (Int) -> Unit
) {
    // remember has no key, so the state takes rating only on the first composition. A later,
    // different rating argument does not reset it while this item stays in the composition. The
    // var itself is never reassigned; only floatValue changes.
    var selectedRating = remember { mutableFloatStateOf(rating) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .border(1.dp, background, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.your_ratings).uppercase(),
                color = textColor_1,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = 10.sp.unscaledTextStyle(),
            )

            Spacer(modifier = Modifier.height(5.dp))

            // Rating bar and number
            Row(verticalAlignment = Alignment.CenterVertically) {
                RatingBar {
                    // The state is written before the callback runs, so the callback reads the new
                    // value. toInt on the stored Float drops any fractional part, so a stored 3.7
                    // would reach onRatingChanged as 3.
                    selectedRating.floatValue = it.toFloat()
                    onRatingChanged(selectedRating.floatValue.toInt())
                }

                Spacer(modifier = Modifier.width(10.dp))

                // Float.toString keeps one decimal for whole values, so a rating of 3f is
                // displayed as "3.0", not "3".
                Text(
                    text = selectedRating.floatValue.toString(),
                    color = Color.White,
                    fontWeight = FontWeight.Normal,
                    fontFamily = circularStdFontFamily,
                    textAlign = TextAlign.Center,
                    style = 16.sp.unscaledTextStyle(),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun YourRatingItemPreview() {
    BlackSheepTheme {
        // The preview starts at 3f, so the number reads 3.0. The no-op callback ignores
        // selections, but the shown number still changes because it comes from local state.
        YourRatingItem(3f, onRatingChanged = {})
    }
}
