/*
 * Drives MainActivity's login flow end to end against a StubServer started for each test, whose
 * URL is handed to the app through a system property. Each test begins on the login route, submits
 * a mobile number or e-mail, and reads the issued OTP straight from the server's store. It then
 * types the OTP digit by digit into six fields. Text fields are found by their index among nodes
 * that accept text, so indices depend on which fields the current screen shows. Preferences are
 * reset to logged out before and after each test, and the activity is closed before they are read.
 */
package com.app.audio.screen.login

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.audio.MainActivity
import com.app.audio.datastore.DataStoreModule
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.navigationGraphs.AuthScreen
import com.app.audio.navigationGraphs.HOME_GRAPH
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.audio.AudioBackend
import stubserver.audio.AudioStore

/**
 * Login by mobile number (India) or e-mail (elsewhere) with the OTP the stand-in server issues,
 * from MainActivity's start, and the profile form of a first login.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var store: AudioStore
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * The preferences come from the same DataStoreModule the app uses, so the test sets and reads
     * the login state the app sees.
     */
    private val prefs = UserPreferencesRepository(DataStoreModule.provideDataStore(ApplicationProvider.getApplicationContext()))

    @Before fun start() {
        server = StubServer.start(0)
        store = AudioBackend.store()
        // Set before the activity launches, which the test relies on for the app to talk to this
        // server.
        System.setProperty("api.base.url", server.baseUrl())
        // Clears any login left over from another test, so the app opens on the login route.
        runBlocking { prefs.saveLoggedIn(false) }
        // A device has an id; Robolectric's has none until it is given one.
        val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Every test starts only once navigation has reached the login route.
        waitFor(AuthScreen.Login.route)
    }

    // A running MainActivity's download polling writes from the main thread: close it before the
    // preferences are written or read here.
    @After fun stop() {
        scenario.close()
        runBlocking { prefs.saveLoggedIn(false) }
        server.stop()
        // Cleared so a later test does not reach this stopped server.
        System.clearProperty("api.base.url")
    }

    private fun route(): String? {
        var route: String? = null
        // A null navController or destination yields a null route rather than an exception.
        scenario.onActivity { route = it.navController?.currentDestination?.route }
        return route
    }

    private fun waitFor(route: String) = compose.waitUntil(20_000) { route() == route }

    /**
     * Index among all nodes with a set-text action, in tree order. The tests use 0 for the mobile
     * number, 1 for the e-mail, and 0 to 5 for the OTP digits.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    private fun submit(field: Int, login: String) {
        field(field).performTextInput(login)
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
    }

    private fun otpFor(login: String): String {
        // The OTP route only has to start with "otp", so any arguments after it don't matter.
        compose.waitUntil(20_000) { route()!!.startsWith("otp") }
        // The user is matched by e-mail or by mobile number as text, since the server creates or
        // finds the user on submit. first throws if none matches.
        val user = store.users.values.first { it.emailId == login || it.mobile?.toString() == login }
        // getValue throws if no OTP was issued for that user.
        return store.otps.getValue(user.userId)
    }

    private fun verify(code: String) {
        // The i-th digit goes into the i-th text field, one digit per field.
        code.forEachIndexed { i, digit -> field(i).performTextInput("$digit") }
        compose.onNodeWithText("Verify OTP").performClick()
        compose.waitForIdle()
    }

    private fun pickCountry(name: String) {
        // The country picker opens from the default "+91" code. Choosing another country must
        // bring the app back to the login route.
        compose.onNodeWithText("+91").performClick()
        compose.onNodeWithText(name).performClick()
        waitFor(AuthScreen.Login.route)
    }

    @Test fun aReturningUserLogsInByMobileNumberAndOtpAndLandsHome() {
        store.users[500L] = AudioStore.User().apply {
            // firstLogin = false makes this a returning user, who should go home rather than to
            // the profile form.
            userId = 500L; mobile = 9876543210L; countryCode = "+91"; firstName = "Asha"; firstLogin = false
        }
        submit(0, "9876543210")
        val otp = otpFor("9876543210")
        compose.onNodeWithText("Enter the OTP sent to your mobile number").assertIsDisplayed()
        verify(otp)
        waitFor(HOME_GRAPH)
        scenario.close()
        runBlocking {
            assertTrue(prefs.isLoggedIn.first())
            // The saved token must map, in the server's token table, to user 500. This shows the
            // app stored the token the server issued for this user.
            assertEquals(500L, store.accessTokens.getValue(prefs.token.first()!!).userId)
            assertEquals("Asha", prefs.profile.first()!!.firstName)
        }
    }

    @Test fun aFirstTimeUserFromAnotherCountryLogsInByEmailAndCompletesTheProfile() {
        // With a country other than India, the login is typed into the e-mail field at index 1.
        pickCountry("United Kingdom")
        submit(1, "mira@example.com")
        verify(otpFor("mira@example.com"))
        waitFor(AuthScreen.ProfileCompletion.route)
        // The e-mail that logged in stands in its field; the mobile number is to be typed.
        compose.onNodeWithText("mira@example.com").assertIsDisplayed()
        // The two dropdowns (gender, date of birth) are the clickables with the blank icon.
        val dropdowns = compose.onAllNodes(hasClickAction() and hasContentDescription(""))
        dropdowns[0].performScrollTo().performClick()
        compose.onNodeWithText("Female").performClick()
        dropdowns[1].performScrollTo().performClick()
        // The date picker opens in calendar mode; switching to text input lets a date be typed.
        compose.onNodeWithContentDescription("Switch to text input mode").performClick()
        // Digits only, month first: 01151990 is 15 January 1990, which the assertion below expects
        // stored as "15-01-1990".
        compose.onNode(hasSetTextAction() and hasText("Date", substring = true)).performTextInput("01151990")
        compose.onNodeWithText("OK").performClick()
        // The assertion below expects these three to be saved as first name, last name and mobile,
        // which fixes the index order.
        field(0).performTextInput("Mira")
        field(1).performTextInput("Shah")
        field(2).performTextInput("7712345678")
        // Back in the focused window a focused field's cursor blinks for ever: frames go by hand,
        // and the button is pressed through its click action, as scrolling to it needs frames.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Save & Update").performSemanticsAction(SemanticsActions.OnClick)
        // Each poll advances one frame by hand, so the save request and navigation progress while
        // the clock stays paused.
        compose.waitUntil(20_000) { compose.mainClock.advanceTimeByFrame(); route() == HOME_GRAPH }

        val user = store.users.values.single { it.emailId == "mira@example.com" }
        assertFalse(user.firstLogin)
        // Female is expected to be saved as gender "2", and the United Kingdom pick as country
        // code "+44".
        assertEquals(listOf("Mira", "Shah", 7712345678L, "2", "15-01-1990", "+44"),
            listOf(user.firstName, user.lastName, user.mobile, user.gender, user.dob, user.countryCode))
        scenario.close()
        runBlocking { assertEquals("Mira", prefs.profile.first()!!.firstName) }
    }

    @Test fun submitRefusesAMobileNumberOrEmailThatIsNotValid() {
        // Five digits are refused as a mobile number, and an e-mail whose domain has no dot is
        // refused too. Neither reaches the server, so no OTP is issued.
        submit(0, "12345")
        compose.onNodeWithText("Enter a valid mobile number").assertIsDisplayed()
        pickCountry("Australia")
        submit(1, "someone@example")
        compose.onNodeWithText("Enter a valid email address").assertIsDisplayed()
        assertEquals(AuthScreen.Login.route, route())
        assertTrue(store.otps.isEmpty())
    }

    @Test fun theOtpScreenRefusesAnIncompleteOrWrongCode() {
        submit(0, "9123456789")
        // Adds one to the real code and wraps at a million, so the result is always different and
        // still six digits. For example, 123456 becomes 123457 and 999999 becomes 000000.
        val wrong = "%06d".format((otpFor("9123456789").toInt() + 1) % 1_000_000)
        // Only five digits are entered, so the code is refused as incomplete before any check on
        // the server.
        verify(wrong.take(5))
        compose.onNodeWithText("Enter the 6-digit OTP").assertIsDisplayed()
        // The sixth field gets the last digit, completing a six-digit code that is wrong.
        field(5).performTextInput(wrong.takeLast(1))
        compose.onNodeWithText("Verify OTP").performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Invalid OTP")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(route()!!.startsWith("otp"))
        scenario.close()
        // A wrong code must leave the user logged out.
        runBlocking { assertFalse(prefs.isLoggedIn.first()) }
    }

    @Test fun resendIssuesANewOtpAndRestartsTheTimer() {
        submit(0, "9123456789")
        val first = otpFor("9123456789")
        compose.onNodeWithText("Resend OTP in 60 s").assertIsDisplayed()
        // mainClock drives Compose time, so advancing it past 60 seconds ends the countdown
        // without waiting in real time.
        compose.mainClock.advanceTimeBy(61_000)
        compose.onNodeWithText("Resend OTP").performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Resend OTP in 60 s")).fetchSemanticsNodes().isNotEmpty() }
        // single throws unless exactly one user has this number, so the resend must not create a
        // second user.
        val userId = store.users.values.single { it.mobile == 9123456789L }.userId
        assertTrue(store.otps.getValue(userId) != first)
    }
}
