/*
 * Each test drives the offline-download flow through real screens and the DownloadVideo service,
 * which the test creates and starts by hand from the intent the app queued. download signs in,
 * marks the user paid in GartaviaStore, taps save on the detail page of video 102 and waits on the
 * Room row and the page's state. The tests then use the offline list, OfflineDownloadingActivity,
 * whose first row they tap for playback, retry or deletion. Room's database and the "user_id"
 * preference hold the state that the screens, the service and the asserts share.
 */
package com.gartavia.blacksheepvalue.offlinevideo

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.R
import com.gartavia.blacksheepvalue.Screens
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.StandInServerTest
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity
import com.gartavia.blacksheepvalue.localdb.AppDatabase
import com.gartavia.blacksheepvalue.offlinevideo.view.OfflineDownloadingActivity
import com.gartavia.blacksheepvalue.services.DownloadVideo
import com.gartavia.exoplayer.PlayerFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.gartavia.GartaviaStore

/** Offline downloads: a subscriber downloads a video (and its subtitles) from its detail page; the offline list plays it from the cache and deletes it. */
class OfflineDownloadsTest : StandInServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in a subscriber, taps the detail page's save control and waits for the download to end and the page to show it done; returns the offline list. */
    private fun download(number: String): OfflineDownloadingActivity {
        Screens.signIn(number)
        // The user id comes from the app's "user_id" preference, which sign-in sets; getValue
        // fails if the store has no such user.
        val user = GartaviaStore.current().users.getValue(AppController.getIntegerPreferences("user_id", 0))
        // The user is marked paid in the store before the page opens, so the page loads with that
        // state.
        GartaviaStore.current().setPaid(user.id, 2)
        val intent = Intent(app, DetailPageActivity::class.java).putExtra("video_id", "102")
        val page = Robolectric.buildActivity(DetailPageActivity::class.java, intent).setup().get()
        waitFor("the details") { page.videoTextTitle.text.isNotEmpty() }
        page.saveLayout.performClick()
        runDownload(user.id)
        // Both the label and a progress of 100 must show; either alone is not taken as done.
        waitFor("the page's downloaded state, its ring full") { page.saveTextView.text.toString() == "Downloaded" && page.donutProgress.progress == 100 }
        return Robolectric.buildActivity(OfflineDownloadingActivity::class.java).setup().get()
    }

    /** Runs the download service the app started, as the system would, until the video is downloaded. */
    private fun runDownload(userId: Int) {
        var start: Intent? = null
        waitFor("the download service") {
            // The sequence takes started services off the queue until one is for DownloadVideo;
            // others it passes over are dropped, and it ends with null when the queue is empty, so
            // the poll tries again.
            start = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DownloadVideo::class.java.name }
            start != null
        }
        // The service is built from the captured intent and given one start command, with flags 0
        // and start id 1, as the system would give it.
        Robolectric.buildService(DownloadVideo::class.java, start).create().startCommand(0, 1)
        // Completion is judged by the Room row for video 102 and this user, not by the service's
        // state.
        waitFor("the download to complete") { AppDatabase.getAppDatabase(app).videoDao().loadDownloadedVideo(102, userId) != null }
    }

    /**
     * Only row 0 is read; each test has a single download in the list.
     */
    private fun row(offline: OfflineDownloadingActivity, id: Int): View =
        offline.findViewById<RecyclerView>(R.id.offline_video_list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)

    @Test fun aDownloadedVideoIsListedAndPlaysFromTheDownloadCache() {
        val offline = download("9822200011")
        assertTrue("River of Light" in Screens.rows(offline.findViewById(R.id.offline_video_list)))

        row(offline, R.id.parent_layout).performClick()
        // The tapped row starts a detail page, which is opened from that started intent.
        val page = Screens.open(DetailPageActivity::class.java, Screens.next(offline)!!)
        var player: PlayerFragment? = null
        // A duration of at least 75 s shows that the player read the whole downloaded file.
        waitFor("the player to read the download's 75 seconds") { // (the host's audio plays through at once)
            player = page.supportFragmentManager.findFragmentById(R.id.transaction) as PlayerFragment?
            (player?.player?.duration ?: 0L) >= 75_000L
        }
        assertTrue(player!!.isOffline)
        assertEquals("102", player!!.player.currentMediaItem!!.mediaId) // the download's request, not the plain link
        val subtitle = player!!.player.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.single() // stored with it
        // The subtitle file stored with the download must end with the title line.
        assertEquals("River of Light", File(subtitle.uri.path!!).readLines().last())
    }

    @Test fun retryingAnInterruptedDownloadDownloadsItAgain() {
        // The entity class is fully qualified because the imported DownloadVideo is the service.
        AppDatabase.getAppDatabase(app).videoDao().insertAll(com.gartavia.blacksheepvalue.localdb.DownloadVideo().apply {
            videoId = 102; videoTitle = "River of Light"; videoUrl = server.baseUrl() + "gartavia/media/video.wav"
            isDownloadProgress = true; isInterrupted = true // as a failed download leaves it
        })
        val offline = Robolectric.buildActivity(OfflineDownloadingActivity::class.java).setup().get()
        row(offline, R.id.retry_button).performClick()
        // User id 0 matches the inserted row, whose user id is left unset.
        runDownload(0)
        // After a successful retry the row hides its retry button.
        assertEquals(View.GONE, row(offline, R.id.retry_button).visibility)
    }

    @Test fun aDeletedDownloadLeavesTheList() {
        val offline = download("9822200012")
        row(offline, R.id.delete_offline_video).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        // Idling runs the deletion that the dialog's yes posted before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.empty_layout).visibility)
        // The database must hold no offline video for the signed-in user.
        assertTrue(AppDatabase.getAppDatabase(app).videoDao().listOfflineVideos(AppController.getIntegerPreferences("user_id", 0)).isEmpty())
    }
}
