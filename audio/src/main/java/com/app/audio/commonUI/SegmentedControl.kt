/*
 * Draws a bordered row of fixed-size text segments, keeps track of which one is selected and
 * reports taps to the caller. The selected index lives in remembered state inside the composable.
 * A tap writes that state, which recomposes the row so the chosen label shows full white and the
 * rest dim, then passes the index to the callback.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.whiteAlpha25
import com.app.audio.theme.whiteColor

@Composable
fun SegmentedControl(
    items: List<String>,
    defaultSelectedItemIndex: Int = 0,
    onItemSelection: (selectedItemIndex: Int) -> Unit
) {
    // remember has no key, so the starting index is read only on first composition and later
    // changes to defaultSelectedItemIndex are ignored. An index outside the list leaves every
    // label dimmed.
    val selectedIndex = remember { mutableIntStateOf(defaultSelectedItemIndex) }

    Row(
        modifier = Modifier
            .border(2.dp, whiteAlpha25, RoundedCornerShape(10.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        items.forEachIndexed { index, item ->

            if (items.size == 2) {
                // With exactly two items the divider is emitted just before the second segment, so
                // it sits between them; any other count gets no dividers.
                val isLastItem = items.lastIndex == index
                if (isLastItem) {
                    Divider(
                        modifier = Modifier
                            .height(35.dp)
                            .width(2.dp)
                            .padding(top = 2.dp, bottom = 2.dp),
                        color = whiteAlpha25
                    )
                }
            }

            val modifier = Modifier
                .width(70.dp)
                .height(35.dp)
                .clickable {
                    // The state is written before the callback, so the callback receives the index
                    // just tapped, for example 1 after tapping the second segment.
                    selectedIndex.value = index
                    onItemSelection(selectedIndex.value)
                }

            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                // For items ["Day", "Week"] with selectedIndex 1, "Week" is drawn in whiteColor
                // and "Day" at 0.5 alpha.
                Text(
                    text = item,
                    color = if (selectedIndex.value == index)
                        whiteColor
                    else
                        whiteColor.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = plusJakartaSansFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
