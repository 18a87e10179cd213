/*
 * Holds the startup base moments and picks one per startup type: cold maps to application start,
 * warm to activity creation and hot to activity start.
 */
package app.metrics

import io.appmetrica.analytics.MviMetricsReporter
import io.appmetrica.analytics.MviTimestamp

class MviTimestamps {
    lateinit var applicationStartTimeStamp: MviTimestamp
    lateinit var activityCreateTimestamp: MviTimestamp
    lateinit var activityStartTimestamp: MviTimestamp

    /**
     * Reading a timestamp that has not been assigned yet throws.
     */
    fun timestampFor(startupType: MviMetricsReporter.StartupType): MviTimestamp =
        when (startupType) {
            MviMetricsReporter.StartupType.COLD -> applicationStartTimeStamp
            MviMetricsReporter.StartupType.WARM -> activityCreateTimestamp
            MviMetricsReporter.StartupType.HOT -> activityStartTimestamp
        }
}
