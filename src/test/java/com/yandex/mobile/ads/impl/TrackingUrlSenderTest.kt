package com.yandex.mobile.ads.impl

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Tracking URLs go out through the SDK's URL request queue with their macros filled in; a blank
 * page is not requested, and a request that fails is tried again once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TrackingUrlSenderTest {

    @Test
    fun sendsEachTrackingUrlWithItsMacrosFilledIn() {
        val requested = LinkedBlockingQueue<String>()
        var failuresLeft = 1
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            val fail = path.startsWith("/flaky") && failuresLeft-- > 0
            if (!fail) requested += path
            exchange.sendResponseHeaders(if (fail) 500 else 200, -1)
            exchange.close()
        }
        server.start()
        try {
            val base = "http://localhost:${server.address.port}"
            TrackingUrlSender(RuntimeEnvironment.getApplication()).sendTrackingUrls(
                listOf("$base/impression?cb=[CACHEBUSTING]", "about:blank", "$base/flaky"),
                mapOf("[CACHEBUSTING]" to "42"),
            )
            val got = setOf(requested.poll(10, TimeUnit.SECONDS), requested.poll(10, TimeUnit.SECONDS))
            assertEquals(setOf("/impression?cb=42", "/flaky"), got)
            assertEquals(null, requested.poll(500, TimeUnit.MILLISECONDS))
        } finally {
            server.stop(0)
        }
    }
}
