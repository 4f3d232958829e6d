/*
 * Tests downloads through the UI on top of the inherited SignedInTest members: session, store,
 * compose rule, scenario, nav and its wait and route helpers. download opens a title's details,
 * and downloadShown taps the option, waits for "Downloaded", navigates to the Downloads route and
 * returns the stored download list. The tests then check the files on disk, playback from the file
 * with the session stopped, and removal. Two tests skip the UI and check that saveDownload and
 * updateDownload keep entries saved in between or at the same moment.
 */
package com.app.audio.screen

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.audio.MyApp
import com.app.audio.navigationGraphs.HomeScreen
import com.app.audio.navigationGraphs.MenuScreen
import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.screen.bottomnavigation.BottomBarItem
import com.app.audio.screen.moviedetails.SignedInTest
import com.app.audio.screen.player.VideoPlayerActivity
import com.kdownloader.Status
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.audio.AudioStore

/**
 * Downloads as a viewer makes them: Download on a title's details (Download All on a season) asks
 * the server for the play URL, the app's downloader writes the file, MainActivity's polling marks
 * it finished, and the Downloads screen plays it from the file or deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h3000dp")
class DownloadTest : SignedInTest() {
    /**
     * The player's start intent is read from this context's shadow.
     */
    private val app = ApplicationProvider.getApplicationContext<MyApp>()

    /** Opens the title's details and downloads from them (downloadShown). */
    private fun download(movieId: Int, name: String, option: String): List<MovieEpisode> {
        // The details route is built for the given id, for example 7 for "Rhythm Road" below.
        showHome(HomeScreen.MovieDetails.getMovieDetailsRoute(movieId))
        return downloadShown(name, option)
    }

    /** Taps the option on the details shown until they show it downloaded, then opens Downloads. */
    private fun downloadShown(name: String, option: String): List<MovieEpisode> {
        waitFor(name)
        compose.onNodeWithText(option).performClick()
        waitFor("Downloaded")
        // Navigation runs on the main thread through onActivity, and the route is then awaited
        // before the list is read.
        scenario.onActivity { nav.navigate(MenuScreen.Downloads.route) }
        compose.waitUntil(20_000) { route() == MenuScreen.Downloads.route }
        return downloads()
    }

    /**
     * This reads the download list straight from the stored preferences, not from the screen.
     */
    private fun downloads() = session.prefs { downloads.first() }

    @Test fun aMovieDownloadedFromItsDetailsIsListedAndPlaysFromItsFileOffline() {
        // single also asserts that exactly one download is stored.
        val movie = download(7, "Rhythm Road", "Download").single()
        assertTrue(File(movie.filePath!!).isFile)
        // With the session stopped, the tap can only play from the local file.
        session.stop()
        compose.onNodeWithText("Rhythm Road").performClick()

        var started: Intent? = null
        compose.waitUntil(20_000) {
            // Idling runs posted main-thread work between polls; started intents that are not for
            // the player are taken and dropped.
            ShadowLooper.idleMainLooper()
            started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == VideoPlayerActivity::class.java.name }
            started != null
        }
        // Launching with the captured intent gives the player the same extras the app sent.
        ActivityScenario.launch<VideoPlayerActivity>(started).use { player ->
            compose.waitUntil(20_000) { VideoPlayerTest.started(player) }
            // The media item's URI must be the stored file path itself.
            assertEquals(movie.filePath, VideoPlayerTest.player(player)?.currentMediaItem?.localConfiguration?.uri.toString())
        }
    }

    @Test fun aStatusPassReadBeforeADownloadWasSavedKeepsThatDownload() {
        // stale holds the list as read while only id 1 was saved.
        val stale = session.prefs { saveDownload(MovieEpisode(id = 1, downloadStatus = Status.RUNNING)); downloads.first() }
        session.prefs {
            saveDownload(MovieEpisode(id = 2, downloadStatus = Status.QUEUED))
            // Writing back the stale list must not drop id 2, which was saved after it was read.
            updateDownload(stale.map { it.copy(downloadStatus = Status.COMPLETED) })
        }
        assertEquals(listOf(1, 2), downloads().map { it.id })
    }

    @Test fun downloadsSavedAtOnceAreAllKept() {
        // Twenty saves run at once on IO, and coroutineScope returns only after all of them
        // finish.
        session.prefs { coroutineScope { (1..20).forEach { id -> launch(Dispatchers.IO) { saveDownload(MovieEpisode(id = id, downloadStatus = Status.QUEUED)) } } } }
        // The ids are sorted because the saves finish in no fixed order.
        assertEquals((1..20).toList(), downloads().mapNotNull { it.id }.sorted())
    }

    @Test fun downloadAllOnASeasonListsItsEpisodesAndDeletingOneDropsItAndItsFile() {
        // A subscription, paid as only a test may set it, lets the series play and download.
        store.orders[1L] = AudioStore.Order().apply {
            userId = session.user.userId
            itemType = "Subscription"
            paymentStatus = "PAID"
            bookingStartTime = "01-01-2020 00:00:00"
            bookingEndTime = "01-01-2099 00:00:00"
        }
        // An episode's cell, in the series' rail on Home (the row under its heading), opens that episode, which downloads alone.
        showHome(BottomBarItem.Home.route)
        waitFor("Harbour Lights")
        val heading = compose.onNodeWithText("Harbour Lights").fetchSemanticsNode().boundsInRoot
        // The rail is the horizontally scrolling node nearest below the heading's bottom edge.
        val rail = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top >= heading.bottom }.minBy { it.boundsInRoot.top }
        // The first clickable child of that rail is the series' first episode cell.
        compose.onAllNodes(hasClickAction() and hasParent(SemanticsMatcher("in the rail") { it.id == rail.id })).onFirst().performClick()
        val pilot = downloadShown("The new pilot's first night shift.", "Download").single()
        // A single episode opened from the rail downloads alone, as id 311, and completes.
        assertEquals(311 to Status.COMPLETED, pilot.id to pilot.downloadStatus)
        scenario.onActivity { nav.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(3)) }
        // After Download All, the second stored entry is expected to be Fog.
        val fog = downloadShown("Harbour Lights", "Download All")[1]
        assertEquals("Fog", fog.name)
        waitFor("Fog")
        // The first Remove belongs to Pilot, so only Fog should stay stored and on disk.
        compose.onAllNodesWithContentDescription("Remove").onFirst().performClick()
        waitGone("Pilot")
        assertEquals(listOf("Fog"), downloads().map { it.name })
        assertFalse(File(pilot.filePath!!).exists())
        assertTrue(File(fog.filePath!!).isFile)
    }
}
