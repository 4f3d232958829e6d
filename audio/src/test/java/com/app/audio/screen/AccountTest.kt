/*
 * Drives the profile tab's account screens in a running MainActivity signed in through
 * SignedInUser. The tests read and change its store and user directly, both to set up server data
 * and to check what the app sent. Each test starts with startInMenu, which completes the profile
 * on the server user and in the stored preferences, launches the activity and opens the menu. The
 * helpers poll the semantics tree after idling, tap by the click action and advance the test clock
 * a second after each tap or back press. tearDown closes the activity and then stops the session.
 */
package com.app.audio.screen

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.app.audio.MainActivity
import com.app.audio.SignedInUser
import com.app.audio.navigationGraphs.AUTH_GRAPH
import com.app.audio.navigationGraphs.AuthScreen
import com.app.audio.network.model.response.Profile
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account jobs from the bottom bar's profile tab, signed in against the stand-in server: the
 * menu and its screens, plans and checkout, transactions, the profile, settings, logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class AccountTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Each test instance gets its own session; store and user are shortcuts to its parts.
     */
    private val session = SignedInUser()
    private val store = session.store
    private val user = session.user
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After fun tearDown() {
        scenario.close()
        session.stop()
    }

    /** Completes the user's profile (server and stored), starts the app and opens the profile tab's menu. */
    private fun startInMenu(gender: String? = "2", dob: String? = "01-02-1990") {
        // The invalid-field test passes null for gender and dob so that the form opens without
        // them.
        user.apply { firstName = "Asha"; lastName = "Rao"; emailId = "asha@example.com"; this.gender = gender; this.dob = dob; firstLogin = false }
        // The stored profile carries the same values as the server user, with the session's mobile
        // and country code.
        session.prefs { saveProfile(Profile(user.userId, "Asha", "Rao", "asha@example.com", user.mobile, user.countryCode, gender, dob)) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("PROFILE")
        click("PROFILE")
        waitFor("My Profile")
    }

    /** An order made on the server as the plan screen makes one. */
    private fun order(movieId: Int, body: String) = (URL(session.server.baseUrl() + "cholaottservice/api/v1/movie/$movieId/orders").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Authorization", "Bearer " + session.prefs { token.first() })
        outputStream.use { it.write(body.toByteArray()) }
        JsonParser.parseString(inputStream.reader().readText())
    }

    /**
     * Unlike an assertion on a single node, this neither throws when nothing matches nor when
     * several nodes match.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = until { shows(text) }

    /**
     * Idling inside the check lets work from the previous step settle before each poll; the wait
     * gives up after 20 seconds.
     */
    private fun until(condition: () -> Boolean) = compose.waitUntil(20_000) {
        compose.waitForIdle()
        condition()
    }

    /** A tap by its click action. */
    private fun click(text: String) {
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
        // The second on the test clock lets the navigation or dialog the tap starts move on.
        compose.mainClock.advanceTimeBy(1_000)
    }

    /** Scrolls the menu list to an entry and taps it. */
    private fun openMenuItem(label: String) {
        // The single scrollable container is scrolled until the entry is composed, so the click
        // can find it.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(label))
        click(label)
    }

    private fun back() {
        // This goes through the dispatcher, the same path a system back press takes.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.mainClock.advanceTimeBy(1_000)
    }

    @Test fun theMenuOpensEachEntrysScreenAndTheStaticPagesShowTheServersText() {
        startInMenu()
        // The !! makes the test fail at once if the server store has no page under that key.
        fun page(key: String) = store.pages[key]!!["content"].asString
        // entry -> what its screen shows (the menu's header, with its Subscribe link, is gone)
        val screens = listOf(
            "My Profile" to listOf("Edit Profile", "asha@example.com"),
            "Watchlist" to listOf("Watchlist", "Clear All"),
            "Favourites" to listOf("Favourites", "Clear All"),
            "Downloads" to listOf("Downloads", "Clear All"),
            "Settings" to listOf("Push Notifications"),
            "Transaction History" to listOf("Transaction History"),
            "Terms & Conditions" to listOf("Terms and conditions", page("terms-and-conditions")),
            "Privacy Policy" to listOf("Privacy policy", page("privacy-policy")),
            "About" to listOf("About us", page("about-us")),
            "Contact Us" to listOf("Contact us", page("contact-us"))
        )
        // Each entry is opened, checked, and left by back, and the menu header is awaited before
        // the next entry, so every entry starts from the menu.
        for ((entry, texts) in screens) {
            openMenuItem(entry)
            until { !shows("Subscribe") && texts.all(::shows) }
            back()
            waitFor("Subscribe")
        }
    }

    @Test fun choosingAPlanOrdersItOnTheServerOpensTheCheckoutAndAPaidOrderShowsSuccessful() {
        startInMenu()
        click("Subscribe")
        waitFor("Yearly")
        click("Yearly")
        click("Subscribe Now")
        // This waits for the app's order to reach the server store before the checkout is looked
        // for.
        until { store.orders.isNotEmpty() }
        var checkout: Intent? = null
        until {
            // The checkout's start, past any other the run has recorded
            scenario.onActivity { while (checkout?.hasExtra("OPTIONS") != true) checkout = shadowOf(it).nextStartedActivity ?: break }
            checkout?.hasExtra("OPTIONS") == true
        }
        // single also asserts that exactly one order was made.
        val order = store.orders.values.single()
        val options = JSONObject(checkout!!.getStringExtra("OPTIONS")!!)
        assertEquals(12, order.subscriptionId)
        assertEquals(user.userId, order.userId)
        assertEquals(order.pgOrderId, options.getString("order_id"))
        // The checkout amount is the order's price in hundredths; a price of 499.0 would give
        // 49900.0. The delta absorbs double rounding.
        assertEquals(order.totalPrice * 100, options.getDouble("amount"), 0.001)

        // The checkout's result reaches the plan screen through MainActivity; the server decides.
        order.paymentStatus = "PAID"
        scenario.onActivity { it.onPaymentSuccess("pay_test_1") }
        waitFor("Successful")
        // The id given to onPaymentSuccess is stored as the order's transaction number.
        assertEquals("pay_test_1", order.transactionNo)
    }

    @Test fun theTransactionsListTheOrdersAndOpenOnesDetail() {
        startInMenu()
        // Two orders go through the server, and only the first is then marked PAID, so the list
        // has to show a paid state and an unpaid one.
        order(0, """{"subscriptionDetailId":11}""")
        order(4, """{"paymentStatus":"PayPerView"}""")
        store.orders.values.first().paymentStatus = "PAID"
        openMenuItem("Transaction History")
        waitFor("Midnight Ticket")
        // Each order shows the server's payment state: an unpaid one is not Successful.
        assertTrue(shows("Monthly") && shows("Successful") && shows("Cancelled"))

        // The order's row opens its detail, and Done closes it back to the list.
        click("Midnight Ticket")
        waitFor("Done")
        click("Done")
        until { !shows("Done") }
        assertTrue(shows("Monthly"))
    }

    @Test fun editingTheProfileSavesItOnTheServerAndShowsIt() {
        startInMenu()
        openMenuItem("My Profile")
        click("Edit Profile")
        waitFor("Save & Update")
        // The first editable field on the form is the first name.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Meera")
        click("Save & Update")
        until { !shows("Save & Update") && shows("Meera") }
        // The change must reach both the server user and the stored profile.
        assertEquals("Meera", user.firstName)
        assertEquals("Meera", session.prefs { profile.first() }!!.firstName)
        // The gender and date that were not edited still show, with gender "2" shown as Female.
        assertTrue(shows("Female") && shows("01-02-1990"))
    }

    @Test fun editingTheProfileRefusesEachInvalidFieldAndSendsNothing() {
        startInMenu(gender = null, dob = null)
        openMenuItem("My Profile")
        click("Edit Profile")
        waitFor("Save & Update")
        val fields = compose.onAllNodes(hasSetTextAction())
        // A lone space, an empty string and an address with no dot after the @ each have to be
        // refused.
        fields[0].performTextReplacement(" ")
        fields[1].performTextReplacement("")
        fields[2].performTextReplacement("asha@example")
        click("Save & Update")
        listOf("Enter your first name", "Enter your last name", "Enter a valid email address", "Select your gender",
            "Enter a date of birth at least 12 years ago").forEach(::waitFor)
        // The India number that signed in is valid.
        assertFalse(shows("Enter a valid mobile number"))
        // The server user is unchanged, so nothing was sent.
        assertEquals("Asha", user.firstName)
    }

    @Test fun deletingTheAccountInSettingsLogsOut() {
        startInMenu()
        openMenuItem("Settings")
        waitFor("Push Notifications")
        // Two nodes carry this text, and the test taps the second.
        compose.onAllNodes(hasText("Delete Account"))[1].performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Okay")
        click("Okay")
        until { !shows("Push Notifications") }
        // The delete must remove the user from the server store, clear the logged-in flag and take
        // the bottom bar away.
        assertFalse(store.users.containsKey(user.userId))
        assertFalse(session.prefs { isLoggedIn.first() })
        assertFalse(shows("PROFILE"))
    }

    @Test fun logoutAndForcedLogoutReturnToLogin() {
        startInMenu()
        openMenuItem("Logout")
        until { !shows("My Profile") && !session.prefs { isLoggedIn.first() } }
        // Logout leaves the token as an empty string.
        assertEquals("", session.prefs { token.first() })
        assertFalse(shows("PROFILE"))
        // Back from the login screen leaves the app instead of returning to the menu.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); assertTrue(it.isFinishing) }
        compose.waitForIdle()
        assertFalse(shows("My Profile"))

        // The flag is raised from outside the UI, as the interceptor would raise it, and the app
        // must react by routing to login.
        session.prefs { saveForceLogout(true) }
        until {
            var route: Pair<String?, String?> = null to null
            scenario.onActivity { a -> a.navController?.currentDestination?.let { route = it.parent?.route to it.route } }
            route == AUTH_GRAPH to AuthScreen.Login.route
        }
        // The flag is cleared again once the app has acted on it.
        assertFalse(session.prefs { forceLogout.first() })
    }
}
