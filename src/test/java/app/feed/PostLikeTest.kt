/*
 * Likes the first post, then checks that the backend logged and stored the like and that the
 * button became selected. It then pulls the list to refresh. A second first-page request must go
 * out, and the post must still show as liked after the reload.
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

/**
 * A like from a post's like button reaches the backend, which keeps it, and the post stays liked
 * when the feed reloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostLikeTest {

    @Test
    fun likeButtonLikesThePostAndTheLikeSurvivesAReload() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val post = backend.feed.posts[0]
                assertEquals(post.id, run.feedRows().first())
                // Starts unliked, so the later selected state comes from the tap.
                assert(!run.postView(0, "like_button").isSelected)

                run.postView(0, "like_button").performClick()
                run.settle(2000)
                assert(backend.log.any { it.startsWith("POST posts/${post.id}/reaction") }) { backend.log.toString() }
                assertEquals("like", post.reaction)
                assert(run.postView(0, "like_button").isSelected)

                run.pull("feedList")
                run.settle(3000)
                // One request at start and one from the pull; any other count means the pull did
                // not reload exactly once.
                assertEquals(2, backend.log.count { it.startsWith("GET feed?amount=12") })
                // Checked after the reload, against the freshly loaded first row.
                assert(run.postView(0, "like_button").isSelected)
            }
        }
    }
}
