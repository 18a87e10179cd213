/*
 * Drives the app against stub passport and backend servers. It signs Alice in and saves the first
 * feed post so the profile tab lists collections, then opens the default collection and an own one
 * through a local helper. That helper waits for the feed request and returns a getter over the
 * screen's adapter items. The getter reads the adapter on every call, so the polling loops see
 * items that arrive after the list has loaded. The assertions pass the backend log or a view dump
 * as their message, so a failure shows what the app asked for or displayed.
 */
package app.collections

import androidx.fragment.app.Fragment
import app.AppRun
import app.account.signIn
import app.feed.childFeedList
import app.feed.findInDialogs
import app.feed.postView
import app.recyclerview.AsyncDiffUtilAdapter
import feed.items.FooterItem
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
 * A collection's feed that has shown all its posts ends with its footer, shown for the user's own
 * collection (hidden for the default one); the footer's search button opens the search screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollectionFooterTest {

    @Test
    fun collectionFeedEndsWithTheFootersButtons() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                val alice = backend.accounts.user("alice")
                // Private and holding the post at feed index 2, this is Alice's own non-default
                // collection, the case where the footer's buttons are meant to show.
                val looks = backend.addCollection("c-looks", alice, "Looks", isPublic = false, post = 2)
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    // The profile lists the collections once a post is saved.
                    run.postView(0, "favourite_button").performClick()
                    run.settle(3000)
                    (run.findInDialogs("Done") ?: error("no saving sheet")).performClick()
                    run.settle(1000)
                    run.tap("navbar_third")
                    // The profile's collections load in the background: up to 30 s.
                    for (i in 0 until 30) if (run.find("Looks") == null) run.settle(1000)
                    // Clicks the named collection, waits up to 10 s for its feed request in the
                    // backend log and checks the screen class. It returns a lambda rather than a
                    // list because the adapter's items keep changing while the feed loads.
                    fun open(name: String, id: String): () -> List<Any?> {
                        (run.find(name) ?: error(run.dump())).performClick()
                        // Once the request is in the log, later passes skip settling and cost no
                        // time; if it never appears, the loop ends after ten settles and the class
                        // assertion decides.
                        for (i in 0 until 10) if (backend.log.none { it.startsWith("GET collections/feed/$id") }) run.settle(1000)
                        val screen = run.screen as Fragment
                        assertEquals("com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment", screen.javaClass.name)
                        return { (screen.childFeedList().adapter as AsyncDiffUtilAdapter<*>).delegate.items }
                    }
                    // The default collection's feed ends with the footer too, which stays hidden there.
                    val saved = open("Saved", backend.profile.defaultOf(alice).id)
                    // lastOrNull keeps an empty list from throwing while the feed is still
                    // loading; each pass settles 1 s until the footer marker is the last item.
                    for (i in 0 until 10) if (saved().lastOrNull() != FooterItem) run.settle(1000)
                    // Gives the list another second after the footer item appears, before its
                    // rendered text is checked.
                    run.settle(1000)
                    assertEquals(backend.log.toString(), FooterItem, saved().last())
                    // The footer item is in the list, yet its button text must appear nowhere in
                    // the view dump: this is how the hidden footer is detected.
                    assertTrue(run.dump(), "Find more posts" !in run.dump())
                    // Returns to the profile so the next collection can be found by its name.
                    run.back()
                    run.settle(1500)

                    val items = open("Looks", "c-looks")
                    // Here both must hold before the polling stops: the footer item is last and
                    // its button text is rendered.
                    for (i in 0 until 10) if (items().lastOrNull() != FooterItem || "Find more posts" !in run.dump()) run.settle(1000)
                    assertEquals(backend.log.toString(), FooterItem, items().last())

                    // The footer's search button is tapped by its visible text.
                    run.tap("Find more posts")
                    run.settle(2000)
                    assertEquals(run.dump(), "com.yandex.rhythm.search.SearchFragment", run.screen?.javaClass?.name)
                }
            }
        }
    }
}
