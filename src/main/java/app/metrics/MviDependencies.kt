/*
 * Groups the startup-type collector, base timestamps and histogram reporter into one value.
 */
package app.metrics

import app.histogram.HistogramReporter

internal class MviDependencies(
    val startupInfoCollector: StartupInfoCollector,
    val baseMviTimestamp: MviTimestamps,
    val histogramReporter: HistogramReporter,
)
