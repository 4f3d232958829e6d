/*
 * Records plays for two movies, one played three times and one once, renders
 * MostPlayedSongsContent alone in MainActivity, and checks the list order and the clear action.
 * Order is judged by on-screen position, where a smaller top edge means higher up. After Clear
 * All, the test waits for the list to empty and only then checks that the store's plays are gone.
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
import com.app.audio.screen.mostplayedsongs.MostPlayedSongsContent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The menu's most-played screen: the server's list, the most played first, and clearing it. */
@RunWith(RobolectricTestRunner::class)
class MostPlayedSongsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val session = SignedInUser()

    @After fun tearDown() = session.stop()

    @Test fun listsTheServersMostPlayedAndClearsThem() {
        session.played(movieId = 7, times = 1)
        session.played(movieId = 2, times = 3)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { MostPlayedSongsContent(onBackPressed = {}) } }
            waitFor { compose.onAllNodesWithText("Rhythm Road").fetchSemanticsNodes().isNotEmpty() }
            // Movie 2, played three times, is expected as Laugh Lines, and movie 7, played once,
            // as Rhythm Road. Laugh Lines must therefore have the smaller top.
            val first = compose.onNodeWithText("Laugh Lines").fetchSemanticsNode().boundsInRoot.top
            assertTrue(first < compose.onNodeWithText("Rhythm Road").fetchSemanticsNode().boundsInRoot.top)

            compose.onNodeWithText("Clear All").performClick()
            // The list emptying is the sign that the clear request finished, so the store is
            // checked only after it.
            waitFor { compose.onAllNodesWithText("Laugh Lines").fetchSemanticsNodes().isEmpty() }
            assertTrue(session.store.plays.isEmpty())
        }
    }

    /**
     * Like the library test's helper: idles the main looper on each pass before evaluating the
     * condition.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(20_000) {
        ShadowLooper.idleMainLooper()
        condition()
    }
}
