/*
 * Reports the applied test ids once each time the main activity is created. The read and the
 * report run in a coroutine on the IO dispatcher within the activity's lifecycle scope, so the
 * work is cancelled with that scope. The event is built under "config" as "testids_applied", with
 * the list stored under "testids".
 */
package app.rhythm.features

import androidx.lifecycle.lifecycleScope
import app.activity.ActivityCallback as ActivityCallbacks
import com.yandex.rhythm.MainActivity
import app.features.FeaturesProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter

class TestIdsReporter(
    val testIdsProvider: FeaturesProvider,
    val reporter: MetricaReporter,
    val eventDataFactory: MetricaEventDataFactory
) : ActivityCallbacks {

    override fun onActivityCreated(activity: MainActivity) {
        // Launching on Dispatchers.IO keeps the test-id read off the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            reportTestIds()
        }
    }

    suspend fun reportTestIds() {
        // The false argument is passed through to the provider's getTestIdList unchanged.
        val testIdList = testIdsProvider.getTestIdList(false)
        reporter.reportEvent2(
            eventDataFactory
                .create("config")
                .withEvent("testids_applied") { put(testIdList, "testids") })
    }
}
