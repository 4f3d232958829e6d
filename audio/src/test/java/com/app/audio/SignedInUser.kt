package com.app.audio

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.app.audio.datastore.DataStoreModule
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.model.response.Profile
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import stubserver.audio.AudioBackend
import stubserver.audio.AudioStore

/**
 * Test support: the stand-in server in this process, with the app pointed at it, and a user signed
 * in to it by OTP whose session is saved as the OTP screen saves one.
 */
class SignedInUser {
    val server: StubServer = StubServer.start(0).also { System.setProperty("api.base.url", it.baseUrl()) }
    val store: AudioStore = AudioBackend.store()
    private val prefs = UserPreferencesRepository(DataStoreModule.provideDataStore(ApplicationProvider.getApplicationContext()))
    val user: AudioStore.User

    init {
        // A device always has an id; Robolectric's has none until it is set.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        post("authentication/api/v1/users/loginOrRegisterUser", """{"mobile":"9876500001","countryCode":"+91"}""")
        user = store.users.values.single()
        val login = post("authentication/api/v1/users/login", """{"username":"9876500001","otp":"${store.otps[user.userId]}"}""")
        prefs {
            saveToken(login.get("token").asString)
            saveRefreshToken(login.get("refreshToken").asString)
            saveProfile(Profile(userId = user.userId))
            saveLoggedIn(true)
            saveDownload(emptyList())
        }
    }

    /**
     * A preferences call, made off the main thread while the main looper runs: MainActivity's
     * download polling writes from the main thread, and a write waits for those before it.
     */
    fun <T> prefs(call: suspend UserPreferencesRepository.() -> T): T {
        val result = CompletableFuture.supplyAsync { runBlocking { prefs.call() } }
        while (!result.isDone) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return result.get()
    }

    private fun post(path: String, body: String): JsonObject {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().use { Gson().fromJson(it, JsonObject::class.java) }
    }

    /** A play of a movie, as the server records one when the player starts it. */
    fun played(movieId: Int, times: Int) {
        store.plays[movieId.toLong()] = AudioStore.Play().apply {
            moviePlayId = movieId.toLong()
            userId = user.userId
            this.movieId = movieId
            playCount = times
        }
    }

    fun stop() {
        server.stop()
        System.clearProperty("api.base.url")
    }
}
