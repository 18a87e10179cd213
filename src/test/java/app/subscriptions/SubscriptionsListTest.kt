package app.subscriptions

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.AppRun
import app.account.signIn
import com.yandex.rhythm.core.view.SearchTextInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The profile header's subscriptions count opens the list of followed businesses from the backend,
 * page by page; its search field filters them on the device; unsubscribing there reaches the
 * backend, the row offers to subscribe again, and the business page then shows the subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionsListTest {

    @Test
    fun subscriptionsListUnsubscribesAtTheBackend() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                val (first, second) = backend.feed.businesses.take(2).onEach { it.subscribed = true }
                // One business a page: the second comes with the page after the first.
                backend.feed.subscriptionsPageSize = 1
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.tap("navbar_third")
                    run.settle(3000)
                    // The count is a link in the header's statistics line.
                    val statistics = run.find("profile_header_statistics") as TextView
                    val text = statistics.text as Spanned
                    text.getSpans(text.indexOf("subscriptions"), text.length, ClickableSpan::class.java).single().onClick(statistics)
                    run.settle(3000)
                    assertEquals("com.yandex.rhythm.subscriptions.mvi.SubscriptionsListFragment", run.screen?.javaClass?.name)
                    assertNotNull(run.find(first.name))
                    assertNotNull(run.find(second.name))
                    assertNull(run.dump(), run.find(backend.feed.businesses[2].name))

                    // The search field filters the loaded list on the device, with no new request.
                    val requests = backend.log.count { it.startsWith("GET user/subscriptions") }
                    val search = (run.find("collapsing_list_search_input") as SearchTextInputView).binding.input
                    search.setText(second.name)
                    run.settleUntil { run.find(first.name) == null }
                    assertNull(run.find(first.name))
                    assertNotNull(run.find(second.name))
                    search.setText("")
                    run.settleUntil { run.find(first.name) != null }
                    assertNotNull(run.find(first.name))
                    assertEquals(requests, backend.log.count { it.startsWith("GET user/subscriptions") })

                    run.tap("Unsubscribe")
                    run.settle(2000)
                    assert(backend.log.any { it.startsWith("DELETE business/${first.id}/subscribe") }) { backend.log.toString() }
                    assertFalse(first.subscribed)
                    run.tap("Subscribe")
                    run.settle(2000)
                    assert(backend.log.any { it.startsWith("PUT business/${first.id}/subscribe") }) { backend.log.toString() }
                    assert(first.subscribed)
                    // The business page shows the subscription again.
                    run.tap(first.name)
                    run.settle(3000)
                    assertEquals("com.yandex.rhythm.selfpage.BusinessFragment", run.screen?.javaClass?.name)
                    assertNotNull(run.dump(), run.find("unsubscribe_button"))
                    assertNull(run.find("subscribe_button"))
                }
            }
        }
    }
}
