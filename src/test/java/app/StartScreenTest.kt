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
 * and no deep link that is the welcome onboarding; a feed deep link skips it for the home screen with
 * the bottom bar.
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
            }
            assert(backend.log.any { it.startsWith("GET app/config") }) { backend.log.toString() }
        }
    }

    @Test
    fun feedLinkShowsHomeWithBottomBar() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(4000)
                assertEquals("com.yandex.rhythm.feed.impl.main.MainFeedFragment", run.screen?.javaClass?.name)
                val bar = run.activity.findViewById<View>(R.id.stubs)!!
                assert(bar.isShown && run.find("navbar_second") != null) { run.dump() }
            }
        }
    }
}
