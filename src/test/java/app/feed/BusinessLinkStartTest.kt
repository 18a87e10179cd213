package app.feed

import androidx.fragment.app.Fragment
import app.AppRun
import io.appmetrica.analytics.AppMetricaYandex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * A business's link from outside starts the app on the business page, whose images are the first
 * that the app loads: the page shows the business without a crash.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessLinkStartTest {

    @Test
    fun businessLinkStartsOnThePage() {
        BackendServer().use { backend ->
            val business = backend.feed.posts[0].business
            AppRun(backend, "https://yandex.ru/rhythm/businesses/${business.publicId}").use { run ->
                run.settle(5000)
                assertEquals(emptyList<String>(), AppMetricaYandex.log.filter { it.startsWith("crash") })
                assertEquals("com.yandex.rhythm.selfpage.BusinessFragment", (run.screen as Fragment).javaClass.name)
                assertTrue(run.dump(), run.shows(business.name))
                assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET feed/${business.publicId}?") })
            }
        }
    }
}
