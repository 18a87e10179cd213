/*
 * Seeds Bob's public collection, signs Alice in and opens the collection by its link. It waits for
 * the collection request that the menu depends on, picks the menu item by resource id and fills in
 * the report screen. The reason is tapped by its text from the app's string resources, so the test
 * follows the strings in use. The final check reads the backend's recorded reports and compares
 * the first part of each entry with the collection id.
 */
package app.collections

import androidx.fragment.app.Fragment
import app.AppRun
import app.account.signIn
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

/** A report on another user's public collection, from its screen's menu, reaches the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollectionReportTest {

    @Test
    fun reportFromTheCollectionMenuReachesTheBackend() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                val looks = backend.addCollection("c-looks", backend.accounts.user("bob"), "Looks", isPublic = true, post = 2)
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.openCollectionLink("c-looks")
                    // The menu waits for the collection itself (`GET collections/{id}`): up to 10 s.
                    for (i in 0 until 10) if (backend.log.none { it.startsWith("GET collections/c-looks") }) run.settle(1000)
                    // One more second after the request so that the screen can build its menu from
                    // the response.
                    run.settle(1000)
                    assertEquals("com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment", (run.screen as Fragment).javaClass.name)

                    run.tap("menu_button")
                    run.settle(500)
                    val menu = ShadowPopupMenu.getLatestPopupMenu() ?: error("no menu")
                    // Picks the item by the id menu_navigate and calls the popup's listener
                    // directly; the !! fails the test if the menu has no such item.
                    shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_navigate)!!)
                    run.settle(2000)
                    assertEquals("com.yandex.rhythm.report.presentation.ReportFragment", run.screen?.javaClass?.name)

                    // The reason is tapped by its displayed text, read from the app's own strings.
                    run.tap(run.activity.getString(R.string.reason_fraud))
                    run.settle(500)
                    run.tap("sendButton")
                    run.settle(2000)
                    // The report may be recorded only after the send, so this polls for up to ten
                    // half-second settles.
                    for (i in 0 until 10) if (backend.profile.reports.isEmpty()) run.settle(500)
                    // Exactly one report must exist, and its first part is the reported
                    // collection's id.
                    assertEquals(listOf("c-looks"), backend.profile.reports.map { it.first })
                }
            }
        }
    }
}
