/*
 * Renders one selectable row in a playlist picker: a bordered dark card with the playlist name, a
 * public or private label, an item count and a radio button. The caller owns the selection state.
 * It passes this row's index and the currently selected index, and the button shows as selected
 * only when the two are equal. A click only invokes the callback, so the caller must change
 * selectedIndex for the button to update.
 */
package com.app.audio.screen.moviedetails.addplaylist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.enums.YesNoEnum
import com.app.audio.network.model.response.PlayList
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.app_color_1
import com.app.audio.theme.app_color_4
import com.app.audio.theme.blackColor
import com.app.audio.theme.border1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun AddPlayListItem(
    index: Int,
    selectedIndex: Int,
    data: PlayList,
    onRadioButtonClicked: () -> Unit,
) {
    // Padding comes first, so it spaces cards apart outside the border. Clip comes before border
    // and background, so the black fill stays inside the rounded corners.
    Box(
        modifier = Modifier
            .padding(top = 5.dp, bottom = 5.dp)
            .clip(RoundedCornerShape(5.dp))
            .border(1.dp, border1, RoundedCornerShape(5.dp))
            .background(blackColor)
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // Min intrinsic height bounds this row to its tallest text, which lets the
                // divider's fillMaxHeight match that text instead of stretching.
                Row(modifier = Modifier.height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically) {
                    // A null name shows as empty text. The weight gives the name all remaining
                    // width, which keeps the divider and visibility label pushed to the right.
                    Text(text = data.name ?: "",
                        modifier = Modifier.weight(1f),
                        color =
                        whiteColor,
                        fontWeight = FontWeight.Medium,
                        fontFamily = plusJakartaSansFontFamily,
                        style = unscaledTextStyle(14.sp)
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Divider(modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                        color = app_color_4)
                    Spacer(modifier = Modifier.width(10.dp))

                    // Only an exact match with YesNoEnum.Yes.status shows the private label; any
                    // other value, null included, shows public.
                    Text(text =  if (data.isPrivate == YesNoEnum.Yes.status) stringResource(R.string.private_text) else stringResource(R.string.public_text),
                        color =
                        app_color_4,
                        fontWeight = FontWeight.Medium,
                        fontFamily = plusJakartaSansFontFamily,
                        style = unscaledTextStyle(12.sp)
                    )

                }
                Spacer(modifier = Modifier.height(5.dp))
                // The count is the size of the movie list, and a null list prints "0 items". For
                // example, three movies give "3 items".
                Text(
                    text = "${data.movie?.size ?: "0"} items",
                    color = app_color_4,
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(12.sp)
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // Positional Material3 colors: selected and unselected use whiteColor, and both
            // disabled states use app_color_1.
            RadioButton(
                selected = (index == selectedIndex),
                onClick = onRadioButtonClicked,
                colors = RadioButtonDefaults.colors(whiteColor, whiteColor, app_color_1, app_color_1)
            )
        }
    }
}

@Preview
@Composable
fun AddPlayListItemPreview() {
    // The preview shows only the theme wrapper, with no row content.
    BlackSheepTheme {
    }
}
