package app.feed

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.AppRun
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.feed.impl.FeedMode
import fragmentargs.read
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * A post tapped in a business page's grid opens the preview feed of that business's posts, starting
 * at the tapped post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessPostPreviewTest {

    @Test
    fun gridPostOpensThePreviewFeedAtThatPost() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val business = backend.feed.posts[0].business
                run.tap(business.name)
                run.settle(4000)
                val served = backend.feed.posts.filter { it.business === business }.map { it.id }

                val page = run.screen as Fragment
                val grid = page.childFeedList()
                val tapped = grid.postIds()[2]
                grid.tapPost(tapped)
                run.settle(4000)

                val preview = run.screen as Fragment
                assertEquals("com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment", preview.javaClass.name)
                // The preview is titled with the page's business.
                assertEquals(business.name, preview.requireView().requireViewById<TextView>(preview.idOf("screenTitle")).text.toString())
                val feed = preview.childFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
                val mode = feed.arguments.read<FeedFragmentConfig>().feedMode as FeedMode.PreviewPost
                assertEquals(tapped, mode.targetPostId)
                assertEquals(business.publicId, (mode.targetFeedMode as FeedMode.BusinessPosts).publicId)

                // The preview reads what the page's feed stored: the stand-in's posts from the tapped
                // one on, without asking again.
                assertEquals(run.dump(), served.drop(served.indexOf(tapped)), preview.childFeedList().postIds())
                assertEquals(backend.log.toString(), 1, backend.log.count { it.startsWith("GET feed/${business.publicId}?") })
            }
        }
    }
}
