/*
 * Defines Compose buttons that center a label or icon and pass taps to the caller's onClick. The
 * text buttons share white, medium-weight text in the theme font at 14sp, styled through
 * unscaledTextStyle, so changing that style changes every labeled button here.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

@Composable
fun AppButton(text: String, onClick: () -> Unit) {
    // Full-width, 45dp-tall Material button. The single color passed to buttonColors is its
    // background, and the label's white color is set on the Text itself.
    Button(
        onClick, Modifier
            .fillMaxWidth()
            .height(45.dp), shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(appButtonColor)
    ) {
        Text(
            text,
            color = whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(fontSize = 14.sp)
        )
    }
}

@Composable
fun AppButtonTransparent(text: String, onClick: () -> Unit) {
    // TextButton draws no fill, so only the white label and the press ripple show.
    TextButton(onClick) {
        Text(
            text,
            color = whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(fontSize = 14.sp)
        )
    }
}

/**
 * size is in dp, and the icon is drawn at size / 2 using integer division, so the default 40 gives
 * a 20dp icon and 41 also gives 20dp. The clip comes before background and clickable, so the fill
 * and the press ripple stay inside the circle. The 1dp border uses the fill color, so it blends
 * into it. The image has no content description.
 */
@Composable
fun CircleWithImageButton(
    icon: Int,
    modifier: Modifier = Modifier,
    size: Int = 40,
    background: Color = appButtonColor,
    onClick: () -> Unit
) {
    // Using Box to create the button with an image in the center
    Box(
        modifier = modifier
            .size(size.dp)
            .clip(CircleShape) // Make the button circular
            .background(background)
            .border(
                1.dp, background, CircleShape
            )
            .clickable { onClick.invoke() },// Button action on click
        contentAlignment = Alignment.Center
    ) {
        // Image in the center, half the button size
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size((size / 2).dp)
        )
    }
}

@Composable
fun BorderButton(text: String, background: Color = Color.Transparent, borderColor: Color = Color.Transparent, onClick: () -> Unit) {
    // The background has no shape, so a non-transparent color fills the whole rectangle while only
    // the border has 10dp rounded corners. With both colors left at their transparent defaults,
    // only the white text is visible.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(background)
            .border(
                1.dp, borderColor, RoundedCornerShape(10.dp)
            )
            .clickable { onClick.invoke() },// Button action on click
        contentAlignment = Alignment.Center
    ) {
        // Text in the center
        Text(
            text,
            color = whiteColor,
            fontWeight = FontWeight.Medium,
            fontFamily = plusJakartaSansFontFamily,
            style = unscaledTextStyle(fontSize = 14.sp)
        )
    }

}
