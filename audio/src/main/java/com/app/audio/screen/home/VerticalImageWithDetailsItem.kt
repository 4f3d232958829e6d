/*
 * Shows one fixed sample entry: a spacer, then a ListItem given literal image, title and
 * description strings. A themed preview renders it.
 */
package com.app.audio.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.app.audio.theme.BlackSheepTheme

@Composable
fun VerticalImageWithDetailsItem() {
    Spacer(Modifier.height(5.dp))
    // The newline in the title string puts the second part of the title on its own line.
    ListItem(
        "https://img.fruugo.com/product/7/41/14532417_max.jpg",
        "50 ways to say you’re awesome\nby alxandra franson",
        "Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer")
}

@Preview
@Composable
fun VerticalImageWithDetailsItemPreview() {
    BlackSheepTheme() {
        VerticalImageWithDetailsItem()
    }
}
