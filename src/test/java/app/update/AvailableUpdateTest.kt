/*
 * Puts an available update into the backend's start config, starts the app and waits until the
 * update screen shows with a close button and the title. It then taps Later and expects the home
 * screen with its bottom bar. The companion's UPDATE name and update extension are shared with
 * RequiredUpdateTest.
 */
package app.update

import app.AppRun
import app.StartScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.backend.startState

/** The config's available update opens the update prompt on start; it can be left for the home feed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AvailableUpdateTest {

    @Test
    fun availableUpdateClosesToHome() {
        BackendServer().use { backend ->
            backend.update("available")
            AppRun(backend).use { run ->
                run.settle(4000)
                // The fixed settle can end before the update screen replaces the start screen, so
                // the test also waits for its class name.
                run.settleUntil { run.screen?.javaClass?.name == UPDATE }
                assertEquals(UPDATE, run.screen?.javaClass?.name)
                // On failure the screen dump becomes the assertion message.
                assert(run.find("close_button") != null && run.find("New version") != null) { run.dump() }
                run.tap("Later")
                run.settle(3000)
                StartScreenTest.assertHomeWithBottomBar(run)
            }
        }
    }

    companion object {
        const val UPDATE = "com.yandex.rhythm.onboarding.update.presentation.UpdateFragment"

        /** The config's update, in [status] (`available` or `required`). */
        fun BackendServer.update(status: String) {
            // Replaces the start state's update; both tests use the same fields, and only status
            // differs between them.
            startState.update = mapOf(
                "status" to status, "title" to "New version", "description" to "Update the app",
                "positive_button_text" to "Update", "negative_button_text" to "Later",
                "new_version_url" to "https://web.example/app",
            )
        }
    }
}
