/*
 * Base for screen tests that need a signed-in user. Each test gets a fresh SignedInUser and a
 * launched MainActivity, and both are closed after it. show replaces the activity's content with a
 * composable inside the app theme. showHome does the same with the home graph and keeps its
 * NavHostController in nav, so tests can navigate and read routes. waitFor and waitGone poll the
 * semantics tree for up to 20 seconds for text to appear or vanish.
 */
package com.app.audio.screen.moviedetails

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.app.audio.MainActivity
import com.app.audio.SignedInUser
import com.app.audio.navigationGraphs.HomeNavGraph
import com.app.audio.theme.BlackSheepTheme
import org.junit.After
import org.junit.Before
import org.junit.Rule

/**
 * A signed-in user and MainActivity, in which a test shows the home graph under a controller it
 * holds (or one screen).
 */
abstract class SignedInTest {
    @get:Rule val compose = createEmptyComposeRule()

    protected lateinit var session: SignedInUser
    protected lateinit var scenario: ActivityScenario<MainActivity>
    protected lateinit var nav: NavHostController
    /**
     * A getter, so it always reads the current test's session.
     */
    protected val store get() = session.store

    @Before fun start() {
        session = SignedInUser()
        // The session is created first, so it exists before the activity starts.
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After fun stop() {
        scenario.close()
        session.stop()
    }

    protected fun show(content: @Composable () -> Unit) {
        scenario.onActivity { it.setContent { BlackSheepTheme { content() } } }
        // waitForIdle lets the new content compose before the caller acts on it.
        compose.waitForIdle()
    }

    protected fun showHome(route: String) {
        show {
            // nav is assigned during composition. Because show waited for idle, it is set before
            // the navigate call below runs.
            nav = rememberNavController()
            HomeNavGraph(nav)
        }
        // Navigation runs on the main thread through onActivity. The graph's start destination is
        // shown first, then the given route is pushed.
        scenario.onActivity { nav.navigate(route) }
    }

    protected fun route(): String? {
        var route: String? = null
        // Only valid after showHome; before that the lateinit nav throws.
        scenario.onActivity { route = nav.currentDestination?.route }
        return route
    }

    protected fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    protected fun waitGone(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
}
