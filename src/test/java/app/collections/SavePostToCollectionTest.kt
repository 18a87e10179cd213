package app.collections

import app.AppRun
import app.account.signIn
import app.feed.childFeedList
import app.feed.findInDialogs
import app.feed.postIds
import app.feed.postView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A post saved from the feed's favourite button goes to the user's default collection at the
 * backend; the saving sheet offers the collections (choosing one puts the post there), the profile
 * tab lists the collection, and the collection opens as a feed of its posts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SavePostToCollectionTest {

    @Test
    fun savedPostShowsInTheProfilesCollection() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.settle(3000)
                    val post = backend.feed.posts[0]
                    // The default collection already holds another post: the favourite's request and the saving
                    // sheet's load of the collections run side by side, and whichever the cache takes last, it
                    // lists the collection with posts, so the profile shows it (the app drops an all-empty list).
                    val user = backend.accounts.user("alice")
                    val saved = backend.profile.defaultOf(user)
                    val earlier = backend.feed.posts[1].id
                    saved.posts += earlier
                    run.postView(0, "favourite_button").performClick()
                    run.settle(3000)
                    assertEquals(setOf(earlier, post.id), saved.posts.toSet())
                    assertTrue(backend.feed.post(post.id)!!.saved)
                    // The saving sheet is open over the feed; once it has loaded the collections, the post is put
                    // into the default one there too.
                    for (i in 0 until 10) if (run.findInDialogs(saved.name) == null) run.settle(1000)
                    run.findInDialogs(saved.name)?.performClick() ?: error("no collection in the saving sheet")
                    for (i in 0 until 10) if (backend.log.count { it.startsWith("POST favourites") } < 2) run.settle(1000)
                    run.settle(1000)
                    assertEquals(setOf(earlier, post.id), saved.posts.toSet())
                    val done = run.findInDialogs("Done") ?: error("no saving sheet")
                    done.performClick()
                    run.settle(1000)

                    // With the sheet closed, the feed says the post is saved and marks its button.
                    run.settleUntil(10000) { run.find("Saved to favourites") != null }
                    assertTrue(run.dump(), run.find("Saved to favourites") != null)
                    assertTrue(run.postView(0, "favourite_button").isSelected)

                    run.tap("navbar_third")
                    // The profile's collections load in the background: wait for them, up to 30 s (slower on a loaded machine).
                    for (i in 0 until 30) if (run.find(saved.name) == null) run.settle(1000)
                    run.tap(saved.name)
                    // The collection's screen asks for the collection, then for its feed: up to 10 s.
                    for (i in 0 until 10) if (backend.log.none { it.startsWith("GET collections/feed/${saved.id}") }) run.settle(1000)
                    run.settle(1000)
                    val screen = run.screen as Fragment
                    assertEquals("com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment", screen.javaClass.name)
                    assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET collections/feed/${saved.id}") })
                    assertTrue(post.id in screen.childFeedList().postIds())
                }
            }
        }
    }
}
