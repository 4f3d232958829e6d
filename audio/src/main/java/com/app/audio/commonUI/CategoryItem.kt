/*
 * Renders one selectable category chip that calls onItemClicked when tapped. Its background and
 * text colors switch on isSelected. The caller holds the selection state and must pass the updated
 * isSelected for the chip to change color.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.theme.categorySelected
import com.app.audio.theme.categorySelectedFont
import com.app.audio.theme.categoryUnSelected
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyleRemoveFontPadding
import com.app.audio.theme.whiteAlpha51

@Composable
fun CategoryItem(
    text:String,
    isSelected:Boolean,
    onItemClicked : () -> Unit
){
    // Height is set before padding, so the whole slot is 36dp and the 5dp padding inside it leaves
    // a 26dp-tall colored chip with a 5dp gap on every side. Clip after padding rounds only that
    // inner chip and its ripple.
    Box(
        modifier = Modifier
            .height(36.dp)
            .padding(5.dp)
            .clip(shape = RoundedCornerShape(5.dp))
            .background(
                color = if(isSelected) categorySelected
                else categoryUnSelected
            )
            .clickable {
                onItemClicked()
            },
        contentAlignment = Alignment.Center,

    ){
        // The Box sets no width, so the colored chip is as wide as the text plus this 20dp of
        // padding.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = if(isSelected) categorySelectedFont else whiteAlpha51,
            fontWeight = FontWeight.W800,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Center,
            style = unscaledTextStyleRemoveFontPadding(
                fontSize = 10.sp
            )
        )
    }
}
