/*
 * Checks where the app lands on launch. Each test writes the logged-in flag, launches MainActivity
 * and polls the nav controller until the destination leaves the splash, then asserts the graph and
 * screen it reached. The scenario is kept in a field so tearDown can close it even when an
 * assertion fails.
 */
package com.app.audio

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.audio.datastore.DataStoreModule
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.navigationGraphs.AUTH_GRAPH
import com.app.audio.navigationGraphs.AuthScreen
import com.app.audio.navigationGraphs.HOME_GRAPH
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: MainActivity shows the splash, which routes by the stored session. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * An empty rule, because MainActivity supplies the Compose content; the rule is used only to
     * wait for nodes and to find them.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * This is nullable so that tearDown has nothing to close when a test fails before launch.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    // A MainActivity left running keeps its download polling, whose writes wait for the main thread.
    @After fun tearDown() {
        scenario?.close()
    }

    private fun start(loggedIn: Boolean): ActivityScenario<MainActivity> {
        // The flag is written and awaited before launch, because the splash routes on the value it
        // finds at start.
        val prefs = UserPreferencesRepository(DataStoreModule.provideDataStore(ApplicationProvider.getApplicationContext()))
        runBlocking { prefs.saveLoggedIn(loggedIn) }
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /**
     * Returns the parent route and own route, or null to null while there is no controller or
     * destination. onActivity runs the block on the main thread before returning, so the var is
     * filled by then.
     */
    private fun ActivityScenario<MainActivity>.destination(): Pair<String?, String?> {
        var destination: Pair<String?, String?> = null to null
        onActivity { activity ->
            activity.navController?.currentDestination?.let { destination = it.parent?.route to it.route }
        }
        return destination
    }

    @Test fun withoutASessionTheSplashRoutesToLogin() {
        val scenario = start(loggedIn = false)
        // The wait ends as soon as the route is set and is not "splash", or fails after 20
        // seconds.
        compose.waitUntil(20_000) { scenario.destination().second !in listOf(null, "splash") }
        assertEquals(AUTH_GRAPH to AuthScreen.Login.route, scenario.destination())
    }

    @Test fun withASessionTheSplashRoutesToHomeAndItsBottomBar() {
        val scenario = start(loggedIn = true)
        compose.waitUntil(20_000) { scenario.destination().second !in listOf(null, "splash") }
        // Here the destination's own route, not its parent's, is expected to equal HOME_GRAPH.
        assertEquals(HOME_GRAPH, scenario.destination().second)
        listOf("HOME", "SEARCH", "SPECIALS", "TV", "PROFILE").forEach {
            compose.onNodeWithText(it).assertIsDisplayed()
        }
    }
}
