package app.feed

import android.widget.TextView
import app.AppRun
import app.recyclerview.AsyncDiffUtilAdapter
import feed.items.FeedPostItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * Reactions one after another: each shows its state and count once the backend has taken it, not
 * only the first of a run (likes on two posts, then like, dislike, like on one post).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostReactionsInARowTest {

    /** The likes count of the post at [position] as the list holds it. */
    private fun AppRun.likesCount(position: Int) =
        ((feedList().adapter as AsyncDiffUtilAdapter<*>).delegate.items[position] as FeedPostItem).postContent.likesCount

    @Test
    fun likesOnTwoPostsAndLikeDislikeLikeShowTheirStates() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val (p1, p2) = backend.feed.posts
                assertEquals(listOf(p1.id, p2.id), run.feedRows().take(2))
                val likes1 = p1.likes
                val likes2 = p2.likes

                run.postView(0, "like_button").performClick()
                run.settle(2000)
                run.postView(1, "like_button").performClick()
                run.settle(2000)
                assertEquals(listOf("like", "like"), listOf(p1.reaction, p2.reaction))

                assert(run.postView(0, "like_button").isSelected)
                assertEquals(likes1 + 1, run.likesCount(0))
                assert(run.postView(1, "like_button").isSelected)
                assertEquals(likes2 + 1, run.likesCount(1))
                assertEquals("${likes2 + 1} likes", (run.postView(1, "likesText") as TextView).text.toString())

                // Like, dislike, like on one post ends liked.
                for (button in listOf("dislike_button", "like_button")) {
                    run.postView(0, button).performClick()
                    run.settle(2000)
                }
                assertEquals(3, backend.log.count { it.startsWith("POST posts/${p1.id}/reaction") })
                assertEquals("like", p1.reaction)
                assert(run.postView(0, "like_button").isSelected)
                assert(!run.postView(0, "dislike_button").isSelected)
                assertEquals(likes1 + 1, run.likesCount(0))
            }
        }
    }
}
