package app.profile

import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yandex.rhythm.R
import com.yandex.rhythm.core.view.SnappingRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The own profile's tabs: Published lists the business's published posts, All posts also the one
 * that waits for moderation, with its badge; pulling the profile down loads the shown tab again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessTabsTest {

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun tabsListTheirPosts() {
        ownBusinessProfile { run, backend, _, _ ->
            run.tap("All posts")
            run.settle(3000)
            assert(backend.log.any { it.startsWith("GET feed/shop1?amount=36&statuses=%5B%22published%22%2C%22moderation%22") }) { backend.log.toString() }
            val (published, all) = views(run.activity.window.decorView).filterIsInstance<SnappingRecyclerView>()
            assertEquals(9, published.adapter?.itemCount)
            assertEquals(10, all.adapter?.itemCount)
            fun badges(list: View) = views(list).count { it.id == R.id.second_image && it.visibility == View.VISIBLE }
            assertEquals(0, badges(published))
            assertEquals(1, badges(all))

            // Pulling the profile down loads the shown tab again, once, and the spinner stops.
            fun feedRequests() = backend.log.count { it.startsWith("GET feed/shop1") }
            val before = feedRequests()
            run.pull("business_appbar")
            run.settle(5000)
            val after = feedRequests()
            assert(after > before) { backend.log.toString() }
            run.settle(5000)
            assertEquals(backend.log.toString(), after, feedRequests())
            assertFalse((run.find("inner_refresh") as SwipeRefreshLayout).isRefreshing)
        }
    }
}
