/*
 * Styles the app's Material 3 theme and status bar. BlackSheepTheme wraps content in a light
 * scheme and, outside previews, forces a black bar with light icons. The other three emit no UI;
 * each restyles the window once on entering composition, so they overwrite each other's window
 * settings.
 */
package com.app.audio.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * All accent roles use appColor; only background and surface differ.
 */
private val lightColorScheme = lightColorScheme(
    primary = appColor,
    secondary = appColor,
    tertiary = appColor,
    background = whiteColor,
    surface = whiteColor,
)


@Composable
fun BlackSheepTheme(
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // Previews have no Activity context, so the cast below would fail there.
    if (!view.isInEditMode) {
        // Reruns after every successful recomposition.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = blackColor.toArgb()
            // False keeps status bar icons light against the black bar.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        }
    }

    MaterialTheme(
        colorScheme = lightColorScheme,
        typography = Typography,
        content = content
    )
}

@Composable
fun FullTheme() {
    val view = LocalContext.current as Activity
    val systemUiController = rememberSystemUiController()
    LaunchedEffect(Unit) {
        // Content draws behind the transparent bar and must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(view.window, false)
        systemUiController.setStatusBarColor(Color.Transparent, false)
    }
}

@Composable
fun BlackTheme() {
    val view = LocalContext.current as Activity
    val systemUiController = rememberSystemUiController()
    LaunchedEffect(Unit) {
        // True keeps content below the solid bar.
        WindowCompat.setDecorFitsSystemWindows(view.window, true)
        systemUiController.setStatusBarColor(blackColor, false)
    }
}

@Composable
fun BlueTheme() {
    val view = LocalContext.current as Activity
    val systemUiController = rememberSystemUiController()
    LaunchedEffect(Unit) {
        WindowCompat.setDecorFitsSystemWindows(view.window, true)
        systemUiController.setStatusBarColor(app_color_1, false)
    }
}
