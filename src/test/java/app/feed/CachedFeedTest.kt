package app.feed

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The post cache: a later start of the app's activity, with the backend failing, shows the page
 * that the first start loaded and stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CachedFeedTest {

    @Test
    fun secondStartShowsTheCachedPageWhenTheBackendFails() {
        BackendServer().use { backend ->
            val firstPage = backend.feed.posts.take(12).map { it.id }
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assertEquals(firstPage, run.feedRows())
            }
            backend.feed.feedError = 500
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assertEquals(run.dump(), firstPage, run.feedRows())
            }
            assertEquals(backend.log.toString(), 2, backend.log.count { it.startsWith("GET feed?amount=12") })
        }
    }
}
