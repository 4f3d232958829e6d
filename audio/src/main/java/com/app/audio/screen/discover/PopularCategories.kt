/*
 * Renders a titled section of category chips: a heading from the popular_search string resource,
 * then each entry of the given list as a bordered single-line chip wrapped across rows, then
 * HLine. A tap on a chip passes that Categories object back through onItemClicked, so the caller
 * owns both the data and what a selection does; the composable keeps no state of its own.
 */
package com.app.audio.screen.discover

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.commonUI.HLine
import com.app.audio.network.model.response.Categories
import com.app.audio.theme.border1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_4
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Draws one chip per list entry in list order; an empty list still shows the heading, the spacers
 * and HLine, with an empty flow area between them.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PopularCategories(
    list: List<Categories>,
    onItemClicked: (Categories) -> Unit
) {
    Box {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.popular_search),
                color = whiteColor,
                fontWeight = FontWeight.W800,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Left,
                style = unscaledTextStyle(16.sp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // With maxItemsInEachRow at Int.MAX_VALUE, a row breaks only when the next chip no
            // longer fits the available width, so how many chips share a row depends on their text
            // lengths.
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                for (item in list) {
                    // The end and bottom padding sit outside the border, leaving 10.dp gaps
                    // between neighbouring chips and between rows, while the bordered box itself
                    // is fixed at 26.dp high.
                    Box(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                            .height(26.dp)
                            .border(1.dp, border1, RoundedCornerShape(5.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // A null name yields an empty chip that is still drawn and still
                        // clickable.
                        val itemText = item.name ?: ""
                        Text(
                            itemText,
                            Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                                .clickable {
                                    onItemClicked(item)
                                },
                            color = textColor_4,
                            fontWeight = FontWeight.Normal,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = unscaledTextStyle(11.sp)
                        )
                    }
                }
            }
            // Added to the last row's 10.dp bottom padding, this leaves 20.dp between the chips
            // and HLine.
            Spacer(modifier = Modifier.height(10.dp))
            HLine()
        }
    }
}
