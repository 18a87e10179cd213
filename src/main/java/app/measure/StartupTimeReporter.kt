/*
 * Reports the time elapsed since startup to a histogram whose name ends with the startup kind. The
 * start point is the timestamp stored for that kind.
 */
package app.measure

import io.appmetrica.analytics.MviMetricsReporter
import io.appmetrica.analytics.MviTimestamp
import app.histogram.HistogramReporter
import app.histogram.get

internal fun HistogramReporter.reportStartupLatency(histogramName: String) {
    val histogram = Measurement.Time(30_000L, 50)
    val startupType = startupInfo.startupType
    val startStartup = timestamps[startupType]
    // "<histogramName>.Time.<Cold|Warm|Hot>"
    val time = "$histogramName.Time." + when (startupType) {
        MviMetricsReporter.StartupType.COLD -> "Cold"
        MviMetricsReporter.StartupType.WARM -> "Warm"
        MviMetricsReporter.StartupType.HOT -> "Hot"
    }
    // E.g. a startup timestamp of 1,000 ms and a current time of 1,850 ms report 850 under
    // "<name>.Time.Warm" for a warm start.
    report(histogram, time, MviTimestamp.now().millisSince(startStartup))
}
