/*
 * Starts on the home feed, taps the first post's business name, and checks the business page three
 * ways: its class by name, the two requests in the server log, and its views. Views are found
 * through resource ids looked up by name. The post list is read from the nested FeedFragment's
 * adapter rather than from what is drawn.
 */
package app.feed

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import app.recyclerview.AsyncDiffUtilAdapter
import com.yandex.rhythm.feed.impl.FeedFragment
import feed.items.FeedPostItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The author of a post opens the business page: the page loads the business (`GET business/{public_id}`)
 * and shows its name in the header and its posts in the page's own feed (`GET feed/{public_id}`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessPageTest {

    @Test
    fun authorOpensTheBusinessPageWithItsPosts() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val business = backend.feed.posts[0].business
                // The business name is shown as the author of post 0, so tapping it opens that
                // business.
                run.tap(business.name)
                run.settle(4000)

                val page = run.screen as Fragment
                assertEquals("com.yandex.rhythm.selfpage.BusinessFragment", page.javaClass.name)
                assert(backend.log.any { it.startsWith("GET business/${business.publicId}") }) { backend.log.toString() }
                // The trailing question mark matches only feed requests that carry a query string.
                assert(backend.log.any { it.startsWith("GET feed/${business.publicId}?") }) { backend.log.toString() }

                val title = page.requireView().requireViewById<TextView>(
                    page.resources.getIdentifier("collapsed_toolbar_title", "id", page.requireContext().packageName))
                assertEquals(business.name, title.text.toString())

                // single() fails if the page holds no FeedFragment, or more than one.
                val feed = page.childFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
                val list = feed.requireView().requireViewById<RecyclerView>(
                    page.resources.getIdentifier("feedList", "id", page.requireContext().packageName))
                // Reads the adapter's item list rather than the visible rows, so posts scrolled
                // off screen are counted too.
                val items = (list.adapter as AsyncDiffUtilAdapter<*>).delegate.items
                val shown = items.filterIsInstance<FeedPostItem>().map { it.postContent.postId }
                // The === comparison picks posts whose business is the very object of post 0,
                // keeping the served order.
                assertEquals(items.toString(), backend.feed.posts.filter { it.business === business }.map { it.id }, shown)
            }
        }
    }
}
