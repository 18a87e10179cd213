/*
 * Drives the welcome onboarding by tapping two category chips and Next. It then checks the home
 * feed, and what the test backend stored for the user who never signed in.
 */
package app.onboarding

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

/** The welcome onboarding's categories: the chosen ones go to the backend with Next, then the home feed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class WelcomeCategoriesTest {

    @Test
    fun chosenCategoriesNextEndsOnHomeFeed() {
        BackendServer().use { backend ->
            AppRun(backend).use { run ->
                run.settle(4000)
                run.tap("Fashion")
                run.tap("Sport")
                // Settling before Next lets the work that the two taps queued on the main looper
                // run first.
                run.settle(500)
                run.tap("Next")
                run.settle(3000)
                StartScreenTest.assertHomeWithBottomBar(run)
            }
            // Checked after AppRun has closed. The backend keeps the chosen ids per user key, and
            // the two taps arrive as ids 1 and 5 under the anonymous key.
            assertEquals(listOf(1, 5), backend.startState.chosen["anonymous"])
        }
    }
}
