/*
 * Opens the fourth navbar tab and types the third business's name into the search input. It checks
 * the search request, and checks the results against the posts the backend holds for that
 * business. It then taps the third result and inspects the preview: its title is hidden, and its
 * inner FeedFragment is in PreviewPost mode, aimed at the tapped post and wrapping that search.
 * Its list starts at that post.
 */
package app.feed

import android.view.View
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
 * The search tab finds posts by the typed query (`GET feed/search`); a found post opens the preview
 * feed of the results, starting at that post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchPostPreviewTest {

    @Test
    fun foundPostOpensThePreviewFeedAtThatPost() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                run.tap("navbar_fourth")
                run.settle(2000)
                val business = backend.feed.businesses[2]
                run.type("input", business.name)
                run.settle(3000)
                // The query is URL-encoded, so the name's space appears as %20; the trailing &
                // means more parameters follow.
                assert(backend.log.any { it.startsWith("GET feed/search?query=Shop%203&") }) { backend.log.toString() }
                val served = backend.feed.posts.filter { it.business === business }.map { it.id }

                val search = run.screen as Fragment
                assertEquals("com.yandex.rhythm.search.SearchFragment", search.javaClass.name)
                val results = search.childFeedList()
                assertEquals(served, results.postIds())
                // Index 2 leaves two earlier results, so served.drop(2) below is the list the
                // preview must show.
                val tapped = served[2]
                results.tapPost(tapped)
                run.settle(4000)

                val preview = run.screen as Fragment
                assertEquals("com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment", preview.javaClass.name)
                // Search results have no title to give the preview.
                assertEquals(View.GONE, preview.requireView().requireViewById<View>(preview.idOf("screenTitle")).visibility)
                val feed = preview.childFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
                // The arguments are read back with the fragmentargs reader; the cast fails the
                // test if the mode is not PreviewPost.
                val mode = feed.arguments.read<FeedFragmentConfig>().feedMode as FeedMode.PreviewPost
                assertEquals(tapped, mode.targetPostId)
                assertEquals(FeedMode.SearchPosts(query = business.name), mode.targetFeedMode)

                assertEquals(run.dump(), served.drop(2), preview.childFeedList().postIds())
            }
        }
    }
}
