/*
 * Renders a modal confirmation dialog as a white rounded card holding a centered title, a centered
 * message and a right-aligned pair of Cancel and Okay text actions. The one composable keeps no
 * state and only forwards taps to the two callbacks passed in, so whether the dialog appears
 * depends on the caller continuing to call it. Every text uses the theme's font and colors, with
 * sizes passed through unscaledTextStyle.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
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
import com.app.audio.theme.blackColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor_1
import com.app.audio.theme.unscaledTextStyle

/**
 * Stateless. The caller owns visibility and decides when to show or remove this.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationAlert(
    title: String,
    message: String,
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The dialog itself draws no surface or buttons, so everything visible comes from the Column
    // below. Back press and taps outside call the same onDismissRequest that Cancel uses, so every
    // way out except Okay goes through one path.
    AlertDialog(onDismissRequest = {
        onDismissRequest()
    }) {
        // Clip comes before background so the white fill takes the 5dp rounded corners, and
        // padding comes last so the 15dp inset falls inside the white area instead of around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .background(Color.White)
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The title is 15sp at medium weight, larger than the 13sp message below, and both use
            // a 20sp line height so wrapped lines in either text are spaced alike.
            Text(
                title,
                color = blackColor,
                fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = unscaledTextStyle(15.sp)
            )
            Spacer(Modifier.height(10.dp))

            Text(
                message,
                color = textColor_1,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = unscaledTextStyle(13.sp)
            )

            // This 20dp gap sets the actions apart from the text and is twice the 10dp gap between
            // title and message.
            Spacer(Modifier.height(20.dp))

            Box(
                Modifier
                    .padding(end = 20.dp)
                    .fillMaxWidth(),
            ) {
                // CenterEnd pushes both actions to the right edge. The Box's end padding insets
                // them 20dp, on top of the Column's 15dp.
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Cancel calls onDismissRequest directly, so the caller cannot tell a Cancel
                    // tap from a back press or an outside tap.
                    Text(
                        stringResource(R.string.cancel),
                        modifier = Modifier.clickable {
                            onDismissRequest()
                        },
                        color = appColor,
                        fontWeight = FontWeight.Medium,
                        fontFamily = plusJakartaSansFontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 16.sp,
                        style = unscaledTextStyle(14.sp)
                    )
                    // The Row wraps its content and uses Arrangement.Start, so this 20dp spacer is
                    // the only gap between Cancel and Okay.
                    Spacer(Modifier.width(20.dp))
                    Text(
                        stringResource(R.string.okay),
                        modifier = Modifier.clickable {
                            // Tapping Okay does not close the dialog here. The caller must stop
                            // showing it, typically inside onConfirmRequest.
                            onConfirmRequest()
                        },
                        color = appColor,
                        fontWeight = FontWeight.Medium,
                        fontFamily = plusJakartaSansFontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 16.sp,
                        style = unscaledTextStyle(14.sp)
                    )
                }
            }
            // This adds 10dp below the actions on top of the Column's 15dp bottom padding, for
            // 25dp in all.
            Spacer(Modifier.height(10.dp))
        }
    }
}
