package app.search

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A `search?searchType=business&query=` link opens the search tab on its profiles with the found business. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchLinkTest {

    @Test
    fun businessSearchLinkShowsTheFoundProfiles() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/search?searchType=business&query=shop3").use { run ->
                run.settle(5000)
                assertEquals("com.yandex.rhythm.search.SearchFragment", run.screen?.javaClass?.name)
                assert(backend.log.any { it.startsWith("GET business?query=shop3&limit=") }) { backend.log.toString() }
                assertNotNull(run.dump(), run.find("Shop 3"))
            }
        }
    }
}
