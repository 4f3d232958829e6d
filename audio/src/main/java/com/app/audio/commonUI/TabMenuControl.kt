/*
 * Renders a horizontal row of text tabs, keeps the selected index in local state and reports each
 * tap to the caller. The state is seeded once from defaultSelectedItemIndex, so a later change to
 * that argument does not move the selection. A tap updates the state first, then passes the new
 * index to onItemSelection.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteAlpha60
import com.app.audio.theme.whiteColor

@Composable
fun TabMenuControl(
    modifier: Modifier = Modifier,
    items: List<String>,
    defaultSelectedItemIndex: Int = 0,
    onItemSelection: (selectedItemIndex: Int) -> Unit,
) {
    // An out-of-range default leaves no tab highlighted, because no index will match it.
    val selectedItemIndex = remember {
        mutableIntStateOf(defaultSelectedItemIndex)
    }

    Row(modifier = modifier) {
        items.forEachIndexed { index, item ->
            // No trailing gap after the last tab
            val padding = if (items.lastIndex == index) 0.dp else 25.dp
            Box(
                modifier = Modifier
                    .padding(end = padding)
                    .clickable {
                        // Writing the state recomposes the row, so the tapped tab turns whiteColor
                        // and the rest turn whiteAlpha60.
                        selectedItemIndex.intValue = index
                        // This fires on every tap, including a repeat tap on the tab that is
                        // already selected.
                        onItemSelection.invoke(selectedItemIndex.intValue)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item,
                    color = if (selectedItemIndex.intValue == index) whiteColor else whiteAlpha60,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = plusJakartaSansFontFamily,
                    textAlign = TextAlign.Center,
                    style = unscaledTextStyle(12.sp)
                )
            }
        }
    }
}
