package app.onboarding

import app.AppRun
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.di.application.Yatagan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The welcome onboarding's About opens the about screen, whose Terms of use link opens the terms page;
 * its opening and the link's click reach the analytics stand-in, and its back arrow returns to the
 * welcome onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AboutTest {

    @Test
    fun aboutFromWelcomeOpensTermsPage() {
        BackendServer().use { backend ->
            AppRun(backend).use { run ->
                run.settle(4000)
                run.tap("about_app_button")
                run.settle(2000)
                assertEquals("com.yandex.rhythm.compose.ComposeFragment", run.screen?.javaClass?.name)
                run.tap("Terms of use")
                run.settle(1000)
                run.follow()
                assertEquals(listOf("https://web.example/legal/terms"), run.outside.map { it.dataString })
                // The screen's opening and the link's click reach the analytics stand-in.
                val start = RhythmApplication.ComponentProvider.getApplicationStartComponent() as Yatagan.ApplicationStartComponent
                val reported = start.metricaReporterHolder.getReporter().reported
                assertTrue(reported.toString(), reported.any { it.startsWith("event opened {screen_name=onboarding") })
                assertTrue(reported.toString(), reported.any { it.startsWith("event link.clicked ") && "link=terms_of_use" in it })
                // The back arrow leaves the about screen for the welcome onboarding.
                run.tap("Back button")
                run.settle(1000)
                assertEquals(
                    "com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment",
                    run.screen?.javaClass?.name,
                )
            }
        }
    }
}
