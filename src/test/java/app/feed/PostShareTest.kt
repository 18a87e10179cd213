/*
 * Clicks the first post's share button and reads the activity start that Robolectric recorded.
 * That start must be a chooser wrapping an ACTION_SEND intent whose text is the post's link.
 */
package app.feed

import android.content.Intent
import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A post's share button hands the post's link to the system's share chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostShareTest {

    @Test
    fun shareButtonSharesThePostLink() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val post = backend.feed.posts[0]
                assertEquals(post.id, run.feedRows().first())

                run.postView(0, "share_button").performClick()
                run.settle(1000)
                // nextStartedActivity takes the recorded start off Robolectric's queue, so a
                // second read would give the following start or null.
                val chooser = shadowOf(run.activity).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
                @Suppress("DEPRECATION")
                val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(Intent.ACTION_SEND, send.action)
                // The link the backend gave the post (post_url).
                val link = send.getStringExtra(Intent.EXTRA_TEXT)
                assert(link != null && link.startsWith("http://127.0.0.1:") && link.endsWith("/posts/${post.id}")) { link.toString() }
            }
        }
    }
}
