/*
 * Draws a section heading row with bold white text at the start and, optionally, a small arrow
 * image pushed to the far end. The whole row is one click target.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun HeadingItem(heading: String, showViewAll: Boolean = true, onItemClicked: () -> Unit) {
    // The height matches the tallest child's minimum intrinsic height. The clickable covers the
    // whole row, including the spacer gap, not just the text.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .clickable { onItemClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = heading,
            modifier = Modifier.padding(horizontal = 5.dp),
            color = whiteColor,
            fontWeight = FontWeight.W800,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(14.sp)
        )
        // Takes all the width left after the text and arrow, which pushes the arrow to the end.
        Spacer(Modifier.weight(1f))
        // When this is false, only the text and spacer remain, and the row still reacts to clicks.
        if (showViewAll) {
            // A null contentDescription means accessibility services skip the arrow. The 6×12 dp
            // image plus its padding occupies a 26×24 dp slot (6+2·10 wide, 12+2·6 tall).
            Image(
                painter = painterResource(R.drawable.right_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 6.dp)
                    .width(6.dp)
                    .height(12.dp)
            )
        }
    }
}
