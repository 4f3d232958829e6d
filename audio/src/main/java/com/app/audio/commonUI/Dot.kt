package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.audio.theme.dot

/** The small round separator between the facts of a row (type • year • language). */
@Composable
fun Dot() {
    Box(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .size(4.dp)
            .background(dot, CircleShape)
    )
}
