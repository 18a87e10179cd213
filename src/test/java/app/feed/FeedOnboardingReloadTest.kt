/*
 * Counts the first-page feed requests in the backend log, then calls the onboarding categories
 * observer's screen-shown handler directly. A larger count afterwards shows that the handler makes
 * the home feed load its first page again.
 */
package app.feed

import app.AppRun
import app.account.applicationComponent
import onboarding.welcome.OnboardingCategoriesObserverImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The home feed loads its first page again once the onboarding categories screen is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedOnboardingReloadTest {

    @Test
    fun categoriesScreenShownReloadsHomeFeed() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(5000)
                // Only requests for a first page of 12 posts match; later pages use next= instead.
                fun firstPageLoads() = backend.log.count { it.startsWith("GET feed?amount=12") }
                val before = firstPageLoads()
                // A first load must already be logged, or a larger count later would prove
                // nothing.
                assert(before > 0) { backend.log.toString() }
                val component = applicationComponent()
                // The observer is fetched by reflection through the component's getter, then cast
                // to the implementation to reach handleScreenShown.
                val observer = component.javaClass.getMethod("getOnboardingCategoriesObserver").invoke(component)
                (observer as OnboardingCategoriesObserverImpl).handleScreenShown()
                run.settle(3000)
                assert(firstPageLoads() > before) { backend.log.toString() }
            }
        }
    }
}
