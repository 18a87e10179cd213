/*
 * Builds an empty private collection directly in the backend state, because addCollection always
 * adds a feed post. After opening the collection by its link, the add-post sheet takes a product
 * link. The backend's parse and save requests are then checked in its log. The stored post id's
 * "product-" prefix tells this post apart from feed posts. The grid is re-read by a local function
 * on each poll, since it fills asynchronously.
 */
package app.collections

import app.AppRun
import app.account.signIn
import app.feed.childFeedList
import app.feed.postIds
import com.yandex.rhythm.core.view.TextInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.backend.ProfileState
import stubs.passport.PassportServer

/**
 * An own collection's add-post button: a product page's link is parsed by the backend into a post, whose
 * sheet saves it into the collection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductPostTest {

    @Test
    fun productLinkIsSavedIntoTheCollection() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                val trips = ProfileState.Collection("c-trips", backend.accounts.user("alice"), "Trips", isPublic = false, isDefault = false)
                backend.profile.collections += trips
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.openCollectionLink("c-trips")
                    run.settle(3000)

                    run.tap("blurred_feed_add_post_button")
                    run.settle(2000)
                    (run.dialogView("text") as TextInputView).text = "https://shop.example/item/1"
                    run.dialogView("action")!!.performClick()
                    run.settle(3000)
                    assertTrue(backend.log.toString(), backend.log.any { it.startsWith("POST posts/parse_product") })
                    // Confirms the parsed product, which must send the save request and put the
                    // post into the collection.
                    run.dialogView("add_product_done")!!.performClick()
                    run.settle(3000)
                    assertTrue(backend.log.toString(), backend.log.any { it.startsWith("POST posts/save_product") })
                    // Exactly one post was added, and it is the product post, not a feed post.
                    assertEquals(1, trips.posts.size)
                    assertTrue(trips.posts.first().startsWith("product-"))
                    // The collection's grid shows the new post.
                    fun grid() = (run.screen as androidx.fragment.app.Fragment).childFeedList().postIds()
                    // Waits up to 10 s for the collection's grid to show the new post's id.
                    run.settleUntil(10000) { trips.posts.first() in grid() }
                    assertTrue("${run.screen} ${grid()} ${backend.log}", trips.posts.first() in grid())
                }
            }
        }
    }
}
