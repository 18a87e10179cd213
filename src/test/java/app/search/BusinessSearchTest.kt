/*
 * Starts the app on the feed, opens the search tab, types a query and switches to the Profiles
 * page. It then checks both the backend request and which businesses are listed, and finally taps
 * a found business and checks that its page opened and was fetched from the backend by id.
 */
package app.search

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The search tab's profiles page lists the businesses that the backend finds for the query; a
 * found business opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessSearchTest {

    @Test
    fun foundBusinessOpensItsPage() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(3000)
                run.tap("navbar_fourth")
                run.settle(2000)
                // The query is typed before switching to Profiles, so that page loads its list for
                // shop3.
                run.type("input", "shop3")
                run.settle(3000)
                run.tap("Profiles")
                run.settle(2000)
                // Only the query is pinned; the limit may take any value.
                assert(backend.log.any { it.startsWith("GET business?query=shop3&limit=") }) { backend.log.toString() }
                assertNotNull(run.find("Shop 3"))
                // Shop 1 must be absent: the list holds what the backend found for shop3, not
                // every business.
                assertNull(run.find("Shop 1"))

                run.tap("Shop 3")
                run.settle(3000)
                // The open screen is compared by class name, so renaming or moving
                // BusinessFragment breaks this check.
                assertEquals("com.yandex.rhythm.selfpage.BusinessFragment", run.screen?.javaClass?.name)
                assert(backend.log.any { it.startsWith("GET business/shop3") }) { backend.log.toString() }
            }
        }
    }
}
