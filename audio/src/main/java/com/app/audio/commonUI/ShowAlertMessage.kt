/*
 * Shows a message in a white, rounded dialog card with a single "done" action below it. Both ways
 * of closing, a tap outside or back press and a tap on the action, report to the caller's
 * callback, and the caller decides whether the dialog goes away.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.appColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor

/**
 * The content-slot overload of AlertDialog is marked experimental in Material3, so this opt-in is
 * required for it to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowAlertMessage(message: String, onDismissRequest: () -> Unit) {
    // The dialog stays on screen as long as this composable is in composition, so onDismissRequest
    // must change the caller's state to remove it.
    AlertDialog(
        onDismissRequest = {
            onDismissRequest.invoke()
        },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .clip(shape = RoundedCornerShape(10.dp))
                    .background(color = Color.White)
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no fillMaxWidth, the Text is only as wide as its content, so Center aligns
                // lines against each other within that width rather than across the card.
                Text(
                    text = message,
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The 20.dp end padding sits inside the column's 10.dp padding, so the action's
                // right edge is 30.dp from the card's edge.
                Box(
                    modifier = Modifier.padding(end = 20.dp).fillMaxWidth()
                ) {
                    // clickable comes after align, so only the text's own bounds respond to taps,
                    // not the whole row.
                    Text(
                        text = stringResource(R.string.done),
                        modifier = Modifier.align(alignment = Alignment.CenterEnd).clickable(onClick = {
                            onDismissRequest.invoke()
                        }),
                        color = appColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = plusJakartaSansFontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 16.sp,
                    )
                }
                // Together with the column's 10.dp padding, this leaves 30.dp of space below the
                // action.
                Spacer(modifier = Modifier.height(20.dp))
            }
        },
    )
}
