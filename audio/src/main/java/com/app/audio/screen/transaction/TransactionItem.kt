/*
 * Draws one transaction as a tappable rounded card with three rows: the movie name with how long
 * ago it was ordered, the subscription name with the booking time range, and the rounded total
 * with a paid or cancelled label. Every nullable field falls back to an empty string or is
 * formatted only when present, and any tap on the card calls the supplied callback.
 */
package com.app.audio.screen.transaction

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.commonUI.HLine
import com.app.audio.network.model.response.Transaction
import com.app.audio.theme.app_color_10
import com.app.audio.theme.app_color_11
import com.app.audio.theme.blackColor
import com.app.audio.theme.border1
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.utility.dateToDaysAgo
import com.app.audio.utility.dateToString
import com.app.audio.utility.formatPrice

@Composable
fun TransactionItem(transaction: Transaction, onItemClicked: () -> Unit) {
    // Padding comes first so the 10dp by 5dp gap stays outside the card, and clipping comes before
    // background and border so both take the 5dp rounded corners.
    Box(modifier = Modifier
        .padding(horizontal = 10.dp, vertical = 5.dp)
        .clip(RoundedCornerShape(5.dp))
        .background(blackColor.copy(0.57f))
        .border(1.dp, border1)
        .fillMaxWidth()
        .clickable { onItemClicked() }
    ) {

        // The inner 10dp padding keeps the three rows off the border, with spacers and a divider
        // separating the first row from the rest.
        Column(modifier = Modifier.padding(all = 10.dp), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f gives the name all width the date does not need, so the date sits at
                // the right edge and a long name wraps instead of pushing it out.
                Text(transaction.orderMovie?.movieName ?: "", modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f), color = whiteColor, fontWeight = FontWeight.W700, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(16.sp))
                // dateToDaysAgo runs only when an order date exists; otherwise the slot is an
                // empty string.
                Text(transaction.orderDate?.let { dateToDaysAgo(it) } ?: "", color = whiteColor.copy(0.4f), fontWeight = FontWeight.W400, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(13.sp))
            }
            Spacer(modifier = Modifier.height(10.dp))
            HLine()
            Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(transaction.subsDtls?.name ?: "", modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f), color = whiteColor.copy(0.68f), fontWeight = FontWeight.W500, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(14.sp))
                // Start and end times are each formatted with dateToString and joined with " to ".
                Text(text = "${transaction.bookingStartTime?.let { dateToString(it) }} to ${transaction.bookingEndTime?.let { dateToString(it) }}", color = whiteColor, fontWeight = FontWeight.W400, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(14.sp))
            }
            Spacer(modifier = Modifier.height(5.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The rounded total is turned into a string before formatPrice, and a missing
                // total gives an empty string.
                Text(transaction.totalRoundedValue?.toString()?.let { formatPrice(it) } ?: "", modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f), color = whiteColor, fontWeight = FontWeight.W700, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(18.sp))

                // Both vals are assigned exactly once, in whichever branch runs.
                val status: String
                val color: Color
                // The match is exact, so only "PAID" counts as successful; "paid", null or any
                // other value shows the cancelled label in app_color_11.
                if(transaction.paymentStatus == "PAID") {
                    status = stringResource(id = R.string.successful)
                    color = app_color_10
                } else {
                    status = stringResource(id = R.string.cancelled)
                    color = app_color_11
                }
                Text(status, color = color, fontWeight = FontWeight.W500, fontFamily = plusJakartaSansFontFamily, style = unscaledTextStyle(16.sp))

            }

        }

    }
}

/**
 * The theme block is empty, so this preview shows no transaction card.
 */
@Preview(device = Devices.NEXUS_10)
@Composable
fun TransactionItemPreview() {
    BlackSheepTheme {
    }
}
