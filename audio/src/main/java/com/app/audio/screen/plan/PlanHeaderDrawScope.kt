/*
 * Draws a dashed circle outline in background_1 that fits the smaller side of the drawing area and
 * is centred in it.
 */
package com.app.audio.screen.plan

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import com.app.audio.theme.background_1

/**
 * On a 200 by 120 area the radius is 60, so the circle spans the height; dashes alternate 10 drawn
 * and 10 blank.
 */
private val PlanHeaderDrawScope: DrawScope.() -> Unit = {
    drawCircle(
        color = background_1,
        radius = size.minDimension / 2,
        center = Offset(x = size.width / 2, y = size.height / 2),
        style = Stroke(
            width = 8f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
    )
}
