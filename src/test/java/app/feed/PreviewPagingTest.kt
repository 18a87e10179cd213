package app.feed

import androidx.fragment.app.Fragment
import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.backend.FeedState

/**
 * A business with more posts than one page: the preview feed opened from its page starts with the
 * first stored page and goes on with the next one that the page stored as it is scrolled to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PreviewPagingTest {

    @Test
    fun previewGoesOnWithTheStoredNextPage() {
        BackendServer().use { backend ->
            val business = backend.feed.posts[0].business
            repeat(60) { n ->
                backend.feed.posts += FeedState.Post("s$n", business, "More $n", "2026-11-01T10:%02d:00Z".format(n), listOf("s$n-0"), 0)
            }
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                run.tap(business.name)
                run.settle(4000)
                val served = backend.feed.posts.filter { it.business === business }.map { it.id }
                val grid = (run.screen as Fragment).childFeedList()
                val tapped = grid.postIds()[2]
                grid.tapPost(tapped)
                run.settle(4000)

                val preview = run.screen as Fragment
                val list = preview.childFeedList()
                assert(list.postIds().size < served.size - 2) { list.postIds().toString() }
                repeat(3) {
                    list.scrollToPosition(list.adapter!!.itemCount - 1)
                    run.settle(1500)
                }
                assertEquals(served.drop(2), list.postIds())
                // Both pages came from what the business page asked for.
                assertEquals(backend.log.toString(), 2, backend.log.count { it.startsWith("GET feed/${business.publicId}?") })
            }
        }
    }
}
