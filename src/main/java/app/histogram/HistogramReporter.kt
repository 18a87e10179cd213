package app.histogram

import app.measure.Measurement
import app.metrics.MviTimestamps
import app.metrics.StartupInfoCollector
import io.appmetrica.analytics.MviMetricsReporter
import io.appmetrica.analytics.MviTimestamp

/**
 * Records startup latencies: each sample goes to the histogram named for it, measured from the
 * start of the current startup type.
 */
internal class HistogramReporter(
    val startupInfo: StartupInfoCollector,
    val timestamps: MviTimestamps,
) {
    private val samples = LinkedHashMap<String, MutableList<Long>>()

    fun report(histogram: Measurement, name: String, value: Long) {
        synchronized(samples) {
            samples.getOrPut(name) { ArrayList() } += value
        }
    }

    fun samples(name: String): List<Long> = synchronized(samples) { samples[name].orEmpty().toList() }
}

internal operator fun MviTimestamps.get(startupType: MviMetricsReporter.StartupType): MviTimestamp = timestampFor(startupType)
