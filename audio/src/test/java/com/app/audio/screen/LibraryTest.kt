/*
 * Seeds one user's data in three places and checks that each library tab shows it. The playlist
 * goes into the server store, the play goes through the session, and the completed download is
 * saved to preferences. LibraryContent is then rendered alone inside MainActivity, and the tabs
 * are opened in turn. The shows helper polls until the text appears, running queued main-looper
 * work on each pass.
 */
package com.app.audio.screen

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.app.audio.MainActivity
import com.app.audio.SignedInUser
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.screen.library.LibraryContent
import com.kdownloader.Status
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.audio.AudioStore

/** The library screen (no route leads to it): its tabs list my playlists, my downloads and my history. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val session = SignedInUser()

    @After fun tearDown() = session.stop()

    @Test fun theTabsListMyPlaylistsDownloadsAndHistory() {
        // The playlist's userId must match the signed-in user's for it to count as theirs. It
        // holds one movie id, which the test expects to see as "1 Item".
        session.store.playlists[500] = AudioStore.Playlist().apply {
            id = 500
            userId = session.user.userId
            name = "Road Trip"
            isPrivate = "Y"
            createdOn = "01-01-2025 10:00:00"
            movieIds += 2
        }
        session.played(movieId = 7, times = 1)
        session.prefs { saveDownload(MovieEpisode(id = 311, name = "Pilot", downloadStatus = Status.COMPLETED)) }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                // setContent replaces the activity's own UI with the library screen alone. The
                // callbacks do nothing because the test only reads what is shown.
                it.setContent { LibraryContent(onAudioDetails = {}, onMenuClicked = {}, onGoPremiumClicked = {}, onPlay = {}) }
            }
            shows("Road Trip")
            compose.onNodeWithText("1 Item").assertExists()
            compose.onNodeWithText("DOWNLOADS").performClick()
            shows("Pilot")
            compose.onNodeWithText("HISTORY").performClick()
            // Rhythm Road is expected as the title of movie 7, the one played above.
            shows("Rhythm Road")
        }
    }

    /**
     * Polls for up to 20 seconds. Each poll first runs tasks queued on Robolectric's main looper,
     * so posted updates reach the screen before the nodes are searched.
     */
    private fun shows(text: String) = compose.waitUntil(20_000) {
        ShadowLooper.idleMainLooper()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }
}
