package com.gartavia.blacksheepvalue

import android.os.Looper
import com.gartavia.blacksheepvalue.login.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    @Test fun splashOpensLogin() {
        val server = StubServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
        System.setProperty("live.count.base.url", server.baseUrl())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        server.stop()
    }
}
