/*
 * Tracks the startup type for metrics. It begins as cold, and once onApplicationCreated has run, a
 * coroutine on the main dispatcher switches it to warm after the delay.
 */
package app.metrics

import io.appmetrica.analytics.MviMetricsReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartupInfoCollector(mainDispatcher: HandlerDispatcher) {
    private val coroutineScope = CoroutineScope(mainDispatcher)
    /**
     * This class itself never sets hot.
     */
    var startupType: MviMetricsReporter.StartupType = MviMetricsReporter.StartupType.COLD
    var startupJob: Job? = null

    fun onApplicationCreated() {
        // Switches the startup type to warm after three seconds
        startupJob = coroutineScope.launch {
            delay(3000L)
            startupType = MviMetricsReporter.StartupType.WARM
        }
    }
}
