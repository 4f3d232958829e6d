/*
 * Opens movie 2's details in the home graph, taps Share, and captures the chooser intent the
 * activity starts. The chooser wraps a send intent whose text must be the movie's share link.
 */
package com.app.audio.screen

import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.audio.navigationGraphs.HomeScreen
import com.app.audio.screen.moviedetails.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Share on a movie's details offers the movie's link to the apps that take text. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h3000dp")
class ShareTest : SignedInTest() {

    @Test fun shareOnDetailsSendsTheMoviesLink() {
        showHome(HomeScreen.MovieDetails.getMovieDetailsRoute(2))
        waitFor("Laugh Lines")
        compose.onNodeWithText("Share").performClick()
        var chooser: Intent? = null
        compose.waitUntil(20_000) {
            // Drains recorded started intents until a chooser turns up. break ends the drain when
            // none are left, and the outer wait retries, since other intents may be recorded
            // before the chooser.
            scenario.onActivity { while (chooser?.action != Intent.ACTION_CHOOSER) chooser = shadowOf(it).nextStartedActivity ?: break }
            chooser?.action == Intent.ACTION_CHOOSER
        }
        // The chooser carries the actual send intent as its EXTRA_INTENT. The class-less
        // getParcelableExtra is deprecated, hence the suppression.
        @Suppress("DEPRECATION") val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "https://share.example/v/m2", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
