/*
 * Empties the test backend's category list before the app starts. It then checks that the welcome
 * onboarding shows its agreements instead of category chips, and that the terms link leaves the
 * app with one outside intent.
 */
package app.onboarding

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.backend.startState

/** With no categories to offer, the welcome onboarding shows its terms, whose link opens the terms page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AgreementTest {

    @Test
    fun termsLinkOpensTermsPage() {
        BackendServer().use { backend ->
            backend.startState.categories.clear()
            AppRun(backend).use { run ->
                run.settle(4000)
                // Fashion appears with the default categories. Its absence, together with the
                // agreements view, shows the no-categories branch; the dump explains a failure.
                assert(run.find("Fashion") == null && run.find("agreements") != null) { run.dump() }
                run.tap("terms of use")
                run.settle(1000)
                run.follow()
                assertEquals(listOf("https://web.example/legal/terms"), run.outside.map { it.dataString })
            }
        }
    }
}
