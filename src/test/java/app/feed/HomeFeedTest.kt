package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import feed.items.FeedPostItem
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
 * The home feed from the start: a feed deep link opens the home tab, whose list loads its pages
 * from the backend, shows the posts, loads the next page at the end of the list, and shows the
 * feed's error state when the first page fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeFeedTest {

    private fun AppRun.feedList() = find("feedList") as RecyclerView

    private fun AppRun.shownPostIds(): List<String> {
        val adapter = feedList().adapter as app.recyclerview.AsyncDiffUtilAdapter<*>
        return adapter.delegate.items.filterIsInstance<FeedPostItem>().map { it.postContent.postId }
    }

    @Test
    fun homeFeedShowsPostsAndLoadsNextPageAtTheEnd() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(5000)
                val firstPage = run.shownPostIds()
                assertEquals(backend.feed.posts.take(12).map { it.id }, firstPage)
                assert(run.feedList().childCount > 0) { run.dump() }
                assert(backend.log.any { it.startsWith("GET feed?amount=12") }) { backend.log.toString() }

                run.feedList().scrollToPosition(firstPage.size - 1)
                run.settle(3000)
                assert(backend.log.any { it.startsWith("GET feed?next=12") }) { backend.log.toString() }
                assertEquals(backend.feed.posts.take(24).map { it.id }, run.shownPostIds())
            }
        }
    }

    @Test
    fun failingFirstPageShowsErrorStateAndEmptyFeedShowsNoPosts() {
        BackendServer().use { backend ->
            backend.feed.feedFails = true
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(5000)
                assertNotNull(run.dump(), run.find("container_feed_load_error"))
                assertEquals(emptyList<String>(), run.shownPostIds())
            }
        }
        BackendServer().use { backend ->
            backend.feed.posts.clear()
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(5000)
                assert(backend.log.any { it.startsWith("GET feed?") }) { backend.log.toString() }
                assertEquals(emptyList<String>(), run.shownPostIds())
                assertNull(run.dump(), run.find("container_feed_load_error"))
            }
        }
    }

    @Test
    fun secondStartShowsCachedPageWhenFeedFails() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(5000)
                assertEquals(12, run.shownPostIds().size)
            }
            // The same app process starts its activity again while the backend fails: the page kept
            // in the post cache is shown.
            backend.feed.feedFails = true
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(5000)
                assertEquals(backend.feed.posts.take(12).map { it.id }, run.shownPostIds())
            }
            assertEquals(2, backend.log.count { it.startsWith("GET feed?amount=12") })
        }
    }
}
