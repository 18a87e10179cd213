package app.feed

import app.AppRun
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPopupMenu
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * Subscribing to a post's author from the post menu asks a signed-out user to sign in first, then
 * reaches the backend, which keeps it; after a reload the post shows its author as subscribed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostSubscribeTest {

    @Test
    fun subscribeFromThePostMenuSignsInAndSubscribes() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, FEED_LINK, passport = passport).use { run ->
                    run.settle(5000)
                    val post = backend.feed.posts[0]
                    assertEquals(post.id, run.feedRows().first())
                    // An author one is not subscribed to shows the subscription mark over the post.
                    assert(run.postView(0, "state_overlay_icon").isShown)

                    run.postView(0, "state_overlay_icon").performClick()
                    run.settle(1000)
                    val menu = ShadowPopupMenu.getLatestPopupMenu()!!
                    shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.card_menu_box_subscribe)!!)
                    run.settle(1000)
                    run.signInOnOpenedScreens("alice", "secret1")
                    assert(run.activity is MainActivity)
                    // The request names the post it came from and its place; the home feed is no collection.
                    val put = backend.log.single { it.startsWith("PUT business/${post.business.id}/subscribe") }
                    val query = put.substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
                    assertEquals(put, post.id, query["post_id"])
                    assertEquals(put, "0", query["post_number"])
                    assertEquals(put, "feed", query["event_source"])
                    assert("collection_id" !in query) { put }
                    assert(post.business.subscribed)

                    run.pull("feedList")
                    run.settle(3000)
                    // The mark stays, now marking the author as subscribed.
                    val mark = run.postView(0, "state_overlay_icon")
                    assert(mark.isShown && mark.isActivated) { "shown ${mark.isShown}, activated ${mark.isActivated}" }
                }
            }
        }
    }
}
