/*
 * Seeds Bob's public collection holding feed post 2, signs Alice in, and delivers the collection's
 * link as a new view intent to the running activity. The like is checked by reading the count
 * straight from that collection object in the backend state, alongside the button's selected
 * state. The share is checked through the chooser intent that Robolectric recorded as the next
 * started activity, by unwrapping the text of the intent inside it.
 */
package app.collections

import android.content.Intent
import androidx.fragment.app.Fragment
import app.AppRun
import app.account.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A `collections/{id}` link opens another user's public collection as its screen; the signed-in
 * user likes it (the backend counts the like) and shares its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollectionLinkTest {

    @Test
    fun linkOpensAPublicCollectionToLikeAndShare() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                val bob = backend.accounts.user("bob")
                val looks = backend.addCollection("c-looks", bob, "Looks", isPublic = true, post = 2)
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    // Hands the link to the activity controller as a new intent while the app is
                    // already running.
                    run.openCollectionLink("c-looks")
                    // The screen asks for the collection, then its feed for the grid: up to 10 s.
                    for (i in 0 until 10) if (backend.log.none { it.startsWith("GET collections/feed/c-looks") }) run.settle(1000)
                    assertEquals("com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment", (run.screen as Fragment).javaClass.name)
                    assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET collections/feed/c-looks") })

                    run.tap("blurred_feed_like_collection_button")
                    run.settle(2000)
                    // Polls for both the backend's count and the button's selected state, since
                    // either may lag behind the other; the ?. makes a missing button count as not
                    // selected instead of throwing.
                    for (i in 0 until 10) if (looks.likes != 1L || run.find("blurred_feed_like_collection_button")?.isSelected != true) run.settle(500)
                    assertEquals(1L, looks.likes)
                    assertTrue(run.find("blurred_feed_like_collection_button")!!.isSelected)

                    run.tap("blurred_feed_share_collection_button")
                    run.settle(1000)
                    // Taking the next started activity gives the share chooser, or fails the test
                    // with "nothing shared" when no activity was started.
                    val chooser = shadowOf(run.activity).nextStartedActivity ?: error("nothing shared")
                    @Suppress("DEPRECATION")
                    val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
                    // Only the end of the path is compared, so the host part of the link may
                    // differ; orEmpty turns a missing text into a failed assertion instead of a
                    // crash.
                    assertTrue(chooser.toUri(0), text.orEmpty().endsWith("/collections/c-looks"))
                }
            }
        }
    }
}
