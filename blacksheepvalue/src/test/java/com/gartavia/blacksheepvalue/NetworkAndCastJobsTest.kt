/*
 * Drives the detail page, the queue screen, the main screen and the offline screen under
 * Robolectric to follow two paths. In the first, a cast session takes playback away from the
 * phone's player, and ending the session hands it back near the same position. In the second, a
 * lost connection makes the app show a toast. After a broadcast, a session change or a tap, each
 * test drains the main looper so that queued callbacks run before the assertions read the views.
 * The network test restores the original active network when it ends.
 */
package com.gartavia.blacksheepvalue

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.app.NetworkStateReceiver
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.exoplayer.PlayerFragment
import com.gartavia.exoplayer.QueueListingActivity
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Cast (a session moves playback to the cast queue, which the queue screen lists, and back) and the network banner. */
class NetworkAndCastJobsTest : StandInServerTest() {
    /**
     * A getter, so each use reads the application of the test now running rather than a value
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun aCastSessionMovesPlaybackToTheCastQueueAndItsEndBringsItBack() {
        // setup() runs the activity through create, start and resume, so the page for video 102
        // can start loading before the wait.
        val opened = Robolectric.buildActivity(DetailPageActivity::class.java,
            Intent(app, DetailPageActivity::class.java).putExtra("video_id", "102")).setup()
        val page = opened.get()
        waitFor("the details") { page.videoTextTitle.text.isNotEmpty() }
        page.playButton.performClick()
        // The fragment is looked up again inside the wait because it only joins the container
        // after the play tap, and its player may not be ready on the first look.
        var fragment: PlayerFragment? = null
        waitFor("the player") {
            fragment = page.supportFragmentManager.findFragmentById(R.id.transaction) as PlayerFragment?
            fragment?.player?.playbackState == Player.STATE_READY
        }
        val player = fragment!!
        // Seeking to 30 000 ms gives a position the phone must return to later. The final check
        // allows 1 000 ms either way, so anything from 29 000 to 31 000 passes.
        player.player.seekTo(30_000)

        val sessions = CastContext.getSharedInstance(app).sessionManager
        sessions.startSession(Intent()) // the viewer picks a cast device
        // Idling runs the session-start callbacks. After that, the fragment must show its cast
        // layout and must hold no local player.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, player.castLayout.visibility)
        assertNull(player.player)

        // The queue screen is built after the session has started, so it must list the cast queue,
        // which holds only the title that was playing.
        val queue = Robolectric.buildActivity(QueueListingActivity::class.java).setup().get()
        val list = queue.findViewById<RecyclerView>(R.id.queue_list)
        assertEquals(listOf("River of Light"), Screens.rows(list))
        // Removing the only row must close the queue screen and leave the remote queue with 0
        // items.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.remove_video).performClick()
        assertTrue(queue.isFinishing)
        assertEquals(0, sessions.currentCastSession.remoteMediaClient.mediaQueue.itemCount)

        // true asks the session manager to stop casting as the session ends.
        sessions.endCurrentSession(true)
        // Local playback comes back on its own schedule, so the test waits for READY before it
        // checks that the cast layout is hidden and the position was kept.
        waitFor("playback back on the phone") { player.player?.playbackState == Player.STATE_READY }
        assertEquals(View.GONE, player.castLayout.visibility)
        assertEquals(30_000.0, player.player.currentPosition.toDouble(), 1_000.0)
        // Runs the rest of the lifecycle so this activity and its player are torn down before the
        // next test.
        opened.pause().stop().destroy()
    }

    @Test fun losingTheNetworkShowsTheOfflineBanner() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The live channel's title shows that the main screen finished its first load while still
        // online.
        waitFor("the live channel") { main.liveChannelFragment?.binding?.tvVideoTitle?.text?.isNotEmpty() == true }
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = shadowOf(manager)
        // Kept so the same network can be put back once the check is done.
        val online = manager.activeNetworkInfo
        // With no active network, the connectivity manager reports the device as offline to
        // anything that asks.
        network.setActiveNetworkInfo(null)
        // The system's broadcast, handed to the app's receiver alone (the players' shared network watchers would keep it)
        val change = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
        // single() fails unless exactly one NetworkStateReceiver is registered for this action, so
        // a missing or doubled registration fails the test here.
        shadowOf(app).getReceiversForIntent(change).filterIsInstance<NetworkStateReceiver>().single().onReceive(app, change)
        // Runs anything the receiver posted before the last toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.check_internet), Screens.lastToast())
        network.setActiveNetworkInfo(online)
    }

    /** The offline screen's message is bound, and a retry with the network back and no listener given leaves it open. */
    @Test fun theOfflineScreensRetryWithTheNetworkBackLeavesItOpen() {
        // Built through the activity controller, so isFinishing tells whether the retry closed the
        // screen.
        val offline = Robolectric.buildActivity(OfflineFragment::class.java).setup().get()
        assertEquals("You are offline", offline.offlineText.text.toString())
        offline.findViewById<View>(R.id.retry_button).performClick()
        shadowOf(Looper.getMainLooper()).idle() // ButterKnife turns taps back on from the main looper
        // The screen must still be up after the retry, even though the network is available.
        assertFalse(offline.isFinishing)
    }
}
