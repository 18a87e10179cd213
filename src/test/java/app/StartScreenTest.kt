package app

import android.view.View
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The app starts from its launcher activity to its first screen: on a first start with no account
 * and no deep link that is the welcome onboarding, laid out on the window, and its Skip leads to the
 * home feed; a feed deep link skips it for the home screen with the bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartScreenTest {

    @Test
    fun firstStartShowsWelcomeOnboarding() {
        BackendServer().use { backend ->
            AppRun(backend).use { run ->
                run.settle(4000)
                assertEquals(
                    "com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment",
                    run.screen?.javaClass?.name,
                )
                // The onboarding is laid out on the window, with its categories to choose.
                val skip = run.find("Skip")
                assert(skip != null && skip.width > 0 && run.find("Fashion") != null) { run.dump() }
                // Skip leaves it for the home feed, choosing nothing.
                run.tap("Skip")
                run.settle(3000)
                assertHomeWithBottomBar(run)
            }
            assert(backend.log.any { it.startsWith("GET app/config") }) { backend.log.toString() }
            assert(backend.log.none { it.startsWith("POST user/categories") }) { backend.log.toString() }
        }
    }

    companion object {
        fun assertHomeWithBottomBar(run: AppRun) {
            assertEquals("com.yandex.rhythm.feed.impl.main.MainFeedFragment", run.screen?.javaClass?.name)
            val bar = run.activity.findViewById<View>(R.id.stubs)!!
            assert(bar.isShown && run.find("navbar_second") != null) { run.dump() }
        }
    }

    @Test
    fun feedLinkShowsHomeWithBottomBar() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(4000)
                assertHomeWithBottomBar(run)
            }
        }
    }
}
