/*
 * Starts the app from a business post link naming business b2 and post p9. It checks that the home
 * feed's first row is p9, and that the feed was requested with first_post_id=p9 and a page size of
 * 12.
 */
package app.feed

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A business's post link opens the home feed at that post, as a post link does. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessPostLinkTest {

    @Test
    fun businessPostLinkShowsThatPostFirst() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/businesses/b2/posts/p9").use { run ->
                run.settle(5000)
                assertEquals(run.dump(), "p9", run.feedRows().firstOrNull())
                assert(backend.log.any { it.startsWith("GET feed?amount=12&first_post_id=p9") }) { backend.log.toString() }
            }
        }
    }
}
