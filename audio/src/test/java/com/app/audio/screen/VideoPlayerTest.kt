/*
 * Launches VideoPlayerActivity on a play list saved in preferences and checks its traffic with the
 * server: one play record per item started, the media URL the server serves, and the seek time
 * sent back. The companion helpers reach the Media3 Player by walking the activity's view tree to
 * its PlayerView, so tests can read player state from outside Compose. Each wait polls up to 20
 * seconds for the player to reach the ready or ended state. The series test adds a paid
 * subscription order and switches episodes through the on-screen picker.
 */
package com.app.audio.screen

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import com.app.audio.SignedInUser
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.network.model.response.Movie
import com.app.audio.screen.player.VideoPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.audio.AudioStore

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val session = SignedInUser()

    @After fun tearDown() = session.stop()

    @Test fun playAsksTheServerForTheUrlPlaysTheServedFileAndSendsTheSeekTimeBack() {
        val movie = Movie(movieId = 2, movieName = "Laugh Lines")
        // The item gives no media URL of its own, so any URL the player uses must come from the
        // server.
        session.prefs { savePlayList(listOf(VideoPlayerItem.videoPlayerMapper(movie, 0, 0, 0, "", false, 1, "", 1, "", 0, 0, 0))) }
        ActivityScenario.launch(VideoPlayerActivity::class.java).use { scenario ->
            compose.waitUntil(20_000) { started(scenario) }

            // single() fails unless exactly one play was recorded for the one item started.
            val play = session.store.plays.values.single()
            assertEquals(2, play.movieId)
            assertEquals(session.server.baseUrl() + "media/sample.wav",
                player(scenario)?.currentMediaItem?.localConfiguration?.uri.toString())

            // Pausing is what is expected to make the app send the seek time. The Player is driven
            // on the main thread through onActivity.
            scenario.onActivity { player(scenario)!!.pause() }
            // The wait rereads play.seekTime on each poll, relying on the store updating this same
            // record in place.
            compose.waitUntil(20_000) { play.seekTime != null }
        }
    }

    @Test fun episodesChosenInThePickerAreAskedForAndPlayAndTheOneLeftIsReported() {
        // A subscription, paid as only a test may set it, lets the series play.
        session.store.orders[1L] = AudioStore.Order().apply {
            // The booking window is wide enough to cover any run of the test, so the order counts
            // as current.
            userId = session.user.userId
            itemType = "Subscription"
            paymentStatus = "PAID"
            bookingStartTime = "01-01-2020 00:00:00"
            bookingEndTime = "01-01-2099 00:00:00"
        }
        val series = Movie(movieId = 3, movieName = "Harbour Lights")
        session.prefs {
            savePlayList(listOf(
                VideoPlayerItem.videoPlayerMapper(series, 0, 31, 311, "", false, 1, "Season 1", 1, "Pilot", 0, 0, 0),
                VideoPlayerItem.videoPlayerMapper(series, 0, 31, 312, "", false, 1, "Season 1", 2, "Fog", 0, 0, 0)
            ))
        }
        ActivityScenario.launch(VideoPlayerActivity::class.java).use { scenario ->
            compose.waitUntil(20_000) { started(scenario) }
            // The mediaIds expected here, "3/31/312" and "3/31/311", are the movie id, the third
            // mapper argument and the fourth joined by slashes. Fog is chosen first, then Pilot,
            // so Fog is the episode left behind.
            choose(scenario, "Fog", "3/31/312")
            choose(scenario, "Pilot", "3/31/311")

            // associateBy keys plays by episode id. A second play of the same episode would add no
            // key, so the set check expects one play per episode.
            val plays = session.store.plays.values.associateBy { it.episodeId }
            assertEquals(setOf(311, 312), plays.keys)
            // Fog (312) was left when Pilot was chosen, so its play is the one expected to receive
            // a seek time.
            compose.waitUntil(20_000) { plays.getValue(312).seekTime != null }
        }
    }

    private fun choose(scenario: ActivityScenario<VideoPlayerActivity>, episode: String, mediaId: String) {
        compose.onNodeWithText(episode).performClick()
        // Waiting for both the new mediaId and a loaded state avoids acting while the previous
        // episode is still the ready one.
        compose.waitUntil(20_000) { player(scenario)?.currentMediaItem?.mediaId == mediaId && started(scenario) }
    }

    companion object {
        /** The player has loaded its file: it is ready, or, the file being short, at its end. */
        fun started(scenario: ActivityScenario<VideoPlayerActivity>) =
            player(scenario)?.playbackState.let { it == Player.STATE_READY || it == Player.STATE_ENDED }

        /** The player of the player screen's PlayerView. */
        fun player(scenario: ActivityScenario<VideoPlayerActivity>): Player? {
            var player: Player? = null
            // The Player is read on the main thread inside onActivity and handed out through the
            // local var.
            scenario.onActivity { player = find(it.window.decorView)?.player }
            return player
        }

        /**
         * Depth-first search. A PlayerView is returned as is; otherwise each child of a ViewGroup
         * is searched in order and the first hit wins. A leaf that is not a PlayerView gives null.
         */
        private fun find(view: View): PlayerView? = view as? PlayerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    }
}
