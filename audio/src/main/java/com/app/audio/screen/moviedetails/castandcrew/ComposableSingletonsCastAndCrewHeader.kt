/*
 * Wraps a lambda that calls CastAndCrewHeader in one shared composable lambda with a fixed key.
 */
package com.app.audio.screen.moviedetails.castandcrew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val castAndCrewHeaderContent = composableLambdaInstance(-1574597236, false, @Composable {
    CastAndCrewHeader()
})
