/*
 * Checks that signing in as a business owner changes the subscribe buttons only on that business's
 * posts. A passport stub holds the account, the backend stub ties that user to the feed's first
 * business, and the app starts signed out on the feed link. The helper below turns the feed list's
 * items into a map from business id to the set of subscription button states its posts show.
 * Before sign-in every business maps to UNSUBSCRIBED; after sign-in only the "b1" entry becomes
 * HIDDEN.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import app.account.signIn
import feed.items.FeedPostItem
import feed.items.PostOwner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import subscription.ItemAnnotation

/**
 * The home feed follows the business account: once its owner signs in, the feed's posts of that
 * business show no subscribe button, while the others still offer one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedBusinessSignInTest {

    /**
     * The cast to PostOwner.Business throws if any post has another owner kind. toSet collapses
     * each business's posts, so three UNSUBSCRIBED posts give {UNSUBSCRIBED}, while mixed states
     * give two members.
     */
    private fun AppRun.subscriptionStates(): Map<String, Set<ItemAnnotation>> {
        val adapter = (find("feedList") as RecyclerView).adapter as app.recyclerview.AsyncDiffUtilAdapter<*>
        return adapter.delegate.items.filterIsInstance<FeedPostItem>()
            .groupBy({ (it.postContent.owner as PostOwner.Business).businessId }, { it.postContent.subscriptionButtonState })
            .mapValues { it.value.toSet() }
    }

    @Test
    fun signingInAsABusinessHidesItsOwnSubscribeButtons() {
        PassportServer().use { passport ->
            passport.addAccount("owner", "secret1")
            BackendServer().use { backend ->
                backend.accounts.user("owner").business = backend.feed.businesses[0]
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(5000)
                    // One expected entry per backend business, all UNSUBSCRIBED.
                    val all = backend.feed.businesses.associate { it.id to setOf(ItemAnnotation.UNSUBSCRIBED) }
                    assertEquals(all, run.subscriptionStates())
                    run.signIn("owner", "secret1")
                    // The list may be gone while sign-in runs, so wait until it exists again
                    // before letting its items refresh.
                    run.settleUntil { run.find("feedList") != null }
                    run.settle(2000)
                    // Adding the pair replaces only the "b1" entry, so every other business must
                    // still show UNSUBSCRIBED.
                    assertEquals(all + ("b1" to setOf(ItemAnnotation.HIDDEN)), run.subscriptionStates())
                }
            }
        }
    }
}
