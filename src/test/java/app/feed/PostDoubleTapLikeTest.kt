/*
 * Double-taps the first post's photo page rather than its like button. The backend must log a
 * reaction request for that post and store "like", and the like button must then be selected on
 * screen.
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

/** A double tap on a post's photo likes the post. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostDoubleTapLikeTest {

    @Test
    fun doubleTapOnThePhotoLikesThePost() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val post = backend.feed.posts[0]
                assertEquals(post.id, run.feedRows().first())

                run.doubleTap(run.postPage(0))
                run.settle(2000)
                assert(backend.log.any { it.startsWith("POST posts/${post.id}/reaction") }) { backend.log.toString() }
                assertEquals("like", post.reaction)
                // The reaction state held by the list's first post item only feeds the failure
                // message, so a wrong button shows what the list data said.
                val shown = (run.feedList().adapter as app.recyclerview.AsyncDiffUtilAdapter<*>).delegate.items
                    .filterIsInstance<feed.items.FeedPostItem>().first().postContent.reactionState
                assert(run.postView(0, "like_button").isSelected) { "listed as $shown" }
            }
        }
    }
}
