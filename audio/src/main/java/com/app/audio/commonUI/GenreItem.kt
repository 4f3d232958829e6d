/*
 * Renders one genre as a square, clickable tile. GenreItem reads two nullable fields of a Genre.
 * bgColor tints the top of a vertical gradient that fades to blackColor, and genreName becomes a
 * bold caption under a fixed genre icon. A tap calls the onItemClicked lambda, which takes no
 * argument, so the caller must capture which genre was tapped.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.network.model.response.Genre
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.blackColor
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * The gradient's top colour comes from bgColor parsed by android.graphics.Color.parseColor,
 * falling back to opaque black when bgColor is null. A non-null string that parseColor cannot read
 * throws IllegalArgumentException during composition.
 */
@Composable
fun GenreItem(genre: Genre, onItemClicked: () -> Unit) {
    // 89dp minus 5dp padding per side leaves a 79dp tile. Clipping comes after padding and before
    // background and clickable, so the gradient and touch ripple both stay inside the rounded 79dp
    // area.
    Box(
        modifier = Modifier
            .size(89.dp)
            .padding(5.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(
                            android.graphics.Color.parseColor(
                                genre.bgColor ?: "#000000"
                            )
                        ), blackColor
                    )
                )
            )
            .clickable(onClick = onItemClicked),
    ) {
        // The icon and caption are centred in the tile as one group, and Top arrangement keeps the
        // caption directly below the icon. The column wraps its content within the 79dp tile, so
        // the caption has at most 69dp after its 5dp side padding and longer names wrap onto more
        // lines.
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has a fixed 38 by 31dp size and is the same drawable for every genre, so
            // only the gradient and caption tell tiles apart.
            Image(
                painter = painterResource(id = R.drawable.genre),
                contentDescription = "",
                modifier = Modifier
                    .width(38.dp)
                    .height(31.dp)
            )
            // A null genreName renders as empty text, leaving only the icon.
            Text(
                text = genre.genreName ?: "",
                modifier = Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp),
                color = whiteColor,
                fontWeight = FontWeight.Bold,
                fontFamily = plusJakartaSansFontFamily,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(
                    fontSize = 10.sp,
                )
            )
        }
    }
}
