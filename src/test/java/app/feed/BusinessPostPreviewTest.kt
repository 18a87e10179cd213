package app.feed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import app.recyclerview.AsyncDiffUtilAdapter
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.feed.impl.FeedMode
import feed.items.FeedPostItem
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
                val grid = page.childFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
                    .requireView().requireViewById<RecyclerView>(idOf(page, "feedList"))
                val tapped = postIds(grid)[2]
                grid.findViewHolderForAdapterPosition(positionOf(grid, tapped))!!.itemView.performClick()
                run.settle(4000)

                val preview = run.screen as Fragment
                assertEquals("com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment", preview.javaClass.name)
                val feed = preview.childFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
                val mode = feed.arguments.read<FeedFragmentConfig>().feedMode as FeedMode.PreviewPost
                assertEquals(tapped, mode.targetPostId)
                assertEquals(business.publicId, (mode.targetFeedMode as FeedMode.BusinessPosts).publicId)

                val shown = postIds(feed.requireView().requireViewById(idOf(preview, "feedList")))
                assertEquals(run.dump(), tapped, shown.firstOrNull())
                // The preview reads what the page's feed stored: the stand-in's posts from the tapped
                // one on, without asking again.
                assertEquals(served.drop(served.indexOf(tapped)), shown)
                assertEquals(backend.log.toString(), 1, backend.log.count { it.startsWith("GET feed/${business.publicId}?") })
            }
        }
    }

    private fun idOf(fragment: Fragment, name: String) =
        fragment.resources.getIdentifier(name, "id", fragment.requireContext().packageName)

    private fun items(list: RecyclerView) = (list.adapter as AsyncDiffUtilAdapter<*>).delegate.items

    private fun postIds(list: RecyclerView) = items(list).filterIsInstance<FeedPostItem>().map { it.postContent.postId }

    private fun positionOf(list: RecyclerView, postId: String) =
        items(list).indexOfFirst { it is FeedPostItem && it.postContent.postId == postId }
}
