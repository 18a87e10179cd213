package app.onboarding

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The welcome onboarding's About opens the about screen, whose Terms of use link opens the terms page. */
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
            }
        }
    }
}
