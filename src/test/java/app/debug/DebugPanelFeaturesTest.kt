/*
 * Opens the debug panel through AppRun against a local BackendServer and toggles the product post
 * flag in the features tab. It then checks that the flag's current value flips across a restart.
 * The flag is read from the application start component's features provider before the tap and
 * again after onCreate is called by hand.
 */
package app.debug

import android.os.Process
import app.AppRun
import com.yandex.rhythm.RhythmApplication
import features.ProductPostFlag
import flagvalues.ValueType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowProcess
import stubs.backend.BackendServer

/**
 * The debug panel's feature flags tab: a flag switched off there and applied restarts the app, and
 * the app's next start reads the flag's new value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugPanelFeaturesTest {

    @Test
    fun appliedFlagIsReadOnTheNextStart() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/debug").use { run ->
                run.settle(4000)
                run.tap("FEATURES")
                run.settleUntil { run.shows("product_post_available") }
                // Precondition: the flag starts enabled, so the tap below turns it off.
                assert(ProductPostFlag(RhythmApplication.applicationStartComponent.featuresProvider).isEnabled(ValueType.CURRENT_VALUE))
                run.tap("product_post_available")
                run.settleUntil { run.shows("APPLY AND RESTART") }
                run.tap("APPLY AND RESTART")
                run.settle(500)
                // ShadowProcess records the kill instead of ending the JVM, so the test can go on
                // to simulate the next start.
                assert(ShadowProcess.wasKilled(Process.myPid())) { "the app was not restarted" }
            }
            // The next start of the app.
            RuntimeEnvironment.getApplication().onCreate()
            assert(!ProductPostFlag(RhythmApplication.applicationStartComponent.featuresProvider).isEnabled(ValueType.CURRENT_VALUE))
        }
    }
}
