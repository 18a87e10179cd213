/*
 * Drives the app against a local backend through the whole report flow. It opens the first post's
 * popup menu, picks the complaint item, chooses the fraud reason and sends it. It then checks the
 * backend's reports and hidden set, the screen it returns to, and a pull-to-refresh. Each settle
 * call lets the app's asynchronous work finish before the next step reads state.
 */
package app.feed

import app.AppRun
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

/**
 * A report sent from a post's menu reaches the backend and hides the post, which stays hidden
 * when the feed reloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostReportHideTest {

    @Test
    fun reportFromThePostMenuHidesThePost() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val post = backend.feed.posts[0]
                assertEquals(post.id, run.feedRows().first())

                run.postView(0, "state_overlay_icon").performClick()
                run.settle(1000)
                val menu = ShadowPopupMenu.getLatestPopupMenu()!!
                // The menu is a PopupMenu, so its item is clicked through Robolectric's shadow
                // listener, not by touch.
                val report = menu.menu.findItem(R.id.card_menu_complaint)!!
                shadowOf(menu).onMenuItemClickListener.onMenuItemClick(report)
                run.settle(2000)
                assertEquals("com.yandex.rhythm.report.presentation.ReportFragment", run.screen?.javaClass?.name)

                run.tap(run.activity.getString(R.string.reason_fraud))
                run.settle(500)
                run.tap("sendButton")
                run.settle(3000)
                // Exactly one report, and it is for this post; a second send would lengthen this
                // list.
                assertEquals(listOf(post.id), backend.feed.reports.map { it.first })
                assert(post.id in backend.feed.hidden)
                assertEquals("com.yandex.rhythm.feed.impl.main.MainFeedFragment", run.screen?.javaClass?.name)
                assert(post.id !in run.feedRows()) { run.feedRows().toString() }

                run.pull("feedList")
                run.settle(3000)
                // Two first-page loads in all (the start and the pull); the reported post must not
                // come back, so the former second post now leads.
                assertEquals(2, backend.log.count { it.startsWith("GET feed?amount=12") })
                assertEquals(backend.feed.posts[1].id, run.feedRows().first())
            }
        }
    }
}
