/*
 * Draws a white back arrow with a localized label in one row, calling onBackPressed when any part
 * of the row is tapped.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun AppBack(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit
) {
    // clickable is chained after the caller's modifier, so the tap target is the whole row: icon,
    // gap and text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable{
                onBackPressed()
            }
    ) {
        // With a null contentDescription, accessibility services announce only the text label
        // beside the icon.
        Image(
            painter = painterResource(R.drawable.back),
            contentDescription = null,
            modifier = Modifier
                .width(15.dp)
                .height(15.dp)
        )
        Spacer(modifier = Modifier.width(2.dp))
        // Compose's Text merges explicit color, weight and family over the style from
        // unscaledTextStyle, so these take precedence.
        Text(
            text = stringResource(R.string.back),
            color = whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(fontSize = 14.sp)
        )
    }
}
