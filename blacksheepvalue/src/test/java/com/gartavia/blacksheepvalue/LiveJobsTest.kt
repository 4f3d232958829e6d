package com.gartavia.blacksheepvalue

import android.content.Intent
import android.graphics.Canvas
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.BrowseJobsTest.Companion.mainAtTab
import com.gartavia.blacksheepvalue.BrowseJobsTest.Companion.tap
import com.gartavia.blacksheepvalue.Screens.open
import com.gartavia.blacksheepvalue.Screens.texts
import com.gartavia.blacksheepvalue.BrowseJobsTest.Companion.titles
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.BrowseJobsTest.Companion.withText
import com.gartavia.blacksheepvalue.app.HostAppController
import com.gartavia.blacksheepvalue.audioplayer.MusicService
import com.gartavia.blacksheepvalue.audioplayer.ui.FullScreenPlayerActivity
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity
import com.gartavia.blacksheepvalue.livevideos.view.LiveChannelFragment
import com.gartavia.blacksheepvalue.livevideos.view.LiveDemoWebrtcFragment
import com.gartavia.blacksheepvalue.livevideos.view.LiveVideosFragment
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.viewall.ViewAllActivity
import com.gartavia.exoplayer.PlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaSession
import java.text.SimpleDateFormat
import java.time.Duration

/** Live videos, live TV, radio and the audio player, against the stand-in server. */
class LiveJobsTest : StandInServerTest() {
    companion object {
        @BeforeClass @JvmStatic fun pointWebrtcAtTheServer() {
            System.setProperty("webrtc.server.url", server.baseUrl().replace("http", "ws") + "websocket")
        }

        private val sessionState = HashMap<MediaSession.Token?, Pair<MediaMetadata?, PlaybackState?>>()
    }

    /** Robolectric's session keeps what it is given to itself; as Android's session service does, this one hands it to the session's controllers. */
    @Implements(MediaSession::class) class SessionShadow : ShadowMediaSession() {
        @RealObject lateinit var session: MediaSession
        @Implementation protected fun setMetadata(metadata: MediaMetadata?) { sessionState[session.sessionToken] = metadata to sessionState[session.sessionToken]?.second }
        @Implementation protected fun setPlaybackState(state: PlaybackState?) { sessionState[session.sessionToken] = sessionState[session.sessionToken]?.first to state }
    }

    @Implements(MediaController::class) class ControllerShadow : ShadowMediaController() {
        @RealObject lateinit var controller: MediaController
        @Implementation override fun getMetadata() = sessionState[controller.sessionToken]?.first
        @Implementation override fun getPlaybackState() = sessionState[controller.sessionToken]?.second
    }

    /** MusicService's playing flag is static: each test starts with nothing playing. */
    @Before fun nothingPlays() = MusicService.setIsPlaying(false)

    /**
     * A plain screen hosting the fragment (nothing in the program hosts the live videos or the WebRTC player). The WebRTC
     * player connects with autobahn, which waits on its socket thread's signals and waits for ever when that thread
     * signals before it waits (a race of the library's, here under load): a wait that lasts a second is cut short, as
     * the library's own catch of the interruption allows.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = Thread.currentThread()
        val watch = Thread {
            var stuck = 0
            while (!Thread.interrupted()) {
                try { Thread.sleep(500) } catch (e: InterruptedException) { break }
                stuck = if (screen.state == Thread.State.WAITING && screen.stackTrace.any { it.className.startsWith("de.tavendo.autobahn.") }) stuck + 1 else 0
                if (stuck == 2) screen.interrupt()
            }
        }
        watch.start()
        try {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        } finally {
            watch.interrupt()
            watch.join()
            Thread.interrupted()
        }
        return activity
    }

    /** Live now and upcoming; an upcoming card shows its start and opens the detail page's countdown with the server's time. */
    @Test fun liveVideosListLiveNowAndUpcomingWithTheirStart() {
        val live = LiveVideosFragment.newInstance(RelativeLayout(RuntimeEnvironment.getApplication())) as LiveVideosFragment
        val activity = host(live)
        waitFor("live now and upcoming") { texts(live.liveVideosRecycler).containsAll(titles(111)) && texts(live.upcomingVideos).containsAll(titles(112)) }

        val card = live.upcomingVideos.findViewHolderForAdapterPosition(0)!!.itemView
        val shownStart = texts(card).first { it.matches(Regex("[A-Z][a-z]{2} \\d{2} \\d{4} \\d{1,2}:\\d{2} [AP]M")) }
        card.findViewById<android.view.View>(R.id.parent_recommendations).performClick()
        val detail = shadowOf(activity).nextStartedActivityForResult?.intent ?: shadowOf(activity).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name, detail.component!!.className)
        assertFalse(detail.getBooleanExtra("isCurrentLive", true))
        val scheduled = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(detail.getStringExtra("scheduled_live_time")!!)
        assertEquals(SimpleDateFormat("MMM dd yyyy h:mm a").format(scheduled), shownStart)
        val serverTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(detail.getStringExtra("serverTime")!!)
        val hours = (scheduled.time - serverTime.time) / 3_600_000.0
        assertTrue("starts in about 30 hours: $hours", hours in 29.0..30.1)
    }

    @Test fun aLiveStreamShowsItsViewerCountFromTheCountServer() {
        val activity = host(LiveDemoWebrtcFragment.newInstance("morning-concert", true, "1", "Morning Concert", null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor("the viewer count") { activity.findViewById<TextView>(R.id.count_text).text.toString() == "12" }
    }

    /**
     * The main screen opens on the live channel, playing, with the skip link and the Continue button below its controls;
     * after skip the bar shows its controls alone.
     */
    @Test fun theMainScreenPlaysTheLiveChannel() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the channel") { main.liveChannelFragment?.binding?.tvVideoTitle?.text?.toString() == "Valley TV" }
        val player = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<PlayerFragment>().first()
        waitFor("the stream") { player.player?.currentMediaItem != null }
        assertTrue(player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(server.baseUrl()))
        assertTrue(player.player!!.playWhenReady)
        val bar = main.liveChannelFragment!!.binding
        assertSame(bar.playerView, player.requireView().parent)
        val controls = bar.root.findViewById<View>(R.id.channelControls)
        assertTrue(bar.tvSkipToHomepage.isShown && bar.tvSkipToHomepage.top >= controls.bottom && bar.continueButton.top >= controls.bottom)
        bar.tvSkipToHomepage.performClick()
        // The motion runs on the real clock and moves as frames are drawn: frames are drawn until it has ended.
        waitFor("the minimised bar") { bar.root.draw(Canvas()); !bar.tvSkipToHomepage.isShown && !bar.continueButton.isShown }
        assertTrue(bar.tvVideoTitle.isShown && bar.motionLayout.currentState == R.id.start && player.requireView().isShown)

        // Full screen: a finger on pause pauses, and one on exit full screen leaves it.
        bar.fullScreenImageView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }.window!!.decorView
        touch(screen, screen.findViewById(R.id.exo_pause))
        assertFalse(player.player!!.playWhenReady)
        touch(screen, screen.findViewById(R.id.exo_fullscreen))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A finger's tap at the middle of the view, given to the window as the screen gives it, to whatever lies on top there. */
    private fun touch(window: View, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The radio tab hands the station to MusicService through the screen's media controller, then a tapped podcast episode
     * with its album. Robolectric's media session service does not carry a controller's commands to the session, so the
     * test hands on the play command, as Android's does; MusicService then plays the item, and the full-screen player,
     * opened as the session's activity, shows the episode.
     */
    @Config(shadows = [SessionShadow::class, ControllerShadow::class])
    @Test fun theRadioTabPlaysTheStationThenATappedPodcastThroughMusicService() {
        val service = (RuntimeEnvironment.getApplication() as HostAppController).musicService
        fun plays(mediaId: String): Boolean {
            val item = MusicService.getPlayList()?.firstOrNull { it.description.mediaId == mediaId } ?: return false
            MusicService.getPlaybackManager(service).mediaSessionCallback.onPlayFromMediaId(mediaId, null)
            val playback = MusicService.getPlaybackManager(service).playback
            return playback.currentMediaId == mediaId && playback.isPlaying && item.description.mediaUri.toString().startsWith(server.baseUrl())
        }
        val main = mainAtTab(2)
        waitFor("the station") { MusicService.isIsPlaying() && MusicService.getPlayList()?.singleOrNull()?.description?.title == "Live Radio" }
        assertTrue(plays("live_radio"))

        waitFor("the podcasts") { withText(main.liveRadioFragment.requireView(), "Curious Minds") != null }
        tap(withText(main.liveRadioFragment.requireView(), "Curious Minds")!!)
        assertEquals(listOf("Why Rivers Bend", "The Seed Bank"), MusicService.getPlayList().map { it.description.title.toString() })
        assertTrue(plays("Curious Minds1"))
        val screen = Robolectric.buildActivity(FullScreenPlayerActivity::class.java).setup()
        val player = screen.get()
        val episode = MusicService.getPlayList().first { it.description.mediaId == "Curious Minds1" }.description.title.toString()
        waitFor("the episode's title") { player.titleText.text.toString() == episode }
        assertFalse(player.isFinishing)
        screen.pause().stop().destroy()
    }

    /** A podcast category's header on the radio tab opens the category's page with its two episodes (cards named by their album). */
    @Test fun aPodcastCategorysHeaderOpensItsEpisodes() {
        val main = mainAtTab(2)
        waitFor("the podcasts") { withText(main.liveRadioFragment.requireView(), "Talks") != null }
        tap(withText(main.liveRadioFragment.requireView(), "Talks")!!)
        val page = open(ViewAllActivity::class.java, shadowOf(main).nextStartedActivity)
        waitFor("the episodes") { texts(page.window.decorView).count { it == "Curious Minds" } == 2 }
    }
}
