package com.gartavia.blacksheepvalue.detailpage.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.gartavia.blacksheepvalue.R
import com.gartavia.blacksheepvalue.Screens
import com.gartavia.blacksheepvalue.Screens.texts
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.StandInServerTest
import com.gartavia.blacksheepvalue.otp.view.OtpActivity
import com.gartavia.blacksheepvalue.otp.view.PhoneNumberActivity
import com.gartavia.exoplayer.PlayerFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.R as ExoR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.gartavia.GartaviaStore

/** The detail page of a video and its playback, against the stand-in server. */
class DetailPageTest : StandInServerTest() {
    /** Signs in by phone number and OTP, as the OTP screens do; returns the user's id. */
    private fun signIn(number: String): Int {
        val phone = Robolectric.buildActivity(PhoneNumberActivity::class.java).setup().get()
        phone.binding.editMobileNo.setText(number)
        phone.binding.editEmail.setText("$number@example.com")
        phone.binding.buttonLogin.performClick()
        var toOtp: Intent? = null
        // nextStartedActivity takes the intent off the queue, so the poll keeps it as soon as one
        // appears; reading the queue a second time would find it empty.
        waitFor("the OTP screen") { toOtp = shadowOf(phone).nextStartedActivity; toOtp != null }
        val otp = Robolectric.buildActivity(OtpActivity::class.java, toOtp).setup().get()
        // The code is read from the store's OTP entry for this number, made when the login button
        // was tapped; the !! fails the test if the server made none.
        otp.findViewById<EditText>(R.id.editOtp).setText(GartaviaStore.current().otps[number]!!.code)
        otp.findViewById<View>(R.id.button_sign_up).performClick()
        // The OTP screen's next started activity is the only sign that sign-in finished; that
        // screen itself is not opened.
        waitFor("the sign-in") { shadowOf(otp).nextStartedActivity != null }
        // single fails if no user, or more than one user, has this phone number.
        return GartaviaStore.current().users.values.single { it.phone == number }.id
    }

    /** Opens the page as the home rails do (the id under "video_id") and waits for its details. */
    private fun openVideo(id: Int): DetailPageActivity {
        // The id travels as a string extra, as the home rails send it.
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailPageActivity::class.java).putExtra("video_id", id.toString())
        val page = Robolectric.buildActivity(DetailPageActivity::class.java, intent).setup().get()
        // A non-empty title marks the server's detail reply as shown.
        waitFor("the details") { page.videoTextTitle.text.isNotEmpty() }
        return page
    }

    private fun play(page: DetailPageActivity): PlayerFragment {
        page.playButton.performClick()
        var player: PlayerFragment? = null
        waitFor("the player to load the served file") {
            // The fragment is looked up on every poll because the click adds it later; the safe
            // cast gives null until it is there.
            player = page.supportFragmentManager.findFragmentById(R.id.transaction) as PlayerFragment?
            player?.player?.playbackState == Player.STATE_READY
        }
        return player!!
    }

    @Test fun theDetailPageShowsAVideoAndItsRelatedVideosAndPlaysIt() {
        val page = openVideo(102)
        assertEquals("River of Light", page.videoTextTitle.text.toString())
        waitFor("the related videos") { "Mountain Dawn" in texts(page.recentRecyclerView) }
        // Request code 1 with empty permission and result arrays stands for a dismissed request,
        // and the page must take it without failing.
        page.onRequestPermissionsResult(1, arrayOf(), IntArray(0)) // a permission request the viewer dismisses

        val player = play(page)
        assertEquals(server.baseUrl() + "gartavia/media/video.wav", player.player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test fun anUnsubscribedViewerIsStoppedAtTheEndOfThePreview() {
        val player = play(openVideo(102))
        // Seeking to 61 s passes the preview's end; the test expects the player paused and reset
        // to 0.
        player.player.seekTo(61_000)
        val subscribe = player.requireView().findViewById<View>(R.id.ll_subscribe)
        waitFor("the subscribe panel") { subscribe.visibility == View.VISIBLE }
        assertFalse(player.player.playWhenReady)
        assertEquals(0L, player.player.currentPosition)
    }

    @Test fun aPostedCommentAppearsAndItsAuthorDeletesIt() {
        signIn("9000000001")
        val page = openVideo(101)
        page.findViewById<View>(R.id.comment_sel_layout).performClick()
        page.writeComment.setText("Lovely light")
        page.sendCommentBtn.performClick()
        waitFor("the comment in the list") { "Lovely light" in texts(page.commentsRecycler) }

        // Row 0 is taken as the new comment because the list is expected to hold only it; after
        // deletion the list and the store both show no comment for video 101.
        page.commentsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete).performClick()
        waitFor("the comment to go") { page.commentsRecycler.adapter!!.itemCount == 0 }
        assertEquals(0, GartaviaStore.current().comments.values.count { it.videoId == 101 })
    }

    @Test fun likeAndDislikeReplaceEachOtherAndASecondTapTakesBack() {
        val user = signIn("9000000002")
        val page = openVideo(103)
        // The count is captured before the taps so that each check is relative; for example, with
        // 5 likes the like shows 6 and the dislike shows 5 again.
        val likes = page.likeCount
        // Reads this user's reaction to video 103 in the store: 1 for a like, -1 for a dislike,
        // null for none.
        fun reaction() = GartaviaStore.current().users[user]!!.likes[103]

        page.likeLayout.performClick()
        waitFor("the like") { page.likeState == 1 }
        assertEquals(1, reaction())
        assertEquals(likes + 1, page.likeCount)

        page.dislikeLayout.performClick()
        waitFor("the dislike") { page.dislikeState == 1 }
        assertEquals(-1, reaction())
        // A dislike clears the like, brings its count back to the starting value and counts one
        // dislike; with 5 likes the list is [0, 5, 1].
        assertEquals(listOf(0, likes, 1), listOf(page.likeState, page.likeCount, page.dislikeCount))

        page.dislikeLayout.performClick()
        waitFor("the dislike taken back") { page.dislikeState == 0 }
        assertEquals(null, reaction())
        assertEquals(View.GONE, page.tvDislikeCount.visibility)
    }

    /** Taps a row of the player's latest pop-up list, as a viewer would. */
    private fun pick(row: Int) {
        // Each call reads the latest pop-up, so a row that opens a second list is followed by a
        // pick in that list.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        list.performItemClick(null, row, row.toLong())
        // Idling the main looper runs the work the click posted, so the choice takes effect before
        // the next assert.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun thePlayersSkipIntroXRaySpeedAndSubtitleChoicesWork() {
        val page = openVideo(102)
        // The private xrayList field is read by reflection; waiting for it before playing lets the
        // X-ray button show once the player's controls appear.
        waitFor("the X-ray cast") { (page.javaClass.getDeclaredField("xrayList").apply { isAccessible = true }.get(page) as List<*>).isNotEmpty() }
        val player = play(page)
        val controls = player.requireView()

        val skip = controls.findViewById<View>(ExoR.id.tvSkipIntro)
        waitFor("the skip-intro button") { skip.visibility == View.VISIBLE }
        skip.performClick()
        // Skip intro jumps to 20 000 ms.
        assertEquals(20_000L, player.player.currentPosition)

        val xray = controls.findViewById<View>(R.id.xray_button)
        assertEquals(View.VISIBLE, xray.visibility)
        xray.performClick()
        assertEquals(listOf("Ines Varga", "Narrator"), Screens.rows(controls.findViewById(ExoR.id.xray_recycler)))

        val more = controls.findViewById<View>(R.id.view_more)
        more.performClick()
        pick(0)
        // The first row opens a second list, and its fifth row is expected to set 1.5× speed.
        pick(4)
        assertEquals(1.5f, player.player.playbackParameters.speed)

        more.performClick()
        // The third row opens the subtitle dialog, which must offer English.
        pick(2)
        val subtitles = ShadowDialog.getLatestDialog()
        assertTrue("English" in texts(subtitles.window!!.decorView))
        subtitles.dismiss()
    }
}
