package app.update

import app.AppRun
import app.core.AppInfoProvider
import app.prefs.AppPrefs
import app.update.AvailableUpdateTest.Companion.UPDATE
import app.update.AvailableUpdateTest.Companion.update
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The config's required update opens the update prompt on start, which cannot be closed or left;
 * its button opens the new version's page. Its own class: a second start in one JVM is not a first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class RequiredUpdateTest {

    @Test
    fun requiredUpdateStaysAndOpensItsPage() {
        BackendServer().use { backend ->
            backend.update("required")
            AppRun(backend).use { run ->
                run.settle(4000)
                run.settleUntil { run.screen?.javaClass?.name == UPDATE }
                assertEquals(UPDATE, run.screen?.javaClass?.name)
                // The running version is stored as the outdated one, so an updated app shows no prompt.
                assertEquals(AppInfoProvider(run.activity).getVersionCode(), AppPrefs(run.activity.application).prefs.getInt("outdated_version_code", 0))
                assert(run.find("close_button") == null && run.find("Later") == null) { run.dump() }
                run.tap("Update")
                run.settle(1000)
                run.follow()
                assertEquals(listOf("https://web.example/app"), run.outside.map { it.dataString })
                run.back()
                run.settle(1000)
                assert(run.activity.isFinishing) { "back left the required update" }
            }
        }
    }
}
