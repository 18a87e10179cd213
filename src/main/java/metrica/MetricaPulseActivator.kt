/*
 * When the component is created, launches on the main dispatcher the activation of the SDK's Pulse
 * reporting. The config has a fixed channel, histogram reporting, an MVI config seeded with the
 * cold-start timestamp, and one variation for each test id. Every call to onComponentCreated
 * launches a new activation.
 */
package metrica

import component.ComponentCreatedListener
import app.features.FeaturesProvider
import app.metrics.MviTimestamps
import android.app.Application
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.MviConfig
import io.appmetrica.analytics.MviMetricsReporter
import io.appmetrica.analytics.PulseConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MetricaPulseActivator(
    private val testIdsProvider: FeaturesProvider,
    private val application: Application,
    private val baseMviTimestamp: MviTimestamps,
    mainDispatcher: CoroutineDispatcher,
) : ComponentCreatedListener {

    private val scope = CoroutineScope(mainDispatcher)

    override fun onComponentCreated() {
        scope.launch {
            val builder = PulseConfig.newBuilder(application, "AYANDEXRHYTHM")
                .withChannelId(4)
                .withHistogramsReporting(true)
                .withMviConfig(
                    MviConfig.Builder(
                        baseMviTimestamp.timestampFor(MviMetricsReporter.StartupType.COLD),
                    ).build(),
                )
            // Each test id becomes a variation named with the "ab-" prefix, so id 42 is added as
            // "ab-42" with 42 as its value.
            for (id in testIdsProvider.getTestIdList(false)) {
                builder.addVariation("ab-$id", id)
            }
            // The config is built only after the loop, so every variation is included.
            AppMetricaYandex.activatePulse(builder.build())
        }
    }
}
