/*
 * Draws a 10dp gap, then a 200dp gradient panel with a column pinned to its bottom-left corner.
 * The column holds a fixed "History" heading with a no-op click handler and a horizontal row with
 * no items.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.itemVerticalGradient

@Composable
fun OverlayImageItem(){
    Spacer(modifier = Modifier.height(10.dp))
    // The outer box sets only a height, so its width comes from its children. The full-width inner
    // box below makes it span the available width.
    Box(modifier = Modifier
        .height(200.dp)
        .background(itemVerticalGradient)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(itemVerticalGradient)
        ) {

        }
        // Box children are layered in declaration order, so this column draws on top of the inner
        // gradient box, anchored bottom-start.
        Column(modifier = Modifier.align(alignment = Alignment.BottomStart), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(modifier = Modifier.padding(start = 10.dp)){
                HeadingItem(heading = "History", onItemClicked = {})
            }
            Spacer(modifier = Modifier.height(5.dp))
            LazyRow(content = {})
        }
    }
}

@Composable
@Preview(showBackground = true)
fun OverlayImageItemPreview(){
    BlackSheepTheme{
    }
}
