package app.metrica

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.AppRun
import io.appmetrica.analytics.AppMetricaYandex
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * After the first frame the long-task monitor watches the main thread: a task that holds it for
 * 300 ms counts as blocking time above the 50 ms threshold, and once the main thread has been quiet
 * for 5 s the time to interactive and the total blocking time reach the analytics SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LongTaskMetricsTest {

    @Test
    fun aLongTaskAfterTheFirstFrameIsReportedAsBlockingTime() {
        BackendServer().use { backend ->
            AppMetricaYandex.log.clear()
            AppRun(backend, "https://yandex.ru/rhythm/search?searchType=business&query=shop3").use { run ->
                run.settle(5000)
                // The display's drawing pass: the screen's first frame.
                run.activity.window.decorView.viewTreeObserver.dispatchOnDraw()
                // A main-thread task of 300 ms (Robolectric's sleep moves its clock on), then 6 s on
                // the main thread's clock, more than the tracker's quiet window, in 10 ms steps: the
                // paused choreographer draws a frame only as the clock moves, as a display's vsync would.
                Handler(Looper.getMainLooper()).post { SystemClock.sleep(300) }
                repeat(600) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

                val log = AppMetricaYandex.log.toList()
                fun metric(name: String) = log.singleOrNull { it.startsWith("pulse $name ") }?.substringAfterLast(' ')?.toLong() ?: error(log.toString())
                assertTrue(log.toString(), metric("TotalBlockingTime") in 250L..290L)
                assertTrue(log.toString(), metric("TimeToInteractive") >= 300)
            }
        }
    }
}
