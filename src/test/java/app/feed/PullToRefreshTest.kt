package app.feed

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.backend.FeedState

/** Pulling the home feed down loads its first page again and shows what the backend serves now. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PullToRefreshTest {

    @Test
    fun pullLoadsTheFeedAgainWithItsNewPost() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assertEquals(backend.feed.posts.take(12).map { it.id }, run.feedRows())

                val business = backend.feed.businesses[0]
                backend.feed.posts.add(0, FeedState.Post("p41", business, "Post 41", "2026-12-15T09:00:00Z", listOf("p41-0"), 0))
                run.pull("feedList")
                run.settle(3000)
                assertEquals(backend.log.toString(), 2, backend.log.count { it.startsWith("GET feed?amount=12") })
                // The list stays on the post it showed (now the second), so the next page follows.
                assertEquals(backend.feed.posts.take(12).map { it.id }, run.feedRows().take(12))
                assertFalse(run.feedRefreshing())
            }
        }
    }
}
