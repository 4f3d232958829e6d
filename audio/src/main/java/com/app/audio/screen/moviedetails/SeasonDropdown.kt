/*
 * Draws a one-line header for choosing a season, with the current label and a dropdown arrow on
 * the left and a "download all" action on the right. The whole header is one click target for
 * onClick. Inside it, the download group has its own click target for onDownloadAll. The label
 * takes the spare width and shrinks first, so the download action keeps its full size.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.theme.whiteColor
import com.app.audio.theme.background
import com.app.audio.theme.circularStdFontFamily
import com.app.audio.theme.unscaledTextStyle

/**
 * value is shown as given in the label. onClick fires for taps anywhere on the header outside the
 * download group.
 */
@Composable
fun SeasonDropdown(value: String, onDownloadAll: () -> Unit, onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 10.dp, bottom = 10.dp)
            .clickable { onClick() }
    ) {
        // weight(1f) gives this group all width left after the download group and spacer, which
        // pushes the download action to the right end.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, false) lets a long label shrink and end in an ellipsis on one line.
            // Because fill is false, a short label takes only its own width, so the arrow sits
            // right after the text.
            Text(
                text = value,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f, false),
                color = whiteColor,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = unscaledTextStyle(fontSize = 12.sp),
            )
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painterResource(id = R.drawable.dropdown_arrow),
                contentDescription = ""
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Compose gives a tap to the innermost clickable, so a tap here calls onDownloadAll and
        // not the outer onClick.
        Row(
            modifier = Modifier
                .clickable { onDownloadAll() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is fixed at 10dp and tinted with the theme's background colour.
            Image(
                painterResource(id = R.drawable.download),
                null,
                modifier = Modifier
                    .size(10.dp),
                colorFilter = ColorFilter.tint(background)
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = stringResource(R.string.download_all),
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = circularStdFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(fontSize = 12.sp)
            )
        }
    }
}
