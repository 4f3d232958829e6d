package com.app.audio.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.imageLoader
import com.app.audio.MainActivity
import com.app.audio.datastore.DataStoreModule
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.screen.player.VideoPlayerActivity
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import stubserver.audio.AudioBackend

/**
 * The browsing jobs from the bottom bar, signed in against the stand-in server: the home rails,
 * discover and search, a category, view all with its pages, the specials tab and the TV tab with
 * its live channel.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private var scenario: ActivityScenario<MainActivity>? = null
    private val settings = listOf("api.base.url", "image.base.url", "live.stream.base.url")

    @Before fun startServer() {
        server = StubServer.start(0)
        for (setting in settings) System.setProperty(setting, server.baseUrl())
    }

    @After fun stopServer() {
        // Closing MainActivity stops its download polling, which would otherwise run on.
        scenario?.close()
        server.stop()
        settings.forEach(System::clearProperty)
    }

    private fun post(path: String, body: String) = (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject
    }

    /** Signs in by mobile and OTP, stores the session as the login does, and starts the app. */
    private fun startSignedIn(): ActivityScenario<MainActivity> {
        val userId = post("authentication/api/v1/users/loginOrRegisterUser", """{"mobile":"9876543210","countryCode":"91"}""")["userId"].asLong
        val otp = AudioBackend.store().otps[userId]
        val token = post("authentication/api/v1/users/login", """{"username":"9876543210","otp":"$otp"}""")["token"].asString
        val prefs = UserPreferencesRepository(DataStoreModule.provideDataStore(ApplicationProvider.getApplicationContext()))
        runBlocking {
            prefs.saveToken(token)
            prefs.saveLoggedIn(true)
        }
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it; waitFor("SEARCH") }
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits with the test clock moved on by hand: left on automatic, the lazy rows' prefetch keeps
     * posting itself again under Robolectric and Compose never counts as idle.
     */
    private fun waitUntil(condition: () -> Boolean) {
        compose.mainClock.autoAdvance = false
        compose.waitUntil(20_000) {
            compose.mainClock.advanceTimeBy(100)
            condition()
        }
    }

    private fun waitFor(text: String) = waitUntil { shows(text) }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /** A bottom bar tab (the home screen's category chips carry the same words). */
    private fun tab(label: String) = compose.onNode(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()

    /** Whether the lazy grid holds an item at index (scrolling to one past the end is refused). */
    private fun SemanticsNodeInteraction.holds(index: Int) = runCatching { performScrollToIndex(index) }.isSuccess

    @Test fun homeShowsTheSeededRails() {
        startSignedIn()
        waitFor("Subscribe")
        // The list under the header, walked down item by item: trending, top ten, the series by
        // type and the home collections.
        val list = compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        val rails = listOf("Trending Now", "Top 10", "Harbour Lights", "Popular Picks", "Binge-worthy Series", "Music Box")
        val seen = mutableSetOf<String>()
        var index = 0
        waitUntil {
            rails.filterTo(seen) { shows(it) }
            if (list.holds(index)) index++
            seen.size == rails.size
        }
        // A rail's poster, named on the image host, is fetched from the server and decoded.
        val images = ApplicationProvider.getApplicationContext<Context>().imageLoader.memoryCache!!
        waitUntil { images.keys.any { it.key.startsWith(server.baseUrl() + "images/movies/") } }
    }

    @Test fun searchListsTheMatchingMoviesAndNothingWhenNoneMatch() {
        startSignedIn()
        tab("SEARCH")
        waitFor("Rhythm Road")
        assertTrue(shows("Popular Searches"))

        compose.onNode(hasSetTextAction()).performTextInput("monsoon")
        waitUntil { !shows("Rhythm Road") }
        assertTrue(shows("The Long Monsoon") && !shows("Popular Searches"))

        compose.onNode(hasSetTextAction()).performTextReplacement("no such film")
        waitUntil { !shows("The Long Monsoon") }
        assertTrue(shows("Discover") && !shows("Popular Searches"))
    }

    @Test fun aSpeechAnswerWithNoMatchLeavesTheSearchAsItWas() {
        lateinit var activity: MainActivity
        startSignedIn().onActivity { activity = it }
        tab("SEARCH")
        waitFor("Rhythm Road")
        compose.onNode(hasSetTextAction()).performTextInput("monsoon")
        waitFor("The Long Monsoon")
        for (answer in listOf(null, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf()))) {
            compose.onNode(hasSetTextAction()).onParent().onChildren().filterToOne(hasClickAction() and !hasText("", substring = true)).performClick()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, answer)
            compose.mainClock.advanceTimeBy(1_000)
            compose.onNode(hasSetTextAction()).assert(hasText("monsoon"))
        }
    }

    @Test fun aCategoryChipOpensTheCategoryWithItsCollections() {
        startSignedIn()
        waitFor("Movies")
        click("Movies")
        waitFor("Popular Picks")
        assertTrue(!shows("Binge-worthy Series") && !shows("SEARCH"))
    }

    /** Adds copies of the first movie, under these ids, to the first collection ("Popular Picks"). */
    private fun addToFirstCollection(ids: IntRange) {
        val store = AudioBackend.store()
        for (id in ids) {
            store.movies += store.movies[0].deepCopy().apply {
                addProperty("id", id)
                addProperty("movieId", id)
                addProperty("movieName", "Extra $id")
            }
            store.collections[0].getAsJsonArray("movies").add(id)
        }
    }

    @Test fun viewAllLoadsTheNextPagesAndStopsAfterTheLast() {
        // 25 movies: two full pages of ten and a last page of five.
        addToFirstCollection(101..122)
        startSignedIn()
        waitFor("Movies")
        click("Movies")
        waitFor("Popular Picks")
        click("Popular Picks")

        // Walked down cell by cell, as a viewer scrolls: each page is asked for near the end of the one before.
        val grid = compose.onNode(hasScrollToIndexAction())
        var cells = 0
        waitUntil {
            if (grid.holds(cells)) cells++
            cells == 25
        }
        // After the short page nothing more is asked for, even when the server has more by now.
        addToFirstCollection(123..132)
        compose.mainClock.advanceTimeBy(2_000)
        assertTrue(!grid.holds(25))
    }

    @Test fun theTvTabListsItsCollectionsAndItsLiveChannelOpensThePlayer() {
        val scenario = startSignedIn()
        tab("TV")
        waitFor("Live Channels")
        // The banner is the live channel: a tap saves it as the play list and starts the player.
        // Home's banner (with its Play Now) stays in the tree until the switch of tabs has ended.
        val banner = hasClickAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.PageLeft))
        waitUntil { !shows("Play Now") && compose.onAllNodes(banner).fetchSemanticsNodes().size == 1 }
        compose.onNode(banner).performClick()
        // The first started activity is the permission request, which names no component.
        var started = false
        waitUntil {
            scenario.onActivity { while (!started) started = (shadowOf(it).nextStartedActivity ?: break).component?.className == VideoPlayerActivity::class.java.name }
            started
        }
        val prefs = UserPreferencesRepository(DataStoreModule.provideDataStore(ApplicationProvider.getApplicationContext()))
        val item = runBlocking { prefs.playList.first() }.single()
        assertTrue(item.isLive && item.movieId == 6)
        // The player plays the channel's live playlist: its position moves on with the device's
        // clock, which is moved here as the wait goes (else only earlier tests had moved it).
        ActivityScenario.launch(VideoPlayerActivity::class.java).use { player ->
            waitUntil {
                ShadowSystemClock.advanceBy(Duration.ofMillis(100))
                (VideoPlayerTest.player(player)?.currentPosition ?: 0) > 2_000
            }
        }
    }

    @Test fun theSpecialsTabListsTheSpecialsCollections() {
        startSignedIn()
        tab("SPECIALS")
        waitFor("Specials Spotlight")
    }
}
