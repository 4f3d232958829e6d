/*
 * Draws one subscription plan as a square, clickable tile. The tile shows the plan name, its price
 * and its duration. The caller owns the selection state: it passes isSelected in and handles the
 * tap through onChoose. When isSelected is true, the tile gets a gold border and a tick icon. A
 * String extension here turns color text into a Compose Color by way of the Android parser.
 */
package com.app.audio.screen.plan

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.network.model.response.Subscription
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.textColor
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor
import com.app.audio.utility.Utility

/**
 * Android's Color.parseColor reads forms such as "#RRGGBB" or "#AARRGGBB" and throws
 * IllegalArgumentException for text it cannot parse, so the receiver must already be in a valid
 * form.
 */
fun String.getColor(): Color {
    return Color(AndroidColor.parseColor(this))
}

/**
 * Holds no state of its own, so the tile only shows a new selection when the caller recomposes it
 * with a new isSelected value.
 */
@Composable
fun PlanItem(
    subscription: Subscription,
    isSelected: Boolean,
    onChoose: () -> Unit
) {
    // Clip comes before clickable, so the tap ripple stays inside the same 10dp rounded shape that
    // the border traces. The border is gold when selected and dark grey otherwise.
    Box(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .size(125.dp)
            .border(
                width = 1.dp,
                color = if (isSelected) Color(0xFFD9AB00) else Color(0xFF3F3F3F),
                shape = RoundedCornerShape(10.dp)
            )
            .clip(shape = RoundedCornerShape(10.dp))
            .clickable { onChoose.invoke() },
        contentAlignment = Alignment.TopStart
    ) {
        // The tick sits in the top-end corner over the centered text, and only for the selected
        // tile.
        if (isSelected) {
            Image(
                painter = painterResource(id = R.drawable.tick),
                contentDescription = "",
                modifier = Modifier
                    .padding(5.dp)
                    .align(
                        Alignment.TopEnd
                    )
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .align(
                    Alignment.Center
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null name shows as blank, and a long name is cut to one line with an ellipsis.
            Text(
                text = subscription.name ?: "",
                color = textColor,
                fontWeight = FontWeight.Medium,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = unscaledTextStyle(14.sp)
            )
            Spacer(modifier = Modifier.height(5.dp))
            // A null subValue is formatted as 0.0 rather than skipped.
            Text(
                text = Utility().getGSTPrice(subscription.subValue ?: 0.0),
                color = whiteColor,
                fontWeight = FontWeight.Bold,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(22.sp)
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Values are inserted as they are, so subDuration 3 and uom "Months" give "For 3
            // Months".
            Text(
                text = "For ${subscription.subDuration} ${subscription.uom}",
                color = whiteColor.copy(0.6f),
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily,
                style = unscaledTextStyle(12.sp)
            )
        }
    }
}
