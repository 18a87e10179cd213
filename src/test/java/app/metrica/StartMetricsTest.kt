package app.metrica

import app.AppRun
import io.appmetrica.analytics.AppMetricaYandex
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A cold start hands the main screen's creation, start, first frame and fully drawn content (the found profiles of a search link) to the analytics SDK, in that order. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartMetricsTest {

    @Test
    fun coldStartReportsTheScreenLifecycle() {
        BackendServer().use { backend ->
            AppMetricaYandex.log.clear()
            AppRun(backend, "https://yandex.ru/rhythm/search?searchType=business&query=shop3").use { run ->
                run.settle(5000)
                // The display's drawing pass, which tells the window's draw listeners; Robolectric draws no frames.
                run.activity.window.decorView.viewTreeObserver.dispatchOnDraw()
                run.settle(500)
                val screen = "com.yandex.rhythm.MainActivity"
                val mvi = AppMetricaYandex.log.filter { it.startsWith("mvi ") }
                val expected = listOf("mvi create $screen COLD", "mvi start $screen", "mvi firstFrame $screen", "mvi fullyDrawn $screen")
                assert(mvi.take(4) == expected) { mvi.toString() }
            }
        }
    }
}
