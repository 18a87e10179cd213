package app.feed

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The home feed when the backend has no posts for it. The main feed's settings name no view for an
 * empty feed (only for a failed first page and an unavailable region), so it shows an empty list:
 * no rows, no error state and no spinner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmptyFeedTest {

    @Test
    fun emptyFeedShowsAnEmptyListWithoutErrorState() {
        BackendServer().use { backend ->
            backend.feed.posts.clear()
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assert(backend.log.any { it.startsWith("GET feed?amount=12") }) { backend.log.toString() }
                assertEquals(emptyList<String>(), run.feedRows())
                assertNull(run.dump(), run.find("container_feed_load_error"))
                assertFalse(run.feedRefreshing())
            }
        }
    }
}
