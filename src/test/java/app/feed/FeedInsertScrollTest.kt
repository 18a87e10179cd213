package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import app.AppRun
import app.recyclerview.AsyncDiffUtilAdapter
import feed.items.FeedItem
import feed.items.ShimmerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The home feed's adapter (built by FeedAdapterFactory) tells the feed of the rows it inserts:
 * rows that come below posts leave the list where it is, rows with no post above them are the top
 * of the feed and the list scrolls up to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedInsertScrollTest {

    private fun AppRun.firstShown() = (feedList().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    @Test
    fun rowsInsertedAboveEveryPostScrollTheFeedToTheTop() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                run.feedList().scrollToPosition(6)
                run.settle(3000)
                @Suppress("UNCHECKED_CAST")
                val adapter = run.feedList().adapter as AsyncDiffUtilAdapter<FeedItem>
                val items = adapter.delegate.items

                adapter.setItemsAsync(items.take(3) + ShimmerItem + items.drop(3))
                run.settle(1000)
                assertNotEquals(0, run.firstShown())

                adapter.setItemsAsync(listOf(ShimmerItem) + adapter.delegate.items)
                run.settle(1000)
                assertEquals(0, run.firstShown())
            }
        }
    }
}
