/*
 * Opens a business page from the home feed, picks report from its popup menu, chooses the fraud
 * reason and sends it. It then checks what the backend recorded and that the app returned to the
 * business page. The menu item is clicked by calling the popup's listener through ShadowPopupMenu.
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

/** A report sent from the business page's menu reaches the backend (`POST business/{id}/report`). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessReportTest {

    @Test
    fun reportFromTheBusinessPageMenuReachesTheBackend() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val business = backend.feed.posts[0].business
                run.tap(business.name)
                run.settle(4000)

                run.tap("menu_button")
                run.settle(1000)
                // The latest popup is the one that the menu button tap just opened.
                val menu = ShadowPopupMenu.getLatestPopupMenu()!!
                val report = menu.menu.findItem(R.id.menu_option_report)!!
                shadowOf(menu).onMenuItemClickListener.onMenuItemClick(report)
                run.settle(2000)
                assertEquals("com.yandex.rhythm.report.presentation.ReportFragment", run.screen?.javaClass?.name)

                // The reason is tapped by its localized label, read from the app's resources.
                run.tap(run.activity.getString(R.string.reason_fraud))
                run.settle(500)
                run.tap("sendButton")
                run.settle(3000)
                // businessReports holds pairs whose first element is the business id, and exactly
                // one report must have arrived.
                assertEquals(listOf(business.id), backend.feed.businessReports.map { it.first })
                // Once sent, the report screen closes back to the business page.
                assertEquals("com.yandex.rhythm.selfpage.BusinessFragment", run.screen?.javaClass?.name)
            }
        }
    }
}
