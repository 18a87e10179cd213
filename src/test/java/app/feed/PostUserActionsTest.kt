/*
 * Signs in, taps the first post's description, then pulls the feed so that the stored actions go
 * out with the reload. It then looks in the backend's recorded actions for an event_type 20 entry
 * naming that post.
 */
package app.feed

import app.AppRun
import app.account.signIn
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A signed-in user's actions on posts are kept by the app and sent to the backend with the next
 * feed page (`POST user/actions`): here the unrolled description of a post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostUserActionsTest {

    @Test
    fun expandedDescriptionIsSentAsTextUnroll() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, FEED_LINK, passport = passport).use { run ->
                    run.settle(5000)
                    run.signIn("alice", "secret1")
                    val post = backend.feed.posts[0]

                    // The tap alone sends nothing; the pull that follows makes the app post its
                    // actions, so the request is checked before its payload.
                    run.postView(0, "description").performClick()
                    run.settle(1000)
                    run.pull("feedList")
                    run.settle(3000)
                    assert(backend.log.any { it.startsWith("POST user/actions") }) { backend.log.toString() }
                    // event_type and post_id are read as JSON primitives; an action missing either
                    // field yields null and is skipped, not failed.
                    val unroll = backend.feed.actions.filter { it["event_type"]?.jsonPrimitive?.int == 20 }
                    assert(unroll.any { it["post_id"]?.jsonPrimitive?.content == post.id }) { backend.feed.actions.toString() }
                }
            }
        }
    }
}
