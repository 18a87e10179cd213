package app.feed

import app.AppRun
import app.account.signIn
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPopupMenu
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The owner of a business deletes one of its posts from the post's menu: after the confirmation
 * the backend deletes the post and it leaves the feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostOwnerDeleteTest {

    @Test
    fun ownerDeletesOwnPostAfterConfirmation() {
        PassportServer().use { passport ->
            passport.addAccount("owner", "secret1")
            BackendServer().use { backend ->
                val post = backend.feed.posts[0]
                // The signed-in account runs the business of the feed's first post.
                backend.accounts.user("owner").business = post.business
                AppRun(backend, FEED_LINK, passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("owner", "secret1")
                    assertEquals(post.id, run.feedRows().first())

                    // The post's menu button shows with its expanded description.
                    run.postView(0, "description").performClick()
                    run.settle(1000)
                    run.postView(0, "menu_button").also { assertTrue(it.isShown) }.performClick()
                    run.settle(1000)
                    // An own post offers its deletion, and no complaint.
                    assertNull(ShadowPopupMenu.getLatestPopupMenu()!!.menu.findItem(R.id.card_menu_complaint))
                    run.tap(run.activity.getString(R.string.delete))
                    run.settle(1500)
                    // Nothing is deleted before the confirmation.
                    assertTrue(backend.feed.post(post.id) != null)
                    val confirmText = run.activity.getString(R.string.feed_post_delete_button)
                    val confirm = run.find(confirmText) ?: run.findInDialogs(confirmText) ?: error(run.dump())
                    confirm.performClick()
                    run.settle(3000)

                    assertTrue(backend.log.any { it.startsWith("DELETE posts/${post.id}") })
                    assertNull(backend.feed.post(post.id))
                    assertTrue(run.feedRows().toString(), post.id !in run.feedRows())
                }
            }
        }
    }
}
