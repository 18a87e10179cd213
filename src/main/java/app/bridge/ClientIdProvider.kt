package app.bridge

import com.yandex.pulse.metrics.MetricsState
import java.util.UUID

/**
 * Provides the client id of this application's installation.
 */
class ClientIdProvider(val metricsState: MetricsState) {
    /**
     * Generates the id once and persists it; existing labels are kept across runs.
     */
    init {
        if (metricsState.d.label == null) {
            metricsState.d.label = UUID.randomUUID().toString()
            metricsState.a()
        }
    }
}
