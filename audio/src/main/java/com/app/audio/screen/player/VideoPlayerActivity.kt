/*
 * Hosts the full-screen player screen, keeping the screen on, blocking captures and hiding the
 * system bars before setting Compose content that draws the themed player. When the activity is
 * destroyed, it calls Util.removeTimer.
 */
package com.app.audio.screen.player

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.FullTheme
import com.app.audio.utility.Util
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {
    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects userPreferencesRepository inside super.onCreate, so the field is only
        // usable after this call.
        super.onCreate(savedInstanceState)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_SECURE
        )

            // With immersive sticky, a swipe shows the hidden bars briefly, and they hide again
            // without these flags being cleared.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN


        setContent {
            BlackSheepTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // FullTheme is emitted before VideoPlayerContent, and both are children of the
                    // same full-size background Surface.
                    FullTheme()
                    VideoPlayerContent()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy every time this activity is destroyed.
        Util.removeTimer()
    }
}
