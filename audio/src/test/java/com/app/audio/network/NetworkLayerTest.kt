/*
 * Runs the request stack built by NetworkModule's provide functions against a JDK HttpServer on a
 * free loopback port. The server logs each request into calls and answers with whatever the reply
 * lambda returns, so each test sets reply before it calls. setUp sets api.base.url to that server
 * and then builds, in order, the interceptor, client, Retrofit, service, data source and
 * repository. The tests check the Response list emitted by myProfile, the log and the tokens and
 * force-logout flag left in the preferences.
 */
package com.app.audio.network

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.datasource.APIDataSourceImpl
import com.app.audio.network.di.NetworkModule
import com.app.audio.network.model.response.Profile
import com.app.audio.network.repository.APIRepository
import com.app.audio.network.repository.APIRepositoryImpl
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The network layer as NetworkModule joins it, against a small HTTP server in the test:
 * each call is logged as "path authorization body". Robolectric keeps the android classes that the
 * coroutines library looks up inside its sandbox.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    /**
     * A fresh folder per test keeps tokens and flags from leaking between tests.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * The server's handler thread appends while the test thread reads, hence a thread-safe list.
     */
    private val calls = CopyOnWriteArrayList<String>()
    /**
     * By default every path gets 200 with an empty JSON object.
     */
    private var reply: (path: String, auth: String?) -> Pair<Int, String> = { _, _ -> 200 to "{}" }
    /**
     * Port 0 lets the OS pick a free port, which setUp reads back from server.address. The server
     * starts when the test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val auth = exchange.requestHeaders.getFirst("Authorization")
            // The body is empty for a GET, so such an entry ends in a space, as in
            // "/authentication/api/v1/myprofile Bearer t1 ".
            calls += "$path $auth ${exchange.requestBody.readBytes().decodeToString()}"
            val (code, text) = reply(path, auth)
            val bytes = text.toByteArray()
            // For HttpServer, -1 means no body and 0 would mean chunked, so an empty reply text is
            // sent with no body at all.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the response stream ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private lateinit var prefs: UserPreferencesRepository
    private lateinit var repository: APIRepository

    @Before fun setUp() {
        prefs = UserPreferencesRepository(
            PreferenceDataStoreFactory.create { File(tmp.root, "user.preferences_pb") }
        )
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
        // The Provider reads the lateinit field only when invoked, which is after the assignment
        // below. Invoking it earlier would throw.
        val interceptor = NetworkModule.provideAuthInterceptor(prefs, Provider { repository })
        val service = NetworkModule.provideAPIService(
            NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(interceptor))
        )
        repository = NetworkModule.provideUserRepository(
            APIRepositoryImpl(NetworkModule.provideAPIDataSource(APIDataSourceImpl(service)))
        )
    }

    @After fun tearDown() {
        server.stop(0)
        System.clearProperty("api.base.url")
    }

    /**
     * Collecting the whole flow keeps every emission, loading as well as the final result.
     */
    private fun myProfile() = runBlocking { repository.myProfile().toList() }

    private fun signIn() = runBlocking {
        prefs.saveToken("t1")
        prefs.saveRefreshToken("r1")
    }

    @Test fun successBodyErrorMessageAndExceptionBecomeResponses() {
        reply = { _, _ -> 200 to """{"userId":7,"firstName":"Asha"}""" }
        val ok = myProfile()
        // Fields absent from the JSON must leave Profile's defaults, or the equality below fails.
        assertEquals(listOf(APIStatus.LOADING, APIStatus.SUCCESS), ok.map { it.status })
        assertEquals(Profile(userId = 7, firstName = "Asha"), ok.last().data)

        reply = { _, _ -> 400 to """{"message":"Invalid OTP","status":400}""" }
        // On a 400, the message field of the error body becomes the Response's message and data
        // stays null.
        assertEquals(Response<Profile>(APIStatus.ERROR, null, "Invalid OTP"), myProfile().last())

        // A body that is no profile makes the converter throw.
        reply = { _, _ -> 200 to "[]" }
        assertEquals(APIStatus.ERROR, myProfile().last().status)
    }

    @Test fun sendsTheTokenAndOn401RefreshesOnceAndRetries() {
        signIn()
        // Only the refresh path and the new token t2 succeed, so the first profile call with t1
        // gets a 401.
        reply = { path, auth ->
            when {
                path.endsWith("generatetoken") -> 200 to """{"token":"t2","refreshToken":"r2"}"""
                auth == "Bearer t2" -> 200 to """{"firstName":"Asha"}"""
                else -> 401 to ""
            }
        }
        assertEquals("Asha", myProfile().last().data?.firstName)
        assertEquals(
            listOf(
                "/authentication/api/v1/myprofile Bearer t1 ",
                "/authentication/api/v1/users/generatetoken Bearer t1 {\"refreshToken\":\"r1\"}",
                "/authentication/api/v1/myprofile Bearer t2 "
            ),
            calls
        )
        // The refreshed pair is persisted over t1 and r1.
        assertEquals("t2" to "r2", runBlocking { prefs.token.first() to prefs.refreshToken.first() })
        // A refresh that succeeds leaves force-logout off.
        assertFalse(runBlocking { prefs.forceLogout.first() })
    }

    @Test fun forcesLogoutWhenTheRefreshFails() {
        signIn()
        // The refresh call also gets 401 here.
        reply = { _, _ -> 401 to """{"message":"Unauthorized"}""" }
        assertEquals(Response<Profile>(APIStatus.ERROR, null, "Unauthorized"), myProfile().last())
        // The profile call and one refresh call, with no retry after the refresh failed.
        assertEquals(2, calls.size)
        assertTrue(runBlocking { prefs.forceLogout.first() })
    }
}
