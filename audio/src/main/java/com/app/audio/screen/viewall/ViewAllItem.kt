/*
 * Shows one movie as a tappable list row: a rounded, cropped poster on the left and a column of
 * name, type and description on the right. Taps anywhere in the row go to onItemClicked. Text
 * colours and the font family come from the app theme, and any null text field is shown as an
 * empty string. A preview composable on a black background wraps the app theme for the design
 * tool.
 */
package com.app.audio.screen.viewall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.R
import com.app.audio.network.model.response.Movie
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.textColor
import com.app.audio.theme.whiteAlpha65

@Composable
fun ViewAllItem(
    data: Movie,
    onItemClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.clickable { onItemClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Modifier order matters here: size makes a 120dp square, padding then insets the image
        // 5dp on each side, and clip rounds the remaining 110dp square. Crop fills that square
        // while keeping the image's aspect ratio and trims whatever overflows.
        AsyncImage(
            model = "https://images.example" + data.moviePoster,
            contentDescription = "",
            modifier = Modifier
                .size(120.dp)
                .padding(5.dp)
                .clip(RoundedCornerShape(5.dp)),
            placeholder = painterResource(id = R.drawable.placeholder_vertical),
            contentScale = ContentScale.Crop,
        )

        // weight(1f) gives the text column all the row width left after the fixed 120dp poster, so
        // long text wraps instead of widening the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name is capped at two lines and the description at four, while the type line has
            // no cap.
            Text(
                color = Color.White,
                text = data.movieName ?: "",
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = circularStdFontFamily,
                maxLines = 2,
            )

            Text(
                color = textColor,
                text = data.movieType ?: "",
                modifier = Modifier.padding(top = 2.dp),
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                fontFamily = circularStdFontFamily,
            )

            Text(
                color = whiteAlpha65,
                text = data.movieDescription ?: "",
                modifier = Modifier.padding(top = 5.dp),
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                fontFamily = circularStdFontFamily,
                maxLines = 4,
            )
        }
    }
}

/**
 * The black preview background matches the white and semi-transparent text colours this row uses.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun ViewAllItemPreview() {
    BlackSheepTheme {
    }
}
