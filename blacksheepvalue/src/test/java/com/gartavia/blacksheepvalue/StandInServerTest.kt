package com.gartavia.blacksheepvalue

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A test class against the stand-in server, which runs while the class's tests run. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInServerTest {
    companion object {
        lateinit var server: StubServer
            private set

        /** The app reads the server's address when it starts, so the server comes first. */
        @BeforeClass @JvmStatic fun startServer() {
            server = StubServer.start(0)
            System.setProperty("api.base.url", server.baseUrl())
            System.setProperty("live.count.base.url", server.baseUrl())
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
