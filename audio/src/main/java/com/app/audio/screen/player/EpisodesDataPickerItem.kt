/*
 * Draws one tappable label in the player's row of episodes; the caller decides which entry counts
 * as selected and what a tap does, and the label only passes its own item back.
 */
package com.app.audio.screen.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.theme.appColor
import com.app.audio.theme.app_color_8
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/** One entry of the player's episode picker: its title, on the app colour while it plays. */
@Composable
fun EpisodesDataPickerItem(item: VideoPlayerItem, selected: Boolean, onPickerItemClick: (VideoPlayerItem) -> Unit) {
    // Modifier order sets the layout: the first padding is an uncoloured 10 dp gap to the next
    // label, clip and background colour the rounded chip, clickable covers the chip but not the
    // gap, and the last padding keeps the text inside the colour.
    Text(
        text = item.title,
        modifier = Modifier
            .padding(end = 10.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(if (selected) appColor else app_color_8)
            .clickable { onPickerItemClick(item) }
            .padding(horizontal = 15.dp, vertical = 10.dp),
        color = whiteColor,
        fontWeight = FontWeight.Medium,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyle(13.sp)
    )
}
