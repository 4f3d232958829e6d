package com.app.audio.screen

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.audio.MainActivity
import com.app.audio.MyApp
import com.app.audio.SignedInUser
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.screen.dowload.DownloadContent
import com.app.audio.screen.player.VideoPlayerActivity
import com.kdownloader.Status
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Downloads as the menu's download screen shows them: the file comes through the app's downloader,
 * MainActivity's polling marks it finished, and the list plays it from the file or deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val session = SignedInUser()
    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    private val file = File(app.filesDir, "downloads/311.wav")
    private val scenarios = ArrayList<ActivityScenario<*>>()

    @After fun tearDown() {
        scenarios.forEach { it.close() }
        session.stop()
    }

    /** An episode downloaded as the details screen starts one, listed once MainActivity sees it finished. */
    private fun downloaded(onPlay: (MainActivity) -> Unit = {}) {
        val main = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }
        val downloader = app.kDownloader
        val id = downloader.enqueue(downloader.newRequestBuilder(session.server.baseUrl() + "media/sample.wav", file.parent!!, file.name).build())
        session.prefs { saveDownload(MovieEpisode(id = 311, name = "Pilot", downloadStatus = Status.QUEUED, downloadId = id, filePath = file.path)) }
        compose.waitUntil(20_000) { downloads().single().downloadStatus == Status.COMPLETED }
        main.onActivity { activity ->
            activity.setContent { DownloadContent(onBackPressed = {}, onPlay = { onPlay(activity) }) }
        }
        compose.onNodeWithText("Pilot").assertExists()
    }

    private fun downloads() = session.prefs { downloads.first() }

    @Test fun aFinishedDownloadIsListedAndPlaysFromItsFileOffline() {
        downloaded { it.startActivity(Intent(it, VideoPlayerActivity::class.java)) }
        session.stop()
        compose.onNodeWithText("Pilot").performClick()

        var started: Intent? = null
        compose.waitUntil(20_000) {
            ShadowLooper.idleMainLooper()
            started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == VideoPlayerActivity::class.java.name }
            started != null
        }
        val player = ActivityScenario.launch<VideoPlayerActivity>(started).also { scenarios += it }
        compose.waitUntil(20_000) { VideoPlayerTest.started(player) }
        assertEquals(file.path, VideoPlayerTest.player(player)?.currentMediaItem?.localConfiguration?.uri.toString())
    }

    @Test fun deletingADownloadDropsItAndItsFile() {
        downloaded()
        compose.onNodeWithContentDescription("Remove").performClick()
        compose.waitUntil(20_000) { downloads().isEmpty() }
        compose.onNodeWithText("Pilot").assertDoesNotExist()
        assertFalse(file.exists())
    }
}
