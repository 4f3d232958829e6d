/*
 * Draws a header with a button at the top and, below it, a tappable row holding a label and a
 * right arrow. The composable keeps no state: each tap is passed straight to one of the two
 * callbacks the caller supplies. A preview renders it inside the app theme.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.commonUI.AppButton
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun ReviewHeader(
    onViewAllClicked: () -> Unit,
    onClickYourReview: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        AppButton(stringResource(R.string.your_review), onClick = { onClickYourReview.invoke() })

        // The fixed 20dp gap separates the button from the row beneath it.
        Spacer(modifier = Modifier.height(20.dp))

        // The clickable modifier sits on the whole Row, so a tap on the label, the empty middle or
        // the arrow all call onViewAllClicked.
        Row(
            Modifier.clickable {
                onViewAllClicked.invoke()
            },
            horizontalArrangement =  Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.reviews),
                style = 16.sp.unscaledTextStyle(),
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center
            )

            // The weighted Spacer takes all leftover width in the Row, which pushes the arrow to
            // the far end. The weight modifier is only available inside a Row or Column scope.
            Spacer(modifier = Modifier.weight(1F))

            // With a null contentDescription, accessibility services treat the arrow as
            // decorative, so only the label's text is announced.
            Image(
                painter = painterResource(R.drawable.right_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(18.dp)
            )
        }
    }
}

@Preview
@Composable
fun ReviewHeaderWithFilterPreview() {
    BlackSheepTheme {
        // The empty lambdas let the preview render without any navigation behind the taps.
        ReviewHeader({}, {})
    }
}
