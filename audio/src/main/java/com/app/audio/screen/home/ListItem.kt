/*
 * Draws one row of a list: a rounded, square thumbnail loaded from the given image string on the
 * left, and the title above the description on the right, both in white text. The preview shows
 * that row inside the app theme with sample values.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun ListItem(image: String, title: String, description: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Size comes before padding, so the whole cell is 120dp square, but the image only gets
        // the inner 110dp. The clip uses the same 5dp corners as the border, so the image's
        // corners are cut to match.
        Box(
            modifier = Modifier
                .size(120.dp)
                .padding(5.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color.Transparent)
                .border(1.dp, Color.Transparent, RoundedCornerShape(5.dp)),
        ) {
            // FillWidth scales the image until its width fills the cell. Any height past the cell
            // is cut off by the Box's clip.
            AsyncImage(
                model = image,
                contentDescription = "",
                contentScale = ContentScale.FillWidth
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is capped at two lines at 14sp. The description below it gets five lines
            // at a smaller 10sp.
            Text(
                text = title,
                color = whiteColor,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                maxLines = 2,
                style = unscaledTextStyle(
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = description,
                color = whiteColor,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                maxLines = 5,
                style = unscaledTextStyle(
                    fontSize = 10.sp
                )
            )
        }
    }
}

@Preview
@Composable
fun ListItemPreview() {
    BlackSheepTheme {
        // Sample image address and texts used only to render the preview.
        ListItem("https://images.example/default-placeholder.png", "title", "description")
    }
}
