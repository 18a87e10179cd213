package app.feed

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
 * The home feed when its first page fails: the feed's own error state with its retry button, and
 * the retry loads the posts once the backend serves them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedErrorStateTest {

    @Test
    fun failingFeedShowsErrorStateAndRetryLoadsThePosts() {
        BackendServer().use { backend ->
            backend.feed.feedError = 500
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assertNotNull(run.dump(), run.find("container_feed_load_error"))
                assertEquals(emptyList<String>(), run.feedRows())

                backend.feed.feedError = null
                run.tap("button_feed_error_retry")
                run.settle(3000)
                assertEquals(backend.feed.posts.take(12).map { it.id }, run.feedRows())
                assertNull(run.dump(), run.find("container_feed_load_error"))
                assertEquals(backend.log.toString(), 2, backend.log.count { it.startsWith("GET feed?amount=12") })
            }
        }
    }
}
