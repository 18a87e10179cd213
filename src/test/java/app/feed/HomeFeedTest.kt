package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import feed.items.FeedPostItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The home feed from the start: a feed deep link opens the home tab, whose list loads its pages
 * from the backend, shows the posts, and loads the next page at the end of the list.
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
                // The linear feed keeps 20 posts ahead of the one on screen: a third page follows.
                assert(backend.log.any { it.startsWith("GET feed?next=24") }) { backend.log.toString() }
                assertEquals(backend.feed.posts.take(36).map { it.id }, run.shownPostIds())
            }
        }
    }
}
