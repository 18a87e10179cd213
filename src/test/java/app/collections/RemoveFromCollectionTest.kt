/*
 * Seeds Alice's private collection with feed post 1 and marks that post as saved, so its favourite
 * button starts in the saved state. The test opens the collection by its link, waits for the feed
 * request and checks that the grid holds only that post. It then taps the post into the preview
 * feed and presses the favourite button in the preview's first row. A DELETE in the log and the
 * emptied collection confirm the removal.
 */
package app.collections

import android.view.View
import androidx.fragment.app.Fragment
import app.AppRun
import app.account.signIn
import app.feed.childFeedList
import app.feed.idOf
import app.feed.postIds
import app.feed.tapPost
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
 * A post of an own collection's grid opens the preview feed of the collection at that post; its favourite
 * button takes the post out again: the backend's collection no longer holds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemoveFromCollectionTest {

    @Test
    fun savedPostIsTakenOutOfTheCollection() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                val alice = backend.accounts.user("alice")
                val trips = backend.addCollection("c-trips", alice, "Trips", isPublic = false, post = 1)
                val post = backend.feed.posts[1]
                // Set in the backend before the app loads, so the feed reports this post as
                // already saved.
                post.saved = true
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.openCollectionLink("c-trips")
                    for (i in 0 until 10) if (backend.log.none { it.startsWith("GET collections/feed/c-trips") }) run.settle(1000)
                    run.settle(1000)
                    val grid = (run.screen as Fragment).childFeedList()
                    // The grid must hold exactly this one post, in this order, before it is
                    // tapped.
                    assertEquals(listOf(post.id), grid.postIds())
                    grid.tapPost(post.id)
                    run.settle(3000)
                    val preview = run.screen as Fragment
                    assertEquals("com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment", preview.javaClass.name)
                    // Position 0 is expected to be the tapped post, because the preview opens the
                    // collection at that post; if no row is bound, the view dump is reported.
                    val row = preview.childFeedList().findViewHolderForAdapterPosition(0)?.itemView ?: error(run.dump())
                    row.findViewById<View>(preview.idOf("favourite_button"))!!.performClick()
                    run.settle(3000)
                    assertTrue(backend.log.toString(), backend.log.any { it.startsWith("DELETE favourites") })
                    // The backend's collection object itself must be empty, not just the app's
                    // view of it.
                    assertTrue(backend.log.toString(), trips.posts.isEmpty())
                }
            }
        }
    }
}
