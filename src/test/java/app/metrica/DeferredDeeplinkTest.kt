package app.metrica

import app.AppRun
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A first start without a link opens the deferred deep link that the analytics SDK hands over, not the welcome onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeferredDeeplinkTest {

    @Test
    fun firstStartOpensTheDeferredLink() {
        BackendServer().use { backend ->
            AppMetrica.deferredDeeplink = "https://yandex.ru/rhythm/search?searchType=business&query=shop3"
            AppRun(backend).use { run ->
                run.settle(5000)
                assertEquals("com.yandex.rhythm.search.SearchFragment", run.screen?.javaClass?.name)
                assert(backend.log.any { it.startsWith("GET business?query=shop3&limit=") }) { backend.log.toString() }
            }
        }
    }
}
