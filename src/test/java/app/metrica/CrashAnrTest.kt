package app.metrica

import app.AppRun
import io.appmetrica.analytics.AppMetricaYandex
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The start activates the analytics SDK with crash reporting and ANR monitoring: an uncaught exception
 * reaches it with the error environment that the start set, and a main thread that stops answering is
 * reported with its stack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CrashAnrTest {

    @Test
    fun uncaughtExceptionReachesTheAnalytics() {
        BackendServer().use { backend ->
            AppRun(backend).use { run ->
                run.settle(1000)
                thread(name = "worker") { throw IllegalStateException("boom") }.join()
                val crashes = AppMetricaYandex.log.filter { it.startsWith("crash ") }
                assertEquals(listOf("crash worker java.lang.IllegalStateException: boom {am_version=7.42.1}"), crashes)
            }
        }
    }

    @Test
    fun blockedMainThreadIsReported() {
        BackendServer().use { backend ->
            AppRun(backend).use { run ->
                run.settle(1000)
                blockMainThread()
                run.settle(500)
                val anrs = AppMetricaYandex.log.filter { it.startsWith("anr ") }
                assertTrue(anrs.toString(), anrs.any { "blockMainThread" in it })
            }
        }
    }

    /** Holds the main thread (the test's), handling nothing, past the SDK's ANR timeout and its next check. */
    private fun blockMainThread() = Thread.sleep(AppMetricaYandex.ANR_TIMEOUT_MS + 3000)
}
