/*
 * Makes the backend stub refuse reaction requests, then taps the first post's like button. The
 * request must still reach the backend and the stored reaction must stay "none". The like button
 * must end unselected, and the latest toast must show the app's generic error string.
 */
package app.feed

import app.AppRun
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** A like the backend refuses is taken back on screen, with an error message. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostLikeFailureTest {

    @Test
    fun refusedLikeIsTakenBack() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val post = backend.feed.posts[0]
                assertEquals(post.id, run.feedRows().first())
                // Set after the feed has loaded, so the first page still arrives normally.
                backend.feed.reactionsFail = true

                run.postView(0, "like_button").performClick()
                run.settle(2000)
                assert(backend.log.any { it.startsWith("POST posts/${post.id}/reaction") }) { backend.log.toString() }
                assertEquals("none", post.reaction)
                // The button must end unselected, whatever it showed while the request was
                // pending.
                assert(!run.postView(0, "like_button").isSelected)
                // Compared with the string resource, so the check doesn't depend on the text's
                // language.
                assertEquals(run.activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
            }
        }
    }
}
