/*
 * Bundles the events reporter delegate, startup-type collector, base timestamps and histogram
 * reporter, exposing each constructor argument unchanged as a read-only property.
 */
package app.metrics

import app.histogram.HistogramReporter
import metrica.MviEventsReporterDelegate

internal class MviReportingContext(
    mviEventsReporter: MviEventsReporterDelegate,
    startupInfoCollector: StartupInfoCollector,
    baseMviTimestamp: MviTimestamps,
    histogramReporter: HistogramReporter,
) {
    val mviEventsReporter: MviEventsReporterDelegate = mviEventsReporter
    val startupInfoCollector: StartupInfoCollector = startupInfoCollector
    val baseMviTimestamp: MviTimestamps = baseMviTimestamp
    val histogramReporter: HistogramReporter = histogramReporter
}
