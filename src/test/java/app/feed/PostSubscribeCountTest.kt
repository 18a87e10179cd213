package app.feed

import android.widget.TextView
import app.AppRun
import com.yandex.rhythm.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPopupMenu
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/** Subscribing from the feed while signed in, and the profile tab's count of subscriptions. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostSubscribeCountTest {

    /** Subscribes to the author of the post at [position] from its post menu. */
    private fun AppRun.subscribeFromMenu(position: Int) {
        feedList().scrollToPosition(position)
        settle(1000)
        val shown = ShadowPopupMenu.getLatestPopupMenu()
        postView(position, "state_overlay_icon").performClick()
        settle(1000)
        val menu = ShadowPopupMenu.getLatestPopupMenu()!!
        check(menu !== shown) { "no post menu at $position" }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.card_menu_box_subscribe)!!)
        settle(1000)
    }

    /**
     * The profile tab's header counts the subscriptions made in the feed: the sign-in's own one
     * (which the sign-in's profile request already counts) and a second one after it.
     */
    @Test
    fun subscriptionsFromTheFeedAreCountedOnTheProfile() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, FEED_LINK, passport = passport).use { run ->
                    run.settle(5000)
                    val (first, second) = backend.feed.posts.take(2).map { it.business }
                    run.subscribeFromMenu(0)
                    run.signInOnOpenedScreens("alice", "secret1")
                    run.settle(3000)
                    assert(first.subscribed) { backend.log.toString() }
                    // The sign-in empties the app's database; the feed loads again, caching the posts' businesses.

                    run.subscribeFromMenu(1)
                    run.settle(2000)
                    assert(backend.log.any { it.startsWith("PUT business/${second.id}/subscribe") }) { backend.log.toString() }
                    assert(second.subscribed)

                    run.tap("navbar_third")
                    run.settle(3000)
                    val statistics = (run.find("profile_header_statistics") as TextView).text.toString()
                    assert("2 subscriptions" in statistics) { statistics }
                }
            }
        }
    }
}
