/*
 * Holds the first feed page back for 4000 ms in the backend stub. At 2000 ms the list must hold
 * only the shimmer row, as exactly one child view. Once the delay has passed, the first 12 posts
 * must replace it.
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

/** While the home feed's first page is on its way, the list shows the feed's placeholder. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedLoadingTest {

    @Test
    fun slowFirstPageShowsThePlaceholderThenThePosts() {
        BackendServer().use { backend ->
            backend.feed.feedDelayMs = 4000
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(2000)
                assertEquals(listOf("ShimmerItem"), run.feedRows())
                // The screen dump is the failure message.
                assertEquals(run.dump(), 1, run.feedList().childCount)

                run.settle(4000)
                // Covers any time beyond the delay before the list swaps its rows.
                run.settleUntil { run.feedRows() != listOf("ShimmerItem") }
                assertEquals(backend.feed.posts.take(12).map { it.id }, run.feedRows())
            }
        }
    }
}
