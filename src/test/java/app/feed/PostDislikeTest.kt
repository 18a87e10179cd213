/*
 * Taps the first post's dislike button. The backend must log a reaction request for that post and
 * store "dislike" as its reaction. On screen, the dislike button must be selected and the like
 * button not.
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

/** A dislike from a post's dislike button reaches the backend and marks the button. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostDislikeTest {

    @Test
    fun dislikeButtonDislikesThePost() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val post = backend.feed.posts[0]
                // Row 0 must be this post, or the button lookups below would hit another post.
                assertEquals(post.id, run.feedRows().first())

                run.postView(0, "dislike_button").performClick()
                run.settle(2000)
                assert(backend.log.any { it.startsWith("POST posts/${post.id}/reaction") }) { backend.log.toString() }
                assertEquals("dislike", post.reaction)
                assert(run.postView(0, "dislike_button").isSelected)
                // After a dislike the like button must not stay selected.
                assert(!run.postView(0, "like_button").isSelected)
            }
        }
    }
}
